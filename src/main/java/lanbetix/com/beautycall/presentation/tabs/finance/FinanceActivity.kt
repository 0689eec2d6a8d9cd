/*
 * Gives FragmentHostActivity its lookup table of finance screens. Each key is the name a caller
 * passes in "fragmentName", and each value is a constructor reference. A screen is therefore built
 * only when its name is asked for, and it then gets the intent's extras as arguments.
 */
package lanbetix.com.beautycall.presentation.tabs.finance

import androidx.fragment.app.Fragment
import app.finance.logs.FinancialDataLogFragment
import app.finance.saving.SavingFragment
import app.report.LostCommissionFragment
import app.service.list.RevenueFragment
import app.withdrawal.BalanceWithdrawalFragment
import balance.update.BalanceUpdateFragment
import bonus.BonusFragment
import invoices.ui.InvoiceIndexFragment
import lanbetix.com.beautycall.presentation.tabs.FragmentHostActivity
import loan.LoanFormFragment

/** Hosts the finance screens by the name their callers pass in "fragmentName". */
class FinanceActivity : FragmentHostActivity() {

    /**
     * Keys must match callers exactly and do not always follow class names: "balanceFragment"
     * opens BalanceWithdrawalFragment, and "loanRequestFragment" opens LoanFormFragment. An
     * unmatched key leaves the host empty.
     */
    override val fragments = mapOf<String, () -> Fragment>(
        "savingFragment" to ::SavingFragment,
        "financialDataLogFragment" to ::FinancialDataLogFragment,
        "balanceUpdateFragment" to ::BalanceUpdateFragment,
        "balanceFragment" to ::BalanceWithdrawalFragment,
        "loanRequestFragment" to ::LoanFormFragment,
        "bonusFragment" to ::BonusFragment,
        "revenueFragment" to ::RevenueFragment,
        "invoiceIndexFragment" to ::InvoiceIndexFragment,
        "lostCommissionFragment" to ::LostCommissionFragment
    )
}
