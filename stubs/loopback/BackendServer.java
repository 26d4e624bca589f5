// Loopback replacement for the app's own backend (see LoopbackServers). Its endpoints are the paths the remote
// configuration names (AnimatedTheme, Customize_Theme, GetKeyboard, AddFCM), plus "stickers" and the files
// under data_url; the answers come from the request and the data files in loopback/data/:
//   GET  <AnimatedTheme>             animated themes (ItemsResponse) from gif_themes.json
//   GET  <Customize_Theme>           custom-theme colours and images (ThemeResponse) from custom_themes.json
//   POST <GetKeyboard> Package_name  background images for that package (BackImageResponse) from back_images.json
//   POST <AddFCM> app_id, fcm_id     stores the token (StatusResponse says whether it was new)
//   GET  stickers?type=sticker|gif   tabs and items of that kind from stickers.json
//   GET  files/<path>                the placeholder file loopback/data/files/<path>
package loopback;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

final class BackendServer {

    private static final String DATA = "loopback/data/";

    private final String basePath;
    private final String gifThemesPath;
    private final String customThemesPath;
    private final String backImagesPath;
    private final String tokenPath;
    private final String filesPath;
    /** Registered tokens: fcm_id -> app_id. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    private BackendServer(URI url, JsonObject config) {
        basePath = url.getPath().endsWith("/") ? url.getPath() : url.getPath() + "/";
        gifThemesPath = config.get("AnimatedTheme").getAsString();
        customThemesPath = config.get("Customize_Theme").getAsString();
        backImagesPath = config.get("GetKeyboard").getAsString();
        tokenPath = config.get("AddFCM").getAsString();
        filesPath = URI.create(config.get("data_url").getAsString()).getPath().substring(basePath.length());
    }

    static HttpServer create(URI url, JsonObject config) {
        BackendServer backend = new BackendServer(url, config);
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
            server.createContext(backend.basePath, backend::handle);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "loopback-backend");
                thread.setDaemon(true);
                return thread;
            }));
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(basePath.length());
            boolean get = "GET".equals(exchange.getRequestMethod());
            boolean post = "POST".equals(exchange.getRequestMethod());
            if (path.equals(gifThemesPath) && get) {
                Exchanges.sendJson(exchange, 200, data("gif_themes.json"));
            } else if (path.equals(customThemesPath) && get) {
                Exchanges.sendJson(exchange, 200, data("custom_themes.json"));
            } else if (path.equals(backImagesPath) && post) {
                Exchanges.sendJson(exchange, 200, backImages(Exchanges.formParams(exchange)));
            } else if (path.equals(tokenPath) && post) {
                Exchanges.sendJson(exchange, 200, registerToken(Exchanges.formParams(exchange)));
            } else if (path.equals("stickers") && get) {
                sendStickers(exchange, Exchanges.queryParams(exchange).get("type"));
            } else if (path.startsWith(filesPath) && get) {
                sendFile(exchange, path.substring(filesPath.length()));
            } else {
                Exchanges.sendError(exchange, 404, "No endpoint " + exchange.getRequestMethod() + " " + path);
            }
        } finally {
            exchange.close();
        }
    }

    private static JsonElement data(String name) {
        return JsonParser.parseString(LoopbackServers.resourceText(DATA + name));
    }

    private static JsonObject status(boolean ok, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("flag", ok ? "true" : "false");
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject backImages(Map<String, String> form) {
        String packageName = form.get("Package_name");
        if (packageName == null || packageName.isEmpty()) {
            return status(false, "Package_name is required");
        }
        JsonObject reply = status(true, "Background images for " + packageName);
        reply.add("back_image", data("back_images.json"));
        return reply;
    }

    private JsonObject registerToken(Map<String, String> form) {
        String appId = form.get("app_id");
        String fcmId = form.get("fcm_id");
        if (appId == null || appId.isEmpty() || fcmId == null || fcmId.isEmpty()) {
            return status(false, "app_id and fcm_id are required");
        }
        String previousAppId = tokens.put(fcmId, appId);
        return status(true, appId.equals(previousAppId) ? "Token already registered" : "Token registered");
    }

    private static void sendStickers(HttpExchange exchange, String type) throws IOException {
        JsonObject kinds = data("stickers.json").getAsJsonObject();
        if (type == null || !kinds.has(type)) {
            Exchanges.sendError(exchange, 400, "type must be one of " + kinds.keySet());
            return;
        }
        Exchanges.sendJson(exchange, 200, kinds.get(type));
    }

    private static void sendFile(HttpExchange exchange, String name) throws IOException {
        if (name.isEmpty() || name.contains("..")
                || LoopbackServers.class.getClassLoader().getResource(DATA + "files/" + name) == null) {
            Exchanges.sendError(exchange, 404, "No file " + name);
            return;
        }
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".gif") ? "image/gif"
                : name.endsWith(".mp4") ? "video/mp4"
                : "application/octet-stream";
        Exchanges.send(exchange, 200, type, LoopbackServers.resourceBytes(DATA + "files/" + name));
    }
}
