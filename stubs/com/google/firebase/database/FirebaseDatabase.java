// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database), which is not served
// here: the database is the classpath JSON file firebase/database.json (stubs/firebase/database.json), which
// holds the app's remote configuration. References made from getReference() read it.
package com.google.firebase.database;

public final class FirebaseDatabase {

    /** Classpath resource holding the whole database as one JSON object. */
    static final String DATA_RESOURCE = "firebase/database.json";

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
