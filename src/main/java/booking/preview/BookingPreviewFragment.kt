/*
 * Shows a booking confirmation screen that previews a booking from an activity-scoped view model,
 * lets the user pick a payment method in a bottom sheet and enter a promo code in a dialog, then
 * submits the booking. onViewCreated launches a collector that passes each submitState value to
 * BookingStateHandler, wires the buttons, and then calls previewBooking. The handler turns
 * Loading, PreviewLoaded, PromoApplied, BookingSaved and Error states into UI changes, reading the
 * fragment's lateinit bindings and promoDialog directly. The map marker is placed later through
 * onMapReady, from coordinates the handler stores in the view model before rendering.
 */
package booking.preview

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.DateUtils
import app.profile.confirm.LoadingDialog
import app.profile.confirm.PaymentMethod
import app.profile.confirm.PreferenceStore
import app.profile.confirm.handleRequestError
import app.ui.binding.AddBookingConfirmationBinding
import app.ui.binding.PaymentMethodDialogBinding
import app.ui.binding.PromoDialogBinding
import booking3.ViewState
import booking3.BookingViewModel
import booking3.BookingViewModelFactory
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.api.models.BookingPreviewApiModel
import lanbetix.com.beautycall.core.App
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.SupportMapFragment

class BookingPreviewFragment : Fragment(), OnMapReadyCallback {
    /**
     * activityViewModels shares one instance with the host activity and its other fragments. The
     * factory is built from the App database, so the cast requires the application to be an App.
     */
    private val viewModel: BookingViewModel by activityViewModels {
        BookingViewModelFactory((activity?.application as App).database)
    }

    private lateinit var binding: AddBookingConfirmationBinding
    /**
     * Holds the bottom sheet's content; createBottomSheet gives its root to the dialog instead of
     * this fragment's view.
     */
    private lateinit var bottomSheetBinding: PaymentMethodDialogBinding

