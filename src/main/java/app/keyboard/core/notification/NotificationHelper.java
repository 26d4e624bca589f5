/*
 * Builds and posts one notification per send call, choosing the tap target from the code, and
 * keeps a single boolean flag in private preferences. send picks the intent, creates the channel
 * on Android O and later, takes a fresh id for both the notification and its PendingIntent, then
 * tries to download the image to choose between a big-picture and a big-text style.
 */
package app.keyboard.core.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.zalraria.easymarathivoicetypingkeyboard.activity.GifThemeActivity;
import com.zalraria.easymarathivoicetypingkeyboard.activity.MainActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts the push notifications of MessagingService. A tap opens the screen the message's code names:
 * "1" the store page of the linked package, "2" the animated themes, anything else the home screen.
 */
public class NotificationHelper {
    private static final String PREFS = "notification_helper";
    private static final String KEY_SHOWN = "shown";
    private static final String CHANNEL_ID = "messages";
    /**
     * Seeded from the low 24 bits of the current time, so it starts between 0 and 16777215 and
     * stays far from int overflow; each send takes the next value.
     */
    private static int nextId = (int) (System.currentTimeMillis() & 0xffffff);

    public final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * True once a notification-part message has been marked as shown on this install.
     */
    public static boolean isShown(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_SHOWN, false);
    }

    public void markShown() {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOWN, true);
        editor.apply();
    }

    public void send(String title, String body, String url, String code, String imageUrl) {
        Intent intent;
        // Comparing with "1".equals lets a null code fall through to the home screen branch.
        if ("1".equals(code)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url));
        } else if ("2".equals(code)) {
            intent = new Intent(context, GifThemeActivity.class);
        } else {
            intent = new Intent(context, MainActivity.class);
        }
        // NEW_TASK lets the intent start an activity from a non-activity context such as a
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Posted with that tap intent; the image, when it loads, is shown large.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating one whose id already exists does not make a
        // duplicate, so it is done on every send.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The same id is the notification id and the PendingIntent request code, so each
        // notification keeps its own intent rather than FLAG_UPDATE_CURRENT replacing an earlier
        // one's.
        int id = nextId++;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Blocks the calling thread; the connect and read timeouts are 10 seconds each.
        Bitmap image = loadImage(imageUrl);
        if (image != null) {
            builder.setLargeIcon(image)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image).setSummaryText(body));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
        }
        manager.notify(id, builder.build());
    }

    // Messages arrive on a background thread, so the image is fetched in place; any failure
    // leaves the notification without a picture.
    private static Bitmap loadImage(String imageUrl) {
        // A null or empty URL skips the network and yields the big-text style.
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // The stream is closed by try-with-resources and the connection is disconnected in
            // finally, even when decoding fails.
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data it cannot decode, which send treats the same
                // as no image.
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
