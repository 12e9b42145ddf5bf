// Stand-in for the Firebase Realtime Database's DataSnapshot: one node of the JSON document.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {
    private static final Gson GSON = new Gson();
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** The node's children in key order; none for a missing node or a plain value. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : new TreeMap<>(value.getAsJsonObject().asMap()).entrySet()) {
                children.add(new DataSnapshot(child.getValue()));
            }
        }
        return children;
    }

    /** Maps the node onto the class by property name. */
    public <T> T getValue(Class<T> valueType) {
        return GSON.fromJson(value, valueType);
    }
}
