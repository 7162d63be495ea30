/*
 * Wraps an access token so Gson serializes it as an object with an accessToken key.
 */
package com.melvevex.core.core.model;

import com.google.gson.annotations.SerializedName;

public class TokenRequest {
    @SerializedName("accessToken")
    private String accessToken;

    public TokenRequest(String accessToken) {
        this.accessToken = accessToken;
    }
}
