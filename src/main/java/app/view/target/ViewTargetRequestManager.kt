package app.view.target

import android.view.View
import app.util.isMainThread
import coil.request.ViewTargetRequestDelegate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Manages the lifecycle of [ViewTargetRequestDelegate]s. */
internal class ViewTargetRequestManager(private val view: View) : View.OnAttachStateChangeListener {

    private var requestDelegate: ViewTargetRequestDelegate? = null
    private var target: User? = null
    private var job: Job? = null

    /** Set when the view is attached again; lets [newTarget] reuse the current target. */
    private var attached: Boolean = false

    /** Set the current [ViewTargetRequestDelegate], even if one already exists. */
    fun setRequestDelegate(requestDelegate: ViewTargetRequestDelegate?) {
        // The old delegate is disposed before it is replaced, so at most one stays live.
        this.requestDelegate?.dispose()
        this.requestDelegate = requestDelegate
    }

    /** Drop the current target and clear the current [ViewTargetRequestDelegate] on the main thread. */
    @Synchronized
    fun reset() {
        job?.cancel()
        // Main.immediate clears the delegate inline when already on the main thread, and otherwise
        // posts the clear.
        job = GlobalScope.launch(Dispatchers.Main.immediate) { setRequestDelegate(null) }
        target = null
    }

    /** Get a new [User] for [request]. */
    @Synchronized
    fun newTarget(request: Deferred<*>): User {
        // Reuse the current target when it is restarted on the main thread.
        val target = target
        // Reuse happens only once per reattach. The flag is cleared, so a later call off that
        // restart builds a new target.
        if (target != null && isMainThread() && attached) {
            attached = false
            target.a(request)
            return target
        }

        // Otherwise cancel any pending clear and create a new target.
        job?.cancel()
        job = null
        return User(view, request).also { this.target = it }
    }

    override fun onViewAttachedToWindow(v: View) {
        // Without a delegate there is no request to restart, and the flag stays unset.
        val requestDelegate = requestDelegate ?: return

        attached = true
        requestDelegate.restart()
    }

    override fun onViewDetachedFromWindow(v: View) {
        requestDelegate?.dispose()
    }
}
