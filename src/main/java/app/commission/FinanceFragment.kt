/*
 * Shows the finance summary tab: each time it resumes it asks FinanceViewModel to sync figures
 * from the server, and it collects the view model's state flow for as long as the view lives,
 * writing the figures into the layout as Rupiah text. A Loading state shows a dialog, which
 * Success, Error and view teardown all dismiss. A successful sync then starts a local seven-day
 * lost-commission total, which arrives later as a separate state. Each tile or button opens
 * FinanceActivity with a fragmentName extra naming the screen to show. The withdrawal tile also
 * passes the last shown balance and the saved bank details.
 */
package app.commission

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.profile.confirm.LoadingDialog
import app.profile.confirm.PreferenceStore
import app.profile.confirm.formatRupiah
import app.profile.confirm.handleRequestError
import app.ui.binding.FragmentFinanceBinding
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.api.models.FinanceApiModel
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.finance.FinanceActivity
import kotlinx.coroutines.launch

/**
 * Needs a BottomNavigationActivity host, because onViewCreated casts its activity to that type and
 * to AppCompatActivity and would throw ClassCastException under any other host.
 */
class FinanceFragment : Fragment() {

    private lateinit var binding: FragmentFinanceBinding
    /**
     * The factory runs on first access of viewModel, which happens in onViewCreated. It requires
     * the application to be App, and the database it passes is what the view model queries for
     * lost bookings.
     */
    private val viewModel: FinanceViewModel by viewModels {
        val database = (activity?.application as App).database
        CommissionViewModelFactory(database)
    }

    /** The withdrawable balance of the last figures shown. */
    private var balanceAvailableForWithdrawal = 0.0

    /**
     * Called at the end of onViewCreated, after binding has been inflated. The installment tile
     * and the loan tile both lead to financialDataLogFragment.
     */
    private fun bindClickListeners() {
        binding.withdrawalLayout.setOnClickListener(::openBalance)
        binding.revenueLayout.setOnClickListener(::openRevenue)
        binding.savingLayout.setOnClickListener(::openSaving)
        binding.bonusButton.setOnClickListener(::openBonus)
        binding.balanceUpdateButton.setOnClickListener(::openBalanceUpdate)
        binding.lostCommissionLayout.setOnClickListener(::openLostCommission)
        binding.invoicesLayout.setOnClickListener(::openInvoiceIndex)
        binding.installmentLayout.setOnClickListener(::openFinancialDataLog)
        binding.loanLayout.setOnClickListener(::openFinancialDataLogFromButton)
        binding.loanRequestButton.setOnClickListener(::openLoanRequest)
    }

    private fun openBalanceUpdate(view: View) {
        val fragmentActivity = Intent(activity, FinanceActivity::class.java)
        fragmentActivity.putExtra(
            "fragmentName",
            "balanceUpdateFragment"
        )
        startActivity(
            fragmentActivity
        )
    }

    private fun openLostCommission(view: View) {
        val fragmentActivity = Intent(activity, FinanceActivity::class.java)
        fragmentActivity.putExtra(
            "fragmentName",
            "lostCommissionFragment"
        )
        startActivity(
            fragmentActivity
        )
    }

    private fun openInvoiceIndex(view: View) {
        val fragmentActivity = Intent(activity, FinanceActivity::class.java)
        fragmentActivity.putExtra(
            "fragmentName",
            "invoiceIndexFragment"
        )
        startActivity(
            fragmentActivity
        )
    }

    private fun openFinancialDataLog(view: View) {
        val fragmentActivity = Intent(activity, FinanceActivity::class.java)
        fragmentActivity.putExtra(
            "fragmentName",
            "financialDataLogFragment"
        )
        startActivity(
            fragmentActivity
        )
    }

    /**
     * Builds the same intent as openFinancialDataLog and is bound to the loan tile.
     */
    private fun openFinancialDataLogFromButton(view: View) {
        val fragmentActivity = Intent(activity, FinanceActivity::class.java)
        fragmentActivity.putExtra(
            "fragmentName",
            "financialDataLogFragment"
        )
        startActivity(
            fragmentActivity
        )
    }

    private fun openBalance(view: View) {
        val fragmentActivity = Intent(activity, FinanceActivity::class.java)
        fragmentActivity.putExtra(
            "fragmentName",
            "balanceFragment"
        )
        // The withdrawal screen gets the balance this tab shows and the partner's bank account.
        val preferences = PreferenceStore(requireContext())
        // Before the first successful sync this is still 0.0, so the withdrawal screen receives
        // zero.
        fragmentActivity.putExtra("total_value", balanceAvailableForWithdrawal)
        fragmentActivity.putExtra("bank_account_number", preferences.getString("bank_account_number"))
        fragmentActivity.putExtra("bank_account_name", preferences.getString("bank_account_name"))
        startActivity(
            fragmentActivity
        )
    }

