/*
 * JSON body for the user/forgot-password call; it holds only the email, set once through the
 * constructor.
 */
package com.melvevex.zenfriend.app.model.data.responses;

import com.google.gson.annotations.SerializedName;

public class ForgotPassRequest {
    @SerializedName("email")
    private String email;

    public ForgotPassRequest(String email) {
        this.email = email;
    }
}
