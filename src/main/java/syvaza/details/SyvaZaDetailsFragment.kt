/*
 * Shows one standby record with its hour breakdown and change history. onCreateView returns an
 * empty ComposeView, and onViewCreated reads the record id from the arguments and asks the
 * activity-scoped view model to load it. On success, the Compose content is built from
 * SyvaZaDetailsView: a header with date, total hours and per-band hours, then one SyvaZaLogItem
 * per log. On failure, a message dialog is shown, and dismissing it sends the user back from this
 * screen.
 */
package syvaza.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.data.SyvaZa
import app.data.SyvaZaLog
import app.data.SyvaZaWithLogs
import app.profile.confirm.DateUtils
import app.profile.confirm.showMessageDialogFragment
import app.standby.SyvaZaViewModelFactory
import app.ui.components.regularTextView
import app.ui.components.semiBoldTextView
import app.ui.components.separatorView
import app.ui.theme.ThemeColors
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.profile.ProfileActivity

class SyvaZaDetailsFragment : Fragment() {

    /**
     * The view model is scoped to the host activity, so other fragments of the same activity get
     * this same instance. The factory receives the database from the application, and the cast
     * throws if there is no activity or its application is not App.
     */
    private val viewModel: SyvaZaDetailsViewModel by activityViewModels {
        SyvaZaViewModelFactory((activity?.application as App).database)
    }

    /**
     * Assigned in onCreateView, which runs before onViewCreated, so the success callback below can
     * use it.
     */
    private lateinit var composeView: ComposeView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view starts empty; content is set only after loadSyvaZa succeeds, so nothing
        // is drawn while loading or after a failure.
        composeView = ComposeView(requireContext())

        return composeView
    }

    @Composable
    private fun GeneralDataView(title: String, value: String, modifier: Modifier = Modifier) {
        Column(modifier = modifier, horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
            semiBoldTextView(title, ThemeColors.textColor(), 18.sp)
            regularTextView(value, ThemeColors.textColor(), 16.sp)
        }
    }

    @Composable
    private fun NumOfHoursDetailItem(label: String, value: String) {
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            // weight(1f) lets the label take all leftover width, which pushes the value to the
            // right edge of the row.
            regularTextView(label, ThemeColors.textColor(), 16.sp, modifier = Modifier.weight(1f))
            regularTextView(value, ThemeColors.textColor(), 16.sp)
        }
    }

    @Composable
    private fun NumOfHoursDetailView(syvaZa: SyvaZa) {
        Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(6.dp)) {
            semiBoldTextView("Rincian :", ThemeColors.textColor(), 18.sp)

            // The five bands are fixed rows; each value is printed as stored with the "Jam"
            // suffix, so a band with no hours still shows a row.
            NumOfHoursDetailItem(label = "Standby jam 6 - 9", value = "${syvaZa.numberOfHours6to9} Jam")
            NumOfHoursDetailItem(label = "Standby jam 9 - 12", value = "${syvaZa.numberOfHours9to12} Jam")
            NumOfHoursDetailItem(label = "Standby jam 12 - 15", value = "${syvaZa.numberOfHours12to15} Jam")
            NumOfHoursDetailItem(label = "Standby jam 15 - 18", value = "${syvaZa.numberOfHours15to18} Jam")
            NumOfHoursDetailItem(label = "Standby jam 18 - 22", value = "${syvaZa.numberOfHours18to22} Jam")
        }
    }

    @Composable
    private fun SyvaZaDetailsView(syvaZa: SyvaZaWithLogs, modifier: Modifier = Modifier) {
        val history = syvaZa.syvaZa
        val syvaZaLogs = syvaZa.logs

        // The list holds one header item followed by one item per log, in the order the logs list
        // already has.
        LazyColumn(modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)) {
            item {
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    val usDate = DateUtils.formatDayMonthYear(history.date, true)
                    // Only this first field receives the caller's modifier, with top padding added
                    // to it.
                    GeneralDataView(title = "Tanggal :", value = usDate, modifier = modifier.padding(top = 20.dp))
                    GeneralDataView(title = "Jumlah Jam Standby :", value = "${history.numberOfHours} Jam")
                    NumOfHoursDetailView(syvaZa = history)
                    semiBoldTextView("Riwayat Perubahan :", ThemeColors.textColor(), 18.sp)
                }
            }

            // Logs are read by index; an empty log list leaves only the header and its "Riwayat
            // Perubahan" title.
            items(syvaZaLogs.size) {
                val item = syvaZaLogs[it]

                SyvaZaLogItem(syvaZaLog = item)

                // A separator follows every log, including the last one.
                separatorView(modifier = modifier.padding(vertical = 8.dp))
            }
        }
    }

    @Composable
    private fun SyvaZaLogItem(syvaZaLog: SyvaZaLog, modifier: Modifier = Modifier) {
        // A negative amount of minutes means standby time was deducted
        val label: String
        val icon: Int
        // Only a strictly negative value counts as a deduction, so zero is labelled as added. For
        // example, -30 gives "Dikurangi" with the deduct icon, and the raw value shows as "-30
        // Menit".
        if (syvaZaLog.minutes < 0) {
            label = "Dikurangi"
            icon = R.drawable.ic_deduct
        } else {
            label = "Ditambah"
            icon = R.drawable.ic_add
        }

        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            Image(painter = painterResource(icon), contentDescription = "Icon", modifier = modifier
                .padding(top = 3.dp, end = 8.dp)
                .size(15.dp))

            Column {
                Row {
                    regularTextView(label, ThemeColors.textColor(), 16.sp, modifier = modifier.weight(1f))
                    regularTextView("${syvaZaLog.minutes} Menit", ThemeColors.textColor(), 16.sp)
                }

                // The creation time is shown twice, once as a date and once as a time, inside
                // parentheses.
                regularTextView("(${DateUtils.formatDayMonthYear(syvaZaLog.createdTime)}, ${DateUtils.formatTime(syvaZaLog.createdTime)})", ThemeColors.textColor(), 16.sp, modifier = modifier.padding(top = 8.dp))

                // The notes line is drawn only when notes has text, and in smaller type than the
                // other lines.
                if (syvaZaLog.notes.isNotEmpty()) regularTextView("Catatan: ${syvaZaLog.notes}", ThemeColors.textColor(), 12.sp, modifier = modifier.padding(top = 8.dp))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as ProfileActivity).supportActionBar?.let {
            it.title = "Detail Standby"
            it.subtitle = ""
        }

        // getInt returns 0 when the "syvaZaID" argument is missing; requireArguments
        // throws if no arguments bundle was set at all.
        val syvaZaID = requireArguments().getInt("syvaZaID")

        // The fragment draws nothing until onSuccess fires. In onFailed, the dialog listener
        // cancels the dialog before calling onBackPressed, so the dialog is closed and the screen
        // is left in one step.
        viewModel.loadSyvaZa(syvaZaID,
            onSuccess = { syvaZa ->
                composeView.setContent { SyvaZaDetailsView(syvaZa = syvaZa) }
            }, onFailed = { message ->
                showMessageDialogFragment(this, message, false, listener = { dialog, _ ->
                    dialog.cancel()
                    requireActivity().onBackPressed()
                })
            })
    }
}
