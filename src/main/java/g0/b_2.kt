/*
 * Wraps another f_2, forwarding data and calling f() on each transformed value before returning
 * it.
 */
package g0

import d0.f_2

class b_2(
    private val delegate: f_2<d_2>,
) : f_2<d_2> {

    override val data: zd.b_2<d_2> get() = delegate.data

    override suspend fun a(transform: suspend (d_2) -> d_2): d_2 =
        delegate.a { result ->
            val next = transform(result)
            (next as a_2).f()
            next
        }
}
