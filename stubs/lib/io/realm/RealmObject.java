// Stand-in for Realm Java (io.realm) because its native library (librealm-jni) cannot load on a JVM host.
package io.realm;

/**
 * Base class of model objects. An object is "managed" once a Realm has stored it (the copies
 * returned by queries and by {@link Realm#copyToRealm}); changes to a managed object's fields are
 * therefore the stored data.
 */
public abstract class RealmObject {

    /** Store holding this object, or null while unmanaged. Transient so Gson skips it. */
    transient RealmStore realmStore;

    /** Removes this managed object from its Realm; needs an open write transaction. */
    public final void deleteFromRealm() {
        RealmStore store = realmStore;
        if (store == null) {
            throw new IllegalStateException(
                    "Object malformed: it is not managed by a Realm (unmanaged or already deleted).");
        }
        store.remove(this);
    }
}
