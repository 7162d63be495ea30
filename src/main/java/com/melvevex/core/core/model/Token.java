package com.melvevex.core.core.model;

/**
 * Access token of the legacy web service.
 */
public class Token {
    private String hash;

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
