/*
 * A Bell tied to a schedule: one of three IntervalBellType constants plus a long time value. Both
 * are added to parceling, equality and hashing on top of the inherited count, sound and volume.
 * The type is parceled by ordinal, with -1 standing for null. Each type gives a display label
 * through toString. clone makes a shallow copy.
 */
package com.melvevex.core.core.model.bell;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvevex.core.core.manager.SoundManager;
import com.melvevex.core.core.model.Sound;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;

public class IntervalBell extends Bell implements Parcelable, Cloneable {

    private static final String TAG = IntervalBell.class.getName();

    /**
     * Key made unique by prefixing the fully qualified class name.
     */
    public static final String KEY_INTERVAL_BELL = TAG + ".key_INTERVAL_BELL";

    /**
     * Built when the class loads from SoundManager's first sound name, so SoundManager must
     * already be usable then. It has time 0, count 1, volume 1.0 and type REPEAT_EVERY.
     */
    public static final IntervalBell DEFAULT = createDefaultIntervalBell();

    public IntervalBell() {
    }

    private IntervalBell(Parcel in) {
        // A value of -1 means a null type; any other value is an ordinal. Reordering or inserting
        // enum constants therefore changes how already written parcels decode.
        int tmpIntervalBellType = in.readInt();
        this.intervalBellType = tmpIntervalBellType == -1 ? null : IntervalBellType.values()[tmpIntervalBellType];
        // Then time, count, sound and volume follow, in the same order writeToParcel uses.
        this.time = in.readLong();
        this.bellCount = in.readInt();
        this.selectedSound = in.readParcelable(Sound.class.getClassLoader());
        this.volume = in.readFloat();
    }

    private static IntervalBell createDefaultIntervalBell() {
        IntervalBell intervalBell = new IntervalBell();
        Sound sound = SoundManager.getInstance().getSound(SoundManager.getInstance().getSoundNamesList()
                .get(0), 1);
        intervalBell.setSelectedSound(sound);
        intervalBell.setBellCount(1);
        intervalBell.setTime(0);
        intervalBell.setVolume(1.0F);
        intervalBell.setIntervalBellType(IntervalBellType.REPEAT_EVERY);

        return intervalBell;
    }

    public IntervalBellType getIntervalBellType() {
        return intervalBellType;
    }

    public void setIntervalBellType(IntervalBellType intervalBellType) {
        this.intervalBellType = intervalBellType;
    }

    /**
     * May be null; it is compared by reference in equals and parceled as -1 when absent.
     */
    private IntervalBellType intervalBellType;

    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Labels are looked up through BaseContext.getString, so toString output follows the app's
     * resources and locale and is not a stable key. Parcels rely on ordinal() instead.
     */
    public enum IntervalBellType {
        REPEAT_EVERY {
            @Override
            public String toString() {
                return BaseContext.getString(R.string.repeat_every);

            }
        },
        FROM_START {
            @Override
            public String toString() {
                return BaseContext.getString(R.string.from_start);
            }
        },
        BEFORE_END {
            @Override
            public String toString() {
                return BaseContext.getString(R.string.before_end);
            }
        }
    }

    @Override
    public IntervalBell clone() throws CloneNotSupportedException {
        return (IntervalBell) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IntervalBell)) return false;
        if (!super.equals(o)) return false;

        IntervalBell that = (IntervalBell) o;

        // Checks time first, then the type by reference, which is enough for enum constants and
        // also matches when both are null.
        if (time != that.time) return false;
        return intervalBellType == that.intervalBellType;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (intervalBellType != null ? intervalBellType.hashCode() : 0);
        result = 31 * result + (int) (time ^ (time >>> 32));
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, or -1 for null, matching the parcel constructor.
        dest.writeInt(this.intervalBellType == null ? -1 : this.intervalBellType.ordinal());
        dest.writeLong(this.time);
        dest.writeInt(this.bellCount);
        dest.writeParcelable(this.selectedSound, 0);
        dest.writeFloat(this.volume);
    }

    public static final Creator<IntervalBell> CREATOR = new Creator<IntervalBell>() {
        @Override
        public IntervalBell createFromParcel(Parcel source) {
            return new IntervalBell(source);
        }

        @Override
        public IntervalBell[] newArray(int size) {
            return new IntervalBell[size];
        }
    };
}
