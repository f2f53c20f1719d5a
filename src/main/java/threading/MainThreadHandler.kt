/*
 * Builds Handlers on a Looper and, once at class load, a main-thread HandlerDispatcherImpl in
 * mainHandler. Async handlers post messages that are not held behind synchronization barriers. If
 * building the main handler throws, mainHandler is null rather than failing class load.
 */
package threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class MainThreadHandler {
    companion object{
        @Volatile
        private var choreographer : Choreographer? = null
        @JvmField
        val mainHandler : BaseHandlerDispatcher? = runCatching<BaseHandlerDispatcher> {
            HandlerDispatcherImpl(createMainHandler(Looper.getMainLooper(), true))
        }.getOrNull()

        @JvmStatic
        fun createMainHandler(looper: Looper, async: Boolean): Handler {
            if(async) {
                // API 28+ offers Handler.createAsync; older versions use the (Looper, Callback, boolean) constructor
                @Suppress("UNCHECKED_CAST")
                return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    (Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)).invoke(null, looper) as Handler
                } else {
                    // The hidden three-argument constructor is reached by reflection. If it is
                    // absent, a plain synchronous Handler is returned instead.
                    try {
                        (
                                Handler::class.java.getDeclaredConstructor(
                                    Looper::class.java,
                                    Handler.Callback::class.java,
                                    Boolean::class.javaPrimitiveType
                                )
                                ).newInstance(looper, null, true)
                    } catch (e: NoSuchMethodException) {
                        Handler(looper)
                    }
                } as Handler)
            }
            // With async false, messages are ordinary synchronous ones.
            return Handler(looper)
        }
    }
}
