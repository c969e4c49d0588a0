/*
 * Backend stand-in for the take-look service's consultant and spot-manager side: the malls an
 * account advises (and opening the adviser service for one), adviser and store news, and the
 * pipeline of a customer report (enrolment) from reception through take-look, deal and
 * commission to settlement, with the history each side sees. Also the download of the app's
 * installation packages that the release console publishes (the in-app update fetches them).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConsultantApi {
    private ConsultantApi() {
    }

    /** Report states: 1 awaiting reception, 2 take-look, 3 deal, 4 dealt, 5 commission in check, 6 settling, 7 settled, 9 dropped. */
    public static final class Report {
        public final int takelookId;
        public final Store.Account agent;
        public final Store.Account spot;
        public final String storeId;
        public final String storeTitle;
        public final String clientName;
        public final String clientTelno;
        public final String reportContent;
        public final long createdTime = System.currentTimeMillis();
        public volatile int status = 1;
        public volatile int commissionStatus;
        /** The text the take-look QR code carries, once the consultant asked for it. */
        public volatile String qrCode;
        public volatile boolean scanned;
        public volatile String commissionAmt;
        public volatile String commissionDesc;
        public volatile Object commissionBankId;
        public final List<JsonObject> takeLookPics = new CopyOnWriteArrayList<>();
        public final List<JsonObject> dealPics = new CopyOnWriteArrayList<>();
        public final List<JsonObject> commissionPics = new CopyOnWriteArrayList<>();
        /** Steps, oldest first: time, what the spot manager reads, what the consultant reads. */
        final List<String[]> steps = new CopyOnWriteArrayList<>();

        Report(int id, Store.Account agent, Store.Account spot, String storeId, String storeTitle,
               String clientName, String clientTelno, String reportContent) {
            this.takelookId = id;
            this.agent = agent;
            this.spot = spot;
            this.storeId = storeId;
            this.storeTitle = storeTitle;
            this.clientName = clientName;
            this.clientTelno = clientTelno;
            this.reportContent = reportContent;
        }

        void step(String spotDesc, String agentDesc) {
            steps.add(new String[]{String.valueOf(System.currentTimeMillis()), spotDesc, agentDesc});
        }
    }

    public static final Map<Integer, Report> reports = new ConcurrentHashMap<>();
    /** The malls each account advises, by user id. */
    public static final Map<String, List<JsonObject>> malls = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger(5000);

    /** A customer report to a mall, as the enrol call of the report screen leaves it. */
    public static Report enrol(Store.Account agent, Store.Account spot, String storeId, String storeTitle,
                               String clientName, String clientTelno, String reportContent) {
        Report r = new Report(ids.incrementAndGet(), agent, spot, storeId, storeTitle, clientName, clientTelno, reportContent);
        reports.put(r.takelookId, r);
        return r;
    }

    /** Makes the account adviser of a mall (not yet opened), as the mall's administration would. */
    public static JsonObject assignMall(String userId, String storeId, String title, String address, double area, double rentMonth) {
        JsonObject m = new JsonObject();
        m.addProperty("storeId", storeId);
        m.addProperty("title", title);
        m.addProperty("address", address);
        m.addProperty("area", area);
        m.addProperty("rentMonth", rentMonth);
        m.addProperty("isOpen", 0);
        malls.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(m);
        return m;
    }

    private static Report report(Backend.Call c) {
        String id = c.param("takelookId") != null ? c.param("takelookId") : c.param("takeLookId");
        Report r = null;
        try {
            r = id == null ? null : reports.get((int) Double.parseDouble(id.trim()));
        } catch (NumberFormatException ignored) {
        }
        if (r == null) throw new Backend.Answer(500, "报备信息不存在");
        String me = c.account().userId;
        if (!me.equals(r.agent.userId) && !me.equals(r.spot.userId)) throw new Backend.Answer(500, "无权查看该报备");
        return r;
    }

    private static Report asSpot(Backend.Call c) {
        Report r = report(c);
        if (!c.account().userId.equals(r.spot.userId)) throw new Backend.Answer(500, "只有驻场经理可以操作");
        return r;
    }

    private static Report asAgent(Backend.Call c) {
        Report r = report(c);
        if (!c.account().userId.equals(r.agent.userId)) throw new Backend.Answer(500, "只有报备人可以操作");
        return r;
    }

    private static void need(Report r, int status, String message) {
        if (r.status != status) throw new Backend.Answer(500, message);
    }

    private static JsonObject row(Report r) {
        JsonObject o = new JsonObject();
        o.addProperty("takelookId", r.takelookId);
        o.addProperty("agentUserId", r.agent.userId);
        o.addProperty("agentUserName", r.agent.userName);
        o.addProperty("agentUserTel", r.agent.mobile);
        o.addProperty("clientId", "C" + r.takelookId);
        o.addProperty("clientName", r.clientName);
        o.addProperty("clientTelno", r.clientTelno);
        o.addProperty("reportContent", r.reportContent == null ? "" : r.reportContent);
        o.addProperty("spotId", Integer.parseInt(r.spot.userId));
        o.addProperty("spotUserId", r.spot.userId);
        o.addProperty("spotName", r.spot.userName);
        o.addProperty("spotTel", r.spot.mobile);
        o.addProperty("storeId", r.storeId);
        o.addProperty("storeTitle", r.storeTitle);
        o.addProperty("status", r.status);
        o.addProperty("reportStatus", r.status == 9 ? 2 : 1);
        o.addProperty("commissionStatus", r.commissionStatus);
        o.addProperty("commissionAmt", r.commissionAmt);
        o.addProperty("commissionDesc", r.commissionDesc);
        o.addProperty("createdBy", r.agent.userId);
        o.addProperty("updatedBy", r.agent.userId);
        o.addProperty("createdTime", String.valueOf(r.createdTime));
        o.addProperty("reportTime", String.valueOf(r.createdTime));
        o.addProperty("updatedTime", String.valueOf(System.currentTimeMillis()));
        o.addProperty("validDate", String.valueOf(r.createdTime + 30L * 24 * 3600 * 1000));
        return o;
    }

    private static JsonObject page(Backend.Call c, List<JsonObject> all) {
        int size = Math.max(1, c.intParam("pageSize", 20));
        int num = Math.max(1, c.intParam("pageNum", 1));
        JsonArray rows = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) rows.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        o.addProperty("total", all.size());
        o.addProperty("code", Backend.OK);
        return o;
    }

    /** The reports of one side, filtered by state, commission state and a text, newest first. */
    private static JsonObject list(Backend.Call c, boolean spotSide) {
        String me = c.account().userId;
        String status = c.param("status");
        String commission = c.param("commissionStatus");
        String text = c.param("reportContent");
        List<Report> found = new ArrayList<>();
        for (Report r : reports.values()) {
            if (!me.equals(spotSide ? r.spot.userId : r.agent.userId)) continue;
            if (status != null && r.status != (int) Double.parseDouble(status)) continue;
            if (commission != null && r.commissionStatus != (int) Double.parseDouble(commission)) continue;
            if (text != null && !text.isEmpty() && !(r.clientName + r.clientTelno + r.storeTitle
                    + (r.reportContent == null ? "" : r.reportContent)).contains(text)) continue;
            found.add(r);
        }
        found.sort(Comparator.comparingInt((Report r) -> r.takelookId).reversed());
        List<JsonObject> rows = new ArrayList<>();
        found.forEach(r -> rows.add(row(r)));
        return page(c, rows);
    }

    private static JsonArray pics(Backend.Call c) {
        JsonElement e = c.json.get("urls");
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) throw new Backend.Answer(500, "请上传图片");
        JsonArray out = new JsonArray();
        for (JsonElement p : e.getAsJsonArray()) {
            JsonObject v = new JsonObject();
            JsonObject in = p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
            v.addProperty("url", p.isJsonObject() ? (in.has("url") ? in.get("url").getAsString() : "") : p.getAsString());
            v.addProperty("mediaType", in.has("mediaType") ? in.get("mediaType").getAsInt() : 1);
            v.addProperty("fileName", in.has("fileName") ? in.get("fileName").getAsString() : "");
            v.addProperty("isUpload", true);
            out.add(v);
        }
        return out;
    }

    private static void keep(List<JsonObject> into, JsonArray pics) {
        into.clear();
        pics.forEach(p -> into.add(p.getAsJsonObject()));
    }

    private static Backend backend;

    /** Puts an installation package up for download, as the release console would; gives its address. */
    public static String hostPackage(String name, byte[] apk) {
        String path = "app/package/" + UUID.randomUUID().toString().replace("-", "") + "/" + name;
        backend.route("GET", path, c -> new Backend.Raw(apk, "application/vnd.android.package-archive"));
        return backend.baseUrl() + path;
    }

    static void register(Backend b) {
        backend = b;
        // ---- the adviser's malls and news
        b.route("POST", "takelook/app/adviser/queryAdviserStoreInfoByPage", c ->
                page(c, new ArrayList<>(malls.getOrDefault(c.account().userId, List.of()))));
        b.route("POST", "takelook/app/adviser/openBizAdviser", c -> {
            String storeId = c.param("storeId");
            for (JsonObject m : malls.getOrDefault(c.account().userId, List.of())) {
                if (m.get("storeId").getAsString().equals(storeId)) {
                    if (m.get("isOpen").getAsInt() == 1) throw new Backend.Answer(500, "已开通招商顾问");
                    m.addProperty("isOpen", 1);
                    return null;
                }
            }
            throw new Backend.Answer(500, "您不是该商场的招商顾问");
        });
        Backend.Handler publish = c -> {
            Store.Account me = c.account();
            String title = c.param("title");
            if (title == null || title.trim().isEmpty()) throw new Backend.Answer(500, "请输入标题");
            JsonObject n = new JsonObject();
            int id = ids.incrementAndGet();
            n.addProperty("adviserNewsId", String.valueOf(id));
            n.addProperty("spotNewsId", id);
            n.addProperty("storeId", c.param("storeId"));
            n.addProperty("spotUserId", me.userId);
            n.addProperty("userName", me.userName);
            n.addProperty("title", title.trim());
            n.addProperty("content", c.param("content"));
            n.addProperty("newsType", c.intParam("newsType", 3));
            n.add("urls", c.json.has("urls") ? c.json.get("urls") : new JsonArray());
            n.addProperty("createdTime", String.valueOf(System.currentTimeMillis()));
            BrowseApi.news.add(n);
            return null;
        };
        b.route("POST", "takelook/app/adviser/publishAdviserNews", publish);
        b.route("POST", "takelook/app/spot/publishSpotNews", publish);

        // ---- report lists and detail
        b.route("POST", "takelook/app/takelook/queryMyEnrollListByPage", c -> list(c, false));
        b.route("POST", "takelook/app/takelook/queryEnrollListForSpotManagerByPage", c -> list(c, true));
        b.route("POST", "takelook/app/takelook/queryDetailInfoByTakeLookId", c -> {
            Report r = report(c);
            boolean spotSide = c.intParam("roleType", 2) == 1;
            JsonObject o = row(r);
            o.addProperty("commissionStatus", String.valueOf(r.commissionStatus));
            JsonArray history = new JsonArray();
            for (int i = r.steps.size() - 1; i >= 0; i--) {
                String[] s = r.steps.get(i);
                JsonObject h = new JsonObject();
                h.addProperty("desc", spotSide ? s[1] : s[2]);
                h.addProperty("time", Backend.time(Long.parseLong(s[0])));
                h.addProperty("roleType", spotSide ? 1 : 2);
                h.addProperty("status", r.status);
                history.add(h);
            }
            // The log shows its dates as text.
            JsonObject first = row(r);
            first.remove("status");
            first.addProperty("createdTime", Backend.time(r.createdTime));
            first.addProperty("validDate", Backend.time(r.createdTime + 30L * 24 * 3600 * 1000));
            first.addProperty("desc", "报备");
            first.addProperty("roleType", spotSide ? 1 : 2);
            history.add(first);
            o.add("infoHistory", history);
            return o;
        });

        // ---- reception and take-look
        b.route("POST", "takelook/app/takelook/agreeTakeLook", c -> {
            Report r = asSpot(c);
            need(r, 1, "该报备已处理");
            r.status = 2;
            r.step("已接待，等待带看", "填写带看单");
            return null;
        });
        b.route("POST", "takelook/app/takelook/disAgreeTakeLook", c -> {
            Report r = asSpot(c);
            need(r, 1, "该报备已处理");
            r.status = 9;
            r.step("已放弃", "驻场经理已放弃该报备");
            return null;
        });
        b.route("POST", "takelook/app/takelook/getQrCode", c -> {
            Report r = asAgent(c);
            need(r, 2, "当前状态不能带看");
            if (r.qrCode == null) r.qrCode = "takelook:" + r.takelookId + ":" + UUID.randomUUID().toString().replace("-", "");
            JsonObject o = new JsonObject();
            o.addProperty("qrCode", "data:image/png;base64," + Base64.getEncoder().encodeToString(Backend.qrPng(r.qrCode, 200)));
            return o;
        });
        b.route("POST", "takelook/app/takelook/scanTakeLookQrCode", c -> {
            String code = c.param("qrCode");
            Report r = null;
            for (Report x : reports.values()) if (code != null && code.equals(x.qrCode)) r = x;
            if (r == null) throw new Backend.Answer(500, "二维码无效");
            if (!c.account().userId.equals(r.spot.userId)) throw new Backend.Answer(500, "只有驻场经理可以确认带看");
            if (!r.scanned) {
                r.scanned = true;
                r.step("已扫码确认带看", "驻场经理已确认带看");
            }
            JsonObject o = new JsonObject();
            o.addProperty("agentUserName", r.agent.userName);
            o.addProperty("agentUserTel", r.agent.mobile);
            o.addProperty("clientName", r.clientName);
            o.addProperty("storeTitile", r.storeTitle);
            o.addProperty("takelookId", String.valueOf(r.takelookId));
            return o;
        });
        b.route("POST", "takelook/app/takelook/uploadTakeLookPicInfo", c -> {
            Report r = asAgent(c);
            need(r, 2, "当前状态不能提交带看单");
            keep(r.takeLookPics, pics(c));
            r.step("已提交带看凭证", "已提交带看凭证");
            return null;
        });
        b.route("POST", "takelook/app/takelook/queryTakeLookPicInfo", c -> report(c).takeLookPics);
        b.route("POST", "takelook/app/takelook/uploadTakelookToDeal", c -> {
            Report r = asSpot(c);
            need(r, 2, "当前状态不能确认成交");
            if (r.takeLookPics.isEmpty()) throw new Backend.Answer(500, "报备人尚未提交带看凭证");
            r.status = 3;
            r.step("填写成交单", "驻场经理已确认带看，待成交");
            return null;
        });
        b.route("POST", "takelook/app/takelook/uploadTakelookToNotDeal", c -> {
            Report r = asSpot(c);
            need(r, 2, "当前状态不能确认未成交");
            r.status = 9;
            r.step("未成交", "未成交");
            return null;
        });

        // ---- deal and commission
        b.route("POST", "takelook/app/takelook/uploadDealPicInfo", c -> {
            Report r = asSpot(c);
            need(r, 3, "当前状态不能提交成交单");
            keep(r.dealPics, pics(c));
            r.status = 4;
            r.step("上传佣金确认书", "已成交");
            return null;
        });
        b.route("POST", "takelook/app/takelook/uploadCommissionPicInfo", c -> {
            Report r = asSpot(c);
            if (r.status != 4 || r.commissionStatus == 1) throw new Backend.Answer(500, "当前状态不能发送佣金确认书");
            keep(r.commissionPics, pics(c));
            r.status = 5;
            r.commissionStatus = 1;
            r.step("已发送佣金确认书", "查看佣金确认书,申请返佣");
            return null;
        });
        b.route("POST", "takelook/app/takelook/updateCommissionInfo", c -> {
            Report r = asSpot(c);
            if (r.status > 5) throw new Backend.Answer(500, "佣金已确认，不能修改");
            String amt = c.param("commissionAmt");
            try {
                if (amt == null || Double.parseDouble(amt) <= 0) throw new NumberFormatException();
            } catch (NumberFormatException e) {
                throw new Backend.Answer(500, "请输入正确的佣金金额");
            }
            r.commissionAmt = amt;
            return null;
        });
        b.route("POST", "takelook/app/takelook/queryCommissionPicInfo", c -> {
            Report r = report(c);
            JsonObject o = new JsonObject();
            o.addProperty("commissionAmt", r.commissionAmt);
            o.addProperty("commissionDesc", r.commissionDesc);
            o.addProperty("commissionType", 1);
            JsonArray list = new JsonArray();
            r.commissionPics.forEach(list::add);
            o.add("picList", list);
            return o;
        });
        b.route("POST", "takelook/app/takelook/ackCommissionInfo", c -> {
            Report r = asAgent(c);
            if (r.status != 5 || r.commissionStatus != 1) throw new Backend.Answer(500, "当前状态不能确认佣金");
            r.commissionBankId = c.param("commissionBankId");
            r.status = 6;
            r.commissionStatus = 2;
            r.step("客户已确认佣金,确认返佣", "已确认佣金，等待结算");
            return null;
        });
        b.route("POST", "takelook/app/takelook/disagreeCommissionInfo", c -> {
            Report r = asAgent(c);
            if (r.status != 5 || r.commissionStatus != 1) throw new Backend.Answer(500, "当前状态不能拒绝佣金");
            r.commissionDesc = c.param("commissionDesc");
            r.status = 4;
            r.commissionStatus = 3;
            r.step("发起佣金确认", "已拒绝佣金");
            return null;
        });
        b.route("POST", "takelook/app/takelook/ackPayCommissionAmt", c -> {
            Report r = asSpot(c);
            need(r, 6, "客户尚未确认佣金");
            r.status = 7;
            r.commissionStatus = 4;
            r.step("已结算", "已结算");
            return null;
        });
    }
}
