/*
 * Shows a booking's payment screen and lets the partner finish the booking once payment is
 * confirmed. A view-model state flow drives everything: loading, error, success, booking data and
 * generated QRIS images each arrive as a state and are handled in one collector. Loaded booking
 * data goes to renderBooking, which picks the payment layouts, the icon and the guide link, and
 * either reuses a cached QRIS image URL or asks the view model for a new one. That URL and its
 * sync time are stored in PreferenceStore and SyncThrottle under a key built from the booking id.
 */
package app.booking.payment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.data.Booking
import app.data.BookingWithRelations
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.BookingStatus
import app.profile.confirm.LoadingDialog
import app.profile.confirm.PaymentMethod
import app.profile.confirm.PreferenceStore
import common.SyncThrottle
import app.profile.confirm.handleRequestError
import app.profile.confirm.hideView
import app.profile.confirm.loadImage
import app.profile.confirm.showMessageDialogFragment
import app.ui.binding.BookingCompletionBinding
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.task.details.completion.BookingCompletionActivity
import kotlinx.coroutines.launch

/**
 * Reads the booking id from the fragment arguments, renders the booking the view model emits, and
 * sends payment requests after the agreement checkbox is ticked.
 */
class BookingPaymentFragment : Fragment() {

    private lateinit var binding: BookingCompletionBinding
    private lateinit var preferences: PreferenceStore

