/*
 * The app server stand-in's routes for the SMS codes of sign-up and find password. No SMS is
 * sent: the code is printed and kept for the phone.
 */
package stub;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class SmsRoutes {
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    /** The code last sent to this phone, or null. */
    public static String sentCode(String areaCode, String phoneNumber) {
        return codes.get(areaCode + " " + phoneNumber);
    }

    static void register(final AppServer s) {
        s.route("sms/send", req -> {
            String phone = phone(req);
            String number = AppServer.getString(req, "phoneNumber");
            if (number == null || number.trim().isEmpty()) {
                return AppServer.fail("Please enter your phone number");
            }
            // Find password is only for a phone that has an account.
            if ("find_pwd".equals(AppServer.getString(req, "scene")) && !s.data.getAsJsonObject("phones").has(phone)) {
                return AppServer.fail("No account for this phone number");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return AppServer.ok();
        });
        s.route("sms/verify", req -> {
            String phone = phone(req);
            String code = AppServer.getString(req, "code");
            if (code == null || !code.equals(codes.get(phone))) {
                return AppServer.fail("Wrong code, please try again");
            }
            JsonObject phones = s.data.getAsJsonObject("phones");
            if (!phones.has(phone)) {
                String id;
                int n = s.data.getAsJsonArray("users").size();
                do {
                    id = "u" + (++n);
                } while (s.card(id) != null);
                JsonObject user = new JsonObject();
                user.addProperty("id", id);
                user.addProperty("userId", id);
                s.data.getAsJsonArray("users").add(user);
                phones.addProperty(phone, id);
            }
            JsonObject answer = AppServer.ok();
            answer.add("userId", phones.get(phone));
            return answer;
        });
    }

    private static String phone(JsonObject req) {
        return AppServer.getString(req, "areaCode") + " " + AppServer.getString(req, "phoneNumber");
    }
}
