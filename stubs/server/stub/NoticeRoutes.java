/*
 * The app server stand-in's routes for notify and chat messages, invite codes and diamond records.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class NoticeRoutes {

    static void register(final AppServer s) {
        s.route("notify/messages", req -> {
            long lastId = req.has("lastId") ? req.get("lastId").getAsLong() : 0;
            JsonObject answer = AppServer.ok();
            answer.add("notifies", newer(s.data.getAsJsonArray("notifies"), lastId));
            answer.add("chats", newer(s.data.getAsJsonArray("chats"), lastId));
            return answer;
        });
        s.route("invite/info", req -> inviteInfo(s, AppServer.getString(req, "userId")));
        s.route("invite/submit", req -> {
            String userId = AppServer.getString(req, "userId");
            String code = AppServer.getString(req, "code");
            JsonObject applied = s.data.getAsJsonObject("appliedCodes");
            if (code == null || !s.data.getAsJsonObject("inviteCodes").has(code)) {
                return AppServer.fail("unknown invite code");
            }
            if (userId == null || applied.has(userId)) {
                return AppServer.fail("an invite code is already applied");
            }
            applied.addProperty(userId, code);
            return inviteInfo(s, userId);
        });
        s.route("diamond/record", req -> {
            String id = AppServer.getString(req, "recordId");
            for (JsonElement e : s.data.getAsJsonArray("diamondRecords")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    JsonObject answer = AppServer.ok();
                    answer.add("record", e);
                    return answer;
                }
            }
            return AppServer.fail("unknown record");
        });
    }

    private static JsonArray newer(JsonArray all, long lastId) {
        JsonArray part = new JsonArray();
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("id").getAsLong() > lastId) {
                part.add(e);
            }
        }
        return part;
    }

    /** The code the user applied (if any) and the cards it gives. */
    private static JsonObject inviteInfo(AppServer s, String userId) {
        JsonObject info = new JsonObject();
        JsonElement code = userId == null ? null : s.data.getAsJsonObject("appliedCodes").get(userId);
        if (code != null) {
            info.add("inviteCode", code);
            info.add("cardCount", s.data.getAsJsonObject("inviteCodes").get(code.getAsString()));
        }
        JsonObject answer = AppServer.ok();
        answer.add("inviteInfo", info);
        return answer;
    }
}
