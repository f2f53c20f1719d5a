/*
 * Singleton g_2 holding no elements. e returns null, c0 returns the initial value without calling
 * the operation, E returns the given context, and P returns this instance.
 */
package bd;

import java.io.Serializable;

import kd.p_2;

public final class h_2 implements g_2, Serializable {
    public static final h_2 a = new h_2();

    private h_2() {
    }

    @Override // bd.g_2
    public <E extends g_2.b_2> E e(g_2.c_2<E> key) {
        return null;
    }

    @Override // bd.g_2
    public <R> R c0(R initial, p_2 operation) {
        return initial;
    }

    @Override // bd.g_2
    public g_2 E(g_2 context) {
        return context;
    }

    @Override // bd.g_2
    public g_2 P(g_2.c_2<?> key) {
        return this;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
