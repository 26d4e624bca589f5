/*
 * Feeds RemoteMessage objects straight into MessagingService.onMessageReceived and inspects what
 * the shadow NotificationManager then holds. data builds a payload with title, body and link, plus
 * code and image when they are given. posted lists the notifications so far, and tapIntent reads
 * the intent behind a notification's contentIntent. The tests tie codes to tap targets: "2" opens
 * GifThemeActivity, "1" opens a market details link for the "link" package, and a missing code or
 * "3" opens MainActivity. A message that also carries a notification part is shown once.
 */
package com.zalraria.easymarathivoicetypingkeyboard.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.zalraria.easymarathivoicetypingkeyboard.activity.GifThemeActivity;
import com.zalraria.easymarathivoicetypingkeyboard.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import loopback.LoopbackServers;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Only create() runs; JUnit builds a new test object for each test, so each test gets its own
     * service.
     */
    private final MessagingService service = Robolectric.buildService(MessagingService.class).create().get();

    @BeforeClass
    public static void servers() {
        LoopbackServers.start();
    }

    private static Map<String, String> data(String code, String image) {
        Map<String, String> data = new HashMap<>();
        data.put("title", "New themes");
        data.put("body", "Try them now");
        data.put("link", "com.example.other");
        // A null argument leaves the key out altogether, which is how a missing code is tested.
        if (code != null) data.put("code", code);
        if (image != null) data.put("image", image);
        return data;
    }

    private List<Notification> posted() {
        // getAllNotifications returns every notification posted in the current test, in posting
        // order.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent tapIntent(Notification notification) {
        // getSavedIntent returns the intent the PendingIntent wraps, so the tap target can be
        // checked without firing it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void dataMessageShowsNotificationOpeningItsScreen() {
        service.onMessageReceived(new RemoteMessage(data("2", "http://127.0.0.1:18080/files/permission.gif"), null));

        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("New themes", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try them now", notification.extras.getString(Notification.EXTRA_TEXT));
        // The picture is there only because the "image" URL was fetched and attached.
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(GifThemeActivity.class.getName(), tapIntent(notification).getComponent().getClassName());
    }

    @Test
    public void codesPickStoreLinkOrHome() {
        service.onMessageReceived(new RemoteMessage(data("1", null), null));
        service.onMessageReceived(new RemoteMessage(data(null, ""), null));

        assertEquals(2, posted().size());
        Intent first = tapIntent(posted().get(0)), second = tapIntent(posted().get(1));
        // No order is assumed between the two notifications: the store one is the implicit intent
        // with no component, and the other must name MainActivity.
        Intent store = first.getComponent() == null ? first : second;
        Intent home = first.getComponent() == null ? second : first;
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The "link" value com.example.other becomes the id parameter of the market details URI.
        assertEquals("market://details?id=com.example.other", store.getDataString());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void notificationPartMessageIsShownOnce() {
        RemoteMessage.Notification part = new RemoteMessage.Notification("New themes", "Try them now", null);
        service.onMessageReceived(new RemoteMessage(data("3", null), part));
        // The same message is delivered twice with the same notification part.
        service.onMessageReceived(new RemoteMessage(data("3", null), part));

        // Two deliveries still leave exactly one posted notification.
        assertEquals(1, posted().size());
        assertEquals("New themes", posted().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), tapIntent(posted().get(0)).getComponent().getClassName());
    }
}
