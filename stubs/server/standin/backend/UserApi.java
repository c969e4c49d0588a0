/*
 * Backend stand-in: accounts, login, tokens and the signed-in user's info.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class UserApi {
    private UserApi() {
    }

    static void register(Backend b) {
        Store s = b.store();
        b.route("POST", "user/login", c -> {
            Store.Account a = s.accountByMobile(c.param("username"));
            if (a == null || a.password == null || !a.password.equals(c.param("password"))) {
                throw new Backend.Answer(500, "账号或密码错误");
            }
            AccountApi.profile(a.userId).deviceNo = c.headers.get("deviceno");
            AccountApi.profile(a.userId).lastLogin = System.currentTimeMillis();
            return s.issueTokens(a);
        });
        b.route("POST", "user/refreshToken", c -> {
            Store.Account a = s.accountByRefreshToken(c.param("refreshToken"));
            if (a == null) throw new Backend.Answer(Backend.TOKEN_EXPIRED, "登录已过期，请重新登录");
            return s.issueTokens(a);
        });
        b.route("GET", "user/info", c -> info(c.account()));
    }

    /** The account as the app's UserInfoEntity reads it. */
    static JsonObject info(Store.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.userId);
        o.addProperty("mobile", a.mobile);
        o.addProperty("userName", a.userName);
        o.addProperty("balance", a.balance);
        o.addProperty("avatar", a.avatar);
        o.addProperty("realNameStatus", a.realNameStatus);
        o.addProperty("companyRealNameStatus", a.companyRealNameStatus);
        o.addProperty("videoRealNameStatus", a.videoRealNameStatus);
        o.addProperty("freePublishNum", a.freePublishNum);
        o.addProperty("spotRole", a.spotRole);
        // The address saved by the address screen (ids as numbers, names as text).
        JsonObject address = new JsonObject();
        Map<String, String> saved = AccountApi.profile(a.userId).address;
        if (saved != null) saved.forEach((k, v) -> {
            if (k.endsWith("Id")) address.addProperty(k, Long.parseLong(v)); else address.addProperty(k, v);
        });
        o.add("userAddress", address);
        o.add("groupInfoList", GroupApi.groupInfoList(a.userId));
        // The malls the user manages as store manager (spot).
        JsonArray spots = new JsonArray();
        for (JsonObject m : BrowseApi.managers) if (a.userId.equals(Backend.str(m, "userId"))) spots.add(m);
        o.add("spotList", spots);
        return o;
    }
}
