package app.profile.confirm

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The app's message dialogs. */
object AlertDialogHelper {

    fun showMessage(context: Context, message: String) {
        AlertDialog.Builder(context).setMessage(message).setPositiveButton("OKE", null).show()
    }
}
