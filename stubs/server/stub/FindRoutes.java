/*
 * The app server stand-in's routes for the Find tab: the banners of a slot.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class FindRoutes {

    static void register(final AppServer s) {
        s.route("banner/list", req -> {
            JsonArray banners = s.data.getAsJsonObject("banners").getAsJsonArray(String.valueOf(AppServer.getInt(req, "slot", 0)));
            JsonObject answer = AppServer.ok();
            answer.add("banners", banners != null ? banners : new JsonArray());
            return answer;
        });
    }
}
