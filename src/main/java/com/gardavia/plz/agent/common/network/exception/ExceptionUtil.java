package com.gardavia.plz.agent.common.network.exception;

/**
 * Only CustomException counts as intercepted. TokenValidException and every other throwable give
 * false.
 */
public class ExceptionUtil {
    /**
     * 判断是否需要拦截错误码
     *
     * @param e
     * @return true 需要拦截 false 不需要拦截
     */
    public static boolean isInterceptException(Throwable e) {
        if (e instanceof CustomException) {
            return true;
        } else if (e instanceof TokenValidException) {
            return false;
        }
        return false;
    }
}
