/*
 * Stand-in for the app's backend (which cannot be had here): a small HTTP server on 127.0.0.1 that
 * does the work of the endpoints the app calls on an in-memory store, with the app's response
 * envelopes. It is started by the tests and the start command, never by the app.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class Backend {
    /** Success code of the HttpResponse envelope; 401 tells the app its login has expired. */
    public static final int OK = 200;
    public static final int TOKEN_EXPIRED = 401;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static Backend running;

    private final HttpServer server;
    private final Store store = new Store();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    final Gson gson = new Gson();

    /** One request: its query, form or JSON parameters, and the signed-in account, if any. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonObject json = new JsonObject();
        public byte[] body = new byte[0];
        Store.Account account;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** A parameter from the query, the form or the JSON body. */
        public String param(String name) {
            if (params.containsKey(name)) return params.get(name);
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int intParam(String name, int fallback) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The signed-in account; throws the token-expired answer when there is none. */
        public Store.Account account() {
            if (account == null) throw new Answer(TOKEN_EXPIRED, "登录已过期，请重新登录");
            return account;
        }
    }

    /** Ends a call with an error envelope. */
    public static final class Answer extends RuntimeException {
        final int code;

        public Answer(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Handler {
        Object handle(Call call);
    }

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        UserApi.register(this);
        DataConfigApi.register(this);
        ImApi.register(this);
        MessagesApi.register(this);
        AccountApi.register(this);
        MoneyApi.register(this);
        GroupApi.register(this);
        BrowseApi.register(this);
        ConsultantApi.register(this);
        ManageApi.register(this);
        PublishApi.register(this);
        PublishMoreApi.register(this);
        server.start();
    }

    /** The stand-in for this JVM, started on first use. */
    public static synchronized Backend get() {
        if (running == null) {
            try {
                running = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    /** The base address the app's server setting takes, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Call call = new Call(ex.getRequestMethod(), path);
        ex.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        parseQuery(ex.getRequestURI().getRawQuery(), call.params);
        call.body = ex.getRequestBody().readAllBytes();
        String type = call.headers.getOrDefault("content-type", "");
        String text = new String(call.body, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(text, call.params);
        } else if (type.startsWith("application/json") && !text.isBlank()) {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) call.json = e.getAsJsonObject();
        }
        String auth = call.headers.getOrDefault("authorization", "");
        if (auth.startsWith("Bearer ")) call.account = store.accountByAccessToken(auth.substring(7));

        Handler handler = routes.get(call.method + " " + path);
        JsonObject envelope = new JsonObject();
        int status = 200;
        if (handler == null) {
            status = 404;
            envelope.addProperty("code", 404);
            envelope.addProperty("message", "no such endpoint: " + call.method + " " + path);
        } else {
            try {
                Object data = handler.handle(call);
                if (data instanceof Raw) {
                    send(ex, 200, ((Raw) data).body, ((Raw) data).type);
                    return;
                }
                envelope.addProperty("code", OK);
                envelope.addProperty("message", "成功");
                envelope.add("data", gson.toJsonTree(data));
            } catch (Answer a) {
                envelope.addProperty("code", a.code);
                envelope.addProperty("message", a.getMessage());
            }
        }
        send(ex, status, gson.toJson(envelope).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** An answer sent as it is, outside the envelope. */
    static final class Raw {
        final byte[] body;
        final String type;

        Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** One page of rows in the {rows, total, code} answer the app's paged lists read. */
    static JsonObject page(List<? extends JsonElement> all, int pageNo, int pageSize) {
        JsonArray rows = new JsonArray();
        int size = Math.max(1, pageSize);
        long from = Math.max(0L, (long) (pageNo - 1) * size);
        for (long i = from; i < Math.min(all.size(), from + size); i++) rows.add(all.get((int) i));
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        o.addProperty("total", all.size());
        o.addProperty("code", OK);
        return o;
    }

    /** The text as a QR code PNG of the given width and height. */
    static byte[] qrPng(String text, int size) {
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            MatrixToImageWriter.writeToStream(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size), "PNG", png);
            return png.toByteArray();
        } catch (Exception e) {
            throw new Answer(500, "二维码生成失败");
        }
    }

    /** A moment (ms) in this machine's time zone. */
    static LocalDateTime at(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    /** A moment (ms) as the app's screens show times. */
    static String time(long millis) {
        return at(millis).format(TIME);
    }

    /** A member of a JSON object as a string, or null when it is missing or null. */
    static String str(JsonElement o, String name) {
        JsonElement e = o.getAsJsonObject().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }
}
