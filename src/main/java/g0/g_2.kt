/*
 * Updates the store through a, applying block to c() of the current value.
 */
@file:JvmName("g_2")

package g0

import d0.f_2

suspend fun f_2<d_2>.a(
    block: suspend (a_2) -> Unit,
): d_2 = a { result ->
    val unwrapped: a_2 = result.c()
    block(unwrapped)
    unwrapped
}
