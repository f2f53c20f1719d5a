/*
 * Base for an element that stores its key and forwards E, P, c0 and e to static helpers on
 * g_2.b_2.a_2, passing itself as the first argument.
 */
package bd;

import kd.p_2;

public abstract class a_2 implements g_2.b_2 {
    private final g_2.c_2<?> a_5;

    /**
     * The key passed in is returned unchanged by getKey.
     */
    public a_2(g_2.c_2<?> key) {
        this.a_5 = key;
    }

    @Override // bd.g_2.b_2, bd.g_2
    public g_2 E(g_2 context) {
        return g_2.b_2.a_2.d(this, context);
    }

    @Override // bd.g_2.b_2, bd.g_2
    public g_2 P(g_2.c_2<?> key) {
        return g_2.b_2.a_2.c(this, key);
    }

    @Override // bd.g_2.b_2, bd.g_2
    public <R> R c0(R initial, p_2 operation) {
        return g_2.b_2.a_2.a(this, initial, operation);
    }

    @Override // bd.g_2.b_2, bd.g_2
    public <E extends g_2.b_2> E e(g_2.c_2<E> key) {
        return g_2.b_2.a_2.b(this, key);
    }

    @Override // bd.g_2.b_2
    public g_2.c_2<?> getKey() {
        return this.a_5;
    }
}
