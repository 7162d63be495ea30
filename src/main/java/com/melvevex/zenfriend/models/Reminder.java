package com.melvevex.zenfriend.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.managers.reminder.ReminderManager;

/**
 * Two reminders are equal when type, day, hours and minutes match. Id and view text are ignored,
 * so copies with different ids compare equal.
 */
public class Reminder implements Parcelable {

    private static final String TAG = Reminder.class.getName();

    /* PREDEFINED VALUES */
    public enum ReminderType {
        DAILY {
            @Override
            public String getName() {
                return BaseContext.getString(R.string.daily);
            }
        },
        WEEKLY {
            @Override
            public String getName() {
                return BaseContext.getString(R.string.weekly);
            }
        };

        public abstract String getName();
    }

    /* CONST */
    public static final String KEY_ID = TAG + ".key_ID";
    public static final String KEY_CACHE = TAG + ".key_cache_";
    public static final String KEY_REMINDER = TAG + ".key_REMINDER";

    /* Reminder data */
    private int id;
    /**
     * The type is kept as the enum constant name so it parcels as a plain String. Renaming a
     * constant breaks values written earlier.
     */
    private String viewString, reminderType;
    private int day;
    private int hours;
    private int minutes;

    /**
     * Constructor
     */
    public Reminder() {
    }

    /**
     * Constructor with arguments
     * @param in Parcel object
     */
    protected Reminder(Parcel in) {
        reminderType = in.readString();
        day = in.readInt();
        hours = in.readInt();
        minutes = in.readInt();
        id = in.readInt();
        viewString = in.readString();
    }

    /**
     * Initialize reminder
     * @return Initialized Reminder object
     */
    public static Reminder createReminder() {
        Reminder reminder = new Reminder();
        reminder.setId(ReminderManager.getInstance().getNextId());

        return reminder;
    }

    /**
     * Create default reminder
     * @return new Reminder object
     */
    public static Reminder createDefaultReminder(){
        Reminder reminder = createReminder();
        reminder.setReminderType(ReminderType.DAILY);
        reminder.setHours(21);
        reminder.setMinutes(30);
        String time = String.format("%02d:%02d", reminder.getHours(), reminder.getMinutes());
        reminder.setViewString(BaseContext.getString(R.string.daily_at) + " " + time);

        return reminder;
    }

    /**
     * Get view string value
     */
    public String getViewString() {
        return viewString;
    }

    /**
     * Set view string value
     * @param viewString String
     */
    public void setViewString(String viewString) {
        this.viewString = viewString;
    }

    /**
     * Get day value
     */
    public int getDay() {
        return day;
    }

    /**
     * Set day value
     * @param day int
     */
    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Get hour value
     */
    public int getHours() {
        return hours;
    }

    /**
     * Set hours value
     * @param hours int
     */
    public void setHours(int hours) {
        this.hours = hours;
    }

    /**
     * Get minutes value
     */
    public int getMinutes() {
        return minutes;
    }

    /**
     * Set minutes value
     * @param minutes int
     */
    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    /**
     * Get id value
     */
    public int getId() {
        return id;
    }

    /**
     * Set id value
     * @param id int
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Get reminder type
     */
    public ReminderType getReminderType() {
        return ReminderType.valueOf(reminderType);
    }

    /**
     * Set reminder type
     * @param reminderType ReminderType
     */
    public void setReminderType(ReminderType reminderType) {
        this.reminderType = reminderType.name();
    }

    /**
     * Equals method
     * @param o Object
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Reminder)) return false;

        Reminder reminder = (Reminder) o;

        if (day != reminder.day) return false;
        if (hours != reminder.hours) return false;
        if (minutes != reminder.minutes) return false;
        return reminderType != null ? reminderType.equals(reminder.reminderType) : reminder.reminderType == null;
    }

    /**
     * Hash code
     */
    @Override
    public int hashCode() {
        int result = reminderType != null ? reminderType.hashCode() : 0;
        result = 31 * result + day;
        result = 31 * result + hours;
        result = 31 * result + minutes;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write to parcel
     * @param parcel Parcel
     * @param i int
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(reminderType);
        parcel.writeInt(day);
        parcel.writeInt(hours);
        parcel.writeInt(minutes);
        parcel.writeInt(id);
        parcel.writeString(viewString);
    }

    public static final Creator<Reminder> CREATOR = new Creator<Reminder>() {
        @Override
        public Reminder createFromParcel(Parcel in) {
            return new Reminder(in);
        }

        @Override
        public Reminder[] newArray(int size) {
            return new Reminder[size];
        }
    };

}