    /**
     * The factory is built from the App database, so the host activity's application must be an
     * App instance or the cast fails.
     */
    private val viewModel: PaymentViewModel by viewModels {
        HomeViewModelFactory((activity?.application as App).database)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BookingCompletionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must be "bookingID". Bundle.getInt returns 0 when it is missing, and that 0 then
        // goes to observeBooking and the QRIS cache key.
        val bookingId = requireArguments().getInt("bookingID")
        preferences = PreferenceStore(requireContext())

        viewLifecycleOwner.lifecycleScope.launch {

            // One loading dialog serves every state. The finally block dismisses it when the
            // coroutine ends, so it cannot outlive the view.
            val loading = LoadingDialog(requireActivity() as AppCompatActivity)
            try {

            // Collection starts each time the fragment reaches STARTED and is cancelled when it
            // drops below. A fresh collector then receives the flow's current or next state again.
            this@BookingPaymentFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.paymentState.collect { state ->

                    when (state) {

                        is ViewState.Empty -> loading.show()

                        is ViewState.ResponseSuccess -> {
                            // The dialog is dismissed before finishing the activity. The toast
                            // uses the context, which stays usable until the activity is
                            // destroyed.
                            loading.dismiss()
                            requireActivity().finish()
                            Toast.makeText(
                                requireContext(),
                                "Pekerjaan telah selesai",
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        is ViewState.ResponseError -> {
                            loading.dismiss()
                            handleRequestError(this@BookingPaymentFragment, state.message)
                        }

                        is ViewState.DataCollected -> {
                            loading.dismiss()
                            // Each emission re-renders the whole screen, so the UI follows the
                            // latest booking data from the database.
                            renderBooking(state.bookingWithRelations)
                        }

                        is ViewState.QrisGenerated -> {
                            loading.dismiss()

                            // This key must match the one renderBooking builds from booking.id. If
                            // the argument id and booking.id differed, the cached URL would never
                            // be found.
                            val cacheKey = "qrisImageUrlBooking${bookingId}"

                            preferences.putString(cacheKey, state.qrisImageUrl)
                            // Resetting the sync time here starts the freshness window that
                            // renderBooking checks with SyncThrottle.shouldSync, so the stored
                            // URL counts as fresh from this moment.
                            SyncThrottle.markSynced(requireContext(), "${cacheKey}LastSyncTime")

                            loadImage(binding.qrisCodeImageView, state.qrisImageUrl)
                        }

                    }
                }
            }
            } finally {
                loading.dismiss()
            }
        }
        // Starts the database observation whose results reach the collector above as DataCollected
        // states.
        viewModel.observeBooking(bookingId)
    }

    private fun renderBooking(bookingWithRelations: BookingWithRelations?) {

        // A missing booking shows a not-found dialog, and its OK button closes the host activity.
        if (bookingWithRelations == null) {
            AlertDialogHelper.showBookingNotFound(requireContext(), onOkClick = {
                requireActivity().finish()
            })
            return
        }

        val booking = bookingWithRelations.booking
        val items = bookingWithRelations.items
        val user = bookingWithRelations.user

        // Guard clauses
        if (booking.bookingStatus >= BookingStatus.CANCELED) {
            // Any status ordered at or above CANCELED ends the screen here, before any binding is
            // touched.
            showMessageDialogFragment(
                this,
                "Booking tidak ditemukan, aplikasi ini akan kembali ke halaman sebelumnya.",
                false,
                ::onLateBookingDismiss
            )
            return
        }

        if (booking.bookingStatus == BookingStatus.COMPLETED) {
            showMessageDialogFragment(
                this,
                "Booking #${booking.code} Telah Dibayar",
                false,
                ::onPaidBookingDismiss
            )
            return
        }

        val paymentMethod = booking.paymentMethodPref
        // This default guide link is kept for methods that no branch of the when below handles.
        // The click listener at the end reads this variable when clicked, so it sees the value the
        // when left.
        var redirectUrl = "https://pay-guide.example/how-to-pay-with-va".toUri()

        // For items 2×A and 1×B this builds " - 2x A\n - 1x B\n".
        val services = items.joinToString(separator = "") {
            " - ${it.item.quantity}x ${it.product.name}\n"
        }

        // =========================
        // Basic Data
        // =========================

        binding.apply {

            clientNameTextView.text = user.name
            // Each service line ends in "\n"; the trailing newline is dropped. With an empty item
            // list the string stays empty.
            servicesTextView.text = services.removeSuffix("\n")
            // The total is commission plus cancellation fee. With 50000 and 10000, formatCurrency
            // receives 60000.
            totalPaymentTextView.text =
                "Rp${ToolbarHelper.formatCurrency(booking.partnerCommission + booking.cancellationFee)}"

            // =========================
            // Payment Visibility
            // =========================

            cashLayout.visibility =
                if (paymentMethod == PaymentMethod.CASH) View.VISIBLE else View.GONE

            // Bank transfer shows two layouts, the bank-transfer block and the account number.
            ccLayout.visibility =
                if (paymentMethod == PaymentMethod.CREDIT_CARD) View.VISIBLE else View.GONE

            bankTransferLayout.visibility =
                if (paymentMethod == PaymentMethod.BANK_TRANSFER) View.VISIBLE else View.GONE

            accountNumberLayout.visibility =
                if (paymentMethod == PaymentMethod.BANK_TRANSFER) View.VISIBLE else View.GONE

            // The three digital layouts depend on isOnlinePayment, not on one specific method, so
            // they show for every online method.
            digitalPaymentLayout.visibility =
                if (booking.isOnlinePayment()) View.VISIBLE else View.GONE

            digitalPaymentWarningLayout.visibility =
                if (booking.isOnlinePayment()) View.VISIBLE else View.GONE

            howToPayLayout.visibility =
                if (booking.isOnlinePayment()) View.VISIBLE else View.GONE

            qrisCodeImageView.visibility =
                if (paymentMethod == PaymentMethod.QRIS) View.VISIBLE else View.GONE

            // =========================
            // QRIS Handling
            // =========================

            if (paymentMethod == PaymentMethod.QRIS) {

                val cacheKey = "qrisImageUrlBooking${booking.id}"
                // A missing entry becomes an empty string, which forces a new QRIS request below.
                val qrisImageUrl = preferences.getString(cacheKey).orEmpty()
                // The 5 is the freshness window passed to SyncThrottle; once it has elapsed, a
                // new QRIS image is requested even when a URL is cached.
                val isExpired = SyncThrottle.shouldSync(
                    requireContext(),
                    "${cacheKey}LastSyncTime",
                    5
                )

                // Reuse the cached QR image while it is still fresh, otherwise request a new one

                if (qrisImageUrl.isNotEmpty() && !isExpired) {
                    loadImage(qrisCodeImageView, qrisImageUrl)
                } else {
                    // The result comes back as a QrisGenerated state, which caches the URL, marks
                    // the sync time and loads the image.
                    viewModel.generateQrisPayment(booking.id)
                }
            }

            // =========================
            // Digital Payment Logic
            // =========================

            val paymentMethodName = paymentMethod.displayName()

            digitalPaymentName.text = paymentMethodName

            digitalPaymentWarningText.text =
                "Booking akan selesai ketika client melakukan pembayaran dengan $paymentMethodName. " +
                        "Mohon beritahu client untuk melakukan pembayaran melalui aplikasi."

            // Sets the icon and guide link for each online method. Methods matched by no branch
            // keep the layout's icon and the default link.
            when (paymentMethod) {

                PaymentMethod.BNI_VA,
                PaymentMethod.BCA_VIRTUAL_ACCOUNT,
                PaymentMethod.MANDIRI_VIRTUAL_ACCOUNT -> {

                    digitalPaymentIcon.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_bank_transfer)
                    )

                    redirectUrl = "https://pay-guide.example/how-to-pay-with-va".toUri()

                }

                PaymentMethod.DANA -> {

                    digitalPaymentIcon.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_dana)
                    )

                    redirectUrl = "https://pay-guide.example/how-to-pay-with-dana".toUri()

                }

