/* Stand-in for Anko's doAsync / uiThread (org.jetbrains.anko, not served by any registry): only the members this app calls. */
package org.jetbrains.anko

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** What a background task sees: a weak reference to the object that started it. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val backgroundPool: ExecutorService = Executors.newCachedThreadPool { runnable ->
    Thread(runnable, "anko-async").apply { isDaemon = true }
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs [task] on a background thread. A throwable from the task goes to [exceptionHandler], or is
 * logged when there is none; the returned future then completes normally.
 */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundPool.submit<Unit> {
        try {
            context.task()
        } catch (t: Throwable) {
            if (exceptionHandler != null) exceptionHandler(t) else Log.e("doAsync", "background task failed", t)
        }
    }
}

/**
 * Runs [f] on the main thread with the owner, unless the owner was collected or is a finishing
 * activity. Returns whether [f] was run or posted.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val owner = weakRef.get() ?: return false
    if (owner is Activity && owner.isFinishing) return false
    if (Looper.myLooper() == Looper.getMainLooper()) f(owner) else mainHandler.post { f(owner) }
    return true
}
