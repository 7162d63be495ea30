/*
 * Exception reporting a fixed sorry title and an operation-failed message tied to error code 404,
 * with the class name as request code. All four values are static and loaded from string resources
 * through BaseContext on class initialization, and the constructors only pass message and cause on
 * to BaseException.
 */
package com.melvevex.avm.webservice.exceptions;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;

public class GenerateException extends com.melvevex.avm.core.BaseException {
    public static final String title = BaseContext.getContext().getString(R.string.msg_sorry_header);
    /**
     * The text is formatted with errorCode here, so the format in getUserMessage only changes it if
     * a specifier is left.
     */
    public static final String userMessage = String.format(BaseContext.getContext().getString(R.string.msg_error_operation), GenerateException.errorCode);
    public static final String requestCode = GenerateException.class.getName();
    /**
     * As a compile-time constant this value is inlined, so the userMessage initializer above
     * already sees 404 even though it comes first.
     */
    public static final int errorCode = 404;

    private static final long serialVersionUID = -7510600488967115101L;

    public GenerateException() {
        super();
    }

    public GenerateException(String detailMessage) {
        super(detailMessage);
    }

    public GenerateException(Throwable throwable) {
        super(throwable);
    }

    public GenerateException(String detailMessage, Throwable throwable) {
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
