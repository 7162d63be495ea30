/*
 * Pairs an access token with an image string for one upload; the object only carries data and is
 * filled through its two setters.
 */
package com.melvevex.zenfriend.app.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of photo/upload: the avatar as a Base64 JPEG string.
 */
public class PhotoRequest {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    @SerializedName("image")
    @Expose
    private String image;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
