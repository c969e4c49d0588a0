/*
 * Backend stand-in: listing management — the listings a user has published (shops, malls, offices, rent seeks,
 * franchise brands, cooperation posts), their counts, the owner's paged lists with filters, on/off shelf,
 * delete to the recycle bin, restore, delete for good (one or in batches). This is the one list of listings: the
 * browse side (BrowseApi) searches and shows the shops, malls and offices on shelf in it.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ManageApi {
    private ManageApi() {
    }

    /** Families of listings, each with its own paths and id parameter. */
    public static final String STORE = "store", SEEK = "seek", BRAND = "brand", BUSINESS = "business";

    /** Status codes the app uses: 5 on shelf, 4 off shelf, 0 waiting for review, 9 in the recycle bin. */
    static final int ON = 5, OFF = 4, REVIEW = 0, BIN = 9;

    private static final Map<String, JsonObject> LISTINGS = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(7_000);

    /**
     * Stores a listing the user published (as the publish flow would): family STORE with infoType 1 shop,
     * 2 mall, 3 office; SEEK with seekType; BRAND; BUSINESS with cooperationType. Published listings are
     * reviewed and on shelf unless the fields say otherwise. Returns the stored listing.
     */
    public static JsonObject publish(String userId, String family, JsonObject fields) {
        JsonObject o = fields.deepCopy();
        String id = String.valueOf(IDS.incrementAndGet());
        o.addProperty("id", id);
        o.addProperty("userId", userId);
        o.addProperty("family", family);
        if (!o.has("status")) o.addProperty("status", ON);
        if (!o.has("auditStatus")) o.addProperty("auditStatus", 2);
        if (!o.has("adType")) o.addProperty("adType", 0);
        o.addProperty("createdTime", System.currentTimeMillis() + IDS.get());
        if (!o.has("configLabelList")) o.add("configLabelList", new JsonArray());
        if (!o.has("storeMediaModelList")) o.add("storeMediaModelList", new JsonArray());
        LISTINGS.put(id, o);
        return o;
    }

    /** Promotion kinds as the status answer names them, with the adType each gives the listing. */
    static final String[] TAGS = {"tagRecommend", "tagChoose", "tagHot"};
    private static final int[] TAG_AD_TYPES = {2, 3, 4};

    /**
     * Records a promotion bought for a listing (as the pay flow would once paid): kind 1 recommend, 2 top,
     * 3 hot, for an area and a number of days. The listing then carries that promotion's adType.
     */
    public static void promote(String id, int kind, String areaCode, String areaName, int days) {
        JsonObject o = LISTINGS.get(id);
        JsonObject bought = new JsonObject();
        bought.addProperty("endTime", System.currentTimeMillis() + days * 86_400_000L);
        bought.addProperty("areaCode", areaCode);
        bought.addProperty("areaName", areaName);
        bought.addProperty("buyDays", days);
        if (!o.has(TAGS[kind - 1])) o.add(TAGS[kind - 1], new JsonArray());
        o.getAsJsonArray(TAGS[kind - 1]).add(bought);
        o.addProperty("adType", TAG_AD_TYPES[kind - 1]);
    }

    /** The stored listing, or null once deleted for good. */
    public static JsonObject listing(String id) {
        return LISTINGS.get(id);
    }

    /** Every stored listing of every user, oldest first: the one list the publish and browse sides read. */
    static List<JsonObject> all() {
        List<JsonObject> out = new ArrayList<>(LISTINGS.values());
        out.sort((x, y) -> Long.compare(x.get("id").getAsLong(), y.get("id").getAsLong()));
        return out;
    }

    /** The end times (ms) of the listing's promotions of one kind (a TAGS name) still running. */
    static List<Long> running(JsonObject o, String tag) {
        List<Long> out = new ArrayList<>();
        if (o.has(tag)) for (JsonElement e : o.getAsJsonArray(tag)) {
            long end = e.getAsJsonObject().get("endTime").getAsLong();
            if (end > System.currentTimeMillis()) out.add(end);
        }
        return out;
    }

    static void register(Backend b) {
        b.route("POST", "statistics/app/statistics/countAll", c -> {
            Store.Account a = c.account();
            JsonObject o = new JsonObject();
            o.addProperty("countStore", count(a.userId, STORE, "infoType", 1));
            o.addProperty("countShop", count(a.userId, STORE, "infoType", 2));
            o.addProperty("countOffice", count(a.userId, STORE, "infoType", 3));
            o.addProperty("countSeekRent", count(a.userId, SEEK, null, 0));
            o.addProperty("countBrand", count(a.userId, BRAND, null, 0));
            o.addProperty("countBusiness", count(a.userId, BUSINESS, null, 0));
            return o;
        });
        // A listing's detail: its owner sees it in any state, others only when reviewed and on shelf.
        b.route("POST", "storeoffice/app/store/storeDetail", c -> {
            JsonObject o = c.param("storeId") == null ? null : LISTINGS.get(c.param("storeId"));
            boolean mine = o != null && c.account().userId.equals(Backend.str(o, "userId"));
            if (o == null || !STORE.equals(Backend.str(o, "family"))
                    || !mine && (o.get("status").getAsInt() != ON || o.get("auditStatus").getAsInt() != 2)) {
                throw new Backend.Answer(500, "信息不存在");
            }
            return o;
        });
        // The promotions running for a listing (bought through the pay flow, recorded by promote).
        b.route("GET", "paybuy/app/ad/queryInfoAdStatus", c -> {
            JsonObject o = c.param("infoId") == null ? null : LISTINGS.get(c.param("infoId"));
            if (o == null) throw new Backend.Answer(500, "信息不存在");
            JsonObject s = new JsonObject();
            s.addProperty("milleTimes", views(c.param("infoId"), false));
            s.addProperty("clickTimes", views(c.param("infoId"), true));
            long now = System.currentTimeMillis();
            for (String tag : TAGS) {
                // Running promotions only, each with the seconds it has left.
                JsonArray running = new JsonArray();
                if (o.has(tag)) for (JsonElement e : o.getAsJsonArray(tag)) {
                    JsonObject bought = e.getAsJsonObject();
                    long left = (bought.get("endTime").getAsLong() - now) / 1000;
                    if (left <= 0) continue;
                    JsonObject t = new JsonObject();
                    t.addProperty("limitTime", left);
                    t.add("areaCode", bought.get("areaCode"));
                    t.add("areaName", bought.get("areaName"));
                    t.add("buyDays", bought.get("buyDays"));
                    running.add(t);
                }
                s.add(tag, running);
            }
            return s;
        });
        b.route("POST", "storeoffice/app/store/agent/storePage", c -> list(c, STORE, "infoType"));
        b.route("POST", "seekrent/app/seekRent/agent/selectSeekRent", c -> list(c, SEEK, "seekType"));
        b.route("POST", "brandchain/app/brand/agent/selectJoinBrand", c -> list(c, BRAND, null));
        b.route("POST", "business/app/business/agent/businessList", c -> list(c, BUSINESS, "cooperationType"));

        actions(b, STORE, "storeId", "storeoffice/app/store/", "offShelf", "onShelf", "statusDel", "storeDel",
                "reductionStore", "statusDels", "batchReductionStore");
        actions(b, SEEK, "seekRentId", "seekrent/app/seekRent/", "offShelf", "onShelf", "statusDel", "delSeekRent",
                "reductionSeek", "delStatus", "batchReductionSeek");
        actions(b, BRAND, "brandId", "brandchain/app/joinBrand/", "offShelf", "onShelf", "statusdel", "delJoinBrand",
                "reductionJoin", "delStatus", "batchReductionJoin");
        actions(b, BUSINESS, "businessId", "business/app/business/", "offShelf", "onShelf", "statusDel", "businessdel",
                "reductionBussiness", "delStatus", "batchReductionBussiness");
    }

    private static void actions(Backend b, String family, String idName, String base, String off, String on,
                                String toBin, String del, String restore, String batchToBin, String batchRestore) {
        b.route("POST", base + off, c -> {
            JsonObject o = own(c, family, c.param(idName));
            if (o.get("status").getAsInt() != ON) throw new Backend.Answer(500, "该信息未上架");
            o.addProperty("status", OFF);
            return null;
        });
        b.route("POST", base + on, c -> {
            JsonObject o = own(c, family, c.param(idName));
            int status = o.get("status").getAsInt();
            if (status == ON || status == BIN) throw new Backend.Answer(500, "该信息不能上架");
            if (o.get("auditStatus").getAsInt() == 1) throw new Backend.Answer(500, "正在审核中，请耐心等待哦~");
            // Putting a listing back on shelf sends it to review again.
            o.addProperty("status", REVIEW);
            o.addProperty("auditStatus", 1);
            return null;
        });
        b.route("POST", base + toBin, c -> {
            toBin(own(c, family, c.param(idName)));
            return null;
        });
        b.route("POST", base + del, c -> {
            JsonObject o = own(c, family, c.param(idName));
            if (o.get("status").getAsInt() != BIN) throw new Backend.Answer(500, "请先移入回收站");
            LISTINGS.remove(o.get("id").getAsString());
            return null;
        });
        b.route("POST", base + restore, c -> {
            restore(own(c, family, c.param(idName)));
            return null;
        });
        b.route("POST", base + batchToBin, c -> {
            for (JsonObject o : owned(c, family, idName + "s")) toBin(o);
            return null;
        });
        b.route("POST", base + batchRestore, c -> {
            for (JsonObject o : owned(c, family, idName + "s")) restore(o);
            return null;
        });
    }

    private static void toBin(JsonObject o) {
        int status = o.get("status").getAsInt();
        if (status == BIN) return;
        o.addProperty("statusBeforeBin", status);
        o.addProperty("status", BIN);
    }

    private static void restore(JsonObject o) {
        if (o.get("status").getAsInt() != BIN) throw new Backend.Answer(500, "该信息不在回收站");
        o.addProperty("status", o.has("statusBeforeBin") ? o.get("statusBeforeBin").getAsInt() : OFF);
        o.remove("statusBeforeBin");
    }

    /** The signed-in user's listing of the family with the given id, or the app's error answer. */
    private static JsonObject own(Backend.Call c, String family, String id) {
        Store.Account a = c.account();
        JsonObject o = id == null ? null : LISTINGS.get(id);
        if (o == null || !family.equals(Backend.str(o, "family")) || !a.userId.equals(Backend.str(o, "userId"))) {
            throw new Backend.Answer(500, "信息不存在");
        }
        return o;
    }

    /** The listings named by the id array in the JSON body; none chosen is an error. */
    private static List<JsonObject> owned(Backend.Call c, String family, String idsName) {
        JsonElement ids = c.json.get(idsName);
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new Backend.Answer(500, "请至少选择一条数据");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) out.add(own(c, family, id.getAsString()));
        return out;
    }

    private static int count(String userId, String family, String kind, int value) {
        int n = 0;
        for (JsonObject o : LISTINGS.values()) {
            if (userId.equals(Backend.str(o, "userId")) && family.equals(Backend.str(o, "family"))
                    && o.get("status").getAsInt() != BIN
                    && (kind == null || String.valueOf(value).equals(Backend.str(o, kind)))) n++;
        }
        return n;
    }

    /**
     * The owner's listings of a family, newest first, filtered by kind, adType (several codes run together, as
     * 234 for every promotion, match any of them) and status (no status: all but the bin).
     */
    private static JsonObject list(Backend.Call c, String family, String kindName) {
        Store.Account a = c.account();
        String kind = kindName == null ? null : c.param(kindName);
        String adType = c.param("adType");
        int status = c.intParam("status", -1);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : LISTINGS.values()) {
            if (!a.userId.equals(Backend.str(o, "userId")) || !family.equals(Backend.str(o, "family"))) continue;
            if (kind != null && !kind.equals(Backend.str(o, kindName))) continue;
            if (adType != null && !adType.contains(Backend.str(o, "adType"))) continue;
            int s = o.get("status").getAsInt();
            if (status == -1 ? s == BIN : s != status) continue;
            all.add(figures(o));
        }
        all.sort((x, y) -> Long.compare(y.get("createdTime").getAsLong(), x.get("createdTime").getAsLong()));
        return Backend.page(all, c.intParam("pageNum", 1), c.intParam("pageSize", 20));
    }

    /** The times the search service showed the listing (click false) or opened its detail (click true). */
    private static long views(String id, boolean click) {
        return BrowseApi.events.stream().filter(e -> e.articleId.equals(id) && e.click == click).count();
    }

    /** The listing as its owner's list answers it: with its shows, clicks and promotion payments since published. */
    private static JsonObject figures(JsonObject stored) {
        JsonObject o = stored.deepCopy();
        String id = o.get("id").getAsString();
        o.addProperty("countShow", views(id, false));
        o.addProperty("countClick", views(id, true));
        long spent = 0;
        for (JsonObject x : MoneyApi.wallet(Backend.str(o, "userId")).consumes) {
            if (id.equals(Backend.str(x, "infoId"))) spent += x.get("buyPrice").getAsLong();
        }
        o.addProperty("countConsume", spent);
        return o;
    }

}
