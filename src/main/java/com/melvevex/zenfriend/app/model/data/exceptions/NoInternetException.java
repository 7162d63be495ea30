/*
 * Unchecked exception whose message is always the fixed ERROR_NO_INTERNET text.
 */
package com.melvevex.zenfriend.app.model.data.exceptions;

public class NoInternetException extends RuntimeException {

    public static final String ERROR_NO_INTERNET = "There is no internet connection.";

    public NoInternetException() {
        super(ERROR_NO_INTERNET);
    }
}
