/*
 * Integer error codes: 0 for success, then 1000 through 1005 for failure kinds.
 */
package com.zenletor.core.http.exception;

public interface ErrorType {
    int SUCCESS = 0;
    int UNKNOWN = 1000;
    int PARSE_ERROR = 1001;
    int NO_NETWORK = 1002;
    int NETWORK_ERROR = 1003;
    int HTTP_ERROR = 1004;
    int RUN_TIME = 1005;
}
