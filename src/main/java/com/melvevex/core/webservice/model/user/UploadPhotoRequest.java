package com.melvevex.core.webservice.model.user;

import com.melvevex.core.webservice.model.general.TokenRequest;

/**
 * image is the photo as a Base64 string.
 */
public class UploadPhotoRequest
        extends TokenRequest {

    private String image;

    public void setImage(String image) {
        this.image = image;
    }
}
