/*
 * Keeps one shared instance, created when the class loads, holding a callback set that starts
 * empty. Nothing in this class adds to the set. findByType returns a new empty list when the set
 * has no entries.
 */
package app.registry;

import android.support.v4.media.session.b_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CallbackRegistry {

    /**
     * Created eagerly, so getInstance needs no locking.
     */
    private static CallbackRegistry instance = new CallbackRegistry();
    private Set callbacks = new HashSet();

    private CallbackRegistry() {
    }

    public static CallbackRegistry getInstance() {
        return instance;
    }

    public List findByType(Class type) {
        List result = new ArrayList();
        Iterator iterator = callbacks.iterator();
        if (iterator.hasNext()) {
            b_2.a(iterator.next());
            throw null;
        }
        return result;
    }
}
