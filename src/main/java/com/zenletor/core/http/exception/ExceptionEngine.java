/*
 * Turns any Throwable into an ApiException that carries a numeric code and a Chinese message for
 * the user. The two static mappers are independent and keep no state between calls. Each tests
 * exception types in a fixed order, so the first matching branch wins and subclasses must be
 * tested before their parents. handleException passes an HTTP error's status through as the code.
 * processException uses ErrorType.HTTP_ERROR for every status, picks the message from the status,
 * and for 401 also posts a TokenOutEvent.
 */
package com.zenletor.core.http.exception;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.zenletor.core.common.TokenOutEvent;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionEngine {
    //对应HTTP的状态码
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    /**
     * 未知错误
     */
    public static final int UN_KNOWN_ERROR = 1000;
    /**
     * 解析服务器数据错误
     */
    public static final int ANALYTIC_SERVER_DATA_ERROR = 1001;
    /**
     * 解析客户端数据错误
     */
    public static final int ANALYTIC_CLIENT_DATA_ERROR = 1002;
    /**
     * 网络连接错误
     */
    public static final int CONNECT_ERROR = 1003;
    /**
     * 网络连接超时错误
     */
    public static final int TIME_OUT_ERROR = 1004;
    /**
     * http错误
     */
    public static final int HTTP_ERROR = 1005;
    /**
     * ssl错误
     */
    public static final int SSL_ERROR = 1006;

    /**
     * Gives one message for every HTTP status and keeps the status itself as the code.
     */
    public static ApiException handleException(Throwable e) {
        ApiException apiException;
        // A null message is logged as the text "null".
        Log.i("TAG", "handleException:" + e.getMessage());
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The response status becomes the code unchanged, so a 404 yields code 404.
            apiException = new ApiException(e, httpException.code());
            apiException.setMsg("网络请求出错，请稍后再试");
        } else if (e instanceof ServerException) {
            // The server's own code and message are passed through unchanged.
            ServerException resultException = (ServerException) e;
            apiException = new ApiException(resultException, resultException.getCode());
            apiException.setMsg(resultException.getMsg());
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException) {
            // Gson and org.json parse failures, and java.text.ParseException, all map to 1001.
            apiException = new ApiException(e, ANALYTIC_SERVER_DATA_ERROR);
            apiException.setMsg("数据解析异常");
        } else if (e instanceof SSLHandshakeException) {
            apiException = new ApiException(e, SSL_ERROR);
            apiException.setMsg("证书验证失败");
        } else if (e instanceof ConnectException) {
            apiException = new ApiException(e, CONNECT_ERROR);
            apiException.setMsg("连接失败");
        } else if (e instanceof UnknownHostException) {
            apiException = new ApiException(e, CONNECT_ERROR);
            apiException.setMsg("没有网络，请检查网络连接");
        } else if (e instanceof UnknownServiceException) {
            apiException = new ApiException(e, CONNECT_ERROR);
            apiException.setMsg("未知的服务器错误");
        } else if (e instanceof SocketTimeoutException) {
            apiException = new ApiException(e, TIME_OUT_ERROR);
            apiException.setMsg("网络连接超时");
        } else {
            apiException = new ApiException(e, UN_KNOWN_ERROR);
            apiException.setMsg("未知错误");
        }
        return apiException;
    }

    public static ApiException processException(Throwable e) {
        ApiException exception;
        // Logs the message followed by the exception's own string form.
        Log.e("TAG", e.getMessage() + e);
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The code is fixed at ErrorType.HTTP_ERROR (1004) for every status. The switch only
            // chooses the message, so a 503 gets code 1004 and the maintenance or overload text.
            exception = new ApiException(e, ErrorType.HTTP_ERROR);
            switch (httpException.code()){
                case UNAUTHORIZED:
                    exception.setMsg("登录信息已过期，请重新登录");
                    // The message is set first so that the event carries it. Every 401 posts one
                    // event on the default EventBus.
                    EventBus.getDefault().post(new TokenOutEvent(httpException.code(), exception.getMsg()));
                    break;
                case FORBIDDEN:
                    exception.setMsg("服务器已经理解请求，但是拒绝执行它");
                    break;
                case NOT_FOUND:
                    exception.setMsg("服务器异常，请稍后再试");
                    break;
                case REQUEST_TIMEOUT:
                    exception.setMsg("请求超时");
                    break;
                case GATEWAY_TIMEOUT:
                    exception.setMsg("服务器没有从远端服务器得到及时的响应");
                    break;
                case INTERNAL_SERVER_ERROR:
                    exception.setMsg("服务器内部错误");
                    break;
                case BAD_GATEWAY:
                    exception.setMsg("服务器接收到远端服务器的错误响应");
                    break;
                case SERVICE_UNAVAILABLE:
                    exception.setMsg("服务器维护或者过载，服务器当前无法处理请求");
                    break;
                default:
                    exception.setMsg("网络请求出错，请稍后再试");
                    break;

            }

        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            exception = new ApiException(resultException, resultException.getCode());
            exception.setMsg(resultException.getMsg());
        } else if (e instanceof SocketTimeoutException) {
            exception = new ApiException(e, CONNECT_ERROR);
            exception.setMsg("服务器响应超时");
        } else if (e instanceof ConnectException) {
            exception = new ApiException(e, CONNECT_ERROR);
            exception.setMsg("网络连接异常，请检查网络");
        } else if (e instanceof IOException || e instanceof UnknownHostException) {
            exception = new ApiException(e, ANALYTIC_CLIENT_DATA_ERROR);
            exception.setMsg("网络连接异常，请检查网络");
        } else if (e instanceof RuntimeException) {
            if (e instanceof NumberFormatException || e instanceof JsonSyntaxException) {
                exception = new ApiException(e, ANALYTIC_SERVER_DATA_ERROR);
                exception.setMsg("解析错误");
            } else {
                exception = new ApiException(e, HTTP_ERROR);
                exception.setMsg("很抱歉,程序运行出现了错误");
            }
        } else if (e instanceof JSONException || e instanceof ParseException){
            exception = new ApiException(e, ANALYTIC_SERVER_DATA_ERROR);
            exception.setMsg("解析错误");
        } else {
            exception = new ApiException(e, UN_KNOWN_ERROR);
            // The raw exception message is shown as is and may be null.
            exception.setMsg(e.getMessage());
        }
        return exception;
    }
}
