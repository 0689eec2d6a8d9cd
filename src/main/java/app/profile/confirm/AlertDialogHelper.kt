package app.profile.confirm

import android.content.Context

/** The app's message dialogs. */
object AlertDialogHelper {

    fun showMessage(context: Context, message: String) = context.showMessageDialog(message)
}
