/*
 * OkHttp client whose newCall rebuilds each request with the shared TAG_CALL object as its tag
 * before creating the call.
 */
package com.gardavia.plz.agent.common.network.util;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpClientExt extends OkHttpClient {
    static final Object TAG_CALL = new Object();

    @Override
    public Call newCall(Request request) {
        Request.Builder newBuilder = request.newBuilder().tag(TAG_CALL);
        return super.newCall(newBuilder.build());
    }

}
