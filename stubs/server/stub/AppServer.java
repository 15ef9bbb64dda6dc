/*
 * A plain stand-in for the app's backend server (not the real one, which is not part of this
 * code): a small HTTP server on this machine that answers the app's requests, each route from
 * stubs/server/data.json and from the request. It keeps what the app changes in memory.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class AppServer {
    /** The port of the app's server_url. */
    public static final int PORT = 8787;
    static final int PAGE_SIZE = 4;

    public interface Route {
        JsonObject answer(JsonObject req);
    }

    private static AppServer running;
    private final Map<String, Route> routes = new HashMap<>();
    JsonObject data;

    private AppServer() {
        RoomRoutes.register(this);
        UserRoutes.register(this);
        FindRoutes.register(this);
        TabRoutes.register(this);
        NoticeRoutes.register(this);
        SmsRoutes.register(this);
        DialogRoutes.register(this);
        PayRoutes.register(this);
    }

    /** Starts the server once; each call reloads the data, so a caller starts from data.json. */
    public static synchronized AppServer start() {
        try {
            if (running == null) {
                running = new AppServer();
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
                http.createContext("/", running::handle);
                http.createContext("/img/", AppServer::image);
                http.start();
            }
            running.data = JsonParser.parseString(new String(Files.readAllBytes(
                    new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            return running;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void route(String name, Route route) {
        routes.put(name, route);
    }

    /** Serves the one placeholder picture (img.png) for every /img/<id>.png. */
    private static void image(HttpExchange ex) throws java.io.IOException {
        byte[] png = Files.readAllBytes(new File("stubs/server/img.png").toPath());
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(png);
        }
    }

    private void handle(HttpExchange ex) throws java.io.IOException {
        Route route = routes.get(ex.getRequestURI().getPath().substring(1));
        JsonObject answer;
        if (route == null) {
            answer = fail("no such route");
        } else {
            try (Reader in = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonElement req = JsonParser.parseReader(in);
                synchronized (this) {
                    answer = route.answer(req.isJsonObject() ? req.getAsJsonObject() : new JsonObject());
                }
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(route == null ? 404 : 200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", 0);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", 1);
        o.addProperty("message", message);
        return o;
    }

    static int getInt(JsonObject req, String key, int otherwise) {
        return req.has(key) ? req.get(key).getAsInt() : otherwise;
    }

    static String getString(JsonObject req, String key) {
        return req.has(key) && !req.get(key).isJsonNull() ? req.get(key).getAsString() : null;
    }

    /** The user or host card with this id, or null. */
    JsonObject card(String id) {
        for (String list : new String[]{"users", "hosts"}) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Puts page (from 1) of all under key, with hasMore. */
    static JsonObject page(JsonObject answer, String key, JsonArray all, int page) {
        JsonArray part = new JsonArray();
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) {
            part.add(all.get(i));
        }
        answer.add(key, part);
        answer.addProperty("hasMore", from + PAGE_SIZE < all.size());
        return answer;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("app server stand-in on port " + PORT);
        Thread.currentThread().join();
    }
}
