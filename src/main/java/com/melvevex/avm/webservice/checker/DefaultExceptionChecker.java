/*
 * Checks a parsed web service response and turns a missing or failed result into a
 * WebServiceException; a succeeded result returns normally.
 */
package com.melvevex.avm.webservice.checker;

import com.melvevex.avm.webservice.exceptions.WebServiceException;

public class DefaultExceptionChecker<Response extends com.melvevex.avm.webservice.json.model.response.Response>
        implements ExceptionChecker<Response> {

    @Override
    public void onCheckError(Response response) throws WebServiceException {
        if (response.getResult() == null) {
            throw new WebServiceException();
        }
        if (!response.getResult().isSucceeded()) {
            // A failure with listed exceptions reports only the first one's message; otherwise the
            // exception keeps its default user message.
            if (response.getResult().getExceptionList() != null && !response.getResult().getExceptionList().isEmpty()) {
                throw new WebServiceException(response.getResult().getExceptionList().get(0).getMessage());
            } else {
                throw new WebServiceException();
            }
        }
    }
}
