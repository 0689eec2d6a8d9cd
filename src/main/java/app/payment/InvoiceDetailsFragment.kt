/*
 * Shows one invoice and the balance updates tied to it, and lets the user copy the amount due or
 * start a payment. The invoice id comes from the fragment arguments and is handed to
 * InvoiceViewModel in onViewCreated. Each onResume then asks the view model for the invoice,
 * showing a loading dialog until the request ends. On success the whole Compose tree is rebuilt
 * from the returned data; on error the dialog closes and handleRequestError takes over. The wallet
 * button first checks that the external app is installed, and only then asks the view model for a
 * redirect URL to open.
 */
package app.payment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import app.profile.confirm.LoadingDialog
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.User
import app.profile.confirm.InvoiceStatus
import app.profile.confirm.formatRupiah
import app.profile.confirm.handleRequestError

import app.data.Invoice

import app.ui.components.BasicComponentViews
import app.ui.theme.ThemeColors

import app.balance.BalanceItemView

import balance.update.BookingItem

import lanbetix.com.beautycall.activities.BookingDetailsActivity
import lanbetix.com.beautycall.presentation.tabs.finance.FinanceActivity

import kotlin.math.abs

/**
 * Must be hosted by FinanceActivity, because onViewCreated casts the activity to that type to set
 * the toolbar title; any other host throws ClassCastException.
 */
class InvoiceDetailsFragment : Fragment() {

    /**
     * Set in onCreateView and filled later by fetchInvoice; until the first successful load it has
     * no content, so the screen stays blank.
     */
    private lateinit var composeView: ComposeView

    /**
     * Scoped to this fragment, so the invoice id set in onViewCreated is the one loadInvoice and
     * payWithGoPay use later.
     */
    private val viewModel: InvoiceViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An empty ComposeView is returned at once because the content depends on data that only
        // arrives after the asynchronous load.
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the payment app, the browser or a booking
        // screen shows the latest status and amount paid; onViewCreated always runs before the
        // first onResume, so the id is set by then.
        fetchInvoice()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing "invoiceID" argument falls back to 1 rather than failing.
        val invoiceID = requireArguments().getInt("invoiceID", 1)
        viewModel.setInvoiceId(invoiceID)

