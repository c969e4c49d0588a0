/*
 * Backend stand-in: the account centre around login. Stands in for SMS verification codes,
 * registration check, code login/registration, forgotten and changed passwords, changing the
 * bound mobile, logout and account cancellation, the privacy setting, feedback, the user's
 * address, real-name and enterprise verification with group applications, the app version
 * check, and the file service (multipart upload and pre-signed PUT addresses) these screens use.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AccountApi {
    private AccountApi() {
    }

    /** What the stand-in holds for an account, keyed by userId. */
    public static final class Profile {
        /** 0 public, 1 private, as the settings switch sends it; null until set. */
        public volatile Integer privacy;
        public final List<String> feedback = new CopyOnWriteArrayList<>();
        public volatile Map<String, String> address;
        public volatile Map<String, String> realName;
        public volatile Map<String, String> company;
        public final List<JsonObject> groupApplications = new CopyOnWriteArrayList<>();
        public volatile String cityCode;
        public volatile String deviceNo;
        /** When the user last signed in (password or code login), ms; 0 before the first sign-in. */
        public volatile long lastLogin;
    }

    private static final Map<String, Profile> PROFILES = new ConcurrentHashMap<>();
    /** Stored files by path (below the server address). */
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    /** Published app versions by appFlag, oldest first; 4 is this app. */
    private static final Map<Integer, List<JsonObject>> VERSIONS = new ConcurrentHashMap<>();

    static {
        release(4, "1.0", "首个版本", "");
    }

    public static Profile profile(String userId) {
        return PROFILES.computeIfAbsent(userId, k -> new Profile());
    }

    /** Publishes a version of an app, as the release console would. */
    public static JsonObject release(int appFlag, String versionNo, String content, String downloadUrl) {
        JsonObject v = new JsonObject();
        v.addProperty("versionNo", versionNo);
        v.addProperty("forceUpdate", 0);
        v.addProperty("updateContent", content);
        v.addProperty("downloadUrl", downloadUrl);
        VERSIONS.computeIfAbsent(appFlag, k -> new CopyOnWriteArrayList<>()).add(v);
        return v;
    }

    /** Takes a published version back. */
    public static void withdraw(int appFlag, JsonObject version) {
        VERSIONS.getOrDefault(appFlag, new ArrayList<>()).remove(version);
    }

    /** A stored file by its address, or null. */
    public static byte[] file(String url) {
        String path = pathOf(url);
        return path == null ? null : FILES.get(path);
    }

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,}$");

    static void register(Backend b) {
        Store s = b.store();
        base = b.baseUrl();

        // ---- codes and sign-up
        b.route("POST", "usercenter/user/getVerifyCode", c -> {
            String mobile = c.param("mobile");
            if (mobile == null || !MOBILE.matcher(mobile).matches()) throw new Backend.Answer(500, "手机号格式不正确");
            s.newCode(mobile);
            return null;
        });
        // 2: an account of this app; 0: not registered.
        b.route("POST", "usercenter/user/hasRegistered", c -> s.accountByMobile(c.param("mobile")) != null ? 2 : 0);
        // Signs in with a code, and registers the mobile first when it is new (the app registers this way).
        b.route("POST", "usercenter/user/mobileLogin", c -> {
            String mobile = c.param("mobile");
            if (!s.useCode(mobile, c.param("verifyCode"))) throw new Backend.Answer(500, "验证码错误");
            Store.Account a = s.accountByMobile(mobile);
            if (a == null) {
                String password = c.param("password");
                if (password != null && !PASSWORD.matcher(password).matches()) {
                    throw new Backend.Answer(500, "密码必须是字母和数字组合");
                }
                a = s.register(mobile, password);
                String nick = c.param("nickeName");
                if (nick != null && !nick.isEmpty()) a.userName = nick;
                profile(a.userId).cityCode = c.param("cityCode");
            }
            profile(a.userId).deviceNo = c.headers.get("deviceno");
            profile(a.userId).lastLogin = System.currentTimeMillis();
            return s.issueTokens(a);
        });
        b.route("POST", "usercenter/user/forgotPassword", c -> {
            Store.Account a = s.accountByMobile(c.param("mobile"));
            if (a == null) throw new Backend.Answer(500, "该手机号未注册");
            String password = newPassword(c.param("password"));
            if (!s.useCode(a.mobile, c.param("verifyCode"))) throw new Backend.Answer(500, "验证码错误");
            a.password = password;
            return null;
        });

        // ---- the signed-in account
        b.route("POST", "usercenter/user/modifyPassword", c -> {
            Store.Account a = c.account();
            if (a.password == null || !a.password.equals(c.param("oldPassword"))) throw new Backend.Answer(500, "原密码错误");
            String password = newPassword(c.param("password"));
            if (!s.useCode(a.mobile, c.param("verifyCode"))) throw new Backend.Answer(500, "验证码错误");
            a.password = password;
            return null;
        });
        b.route("POST", "usercenter/user/changeMobile", c -> {
            Store.Account a = c.account();
            String mobile = c.param("mobile");
            if (mobile == null || !MOBILE.matcher(mobile).matches()) throw new Backend.Answer(500, "手机号格式不正确");
            if (s.accountByMobile(mobile) != null) throw new Backend.Answer(500, "该手机号已注册");
            if (!s.useCode(a.mobile, c.param("verifyCode"))) throw new Backend.Answer(500, "原手机号验证码错误");
            if (!s.useCode(mobile, c.param("newVerifyCode"))) throw new Backend.Answer(500, "新手机号验证码错误");
            s.changeMobile(a, mobile);
            return null;
        });
        b.route("POST", "usercenter/user/logOut", c -> {
            s.expireTokens(c.account());
            return null;
        });
        b.route("POST", "usercenter/user/logOff", c -> {
            Store.Account a = c.account();
            s.remove(a);
            PROFILES.remove(a.userId);
            return null;
        });
        b.route("GET", "app/user/setPrivacy", c -> {
            Store.Account a = c.account();
            int privacy = c.intParam("privacy", -1);
            if (privacy != 0 && privacy != 1) throw new Backend.Answer(500, "参数错误");
            profile(a.userId).privacy = privacy;
            return null;
        });
        b.route("POST", "usercenter/app/feedback/save", c -> {
            Store.Account a = c.account();
            String text = c.param("feedBack");
            if (text == null || text.trim().isEmpty()) throw new Backend.Answer(500, "反馈内容不能为空");
            profile(a.userId).feedback.add(text.trim());
            return null;
        });
        b.route("POST", "usercenter/app/address/saveUserAddress", c -> {
            Store.Account a = c.account();
            Map<String, String> address = new HashMap<>();
            for (String k : new String[]{"provinceId", "provinceName", "cityId", "cityName", "countryId", "countryName", "address"}) {
                String v = c.param(k);
                if (v == null || v.trim().isEmpty()) throw new Backend.Answer(500, "地址不完整");
                address.put(k, v.trim());
            }
            JsonObject county = s.region(Long.parseLong(address.get("countryId")));
            JsonObject city = s.region(Long.parseLong(address.get("cityId")));
            if (county == null || city == null || s.region(Long.parseLong(address.get("provinceId"))) == null
                    || !contains(city.getAsJsonArray("counties"), county)) {
                throw new Backend.Answer(500, "地区不存在");
            }
            profile(a.userId).address = address;
            return null;
        });

        // ---- verification
        b.route("POST", "usercenter/app/idcard/applyRealNameAck", c -> {
            Store.Account a = c.account();
            Map<String, String> form = required(c, "userName", "idNumber", "frontPic", "backPic");
            if (file(form.get("frontPic")) == null || file(form.get("backPic")) == null) throw new Backend.Answer(500, "请上传身份证照片");
            profile(a.userId).realName = form;
            a.realNameStatus = 1;
            return null;
        });
        b.route("POST", "usercenter/app/company/applyCompanyAck", c -> {
            Store.Account a = c.account();
            Map<String, String> form = required(c, "companyName", "regNo", "businessPic");
            if (file(form.get("businessPic")) == null) throw new Backend.Answer(500, "请上传企业营业执照");
            profile(a.userId).company = form;
            a.companyRealNameStatus = 1;
            return null;
        });
        b.route("POST", "app/group/apply", c -> {
            Store.Account a = c.account();
            JsonObject basic = c.json.has("groupBasic") && c.json.get("groupBasic").isJsonObject()
                    ? c.json.getAsJsonObject("groupBasic") : null;
            if (basic == null || !basic.has("name") || !basic.has("creditCode") || !basic.has("businessLicense")) {
                throw new Backend.Answer(500, "企业信息不完整");
            }
            if (file(basic.get("businessLicense").getAsString()) == null) throw new Backend.Answer(500, "请上传企业营业执照");
            profile(a.userId).groupApplications.add(c.json.deepCopy());
            return null;
        });

        // ---- app versions
        b.route("POST", "dataconfig/app/version/queryCurrentAppVersion", c -> {
            List<JsonObject> list = VERSIONS.get(c.intParam("appFlag", -1));
            return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
        });

        // ---- files
        b.route("POST", "third/app/file/save", c -> {
            c.account();
            Part file = null;
            for (Part p : multipart(c)) if ("file".equals(p.name) && p.filename != null) file = p;
            if (file == null || file.data.length == 0) throw new Backend.Answer(500, "文件不能为空");
            String path = newFile(b, file.filename);
            FILES.put(path, file.data);
            return base + path;
        });
        // A pre-signed address per file name, for an HTTP PUT, in the file service's own envelope.
        b.route("POST", "third/app/file/requestSaveUrlBatch", c -> {
            c.account();
            JsonArray result = new JsonArray();
            JsonElement list = c.json.get("list");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonElement name = e.getAsJsonObject().get("fileName");
                    if (name == null || name.isJsonNull()) continue;
                    String path = newFile(b, name.getAsString());
                    JsonObject u = new JsonObject();
                    u.addProperty("fileName", name.getAsString());
                    u.addProperty("uploadUrl", base + path + "?signature=" + UUID.randomUUID());
                    result.add(u);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", "1");
            o.addProperty("message", "成功");
            o.add("result", result);
            return new Backend.Raw(o.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        });
    }

    private static String base;

    /** The path of an address on this server, without the query. */
    private static String pathOf(String url) {
        if (url == null || base == null || !url.startsWith(base)) return null;
        String path = url.substring(base.length());
        int q = path.indexOf('?');
        return q < 0 ? path : path.substring(0, q);
    }

    /** Makes a new file address and the routes that store (PUT) and read (GET) it. */
    private static String newFile(Backend b, String name) {
        String safe = name.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "files/" + UUID.randomUUID().toString().replace("-", "") + "/" + safe;
        b.route("PUT", path, c -> {
            FILES.put(path, c.body);
            return null;
        });
        b.route("GET", path, c -> {
            byte[] data = FILES.get(path);
            if (data == null) throw new Backend.Answer(404, "文件不存在");
            return new Backend.Raw(data, "application/octet-stream");
        });
        return path;
    }

    private static String newPassword(String password) {
        if (password == null || !PASSWORD.matcher(password).matches()) throw new Backend.Answer(500, "密码必须是字母和数字组合");
        return password;
    }

    private static Map<String, String> required(Backend.Call c, String... names) {
        Map<String, String> form = new HashMap<>();
        for (String n : names) {
            String v = c.param(n);
            if (v == null || v.trim().isEmpty()) throw new Backend.Answer(500, "信息不完整");
            form.put(n, v.trim());
        }
        return form;
    }

    private static boolean contains(JsonArray list, JsonObject region) {
        if (list == null) return false;
        for (JsonElement e : list) if (e.getAsJsonObject().get("id").equals(region.get("id"))) return true;
        return false;
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name;
        String filename;
        byte[] data;
    }

    private static List<Part> multipart(Backend.Call c) {
        List<Part> parts = new ArrayList<>();
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(c.headers.getOrDefault("content-type", ""));
        if (!m.find()) return parts;
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body.
        String text = new String(c.body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + m.group(1);
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (text.startsWith("--", start)) break;
            int next = text.indexOf("\r\n" + delimiter, start);
            if (next < 0) break;
            String chunk = text.substring(start + 2, next);
            int split = chunk.indexOf("\r\n\r\n");
            if (split >= 0) {
                Part p = new Part();
                String head = chunk.substring(0, split);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                p.name = name.find() ? name.group(1) : null;
                p.filename = file.find() ? file.group(1) : null;
                p.data = chunk.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                parts.add(p);
            }
            at = next + 2;
        }
        return parts;
    }
}
