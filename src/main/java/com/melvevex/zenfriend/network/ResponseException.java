/*
 * An exception that carries up to three details of a failure: a message, a cause and a Retrofit
 * response. It is filled through the Builder, copied from another exception, or left empty.
 * getErrorCode reports the HTTP status of the response, or a fixed text when there is no response.
 */
package com.melvevex.zenfriend.network;

import retrofit2.Response;

/**
 * Response exception
 */
public class ResponseException extends Exception {

    /* TAG */
    private static final String TAG = "ResponseException";

    /* FIELDS */
    private final String ERROR_OPERATION_FAILED = "Operation completely failed. There is no error code. For more info get Throwable object";

    /* Fields */
    private final Response response;
    private final String errorMessage;
    private final Throwable throwable;

    /**
     * BuilderObject
     */
    public static class Builder {

        /* Fields */
        private Response response;
        private String errorMessage;
        private Throwable throwable;

        /**
         * Build response exception
         */
        public ResponseException build() {
            // Copies the builder's values at this moment, so later builder calls do not change
            // exceptions already built.
            return new ResponseException(this);
        }

        /**
         * Add error message
         */
        public Builder errorMessage(final String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        /**
         * Add throwable object
         */
        public Builder throwable(final Throwable throwable) {
            this.throwable = throwable;
            return this;
        }

        /**
         * Add response
         */
        public Builder response(final Response response) {
            this.response = response;
            return this;
        }
    }

    public ResponseException(final Builder builder) {
        this.errorMessage = builder.errorMessage;
        this.throwable = builder.throwable;
        this.response = builder.response;
    }

    /**
     * Exception
     */
    public ResponseException(final Exception exception) {
        // Keeps the wrapped exception as the cause and copies its message. The response is always
        // null here, so getErrorCode returns the fixed failure text.
        this.errorMessage = exception.getMessage();
        this.throwable = exception;
        this.response = null;
    }

    /**
     * Exception
     */
    public ResponseException() {
        // The argument is a ResponseException, not a Builder, so this call goes to the Exception
        // constructor. The result wraps an empty instance, with a null message and no response.
        this(new ResponseException.Builder().build());
    }

    /**
     * Get error message
     * @return message
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Get error code
     * @return code
     */
    public String getErrorCode() {
        // Without a response there is no status code, so the descriptive text takes the place of a
        // code.
        if(response == null) {
            return ERROR_OPERATION_FAILED;
        }

        // Reads the HTTP status from the underlying OkHttp response and returns it as text, for
        // example "404".
        return String.valueOf(response.raw()
                .code());
    }

    /**
     * Get throwable object
     * @return object
     */
    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Get response object
     * @return object
     */
    public Response getResponse() {
        return response;
    }

    @Override
    public void printStackTrace() {

    }

}
