package com.gardavia.plz.agent.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gardavia.plz.agent.common.entity.user.UserInfoEntity;
import com.gardavia.plz.agent.common.push.ThirdPushTokenMgr;
import com.google.gson.Gson;

/**
 * The app's stored settings and session: strings under their keys, the signed-in user and the
 * login tokens.
 */
public class SharedPreferenceManager {
    private static final String NAME = "SHARED_P_AGENT";
    public static final String KEY_USER_INFO = "SHARED_P_KEY_USER_INFO";
    public static final String KEY_ACCESS_TOKEN = "SHARED_P_KEY_ACCESS_TOKEN";
    public static final String KEY_REFRESH_TOKEN = "SHARED_P_KEY_REFRESH_TOKEN";
    public static final String KEY_TOKEN_EXPIRE = "SHARED_P_KEY_TOKEN_EXPIRE";
    /** The backend's base address, written by the settings screen's server switch. */
    public static final String KEY_SERVER = "SHARED_P_KEY_SERVER";

    private static final SharedPreferenceManager INSTANCE = new SharedPreferenceManager();

    public static SharedPreferenceManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /** The stored string, or "" when there is none. */
    public String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public void saveUserInfo(Context context, String userInfoJson) {
        saveString(context, KEY_USER_INFO, userInfoJson);
    }

    /** The signed-in user, or null when nobody is signed in. */
    public UserInfoEntity getUserInfo(Context context) {
        String json = getString(context, KEY_USER_INFO);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfoEntity.class);
    }

    public String getAccessToken(Context context) {
        return getString(context, KEY_ACCESS_TOKEN);
    }

    public String getRefreshToken(Context context) {
        return getString(context, KEY_REFRESH_TOKEN);
    }

    /** The device's push token, sent as the device number at login; "" before one arrives. */
    public String getUMToken(Context context) {
        String token = ThirdPushTokenMgr.getInstance().getThirdPushToken();
        return token == null ? "" : token;
    }

    /** Signs out: drops the user and the tokens, and keeps the settings. */
    public void clearUser(Context context) {
        sp(context).edit().remove(KEY_USER_INFO).remove(KEY_ACCESS_TOKEN).remove(KEY_REFRESH_TOKEN)
                .remove(KEY_TOKEN_EXPIRE).apply();
    }
}
