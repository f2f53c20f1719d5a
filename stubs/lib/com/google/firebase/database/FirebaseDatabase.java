// Stand-in for Firebase Realtime Database (com.google.firebase.database) because the package registry used by this build does not serve it.
package com.google.firebase.database;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A process-local database: one JSON-like tree (nested maps with String/Long/Double/Boolean leaves)
 * written through {@link DatabaseReference#setValue(Object)}. Nothing is sent to a server.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** The whole tree: null (empty), a leaf value, or a Map of child name to node. */
    private Object root;

    private FirebaseDatabase() {
    }

    /**
     * Needs no initialized FirebaseApp here, unlike the real getInstance, which throws when none
     * exists.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** Reference to the root of the tree. */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    // ---- tree access used by DatabaseReference ----

    /** Puts {@code value} (already converted; null deletes) at {@code path}, pruning emptied parents. */
    synchronized void write(List<String> path, Object value) {
        root = put(root, path, 0, value);
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map
                ? (Map<String, Object>) node
                : new LinkedHashMap<>();
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }
}
