// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging), which needs Google Play
// services and Google's servers: a message pushed to the app, carrying its data map and, when the sender gave
// one, its notification part (title, body, image).
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    /** The notification part (title, body, image URL); the app only checks that a message has one. */
    public static class Notification {

        public Notification(String title, String body, String imageUrl) {
        }
    }
}
