/*
 * Loads one booking by the id passed in the intent and fills a bill-detail screen with it.
 * onCreate sets up the view, toolbar and loading dialog, then calls fetchBooking. fetchBooking
 * shows the dialog and starts the request. On success, bindBooking writes the amounts, formatted
 * with an "Rp. " prefix, and the product list into the binding. Both callbacks dismiss the dialog,
 * and a failure also shows its message in a dialog.
 */
package lanbetix.com.beautycall.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import app.data.Booking
import app.data.BookingData
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.DateUtils
import app.profile.confirm.LoadingDialog
import app.profile.confirm.NavigationIcon
import app.profile.confirm.showMessageDialog
import app.ui.binding.BookingDetailsBinding
import lanbetix.com.beautycall.core.App
import kotlinx.coroutines.launch

class BookingDetailsActivity : androidx.appcompat.app.AppCompatActivity() {

    private lateinit var binding: BookingDetailsBinding
    private lateinit var loadingDialog: LoadingDialog

    /**
     * The dialog is shown before the coroutine starts and is closed only inside the callbacks.
     * Each outcome therefore has to dismiss it itself.
     */
    private fun fetchBooking(bookingId: Int) {
        loadingDialog.show()

        // lifecycleScope cancels this coroutine when the activity is destroyed, so a request that
        // is still pending does not outlive the screen.
        lifecycleScope.launch {
            val db = (application as App).database

            Booking.sendBookingRequest(
                bookingId = bookingId,
                database = db,

                onSuccess = { _, bookingData ->
                    bindBooking(bookingData)
                    ToolbarHelper.dismissLoading(this@BookingDetailsActivity, loadingDialog)
                },

                onFailure = { msg ->
                    ToolbarHelper.dismissLoading(this@BookingDetailsActivity, loadingDialog)
                    showMessageDialog(
                        message = msg
                    )
                }
            )
        }
    }

    /**
     * Reads only from bookingData and writes only into view text. Most money fields pass through
     * ToolbarHelper.formatCurrency with an "Rp. " prefix.
     */
    private fun bindBooking(bookingData: BookingData) {

        val b = bookingData.booking
        val u = bookingData.user

        binding.bookingCodeTextView.text =
            b.code

        val bookingTime =
            b.time

        binding.bookingTimeTextView.text =
            DateUtils.formatDateLong(bookingTime) +
                    ", " +
                    DateUtils.formatTime(bookingTime)

        // Shows price plus partnerPenalty. For example, 80000 + 5000 gives 85000 before
        // formatting.
        binding.discountedPriceTextView.text =
            "Rp. ${
                ToolbarHelper.formatCurrency(
                    b.price + b.partnerPenalty
                )
            }"

        binding.balanceUsedTextView.text =
            "Rp. ${
                ToolbarHelper.formatCurrency(
                    b.balanceUsed
                )
            }"

        binding.surchargeTextView.text =
            "Rp. ${
                ToolbarHelper.formatCurrency(
                    b.surchargeFee
                )
            }"

        binding.amountReceiveTextView.text =
            "Rp. ${
                ToolbarHelper.formatCurrency(
                    b.partnerCommission
                )
            }"

        binding.partnerCommissionTextView.text =
            "Rp. ${
                ToolbarHelper.formatCurrency(
                    b.amountToCollect
                )
            }"

        binding.customerNameTextView.text =
            u.name

        binding.partnerPenaltyTextView.text =
            "Rp. ${
                ToolbarHelper.formatCurrency(
                    b.partnerPenalty
                )
            }"

        binding.installmentPaymentTextView.text =
            "Rp. ${
                ToolbarHelper.formatCurrency(
                    b.tipAmount + b.loanPayment
                )
            }"

        binding.savingTextView.text =
            "Rp. ${
                ToolbarHelper.formatCurrency(
                    b.saving
                )
            }"

        binding.productSavingTextView.text =
            "Rp. ${
                ToolbarHelper.formatCurrency(
                    b.productSaving
                )
            }"

        binding.adminFeeTextView.text =
            "Rp. ${
                ToolbarHelper.formatCurrency(
                    b.adminFee
                )
            }"

        binding.partnerTipAmountTextView.text =
            "Rp. ${
                ToolbarHelper.formatCurrency(
                    b.installmentPayment
                )
            }"

        binding.paymentMethodTextView.text =
            b.paymentMethodPref.label

        binding.lanbetixRevenueTextView.text =
            "Rp. ${
                ToolbarHelper.formatCurrency(
                    b.lanbetixRevenue
                )
            }"

        // The subtotal is originalPrice minus discount, partnerPenalty and externalDiscountValue,
        // plus surchargeFee. For example, 100000 − 10000 − 5000 − 0 + 2000 gives 87000.
        val subTotal =
            b.originalPrice -
                    b.discount -
                    b.partnerPenalty -
                    b.externalDiscountValue +
                    b.surchargeFee

        binding.subTotalTextView.text =
            "Rp. ${
                ToolbarHelper.formatCurrency(
                    subTotal
                )
            }"

        // Builds two parallel columns with one line per item, so product names and quantities line
        // up row by row. When no product matches productId, the safe call yields null and Kotlin
        // string concatenation writes "null" on that row.
        var products = ""
        var quantities = ""

        for (detail in bookingData.listOfItem) {

            val product =
                bookingData.listOfProduct.find {
                    it.id == detail.productId
                }

            products += product?.name + "\n"
            quantities += "x" + detail.quantity + "\n"
        }

        binding.productTextView.text = products
        binding.quantityTextView.text = quantities
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BookingDetailsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        ToolbarHelper.setupToolbar(
            supportActionBar!!,
            "Detail Tagihan",
            NavigationIcon.CLOSE
        )

        loadingDialog = LoadingDialog(this)

        // A missing "bookingID" extra falls back to -1, which is still passed to the request.
        fetchBooking(
            intent.getIntExtra(
                "bookingID",
                -1
            )
        )
    }

    /**
     * The toolbar home button triggers the back action, and the item is still handed to the
     * superclass afterwards.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
