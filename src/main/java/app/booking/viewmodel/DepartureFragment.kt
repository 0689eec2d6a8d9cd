/*
 * Shows a checklist of product items from the shared BookingViewModel and uses its button to
 * advance the booking. A tap disables the button and opens a confirm dialog chosen by the booking
 * status. Confirming runs checkLocationAndProceed. That method first checks the mock-location
 * preference. For DEPARTED it then requests a high-accuracy location and calls
 * startBooking(location); for other statuses it calls startBooking() at once. In both cases the
 * fragment is then dismissed. Closing the confirm dialog makes the button clickable again, and
 * analyst users get the fragment dismissed before anything is set up.
 */
package app.booking.viewmodel

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.Task
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.BookingStatus
import app.profile.confirm.PreferenceStore
import app.ui.binding.ChecklistItemBinding
import app.ui.binding.ChecklistPopupViewBinding
import hf.DatabaseViewModelFactory
import lanbetix.com.beautycall.core.App

class DepartureFragment : DialogFragment() {
    private lateinit var binding: ChecklistPopupViewBinding
    /**
     * Scoped to the activity, so this fragment and its host share one booking and checklist; the
     * factory builds the view model from the application's database.
     */
    private val viewModel: BookingViewModel by viewModels(
        ownerProducer = { requireActivity() }, extrasProducer = { requireActivity().defaultViewModelCreationExtras }
    ) {
        val database = (requireActivity().application as App).database
        DatabaseViewModelFactory(database)
    }
    private lateinit var parentActivity: AppCompatActivity
    private lateinit var preferences: PreferenceStore

    /**
     * Undoes the disabling done in the click listener. It runs whenever a confirm dialog is
     * dismissed, whether or not the user confirmed.
     */
    private fun enableConfirmButton() {
        binding.dismissButton.isClickable = true
    }

    /**
     * For a null booking, or a status other than ACKNOWLEDGED or DEPARTED, no dialog opens, so no
     * dismiss listener runs and the button stays unclickable.
     */
    private fun showStatusDialog() {
        viewModel.booking?.let { data ->
            if (data.bookingStatus == BookingStatus.ACKNOWLEDGED) {
                AlertDialogHelper.showConfirmDialog(requireContext(), "Yakin akan berangkat?", "Konfirmasi Keberangkatan", object :
                    AlertDialogHelper.ConfirmListener {
                    override fun onConfirm() {
                        checkLocationAndProceed()
                    }
                }).setOnDismissListener {
                    enableConfirmButton()
                }
            }
            if (data.bookingStatus == BookingStatus.DEPARTED) {
                AlertDialogHelper.showConfirmDialog(requireContext(), "Telah tiba di lokasi?", "Tiba di Lokasi", object :
                    AlertDialogHelper.ConfirmListener {
                    override fun onConfirm() {
                        checkLocationAndProceed()
                    }
                }).setOnDismissListener {
                    enableConfirmButton()
                }
            }
        }
    }

    private fun checkLocationAndProceed() {
        // When the flag is set, only a warning is shown and the checklist dialog stays open.
        if (preferences.getBoolean("isMockLocation")) {
            AlertDialogHelper.showMockLocationWarning(requireContext())
            return
        }
        // The `!!` holds on the path through showStatusDialog, which reaches here only inside
        // booking?.let.
        if (viewModel.booking!!.bookingStatus == BookingStatus.DEPARTED) {
            val currentLocation: Task<Location> =
                LocationServices.getFusedLocationProviderClient(requireContext()).getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY,
                    object : CancellationToken() {
                        override fun onCanceledRequested(onTokenCanceledListener: OnTokenCanceledListener): CancellationToken {
                            return CancellationTokenSource().token
                        }

                        override fun isCancellationRequested(): Boolean {
                            return false
                        }
                    }
                )
            // No failure listener is attached, so a failed request also leaves the dialog open.
            currentLocation.addOnSuccessListener { location: Location? ->
                // No fix available: the dialog stays open so the user can try again.
                if (location == null) return@addOnSuccessListener
                viewModel.startBooking(location)
                // dismissAllowingStateLoss tolerates the callback arriving after the activity has
                // saved its state.
                dismissAllowingStateLoss()
            }
        } else {
            // Other statuses start the booking without a location.
            viewModel.startBooking()
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The host must be an AppCompatActivity; it later serves as the context for the list
        // divider.
        parentActivity = requireActivity() as AppCompatActivity
        setStyle(STYLE_NO_TITLE, 0)
        isCancelable = true
        binding = ChecklistPopupViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Attributes are read, changed and assigned back so the window applies the full width.
        // This is done in onResume, once the dialog window exists.
        val params = requireDialog().window?.attributes
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            requireDialog().window?.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferences = PreferenceStore(requireContext())
        // Returning here leaves the title, button listener and list unset.
        if (preferences.getBoolean("isAnalyst")) {
            dismiss()
            return
        }
        // Without a booking the view stays blank: no title, no click handling, no adapter.
        val data = viewModel.booking ?: return
        if (data.bookingStatus == BookingStatus.ACKNOWLEDGED) {
            binding.titlePopupTextView.text = "Jangan lupa bawa ini"
        } else if (data.bookingStatus == BookingStatus.DEPARTED) {
            binding.titlePopupTextView.text = "Saya Sudah Membawa"
        }

        binding.dismissButton.setOnClickListener {
            // Blocking further taps keeps repeated clicks from stacking confirm dialogs until the
            // current one is dismissed.
            binding.dismissButton.isClickable = false
            showStatusDialog()
        }
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                parentActivity,
                DividerItemDecoration.VERTICAL
            )
        )
        // The adapter keeps a reference to the view model's list, so its item count follows that
        // list's current size.
        binding.recyclerView.adapter = ChecklistAdapter(viewModel.productChecklists)
    }

    private class ChecklistAdapter(private val checklists: ArrayList<String>) :
        RecyclerView.Adapter<ChecklistAdapter.ChecklistViewHolder>() {
        inner class ChecklistViewHolder(val binding: ChecklistItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChecklistViewHolder {
            val binding = ChecklistItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ChecklistViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return checklists.size
        }

        override fun onBindViewHolder(holder: ChecklistViewHolder, position: Int) {
            holder.binding.checklistTextView.text = checklists[position]
            // Tapping anywhere on the row toggles the checkbox; the checked state lives only in
            // the view and is not written back to the list.
            holder.binding.checklistLayout.setOnClickListener {
                holder.binding.checklistCheckbox.isChecked = !holder.binding.checklistCheckbox.isChecked
            }
        }
    }
}
