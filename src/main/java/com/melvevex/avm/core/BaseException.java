package com.melvevex.avm.core;

/**
 * Base of every error of the web-service layer. Each subclass gives the dialog title, the text
 * shown to the user, its request code and its numeric error code.
 */
public abstract class BaseException extends Exception {

    private static final long serialVersionUID = 1L;

    public BaseException() {
        super();
    }

    public BaseException(String detailMessage) {
        super(detailMessage);
    }

    public BaseException(Throwable throwable) {
        super(throwable);
    }

    public BaseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public abstract String getTitle();

    public abstract String getUserMessage();

    public abstract String getRequestCode();

    public abstract int getErrorCode();
}
