/*
 * Gson-mapped user record: snake_case keys are bound through SerializedName, the rest by field
 * name, and the nested Token travels under "token". Only id, email and facebookId take part in
 * equals and hashCode, so two users with different names, cities or tokens still compare equal,
 * and both methods agree on which users are the same.
 */
package com.melvevex.core.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * User of the legacy web service, kept by SessionManager. Flags are sent as Integer 1 or 0, as in
 * Session.
 */
public class User {
    private int id;

    private String email;

    private String firstname;

    private String lastname;

    private String city;

    @SerializedName("facebook_id")
    private String facebookId;

    @SerializedName("facebook_name")
    private String facebookName;

    @SerializedName("image_filename")
    private String imageFilename;

    @SerializedName("device_udid")
    private String deviceUdid;

    @SerializedName("is_supporter")
    private Integer isSupporter;

    @SerializedName("supporter_until")
    private String supporterUntil;

    @SerializedName("created_at")
    private String createdAt;

    private Token token;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    /**
     * First and last name joined by a space; a missing part is left out.
     */
    public String getFullName() {
        // Examples: ("Ann", null) gives "Ann", (null, "Lee") gives "Lee", ("Ann", "Lee") gives
        // "Ann Lee", and (null, null) gives "" rather than null.
        if (firstname == null) {
            return lastname != null ? lastname : "";
        }
        return lastname != null ? firstname + " " + lastname : firstname;
    }

    public String getCity() {
        return city;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setFacebookName(String facebookName) {
        this.facebookName = facebookName;
    }

    public String getImageFilename() {
        return imageFilename;
    }

    public void setImageFilename(String imageFilename) {
        this.imageFilename = imageFilename;
    }

    public String getDeviceUdid() {
        return deviceUdid;
    }

    /**
     * Null or any value other than 1 reads as false.
     */
    public boolean isSupporter() {
        // The null check runs first because unboxing a null Integer in the comparison would throw
        // a NullPointerException.
        return isSupporter != null && isSupporter == 1;
    }

    public void setSupporter(boolean isSupporter) {
        // Stores the flag in the same 1 or 0 form the service sends, so isSupporter reads it back
        // unchanged.
        this.isSupporter = isSupporter ? 1 : 0;
    }

    public void setSupporterUntil(String supporterUntil) {
        this.supporterUntil = supporterUntil;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    /**
     * Users are told apart by id, email and facebook id: users of the service by their id, phone
     * contacts (id 0) by their email.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof User)) return false;

        User user = (User) o;

        // The int id is compared first; email and facebookId then match when both are null or both
        // are equal strings.
        if (id != user.id) return false;
        if (email != null ? !email.equals(user.email) : user.email != null) return false;
        return facebookId != null ? facebookId.equals(user.facebookId) : user.facebookId == null;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal users always share a hash; for example,
        // id 5 with null email and facebookId gives 31 * (31 * 5) = 4805.
        int result = id;
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (facebookId != null ? facebookId.hashCode() : 0);
        return result;
    }
}
