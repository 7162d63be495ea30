/*
 * Email and password body for signing in, turned into JSON by Gson under the keys in its
 * SerializedName annotations.
 */
package com.melvevex.zenfriend.app.model.data.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInRequest {
    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("password")
    @Expose
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
