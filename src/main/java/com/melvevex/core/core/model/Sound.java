package com.melvevex.core.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One variation of a bell sound: the raw resource to play and the sound's name.
 */
public class Sound implements Parcelable {
    /**
     * The raw resource prefix, e.g. "tibetan_gong".
     */
    private String name;

    /**
     * Raw resource id, played through MediaPlayer.
     */
    private int id;

    private boolean available;

    public Sound() {
    }

    /**
     * The display form that SoundManager uses as its map key: each underscore part capitalised
     * and followed by a space, so "tibetan_gong" gives "Tibetan Gong ".
     */
    public String getName() {
        String displayName = "";
        for (String split : name.split("_")) {
            displayName = displayName.concat(split.substring(0, 1).toUpperCase() + split.substring(1) + " ");
        }
        return displayName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Sound)) return false;

        Sound sound = (Sound) o;

        if (id != sound.id) return false;
        if (available != sound.available) return false;
        return name != null ? name.equals(sound.name) : sound.name == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + id;
        result = 31 * result + (available ? 1 : 0);
        return result;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private Sound(Parcel in) {
        name = in.readString();
        id = in.readInt();
        available = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeByte((byte) (available ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Sound> CREATOR = new Parcelable.Creator<Sound>() {
        @Override
        public Sound createFromParcel(Parcel in) {
            return new Sound(in);
        }

        @Override
        public Sound[] newArray(int size) {
            return new Sound[size];
        }
    };
}
