/* Stand-in for Huawei AppGallery Connect's AGConnectServicesConfig (the vendor SDK is not served): reads values such as
 * "client/app_id" from the asset agconnect-services.json; null when the file or the value is missing. */
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AGConnectServicesConfig {
    private static final String FILE = "agconnect-services.json";

    private final JSONObject json;

    private AGConnectServicesConfig(JSONObject json) {
        this.json = json;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        JSONObject json = null;
        try (InputStream in = context.getAssets().open(FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | org.json.JSONException ignored) {
            // no config
        }
        return new AGConnectServicesConfig(json);
    }

    /** The value at a "/"-separated path, e.g. "client/app_id", or null. */
    public String getString(String path) {
        if (json == null || path == null) return null;
        JSONObject node = json;
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            node = node.optJSONObject(parts[i]);
            if (node == null) return null;
        }
        return node.has(parts[parts.length - 1]) ? node.optString(parts[parts.length - 1]) : null;
    }
}
