/*
 * A single forwarding call that hands the context and intent unchanged to
 * ToolbarHelper.openIntent.
 */
package utils

import android.content.Context
import android.content.Intent
import app.profile.confirm.ToolbarHelper

/** ToolbarHelper.openIntent under the name the invoice list calls it by. */
object IntentHelper {
    fun startActivity(context: Context, intent: Intent) = ToolbarHelper.openIntent(context, intent)
}
