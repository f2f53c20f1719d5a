/*
 * Reading context before init runs throws UninitializedPropertyAccessException, and only init can
 * assign it.
 */
package core

import android.content.Context

/**
 * Holds the application context, set once when the application starts.
 */
object ContextProvider {
    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context
    }
}