                PaymentMethod.GOPAY -> {

                    digitalPaymentIcon.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_gopay)
                    )

                    redirectUrl = "https://pay-guide.example/how-to-pay-with-gopay".toUri()

                }

                PaymentMethod.OVO -> {

                    digitalPaymentIcon.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_ovo)
                    )

                    redirectUrl = "https://pay-guide.example/how-to-pay-with-ovo".toUri()

                }

                PaymentMethod.SHOPEE_PAY -> {

                    digitalPaymentIcon.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_shopeepay)
                    )

                    redirectUrl = "https://pay-guide.example/how-to-pay-with-shopeepay".toUri()

                }

                PaymentMethod.QRIS -> {

                    digitalPaymentIcon.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_bank_transfer)
                    )

                    // This must run after the howToPayLayout visibility assignment above, or that
                    // assignment would show the layout again for QRIS.
                    hideView(howToPayLayout)

                    // Replaces the generic warning text set just above, so this assignment must
                    // stay after it.
                    digitalPaymentWarningText.text =
                        "Booking akan selesai ketika client melakukan pembayaran dengan " +
                                "cara pindai kode QR berikut:"
                }

                else -> {
                }
            }

            // Show payment UI

            paymentSeparator.visibility =
                if (booking.isOnlinePayment()) View.GONE else View.VISIBLE

            // Online payments complete when the client pays, so the agreement and submit controls
            // are shown only for the other methods.
            agreementLayout.visibility =
                if (booking.isOnlinePayment()) View.GONE else View.VISIBLE

            submitButton.visibility =
                if (booking.isOnlinePayment()) View.GONE else View.VISIBLE

            // Late booking fee
            val preferences = PreferenceStore(requireContext())
            // This local PreferenceStore shadows the field for the rest of this block.
            val lateBookingCompletionFee = preferences.getDouble("lateBookingCompletionFee")

            // When the stored fee is 0.0, the agreement text stays as the layout defines it.
            if (lateBookingCompletionFee != 0.0) {
                agreementTextView.text =
                    "Saya menyatakan bahwa data di atas sudah benar. " +
                            "Jika ada perubahan atau perbedaan maka saya akan dikenakan biaya admin " +
                            "Rp. ${ToolbarHelper.formatCurrency(lateBookingCompletionFee)}"
            }
        }

        // =========================
        // Click Listeners
        // =========================

        binding.howToPayLayout.setOnClickListener {
            openHowToPay(redirectUrl)
        }

        binding.agreementLayout.setOnClickListener {
            toggleAgreement()
        }

        binding.submitButton.setOnClickListener {
            // Uses the booking captured in this render, not a freshly loaded one.
            submitBooking(booking)
        }
    }

    // =========================
    // Dialog Handlers
    // =========================

    private fun onLateBookingDismiss(dialog: DialogInterface, which: Int) {
        // Both dismiss handlers cast the host to BookingCompletionActivity and throw
        // ClassCastException under any other activity.
        dialog.dismiss()
        (requireActivity() as BookingCompletionActivity).finish()
    }

    private fun onPaidBookingDismiss(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        (requireActivity() as BookingCompletionActivity).finish()
    }

    // =========================
    // User Actions
    // =========================

    private fun openHowToPay(uri: Uri) {

        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = uri
        }

        // ToolbarHelper.openIntent launches the view intent for the guide link.
        ToolbarHelper.openIntent(requireContext(), intent)
    }

    private fun toggleAgreement() {
        // Tapping the layout flips the checkbox, so the whole agreement row acts as the toggle.
        binding.checkbox.isChecked = !binding.checkbox.isChecked
    }

    private fun submitBooking(booking: Booking) {

        // Payment is refused until the agreement is ticked; only a warning is shown.
        if (!binding.checkbox.isChecked) {

            AlertDialogHelper.showWarning(
                requireContext(),
                "Mohon centang pernyataan diatas"
            )

            return
        }
        // Sends the booking's preferred method. The outcome comes back through the state flow as
        // ResponseSuccess or ResponseError.
        viewModel.payByMethod(booking.id, booking.paymentMethodPref)
    }
}
