/*
 * IOException marking an invalid token, for which ExceptionUtil.isInterceptException returns
 * false.
 */
package com.gardavia.plz.agent.common.network.exception;

import java.io.IOException;

/**
 * 描述：自定义异常--> token失效
 */
public class TokenValidException extends IOException {
    public TokenValidException(String e) {
        super(e);
    }
}
