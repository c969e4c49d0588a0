/*
 * The backend stand-in's in-memory data: accounts with their tokens and verification codes, and
 * the config lists and regions read from the seed files in stubs/server/data.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {
    /** Seconds an access token lives. */
    public static final int TOKEN_SECONDS = 7200;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsByMobile = new ConcurrentHashMap<>();
    private final Map<String, Account> accountsByAccess = new ConcurrentHashMap<>();
    private final Map<String, Account> accountsByRefresh = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private int nextUserId = 10001;

    final JsonArray configs;
    final JsonArray provinces;

    public static final class Account {
        public String userId;
        public String mobile;
        public String password;
        public String userName;
        public double balance;
        public String avatar = "";
        public int realNameStatus;
        public int companyRealNameStatus;
        public int videoRealNameStatus;
        /** Publishing quota; a new account starts with none. */
        public int freePublishNum;
        public int spotRole;
        String accessToken;
        String refreshToken;
        long accessExpires;
    }

    Store() {
        Path data = dataDir();
        configs = read(data.resolve("config.json")).getAsJsonArray();
        provinces = read(data.resolve("regions.json")).getAsJsonObject().getAsJsonArray("provinces");
    }

    private static Path dataDir() {
        Path p = Paths.get(System.getProperty("backend.data", "stubs/server/data"));
        return p.isAbsolute() || Files.isDirectory(p) ? p : Paths.get(System.getProperty("user.dir")).resolve(p);
    }

    private static JsonElement read(Path file) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("seed file " + file, e);
        }
    }

    // ---- accounts and tokens

    /** Creates an account; the mobile must be new. */
    public synchronized Account register(String mobile, String password) {
        if (accountsByMobile.containsKey(mobile)) throw new Backend.Answer(500, "该手机号已注册");
        Account a = new Account();
        a.userId = String.valueOf(nextUserId++);
        a.mobile = mobile;
        a.password = password;
        a.userName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        accountsByMobile.put(mobile, a);
        return a;
    }

    public Account accountByMobile(String mobile) {
        return mobile == null ? null : accountsByMobile.get(mobile);
    }

    public Account accountById(String userId) {
        for (Account a : accountsByMobile.values()) if (a.userId.equals(userId)) return a;
        return null;
    }

    /** Moves the account to a new mobile; the new mobile must be free. */
    public synchronized void changeMobile(Account a, String mobile) {
        if (accountsByMobile.containsKey(mobile)) throw new Backend.Answer(500, "该手机号已注册");
        accountsByMobile.remove(a.mobile, a);
        a.mobile = mobile;
        accountsByMobile.put(mobile, a);
    }

    /** Removes a cancelled account with its tokens; its mobile may register again. */
    public synchronized void remove(Account a) {
        accountsByMobile.remove(a.mobile, a);
        if (a.accessToken != null) accountsByAccess.remove(a.accessToken);
        if (a.refreshToken != null) accountsByRefresh.remove(a.refreshToken);
    }

    Account accountByAccessToken(String token) {
        Account a = accountsByAccess.get(token);
        return a != null && a.accessExpires > System.currentTimeMillis() ? a : null;
    }

    /** Issues a fresh token pair, dropping the account's old ones. */
    public synchronized JsonObject issueTokens(Account a) {
        if (a.accessToken != null) accountsByAccess.remove(a.accessToken);
        if (a.refreshToken != null) accountsByRefresh.remove(a.refreshToken);
        a.accessToken = UUID.randomUUID().toString().replace("-", "");
        a.refreshToken = UUID.randomUUID().toString().replace("-", "");
        a.accessExpires = System.currentTimeMillis() + TOKEN_SECONDS * 1000L;
        accountsByAccess.put(a.accessToken, a);
        accountsByRefresh.put(a.refreshToken, a);
        JsonObject t = new JsonObject();
        t.addProperty("access_token", a.accessToken);
        t.addProperty("refresh_token", a.refreshToken);
        t.addProperty("token_type", "bearer");
        t.addProperty("expires_in", TOKEN_SECONDS);
        t.addProperty("scope", "app");
        return t;
    }

    Account accountByRefreshToken(String token) {
        return token == null ? null : accountsByRefresh.get(token);
    }

    /** Ends the account's session at once, as an expired token would. */
    public void expireTokens(Account a) {
        a.accessExpires = 0;
    }

    // ---- verification codes

    /** Makes and keeps a new six-digit code for the mobile. */
    String newCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        return code;
    }

    /** The last code sent to the mobile, as the user would read it in the text message. */
    public String codeFor(String mobile) {
        return codes.get(mobile);
    }

    /** True once when the code matches; a used code is gone. */
    boolean useCode(String mobile, String code) {
        return mobile != null && code != null && codes.remove(mobile, code);
    }

    // ---- regions

    List<JsonObject> children(JsonArray list) {
        List<JsonObject> out = new ArrayList<>();
        if (list != null) list.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** The region with this id at any level, or null. */
    JsonObject region(long id) {
        for (JsonObject p : children(provinces)) {
            if (p.get("id").getAsLong() == id) return p;
            for (JsonObject c : children(p.getAsJsonArray("cities"))) {
                if (c.get("id").getAsLong() == id) return c;
                for (JsonObject d : children(c.getAsJsonArray("counties"))) {
                    if (d.get("id").getAsLong() == id) return d;
                    for (JsonObject s : children(d.getAsJsonArray("streets"))) {
                        if (s.get("id").getAsLong() == id) return s;
                    }
                }
            }
        }
        return null;
    }
}
