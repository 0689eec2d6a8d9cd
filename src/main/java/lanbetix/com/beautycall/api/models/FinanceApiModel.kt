/*
 * Groups money figures from one API response, each a non-null Double decoded by Moshi from a
 * snake_case key.
 */
package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json

/**
 * No field is nullable or has a default, so Moshi's Kotlin adapters need every key present; only
 * revenue and saving keep their key names unchanged.
 */
data class FinanceApiModel(
    val revenue: Double,
    val saving: Double,
    @Json(name = "mlm_balance") val mlmBalance: Double,
    @Json(name = "unpaid_invoice_value") val unpaidInvoiceValue: Double,
    @Json(name = "installment_debt_balance") val installmentDebtBalance: Double,
    @Json(name = "loan_debt_balance") val loanDebtBalance: Double,
    @Json(name = "product_saving_balance") val productSavingBalance: Double,
    @Json(name = "product_purchase_ceiling") val productPurchaseCeiling: Double,
    @Json(name = "balance_available_for_withdrawal") val balanceAvailableForWithdrawal: Double,
    @Json(name = "loan_ceiling") val loanCeiling: Double,
    @Json(name = "requested_balance_for_withdrawal") val requestedBalanceForWithdrawal: Double
)
