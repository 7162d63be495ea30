package com.melvevex.zenfriend.app.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.data.ResultResponse;

/**
 * Reply of misc/tutorials: the link of the tutorial video, a URL holding "v=<video id>".
 */
public class TutorialsResponse extends ResultResponse {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
