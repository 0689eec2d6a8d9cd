/*
 * Shows a list of standby history entries for a date range and lets the user narrow that range.
 * The start and end dates live in an activity-scoped view model, and two date pickers write into
 * it and refresh the labels. Each load, whether on view creation or on submit, shows a loading
 * dialog and asks the view model to fetch. The view model's state flow then feeds the Compose
 * list, which redraws whenever it emits. Tapping a row opens the detail screen for that entry.
 */
package app.standby

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.data.SyvaZa
import app.profile.confirm.DatePickerDialog2
import app.profile.confirm.DateUtils
import app.profile.confirm.LoadingDialog
import app.profile.confirm.handleRequestError
import app.standbydetail.SyvaZaDetailFragment
import app.theme.AppTypography
import app.theme.DividerColor
import app.theme.TextColor
import app.ui.binding.FragmentSyvaZaBinding
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.profile.ProfileActivity
import java.util.Calendar

class SyvaZaFragment : Fragment() {
    private lateinit var binding: FragmentSyvaZaBinding
    /**
     * Scoped to the activity, so the chosen dates and loaded list survive this fragment's view
     * being recreated. The factory runs lazily on first access and needs the activity attached,
     * because it reads the database from the App instance.
     */
    private val viewModel: SyvaZaViewModel by activityViewModels {
        val db = (requireActivity().application as App).database
        SyvaZaViewModelFactory(db)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSyvaZaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as ProfileActivity).supportActionBar?.title = "Riwayat Standby"

        // Labels are filled from the view model rather than defaults, so a recreated view shows
        // the range chosen earlier.
        binding.startDateTextView.text = DateUtils.formatDateLong(viewModel.selectedStartDate.time)
        binding.endDateTextView.text = DateUtils.formatDateLong(viewModel.selectedEndDate.time)

        // setContent makes this view a Compose host instead of a classic list.
        binding.recyclerView.setContent {
            // collectAsState starts from the flow's current value and triggers recomposition on
            // every later emission.
            val histories by viewModel.stateFlow.collectAsState()
            StandbyHistoriesView(histories)
        }

        binding.startDateLayout.setOnClickListener { showDatePicker(true) }
        binding.endDateLayout.setOnClickListener { showDatePicker(false) }
        binding.submitButton.setOnClickListener { loadHistories() }

        // Runs on every view creation, so returning to this screen with a new view fetches the
        // range again.
        loadHistories()
    }

    @Composable
    private fun StandbyHistoriesView(histories: List<SyvaZa>) {
        LazyColumn {
            items(histories) { history ->
                // Tapping a row opens the detail screen for that standby entry
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .clickable {
                            val fragment: Fragment = SyvaZaDetailFragment()
                            val bundle = Bundle()
                            // Only the entry's id is passed to the detail screen, not the entry
                            // itself.
                            bundle.putInt("syvaZaID", history.id)
                            fragment.arguments = bundle
                            (requireActivity() as ProfileActivity).showFragment(fragment)
                        }
                ) {
                    Text(
                        text = DateUtils.formatDate(history.date),
                        modifier = Modifier.weight(1f),
                        color = TextColor,
                        style = AppTypography.body
                    )
                    Text(
                        text = "${history.numberOfHours} Jam",
                        color = TextColor,
                        style = AppTypography.body
                    )
                }
                // A divider follows every row, including the last one.
                Divider(color = DividerColor)
            }
        }
    }

    private fun showDatePicker(isStart: Boolean) {
        // The current selection is handed to the picker so it opens on the date already chosen.
        val calendar = if (isStart) viewModel.selectedStartDate else viewModel.selectedEndDate
        val dialog: Dialog = DatePickerDialog2(requireContext(), calendar, object : DatePickerDialog2.DateSelectedListener {
            override fun onDateSelected(selectedDate: Calendar) {
                // Only the edited side is replaced, and the list is not reloaded until the user
                // presses submit.
                if (isStart) viewModel.selectedStartDate = selectedDate else viewModel.selectedEndDate = selectedDate
                binding.startDateTextView.text = DateUtils.formatDateLong(viewModel.selectedStartDate.time)
                binding.endDateTextView.text = DateUtils.formatDateLong(viewModel.selectedEndDate.time)
            }
        })
        // The title bar is removed before show() is called, since window features have to be
        // requested before the window is displayed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()
    }

    private fun loadHistories() {
        // A new dialog is created for each load, and both callbacks dismiss it so it closes on
        // success and on failure. The results themselves reach the screen through the state flow,
        // not through the success callback.
        val loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity)
        loadingDialog.show()
        viewModel.loadStandbyHistories(
            {
                loadingDialog.dismiss()
            },
            { error ->
                loadingDialog.dismiss()
                handleRequestError(error)
            }
        )
    }
}
