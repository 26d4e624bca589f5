// Stand-in for com.google.firebase.database.ValueEventListener (Firebase Realtime Database), which is not served
// here: told the node's data once they are read from firebase/database.json, or why they could not be read.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
