/*
 * Exception for unusable web service responses, exposing the shared sorry title, an
 * operation-failed message for error code 405 and its class name as request code. Title and
 * message come from string resources through BaseContext at class initialization, and the
 * constructors only hand message and cause to BaseException.
 */
package com.melvevex.avm.webservice.exceptions;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;

public class ResponseException extends com.melvevex.avm.core.BaseException {
    public static final String title = BaseContext.getContext().getString(R.string.msg_sorry_header);
    /**
     * The message is formatted with errorCode here. getUserMessage formats it again with the same
     * code.
     */
    public static final String userMessage = String.format(BaseContext.getContext().getString(R.string.msg_error_operation), ResponseException.errorCode);
    public static final String requestCode = ResponseException.class.getName();
    /**
     * Being a compile-time constant, 405 is inlined into the userMessage initializer that comes
     * before this declaration.
     */
    public static final int errorCode = 405;

    private static final long serialVersionUID = 4562407210887819497L;

    public ResponseException() {
        super();
    }

    /**
     * The detail message does not replace the user message, which stays the shared resource text.
     */
    public ResponseException(String detailMessage) {
        super(detailMessage);
    }

    public ResponseException(Throwable throwable) {
        super(throwable);
    }

    public ResponseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUserMessage() {
        return String.format(userMessage, errorCode);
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
