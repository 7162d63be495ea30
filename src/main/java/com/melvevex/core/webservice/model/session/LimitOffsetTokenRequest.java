/*
 * Request that adds paging to the session token: limit and offset go out under their own names and
 * stay 0 when never set.
 */
package com.melvevex.core.webservice.model.session;

import com.melvevex.core.webservice.model.general.TokenRequest;

public class LimitOffsetTokenRequest
        extends TokenRequest {

    private int limit;
    private int offset;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
