/*
 * Backend stand-in: publishing rent-seek requests (shop/office), franchise brands and cooperation posts
 * (I have a shop / a skill / I invest): create, update by the owner, and the detail the edit screens load.
 * Published listings are stored through ManageApi.publish, so the management lists show them; the chosen label,
 * hardware-matching and industry ids of rent seeks and cooperation posts are answered back named, as for shops. A
 * brand or cooperation publish uses one of the account's free publishes.
 * Video real-name: the uploaded video is recorded and the account's videoRealNameStatus goes to 1 (under review).
 * Also the goods catalogue page (seeded in data/publish.json): promotion goods (goodsType 2 recommend, 3 top,
 * 4 hot) and publishing packages (goodsType 6).
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class PublishMoreApi {
    private PublishMoreApi() {
    }

    private static final JsonObject SEED = read();

    /** Video real-name submissions by userId: the video's address on the file service. */
    public static final Map<String, String> VIDEO_AUTH = new java.util.concurrent.ConcurrentHashMap<>();

    static void register(Backend b) {
        b.route("POST", "business/app/userVideoAuthentication/insertVideo", c -> {
            Store.Account a = c.account();
            String url = c.param("videoUrl");
            if (url == null || AccountApi.file(url) == null) throw new Backend.Answer(500, "请上传视频");
            VIDEO_AUTH.put(a.userId, url);
            a.videoRealNameStatus = 1;
            return null;
        });
        // One page of goods of a type and status, ordered by a column. Two envelopes read this path: the
        // publish package screen reads {status:"1", result:{rows,total}}, others {code, data:{list,total}};
        // the answer carries both.
        b.route("POST", "dataconfig/app/goods/queryGoodsInfoByPage", c -> {
            List<JsonElement> all = new ArrayList<>();
            for (JsonElement g : SEED.getAsJsonArray("goods")) {
                JsonObject o = g.getAsJsonObject();
                if (c.json.has("goodsType") && c.json.get("goodsType").getAsInt() != o.get("goodsType").getAsInt()) continue;
                if (c.json.has("status") && c.json.get("status").getAsInt() != o.get("status").getAsInt()) continue;
                all.add(o);
            }
            String column = c.param("orderByColumn");
            if (column != null && SEED.getAsJsonArray("goods").get(0).getAsJsonObject().has(column)) {
                Comparator<JsonElement> by = Comparator.comparingDouble(e -> e.getAsJsonObject().get(column).getAsDouble());
                all.sort("desc".equals(c.param("isAsc")) ? by.reversed() : by);
            }
            int size = Math.max(1, c.intParam("pageSize", 10)), from = (Math.max(1, c.intParam("pageNum", 1)) - 1) * size;
            JsonArray rows = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) rows.add(all.get(i));
            JsonObject page = new JsonObject();
            page.add("rows", rows);
            page.add("list", rows);
            page.addProperty("total", all.size());
            JsonObject o = new JsonObject();
            o.addProperty("code", Backend.OK);
            o.addProperty("message", "成功");
            o.add("data", page);
            o.addProperty("status", "1");
            o.add("result", page);
            return new Backend.Raw(o.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        });
        kind(b, ManageApi.SEEK, "seekRentId", "seekrent/app/seekRent/insertSeekRnet",
                "seekrent/app/seekRent/updateSeekRnet", "seekrent/app/seekRent/seekDetial", "seekType", 1, 3);
        kind(b, ManageApi.BRAND, "brandId", "brandchain/app/joinBrand/saveJoinBrand",
                "brandchain/app/joinBrand/updateJoinBrand", "brandchain/app/joinBrand/brandDetial", null, 0, 0);
        kind(b, ManageApi.BUSINESS, "businessId", "business/app/business/insertBusiness",
                "business/app/business/updateBusiness", "business/app/business/businessDetial", "cooperationType", 1, 3);
    }

    /** A goods of the catalogue by its id, or null. */
    static JsonObject goods(String goodsId) {
        for (JsonElement g : SEED.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) return g.getAsJsonObject();
        }
        return null;
    }

    /** Create, update and detail of one family; typeField (when given) must lie in [min, max]. */
    private static void kind(Backend b, String family, String idName, String create, String update, String detail,
                             String typeField, int min, int max) {
        b.route("POST", create, c -> {
            Store.Account a = c.account();
            JsonObject fields = check(b.store(), family, c.json, typeField, min, max);
            fields.remove("id");
            if (!family.equals(ManageApi.SEEK)) PublishApi.useFreePublish(a);
            JsonObject o = ManageApi.publish(a.userId, family, fields);
            JsonObject r = new JsonObject();
            r.add(idName, o.get("id"));
            return r;
        });
        b.route("POST", update, c -> {
            Store.Account a = c.account();
            JsonObject fields = check(b.store(), family, c.json, typeField, min, max);
            JsonObject o = mine(a, family, fields.has("id") ? fields.get("id").getAsString() : null);
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("userId")) o.add(e.getKey(), e.getValue());
            }
            JsonObject r = new JsonObject();
            r.add(idName, o.get("id"));
            return r;
        });
        b.route("POST", detail, c -> mine(c.account(), family, c.param(idName)));
    }

    /** The posted fields, checked; a rent seek's or cooperation's chosen config ids are answered back named. */
    private static JsonObject check(Store s, String family, JsonObject body, String typeField, int min, int max) {
        JsonObject fields = body == null ? new JsonObject() : body.deepCopy();
        if (!fields.has("title") && !fields.has("brandName") || fields.has("title") && fields.get("title").getAsString().trim().isEmpty()) {
            throw new Backend.Answer(500, "请输入标题");
        }
        if (typeField != null) {
            int t = fields.has(typeField) ? fields.get(typeField).getAsInt() : -1;
            if (t < min || t > max) throw new Backend.Answer(500, "类型不正确");
        }
        if (family.equals(ManageApi.SEEK) || family.equals(ManageApi.BUSINESS)) PublishApi.name(s, fields, "labels");
        return fields;
    }

    /** The caller's own listing of the family, or the error answer the app shows. */
    private static JsonObject mine(Store.Account a, String family, String id) {
        JsonObject o = id == null ? null : ManageApi.listing(id);
        if (o == null || !family.equals(o.get("family").getAsString()) || !a.userId.equals(o.get("userId").getAsString())) {
            throw new Backend.Answer(500, "信息不存在");
        }
        return o;
    }

    private static JsonObject read() {
        Path p = Paths.get(System.getProperty("backend.data", "stubs/server/data"));
        if (!p.isAbsolute() && !Files.isDirectory(p)) p = Paths.get(System.getProperty("user.dir")).resolve(p);
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(p.resolve("publish.json")), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed file publish.json", e);
        }
    }
}
