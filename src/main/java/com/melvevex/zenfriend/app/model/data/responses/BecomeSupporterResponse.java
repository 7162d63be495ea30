/*
 * Reply of supporter/become: the common ResultResponse fields plus a supporter flag, which is
 * false when the JSON omits it.
 */
package com.melvevex.zenfriend.app.model.data.responses;

import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.data.ResultResponse;

public class BecomeSupporterResponse extends ResultResponse {
    @SerializedName("isSupporter")
    private boolean isSupporter = false;

    public boolean isSupporter() {
        return isSupporter;
    }
}
