/* Stand-in for Huawei HMS's ApiException (the vendor SDK is not served): a failed HMS call, its status code in the message. */
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
