package bd;

import kd.l_2;

public abstract class b_2<B extends g_2.b_2, E extends B> implements g_2.c_2<E> {
    private final l_2 a_5;
    // The outermost base key; nested keys of this kind share their base's one
    private final g_2.c_2<?> b;

    public b_2(g_2.c_2<B> baseKey, l_2 safeCast) {
        this.a_5 = safeCast;
        this.b = baseKey instanceof b_2 ? ((b_2) baseKey).b : baseKey;
    }

    /**
     * True for this key itself or for its base key, so a lookup by the base key also matches.
     */
    public final boolean a(g_2.c_2<?> key) {
        return key == this || this.b == key;
    }

    /**
     * The cast is done by the function given at construction.
     */
    public final E b(g_2.b_2 element) {
        return (E) this.a_5.m(element);
    }
}
