/*
 * Unchecked exception that can be built from a message, a cause, or both; UnauthorizedException is
 * a subtype.
 */
package com.melvevex.zenfriend.app.model.data.exceptions;

public class ApiResponseException extends RuntimeException {

    public ApiResponseException(final String message) {
        super(message);
    }

    public ApiResponseException(final Throwable cause) {
        super(cause);
    }

    public ApiResponseException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
