/*
 * Gathers the app's dialogs behind many names that forward to a few builders: showMessageDialog
 * for messages, showDialog for a message whose button runs a callback, and two AlertDialog
 * builders for yes/no questions. Listener interfaces are turned into lambdas or adapted into
 * ConfirmListener on the way. The question builders return the Dialog already shown.
 */
package app.profile.confirm

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The app's message dialogs. */
object AlertDialogHelper {

    /**
     * One callback for the positive button. OnConfirmListener and Callback extend it, so either
     * can go wherever a ConfirmListener is taken.
     */
    interface ConfirmListener {
        fun onConfirm()
    }

    /** The booking request's name for [ConfirmListener]. */
    interface OnConfirmListener : ConfirmListener

    /** The booking map's name for [ConfirmListener]. */
    interface Callback : ConfirmListener

    interface ConfirmationListener {
        fun onConfirmed()
    }

    /**
     * showWarning, show, showMessageNoAction, showAlert and showError all end here, so they all
     * look alike.
     */
    fun showMessage(context: Context, message: String) = context.showMessageDialog(message)

    fun showWarning(context: Context, message: String) = showMessage(context, message)

    fun show(context: Context, message: String) = showMessage(context, message)

    fun showMessageNoAction(context: Context, message: String) = showMessage(context, message)

    /** [message] with an OK that calls the listener. */
    fun show(context: Context, message: String, listener: ConfirmListener, cancelable: Boolean) =
        context.showMessageDialog(message, cancelable) { _, _ -> listener.onConfirm() }

    /** Asks [message] under [title]; "YA" calls the listener, "BATAL" only closes. */
    fun showConfirmDialog(context: Context, message: String, title: String, listener: ConfirmListener): Dialog =
        showConfirmDialog(context, message, title, listener, "YA", "BATAL")

    /** The same with the buttons labelled [positive] and [negative]. */
    fun showConfirmDialog(context: Context, message: String, title: String, listener: ConfirmListener, positive: String, negative: String): Dialog =
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(positive) { _, _ -> listener.onConfirm() }
            .setNegativeButton(negative, null)
            .show()

    /**
     * Wraps a ConfirmationListener in a ConfirmListener so the YA/BATAL question can call
     * onConfirmed.
     */
    fun showConfirmation(context: Context, message: String, title: String, listener: ConfirmationListener): Dialog =
        showConfirmDialog(context, message, title, object : ConfirmListener {
            override fun onConfirm() = listener.onConfirmed()
        })

    /** Says the booking is gone; its OK runs [onOkClick] (the screen closes). */
    fun showBookingNotFound(context: Context, onOkClick: () -> Unit) =
        context.showMessageDialog("Booking tidak ditemukan, aplikasi ini akan kembali ke halaman sebelumnya.", false) { _, _ -> onOkClick() }

    /**
     * Same as showBookingNotFound: it passes cancelable false with the booking-not-found message.
     */
    fun showNotFoundDialog(context: Context, onOkClick: () -> Unit) = showBookingNotFound(context, onOkClick)

    /** Says something went wrong; its OK calls the callback. */
    fun showErrorDialog(context: Context, callback: Callback) =
        show(context, "Terjadi kesalahan. Mohon coba sebentar lagi.", callback, false)

    /**
     * Carries no callback and keeps the default cancel setting of showMessageDialog.
     */
    fun showMockLocationWarning(context: Context) =
        context.showMessageDialog("Lokasi palsu terdeteksi. Mohon matikan aplikasi lokasi palsu untuk melanjutkan.")

    /**
     * Taken by a showMessageWithCallback overload, whose OK runs onAccept.
     */
    interface OnAcceptListener {
        fun onAccept()
    }

    /**
     * Taken by the showSuccess overload, whose OK runs onDismiss.
     */
    interface DismissListener {
        fun onDismiss()
    }

    fun showAlert(context: Context, message: String) = showMessage(context, message)

    /** Shows [message] with one "OKE" that runs [onOk]. */
    fun showDialog(context: Context, message: String, onOk: () -> Unit, isCancelable: Boolean = true) =
        context.showMessageDialog(message, isCancelable) { _, _ -> onOk() }

    /**
     * The two overloads differ only in the listener's interface, and each binds its listener's
     * method as the OK action.
     */
    fun showMessageWithCallback(context: Context, message: String, callback: ConfirmListener, cancelable: Boolean = true) =
        showDialog(context, message, callback::onConfirm, cancelable)

    fun showMessageWithCallback(context: Context, message: String, listener: OnAcceptListener, cancelable: Boolean = true) =
        showDialog(context, message, listener::onAccept, cancelable)

    fun showError(context: Context, message: String) = showMessage(context, message)

    fun showSuccess(context: Context, message: String, onOk: () -> Unit, cancelable: Boolean = true) = showDialog(context, message, onOk, cancelable)

    /**
     * The lambda form is cancelable unless told otherwise, but this form always passes cancelable
     * false.
     */
    fun showSuccess(context: Context, message: String, dialogListener: DismissListener) = showDialog(context, message, dialogListener::onDismiss, false)

    fun showInfoDialog(context: Context, message: String, onOk: () -> Unit) = showDialog(context, message, onOk)

    /** Asks [message] under [title]; [positive] runs [onConfirm], [negative] only closes. */
    fun showConfirm(context: Context, message: String, title: String, onConfirm: () -> Unit, positive: String, negative: String): Dialog =
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(positive) { _, _ -> onConfirm() }
            .setNegativeButton(negative, null)
            .show()

    /**
     * details is passed to showConfirm as the title, with YA and BATAL as the buttons.
     */
    fun showConfirmDialog(context: Context, message: String, details: String, onConfirm: () -> Unit): Dialog =
        showConfirm(context, message, details, onConfirm, "YA", "BATAL")
}
