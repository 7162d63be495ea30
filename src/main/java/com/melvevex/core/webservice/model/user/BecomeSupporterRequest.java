package com.melvevex.core.webservice.model.user;

/**
 * The user together with the store transaction that paid for the support.
 */
public class BecomeSupporterRequest
        extends TokenUserRequest {

    private String transaction;

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }
}
