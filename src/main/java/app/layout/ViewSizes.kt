/*
 * Works out a view's content width and height in pixels as coil Dimensions, suspending until a
 * pre-draw pass if they are not yet known. awaitSize tries currentSize first, which goes through
 * measureSize to measureWidth and measureHeight, and each of those calls resolveSize. If either
 * side is unresolved, a one-shot OnPreDrawListener re-measures before each draw. It resumes the
 * coroutine with the first complete size. The listener is removed on success or on cancellation.
 */
package app.layout

import android.view.ViewGroup
import android.view.ViewTreeObserver
import coil.size.Dimension
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object ViewSizes {

    suspend fun waitForSize(view: SizedView): SizePair {
        return awaitSize(view)
    }

    /**
     * WRAP_CONTENT yields Undefined; otherwise a positive layout size wins (300 - 20 padding =
     * 280), then the measured size. MATCH_PARENT is negative, so it always falls through to the
     * measured size, and an unmeasured 0 gives null.
     */
    fun resolveSize(view: SizedView, layoutSize: Int, measuredSize: Int, padding: Int): Dimension? {
        if (layoutSize == ViewGroup.LayoutParams.WRAP_CONTENT) return Dimension.Undefined

        val layoutResult = layoutSize - padding
        if (layoutResult > 0) return Dimension(layoutResult)

        val measuredResult = measuredSize - padding
        if (measuredResult > 0) return Dimension(measuredResult)

        return null
    }

    fun measureHeight(view: SizedView): Dimension? {
        // Missing layout params count as MATCH_PARENT, which leaves the decision to the measured
        // height.
        val layoutHeight = view.view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        return resolveSize(
            view,
            layoutHeight,
            view.view.height,
            if (view.subtractPadding) view.view.paddingTop + view.view.paddingBottom else 0
        )
    }

    /**
     * Null unless both sides resolve, which is what keeps awaitSize waiting.
     */
    fun measureSize(view: SizedView): SizePair? {
        val width = measureWidth(view) ?: return null
        val height = measureHeight(view) ?: return null
        return SizePair(width, height)
    }

    fun measureWidth(view: SizedView): Dimension? {
        val layoutWidth = view.view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        return resolveSize(
            view,
            layoutWidth,
            view.view.width,
            if (view.subtractPadding) view.view.paddingLeft + view.view.paddingRight else 0
        )
    }

    fun removePreDrawListener(
        view: SizedView,
        observer: ViewTreeObserver,
        listener: ViewTreeObserver.OnPreDrawListener
    ) {
        // An observer captured earlier can die after the view is reattached, so removal falls back
        // to the view's current observer.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            view.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }

    fun currentSize(view: SizedView): SizePair? {
        return measureSize(view)
    }

    fun detachPreDrawListener(
        view: SizedView,
        observer: ViewTreeObserver,
        listener: ViewTreeObserver.OnPreDrawListener
    ) {
        removePreDrawListener(view, observer, listener)
    }

    suspend fun awaitSize(view: SizedView): SizePair {
        val immediate = currentSize(view)
        if (immediate != null) return immediate

        return suspendCancellableCoroutine { cont ->
            val observer = view.view.viewTreeObserver
            val listener = object : ViewTreeObserver.OnPreDrawListener {
                // Guards against resuming the continuation twice if onPreDraw fires again before
                // removal takes effect.
                private var resumed = false

                override fun onPreDraw(): Boolean {
                    val updated = currentSize(view)
                    if (updated != null) {
                        detachPreDrawListener(view, observer, this)
                        if (!resumed) {
                            resumed = true
                            cont.resume(updated)
                        }
                    }
                    // Returning true lets the pending draw proceed; this listener only watches
                    // sizes.
                    return true
                }
            }

            observer.addOnPreDrawListener(listener)
            // Without this, a cancelled wait would leave the listener registered on the view.
            cont.invokeOnCancellation {
                detachPreDrawListener(view, observer, listener)
            }
        }
    }
}
