/*
 * Shows a scrollable revenue history in which each row pairs a date range with a rupiah-formatted
 * amount, drawn with Compose inside a fragment. onCreateView returns an empty ComposeView, and
 * onViewCreated sets the action bar title and binds the view model's items flow to the list. Every
 * onResume asks the view model to load services behind a loading dialog. The list redraws whenever
 * items emits.
 */
package app.service.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.data.VelriNex
import app.profile.confirm.DateUtils
import app.profile.confirm.LoadingDialog
import app.profile.confirm.formatRupiah
import app.profile.confirm.handleRequestError
import app.ui.components.BasicComponentViews
import app.ui.components.ThemeColors
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.finance.FinanceActivity

class RevenueFragment : Fragment() {

    private lateinit var composeView: ComposeView

    // Scoped to the hosting activity so the data is shared across its fragments
    private val viewModel: ServiceListViewModel by activityViewModels {
        // If activity is null or its application is not App, this cast throws on first access to
        // viewModel.
        ServiceListViewModelFactory((activity?.application as App).database)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in a field because its content is only set later, in onViewCreated.
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reloads the data and shows a fresh
        // dialog each time.
        loadRevenue()
    }

    private fun loadRevenue() {
        val loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity)
        loadingDialog.show()

        // The first lambda handles success and the second handles failure; both dismiss the
        // dialog, so it closes however the request ends.
        this.viewModel.loadServices(
            {
                loadingDialog.dismiss()
            },
            { error ->
                loadingDialog.dismiss()
                handleRequestError(this, error)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException if this fragment is hosted by any other activity.
        val anchorActivity = requireActivity() as FinanceActivity
        anchorActivity.supportActionBar?.let {
            it.title = "Riwayat Penghasilan"
            // The empty subtitle clears any subtitle left by an earlier screen.
            it.subtitle = ""
        }

        composeView.setContent {
            // Each new value of items recomposes renderList with the latest entries.
            val data by viewModel.items.collectAsState()

            renderList(data)
        }
    }

    @Composable
    fun renderItem(data: VelriNex) {
        val range = DateUtils.formatDateRange(data.startDate, data.endDate)
        val revenue = formatRupiah(data.revenue)

        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 14.dp)
                .fillMaxWidth()
        ) {
            BasicComponentViews.regularTextView(
                text = range,
                color = ThemeColors.primaryText(),
                fontSize = 16.sp,
                modifier = Modifier.weight(1f),
            )
            BasicComponentViews.regularTextView(
                text = revenue,
                color = ThemeColors.secondaryText(),
                fontSize = 16.sp,
            )
        }
    }

    @Composable
    fun renderList(entries: List<VelriNex>) {
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
        ) {
            items(entries) { entry ->
                renderItem(entry)
                // A separator follows every entry, including the last one.
                BasicComponentViews.separatorView()
            }
        }
    }

}
