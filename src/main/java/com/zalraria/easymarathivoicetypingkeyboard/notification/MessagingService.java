/*
 * Turns incoming Firebase Cloud Messaging messages into notifications. onMessageReceived reads
 * code, image, title, body and link from the data map and picks a target intent from code. It then
 * passes the fields to NotificationHelper through one of two show methods, chosen by whether an
 * image URL is present. Messages with a notification part are sent only while
 * NotificationHelper.isShown reports false, and data-only messages are sent every time. New tokens
 * are saved through ApplicationPrefs.
 */
package com.zalraria.easymarathivoicetypingkeyboard.notification;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.prefs.ApplicationPrefs;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalraria.easymarathivoicetypingkeyboard.activity.GifThemeActivity;
import com.zalraria.easymarathivoicetypingkeyboard.activity.MainActivity;

import app.keyboard.core.notification.NotificationHelper;

import java.util.Map;

public class MessagingService extends FirebaseMessagingService {
    public NotificationHelper notificationHelper;
    /**
     * Both fields are overwritten by every incoming message.
     */
    public String imageUrl, code;

    public MessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intent intent = null;
        final Map<String, String> data = remoteMessage.getData();
        code = data.get("code");
        imageUrl = data.get("image");
        Log.d("check_code", "title : " + data.get("title") + " body : " + data.get("body") + " Code : " + code + " imageUrl : " + imageUrl);
        RemoteMessage.Notification remoteMessageNotification = remoteMessage.getNotification();

        if (remoteMessageNotification != null) {

            // Code "1" targets the store page of the app id in link, and "2" targets
            // GifThemeActivity. Anything else, including a missing code, targets MainActivity.
            if ("1".equals(code)) {
                try {

                    String url = data.get("link");
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url));
                    // Starting an activity from a service context requires NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (ActivityNotFoundException anfe) {
                    String url = data.get("link");
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + url));
                }
            } else {
                if ("2".equals(code)) {
                    intent = new Intent(this, GifThemeActivity.class);
                } else {
                    intent = new Intent(this, MainActivity.class);
                }
            }

            // The flag is marked before sending, so later notification-bearing messages are
            // skipped once it is set.
            if (!NotificationHelper.isShown(getApplicationContext())) {
                new NotificationHelper(getApplicationContext()).markShown();

                if (!TextUtils.isEmpty(imageUrl)) {
                    showNotification(getApplicationContext(), data.get("title"), data.get("body"), data.get("link"), code, intent, imageUrl);
                } else {
                    // Concatenating "" turns a null URL from ApplicationPrefs into the text
                    // "null".
                    showClearTopNotification(getApplicationContext(), data.get("title"), data.get("body"), data.get("link"), code, intent, ApplicationPrefs.getUrl() + "");
                }
            }
        } else if (data.size() > 0) {
            if ("1".equals(code)) {
                try {

                    String url = data.get("link");
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (ActivityNotFoundException anfe) {
                    String url = data.get("link");
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + url));
                }
            } else {
                if ("2".equals(code)) {
                    intent = new Intent(this, GifThemeActivity.class);
                } else {
                    intent = new Intent(this, MainActivity.class);
                }
            }
            // Null and empty image values both take the no-image path with an empty image
            // argument.
            if (imageUrl != null) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    showNotification(getApplicationContext(), data.get("title"), data.get("body"), data.get("link"), code, intent, imageUrl);
                } else {
                    showClearTopNotification(getApplicationContext(), data.get("title"), data.get("body"), data.get("link"), code, intent, "");
                }
            } else {
                showClearTopNotification(getApplicationContext(), data.get("title"), data.get("body"), data.get("link"), code, intent, "");
            }
        }
    }

    /**
     * setFlags replaces any earlier flags, such as the NEW_TASK added for the store intent, with
     * NEW_TASK and CLEAR_TASK. A fresh helper is stored in notificationHelper before sending.
     */
    private void showClearTopNotification(Context context, String title, String body, String url, String code, Intent intent, String imageUrl) {
        notificationHelper = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.send(title, body, url, code, imageUrl);
    }

    /**
     * Keeps NEW_TASK and adds SINGLE_TOP instead of clearing the task.
     */
    private void showNotification(Context context, String title, String body, String url, String code, Intent intent, String imageUrl) {
        notificationHelper = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        notificationHelper.send(title, body, url, code, imageUrl);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        ApplicationPrefs.setFcmId(s);
    }


}
