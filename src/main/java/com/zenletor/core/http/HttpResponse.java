package com.zenletor.core.http;

/**
 * The backend's response envelope: a code, a message, and the payload in data (some services put
 * it in result). Code 200 means success.
 */
public class HttpResponse<T> {
    public static final int SUCCESS = 200;

    private Integer code;
    private String message;
    private T data;
    private T result;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public T getResult() {
        return result;
    }

    public boolean isSuccessful() {
        return code != null && code == SUCCESS;
    }

    public boolean isSuccessed() {
        return isSuccessful();
    }
}
