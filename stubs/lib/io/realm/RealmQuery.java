// Stand-in for Realm Java (io.realm) because its native library (librealm-jni) cannot load on a JVM host.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/** Conditions over one model class, run against the Realm's store when results are asked for. */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Keeps objects whose String field {@code fieldName} equals {@code value} (null matches null). */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        // Only String equality exists here; the library also has overloads for other field types
        // and a case-insensitive option.
        Field field = RealmStore.modelField(clazz, fieldName);
        if (field == null) {
            throw new IllegalArgumentException(
                    "Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
        }
        if (field.getType() != String.class) {
            throw new IllegalArgumentException(
                    "Invalid query: field '" + fieldName + "' in class '" + clazz.getSimpleName()
                            + "' is of type " + field.getType().getSimpleName() + ", not String.");
        }
        conditions.add(object -> {
            try {
                return Objects.equals(field.get(object), value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot read field " + field, e);
            }
        });
        return this;
    }

    /** Live results: they re-run this query whenever the Realm's data has changed. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    /** The first matching object, or null. */
    public E findFirst() {
        List<E> matches = run();
        return matches.isEmpty() ? null : matches.get(0);
    }

    List<E> run() {
        List<Predicate<Object>> snapshot = new ArrayList<>(conditions);
        return realm.store.select(clazz, object -> {
            for (Predicate<Object> condition : snapshot) {
                if (!condition.test(object)) {
                    return false;
                }
            }
            return true;
        });
    }

    RealmStore store() {
        return realm.store;
    }
}
