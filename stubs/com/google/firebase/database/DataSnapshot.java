// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database), which is not served here:
// one node of the JSON file firebase/database.json. A missing child is a snapshot whose value is null, as in the
// real client.
package com.google.firebase.database;

import org.json.JSONObject;

public final class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public DataSnapshot child(String path) {
        Object childValue = value instanceof JSONObject ? ((JSONObject) value).opt(path) : null;
        return new DataSnapshot(childValue);
    }

    /**
     * The node's value as the given type; a value of another JSON type throws ClassCastException.
     */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}
