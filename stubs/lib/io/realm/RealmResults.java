// Stand-in for Realm Java (io.realm) because its native library (librealm-jni) cannot load on a JVM host.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * The objects matching a query. The list is live: when the Realm's data changes (writes, deletes,
 * commits) the query is re-run on the next access.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private List<E> rows;
    private long rowsVersion = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> rows() {
        RealmStore store = query.store();
        synchronized (store) {
            long current = store.version();
            if (rows == null || rowsVersion != current) {
                rows = query.run();
                rowsVersion = current;
            }
            return rows;
        }
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Deletes every object in these results from the Realm; needs an open write transaction. */
    public boolean deleteAllFromRealm() {
        RealmStore store = query.store();
        synchronized (store) {
            return store.removeAll(rows());
        }
    }
}
