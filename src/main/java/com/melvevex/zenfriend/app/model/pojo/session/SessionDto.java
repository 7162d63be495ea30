/*
 * Room entity that stores sessions locally in the "sessions" table, with one column per Session
 * field under the same name. The Session constructor copies a Session in, and toSession copies
 * every field back out, so the two classes must change together whenever a field is added or
 * renamed. The row has no Android or Gson dependencies; the Parcelable and JSON concerns stay on
 * Session. Room reads and writes the fields through the getters and setters below.
 */
package com.melvevex.zenfriend.app.model.pojo.session;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "sessions")
public class SessionDto {

    /**
     * With autoGenerate, Room assigns a new key on insert when id is 0. A nonzero id copied from a
     * Session is used as the row key as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "createdAt")
    private String createdAt;

    @ColumnInfo(name = "updatedAt")
    private String updatedAt;

    @ColumnInfo(name = "performedAt")
    private String performedAt;

    @ColumnInfo(name = "removedAt")
    private String removedAt;

    /**
     * Boxed, so a row may hold NULL here. Session.writeToParcel unboxes duration, so it needs a
     * non-null value when a restored Session is parceled.
     */
    @ColumnInfo(name = "duration")
    private Long duration;

    @ColumnInfo(name = "note")
    private String note;

    @ColumnInfo(name = "isNotePublic")
    private Boolean isNotePublic;

    @ColumnInfo(name = "isSharedTwitter")
    private Boolean isSharedTwitter;

    @ColumnInfo(name = "isSharedFacebook")
    private Boolean isSharedFacebook;

    @ColumnInfo(name = "likes")
    private Integer likes;

    @ColumnInfo(name = "likedByMe")
    private Boolean likedByMe;

    @ColumnInfo(name = "comments")
    private Integer comments;

    @ColumnInfo(name = "commentedByMe")
    private Boolean commentedByMe;

    @ColumnInfo(name = "areCommentsEnabled")
    private Boolean areCommentsEnabled;

    /**
     * Room needs this empty constructor to create rows it reads before filling the fields.
     */
    public SessionDto() {
    }

    /**
     * Copies all fifteen Session fields one to one. Boxed values are shared, not converted, so
     * nulls stay null.
     */
    public SessionDto(Session session) {
        // getId returns an int, so a server session without an id arrives as 0 and gets a
        // generated key.
        this.id = session.getId();
        this.createdAt = session.getCreatedAt();
        this.updatedAt = session.getUpdatedAt();
        this.performedAt = session.getPerformedAt();
        this.removedAt = session.getRemovedAt();
        this.duration = session.getDuration();
        this.note = session.getNote();
        this.isNotePublic = session.getIsNotePublic();
        this.isSharedTwitter = session.getIsSharedTwitter();
        this.isSharedFacebook = session.getIsSharedFacebook();
        this.likes = session.getLikes();
        this.likedByMe = session.getLikedByMe();
        this.comments = session.getComments();
        this.commentedByMe = session.getCommentedByMe();
        this.areCommentsEnabled = session.getAreCommentsEnabled();
    }

    /**
     * Inverse of the copy constructor: builds a fresh Session and sets every column back onto it,
     * so a session stored and read again compares equal by id and performedAt.
     */
    public Session toSession() {
        Session session = new Session();
        // The int is boxed to fit setId(Integer) and then unboxed inside it.
        session.setId(id);
        session.setCreatedAt(createdAt);
        session.setUpdatedAt(updatedAt);
        session.setPerformedAt(performedAt);
        session.setRemovedAt(removedAt);
        session.setDuration(duration);
        session.setNote(note);
        session.setIsNotePublic(isNotePublic);
        session.setIsSharedTwitter(isSharedTwitter);
        session.setIsSharedFacebook(isSharedFacebook);
        session.setLikes(likes);
        session.setLikedByMe(likedByMe);
        session.setComments(comments);
        session.setCommentedByMe(commentedByMe);
        session.setAreCommentsEnabled(areCommentsEnabled);
        return session;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    /**
     * Accessor names drop the "is" prefix of the field, while Session keeps it, as in
     * getIsNotePublic.
     */
    public Boolean getNotePublic() {
        return isNotePublic;
    }

    public void setNotePublic(Boolean notePublic) {
        isNotePublic = notePublic;
    }

    public Boolean getSharedTwitter() {
        return isSharedTwitter;
    }

    public void setSharedTwitter(Boolean sharedTwitter) {
        isSharedTwitter = sharedTwitter;
    }

    public Boolean getSharedFacebook() {
        return isSharedFacebook;
    }

    public void setSharedFacebook(Boolean sharedFacebook) {
        isSharedFacebook = sharedFacebook;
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

    public Boolean getAreCommentsEnabled() {
        return areCommentsEnabled;
    }

    public void setAreCommentsEnabled(Boolean areCommentsEnabled) {
        this.areCommentsEnabled = areCommentsEnabled;
    }
}
