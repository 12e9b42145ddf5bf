// Stand-in for the Firebase Realtime Database's DatabaseReference: a listener gets the node at this
// path of the JSON document named by the system property firebase.database.url, on the main looper,
// unless it has been removed by then.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final String path;
    private final List<ValueEventListener> listeners = new ArrayList<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    /** Nothing is cached here, so there is nothing to keep in sync: this does nothing. */
    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        Handler main = new Handler(Looper.getMainLooper());
        try {
            final JsonElement node = read();
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.contains(listener)) {
                        listener.onDataChange(new DataSnapshot(node));
                    }
                }
            });
        } catch (IOException | JsonParseException e) {
            final DatabaseError error = new DatabaseError("Can't read the database: " + e);
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.contains(listener)) {
                        listener.onCancelled(error);
                    }
                }
            });
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private JsonElement read() throws IOException {
        String url = System.getProperty("firebase.database.url");
        if (url == null) {
            throw new IOException("the system property firebase.database.url is not set");
        }
        JsonElement node;
        try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            node = JsonParser.parseReader(reader);
        }
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return node;
    }
}
