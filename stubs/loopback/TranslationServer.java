// Loopback replacement for the translation server (see LoopbackServers). GET <translate_url>?q=..&sl=..&tl=..
// with the languages mr (Marathi) and en (English) answers {"translatedText": ".."}: the text translated word by
// word with the dictionary file loopback/data/dictionary (lines "english<TAB>marathi"). Words not in the
// dictionary, and everything between words, stay as they are; English is looked up ignoring case. A missing q
// or a language other than mr/en is answered with HTTP 400.
package loopback;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TranslationServer {

    /** A word: letters, the marks that Devanagari vowel signs are, digits and apostrophes. */
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}\\p{N}']+");

    private final Map<String, String> englishToMarathi = new HashMap<>();
    private final Map<String, String> marathiToEnglish = new HashMap<>();

    private TranslationServer() {
        for (String line : LoopbackServers.resourceText("loopback/data/dictionary").split("\r?\n")) {
            String[] pair = line.split("\t");
            if (line.startsWith("#") || pair.length != 2) {
                continue;
            }
            String english = pair[0].trim().toLowerCase(Locale.ROOT);
            String marathi = pair[1].trim();
            englishToMarathi.putIfAbsent(english, marathi);
            marathiToEnglish.putIfAbsent(marathi, english);
        }
    }

    static HttpServer create(URI url) {
        TranslationServer translator = new TranslationServer();
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
            server.createContext(url.getPath(), translator::handle);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "loopback-translation");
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
            Map<String, String> params = Exchanges.queryParams(exchange);
            String text = params.get("q");
            String source = params.get("sl");
            String target = params.get("tl");
            if (text == null) {
                Exchanges.sendError(exchange, 400, "Missing parameter q");
                return;
            }
            if (!isLanguage(source) || !isLanguage(target)) {
                Exchanges.sendError(exchange, 400, "sl and tl must each be mr or en");
                return;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("translatedText", source.equals(target) ? text : translate(text, target));
            Exchanges.sendJson(exchange, 200, reply);
        } finally {
            exchange.close();
        }
    }

    private static boolean isLanguage(String code) {
        return "mr".equals(code) || "en".equals(code);
    }

    private String translate(String text, String target) {
        boolean toMarathi = target.equals("mr");
        Map<String, String> words = toMarathi ? englishToMarathi : marathiToEnglish;
        Matcher matcher = WORD.matcher(text);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            String word = matcher.group();
            String translated = words.get(toMarathi ? word.toLowerCase(Locale.ROOT) : word);
            matcher.appendReplacement(out, Matcher.quoteReplacement(translated != null ? translated : word));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
