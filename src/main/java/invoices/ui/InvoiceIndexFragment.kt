/*
 * Shows the list of invoices inside the finance activity and reloads them from the shared view
 * model each time the fragment resumes. The fragment returns a bare ComposeView, and onViewCreated
 * fills it with a tree that collects the view model's invoice state, so each fetch result is
 * redrawn automatically. Tapping an invoice opens a details fragment for that id. Tapping the
 * header row opens the payment instructions in an external viewer.
 */
package invoices.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import components.BodyText
import components.Separator
import components.TitleText
import app.payment.InvoiceDetailsFragment
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.finance.FinanceActivity
import app.data.Invoice
import theme.CardBackground
import theme.IncomingColor
import theme.OutgoingColor
import theme.PrimaryText
import theme.SecondaryText
import theme.SeparatorColor
import app.profile.confirm.DateUtils
import utils.IntentHelper
import app.profile.confirm.InvoiceStatus
import app.profile.confirm.LoadingDialog
import app.profile.confirm.formatRupiah
import app.profile.confirm.handleRequestError

class InvoiceIndexFragment : Fragment() {
    private lateinit var composeView: ComposeView
    /**
     * Scoped to the activity, so every fragment in the same activity shares this instance and its
     * invoice list. The factory casts the application to App to reach its database.
     */
    private val viewModel: InvoiceViewModel by activityViewModels {
        InvoiceViewModelFactory((activity?.application as App).database)
    }

    /**
     * The ComposeView is created here but gets its content only in onViewCreated, which runs after
     * this method has assigned the lateinit field.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        composeView = ComposeView(requireContext())
        return composeView
    }

    /**
     * Fetching in onResume rather than once means the list is refreshed on every return to this
     * screen, such as coming back from the details fragment.
     */
    override fun onResume() {
        super.onResume()
        loadInvoices()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host is assumed to be FinanceActivity; any other host makes this cast throw.
        val toolbar = (requireActivity() as FinanceActivity).supportActionBar
        toolbar?.let {
            it.title = "Daftar Tagihan"
            it.subtitle = ""
        }

        composeView.setContent {
            // Because collectAsState is called without an initial value, invoices must be a
            // StateFlow. Each new emission recomposes InvoiceView.
            val invoices by viewModel.invoices.collectAsState()
            InvoiceView(invoices = invoices)
        }
    }

    private fun loadInvoices() {
        // A fresh dialog is created on every load. Both the success and failure callbacks dismiss
        // it, so it never stays open after the request finishes.
        val loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity)
        loadingDialog.show()
        viewModel.fetchInvoices(
            {
                loadingDialog.dismiss();
            },
            {
                loadingDialog.dismiss();
                handleRequestError(this, it)
            }
        )
    }

    @Composable
    fun DataRow(label: String, value: String) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
        ) {
            BodyText(label, PrimaryText, 14.sp)
            BodyText(value, SecondaryText, 16.sp)
        }
    }

    @Composable
    fun InvoiceItem(invoice: Invoice) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The details fragment gets the tapped invoice's id under the key invoiceID.
                    // It is shown through the host activity instead of this fragment's manager.
                    val fragment: Fragment = InvoiceDetailsFragment()
                    val bundle = Bundle()
                    bundle.putInt("invoiceID", invoice.id)
                    fragment.arguments = bundle
                    (requireActivity() as FinanceActivity).showFragment(fragment)
                }
                .background(CardBackground)
                .padding(vertical = 10.dp, horizontal = 16.dp),
        ) {
            val value = invoice.value
            // The direction banner and its separator appear only for invoices whose status is not
            // PAID. Paid invoices show the data rows alone.
            if (invoice.status != InvoiceStatus.PAID) {
                val color: Color
                val text: String
                // A non-positive amount is paid out to the user
                if (value <= 0.0) {
                    color = IncomingColor
                    text = "Glowly transfer Anda"
                } else {
                    color = OutgoingColor
                    text = "Anda transfer Glowly"
                }
                Row(modifier = Modifier.fillMaxWidth()) {
                    TitleText(text, color, 16.sp, Modifier.weight(1f))
                    TitleText(formatRupiah(invoice.value), PrimaryText, 16.sp)
                }
                Separator(modifier = Modifier.padding(vertical = 8.dp))
            }
            // These rows are always shown. The notes row is added only when the notes are
            // non-empty, so a blank note leaves no empty label.
            DataRow("Nomor", invoice.id.toString())
            DataRow("Nilai Tagihan", formatRupiah(value))
            DataRow("Jatuh Tempo", DateUtils.formatLongDate(invoice.dueDate))
            DataRow("Status", invoice.statusLabel)
            if (invoice.notes.isNotEmpty()) {
                DataRow("Catatan", invoice.notes)
            }
        }
        // This separator sits outside the clickable column, so tapping it does not open the
        // details.
        Separator()
    }

    @Composable
    fun InvoiceView(invoices: List<Invoice>) {
        Column {
            // This top spacer and the payment button stay fixed above the list, and only the
            // LazyColumn below them scrolls.
            Spacer(
                modifier = Modifier
                    .height(15.dp)
                    .fillMaxWidth()
                    .background(SeparatorColor)
            )
            PaymentMethodButton()
            LazyColumn {
                // Each invoice gets its own spacer above it. With an empty list, only the button
                // is drawn.
                items(invoices) { invoice ->
                    Spacer(
                        modifier = Modifier
                            .height(15.dp)
                            .fillMaxWidth()
                            .background(SeparatorColor)
                    )
                    InvoiceItem(invoice)
                }
            }
        }
    }

    @Composable
    fun PaymentMethodButton() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(CardBackground)
                .clickable {
                    // Opens the payment instruction page through IntentHelper using an ACTION_VIEW
                    // intent, so it is handled by whichever app is registered to view that URI.
                    IntentHelper.startActivity(
                        requireContext(),
                        Intent(Intent.ACTION_VIEW, Uri.parse("http://glowly.example/payment-method"))
                    )
                }
                .padding(horizontal = 16.dp),
        ) {
            TitleText(
                "Lihat Instruksi Bayar",
                PrimaryText,
                18.sp,
                Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
            )
            // The same number sets both the width and the height in dp. The top padding moves the
            // drawing down inside that square box.
            val iconSize = 50
            Image(
                painter = painterResource(R.drawable.ic_instruksi_icon),
                contentDescription = "Instruction Icon",
                modifier = Modifier
                    .width(iconSize.dp)
                    .height(iconSize.dp)
                    .padding(top = 9.dp)
            )
        }
    }
}
