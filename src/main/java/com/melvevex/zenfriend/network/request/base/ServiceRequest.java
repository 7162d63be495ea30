/*
 * Wraps any payload so that Gson serializes it as the value of a single "request" JSON key.
 */
package com.melvevex.zenfriend.network.request.base;

import com.google.gson.annotations.SerializedName;

public class ServiceRequest<T> {

    @SerializedName("request")
    T mRequest;

    public ServiceRequest(T mRequest) {
        this.mRequest = mRequest;
    }
}