    /**
     * Built once per view in onViewCreated and reused on every tap. The state handler also checks
     * whether it is showing to decide where an error goes.
     */
    private lateinit var promoDialog: Dialog
    private lateinit var promoDialogBinding: PromoDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddBookingConfirmationBinding.inflate(inflater, container, false)
        // Inflated with no parent because the view is attached later as the bottom sheet's
        // content.
        bottomSheetBinding = PaymentMethodDialogBinding.inflate(inflater, null, false)
        promoDialogBinding = PromoDialogBinding.inflateDefault(inflater)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model belongs to the activity and outlives this view, so its submit state is
        // reset when the view goes away.
        viewModel.resetSubmitState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The collection runs in the view lifecycle scope and is cancelled when the view is
        // destroyed. The finally block then dismisses the loading dialog, even if the last state
        // was Loading.
        viewLifecycleOwner.lifecycleScope.launch {
            val loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity)
            try {
            viewModel.submitState.collect(BookingStateHandler(loadingDialog, this@BookingPreviewFragment))
            } finally {
                loadingDialog.dismiss()
            }
        }

        promoDialog = createPromoDialog()

        binding.addPromoButton.setOnClickListener {
            promoDialog.show()
            promoDialogBinding.promoCodeEditText.requestFocus()
            // The window is read after show(), and the soft input mode opens the keyboard for the
            // field that just took focus.
            promoDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }

        val bottomSheetDialog = createBottomSheet()

        binding.changePaymentMethodButton.setOnClickListener {
            bottomSheetDialog.show()
        }

        binding.createBooking.setOnClickListener {
            viewModel.submitBooking()
        }

        // The preview result does not come back here. It arrives through submitState as
        // PreviewLoaded or Error.
        viewModel.previewBooking()
    }

    private fun createBottomSheet(): BottomSheetDialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.Theme_Design_BottomSheetDialog)

        dialog.setContentView(bottomSheetBinding.root)

        // Each click listener below captures this local. It starts from the view model's current
        // method, so closing the sheet without a choice writes back the unchanged method.
        var selectedPaymentMethod: PaymentMethod = viewModel.paymentMethod

        bottomSheetBinding.closeIcon.setOnClickListener { dialog.dismiss() }
        bottomSheetBinding.cash.setOnClickListener {
            selectedPaymentMethod = PaymentMethod.CASH
            dialog.dismiss()
        }
        bottomSheetBinding.dana.setOnClickListener {
            selectedPaymentMethod = PaymentMethod.DANA
            dialog.dismiss()
        }
        bottomSheetBinding.gopay.setOnClickListener {
            selectedPaymentMethod = PaymentMethod.GOPAY
            dialog.dismiss()
        }
        bottomSheetBinding.ovo.setOnClickListener {
            selectedPaymentMethod = PaymentMethod.OVO
            dialog.dismiss()
        }
        bottomSheetBinding.qris.setOnClickListener {
            selectedPaymentMethod = PaymentMethod.QRIS
            dialog.dismiss()
        }
        bottomSheetBinding.shopeePay.setOnClickListener {
            selectedPaymentMethod = PaymentMethod.SHOPEE_PAY
            dialog.dismiss()
        }
        bottomSheetBinding.bcaVa.setOnClickListener {
            selectedPaymentMethod = PaymentMethod.BCA_VIRTUAL_ACCOUNT
            dialog.dismiss()
        }
        bottomSheetBinding.mandiriVA.setOnClickListener {
            selectedPaymentMethod = PaymentMethod.MANDIRI_VIRTUAL_ACCOUNT
            dialog.dismiss()
        }
        bottomSheetBinding.bniVA.setOnClickListener {
            selectedPaymentMethod = PaymentMethod.BNI_VA
            dialog.dismiss()
        }

        // Runs on every dismissal, including the close icon. For example, tapping ovo sets OVO and
        // dismisses, and this listener then stores OVO and shows its label.
        dialog.setOnDismissListener {
            viewModel.paymentMethod = selectedPaymentMethod
            binding.paymentMethodTextView.text = selectedPaymentMethod.label
        }

        return dialog
    }

    private fun createPromoDialog(): Dialog {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(promoDialogBinding.root)

        /**
         * Reset any error message everytime the promo code text is changed.
         */
        promoDialogBinding.promoCodeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                promoDialogBinding.errorMessage.visibility = View.GONE
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        promoDialogBinding.closeIcon.setOnClickListener {
            dialog.dismiss()
        }

        promoDialogBinding.validateButton.setOnClickListener {
            val promoCode: String = promoDialogBinding.promoCodeEditText.text.toString()
            // Only an empty field is ignored. Whitespace is not trimmed, so a blank code of spaces
            // is still sent.
            if (promoCode.isEmpty()) return@setOnClickListener

            // The outcome comes back through submitState as PromoApplied, which closes this
            // dialog, or Error, which shows inside it while it is open.
            viewModel.applyPromoCode(promoCode)
        }

        return dialog
    }

    private fun renderBookingPreview(data: BookingPreviewApiModel) {
        // The map must be a child fragment under the id of binding.mapFragment. If it is missing,
        // the cast throws.
        val mapFragment = childFragmentManager.findFragmentById(binding.mapFragment.id) as SupportMapFragment
        // Registers this fragment as the OnMapReadyCallback; onMapReady() runs once the map is ready and places
        // the marker.
        mapFragment.getMapAsync(this)

        val start = viewModel.startTime
        val end = viewModel.endTime

        // The start instant comes from formatting the view model's start and end values as an ISO
        // string and parsing it back. The end adds the preview's duration, so a 90-minute booking
        // from 09:00 ends at 10:30.
        val startAt = DateUtils.parseDateTime(
            DateUtils.formatIsoDateTime(start, end)
        )

        val endAt = DateUtils.addMinutes(startAt, data.duration)

        binding.dateTextView.text = DateUtils.formatLongDate(startAt)

        binding.timeTextView.text = "${DateUtils.formatTime(startAt)} - " +
                DateUtils.formatTime(endAt)

        binding.customerTextView.text = data.userName
        binding.addressTextView.text = data.address

        var content = ""
        // Each item must carry product_name and quantity, or getString throws. For example, items
        // of 2 Facial and 1 Massage build "<b>2x</b> Facial<br><b>1x</b> Massage<br>" before the
        // trim.
        for (i in 0 until viewModel.items.length()) {
            val item = viewModel.items.getJSONObject(i)
            val productName = item.getString("product_name")
            val quantity = item.getString("quantity")
            content += "<b>${quantity}x</b> $productName<br>"
        }
        // Drops the last entry's trailing "<br>" whole. With no items the string stays empty.
        content = content.removeSuffix("<br>")
        binding.servicesTextView.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // These coordinates are the ones the handler stored from the last PreviewLoaded state.
        val loc = LatLng(viewModel.latitude, viewModel.longitude)

        googleMap.addMarker(
            MarkerOptions()
                .position(loc)
        )

        // Centers the view on the marker at zoom 16, with no animation.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 16f))

        googleMap.uiSettings.isMyLocationButtonEnabled = false
    }

    /**
     * A collector that maps each ViewState to UI work on the fragment. Being nested, it can reach
     * the fragment's private bindings, dialogs and renderBookingPreview.
     */
    private class BookingStateHandler(
        private val loadingDialog: LoadingDialog,
        private val fragment: BookingPreviewFragment
    ) : FlowCollector<ViewState> {
        override suspend fun emit(value: ViewState) = handleState(value)

        private suspend fun handleState(state: ViewState) {
            when (state) {
                is ViewState.Loading -> {
                    // Only Loading shows the dialog. Every other handled state dismisses it first,
                    // and unhandled states leave it as it is.
                    loadingDialog.show()
                }

                is ViewState.PreviewLoaded -> {
                    loadingDialog.dismiss()
                    // Coordinates are stored before rendering because the map callback onMapReady() reads
                    // them from the view model when the map is ready.
                    fragment.viewModel.latitude = state.preview.latitude
                    fragment.viewModel.longitude = state.preview.longitude
                    fragment.renderBookingPreview(state.preview)
                }

                is ViewState.PromoApplied -> {
                    loadingDialog.dismiss()
                    // Closes the promo dialog, keeps the code from the state in the view model,
                    // then shows the applied code and relabels the add button.
                    fragment.promoDialog.dismiss()
                    fragment.viewModel.promoCode = state.promoCode
                    fragment.binding.promoCodeTextView.visibility = View.VISIBLE
                    fragment.binding.promoCodeTextView.text = fragment.promoDialogBinding.promoCodeEditText.text.toString()
                    fragment.binding.addPromoButton.setText("Ubah Promo")
                }

                is ViewState.BookingSaved -> {
                    // The flag is written before finishing the activity, so it is stored before
                    // the screen closes.
                    PreferenceStore(fragment.requireContext()).putBoolean("taskIndexRefreshNeeded", true)
                    loadingDialog.dismiss()
                    fragment.requireActivity().finish()
                    Toast.makeText(fragment.requireContext(), "Booking berhasil dibuat", Toast.LENGTH_LONG).show()
                }

                is ViewState.Error -> {
                    loadingDialog.dismiss()
                    // Errors go to the first place that fits. If the promo dialog is open, the
                    // message shows inside it. Otherwise, this exact text gets an alert whose
                    // confirm goes back, and any other text goes to handleRequestError. The match
                    // is on the full string, so any change in wording falls through to the generic
                    // branch.
                    if (fragment.promoDialog.isShowing) {
                        fragment.promoDialogBinding.errorMessage.visibility = View.VISIBLE
                        fragment.promoDialogBinding.errorMessage.text = state.message
                        fragment.promoDialogBinding.promoCodeEditText.clearFocus()
                    } else if (state.message == "Anda tidak bisa membuat job baru karena ada job yang bentrok.") {
                        val callback = object : AlertDialogHelper.ConfirmListener {
                            override fun onConfirm() {
                                fragment.requireActivity().onBackPressed()
                            }
                        }
                        AlertDialogHelper.show(fragment.requireActivity(), state.message, callback, false)
                    } else {
                        fragment.handleRequestError(state.message)
                    }
                }
                else -> Unit
            }
        }
    }
}
