// Stand-in for Anko's async helpers: doAsync runs a task on a background executor, uiThread posts back to the main looper.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

/** The executor doAsync uses; tests may replace it. */
object BackgroundExecutor {
    var executor: ExecutorService = Executors.newCachedThreadPool()
}

/** Runs task on a background thread; an exception it throws stays in the returned Future. */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return BackgroundExecutor.executor.submit<Unit> { context.task() }
}

/** Runs f with the receiver on the main thread, unless the receiver is gone; returns false then. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(ref)
    } else {
        Handler(Looper.getMainLooper()).post { f(ref) }
    }
    return true
}
