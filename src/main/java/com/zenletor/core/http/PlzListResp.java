package com.zenletor.core.http;

import java.util.List;

/**
 * Envelope of the services that answer with a list in result, like PlzResp: status "1" means
 * success.
 */
public class PlzListResp<T> {
    private String status;
    private String message;
    private List<T> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getResult() {
        return result;
    }

    public boolean isSuccessful() {
        return "1".equals(status);
    }
}
