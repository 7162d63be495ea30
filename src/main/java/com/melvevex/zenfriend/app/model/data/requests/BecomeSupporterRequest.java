/*
 * JSON body for the supporter/become call, carrying the access token, a day count, a product, an
 * optional transaction and the platform. It implements Serializable so it can be passed where Java
 * serialization is required.
 */
package com.melvevex.zenfriend.app.model.data.requests;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BecomeSupporterRequest implements Serializable {
    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("days")
    private Long days;

    @SerializedName("platform")
    private String platform;

    /**
     * May be null; the constructor stores it without a check.
     */
    @SerializedName("transaction")
    @Nullable
    private String transaction;

    @SerializedName("product")
    private String product;

    public BecomeSupporterRequest(String accessToken, Long days, @Nullable String transaction, String product) {
        this.accessToken = accessToken;
        this.days = days;
        this.transaction = transaction;
        // The constructor fixes platform to "android" and there is no setter, so every request
        // sends this value.
        this.platform = "android";
        this.product = product;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Long getDays() {
        return days;
    }

    public String getPlatform() {
        return platform;
    }

    @Nullable
    public String getTransaction() {
        return transaction;
    }
}
