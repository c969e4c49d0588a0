/*
 * Backend stand-in: the money area — the user's bank cards (bank list seed: stubs/server/data/money.json),
 * the shop/office promotion packages ("套餐", seed in the same file) with the packages a user holds, payment
 * orders, and the wallet flow of deposits and consumptions. A balance payment is done here: a package, or a
 * promotion of a listing (goods of data/publish.json) that is then recorded through ManageApi.promote.
 * A WeChat or Alipay order is made and signed for the app's payment SDK and stays unpaid: the provider that
 * would confirm it cannot be reached.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class MoneyApi {
    private MoneyApi() {
    }

    private static final JsonObject SEED = read();
    private static final AtomicInteger IDS = new AtomicInteger(1000);

    /** A user's money records. */
    public static final class Wallet {
        public final List<JsonObject> cards = new CopyOnWriteArrayList<>();
        public final List<JsonObject> deposits = new CopyOnWriteArrayList<>();
        public final List<JsonObject> consumes = new CopyOnWriteArrayList<>();
        public final List<JsonObject> suits = new CopyOnWriteArrayList<>();
        /** WeChat and Alipay orders, unpaid (status 0) until their provider confirms them. */
        public final List<JsonObject> orders = new CopyOnWriteArrayList<>();
    }

    private static final Map<String, Wallet> WALLETS = new ConcurrentHashMap<>();

    public static Wallet wallet(String userId) {
        return WALLETS.computeIfAbsent(userId, k -> new Wallet());
    }

    /** Money paid in at the counter (bank transfer), as the finance staff would book it. */
    public static synchronized void deposit(Store.Account a, double amount) {
        a.balance += amount;
        JsonObject d = new JsonObject();
        d.addProperty("depositId", IDS.incrementAndGet());
        d.addProperty("depositAmt", amount);
        d.addProperty("depositBalance", a.balance);
        d.addProperty("depositNo", "D" + System.currentTimeMillis());
        d.addProperty("depositTime", System.currentTimeMillis());
        d.addProperty("depositType", 1);
        d.addProperty("depositMethod", 3);
        d.addProperty("payAttach", "");
        d.addProperty("payUserAcct", a.mobile);
        d.addProperty("payUserName", a.userName);
        d.addProperty("remark", "对公转账");
        d.addProperty("status", 1);
        d.addProperty("userId", a.userId);
        wallet(a.userId).deposits.add(d);
    }

    static void register(Backend b) {
        // ---- bank cards
        b.route("POST", "usercenter/app/bank/queryBankTypeList", c -> {
            c.account();
            List<JsonElement> all = new ArrayList<>();
            SEED.getAsJsonArray("banks").forEach(all::add);
            return Backend.page(all, c.intParam("pageNo", 1), c.intParam("pageSize", 20));
        });
        b.route("POST", "usercenter/app/bank/queryUserBankinfo", c -> {
            Store.Account a = c.account();
            return sortedPage(c, wallet(a.userId).cards, "id");
        });
        b.route("POST", "usercenter/app/bank/addUserBanInfo", c -> {
            Store.Account a = c.account();
            JsonObject card = new JsonObject();
            card.addProperty("id", IDS.incrementAndGet());
            card.addProperty("userId", a.userId);
            card.addProperty("isDefault", wallet(a.userId).cards.isEmpty() ? 1 : 0);
            card.addProperty("createdTime", String.valueOf(System.currentTimeMillis()));
            card.addProperty("remark", "");
            fillCard(c, a, card);
            wallet(a.userId).cards.add(card);
            return null;
        });
        b.route("POST", "usercenter/app/bank/modifyUserBanInfo", c -> {
            Store.Account a = c.account();
            fillCard(c, a, card(a, c.intParam("id", -1)));
            return null;
        });
        b.route("POST", "usercenter/app/bank/deleteUserBanInfo", c -> {
            Store.Account a = c.account();
            wallet(a.userId).cards.remove(card(a, c.intParam("id", -1)));
            return null;
        });

        // ---- packages
        b.route("POST", "dataconfig/app/goods/querySuitGoodsInfo", c -> {
            String status = c.param("status");
            List<JsonElement> all = new ArrayList<>();
            for (JsonElement g : SEED.getAsJsonArray("suitGoods")) {
                if (status == null || status.equals(g.getAsJsonObject().get("status").getAsString())) all.add(g);
            }
            return Backend.page(all, 1, Integer.MAX_VALUE);
        });
        b.route("POST", "usercenter/user/suit/queryUserCurrentSuitInfo", c -> {
            Store.Account a = c.account();
            long now = System.currentTimeMillis();
            List<JsonElement> current = new ArrayList<>();
            for (JsonObject s : wallet(a.userId).suits) {
                long remain = (s.get("endMillis").getAsLong() - now) / 1000;
                if (remain <= 0) continue;
                JsonObject o = s.deepCopy();
                o.addProperty("remainSeconds", remain);
                o.addProperty("remainCoins", o.get("totalCoins").getAsInt() - o.get("usedCoins").getAsInt());
                current.add(o);
            }
            return Backend.page(current, 1, Integer.MAX_VALUE);
        });

        // ---- payment orders
        b.route("POST", "paybuy/app/pay/requestPrepayNo", c -> {
            Store.Account a = c.account();
            int payType = c.intParam("payType", 0);
            String goodsId = c.param("goodsId");
            JsonObject goods = goods(goodsId);
            JsonObject catalogue = PublishMoreApi.goods(goodsId);
            int count = Math.max(1, c.intParam("orderNum", 1));
            if (payType == 1 || payType == 2) {
                // A package costs its sale price, a catalogue goods its price (a promotion's per area), a
                // recharge (the app's goodsId 1) the amount asked.
                double amount = goods != null ? goods.get("salePrice").getAsDouble() * count
                        : catalogue != null ? catalogue.get("goodsPrice").getAsDouble() * count
                        : c.param("payAmt") == null ? 0 : Double.parseDouble(c.param("payAmt"));
                if (amount <= 0) throw new Backend.Answer(500, "支付金额不正确");
                JsonObject named = goods != null ? goods : catalogue;
                return order(a, payType, goodsId, named == null ? "余额充值" : named.get("goodsName").getAsString(), amount);
            }
            if (payType != 4) throw new Backend.Answer(500, "不支持的支付方式");
            if (goods != null) return payWithBalance(a, goods, c.intParam("orderNum", 1));
            int kind = catalogue == null ? 0 : catalogue.get("goodsType").getAsInt() - 1;
            if (kind < 1 || kind > 3) throw new Backend.Answer(500, "余额不能用于充值");
            return payPromotion(b.store(), c, a, catalogue, kind, count);
        });

        // ---- wallet flow
        b.route("POST", "usercenter/app/deposit/queryUserDepositByPage", c -> {
            Store.Account a = c.account();
            return sortedPage(c, wallet(a.userId).deposits, "depositId");
        });
        b.route("POST", "usercenter/app/consume/queryUserConsumeDetailByPage", c -> {
            Store.Account a = c.account();
            return sortedPage(c, wallet(a.userId).consumes, "id");
        });
    }

    private static synchronized JsonObject payWithBalance(Store.Account a, JsonObject goods, int count) {
        double price = goods.get("salePrice").getAsDouble() * Math.max(1, count);
        if (a.balance < price) throw new Backend.Answer(500, "余额不足，请先充值");
        a.balance -= price;
        long now = System.currentTimeMillis();
        String prepayNo = "P" + now + IDS.incrementAndGet();
        Wallet w = wallet(a.userId);
        consume(a, goods, price, prepayNo, now);
        // A package bought while one of its kind runs is added after it.
        long start = now;
        for (JsonObject s : w.suits) {
            if (s.get("goodsType").getAsInt() == goods.get("goodsType").getAsInt()) {
                start = Math.max(start, s.get("endMillis").getAsLong());
            }
        }
        int days = goods.get("days").getAsInt() * Math.max(1, count);
        JsonObject suit = new JsonObject();
        suit.addProperty("id", IDS.incrementAndGet());
        suit.addProperty("userId", a.userId);
        suit.addProperty("goodsType", goods.get("goodsType").getAsInt());
        suit.addProperty("goodsSubType", 0);
        suit.addProperty("prepayNo", prepayNo);
        suit.addProperty("status", 1);
        suit.addProperty("totalDays", days);
        suit.addProperty("totalCoins", goods.get("coins").getAsInt() * Math.max(1, count));
        suit.addProperty("usedCoins", 0);
        suit.addProperty("pubInfoNum", goods.get("infoNum").getAsInt());
        suit.addProperty("usedInfoNum", 0);
        suit.addProperty("createdTime", String.valueOf(now));
        suit.addProperty("startMillis", start);
        suit.addProperty("endMillis", start + days * 86_400_000L);
        w.suits.add(suit);
        JsonObject order = new JsonObject();
        order.addProperty("prepayNo", prepayNo);
        order.addProperty("payAmt", price);
        order.addProperty("payType", "4");
        return order;
    }

    /** Books a balance payment for the goods in the wallet's consumptions. */
    private static JsonObject consume(Store.Account a, JsonObject goods, double price, String prepayNo, long now) {
        JsonObject consume = new JsonObject();
        consume.addProperty("id", IDS.incrementAndGet());
        consume.addProperty("userId", a.userId);
        consume.addProperty("goodsId", goods.get("goodsId").getAsString());
        consume.addProperty("goodsName", goods.get("goodsName").getAsString());
        consume.addProperty("goodsType", goods.get("goodsType").getAsInt());
        consume.addProperty("buyPrice", (int) Math.round(price));
        consume.addProperty("salePrice", (int) Math.round(goods.get("salePrice").getAsDouble()));
        consume.addProperty("payBalance", a.balance);
        consume.addProperty("payType", 4);
        consume.addProperty("prepayNo", prepayNo);
        consume.addProperty("status", 1);
        consume.addProperty("createdTime", String.valueOf(now));
        consume.addProperty("payDate", String.valueOf(now));
        wallet(a.userId).consumes.add(consume);
        return consume;
    }

    /**
     * A promotion of the user's listing paid from the balance: the goods' price per area (count), each area
     * (the cityCodes sent: city, district or street ids) promoted for the goods' days. The wallet's consumption
     * carries the listing's infoId and infoType (1 shop, 2 mall, 3 office, 4 rent seek, 5 brand, 6 cooperation).
     */
    private static synchronized String payPromotion(Store s, Backend.Call c, Store.Account a, JsonObject goods, int kind, int count) {
        String infoId = c.param("infoId");
        JsonObject listing = infoId == null ? null : ManageApi.listing(infoId);
        if (listing == null || !a.userId.equals(Backend.str(listing, "userId"))) throw new Backend.Answer(500, "信息不存在");
        List<JsonObject> areas = new ArrayList<>();
        if (c.json.has("cityCodes")) for (JsonElement code : c.json.getAsJsonArray("cityCodes")) {
            JsonObject area = s.region(code.getAsLong());
            if (area == null) throw new Backend.Answer(500, "地区不存在");
            areas.add(area);
        }
        if (areas.isEmpty()) throw new Backend.Answer(500, "请先选择推广区域");
        double price = goods.get("goodsPrice").getAsDouble() * count;
        if (a.balance < price) throw new Backend.Answer(500, "余额不足，请先充值");
        a.balance -= price;
        long now = System.currentTimeMillis();
        JsonObject consume = consume(a, goods, price, "P" + now + IDS.incrementAndGet(), now);
        String family = Backend.str(listing, "family");
        int days = goods.get("days").getAsInt();
        consume.addProperty("infoId", infoId);
        consume.addProperty("infoType", ManageApi.STORE.equals(family) ? listing.get("infoType").getAsInt()
                : 4 + Arrays.asList(ManageApi.SEEK, ManageApi.BRAND, ManageApi.BUSINESS).indexOf(family));
        consume.addProperty("days", days);
        consume.addProperty("adBeginDate", Objects.toString(c.param("adBeginDate"), ""));
        consume.addProperty("adEndDate", Objects.toString(c.param("adEndDate"), ""));
        consume.addProperty("source", c.intParam("source", 2));
        for (JsonObject area : areas) ManageApi.promote(infoId, kind, area.get("id").getAsString(), area.get("name").getAsString(), days);
        return "支付成功";
    }

    /** An RSA key the stand-in signs Alipay orders with, as the merchant's private key would. */
    private static final KeyPair ALIPAY_KEY = rsaKey();

    /**
     * A WeChat (1) or Alipay (2) order: kept unpaid in the wallet's orders, and answered with what the app hands
     * the provider's SDK (WeChat: the signed pay request; Alipay: the signed order string in body).
     */
    private static JsonObject order(Store.Account a, int payType, String goodsId, String subject, double amount) {
        long now = System.currentTimeMillis();
        String prepayNo = "P" + now + IDS.incrementAndGet();
        JsonObject o = new JsonObject();
        o.addProperty("prepayNo", prepayNo);
        o.addProperty("userId", a.userId);
        o.addProperty("goodsId", goodsId);
        o.addProperty("payType", payType);
        o.addProperty("payAmt", amount);
        o.addProperty("status", 0);
        o.addProperty("createdTime", String.valueOf(now));
        wallet(a.userId).orders.add(o);
        JsonObject answer = new JsonObject();
        answer.addProperty("prepayNo", prepayNo);
        answer.addProperty("payAmt", amount);
        answer.addProperty("payType", String.valueOf(payType));
        JsonObject merchant = SEED.getAsJsonObject(payType == 1 ? "wechatPay" : "alipay");
        Map<String, String> p = new TreeMap<>();
        if (payType == 1) {
            p.put("appid", merchant.get("appid").getAsString());
            p.put("partnerid", merchant.get("partnerid").getAsString());
            // The prepayid is built from the local order number, but WeChat Pay's app SDK expects
            // a prepay id that WeChat's own order API returned, so WeChat will not accept the
            // request built here.
            p.put("prepayid", "wx" + prepayNo);
            p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            p.put("timestamp", String.valueOf(now / 1000));
            p.put("package", "Sign=WXPay");
            p.forEach(answer::addProperty);
            answer.addProperty("sign", md5(join(p, false) + "&key=" + merchant.get("key").getAsString()));
        } else {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", prepayNo);
            biz.addProperty("total_amount", String.format(Locale.ROOT, "%.2f", amount));
            biz.addProperty("subject", subject);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            p.put("app_id", merchant.get("app_id").getAsString());
            p.put("biz_content", biz.toString());
            p.put("charset", "utf-8");
            p.put("method", "alipay.trade.app.pay");
            p.put("sign_type", "RSA2");
            p.put("timestamp", Backend.time(System.currentTimeMillis()));
            p.put("version", "1.0");
            try {
                Signature rsa = Signature.getInstance("SHA256withRSA");
                // The key is generated fresh each run by rsaKey, so Alipay, which checks app
                // payment signatures against the public key the merchant registered with it,
                // cannot verify this signature.
                rsa.initSign(ALIPAY_KEY.getPrivate());
                rsa.update(join(p, false).getBytes(StandardCharsets.UTF_8));
                p.put("sign", Base64.getEncoder().encodeToString(rsa.sign()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            answer.addProperty("body", join(p, true));
        }
        return answer;
    }

    /** The parameters as k=v pairs joined by &, in key order, the values URL-encoded or not. */
    private static String join(Map<String, String> p, boolean encode) {
        StringBuilder sb = new StringBuilder();
        p.forEach((k, v) -> sb.append(sb.length() == 0 ? "" : "&").append(k).append('=')
                .append(encode ? URLEncoder.encode(v, StandardCharsets.UTF_8) : v));
        return sb.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", x));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair rsaKey() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void fillCard(Backend.Call c, Store.Account a, JsonObject card) {
        String acctName = c.param("acctName");
        String acctNo = c.param("acctNo");
        String bankName = c.param("bankName");
        String mobile = c.param("mobile");
        if (empty(acctName) || empty(acctNo) || empty(bankName) || empty(mobile)) {
            throw new Backend.Answer(500, "请填写完整的银行卡信息");
        }
        if (!acctNo.matches("\\d{12,19}")) throw new Backend.Answer(500, "银行卡号格式不正确");
        if (!mobile.matches("1\\d{10}")) throw new Backend.Answer(500, "手机号格式不正确");
        for (JsonObject other : wallet(a.userId).cards) {
            if (other != card && acctNo.equals(other.get("acctNo").getAsString())) {
                throw new Backend.Answer(500, "该银行卡已绑定");
            }
        }
        card.addProperty("acctName", acctName);
        card.addProperty("acctNo", acctNo);
        card.addProperty("bankName", bankName);
        card.addProperty("bankNo", c.param("bankNo") == null ? "" : c.param("bankNo"));
        card.addProperty("mobile", mobile);
    }

    private static JsonObject card(Store.Account a, int id) {
        for (JsonObject card : wallet(a.userId).cards) {
            if (card.get("id").getAsInt() == id) return card;
        }
        throw new Backend.Answer(500, "银行卡不存在");
    }

    private static JsonObject goods(String goodsId) {
        for (JsonElement g : SEED.getAsJsonArray("suitGoods")) {
            if (g.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) return g.getAsJsonObject();
        }
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** One page of the records, by the id field, newest first unless isAsc asks otherwise. */
    private static JsonObject sortedPage(Backend.Call c, List<JsonObject> records, String idField) {
        List<JsonElement> all = new ArrayList<>(records);
        Comparator<JsonElement> byId = Comparator.comparingLong(e -> e.getAsJsonObject().get(idField).getAsLong());
        all.sort("asc".equals(c.param("isAsc")) ? byId : byId.reversed());
        return Backend.page(all, c.intParam("pageNum", 1), c.intParam("pageSize", 20));
    }

    private static JsonObject read() {
        Path p = Paths.get(System.getProperty("backend.data", "stubs/server/data"));
        if (!p.isAbsolute() && !Files.isDirectory(p)) p = Paths.get(System.getProperty("user.dir")).resolve(p);
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(p.resolve("money.json")), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed file money.json", e);
        }
    }
}
