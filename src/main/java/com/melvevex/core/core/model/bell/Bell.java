/*
 * Holds how a bell sounds: a repeat count, the chosen Sound and a volume, which subclasses extend
 * and SessionService plays. It writes those three fields to a Parcel, and equality and hashing are
 * built from the same three.
 */
package com.melvevex.core.core.model.bell;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvevex.core.core.manager.SoundManager;
import com.melvevex.core.core.model.Sound;

public class Bell implements Parcelable {

    /**
     * Created when the class loads from the first name in SoundManager's list, so SoundManager
     * must already be usable then. It has count 1 and full volume 1.0.
     */
    public static final Bell DEFAULT = createDefaultBell();

    public Bell() {
    }

    /**
     * Protected so subclasses can set these directly in their own parcel constructors and read
     * them in their parcel writers.
     */
    protected int bellCount;
    protected Sound selectedSound;
    protected float volume;

    /**
     * Field order must match writeToParcel below, or the values are read into the wrong fields.
     */
    private Bell(Parcel in) {
        bellCount = in.readInt();
        selectedSound = in.readParcelable(Sound.class.getClassLoader());
        volume = in.readFloat();
    }

    private static Bell createDefaultBell() {
        Bell bell = new Bell();
        Sound sound = SoundManager.getInstance().getSound(SoundManager.getInstance().getSoundNamesList()
                .get(0), 1);
        bell.setSelectedSound(sound);
        bell.setBellCount(1);
        bell.setVolume(1.0F);

        return bell;
    }

    public int getBellCount() {
        return bellCount;
    }

    public void setBellCount(int bellCount) {
        this.bellCount = bellCount;
    }

    public Sound getSelectedSound() {
        return selectedSound;
    }

    public void setSelectedSound(Sound selectedSound) {
        this.selectedSound = selectedSound;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bellCount);
        dest.writeParcelable(selectedSound, 0);
        dest.writeFloat(volume);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Bell)) return false;

        Bell bell = (Bell) o;

        if (bellCount != bell.bellCount) return false;
        // Float.compare gives a total order, so two NaN volumes count as equal, and 0.0f and -0.0f
        // count as different.
        if (Float.compare(bell.volume, volume) != 0) return false;
        return selectedSound != null ? selectedSound.equals(bell.selectedSound) : bell.selectedSound == null;
    }

    @Override
    public int hashCode() {
        int result = bellCount;
        result = 31 * result + (selectedSound != null ? selectedSound.hashCode() : 0);
        // The != test treats +0.0f and -0.0f alike, so both hash to 0.
        result = 31 * result + (volume != +0.0f ? Float.floatToIntBits(volume) : 0);
        return result;
    }
}
