/*
 * Adds a transaction string and a user object to the udid and token body.
 */
package com.melvevex.zenfriend.network.request;

import com.google.gson.annotations.SerializedName;
import com.melvevex.core.core.model.User;

public class UserTransactionRequest extends UdidTokenRequest {
    @SerializedName("transaction")
    String mTransaction;

    @SerializedName("user")
    User mUser;

    public UserTransactionRequest(String transaction, User user) {
        // Fills the udid and the token from the current session.
        super();

        mTransaction = transaction;
        mUser = new User();
    }
}
