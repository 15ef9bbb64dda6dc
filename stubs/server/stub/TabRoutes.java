/*
 * The app server stand-in's routes for the Me tab: the user's own card, whom the user follows
 * and whom the user has played with (data.json "follows" and "history", by user id).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class TabRoutes {

    static void register(final AppServer s) {
        s.route("user/myinfo", req -> {
            JsonObject card = s.card(AppServer.getString(req, "userId"));
            if (card == null) {
                return AppServer.fail("unknown user");
            }
            JsonObject answer = AppServer.ok();
            answer.add("info", card);
            return answer;
        });
        s.route("user/follow", req -> cards(s, req, "follows"));
        s.route("game/history", req -> cards(s, req, "history"));
    }

    /** The cards listed under the user's id in data.json's key, answered under the same key. */
    private static JsonObject cards(AppServer s, JsonObject req, String key) {
        String userId = AppServer.getString(req, "userId");
        if (s.card(userId) == null) {
            return AppServer.fail("unknown user");
        }
        JsonArray cards = new JsonArray();
        JsonElement ids = s.data.getAsJsonObject(key).get(userId);
        if (ids != null) {
            for (JsonElement id : ids.getAsJsonArray()) {
                cards.add(s.card(id.getAsString()));
            }
        }
        JsonObject answer = AppServer.ok();
        answer.add(key, cards);
        return answer;
    }
}
