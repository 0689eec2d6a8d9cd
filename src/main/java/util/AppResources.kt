/*
 * Reads string resources through the chat SDK's application, so callers need no Activity or
 * Context.
 */
package util

import androidx.annotation.StringRes
import com.qiscus.sdk.chat.core.QiscusCore

/** The app's strings where no context is at hand. */
object AppResources {
    fun getString(@StringRes resId: Int): String = QiscusCore.getApps().getString(resId)
}
