/*
 * Holds one error entry from a service reply; inside this package the name Exception means this
 * class, not the java.lang one.
 */
package com.melvevex.zenfriend.network.response.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Exception implements Serializable{

    /**
     * Gson fills both fields from the reply's "message" and "attribute" keys.
     */
    @SerializedName("message")
    String message;

    @SerializedName("attribute")
    String attribute;

    public String getAttribute() {
        return attribute;
    }

    public String getMessage() {
        return message;
    }
}
