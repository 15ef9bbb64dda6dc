/*
 * The app server stand-in's routes for the user's own data.
 */
package stub;

import com.google.gson.JsonObject;

class UserRoutes {

    static void register(final AppServer s) {
        s.route("user/profile", req -> {
            JsonObject card = s.card(AppServer.getString(req, "userId"));
            if (card == null) {
                return AppServer.fail("unknown user");
            }
            JsonObject answer = AppServer.ok();
            answer.add("profile", card);
            return answer;
        });
    }
}