    private fun openLoanRequest(view: View) {
        val fragmentActivity = Intent(activity, FinanceActivity::class.java)
        fragmentActivity.putExtra(
            "fragmentName",
            "loanRequestFragment"
        )
        startActivity(
            fragmentActivity
        )
    }

    private fun openRevenue(view: View) {
        val fragmentActivity = Intent(activity, FinanceActivity::class.java)
        fragmentActivity.putExtra(
            "fragmentName",
            "revenueFragment"
        )
        startActivity(
            fragmentActivity
        )
    }

    private fun openSaving(view: View) {
        val fragmentActivity = Intent(activity, FinanceActivity::class.java)
        fragmentActivity.putExtra(
            "fragmentName",
            "savingFragment"
        )
        startActivity(
            fragmentActivity
        )
    }

    private fun openBonus(view: View) {
        val fragmentActivity = Intent(activity, FinanceActivity::class.java)
        fragmentActivity.putExtra(
            "fragmentName",
            "bonusFragment"
        )
        startActivity(
            fragmentActivity
        )
    }

    /**
     * Runs on the main thread from the state collector, so it can touch views directly.
     */
    private fun bindFinance(model: FinanceApiModel) {
        val context = requireContext()
        val prefs = PreferenceStore(context)

        binding.savingValueTextView.text = model.saving.formatRupiah()
        binding.revenueValueTextView.text = model.revenue.formatRupiah()
        binding.mlmValueTextView.text = model.mlmBalance.formatRupiah()

        binding.invoicesValueTextView.text = model.unpaidInvoiceValue.formatRupiah()
        binding.installmentValueTextView.text = model.installmentDebtBalance.formatRupiah()
        binding.loanValueTextView.text = model.loanDebtBalance.formatRupiah()
        binding.productSavingValueTextView.text = model.productSavingBalance.formatRupiah()

        binding.installmentCeilingTextView.text = model.productPurchaseCeiling.formatRupiah()

        binding.withdrawalValueTextView.text =
            model.balanceAvailableForWithdrawal.formatRupiah()
        // Cached so openBalance forwards the same figure that is on screen.
        balanceAvailableForWithdrawal = model.balanceAvailableForWithdrawal

        // These are written on every successful sync, so any reader of savingValue or loanCeiling
        // sees the last synced figures.
        prefs.putDouble("savingValue", model.saving)
        prefs.putDouble("loanCeiling", model.loanCeiling)
        binding.loanCeilingTextView.text = model.loanCeiling.formatRupiah()

        // This is an exact comparison with 0.0: a ceiling of 0.0 hides the button, while any other
        // value, including a negative one, shows it.
        binding.loanRequestButton.isVisible = model.loanCeiling != 0.0

        val requestedBalanceForWithdrawal = model.requestedBalanceForWithdrawal
        // The notice is visible only for a positive pending amount. The text below is still
        // rebuilt every time, so at 0.0 it holds a hidden zero-amount message.
        binding.requestedTextView.isVisible = requestedBalanceForWithdrawal > 0
        // Legacy HTML mode renders the b tag, so the formatted amount appears bold inside the
        // sentence.
        binding.requestedTextView.text = HtmlCompat.fromHtml(
            "Penarikan saldo sebesar <b>${requestedBalanceForWithdrawal.formatRupiah()}</b> sedang diproses.",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFinanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Resyncs every time the tab comes back to the foreground, which shows the loading dialog
     * again through the Loading state.
     */
    override fun onResume() {
        super.onResume()
        viewModel.syncFinance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BottomNavigationActivity).supportActionBar?.let {
            it.title = "Keuangan"
            it.subtitle = ""
        }
        // Collection is tied to the view lifecycle and stops when the view is destroyed. Because
        // state is a StateFlow, a new collector first receives its current value, which may be an
        // earlier Success or lost-commission total.
        viewLifecycleOwner.lifecycleScope.launch {
            val loading = LoadingDialog(requireActivity() as AppCompatActivity)
            try {
            viewModel.state.collect { result ->
                when (result) {
                    is CommissionResult.Loading -> loading.show()
                    is CommissionResult.OnSuccess -> {
                        loading.dismiss()
                        // The lost-commission total is requested only after a successful sync. Its
                        // result comes back later as TotalLostCommissionCollected on the same flow and
                        // replaces Success as the current state.
                        viewModel.loadRecentBalance()
                        bindFinance(result.data)
                    }
                    is CommissionResult.OnError -> {
                        loading.dismiss()
                        handleRequestError(this@FinanceFragment, result.message)
                    }
                    is CommissionResult.TotalLostCommissionCollected -> {
                        // A null total from the database query is shown as zero.
                        binding.lostCommissionValueTextView.text = (result.data ?: 0.0).formatRupiah()
                    }
                    else -> Unit
                }
            }
            } finally {
                // Cancelling the collector when the view is destroyed ends in this block, so a
                // dialog left open by Loading does not outlive the view.
                loading.dismiss()
            }
        }
        bindClickListeners()
    }
}
