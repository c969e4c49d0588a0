/*
 * Backend stand-in: the money area — the user's bank cards (bank list seed: stubs/server/data/money.json),
 * the shop/office promotion packages ("套餐", seed in the same file) with the packages a user holds, payment
 * orders (a balance payment is done here; WeChat and Alipay cannot be reached and are refused), and the wallet
 * flow of deposits and consumptions.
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
import java.util.Comparator;
import java.util.List;
import java.util.Map;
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
            List<JsonElement> all = new ArrayList<>(wallet(a.userId).cards);
            all.sort(byId("id", !"asc".equals(c.param("isAsc"))));
            return Backend.page(all, c.intParam("pageNum", 1), c.intParam("pageSize", 20));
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
            if (payType == 1 || payType == 2) {
                throw new Backend.Answer(500, (payType == 1 ? "微信" : "支付宝") + "支付暂不可用，请使用余额支付");
            }
            if (payType != 4) throw new Backend.Answer(500, "不支持的支付方式");
            JsonObject goods = goods(c.param("goodsId"));
            if (goods == null) throw new Backend.Answer(500, "余额不能用于充值");
            return payWithBalance(a, goods, c.intParam("orderNum", 1));
        });

        // ---- wallet flow
        b.route("POST", "usercenter/app/deposit/queryUserDepositByPage", c -> {
            Store.Account a = c.account();
            List<JsonElement> all = new ArrayList<>(wallet(a.userId).deposits);
            all.sort(byId("depositId", !"asc".equals(c.param("isAsc"))));
            return Backend.page(all, c.intParam("pageNum", 1), c.intParam("pageSize", 20));
        });
        b.route("POST", "usercenter/app/consume/queryUserConsumeDetailByPage", c -> {
            Store.Account a = c.account();
            List<JsonElement> all = new ArrayList<>(wallet(a.userId).consumes);
            all.sort(byId("id", !"asc".equals(c.param("isAsc"))));
            return Backend.page(all, c.intParam("pageNum", 1), c.intParam("pageSize", 20));
        });
    }

    private static synchronized JsonObject payWithBalance(Store.Account a, JsonObject goods, int count) {
        double price = goods.get("salePrice").getAsDouble() * Math.max(1, count);
        if (a.balance < price) throw new Backend.Answer(500, "余额不足，请先充值");
        a.balance -= price;
        long now = System.currentTimeMillis();
        String prepayNo = "P" + now + IDS.incrementAndGet();
        Wallet w = wallet(a.userId);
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
        w.consumes.add(consume);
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

    private static Comparator<JsonElement> byId(String field, boolean desc) {
        Comparator<JsonElement> c = Comparator.comparingLong(e -> e.getAsJsonObject().get(field).getAsLong());
        return desc ? c.reversed() : c;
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
