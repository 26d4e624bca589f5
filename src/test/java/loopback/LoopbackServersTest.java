package loopback;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LoopbackServersTest {
    private static String backend;
    private static String translator;

    @BeforeClass
    public static void servers() {
        LoopbackServers.start();
        JsonObject config = LoopbackServers.readConfig();
        backend = config.get("url").getAsString();
        translator = config.get("translate_url").getAsString();
    }

    /** Sends the request (a POST when form is given) and returns the status and the reply's JSON. */
    private static JsonObject call(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            reply.addProperty("status", status);
            return reply;
        }
    }

    private static String translate(String text, String from, String to) throws IOException {
        JsonObject reply = call(translator + "?q=" + URLEncoder.encode(text, "UTF-8") + "&sl=" + from + "&tl=" + to, null);
        assertEquals(200, reply.get("status").getAsInt());
        return reply.get("translatedText").getAsString();
    }

    @Test
    public void translatesWordByWordKeepingUnknownWordsAndPunctuation() throws IOException {
        assertEquals("शुभ सकाळ, dear मित्र!", translate("Good morning, dear friend!", "en", "mr"));
        assertEquals("good morning पुणे", translate("शुभ सकाळ पुणे", "mr", "en"));
        assertEquals("Good morning", translate("Good morning", "en", "en"));
    }

    @Test
    public void missingTextOrUnknownLanguageIsBadRequest() throws IOException {
        assertEquals(400, call(translator + "?sl=en&tl=mr", null).get("status").getAsInt());
        assertEquals(400, call(translator + "?q=day&sl=en&tl=hi", null).get("status").getAsInt());
    }

    @Test
    public void tokenIsStoredOnceAndNeedsBothFields() throws IOException {
        String form = "app_id=2&fcm_id=" + UUID.randomUUID();
        String url = backend + LoopbackServers.readConfig().get("AddFCM").getAsString();

        JsonObject first = call(url, form);
        assertEquals("true", first.get("flag").getAsString());
        assertEquals("Token registered", first.get("message").getAsString());
        assertEquals("Token already registered", call(url, form).get("message").getAsString());
        assertEquals("false", call(url, "app_id=2").get("flag").getAsString());
    }
}
