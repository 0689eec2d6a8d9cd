package app.profile.confirm

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The app's message dialogs. */
object AlertDialogHelper {

    interface ConfirmListener {
        fun onConfirm()
    }

    interface ConfirmationListener {
        fun onConfirmed()
    }

    fun showMessage(context: Context, message: String) = context.showMessageDialog(message)

    fun showWarning(context: Context, message: String) = showMessage(context, message)

    /** Asks [message] under [title]; "YA" calls the listener, "BATAL" only closes. */
    fun showConfirmDialog(context: Context, message: String, title: String, listener: ConfirmListener): Dialog =
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton("YA") { _, _ -> listener.onConfirm() }
            .setNegativeButton("BATAL", null)
            .show()

    fun showConfirmation(context: Context, message: String, title: String, listener: ConfirmationListener): Dialog =
        showConfirmDialog(context, message, title, object : ConfirmListener {
            override fun onConfirm() = listener.onConfirmed()
        })

    /** Says the booking is gone; its OK runs [onOkClick] (the screen closes). */
    fun showBookingNotFound(context: Context, onOkClick: () -> Unit) =
        context.showMessageDialog("Booking tidak ditemukan, aplikasi ini akan kembali ke halaman sebelumnya.", false) { _, _ -> onOkClick() }

    fun showNotFoundDialog(context: Context, onOkClick: () -> Unit) = showBookingNotFound(context, onOkClick)

    fun showMockLocationWarning(context: Context) =
        context.showMessageDialog("Lokasi palsu terdeteksi. Mohon matikan aplikasi lokasi palsu untuk melanjutkan.")

    interface DismissListener {
        fun onDismiss()
    }

    fun showAlert(context: Context, message: String) = showMessage(context, message)

    fun showError(context: Context, message: String) = showMessage(context, message)

    /** Shows [message]; its OK runs [onOk]. */
    fun showDialog(context: Context, message: String, onOk: () -> Unit, isCancelable: Boolean = true) =
        context.showMessageDialog(message, isCancelable) { _, _ -> onOk() }

    fun showSuccess(context: Context, message: String, onOk: () -> Unit, cancelable: Boolean = true) = showDialog(context, message, onOk, cancelable)

    fun showSuccess(context: Context, message: String, dialogListener: DismissListener) = showDialog(context, message, dialogListener::onDismiss, false)

    fun showInfoDialog(context: Context, message: String, onOk: () -> Unit) = showDialog(context, message, onOk)

    /** Asks [message] under [title]; [positive] runs [onConfirm], [negative] only closes. */
    fun showConfirm(context: Context, message: String, title: String, onConfirm: () -> Unit, positive: String, negative: String): Dialog =
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(positive) { _, _ -> onConfirm() }
            .setNegativeButton(negative, null)
            .show()

    fun showConfirmDialog(context: Context, message: String, details: String, onConfirm: () -> Unit): Dialog =
        showConfirm(context, message, details, onConfirm, "YA", "BATAL")
}
