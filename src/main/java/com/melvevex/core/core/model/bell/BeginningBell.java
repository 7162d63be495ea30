/*
 * A Bell that also holds a start delay in milliseconds, with two ready-made presets and Parcelable
 * support. The delay is written to parcels ahead of the inherited count, sound and volume.
 * Equality and hashing cover the delay on top of those inherited fields.
 */
package com.melvevex.core.core.model.bell;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvevex.core.core.manager.SoundManager;
import com.melvevex.core.core.model.Sound;

public class BeginningBell extends Bell implements Parcelable {

    /**
     * Built when the class loads from the first name in SoundManager's list, so SoundManager must
     * already be usable then; an empty list makes get(0) throw. A delay of 10000 gives
     * SessionService ten one-second countdown ticks.
     */
    public static final BeginningBell DEFAULT = createDefaultBeginningBell();

    /**
     * Same as DEFAULT except for the shorter 2000 ms delay, which gives two countdown ticks.
     */
    public static final BeginningBell WIZARD = createWizardBeginningBell();

    public static final Parcelable.Creator<BeginningBell> CREATOR = new Parcelable.Creator<BeginningBell>() {
        @Override
        public BeginningBell createFromParcel(Parcel in) {
            return new BeginningBell(in);
        }

        @Override
        public BeginningBell[] newArray(int size) {
            return new BeginningBell[size];
        }
    };

    public BeginningBell() {
    }

    private long delay;

    /**
     * Reads in exactly the order writeToParcel writes: delay, count, sound, volume. Changing one
     * side without the other scrambles every field after the change.
     */
    private BeginningBell(Parcel in) {
        delay = in.readLong();
        bellCount = in.readInt();
        selectedSound = in.readParcelable(Sound.class.getClassLoader());
        volume = in.readFloat();
    }

    private static BeginningBell createDefaultBeginningBell() {
        BeginningBell bell = new BeginningBell();
        bell.setDelay(10000L);
        bell.setVolume(1.0F);
        bell.setBellCount(1);
        Sound sound = SoundManager.getInstance().getSound(SoundManager.getInstance().getSoundNamesList()
                .get(0), 1);
        bell.setSelectedSound(sound);
        return bell;
    }

    private static BeginningBell createWizardBeginningBell() {
        BeginningBell bell = new BeginningBell();
        bell.setDelay(2000L);
        bell.setVolume(1.0F);
        bell.setBellCount(1);
        Sound sound = SoundManager.getInstance().getSound(SoundManager.getInstance().getSoundNamesList()
                .get(0), 1);
        bell.setSelectedSound(sound);
        return bell;
    }

    /**
     * Returns 0 when no sound is chosen, so SessionService skips the countdown for a silent bell.
     * The stored delay is kept and is returned again once a sound is set.
     */
    public long getDelay() {
        if (selectedSound == null) {
            return 0;
        }
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(delay);
        dest.writeInt(bellCount);
        dest.writeParcelable(selectedSound, 0);
        dest.writeFloat(volume);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BeginningBell)) return false;
        if (!super.equals(o)) return false;

        BeginningBell that = (BeginningBell) o;

        // Compares the raw field, not getDelay(), so two silent bells with different stored delays
        // are unequal.
        return delay == that.delay;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit delay into 32 bits; for a delay of 10000 the high half is zero, so it
        // adds exactly 10000.
        result = 31 * result + (int) (delay ^ (delay >>> 32));
        return result;
    }
}
