/*
 * Shows a scrollable list of financial log entries inside a ComposeView that the fragment creates
 * and keeps in a field. Each time the fragment resumes, it shows a loading dialog and asks the
 * view model for the logs. On success the list replaces the view's content; on error the message
 * goes to handleRequestError. The host activity must be a FinanceActivity, because the title setup
 * casts to it.
 */
package app.finance.logs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.profile.confirm.LoadingDialog
import app.profile.confirm.DateUtils
import app.profile.confirm.formatRupiah
import app.profile.confirm.handleRequestError
import components.regularTextView
import components.semiBoldTextView
import components.separatorView
import theme.errorColor
import theme.subtitleColor
import theme.successColor
import theme.titleColor
import lanbetix.com.beautycall.presentation.tabs.finance.FinanceActivity
import kotlin.math.abs

class FinancialDataLogFragment : Fragment() {

    /**
     * Assigned in onCreateView. The success callback in fetch writes to it, so fetch must only run
     * after the view exists, which holds when fetch is called from onResume.
     */
    private lateinit var composeView: ComposeView
    private val viewModel: FinancialDataViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            composeView = this
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, such as returning from another screen, so the list is rebuilt
        // each time.
        fetch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as FinanceActivity).supportActionBar?.apply {
            title = "Riwayat Data Keuangan"
            subtitle = ""
        }
    }

    private fun fetch() {
        val activity = requireActivity() as AppCompatActivity
        // A new dialog is made for each fetch, and both callbacks dismiss it, so it closes whether
        // the request succeeds or fails.
        val loadingDialog = LoadingDialog(activity)
        loadingDialog.show()
        viewModel.loadFinancialLogs(
            onSuccess = { logs ->
                loadingDialog.dismiss()
                composeView.setContent {
                    FinancialDataLogView(logs)
                }
            },
            onError = { errorMessage ->
                loadingDialog.dismiss()
                handleRequestError(this, errorMessage)
            }
        )
    }

    @Composable
    fun FinancialDataLogItem(log: FinancialLog) {
        val amountToDisplay: String
        val color: Color
        // Amounts above 1 get a plus sign and the success color. Any other amount shows its
        // absolute value after a minus sign, so -5000 becomes "-" followed by formatRupiah(5000).
        if (log.amount > 1) {
            amountToDisplay = "+${formatRupiah(log.amount)}"
            color = successColor()
        } else {
            amountToDisplay = "-${formatRupiah(abs(log.amount))}"
            color = errorColor()
        }
        Row(
            modifier = Modifier
                .padding(top = 13.dp, bottom = 15.dp)
        ) {
            Column {
                Row {
                    // The weight takes up the leftover width, which pushes the amount to the right
                    // edge.
                    semiBoldTextView(
                        log.service.name,
                        titleColor(),
                        16.sp,
                        Modifier.weight(1f)
                    )
                    semiBoldTextView(
                        amountToDisplay,
                        color,
                        16.sp
                    )
                }
                regularTextView(
                    DateUtils.formatLongDate(log.date),
                    subtitleColor(),
                    14.sp
                )
            }
        }


    }


    @Composable
    fun FinancialDataLogView(logs: List<FinancialLog>) {
        return LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
        ) {
            // A separator follows every entry, including the last one.
            items(logs) { item ->
                FinancialDataLogItem(item)
                separatorView()
            }
        }
    }
}
