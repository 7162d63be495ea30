/*
 * Base request carrying the device identifier under the JSON key "udid". The value is the
 * application's device id plus the beta string resource, computed when the object is built.
 */
package com.melvevex.avm.webservice.json.model.request;

import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.AVMApplication;
import com.melvevex.zenfriend.avm.base.BaseContext;

/**
 * Request di base
 */
public class Request {
    @SerializedName("udid")
    private String udId = AVMApplication.getInstance().getDeviceID() + BaseContext.getString(R.string.beta);

    public String getUdId() {
        return udId;
    }

}
