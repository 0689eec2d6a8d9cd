/*
 * Draws one row of the balance-update list. shownAmount picks the figure by type, and
 * BalanceItemView puts it, formatted by formatRupiah, beside a title taken from the booking number
 * or the type label. Below them sit a long date and the type label in brackets. BookingCard
 * forwards its arguments unchanged, so both names draw the same row.
 */
package app.balance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.confirm.BalanceUpdateType
import app.profile.confirm.DateUtils
import app.profile.confirm.formatRupiah
import app.ui.components.regularTextView
import app.ui.components.semiBoldTextView
import app.ui.components.separatorView
import app.ui.theme.ThemeColors
import balance.update.BookingItem
import java.util.Locale

/**
 * The amount a balance-update row shows: the gross amount less all five fees, except for invoice
 * admin fees, booking adjustments and tips, which show the gross amount.
 */
fun shownAmount(item: BookingItem): Double = when (item.type) {
    // Example: gross 100000 with commission 20000, tax 2000, service 1000, transaction 500 and
    // admin 0 shows 76500 for any other type, but 100000 for these three.
    BalanceUpdateType.INVOICE_ADMIN_FEE, BalanceUpdateType.BOOKING_ADJUSTMENT, BalanceUpdateType.PARTNER_TIP -> item.grossAmount
    else -> item.grossAmount - (item.commissionFee + item.taxFee + item.serviceFee + item.transactionFee + item.adminFee)
}

/**
 * One balance movement: "BOOKING #number" (or the type's label without a booking) and the amount,
 * then the date and the type; the whole row, padding included, is clickable. The separator below
 * takes the same modifier.
 */
@Composable
fun BalanceItemView(item: BookingItem, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.clickable(onClick = onClick).padding(vertical = 12.dp)) {
        Row {
            // Only an empty booking number picks the type label. Locale.ROOT keeps the
            // upper-casing the same whatever the device locale, so a title does not change with
            // the language setting.
            val title = if (item.bookingNumber.isEmpty()) item.type.label.uppercase(Locale.ROOT) else "BOOKING #" + item.bookingNumber
            // weight(1f) gives the title all the spare width, which pushes the amount to the row's
            // right end.
            semiBoldTextView(title, ThemeColors.textColor(), 16.sp, Modifier.weight(1f))
            semiBoldTextView(formatRupiah(shownAmount(item)), ThemeColors.textColor(), 16.sp)
        }
        Row {
            regularTextView(DateUtils.formatLongDate(item.date, true), ThemeColors.textColor(), 14.sp)
            regularTextView("(" + item.type.label + ")", ThemeColors.textColor(), 14.sp, Modifier.padding(start = 5.dp))
        }
    }
    // The separator sits outside the clickable Column, so taps on it never call onClick.
    separatorView(modifier)
}

/** The same row under the name the balance-update screen calls it by. */
@Composable
fun BookingCard(item: BookingItem, onClick: () -> Unit, modifier: Modifier = Modifier) = BalanceItemView(item, onClick, modifier)
