// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database), which is not served
// here: why a read of firebase/database.json failed (the file is missing or is not JSON).
package com.google.firebase.database;

public final class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
