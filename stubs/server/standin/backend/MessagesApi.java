/*
 * Backend stand-in: the messages area — IM notices (seed: stubs/server/data/notices.json), the chat texts the app saves,
 * and complaints (tip-offs) with the list of a user's violations (complaints against that user, with the listing each
 * names).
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class MessagesApi {
    private MessagesApi() {
    }

    private static final JsonArray NOTICES = readNotices();
    /** Chat texts saved by the app, per sender user id. */
    private static final Map<String, List<JsonObject>> CHATS = new ConcurrentHashMap<>();
    private static final List<JsonObject> COMPLAINTS = new CopyOnWriteArrayList<>();
    private static final AtomicLong IDS = new AtomicLong();

    /** The chat texts the user saved, oldest first (the statistics count them). */
    public static List<JsonObject> chats(String userId) {
        return new ArrayList<>(CHATS.getOrDefault(userId, Collections.emptyList()));
    }

    /** The complaints the user filed, oldest first (for tests). */
    public static List<JsonObject> complaintsBy(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : COMPLAINTS) if (userId.equals(Backend.str(c, "complainantUserId"))) out.add(c);
        return out;
    }

    /** How many complaints were filed against the user. */
    static int complaintsAgainst(String userId) {
        int n = 0;
        for (JsonObject c : COMPLAINTS) if (userId.equals(Backend.str(c, "defendantUserId"))) n++;
        return n;
    }

    static void register(Backend b) {
        b.route("POST", "im/app/notice/queryImNoticeForPage", c -> {
            c.account();
            List<JsonElement> all = new ArrayList<>();
            NOTICES.forEach(all::add);
            all.sort((x, y) -> Long.compare(Long.parseLong(Backend.str(y, "createTime")), Long.parseLong(Backend.str(x, "createTime"))));
            return Backend.page(all, c.intParam("pageNo", 1), c.intParam("pageSize", 20));
        });

        b.route("POST", "im/app/im/saveImChatInfo", c -> {
            Store.Account a = c.account();
            String to = c.param("chatUserId");
            String text = c.param("chatMessage");
            if (to == null || to.isEmpty() || text == null || text.isEmpty()) {
                throw new Backend.Answer(500, "聊天对象和内容不能为空");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", IDS.incrementAndGet());
            o.addProperty("userId", a.userId);
            o.addProperty("chatUserId", to);
            o.addProperty("chatMessage", text);
            o.addProperty("source", c.intParam("source", 0));
            o.addProperty("cityId", c.param("cityId"));
            o.addProperty("createTime", System.currentTimeMillis());
            CHATS.computeIfAbsent(a.userId, k -> new CopyOnWriteArrayList<>()).add(o);
            return null;
        });

        b.route("POST", "usercenter/app/complaint/save", c -> {
            Store.Account a = c.account();
            JsonElement reasons = c.json.get("reasonList");
            if (reasons == null || !reasons.isJsonArray() || reasons.getAsJsonArray().size() == 0) {
                throw new Backend.Answer(500, "请选择举报原因");
            }
            String content = c.param("complaintContent");
            if (content == null || content.trim().isEmpty()) throw new Backend.Answer(500, "请输入说明和描述");
            JsonArray urls = new JsonArray();
            JsonElement sent = c.json.get("urls");
            if (sent != null && sent.isJsonArray()) {
                for (JsonElement e : sent.getAsJsonArray()) {
                    JsonObject pic = e.getAsJsonObject();
                    String url = Backend.str(pic, "url");
                    if (url == null || AccountApi.file(url) == null) throw new Backend.Answer(500, "图片未上传");
                    JsonObject u = new JsonObject();
                    u.addProperty("mediaType", pic.has("mediaType") ? pic.get("mediaType").getAsInt() : 1);
                    u.addProperty("url", url);
                    urls.add(u);
                }
            }
            List<String> names = new ArrayList<>();
            for (JsonElement r : reasons.getAsJsonArray()) names.add(Backend.str(r.getAsJsonObject(), "reasonName"));
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(IDS.incrementAndGet()));
            o.addProperty("complainantUserId", a.userId);
            o.addProperty("defendantUserId", c.param("defendantUserId"));
            o.addProperty("infoType", c.intParam("infoType", 1));
            o.addProperty("infoId", c.param("infoId"));
            o.addProperty("complaintContent", content.trim());
            o.addProperty("complaintReason", String.join("、", names));
            o.add("reasonList", reasons);
            o.add("urls", urls);
            o.addProperty("source", c.intParam("source", 0));
            COMPLAINTS.add(o);
            return null;
        });

        // A user's violations: the complaints against the user, of one info type, newest first.
        b.route("POST", "usercenter/app/complaint/queryUserComplaintInfoByPage", c -> {
            c.account();
            String defendant = c.param("defendantUserId");
            int type = c.intParam("infoType", 1);
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject o : COMPLAINTS) {
                if (defendant != null && defendant.equals(Backend.str(o, "defendantUserId")) && o.get("infoType").getAsInt() == type) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", Backend.str(o, "id"));
                    row.addProperty("infoType", type);
                    row.addProperty("complaintReason", Backend.str(o, "complaintReason"));
                    row.add("urls", o.get("urls"));
                    // The listing the complaint names, as the violations list shows it.
                    String infoId = Backend.str(o, "infoId");
                    JsonObject listing = infoId == null ? null : ManageApi.listing(infoId);
                    if (listing != null) {
                        JsonObject shown = BrowseApi.view(listing, false);
                        for (String k : new String[]{"title", "address", "area", "rentMonth", "storeVideo", "labels"}) {
                            if (shown.has(k) && !shown.get(k).isJsonNull()) row.add(k, shown.get(k));
                        }
                    }
                    rows.add(row);
                }
            }
            boolean asc = "asc".equalsIgnoreCase(c.param("isAsc"));
            rows.sort((x, y) -> {
                int cmp = Long.compare(Long.parseLong(Backend.str(x, "id")), Long.parseLong(Backend.str(y, "id")));
                return asc ? cmp : -cmp;
            });
            return Backend.page(rows, c.intParam("pageNum", 1), c.intParam("pageSize", 20));
        });
    }


    private static JsonArray readNotices() {
        Path p = Paths.get(System.getProperty("backend.data", "stubs/server/data"));
        if (!p.isAbsolute() && !Files.isDirectory(p)) p = Paths.get(System.getProperty("user.dir")).resolve(p);
        try {
            JsonArray list = JsonParser.parseString(new String(Files.readAllBytes(p.resolve("notices.json")),
                    StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement e : list) {
                JsonObject n = e.getAsJsonObject();
                n.addProperty("status", 0);
                n.addProperty("createBy", "admin");
                n.addProperty("updateBy", "admin");
                n.addProperty("updateTime", Backend.str(n, "createTime"));
            }
            return list;
        } catch (IOException e) {
            throw new IllegalStateException("seed file notices.json", e);
        }
    }
}
