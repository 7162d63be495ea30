/*
 * Gson writes this as the outer JSON object whose one key, "request", holds the fields of the
 * wrapped Request.
 */
package com.melvevex.avm.webservice.json.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every request body: {"request": {...}}.
 */
public class RequestWrap {
    @SerializedName("request")
    private Request request;

    public void setRequest(Request request) {
        this.request = request;
    }
}
