/*
 * Gson-mapped result of a web service call: a success flag plus an ApiException for the failure.
 * There are no setters, so values come from the constructor or Gson.
 */
package com.melvevex.zenfriend.app.model.data;

import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.pojo.ApiException;

import java.io.Serializable;

public class ResultResponse implements Serializable {

    @SerializedName("success")
    private boolean success;

    @SerializedName("exception")
    private ApiException exception;

    public ResultResponse() {
    }

    public ResultResponse(boolean success, ApiException exception) {
        this.success = success;
        this.exception = exception;
    }

    public boolean isSuccess() {
        return success;
    }

    public ApiException getException() {
        return exception;
    }
}
