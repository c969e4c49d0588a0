/*
 * Backend stand-in: publishing a shop, office or mall (storeoffice saveStore / updateStore). A new listing goes to
 * ManageApi (the one list of listings that the management, detail and browse screens read); an edit replaces the posted
 * fields of the user's own listing. The label, hardware-matching and industry ids are answered back with their
 * names from the config seed, as the detail screens read them (the other kinds that carry them do the same). A new mall
 * uses one of the account's free publishes, and is refused when none is left.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class PublishApi {
    private PublishApi() {
    }

    /** Fields the server owns: an edit never overwrites them. */
    private static final String[] OWN = {"id", "userId", "family", "status", "auditStatus", "adType", "createdTime"};

    static void register(Backend b) {
        Store s = b.store();
        b.route("POST", "storeoffice/app/store/saveStore", c -> {
            Store.Account a = c.account();
            JsonObject fields = fields(s, c.json);
            if (fields.get("infoType").getAsInt() == 2) useFreePublish(a);
            return answer(ManageApi.publish(a.userId, ManageApi.STORE, fields));
        });
        b.route("POST", "storeoffice/app/store/updateStore", c -> {
            Store.Account a = c.account();
            String id = c.param("id");
            JsonObject o = id == null ? null : ManageApi.listing(id);
            if (o == null || !ManageApi.STORE.equals(Backend.str(o, "family")) || !a.userId.equals(Backend.str(o, "userId"))) {
                throw new Backend.Answer(500, "信息不存在");
            }
            JsonObject posted = fields(s, c.json);
            for (String k : OWN) posted.remove(k);
            for (Map.Entry<String, JsonElement> e : posted.entrySet()) o.add(e.getKey(), e.getValue());
            return answer(o);
        });
    }

    /** The posted listing, checked as the app's forms check it, with the named config lists added. */
    private static JsonObject fields(Store s, JsonObject posted) {
        int infoType = posted.has("infoType") ? posted.get("infoType").getAsInt() : 0;
        if (infoType < 1 || infoType > 3) throw new Backend.Answer(500, "信息类型错误");
        if (Backend.str(posted, "title") == null || Backend.str(posted, "title").isBlank()) throw new Backend.Answer(500, "请填写标题");
        JsonObject o = posted.deepCopy();
        name(s, o, "labelIds");
        return o;
    }

    /**
     * Adds the named config lists for the chosen label (in the field given), hardware-matching and industry ids.
     * The detail answers the chosen items in the named lists only (the edit screens add their ids back).
     */
    static void name(Store s, JsonObject o, String labels) {
        o.add("configLabelList", named(s, o.get(labels), "name"));
        o.add("hardwareMatchList", named(s, o.get("hardwareMatchIds"), "name"));
        o.add("suitableSperationList", named(s, o.get("suitables"), "suitableOperation"));
        for (String k : new String[]{labels, "hardwareMatchIds", "suitables"}) o.add(k, new JsonArray());
    }

    /**
     * A new publish of a kind whose create screen checks the free publishes (mall, brand, cooperation) uses one;
     * with none left it is refused.
     */
    static synchronized void useFreePublish(Store.Account a) {
        if (a.freePublishNum <= 0) throw new Backend.Answer(500, "免费发布次数已用完，请购买发布套餐");
        a.freePublishNum--;
    }

    /** {id, name} items for the given config ids (names from the config seed). */
    private static JsonArray named(Store s, JsonElement ids, String nameKey) {
        JsonArray out = new JsonArray();
        if (ids == null || !ids.isJsonArray()) return out;
        for (JsonElement e : ids.getAsJsonArray()) {
            long id = e.getAsLong();
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty(nameKey, configName(s, id));
            out.add(item);
        }
        return out;
    }

    static String configName(Store s, long id) {
        for (JsonElement g : s.configs) {
            JsonArray data = g.getAsJsonObject().getAsJsonArray("cfgData");
            if (data == null) continue;
            for (JsonElement d : data) {
                JsonObject x = d.getAsJsonObject();
                if (x.get("id").getAsLong() == id) return Backend.str(x, "name");
            }
        }
        return "";
    }

    private static JsonObject answer(JsonObject o) {
        JsonObject r = new JsonObject();
        r.addProperty("storeId", o.get("id").getAsString());
        return r;
    }
}
