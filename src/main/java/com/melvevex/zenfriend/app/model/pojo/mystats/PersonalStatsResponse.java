/*
 * Reply wrapper that exposes the Stats object under the "stats" key.
 */
package com.melvevex.zenfriend.app.model.pojo.mystats;

import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.data.ResultResponse;

public class PersonalStatsResponse extends ResultResponse {

    @SerializedName("stats")
    private Stats stats;

    public Stats getStats() {
        return stats;
    }

}
