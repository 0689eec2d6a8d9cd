/*
 * Pure forwarders: each call hands its arguments to ToolbarHelper unchanged and returns whatever
 * that returns, adding no checks or logic of its own.
 */
package common

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.profile.confirm.LoadingDialog
import app.profile.confirm.ToolbarHelper

/** The screen helpers of ToolbarHelper under the names the loan screens call them by. */
object AppUtils {
    fun dismissDialog(activity: Activity, loadingDialog: LoadingDialog) = ToolbarHelper.dismissLoading(activity, loadingDialog)

    fun openLink(context: Context, intent: Intent) = ToolbarHelper.openIntent(context, intent)
}
