// Loopback replacements for the app's own backend and its translation server, which are outside servers that
// cannot be had here. start() runs both on 127.0.0.1 (com.sun.net.httpserver.HttpServer from the JDK) at the
// addresses the app's remote configuration gives them (stubs/firebase/database.json: "url" and "translate_url"),
// so the app reaches them through its normal Retrofit and HttpURLConnection calls. Run main() to keep them up.
package loopback;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public final class LoopbackServers {

    /** The remote configuration: the Firebase Realtime Database stand-in's file and the app's node in it. */
    static final String CONFIG_RESOURCE = "firebase/database.json";
    static final String CONFIG_NODE = "remote_config";

    /**
     * Robolectric loads this class again in each sandbox, so the running servers are kept by a thread every
     * copy can find by name: interrupting it stops them. The name, an interned string constant, is also the
     * lock all copies share.
     */
    private static final String KEEPER_NAME = "loopback-servers";

    private LoopbackServers() {
    }

    /** Starts both servers unless they already run in this JVM. */
    public static void start() {
        synchronized (KEEPER_NAME) {
            if (findKeeper() != null) {
                return;
            }
            JsonObject config = readConfig();
            final HttpServer backend = BackendServer.create(URI.create(config.get("url").getAsString()), config);
            final HttpServer translation;
            try {
                translation = TranslationServer.create(URI.create(config.get("translate_url").getAsString()));
            } catch (RuntimeException e) {
                backend.stop(0);
                throw e;
            }
            backend.start();
            translation.start();
            Thread keeper = new Thread(() -> {
                try {
                    Thread.sleep(Long.MAX_VALUE);
                } catch (InterruptedException stopRequested) {
                    backend.stop(0);
                    translation.stop(0);
                }
            }, KEEPER_NAME);
            keeper.setDaemon(true);
            keeper.start();
        }
    }

    /** Stops both servers if they run in this JVM; their ports are free when it returns. */
    public static void stop() {
        synchronized (KEEPER_NAME) {
            Thread keeper = findKeeper();
            if (keeper != null) {
                keeper.interrupt();
                try {
                    keeper.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public static void main(String[] args) {
        start();
        JsonObject config = readConfig();
        System.out.println("Backend at " + config.get("url").getAsString() + ", translation at "
                + config.get("translate_url").getAsString() + "; stop with Ctrl+C.");
    }

    private static Thread findKeeper() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (KEEPER_NAME.equals(thread.getName()) && thread.isAlive()) {
                return thread;
            }
        }
        return null;
    }

    static JsonObject readConfig() {
        return JsonParser.parseString(resourceText(CONFIG_RESOURCE)).getAsJsonObject().getAsJsonObject(CONFIG_NODE);
    }

    static String resourceText(String name) {
        return new String(resourceBytes(name), StandardCharsets.UTF_8);
    }

    static byte[] resourceBytes(String name) {
        try (InputStream in = LoopbackServers.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException(name + " is not on the classpath");
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
