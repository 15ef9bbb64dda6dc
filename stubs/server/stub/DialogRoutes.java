/*
 * The app server stand-in's routes for the game config and the analytics reports.
 */
package stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialogRoutes {
    /** The reported keys, oldest first ("userId key"). */
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    static void register(final AppServer s) {
        s.route("game/config", req -> {
            JsonObject answer = s.data.getAsJsonObject("gameConfig").deepCopy();
            answer.addProperty("result", 0);
            return answer;
        });
        s.route("tip/report", req -> {
            reports.add(AppServer.getString(req, "userId") + " " + AppServer.getString(req, "key"));
            return AppServer.ok();
        });
    }
}
