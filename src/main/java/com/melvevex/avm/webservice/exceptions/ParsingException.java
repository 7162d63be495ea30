/*
 * Exception for data that could not be parsed, reporting the shared sorry title, an
 * operation-failed message tied to error code 406 and its class name as request code. It also
 * carries an optional parsingData string, which is null when not given and can be read or replaced
 * after construction.
 */
package com.melvevex.avm.webservice.exceptions;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;

public class ParsingException extends com.melvevex.avm.core.BaseException {
    public static final String title = BaseContext.getContext().getString(R.string.msg_sorry_header);
    /**
     * errorCode is a compile-time constant, so it is already 406 here although it is declared on
     * the next line.
     */
    public static final String userMessage = String.format(BaseContext.getContext().getString(R.string.msg_error_operation), ParsingException.errorCode);
    public static final String requestCode = ParsingException.class.getName();
    public static final int errorCode = 406;

    private static final long serialVersionUID = 8094524527186317648L;

    private String parsingData;

    public ParsingException() {
        super();
    }

    /**
     * The single string is stored as parsingData and not passed on as the detail message; use the
     * two-string constructor to set both.
     */
    public ParsingException(String parsingData) {
        super();
        this.parsingData = parsingData;
    }

    public ParsingException(String detailMessage, String parsingData) {
        super(detailMessage);
        this.parsingData = parsingData;
    }

    public ParsingException(Throwable throwable, String parsingData) {
        super(throwable);
        this.parsingData = parsingData;
    }

    public ParsingException(String detailMessage, Throwable throwable, String parsingData) {
        super(detailMessage, throwable);
        this.parsingData = parsingData;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUserMessage() {
        // userMessage was already formatted with errorCode, so this second format only changes
        // text that still holds a format specifier.
        return String.format(userMessage, errorCode);
    }

    @Override
    public String getRequestCode() {
        return requestCode;
    }

    public String getParsingData() {
        return parsingData;
    }

    public void setParsingData(String parsingData) {
        this.parsingData = parsingData;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }
}
