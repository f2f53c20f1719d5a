/*
 * Both methods wrap the function and completion, plus the receiver in b, through cd.b_2. They then
 * call h once on the result with o_2.a applied to w_2.a.
 */
package bd;

import kd.l_2;
import kd.p_2;

import yc.o_2;
import yc.w_2;

public abstract class f_2 {
    public static final <T> void a(l_2 function, d_2<? super T> completion) {
        d_2 continuation = cd.b_2.c(cd.b_2.a(function, completion));
        o_2.a_2 resultCompanion = o_2.a;
        continuation.h(o_2.a(w_2.a));
    }

    public static final <R, T> void b(p_2 function, R receiver, d_2<? super T> completion) {
        d_2 continuation = cd.b_2.c(cd.b_2.b(function, receiver, completion));
        o_2.a_2 resultCompanion = o_2.a;
        continuation.h(o_2.a(w_2.a));
    }
}
