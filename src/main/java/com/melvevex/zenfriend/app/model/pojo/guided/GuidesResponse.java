/*
 * Holds the guide categories Gson reads from a reply, next to the result fields inherited from
 * ResultResponse.
 */
package com.melvevex.zenfriend.app.model.pojo.guided;

import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.data.ResultResponse;

import java.util.List;

public class GuidesResponse extends ResultResponse {

    @SerializedName("categories")
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
