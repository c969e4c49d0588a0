/*
 * Backend stand-in: the IM user signature.
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.util.UUID;

final class ImApi {
    private ImApi() {
    }

    static void register(Backend b) {
        b.route("GET", "im/app/im/getUserSig", c -> {
            Store.Account a = c.account();
            JsonObject o = new JsonObject();
            o.addProperty("userId", a.userId);
            o.addProperty("sign", "sig-" + a.userId + "-" + UUID.randomUUID());
            return o;
        });
    }
}
