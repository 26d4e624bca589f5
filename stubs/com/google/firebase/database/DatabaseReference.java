// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database), which is not served
// here: a path into the JSON file firebase/database.json. addValueEventListener reads the node at that path and
// delivers it on the main looper, as the real client does; the file does not change, so it is delivered once.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class DatabaseReference {

    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String[] segments = pathString.replaceAll("^/+|/+$", "").split("/+");
        String[] childPath = Arrays.copyOf(path, path.length + segments.length);
        System.arraycopy(segments, 0, childPath, path.length, segments.length);
        return new DatabaseReference(childPath);
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            DataSnapshot snapshot;
            try {
                snapshot = new DataSnapshot(readDatabase());
            } catch (IOException | JSONException e) {
                listener.onCancelled(new DatabaseError());
                return;
            }
            for (String segment : path) {
                snapshot = snapshot.child(segment);
            }
            listener.onDataChange(snapshot);
        });
        return listener;
    }

    private static Object readDatabase() throws IOException, JSONException {
        InputStream in = DatabaseReference.class.getClassLoader().getResourceAsStream(FirebaseDatabase.DATA_RESOURCE);
        if (in == null) {
            throw new IOException("not on the classpath");
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return new JSONTokener(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).nextValue();
        }
    }
}
