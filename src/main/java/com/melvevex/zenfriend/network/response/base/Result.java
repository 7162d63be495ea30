/*
 * Models the common status block of a service reply: a numeric code, a success flag and a list of
 * error entries.
 */
package com.melvevex.zenfriend.network.response.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable{

    @SerializedName("code")
    int code;

    /**
     * Elements are this package's error entry class, not java.lang.Exception; stays null when the
     * reply has no "exceptions" key.
     */
    @SerializedName("exceptions")
    List<Exception> exceptionList;

    @SerializedName("succeeded")
    boolean succeeded;

    public boolean isSucceeded() {
        return succeeded;
    }

    public List<Exception> getExceptionList() {
        return exceptionList;
    }

    public int getCode() {
        return code;
    }
}
