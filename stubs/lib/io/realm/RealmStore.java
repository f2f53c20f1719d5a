// Stand-in for Realm Java (io.realm) because its native library (librealm-jni) cannot load on a JVM host.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-memory data of one Realm (one configuration name). Every Realm instance opened with that
 * name shares the one store, so data written through one instance is seen by all the others in the
 * process. All access synchronizes on the store; a write transaction is held by one thread at a time.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    /** Objects per model class, in insertion order. */
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    /** Thread that holds the write transaction, or null. */
    private Thread writer;
    /** Bumped on every change so live results know to re-run their query. */
    private long version;

    /**
     * Data lives only in this process's memory and lasts until clear() is called, unlike Realm,
     * which keeps each Realm in a file on disk.
     */
    static RealmStore forName(String name) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(name, n -> new RealmStore());
        }
    }

    /** Removes all data of the named store; false if a write transaction is open on it. */
    static boolean clear(String name) {
        RealmStore store;
        synchronized (STORES) {
            store = STORES.get(name);
        }
        if (store == null) {
            return true;
        }
        synchronized (store) {
            // Only an open write transaction blocks the clear here, whereas Realm.deleteRealm
            // throws IllegalStateException whenever any instance of that configuration is still
            // open.
            if (store.writer != null) {
                throw new IllegalStateException(
                        "Cannot delete the Realm \"" + name + "\" while a write transaction is open on it.");
            }
            for (List<RealmObject> table : store.tables.values()) {
                for (RealmObject object : table) {
                    object.realmStore = null;
                }
            }
            store.tables.clear();
            store.version++;
        }
        return true;
    }

    // ---- transactions ----

    synchronized void acquireWriteLock() {
        Thread current = Thread.currentThread();
        if (writer == current) {
            throw new IllegalStateException("The Realm is already in a write transaction on this thread.");
        }
        boolean interrupted = false;
        while (writer != null) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            current.interrupt();
        }
        writer = current;
    }

    synchronized void releaseWriteLock() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("The current thread holds no write transaction on this Realm.");
        }
        writer = null;
        version++;
        notifyAll();
    }

    private void checkInWriteTransaction() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException(
                    "Changing Realm data can only be done from inside a transaction.");
        }
    }

    synchronized long version() {
        return version;
    }

    // ---- writes ----

    /** Stores a managed copy of {@code object} and returns it (the object itself if already stored here). */
    synchronized <E extends RealmObject> E add(E object) {
        checkInWriteTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (contains(object)) {
            return object;
        }
        // Only the top-level object is copied in, so fields holding other model objects or lists
        // still point at the caller's unmanaged objects; Realm's copyToRealm copies the whole
        // graph of referenced objects into the Realm.
        E copy = shallowCopy(object);
        copy.realmStore = this;
        tables.computeIfAbsent(copy.getClass(), c -> new ArrayList<>()).add(copy);
        version++;
        return copy;
    }

    synchronized void remove(RealmObject object) {
        checkInWriteTransaction();
        List<RealmObject> table = tables.get(object.getClass());
        if (table == null || !removeByIdentity(table, object)) {
            throw new IllegalStateException("Object is not (or no longer) stored in this Realm.");
        }
        object.realmStore = null;
        version++;
    }

    /** Removes every given object; returns true if at least one was removed. */
    synchronized boolean removeAll(List<? extends RealmObject> objects) {
        checkInWriteTransaction();
        boolean removed = false;
        for (RealmObject object : new ArrayList<>(objects)) {
            List<RealmObject> table = tables.get(object.getClass());
            if (table != null && removeByIdentity(table, object)) {
                object.realmStore = null;
                removed = true;
            }
        }
        if (removed) {
            version++;
        }
        return removed;
    }

    // ---- reads ----

    /** The stored objects of {@code clazz} that pass {@code filter}, in insertion order. */
    synchronized <E extends RealmObject> List<E> select(Class<E> clazz, java.util.function.Predicate<Object> filter) {
        List<E> out = new ArrayList<>();
        List<RealmObject> table = tables.get(clazz);
        if (table != null) {
            for (RealmObject object : table) {
                if (filter.test(object)) {
                    out.add(clazz.cast(object));
                }
            }
        }
        return out;
    }

    synchronized boolean contains(RealmObject object) {
        if (object.realmStore != this) {
            return false;
        }
        List<RealmObject> table = tables.get(object.getClass());
        if (table == null) {
            return false;
        }
        for (RealmObject stored : table) {
            if (stored == object) {
                return true;
            }
        }
        return false;
    }

    private static boolean removeByIdentity(List<RealmObject> table, RealmObject object) {
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                return true;
            }
        }
        return false;
    }

    // ---- reflection helpers ----

    /** New instance of the object's class with every model field (fields below RealmObject) copied over. */
    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E shallowCopy(E source) {
        Class<E> clazz = (Class<E>) source.getClass();
        E copy;
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            copy = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(
                    "Realm model class " + clazz.getName() + " needs a no-argument constructor.", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot instantiate " + clazz.getName(), e);
        }
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mods = field.getModifiers();
                if (Modifier.isStatic(mods) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(copy, field.get(source));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot copy field " + field, e);
                }
            }
        }
        return copy;
    }

    /** The model field called {@code name} on {@code clazz} or its model superclasses. */
    static Field modelField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }
}
