/*
 * Token-bearing request that carries two string fields, emails and facebooks, on top of what
 * TokenRequest supplies; each is stored and returned as one string, with no parsing here.
 */
package com.melvevex.core.webservice.model.friendship.checkuser;

import com.melvevex.core.webservice.model.general.TokenRequest;

public class CheckUserRequest
        extends TokenRequest {

    private String emails;
    private String facebooks;

    public String getEmails() {
        return emails;
    }

    public void setEmails(String emails) {
        this.emails = emails;
    }

    public String getFacebooks() {
        return facebooks;
    }

    public void setFacebooks(String facebooks) {
        this.facebooks = facebooks;
    }
}