        (requireActivity() as FinanceActivity).supportActionBar?.apply {
            // The subtitle is cleared so nothing left by an earlier screen of the host activity
            // stays visible.
            title = "Tagihan #$invoiceID"
            subtitle = ""
        }
    }

    /**
     * Receives the amount still to pay as computed in InvoiceDataView, not the full invoice value;
     * for example 100000.75 becomes the text "100000".
     */
    private fun copyInvoiceValue(displayedValue: Double) {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // This copies the amount on screen, truncated to an integer.
        val clip = ClipData.newPlainText("invoice_value", displayedValue.toInt().toString())
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireContext(), "Berhasil Disalin", Toast.LENGTH_SHORT).show()
    }

    private fun fetchInvoice() {
        // A new dialog is made for each fetch and dismissed on both paths, so repeated resumes do
        // not leave an old dialog showing.
        val loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity)

        loadingDialog.show()
        viewModel.loadInvoice(
            onSuccess = { invoice, balanceUpdates ->
                loadingDialog.dismiss()
                composeView.setContent {
                    // setContent replaces the previous composition completely, so the screen only
                    // ever shows the last successful response.
                    InvoiceDetailsView(
                        invoice = invoice,
                        balanceUpdates = balanceUpdates
                    )
                }
            },
            onError = {error ->
                loadingDialog.dismiss()
                handleRequestError(this, error)
            }
        )
    }

    private fun onGojekClick() {
        // Asking for a launch intent for the package is how the code tells whether the payment app
        // is installed; null means it is not.
        if (requireActivity().packageManager.getLaunchIntentForPackage("com.gojek.app") == null) {
            AlertDialogHelper.showConfirmDialog(
                requireContext(),
                "Mohon install aplikasi GO-JEK terlebih dahulu sebelum menggunakan fitur ini.",
                "Aplikasi GO-JEK tidak ditemukan",
                object : AlertDialogHelper.OnConfirmListener {
                    override fun onConfirm() {
                        // On confirm the user is sent to the store page for the app instead of the
                        // payment flow.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.gojek.app")))
                    }
                },
                "OK", "Batal"
            )
            // Returning here means no payment request is sent while the app is missing.
            return
        }

        openGojekPayment()
    }

    private fun openGojekPayment() {

        // Same loading pattern as fetchInvoice: shown before the request and dismissed in both
        // callbacks.
        val loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity)

        loadingDialog.show()
        // The view model supplies the URL; opening it with ACTION_VIEW lets the system pick the
        // app or browser that handles it.
        viewModel.payWithGoPay(
            onSuccess = { redirectUrl ->
                loadingDialog.dismiss()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)))
            },
            onError = { error ->
                loadingDialog.dismiss()
                handleRequestError(this, error)
            }
        )
    }

    @Composable
    private fun InvoiceDetailsView(invoice: Invoice, balanceUpdates: List<BookingItem>){
        LazyColumn {
            item {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .background(color = ThemeColors.cardColor())
                    .padding(15.dp)
                ) {
                    BasicComponentViews.LabelText(
                        text = "Status: ${invoice.statusLabel}",
                        color = ThemeColors.textColor(),
                        fontSize = 16.sp,
                        modifier = Modifier.weight(1f)
                    )
                    BasicComponentViews.LabelText(
                        text = User.formatLongDate(
                            invoice.creationDate,
                            show_time = true
                        ),
                        color = ThemeColors.textColor(),
                        fontSize = 16.sp
                    )
                }

                // Everything about the amount, the due date and the payment buttons is built in
                // InvoiceDataView.
                InvoiceDataView(invoice = invoice)
                Spacer(
                    modifier = Modifier
                        .height(15.dp)
                        .fillMaxWidth()
                        .background(color = ThemeColors.cardColor())
                )
            }

            // An empty list renders only the header item.
            items(balanceUpdates) {
                BalanceItemView(
                    it,
                    onClick = {
                        if(it.bookingId != 0){
                            // Rows with a bookingId of 0 do nothing on click; any other id opens
                            // the booking details screen with that id.
                            val bookingDetailsIntent = Intent(requireContext(), BookingDetailsActivity::class.java)
                            bookingDetailsIntent.putExtra("bookingID", it.bookingId)
                            startActivity(bookingDetailsIntent)
                        }
                    },
                    modifier = Modifier.padding(horizontal = 15.dp)
                )
            }
        }
    }

    @Composable
    private fun InvoiceDataView(invoice: Invoice){

        // The sign of value sets the direction: a positive value means the user must pay, while
        // zero or negative is shown as money owed to the user.
        val labelColor = if(invoice.value > 0 ) ThemeColors.payableColor() else ThemeColors.receivableColor()
        val receivableLabel = if(invoice.value > 0 )  "Anda transfer Glamora" else "Glamora transfer Anda"

        // Only a NEW invoice with a partial payment shows the remainder; for example value 150000
        // and amountPaid 50000 show 100000, while value -80000 shows 80000.
        val displayedValue = if(invoice.amountPaid > 0 && invoice.status == InvoiceStatus.NEW){
            abs(invoice.value) - invoice.amountPaid
        } else {
            abs(invoice.value)
        }

        Column(modifier = Modifier
            .padding(horizontal = 15.dp, vertical = 20.dp),verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Paid invoices hide the direction label, since nothing is left to transfer.
            if(invoice.status != InvoiceStatus.PAID) {
                BasicComponentViews.LabelText(
                    text = receivableLabel,
                    color = labelColor,
                    fontSize = 16.sp
                )
            }


            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                BasicComponentViews.ValueText(
                    text = formatRupiah(displayedValue),
                    color = ThemeColors.textColor(),
                    fontSize = 30.sp,
                    modifier = Modifier.weight(1f)
                )
                // The copy button is hidden when the remainder is negative, which happens when
                // amountPaid is larger than abs(value).
                if(displayedValue >= 0) {
                    Button(
                        onClick = {
                            copyInvoiceValue(
                                displayedValue = displayedValue
                            )
                        },
                        modifier = Modifier.padding(start = 5.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ThemeColors.accentColor()
                        )
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.ContentCopy,
                            contentDescription = "Copy invoice amount"
                        )
                    }
                }
            }

            // Always shows the full invoice value, so the user can compare it with the remainder
            // shown above.
            BasicComponentViews.ValueText(
                text = "Nilai Tagihan : ${formatRupiah(abs(invoice.value))}",
                color = ThemeColors.textColor(),
                fontSize = 16.sp
            )

            // Same condition as the remainder above, so "amount paid" appears exactly when the
            // large figure is a remainder.
            if(invoice.amountPaid > 0 && invoice.status == InvoiceStatus.NEW){
                BasicComponentViews.ValueText(
                    text = "Telah Dibayar : ${formatRupiah(invoice.amountPaid)}",
                    color = ThemeColors.textColor(),
                    fontSize = 16.sp
                )
            }

            Row {
                BasicComponentViews.ValueText(
                    text = "Jatuh Tempo : ",
                    color = ThemeColors.textColor(),
                    fontSize = 16.sp
                )
                // The due date keeps the payable color until the invoice is PAID.
                BasicComponentViews.ValueText(
                    text = User.formatLongDate(invoice.dueDate, show_time = true),
                    color = if(invoice.status != InvoiceStatus.PAID) ThemeColors.payableColor() else ThemeColors.textColor(),
                    fontSize = 16.sp
                )
            }
            // Notes are shown only when non-empty, so no empty label is left behind.
            if(invoice.notes.isNotEmpty()) {
                BasicComponentViews.ValueText(
                    text = "Catatan : ${invoice.notes}",
                    color = ThemeColors.textColor(),
                    fontSize = 16.sp
                )
            }

            // Payment actions appear only for a NEW invoice that the user owes; receivable and
            // settled invoices get neither button.
            if(invoice.status == InvoiceStatus.NEW && invoice.value > 0){
                // The fee is the wallet price minus what is still owed; for example gopayValue
                // 102000, value 150000 and amountPaid 50000 give 102000 - 100000 = 2000.
                val transactionFee = invoice.gopayValue - (invoice.value - invoice.amountPaid)
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Goes through onGojekClick so the install check always runs before a payment
                    // request.
                    BasicComponentViews.ActionButton(
                        text = "GO-PAY",
                        modifier = Modifier.fillMaxWidth(),
                        containerColor = ThemeColors.accentColor(),
                        onClick = { onGojekClick() }
                    )
                    BasicComponentViews.LabelText(
                        text = "Dikenakan biaya admin ${formatRupiah(transactionFee)}",
                        color = ThemeColors.textColor(),
                        fontSize = 14.sp
                    )
                    // Bank transfer opens a fixed web page through ToolbarHelper and sends no
                    // request through the view model.
                    BasicComponentViews.ActionButton(
                        text = "TRANSFER BANK",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        onClick = {
                            val myWebLink = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://glamora.example/payment-method")
                            )
                            ToolbarHelper.openIntent(requireContext(), myWebLink)

                        }
                    )
                }

            }
        }
    }
}
