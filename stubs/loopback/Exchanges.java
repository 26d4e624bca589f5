// Request and reply helpers shared by the loopback servers (see LoopbackServers): query and form parameters,
// JSON and file replies.
package loopback;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Parses query strings and URL-encoded bodies into maps, and writes replies with a Content-Type
 * and an exact length; an empty body goes out with length -1, which the JDK server treats as no
 * body.
 */
final class Exchanges {

    private Exchanges() {
    }

    /** Parameters of a URL-encoded string ("a=1&b=x%20y"); a name given twice keeps its first value. */
    static Map<String, String> parseParams(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.putIfAbsent(name, value);
        }
        return params;
    }

    static Map<String, String> queryParams(HttpExchange exchange) {
        return parseParams(exchange.getRequestURI().getRawQuery());
    }

    static Map<String, String> formParams(HttpExchange exchange) throws IOException {
        return parseParams(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    static void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        sendJson(exchange, status, body);
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
