/*
 * Represents one recorded session, mapped to JSON keys by Gson and passed between Android
 * components as a Parcelable. The time of the session is held twice: as performedAt text in the
 * db_date_format pattern and as date in milliseconds. setDate, setPerformedAt and getDate keep the
 * two in step. Duration is stored in whole seconds, but callers read and write it in milliseconds.
 * equals, hashCode and compareTo all depend only on the performed time.
 */
package com.melvevex.core.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.utils.DateUtils;

import java.util.Locale;

public class Session implements Parcelable, Comparable {
    @SerializedName("performed_at")
    private String performedAt;

    /**
     * The flags are nullable Integers, so a missing JSON key stays null. Their getters treat null
     * and any value other than 1 as false.
     */
    @SerializedName("is_note_public")
    private Integer isNotePublic;

    @SerializedName("is_shared_twitter")
    private Integer isSharedTwitter;

    @SerializedName("is_shared_facebook")
    private Integer isSharedFacebook;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("removed_at")
    private String removedAt;

    @SerializedName("user_id")
    private Integer userId;

    @SerializedName("is_removed")
    private Integer isRemoved;

    private User user;

    private Integer id;
    private long duration;
    private String note;

    /**
     * date caches performedAt in milliseconds. getDate refreshes it, and setPerformedAt clears it.
     */
    @Expose
    private Long date;

    private static final String TAG = Session.class.getName();
    public static final String KEY_SESSION = TAG + ".key_SESSION";

    public Session() {
    }

    public Session(long date, long duration, String note) {
        // Sets performedAt too, which getDate and equals read.
        setDate(date);
        this.duration = duration;
        this.note = note;
    }

    public String getPerformedAt() {
        return performedAt;
    }

    /**
     * Drops the cached milliseconds so they cannot disagree with the new text. getDate rebuilds
     * them on its next call.
     */
    public void setPerformedAt(String performedAt) {
        this.date = null;

        this.performedAt = performedAt;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean getIsNotePublic() {
        if (isNotePublic != null)
            return isNotePublic == 1;
        else return false;
    }

    public void setIsNotePublic(boolean isNotePublic) {
        this.isNotePublic = isNotePublic ? 1 : 0;
    }

    public boolean getIsSharedTwitter() {
        if (isSharedTwitter != null)
            return isSharedTwitter == 1;
        else return false;
    }

    public void setIsSharedTwitter(boolean isSharedTwitter) {
        this.isSharedTwitter = isSharedTwitter ? 1 : 0;
    }

    public boolean getIsSharedFacebook() {
        if (isSharedFacebook != null)
            return isSharedFacebook == 1;
        else return false;
    }

    public void setIsSharedFacebook(boolean isSharedFacebook) {
        this.isSharedFacebook = isSharedFacebook ? 1 : 0;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getRemovedAt() {
        return removedAt;
    }

    public void setRemovedAt(String removedAt) {
        this.removedAt = removedAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public boolean isRemoved() {
        return isRemoved != null && isRemoved == 1;
    }

    public void setIsRemoved(boolean isRemoved) {
        this.isRemoved = isRemoved ? 1 : 0;
    }


    /**
     * Converts the stored seconds back to milliseconds. For example, setDuration(90500) keeps 90,
     * and getDuration then returns 90000, so sub-second parts are lost.
     */
    public long getDuration() {
        return duration * 1000L;
    }

    public void setDuration(long duration) {
        this.duration = duration / 1000L;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Session)) return false;

        Session session = (Session) o;


        // Compares parsed times only, so two sessions whose performedAt denotes the same instant
        // are equal even with different ids, notes or durations.
        if (!getDate().equals(session.getDate())) return false;

        return true;
    }

    /**
     * Each call re-parses performedAt and overwrites date with it, so date keeps only the
     * precision of the db_date_format text.
     */
    public Long getDate() {
        date = DateUtils.dateFromString(performedAt, BaseContext.getString(R.string.db_date_format),
                Locale.getDefault()).getTimeInMillis();
        return date;
    }

    /**
     * Null clears both forms. Otherwise the text is derived from the millisecond value, while the
     * exact value stays in date until getDate re-parses the text.
     */
    public void setDate(Long date) {
        if (date == null) {
            performedAt = null;
        } else {
            performedAt = DateUtils.dateToString(DateUtils.convertFromLong(date),
                    BaseContext.getString(R.string.db_date_format));
        }

        this.date = date;
    }

    @Override
    public int hashCode() {
        // Prefers the parsed time when text exists, which keeps the hash consistent with equals.
        // The fold d ^ (d >>> 32) is the same one Long.hashCode uses.
        Long d = performedAt != null ? getDate() : date;
        return (int) (d ^ (d >>> 32));
    }

    @Override
    public String toString() {
        String result = "";

        if (id != null) {
            result += "id = " + Integer.toString(id) + "; ";
        }

        // duration is printed as the stored seconds, not the milliseconds getDuration returns.
        result += "performed at = " + performedAt + "; ";

        result += "duration = " + Long.toString(duration) + "; ";

        return result;
    }

    /*
     * Simple natural sorting by ascending date
     */
    @Override
    public int compareTo(Object another) {
        // Orders by comparing performedAt text ignoring case, which matches time order only as far
        // as the format sorts lexically. A null on either side counts as equal.
        Session session = (Session) another;
        if (performedAt == null || session.performedAt == null)
            return 0;

        if (performedAt.compareToIgnoreCase(session.performedAt) < 0) return -1;
        else if (performedAt.compareToIgnoreCase(session.performedAt) > 0) return 1;
        else return 0;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. Changing one side
     * without the other shifts every later field.
     */
    private Session(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        duration = in.readLong();
        note = in.readString();
        // date comes back as a primitive long, so it is never null after unparceling.
        date = in.readLong();
        performedAt = in.readString();
        isNotePublic = (Integer) in.readValue(Integer.class.getClassLoader());
        isSharedTwitter = (Integer) in.readValue(Integer.class.getClassLoader());
        isSharedFacebook = (Integer) in.readValue(Integer.class.getClassLoader());
        createdAt = in.readString();
        updatedAt = in.readString();
        removedAt = in.readString();
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        isRemoved = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(id);
        out.writeLong(duration);
        out.writeString(note);
        // writeLong takes a primitive, so the time comes from parsing performedAt when it is
        // present, and from the cached date otherwise.
        out.writeLong(performedAt != null ? getDate() : date);
        out.writeString(performedAt);
        out.writeValue(isNotePublic);
        out.writeValue(isSharedTwitter);
        out.writeValue(isSharedFacebook);
        out.writeString(createdAt);
        out.writeString(updatedAt);
        out.writeString(removedAt);
        out.writeValue(userId);
        out.writeValue(isRemoved);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild Session objects from a Parcel.
     */
    public static final Parcelable.Creator<Session> CREATOR
            = new Parcelable.Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel in) {
            return new Session(in);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };
}
