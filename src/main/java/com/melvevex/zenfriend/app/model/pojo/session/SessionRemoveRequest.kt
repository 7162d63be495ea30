/*
 * Data for Gson to serialize, pairing an access token with an integer id under fixed JSON keys.
 */
package com.melvevex.zenfriend.app.model.pojo.session

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SessionRemoveRequest(
    @Expose @SerializedName("accessToken") val accessToken: String,
    @Expose @SerializedName("id") val id: Int,
)
