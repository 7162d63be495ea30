/*
 * Exception for connection failures that reports a fixed title, user message, request code and
 * error code 402 rather than per-instance values. The title and message are read from string
 * resources through BaseContext when the class is initialized, so a context must be available
 * before the class is first used.
 */
package com.melvevex.avm.webservice.exceptions;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;

public class ConnectionException extends com.melvevex.avm.core.BaseException {
    public static final String title = BaseContext.getContext().getString(R.string.msg_attention_header);
    public static final String userMessage = BaseContext.getContext().getString(R.string.msg_error_connection);
    public static final String requestCode = ConnectionException.class.getName();
    public static final int errorCode = 402;

    private static final long serialVersionUID = -7510600488967115101L;

    public ConnectionException() {
        super();
    }

    /**
     * The detail message goes to BaseException only; getUserMessage still returns the shared
     * resource text.
     */
    public ConnectionException(String detailMessage) {
        super(detailMessage);
    }

    public ConnectionException(Throwable throwable) {
        super(throwable);
    }

    public ConnectionException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUserMessage() {
        return userMessage;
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
