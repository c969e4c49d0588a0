package com.zenletor.core.http.exception;

import com.zenletor.core.http.ErrorResponse;

/**
 * A failure mapped by ExceptionEngine: a code and a message fit for the user.
 */
public class ApiException extends Exception {
    /** The code the backend gives when the login token has expired. */
    public static final int TOKEN_EXPIRE = 401;

    private final int code;
    private String msg;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    /** True when the server answered with the token-expired code, in the envelope or as HTTP 401. */
    public boolean isTokenExpire() {
        Throwable cause = getCause();
        if (cause instanceof ErrorResponse) {
            Integer c = ((ErrorResponse) cause).getCode();
            return c != null && c == TOKEN_EXPIRE;
        }
        return cause instanceof retrofit2.HttpException && ((retrofit2.HttpException) cause).code() == TOKEN_EXPIRE;
    }
}
