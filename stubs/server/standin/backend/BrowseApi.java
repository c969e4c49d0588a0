/*
 * Backend stand-in for the browse side of the app: the listing search service (malls, shops and
 * offices on shelf in ManageApi's one list of listings, answered in the search service's shape:
 * filters, paging, nearby, hot ranking, detail with view counting), the agent profile, the malls'
 * store managers and their news, customer reports (enrolments) to a mall, the mini-program QR code
 * service, the banners, and the promotion statistics of an agent or of an agent's company
 * (impressions and detail views of their listings, counted by the search service above with the
 * platform they came from; promotion payments, listings, promotions, complaints, packages, team figures,
 * sign-ins and chats).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;

public final class BrowseApi {
    private BrowseApi() {
    }

    /** Store managers (advisers) of the malls. */
    public static final List<JsonObject> managers = new CopyOnWriteArrayList<>();
    /** News posted by store managers, newest last. */
    public static final List<JsonObject> news = new CopyOnWriteArrayList<>();
    /** Customer reports (enrolments) to malls. */
    public static final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    /** QR codes made for the mini-program: scene and page. */
    public static final List<JsonObject> qrCodes = new CopyOnWriteArrayList<>();
    /** Banners by position. */
    public static final List<JsonObject> banners = new CopyOnWriteArrayList<>();
    /** Promotion events: a listing shown in a search (show) or its detail opened (click). */
    static final List<Event> events = new CopyOnWriteArrayList<>();
    private static Store store;

    private static final AtomicInteger ids = new AtomicInteger(1000);

    static final class Event {
        final String articleId;
        final String ownerId;
        final int infoType;
        final boolean click;
        /** 1 computer (a browser: the web site), 2 app (any other client). */
        final int platform;
        final LocalDateTime at = LocalDateTime.now();

        Event(JsonObject a, boolean click, Backend.Call c) {
            articleId = str(a, "id");
            ownerId = str(a, "userId");
            infoType = a.get("infoType").getAsInt();
            this.click = click;
            platform = c.headers.getOrDefault("user-agent", "").startsWith("Mozilla") ? 1 : 2;
        }
    }

    /** The shops, malls and offices on shelf (infoType 1 shop, 2 mall, 3 office), oldest first. */
    private static List<JsonObject> onShelf() {
        return filter(ManageApi.all(), o -> ManageApi.STORE.equals(str(o, "family"))
                && o.get("status").getAsInt() == ManageApi.ON && o.get("auditStatus").getAsInt() == 2);
    }

    /**
     * A stored listing as the search service answers it: the named config lists as {id, value}
     * items, the media as urls, [longitude, latitude] as location, the owner's card, the running
     * promotions as tags and the times as text. The detail also names the store type.
     */
    static JsonObject view(JsonObject stored, boolean detail) {
        JsonObject a = stored.deepCopy();
        a.add("urls", a.has("storeMediaModelList") ? a.get("storeMediaModelList") : new JsonArray());
        a.add("labels", valued(a.get("configLabelList"), "name"));
        a.add("hardwareMatchs", valued(a.get("hardwareMatchList"), "name"));
        a.add("suitables", valued(a.get("suitableSperationList"), "suitableOperation"));
        if (a.has("longitude") && a.has("latitude")) {
            JsonArray loc = new JsonArray();
            loc.add(a.get("longitude"));
            loc.add(a.get("latitude"));
            a.add("location", loc);
        }
        if (a.has("propertyInfoModel")) a.add("propertyInfo", a.get("propertyInfoModel"));
        String created = Backend.time(a.get("createdTime").getAsLong());
        a.addProperty("createdTime", created);
        a.addProperty("syncDate", created);
        JsonObject tags = new JsonObject();
        for (String tag : ManageApi.TAGS) tags.addProperty(tag, ManageApi.running(stored, tag).isEmpty() ? 0 : 1);
        a.add("tagInfo", tags);
        Store.Account owner = store.accountById(str(a, "userId"));
        JsonObject user = new JsonObject();
        user.addProperty("userId", str(a, "userId"));
        if (owner != null) {
            user.addProperty("nickName", owner.userName);
            user.addProperty("mobile", owner.mobile);
            user.addProperty("avatar", owner.avatar);
        }
        user.addProperty("userType", 1);
        a.add("userInfo", user);
        if (detail && a.has("storeType")) {
            JsonObject type = new JsonObject();
            type.addProperty("id", a.get("storeType").getAsLong());
            type.addProperty("value", PublishApi.configName(store, a.get("storeType").getAsLong()));
            a.add("storeType", type);
        }
        if (detail && a.get("infoType").getAsInt() != 3) a.add("barChart", industries(str(stored, "streetId")));
        return a;
    }

    /** 业态分布: for each industry, how many shops on shelf in the street name it among theirs, most named first. */
    private static JsonArray industries(String streetId) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject shop : onShelf()) {
            if (streetId.isEmpty() || shop.get("infoType").getAsInt() != 1 || !streetId.equals(str(shop, "streetId"))) continue;
            if (shop.has("suitableSperationList")) for (JsonElement e : shop.getAsJsonArray("suitableSperationList")) {
                counts.merge(str(e.getAsJsonObject(), "suitableOperation"), 1, Integer::sum);
            }
        }
        JsonArray out = new JsonArray();
        counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).forEach(x -> {
            JsonObject bar = new JsonObject();
            bar.addProperty("name", x.getKey());
            bar.addProperty("value", String.valueOf(x.getValue()));
            out.add(bar);
        });
        return out;
    }

    /** Config items ({id, name-or-other}) as the {id, value} items the browse screens read. */
    private static JsonArray valued(JsonElement items, String nameKey) {
        JsonArray out = new JsonArray();
        if (items != null && items.isJsonArray()) for (JsonElement e : items.getAsJsonArray()) {
            JsonObject v = new JsonObject();
            v.add("id", e.getAsJsonObject().get("id"));
            v.addProperty("value", str(e.getAsJsonObject(), nameKey));
            out.add(v);
        }
        return out;
    }

    /** Makes the account the store manager of the mall. */
    public static JsonObject addManager(String storeId, Store.Account account) {
        JsonObject m = new JsonObject();
        m.addProperty("spotId", ids.incrementAndGet());
        m.addProperty("storeId", storeId);
        m.addProperty("userId", account.userId);
        m.addProperty("spotName", account.userName);
        m.addProperty("spotTel", account.mobile);
        m.addProperty("spotAvatar", account.avatar);
        m.addProperty("status", 1);
        m.addProperty("addTime", Backend.time(System.currentTimeMillis()));
        managers.add(m);
        return m;
    }

    /** A store manager's news about the mall, as the publish-news endpoint would store it. */
    public static JsonObject addNews(JsonObject manager, String title, String content) {
        JsonObject n = new JsonObject();
        int id = ids.incrementAndGet();
        n.addProperty("spotNewsId", id);
        n.addProperty("adviserNewsId", id);
        n.addProperty("newsType", 3);
        n.addProperty("storeId", str(manager, "storeId"));
        n.addProperty("spotUserId", str(manager, "userId"));
        n.addProperty("spotName", str(manager, "spotName"));
        n.addProperty("spotTel", str(manager, "spotTel"));
        n.addProperty("spotAvatar", str(manager, "spotAvatar"));
        n.addProperty("spotId", manager.get("spotId").getAsInt());
        n.addProperty("title", title);
        n.addProperty("content", content);
        String now = Backend.time(System.currentTimeMillis());
        n.addProperty("addTime", now);
        n.addProperty("updateTime", now);
        n.add("urls", new JsonArray());
        news.add(n);
        return n;
    }

    static void register(Backend b) {
        store = b.store();
        b.route("POST", "es/app/es/searchArticlesByParam", c -> page(c, search(c, true)));
        b.route("POST", "es/app/es/queryHotSearchList", c -> {
            List<JsonObject> found = search(c, false);
            Map<String, Long> clicks = new LinkedHashMap<>();
            for (Event e : events) if (e.click) clicks.merge(e.articleId, 1L, Long::sum);
            found.sort(Comparator.comparingLong((JsonObject a) -> clicks.getOrDefault(str(a, "id"), 0L)).reversed());
            return page(c, found);
        });
        b.route("POST", "es/app/es/searchArticlesById", c -> {
            String id = c.param("id");
            int infoType = c.intParam("infoType", -1);
            for (JsonObject a : onShelf()) {
                if (str(a, "id").equals(id) && (infoType < 0 || a.get("infoType").getAsInt() == infoType)) {
                    if (c.param("cntType") != null) events.add(new Event(a, true, c));
                    return view(a, true);
                }
            }
            throw new Backend.Answer(500, "该房源不存在或已下架");
        });

        b.route("POST", "takelook/app/takelook/querySpotManagerForPage", c -> page(c, filter(managers,
                m -> matches(c.param("storeId"), str(m, "storeId")) && matches(c.param("status"), str(m, "status")))));
        b.route("POST", "takelook/app/spot/querySpotNewsByPage", c -> {
            List<JsonObject> found = filter(news, n -> matches(c.param("storeId"), str(n, "storeId")));
            Collections.reverse(found);
            return page(c, found);
        });
        b.route("POST", "takelook/app/adviser/queryAdviserNewsByPage", c -> {
            String userId = c.param("userId") != null ? c.param("userId") : c.account().userId;
            List<JsonObject> found = filter(news, n -> userId.equals(str(n, "spotUserId")) && matches(c.param("storeId"), str(n, "storeId")));
            Collections.reverse(found);
            return page(c, found);
        });
        b.route("POST", "takelook/app/adviser/deleteAdviserNewsById", c -> {
            String userId = c.account().userId;
            String id = c.param("adviserNewsId") != null ? c.param("adviserNewsId") : c.param("id");
            for (JsonObject n : news) {
                if (str(n, "adviserNewsId").equals(id)) {
                    if (!userId.equals(str(n, "spotUserId"))) throw new Backend.Answer(500, "只能删除自己的动态");
                    news.remove(n);
                    return null;
                }
            }
            throw new Backend.Answer(500, "动态不存在");
        });

        b.route("POST", "usercenter/user/queryUserShopInfo", c -> {
            Store.Account agent = b.store().accountById(c.param("userId"));
            if (agent == null) throw new Backend.Answer(500, "用户不存在");
            List<JsonObject> listed = filter(onShelf(), a -> agent.userId.equals(str(a, "userId")));
            JsonObject o = new JsonObject();
            o.addProperty("userId", agent.userId);
            o.addProperty("nickName", agent.userName);
            o.addProperty("mobile", agent.mobile);
            o.addProperty("avatar", agent.avatar);
            o.addProperty("companyName", GroupApi.companyName(agent.userId));
            o.addProperty("infoNum", listed.size());
            o.addProperty("complaintNum", MessagesApi.complaintsAgainst(agent.userId));
            o.addProperty("openDate", str(view(listed.get(0), false), "createdTime").substring(0, 10));
            return o;
        });

        b.route("POST", "takelook/app/takelook/enroll", c -> {
            Store.Account account = c.account();
            String storeId = c.param("storeId");
            JsonObject mall = null;
            for (JsonObject a : onShelf()) if (str(a, "id").equals(storeId) && a.get("infoType").getAsInt() == 2) mall = a;
            if (mall == null) throw new Backend.Answer(500, "商场不存在");
            String name = c.param("clientName");
            String tel = c.param("clientTelno");
            if (name == null || name.trim().isEmpty()) throw new Backend.Answer(500, "请输入客户姓名");
            if (tel == null || !tel.matches("1\\d{10}")) throw new Backend.Answer(500, "请输入正确的手机号码");
            for (JsonObject r : reports) {
                if (storeId.equals(str(r, "storeId")) && tel.equals(str(r, "clientTelno"))) throw new Backend.Answer(500, "该客户已被报备");
            }
            JsonObject r = new JsonObject();
            r.addProperty("takeLookId", ids.incrementAndGet());
            r.addProperty("storeId", storeId);
            r.addProperty("storeName", str(mall, "title"));
            r.addProperty("clientName", name.trim());
            r.addProperty("clientTelno", tel);
            r.addProperty("reportContent", c.param("reportContent"));
            r.addProperty("spotId", c.param("spotId"));
            r.addProperty("spotUserId", c.param("spotUserId"));
            r.addProperty("userId", account.userId);
            r.addProperty("status", 0);
            r.addProperty("addTime", Backend.time(System.currentTimeMillis()));
            reports.add(r);
            // The report goes into the consultant and store-manager pipeline.
            Store.Account spot = b.store().accountById(c.param("spotUserId"));
            if (spot != null) ConsultantApi.enrol(account, spot, storeId, str(mall, "title"), name.trim(), tel, c.param("reportContent"));
            return null;
        });

        b.route("POST", "third/app/mini/getQRCodeByParam", c -> {
            String scene = c.param("scene");
            String page = c.param("page");
            if (scene == null || scene.isEmpty() || page == null) throw new Backend.Answer(500, "参数错误");
            JsonObject q = new JsonObject();
            q.addProperty("scene", scene);
            q.addProperty("page", page);
            qrCodes.add(q);
            return b.baseUrl() + "third/app/mini/qrImage?scene=" + scene;
        });
        // The code of the scene's latest request, as a QR code PNG of its page with the scene.
        b.route("GET", "third/app/mini/qrImage", c -> {
            JsonObject q = null;
            for (JsonObject x : qrCodes) if (x.get("scene").getAsString().equals(c.param("scene"))) q = x;
            if (q == null) throw new Backend.Answer(404, "二维码不存在");
            return new Backend.Raw(Backend.qrPng(str(q, "page") + "?scene=" + str(q, "scene"), 280), "image/png");
        });

        b.route("POST", "dataconfig/app/banner/queryBannerInfoByPage", c -> page(c, filter(banners,
                x -> matches(c.param("positionType"), str(x, "positionType")))));

        // The promotion figures of the agent (user) or of the agent's company (group): impressions
        // and detail views of their listings of the kind, period and platform asked for, and what
        // they spent on promoting them; for an agent also the listings published and the chats saved in the period.
        for (String who : new String[]{"user/cntUserAllDataByParam", "group/cntGroupAllDataByParam"}) b.route("POST", "statistics/app/" + who, c -> {
            List<Event> found = events(c);
            JsonObject o = new JsonObject();
            o.addProperty("showTimes", String.valueOf(found.stream().filter(e -> !e.click).count()));
            o.addProperty("clickTimes", String.valueOf(found.stream().filter(e -> e.click).count()));
            o.addProperty("consumption", String.valueOf(payments(c).stream().mapToLong(x -> x.get("buyPrice").getAsLong()).sum()));
            if (c.path.contains("/user/")) {
                Set<String> users = owners(c);
                LocalDate[] period = period(c.intParam("timeIndex", 1));
                o.addProperty("publishCnt", String.valueOf(ManageApi.all().stream()
                        .filter(a -> users.contains(str(a, "userId")) && within(a.get("createdTime").getAsLong(), period)).count()));
                o.addProperty("chatCnt", String.valueOf(chats(users, period)));
            }
            return o;
        });
        for (String who : new String[]{"user/queryUserTypeDataByParam", "group/queryGroupTypeDataByParam"}) b.route("POST", "statistics/app/" + who, c -> {
            int type = c.intParam("type", 1);
            int timeIndex = c.intParam("timeIndex", 1);
            boolean byHour = timeIndex <= 2;
            LocalDate[] period = period(timeIndex);
            Map<String, Integer> points = new LinkedHashMap<>();
            if (byHour) {
                for (int h = 0; h < 24; h++) points.put(String.format("%02d", h), 0);
            } else {
                for (LocalDate d = period[0]; d.isBefore(period[1]); d = d.plusDays(1)) points.put(d.toString().substring(5), 0);
            }
            Function<LocalDateTime, String> key = at -> byHour ? String.format("%02d", at.getHour()) : at.toLocalDate().toString().substring(5);
            for (Event e : events(c)) {
                if (type == 1 || e.click != (type == 3)) continue;
                points.merge(key.apply(e.at), 1, Integer::sum);
            }
            // The 消费 line: what was paid for promotions, in yuan.
            if (type == 1) for (JsonObject x : payments(c)) {
                points.merge(key.apply(Backend.at(x.get("payDate").getAsLong())), x.get("buyPrice").getAsInt(), Integer::sum);
            }
            JsonArray list = new JsonArray();
            points.forEach((k, v) -> {
                JsonObject p = new JsonObject();
                p.addProperty("Hour", k);
                p.addProperty("count", String.valueOf(v));
                list.add(p);
            });
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.add("count", new JsonArray());
            return o;
        });
        for (String who : new String[]{"agent/getOtherData", "group/getOtherData"}) b.route("POST", "statistics/app/" + who, c -> {
            Set<String> users = owners(c);
            List<JsonObject> held = filter(ManageApi.all(), a -> users.contains(str(a, "userId")) && a.get("status").getAsInt() != ManageApi.BIN);
            // Packages and promotions in use, and those of them that end within 7 days.
            long now = System.currentTimeMillis();
            List<Long> ends = new ArrayList<>();
            for (String u : users) {
                for (JsonObject p : MoneyApi.wallet(u).suits) {
                    if (p.get("startMillis").getAsLong() <= now && p.get("endMillis").getAsLong() > now) ends.add(p.get("endMillis").getAsLong());
                }
            }
            int promoted = 0;
            for (JsonObject a : held) {
                int before = ends.size();
                for (String tag : ManageApi.TAGS) ends.addAll(ManageApi.running(a, tag));
                if (ends.size() > before) promoted++;
            }
            int complaints = 0;
            for (String u : users) complaints += MessagesApi.complaintsAgainst(u);
            JsonObject o = new JsonObject();
            o.addProperty("house", String.valueOf(held.size()));
            o.addProperty("advertisement", String.valueOf(promoted));
            o.addProperty("complaintInfo", String.valueOf(complaints));
            o.addProperty("port", String.valueOf(ends.size()));
            o.addProperty("expire", String.valueOf(ends.stream().filter(end -> end <= now + 7 * 86_400_000L).count()));
            // Sign-ins (recorded at the password and code logins) and the chats saved today.
            LocalDate[] today = period(1);
            o.addProperty("agentLoginToday", String.valueOf(users.stream().filter(u -> within(AccountApi.profile(u).lastLogin, today)).count()));
            o.addProperty("notLogin", String.valueOf(users.stream().filter(u -> AccountApi.profile(u).lastLogin < now - 7 * 86_400_000L).count()));
            o.addProperty("imChat", String.valueOf(chats(users, today)));
            if (c.path.contains("/group/")) {
                String company = GroupApi.groupOf(c, "groupId", c.account()).companyId;
                o.addProperty("groupType", String.valueOf(GroupApi.count(company, 2)));
                o.addProperty("groupDepartment", String.valueOf(GroupApi.count(company, 3)));
                o.addProperty("groupNumberPeople", String.valueOf(users.size()));
            } else {
                long last = AccountApi.profile(users.iterator().next()).lastLogin;
                if (last > 0) o.addProperty("lastLoginTime", Backend.time(last));
            }
            return o;
        });
    }

    /**
     * The signed-in agent (or the given user), or for a group call every member of the group's company. A caller
     * without a valid token gets the token-expired answer.
     */
    private static Set<String> owners(Backend.Call c) {
        Store.Account me = c.account();
        if (c.path.contains("/group/")) return GroupApi.members(GroupApi.groupOf(c, "groupId", me).companyId);
        return Set.of(c.param("userId") != null ? c.param("userId") : me.userId);
    }

    /** The promotion events of the owners' listings of the period, kind and platform asked for. */
    private static List<Event> events(Backend.Call c) {
        Set<String> users = owners(c);
        int infoType = c.intParam("infoType", -1);
        int platform = c.intParam("platformType", 0);
        LocalDate[] period = period(c.intParam("timeIndex", 1));
        List<Event> out = new ArrayList<>();
        for (Event e : events) {
            if (users.contains(e.ownerId) && (infoType < 0 || e.infoType == infoType) && (platform == 0 || e.platform == platform)
                    && within(e.at.toLocalDate(), period)) out.add(e);
        }
        return out;
    }

    /**
     * The owners' balance payments for promotions of listings of the kind (infoType) and period asked for, as the
     * wallets' consumptions record them.
     */
    private static List<JsonObject> payments(Backend.Call c) {
        int infoType = c.intParam("infoType", -1);
        LocalDate[] period = period(c.intParam("timeIndex", 1));
        List<JsonObject> out = new ArrayList<>();
        for (String userId : owners(c)) for (JsonObject x : MoneyApi.wallet(userId).consumes) {
            if (!x.has("infoId") || infoType >= 0 && x.get("infoType").getAsInt() != infoType) continue;
            if (within(x.get("payDate").getAsLong(), period)) out.add(x);
        }
        return out;
    }

    /** How many chat texts the users saved (saveImChatInfo) in the period. */
    private static long chats(Set<String> users, LocalDate[] period) {
        return users.stream().flatMap(u -> MessagesApi.chats(u).stream()).filter(x -> within(x.get("createTime").getAsLong(), period)).count();
    }

    private static boolean within(long millis, LocalDate[] period) {
        return within(Backend.at(millis).toLocalDate(), period);
    }

    private static boolean within(LocalDate day, LocalDate[] period) {
        return !day.isBefore(period[0]) && day.isBefore(period[1]);
    }

    /** 1 today, 2 yesterday, 3 this week, 4 last week, 5 this month, 6 last month: [from, to). */
    private static LocalDate[] period(int timeIndex) {
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        LocalDate week = today.with(DayOfWeek.MONDAY);
        LocalDate month = today.withDayOfMonth(1);
        switch (timeIndex) {
            case 2: return new LocalDate[]{today.minusDays(1), today};
            case 3: return new LocalDate[]{week, week.plusWeeks(1)};
            case 4: return new LocalDate[]{week.minusWeeks(1), week};
            case 5: return new LocalDate[]{month, month.plusMonths(1)};
            case 6: return new LocalDate[]{month.minusMonths(1), month};
            default: return new LocalDate[]{today, today.plusDays(1)};
        }
    }

    /** The listings matching the search's kind and filters, in the order asked for. */
    private static List<JsonObject> search(Backend.Call c, boolean countShows) {
        JsonObject nested = c.json.has("param") && c.json.get("param").isJsonObject() ? c.json.getAsJsonObject("param") : new JsonObject();
        Map<String, String> p = new LinkedHashMap<>();
        for (String k : new String[]{"infoType", "cityCode", "regionId", "streetId", "areaFrom", "areaTo", "priceFrom",
                "priceTo", "businessType", "keyword", "userId", "nearbyDistance", "orderByColumn", "isAsc"}) {
            String v = c.param(k);
            if (v == null && nested.has(k) && !nested.get(k).isJsonNull()) v = nested.get(k).getAsString();
            // Region "0" is the 不限 entry: no region.
            if (v != null && !v.isEmpty() && !v.equals("null") && !(k.equals("regionId") && v.equals("0"))) p.put(k, v);
        }
        double[] near = null;
        JsonElement nearby = c.json.get("nearby");
        if (nearby != null && nearby.isJsonArray() && nearby.getAsJsonArray().size() == 2) {
            near = new double[]{nearby.getAsJsonArray().get(0).getAsDouble(), nearby.getAsJsonArray().get(1).getAsDouble()};
        }
        double[] center = near;
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject a : onShelf()) views.add(view(a, false));
        List<JsonObject> found = filter(views, a -> {
            if (!matches(p.get("infoType"), str(a, "infoType")) || !matches(p.get("cityCode"), str(a, "cityCode"))
                    || !matches(p.get("regionId"), str(a, "regionId")) || !matches(p.get("streetId"), str(a, "streetId"))
                    || !matches(p.get("businessType"), str(a, "businessType")) || !matches(p.get("userId"), str(a, "userId"))) {
                return false;
            }
            double area = num(str(a, "area"));
            if (!inRange(area, p.get("areaFrom"), p.get("areaTo"))) return false;
            double rent = num(str(a, "rentMonth"));
            if (a.get("infoType").getAsInt() == 2 && area > 0) rent = rent / area;
            if (!inRange(rent, p.get("priceFrom"), p.get("priceTo"))) return false;
            String keyword = p.get("keyword");
            if (keyword != null && !str(a, "title").contains(keyword) && !str(a, "address").contains(keyword)) return false;
            if (center != null) {
                if (!a.has("location")) return false;
                JsonArray loc = a.getAsJsonArray("location");
                double d = distance(center[1], center[0], loc.get(1).getAsDouble(), loc.get(0).getAsDouble());
                if (d > num(p.getOrDefault("nearbyDistance", "5000"))) return false;
            }
            return true;
        });
        String column = p.get("orderByColumn");
        Comparator<JsonObject> order = Comparator.comparingLong((JsonObject a) -> a.get("id").getAsLong()).reversed();
        if (column != null && !column.equals("syncDate") && !column.equals("id")) {
            order = Comparator.comparingDouble(a -> num(str(a, column)));
            if ("desc".equals(p.get("isAsc"))) order = order.reversed();
        }
        found.sort(order);
        if (countShows) {
            int from = (Math.max(1, c.intParam("pageNo", 1)) - 1) * c.intParam("pageSize", 20);
            for (int i = from; i < Math.min(found.size(), from + c.intParam("pageSize", 20)); i++) events.add(new Event(found.get(i), false, c));
        }
        return found;
    }

    private static boolean inRange(double v, String from, String to) {
        if (from != null && num(from) >= 0 && v < num(from)) return false;
        return to == null || num(to) < 0 || v <= num(to);
    }

    /** Metres between two points (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    /** One page (pageNo, pageSize from the query) as the app's ListWrap reads it. */
    private static JsonObject page(Backend.Call c, List<JsonObject> all) {
        int size = Math.max(1, c.intParam("pageSize", 10));
        int from = (Math.max(1, c.intParam("pageNo", 1)) - 1) * size;
        JsonArray rows = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) rows.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        o.addProperty("total", all.size());
        o.addProperty("code", Backend.OK);
        return o;
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (keep.test(o)) out.add(o);
        return out;
    }

    /** A filter value matches when none is asked for or when it equals the field. */
    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals("null") || wanted.equals(value);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
