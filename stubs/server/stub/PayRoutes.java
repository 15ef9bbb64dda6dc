/*
 * The app server stand-in's routes for the pay screens: VIP products, coin packages, their pay
 * channels, the VIP status, the card info and game account, purchase verification (a verified VIP
 * product makes the user VIP until its days are over, a coin package adds its coins) and the pay
 * reports, which it records.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

public class PayRoutes {

    static void register(final AppServer s) {
        s.route("pay/vipProducts", req -> withArray("packages", s.data.getAsJsonArray("vipProducts")));
        s.route("pay/packages", req -> withArray("packages", s.data.getAsJsonArray("coinPackages")));
        s.route("pay/channels", req -> {
            String packageId = AppServer.getString(req, "packageId");
            JsonArray channels = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("payChannels")) {
                JsonArray ids = e.getAsJsonObject().getAsJsonArray("packageIds");
                if (ids == null || ids.toString().contains("\"" + packageId + "\"")) {
                    channels.add(e);
                }
            }
            return withArray("channels", channels);
        });
        s.route("vip/status", req -> {
            JsonObject user = s.card(AppServer.getString(req, "userId"));
            if (user == null) {
                return AppServer.fail("unknown user");
            }
            JsonObject answer = AppServer.ok();
            answer.addProperty("vipStatus", AppServer.getInt(user, "vipStatus", 0));
            answer.add("vipExpiration", user.get("vipExpiration"));
            return answer;
        });
        AppServer.Route cardInfo = req -> {
            JsonObject user = s.card(AppServer.getString(req, "userId"));
            if (user == null) {
                return AppServer.fail("unknown user");
            }
            JsonObject card = user.deepCopy();
            card.add("cardCount", user.get("coinCount"));
            JsonObject answer = AppServer.ok();
            answer.add("cardInfo", card);
            return answer;
        };
        s.route("game/cardInfo", cardInfo);
        s.route("game/account", cardInfo);
        s.route("pay/verify", req -> {
            JsonObject user = s.card(AppServer.getString(req, "userId"));
            JsonObject product = find(s.data.getAsJsonArray("vipProducts"), AppServer.getString(req, "productId"));
            JsonObject coins = find(s.data.getAsJsonArray("coinPackages"), AppServer.getString(req, "productId"));
            String token = AppServer.getString(req, "purchaseToken");
            JsonArray used = s.data.getAsJsonArray("purchaseTokens");
            if (user == null || (product == null && coins == null) || token == null || used.toString().contains("\"" + token + "\"")) {
                return AppServer.fail("purchase not verified");
            }
            used.add(token);
            if (product != null) {
                user.addProperty("vipStatus", product.get("autoRenew").getAsBoolean() ? 2 : 1);
                user.addProperty("vipExpiration", LocalDate.now().plusDays(product.get("days").getAsInt()).toString());
            } else {
                user.addProperty("coinCount", AppServer.getInt(user, "coinCount", 0) + coins.get("count").getAsInt());
            }
            return AppServer.ok();
        });
        s.route("pay/report", req -> {
            s.data.getAsJsonArray("payReports").add(req);
            return AppServer.ok();
        });
    }

    /** The pay reports recorded since the data was loaded. */
    public static JsonArray reports(AppServer s) {
        synchronized (s) {
            return s.data.getAsJsonArray("payReports").deepCopy();
        }
    }

    private static JsonObject withArray(String key, JsonArray array) {
        JsonObject answer = AppServer.ok();
        answer.add(key, array);
        return answer;
    }

    private static JsonObject find(JsonArray packages, String productId) {
        for (JsonElement e : packages) {
            if (e.getAsJsonObject().has("productId") && e.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
