/*
 * Builds a continuation that, on its first resume, starts a function value of kd.l_2 or kd.p_2
 * with that continuation as an argument. Both builders first pass the completion through dd.h_2.a.
 * If the function is a dd.a_2, the builders hand the result straight to its a or r. Otherwise they
 * wrap the function in an anonymous three-step label machine. The machine's base class is dd.j_2
 * when the context is exactly bd.h_2.a and dd.d_2 otherwise. intercepted lets a caller use the
 * continuation from dd.d_2.w in place of the receiver when one exists.
 */
package app.coroutine2

/**
 * When this is a dd.a_2, the result comes from its a; otherwise the returned object calls m only
 * on its first call of u.
 */
internal fun <T> kd.l_2<bd.d_2<T>, Any?>.createCoroutineUnintercepted(completion: bd.d_2<T>): bd.d_2<yc.w_2> {
    val probeCompletion = dd.h_2.a(completion)
    return if (this is dd.a_2)
        a(probeCompletion)
    else {
        val context = probeCompletion.context
        // Identity comparison picks the base class: dd.j_2 takes only the completion, while dd.d_2
        // also receives the context read from the probe.
        if (context === bd.h_2.a)
            // Calls the function once on the first resume and hands its result on after that
            object : dd.j_2(probeCompletion as bd.d_2<Any?>) {
                // label counts steps: 0 before any call of u, 1 after the function was started, 2
                // once a result was returned; any further call throws.
                private var label = 0

                override fun u(result: Any?): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            // The incoming result passes through yc.p_2.b before anything else, on
                            // both the first and the second step.
                            yc.p_2.b(result)
                            // This object itself is the continuation argument, so a later call of
                            // u, now with label 1, returns the value it is given unchanged.
                            this@createCoroutineUnintercepted.m(this)
                        }
                        1 -> {
                            label = 2
                            yc.p_2.b(result)
                            result
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            }
        else
            object : dd.d_2(probeCompletion as bd.d_2<Any?>, context) {
                private var label = 0

                override fun u(result: Any?): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            yc.p_2.b(result)
                            this@createCoroutineUnintercepted.m(this)
                        }
                        1 -> {
                            label = 2
                            yc.p_2.b(result)
                            result
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            }
    }
}

/**
 * Receiver variant: receiver is captured by the anonymous objects and given to l on the first
 * step, or given to r when this is a dd.a_2.
 */
internal fun <R, T> kd.p_2<R, bd.d_2<T>, Any?>.createCoroutineUnintercepted(receiver: R, completion: bd.d_2<T>): bd.d_2<yc.w_2> {
    val probeCompletion = dd.h_2.a(completion)
    return if (this is dd.a_2)
        r(receiver, probeCompletion)
    else {
        val context = probeCompletion.context
        if (context === bd.h_2.a)
            // Calls the function with the receiver once on the first resume and hands its result on after that
            object : dd.j_2(probeCompletion as bd.d_2<Any?>) {
                private var label = 0

                override fun u(result: Any?): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            yc.p_2.b(result)
                            this@createCoroutineUnintercepted.l(receiver, this)
                        }
                        1 -> {
                            label = 2
                            yc.p_2.b(result)
                            result
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            }
        else
            object : dd.d_2(probeCompletion as bd.d_2<Any?>, context) {
                private var label = 0

                override fun u(result: Any?): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            yc.p_2.b(result)
                            this@createCoroutineUnintercepted.l(receiver, this)
                        }
                        1 -> {
                            label = 2
                            yc.p_2.b(result)
                            result
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            }
    }
}

/**
 * Returns the continuation given by [dd.d_2.w] when this is a [dd.d_2] and that one is not null,
 * else this continuation itself.
 */
public fun <T> bd.d_2<T>.intercepted(): bd.d_2<T> =
    ((this as? dd.d_2)?.w() ?: this) as bd.d_2<T>
