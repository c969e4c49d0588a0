/*
 * Backend stand-in: the config lists and the region lists, from the seed files.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class DataConfigApi {
    private DataConfigApi() {
    }

    static void register(Backend b) {
        Store s = b.store();
        b.route("POST", "dataconfig/app/cfg/cfgList", c -> s.configs);
        b.route("GET", "dataconfig/app/city/getProvinceList", c -> cities(s.children(s.provinces), 0, 1));
        b.route("GET", "dataconfig/app/city/getCityListById", c -> below(s, c, "cities", 2));
        b.route("GET", "dataconfig/app/city/getCountyListById", c -> below(s, c, "counties", 3));
        b.route("GET", "dataconfig/app/city/getStreetListById", c -> below(s, c, "streets", 4));
        b.route("GET", "dataconfig/app/city/getOpenCityList", c -> {
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject p : s.children(s.provinces)) {
                for (JsonObject city : s.children(p.getAsJsonArray("cities"))) {
                    if (city.get("open").getAsBoolean()) {
                        JsonObject o = city(city, p.get("id").getAsLong(), 2);
                        o.addProperty("lat", city.get("lat").getAsDouble());
                        o.addProperty("lng", city.get("lng").getAsDouble());
                        open.add(o);
                    }
                }
            }
            return open;
        });
        b.route("GET", "dataconfig/app/city/getOpenCityDetailByCityId", c -> {
            JsonObject city = s.region(c.intParam("cityId", -1));
            if (city == null || !city.has("counties")) throw new Backend.Answer(500, "城市未开通");
            JsonArray districts = new JsonArray();
            for (JsonObject d : s.children(city.getAsJsonArray("counties"))) {
                JsonObject district = address(d, city.get("id").getAsLong(), 3);
                JsonArray streets = new JsonArray();
                for (JsonObject st : s.children(d.getAsJsonArray("streets"))) {
                    streets.add(address(st, d.get("id").getAsLong(), 4));
                }
                district.add("address", streets);
                districts.add(district);
            }
            return districts;
        });
    }

    /** The sub-regions (of the given kind) of the region named by pid (or id). */
    private static List<JsonObject> below(Store s, Backend.Call c, String kind, int type) {
        String id = c.param("pid") != null ? c.param("pid") : c.param("id");
        JsonObject parent = id == null ? null : s.region(Long.parseLong(id));
        if (parent == null) throw new Backend.Answer(500, "地区不存在");
        return cities(s.children(parent.getAsJsonArray(kind)), parent.get("id").getAsLong(), type);
    }

    private static List<JsonObject> cities(List<JsonObject> regions, long pid, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : regions) out.add(city(r, pid, type));
        return out;
    }

    /** A region as the app's OpenedCity reads it. */
    private static JsonObject city(JsonObject r, long pid, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.get("id").getAsLong());
        o.addProperty("code", r.get("id").getAsString());
        o.addProperty("name", r.get("name").getAsString());
        o.addProperty("pid", pid);
        o.addProperty("type", type);
        return o;
    }

    /** A region as the app's AddressEntity reads it. */
    private static JsonObject address(JsonObject r, long pid, int level) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.get("id").getAsLong());
        o.addProperty("pid", pid);
        o.addProperty("name", r.get("name").getAsString());
        o.addProperty("level", level);
        if (r.has("lat")) {
            o.addProperty("lat", r.get("lat").getAsDouble());
            o.addProperty("lng", r.get("lng").getAsDouble());
        }
        return o;
    }
}
