/*
 * Models one meditation session as it comes from the server and moves it through three forms. Gson
 * fills it from JSON, Parcelable carries it between Android components, and SessionDto stores it
 * in the Room "sessions" table. writeToParcel and the private Parcel constructor must handle the
 * same fields in the same order, since a Parcel stores only values, not names. Equality is by id
 * and performedAt.
 */
package com.melvevex.zenfriend.app.model.pojo.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Session implements Parcelable {
    public static final String KEY = "session";

    /**
     * The primitive int defaults to 0 when JSON omits "id". SessionDto treats 0 as "generate a
     * key".
     */
    @SerializedName("id")
    private int id;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("performedAt")
    private String performedAt;

    @SerializedName("removedAt")
    private String removedAt;

    @SerializedName("duration")
    private Long duration;

    @SerializedName("note")
    private String note;

    @SerializedName("isNotePublic")
    private Boolean isNotePublic;

    @SerializedName("isSharedTwitter")
    private Boolean isSharedTwitter;

    @SerializedName("isSharedFacebook")
    private Boolean isSharedFacebook;

    @SerializedName("likes")
    private Integer likes;

    @SerializedName("likedByMe")
    private Boolean likedByMe;

    @SerializedName("comments")
    private Integer comments;

    @SerializedName("commentedByMe")
    private Boolean commentedByMe;

    @SerializedName("areCommentsEnabled")
    private Boolean areCommentsEnabled;

    /**
     * Gson and SessionDto.toSession build instances through this no-argument constructor and then
     * fill the fields.
     */
    public Session() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Reordering either method
     * without the other shifts every later field into the wrong slot.
     */
    private Session(Parcel in) {
        // id was boxed by writeValue, so it comes back as an Integer and is unboxed into the int
        // field.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        // Read as a primitive long to match writeLong, which has no null marker.
        duration = in.readLong();
        note = in.readString();
        performedAt = in.readString();
        // readValue reads the type tag written by writeValue, so a null Boolean round-trips as
        // null.
        isNotePublic = (Boolean) in.readValue(getClass().getClassLoader());
        isSharedTwitter = (Boolean) in.readValue(getClass().getClassLoader());
        isSharedFacebook = (Boolean) in.readValue(getClass().getClassLoader());
        createdAt = in.readString();
        updatedAt = in.readString();
        removedAt = in.readString();
        likes = (Integer) in.readValue(Integer.class.getClassLoader());
        likedByMe = (Boolean) in.readValue(getClass().getClassLoader());
        comments = (Integer) in.readValue(Integer.class.getClassLoader());
        commentedByMe = (Boolean) in.readValue(getClass().getClassLoader());
        areCommentsEnabled = (Boolean) in.readValue(getClass().getClassLoader());
    }

    public Boolean getAreCommentsEnabled() {
        return areCommentsEnabled;
    }

    public void setAreCommentsEnabled(Boolean areCommentsEnabled) {
        this.areCommentsEnabled = areCommentsEnabled;
    }

    public int getId() {
        return id;
    }

    /**
     * The Integer argument is unboxed into the int field, so a null argument throws
     * NullPointerException.
     */
    public void setId(Integer id) {
        this.id = id;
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

    public String getPerformedAt() {
        return performedAt;
    }

    public void setPerformedAt(String performedAt) {
        this.performedAt = performedAt;
    }

    public String getRemovedAt() {
        return removedAt;
    }

    public void setRemovedAt(String removedAt) {
        this.removedAt = removedAt;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Boolean getIsNotePublic() {
        return isNotePublic;
    }

    public void setIsNotePublic(Boolean isNotePublic) {
        this.isNotePublic = isNotePublic;
    }

    public Boolean getIsSharedTwitter() {
        return isSharedTwitter;
    }

    public void setIsSharedTwitter(Boolean isSharedTwitter) {
        this.isSharedTwitter = isSharedTwitter;
    }

    public Boolean getIsSharedFacebook() {
        return isSharedFacebook;
    }

    public void setIsSharedFacebook(Boolean isSharedFacebook) {
        this.isSharedFacebook = isSharedFacebook;
    }

    public Integer getLikes() {
        return likes;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public Boolean getLikedByMe() {
        return likedByMe;
    }

    public void setLikedByMe(Boolean likedByMe) {
        this.likedByMe = likedByMe;
    }

    public Integer getComments() {
        return comments;
    }

    public void setComments(Integer comments) {
        this.comments = comments;
    }

    public Boolean getCommentedByMe() {
        return commentedByMe;
    }

    public void setCommentedByMe(Boolean commentedByMe) {
        this.commentedByMe = commentedByMe;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order of these writes is the wire format that the Parcel constructor reads back.
        parcel.writeValue(id);
        // writeLong takes a primitive, so duration is unboxed here and must be non-null when a
        // Session is parceled.
        parcel.writeLong(duration);
        parcel.writeString(note);
        parcel.writeString(performedAt);
        parcel.writeValue(isNotePublic);
        parcel.writeValue(isSharedTwitter);
        parcel.writeValue(isSharedFacebook);
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        parcel.writeString(removedAt);
        parcel.writeValue(likes);
        parcel.writeValue(likedByMe);
        parcel.writeValue(comments);
        parcel.writeValue(commentedByMe);
        parcel.writeValue(areCommentsEnabled);
    }

    /**
     * Android uses CREATOR to rebuild Sessions, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<Session> CREATOR = new Parcelable.Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel in) {
            return new Session(in);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };

    /**
     * Builds a new Room row object from this session's current values.
     */
    public SessionDto getSessionDto() {
        return new SessionDto(this);
    }

    @Override
    public boolean equals(Object obj) {
        // Two sessions match when the ids are equal and the performedAt strings match ignoring
        // case. For example, id 5 with "2020-01-01T10:00Z" equals id 5 with "2020-01-01t10:00z".
        // Any other type falls back to the inherited equals.
        if (obj instanceof Session) {
            Session session = (Session) obj;
            return session.getId() == getId()
                    && session.getPerformedAt().equalsIgnoreCase(getPerformedAt());
        } else {
            return super.equals(obj);
        }
    }
}
