/*
 * Extension helpers for message dialogs, map and settings intents, keyboard hiding, Coil image
 * loading, pop-up dialogs and rupiah formatting. Each @JvmName top-level wrapper gives Java
 * callers a static function that takes the receiver as its first argument.
 */
package app.profile.confirm

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.data.PopUp
import coil.Coil
import coil.request.ImageRequest
import coil.transform.Transformation
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.core.SessionManager
import java.text.NumberFormat
import java.util.Locale

/**
 * The single button closes the dialog and then runs the listener, if one is given; with
 * isCancelable false, that button is the only way out.
 */
fun Context.showMessageDialog(message: String, isCancelable: Boolean = true, listener: DialogInterface.OnClickListener? = null) {
    with(AlertDialog.Builder(this)) {
        setMessage(message as CharSequence)
        setCancelable(isCancelable)
        setPositiveButton("OKE", listener)
        create().show()
    }
}

/**
 * The fragment must be attached and hosted by an AppCompatActivity; otherwise requireActivity or
 * the cast throws.
 */
fun Fragment.showMessageDialogFragment(message: String, isCancelable: Boolean = true, listener: DialogInterface.OnClickListener? = null) = (requireActivity() as AppCompatActivity).showMessageDialog(message, isCancelable, listener)

@JvmName("showMessageDialogFragmentOf")
fun showMessageDialogFragment(fragment: Fragment, message: String, isCancelable: Boolean = true, listener: DialogInterface.OnClickListener? = null) =
    fragment.showMessageDialogFragment(message, isCancelable, listener)

/**
 * Limited to the Google Maps package; if no activity resolves, nothing opens and no error is
 * shown.
 */
fun Context.openInMaps(uri: Uri) {
    val mapsIntent = Intent(Intent.ACTION_VIEW, uri)
    mapsIntent.setPackage("com.google.android.apps.maps")

    if (mapsIntent.resolveActivity(packageManager) != null) {
        startActivity(mapsIntent)
    }
}

fun Fragment.handleRequestError(message: String) {
    val ctx = context ?: return

    // Only this exact text triggers logout.
    val logout = message == "Sesi Anda sudah habis. Silahkan Login kembali"

    // When logging out, the dialog cannot be cancelled, so the user must press the button that
    // calls SessionManager.logout.
    ctx.showMessageDialog(message, !logout) { dialogInterface, _ ->
        dialogInterface.dismiss()

        if (logout) {
            SessionManager.logout(ctx)
        }
    }
}

@JvmName("handleRequestErrorOf")
fun handleRequestError(fragment: Fragment, message: String) = fragment.handleRequestError(message)

fun View.hideView() {
    visibility = View.GONE
}

@JvmName("hideViewOf")
fun hideView(view: View) = view.hideView()

/**
 * Returns false every time, so the touch still reaches its normal handlers.
 */
fun MotionEvent.hideKeyboardOnTouch(activity: Activity): Boolean {
    when (action) {
        MotionEvent.ACTION_DOWN -> {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                activity.currentFocus?.let { focus ->
                    hideSoftInputFromWindow(focus.windowToken, 0)
                }
            }
        }
    }

    return false
}

@JvmName("hideKeyboardOnTouchOf")
fun hideKeyboardOnTouch(event: MotionEvent, activity: Activity) = event.hideKeyboardOnTouch(activity)

@JvmName("loadImageInto")
fun loadImage(view: ImageView, data: Any, transformation: Transformation? = null) = view.loadImage(data, transformation)

/**
 * Enqueues an asynchronous request. The loading animation shows while it runs, and the
 * broken-image drawable replaces it on failure.
 */
fun ImageView.loadImage(data: Any, transformation: Transformation? = null) {
    val imageLoader = Coil.imageLoader(context)
    val loadingAnimation = R.drawable.loading_animation

    with(ImageRequest.Builder(context)) {
        this.data(data)
        target(this@loadImage)
        transformation?.let { transformations(it) }
        placeholder(loadingAnimation)
        error(R.drawable.ic_broken_image)
        imageLoader.enqueue(build())
    }
}

fun Context.openNotificationSettings() {
    val intent = Intent()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    } else {
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("app_package", packageName)
        intent.putExtra("app_uid", applicationInfo.uid)
    }

    startActivity(intent)
}

fun Context.openMapLocation(lat: Double, lng: Double, address: String) {
    // A geo URI whose q holds coordinates and a parenthesized label drops a pin at lat,lng named
    // by the address.
    Uri.parse("geo:0,0?q=$lat,$lng($address)").also {
        openInMaps(it)
    }
}

fun View.showView() {
    visibility = View.VISIBLE
}

fun Fragment.showPopUp(popUp: PopUp) {
    // The pop-up is not cancelable, so it has to close itself.
    if (activity == null) return
    PopUpDialogFragment.newInstance(popUp).also { popUpDialog ->
        popUpDialog.isCancelable = false

        activity!!.supportFragmentManager.beginTransaction().apply {
            add(popUpDialog, popUpDialog.tag)
            commit()
        }
    }
}

/**
 * Uses the Indonesian currency format with dots for grouping and no fraction digits, rounding
 * HALF_EVEN: 2500.5 gives 2.500 and 2501.5 gives 2.502. The symbol is then rewritten with a period
 * and space after it.
 */
fun formatRupiah(value: Double): String {
    val localeID = Locale("in", "ID")
    val formatRupiah = NumberFormat.getCurrencyInstance(localeID).apply {
        maximumFractionDigits = 0
    }
    return formatRupiah.format(value).replace("Rp", "Rp. ")
}

@JvmName("formatRupiahOf")
fun Double.formatRupiah(): String = formatRupiah(this)

fun Fragment.showMessage(message: String) = showMessageDialogFragment(message)

@JvmName("showPopUpOf")
fun showPopUp(fragment: Fragment, popUp: PopUp) = fragment.showPopUp(popUp)
