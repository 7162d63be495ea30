/*
 * Web service failure exception whose per-instance user message defaults to the operation-failed
 * resource text for error code 408. String constructors replace it with the detail message, the
 * list constructor joins several messages, and getUserMessage chooses at read time between the
 * stored text and the generic one.
 */
package com.melvevex.avm.webservice.exceptions;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;

import java.util.IllegalFormatException;
import java.util.List;

public class WebServiceException extends com.melvevex.avm.core.BaseException {
    public static final String title = BaseContext.getContext().getString(R.string.msg_sorry_header);
    public static final String requestCode = WebServiceException.class.getName();
    public static final int errorCode = 408;

    private static final long serialVersionUID = 3362407210886619497L;
    public String userMessage = String.format(BaseContext.getContext().getString(R.string.msg_error_operation), errorCode);

    public WebServiceException() {
        super();
    }

    public WebServiceException(String detailMessage) {
        super(detailMessage);
        userMessage = detailMessage;
    }

    public WebServiceException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        userMessage = detailMessage;
    }

    public WebServiceException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Builds a comma-joined sentence: messages A and B give "A," and then "A, B,", and cutting at
     * the last comma yields "A, B.".
     */
    public WebServiceException(List<Exception> exc) {
        userMessage = "";
        for (Exception e : exc){
            userMessage = (userMessage.length()>0) ? String.format("%s %s,", userMessage, e.getMessage()) : String.format("%s, ",e.getMessage());
            userMessage = userMessage.trim();
        }
        userMessage = String.format("%s.", userMessage.substring(0, userMessage.lastIndexOf(",")));
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUserMessage() {
        // Text containing a backtick is replaced by the generic operation-failed message instead
        // of being shown.
        if (userMessage.contains("`")) {
            return String.format(BaseContext.getContext().getString(R.string.msg_error_operation), errorCode);
        } else {
            try {
                // Text without specifiers comes back unchanged because extra format arguments are
                // ignored; a malformed specifier throws, and the raw text is returned instead.
                return String.format(userMessage, errorCode);
            } catch (IllegalFormatException ex) {
                return userMessage;
            }
        }
    }

    @Override
    public String getRequestCode() {
        return requestCode;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }
}
