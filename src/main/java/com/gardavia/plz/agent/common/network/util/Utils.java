package com.gardavia.plz.agent.common.network.util;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request helpers for the backend services.
 */
public class Utils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** The parameters (a map or a request bean) as a JSON object body; null gives an empty object. */
    public static RequestBody createRequestBody(Object params) {
        return RequestBody.create(JSON, params == null ? "{}" : new Gson().toJson(params));
    }
}
