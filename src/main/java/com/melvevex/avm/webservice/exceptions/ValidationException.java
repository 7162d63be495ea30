/*
 * Exception for invalid input whose user message is the detail message when one is given and
 * otherwise a fixed default, with a constant title, request code and error code 500.
 */
package com.melvevex.avm.webservice.exceptions;

public class ValidationException extends com.melvevex.avm.core.BaseException {
    public static final String requestCode = ValidationException.class.getName();
    public static final int errorCode = 500;
    public static final String title = "Error";

    /**
     * Unlike the other fields this is an instance field, so each exception can carry its own text.
     */
    public String userMessage = "Invalid data!";

    public ValidationException() {
        super();
    }

    public ValidationException(String detailMessage) {
        super(detailMessage);
        userMessage = detailMessage;
    }

    public ValidationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        userMessage = detailMessage;
    }

    /**
     * Only the cause is kept, and userMessage stays at the default text.
     */
    public ValidationException(Throwable throwable) {
        super(throwable);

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

    @Override
    public String getTitle() {
        return title;
    }
}
