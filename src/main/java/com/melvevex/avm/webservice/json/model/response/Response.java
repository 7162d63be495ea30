package com.melvevex.avm.webservice.json.model.response;

import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.network.response.base.Result;

/**
 * Base of every response body. result says whether the call succeeded and, if not, why.
 */
public class Response {
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }
}
