/*
 * The app server stand-in's routes for the game, rank, host and language requests.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class RoomRoutes {

    static void register(final AppServer s) {
        s.route("room/list", req -> AppServer.page(AppServer.ok(), "data",
                s.data.getAsJsonArray("hosts"), AppServer.getInt(req, "page", 1)));
        s.route("rank/list", req -> {
            JsonObject rank = s.data.getAsJsonObject("ranks").getAsJsonObject(String.valueOf(AppServer.getInt(req, "rankid", 0)));
            if (rank == null) {
                return AppServer.fail("no such rank list");
            }
            int gender = AppServer.getInt(req, "genderType", 2);
            int page = AppServer.getInt(req, "page", 1);
            JsonObject answer = AppServer.page(AppServer.ok(), "hostList", cards(s, rank.getAsJsonArray("hosts"), gender), page);
            boolean hostsMore = answer.get("hasMore").getAsBoolean();
            AppServer.page(answer, "userList", cards(s, rank.getAsJsonArray("users"), gender), page);
            answer.addProperty("hasMore", hostsMore || answer.get("hasMore").getAsBoolean());
            return answer;
        });
        s.route("host/list", req -> AppServer.page(AppServer.ok(), "hostList",
                cards(s, null, AppServer.getInt(req, "genderType", 2)), AppServer.getInt(req, "page", 1)));
        s.route("user/language", req -> {
            JsonElement language = s.data.getAsJsonObject("languages").get(String.valueOf(AppServer.getString(req, "suid")));
            if (language == null) {
                return AppServer.fail("unknown user");
            }
            JsonObject answer = AppServer.ok();
            answer.add("osLanguage", language);
            return answer;
        });
    }

    /** The cards with these ids (all hosts when ids is null) of the gender type (2 = all). */
    private static JsonArray cards(AppServer s, JsonArray ids, int genderType) {
        JsonArray all = new JsonArray();
        for (JsonElement id : ids != null ? ids : idsOf(s.data.getAsJsonArray("hosts"))) {
            JsonObject card = s.card(id.getAsString());
            if (card != null && (genderType == 2 || card.get("gender").getAsInt() == genderType)) {
                all.add(card);
            }
        }
        return all;
    }

    private static JsonArray idsOf(JsonArray cards) {
        JsonArray ids = new JsonArray();
        for (JsonElement c : cards) {
            ids.add(c.getAsJsonObject().get("id"));
        }
        return ids;
    }
}
