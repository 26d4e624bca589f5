// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database), which is not served
// here: a failed read of firebase/database.json (the file is missing or is not JSON).
package com.google.firebase.database;

public final class DatabaseError {

    DatabaseError() {
    }
}
