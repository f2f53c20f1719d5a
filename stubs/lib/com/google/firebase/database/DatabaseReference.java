// Stand-in for Firebase Realtime Database (com.google.firebase.database) because the package registry used by this build does not serve it.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** A location (path of child names) in the {@link FirebaseDatabase} tree. */
public class DatabaseReference {

    private static final int MAX_DEPTH = 32;

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** Reference to a location below this one; {@code pathString} may hold several "/"-separated names. */
    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            for (int i = 0; i < segment.length(); i++) {
                char c = segment.charAt(i);
                if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 0x20 || c == 0x7f) {
                    throw new IllegalArgumentException("Invalid path: '" + pathString
                            + "'. Paths must not contain '.', '#', '$', '[', ']' or control characters");
                }
            }
            childPath.add(segment);
        }
        return new DatabaseReference(database, Collections.unmodifiableList(childPath));
    }

    /**
     * Writes {@code value} at this location, replacing whatever was there; null deletes it. Accepted:
     * String, Boolean, numbers, enums, Maps with String keys, Lists/arrays, and objects with public
     * getters or fields (each non-null property becomes a child).
     */
    public Task<Void> setValue(Object value) {
        Object converted = convert(value, 0);
        database.write(path, converted);
        // The returned task is already complete, because the write reaches the in-memory tree
        // before this returns; the real task completes only once the server confirms the write.
        return Tasks.forResult(null);
    }

    // ---- conversion of Java values to tree nodes ----

    private static Object convert(Object value, int depth) {
        // Conversion errors here are IllegalArgumentException, while the real client throws
        // DatabaseException.
        if (depth > MAX_DEPTH) {
            throw new IllegalArgumentException("Value nests deeper than " + MAX_DEPTH
                    + " levels; it probably contains a reference cycle");
        }
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps written to the database need String keys, got "
                            + (entry.getKey() == null ? "null" : entry.getKey().getClass().getName()));
                }
                putChild(out, (String) entry.getKey(), convert(entry.getValue(), depth + 1));
            }
            return out.isEmpty() ? null : out;
        }
        // Arrays are accepted here, while the real client rejects them and asks for Lists instead.
        if (value instanceof Collection || value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            if (value instanceof Collection) {
                items.addAll((Collection<?>) value);
            } else {
                for (int i = 0, n = Array.getLength(value); i < n; i++) {
                    items.add(Array.get(value, i));
                }
            }
            // Stored the way the database keeps arrays: children named by index.
            Map<String, Object> out = new LinkedHashMap<>();
            for (int i = 0; i < items.size(); i++) {
                putChild(out, Integer.toString(i), convert(items.get(i), depth + 1));
            }
            return out.isEmpty() ? null : out;
        }
        return convertBean(value, depth);
    }

    private static void putChild(Map<String, Object> out, String key, Object converted) {
        if (converted != null) {
            out.put(key, converted);
        }
    }

    /** Public getters (getX/isX) and public fields become children; null properties are left out. */
    private static Object convertBean(Object bean, int depth) {
        // Annotations such as @Exclude and @PropertyName are ignored here, unlike the real client.
        Class<?> clazz = bean.getClass();
        Map<String, Object> out = new LinkedHashMap<>();
        boolean hasProperties = false;
        for (Method method : clazz.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                    || method.getDeclaringClass() == Object.class || method.getReturnType() == void.class) {
                continue;
            }
            String name = method.getName();
            String property;
            if (name.startsWith("get") && name.length() > 3) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2
                    && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                property = name.substring(2);
            } else {
                continue;
            }
            // Only the first letter is lowered, so getURL gives "uRL"; the real client lowers the
            // whole leading run of capitals and gives "url".
            property = property.substring(0, 1).toLowerCase(Locale.ROOT) + property.substring(1);
            hasProperties = true;
            try {
                method.setAccessible(true);
                putChild(out, property, convert(method.invoke(bean), depth + 1));
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new IllegalArgumentException("Could not read property '" + property + "' of "
                        + clazz.getName(), e);
            }
        }
        for (Field field : clazz.getFields()) {
            int mods = field.getModifiers();
            if (Modifier.isStatic(mods) || Modifier.isTransient(mods) || out.containsKey(field.getName())) {
                continue;
            }
            hasProperties = true;
            try {
                putChild(out, field.getName(), convert(field.get(bean), depth + 1));
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("Could not read field '" + field.getName() + "' of "
                        + clazz.getName(), e);
            }
        }
        if (!hasProperties) {
            throw new IllegalArgumentException("No properties to serialize found on class " + clazz.getName());
        }
        return out.isEmpty() ? null : out;
    }
}
