/*
 * Subtype of ApiResponseException: the no-argument constructor uses the message "Unauthorized",
 * and the other constructor takes any message.
 */
package com.melvevex.zenfriend.app.model.data.exceptions;

public class UnauthorizedException  extends ApiResponseException {

    public UnauthorizedException() {
        super("Unauthorized");
    }

    public UnauthorizedException(String message) {
        super(message);
    }
}
