/*
 * Shows one booking's client name and a rating form, and reacts to RatingViewModel's state flow.
 * onViewCreated starts collecting the state while the view is at least STARTED, then asks the view
 * model to load the booking whose id comes from the "bookingID" argument. Loading shows a dialog,
 * Loaded binds the booking through showBookingState, Success closes the activity with a toast, and
 * Error goes to handleRequestError. The submit button checks the rating and comment before calling
 * submitReview, which moves the state back through Loading.
 */
package app.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.data.BookingWithRelations
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.LoadingDialog
import app.profile.confirm.handleRequestError
import app.profile.confirm.hideKeyboardOnTouch
import app.ui.binding.FragmentBookingPartnerFeedbackBinding
import lanbetix.com.beautycall.core.App
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class BookingRatingFragment : Fragment() {
    private val viewModel by viewModels<RatingViewModel> {
        // The view model is first read in onViewCreated, so by then the activity is attached and
        // its application can be cast to App to reach the database.
        RatingViewModelFactory((activity?.application as App).database)
    }
    private lateinit var binding: FragmentBookingPartnerFeedbackBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookingPartnerFeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // One dialog instance serves every emission, so each non-Loading branch dismisses the
            // same dialog that Loading showed.
            val loading = LoadingDialog(requireActivity() as AppCompatActivity)
            try {
            // Collection restarts each time the view returns to STARTED, and because state is a
            // StateFlow the current value is delivered again, so a Loaded state re-binds the
            // views.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state
                    .collect { state ->
                        when (state) {
                            is RatingUiState.Loading -> loading.show()
                            is RatingUiState.Success -> {
                                loading.dismiss()
                                requireActivity().finish()
                                Toast.makeText(
                                    requireContext(),
                                    "Terima kasih atas rating dan komentar anda.",
                                    Toast.LENGTH_LONG
                                ).show()
                            }

                            is RatingUiState.Error -> {
                                loading.dismiss()
                                handleRequestError(this@BookingRatingFragment, state.message)
                            }

                            is RatingUiState.Loaded -> {
                                loading.dismiss()
                                showBookingState(this@BookingRatingFragment, state.booking)
                            }

                            else -> {} // do nothing
                        }
                    }
            }
            } finally {
                // Runs when the view's lifecycle scope is cancelled, so a dialog still showing
                // does not outlive the view.
                loading.dismiss()
            }
        }
        // Called after the collector is launched; a StateFlow keeps only its latest value, so the
        // collector sees the newest state but may skip intermediate ones.
        viewModel.loadBooking(requireArguments().getInt("bookingID"))
    }

    companion object {
        /**
         * Lives in the companion and takes the fragment explicitly; with(fragment) gives it the
         * fragment's binding and private viewModel.
         */
        private fun showBookingState(
            fragment: BookingRatingFragment,
            bookingDetails: BookingWithRelations?
        ) = with(fragment) {
            fun bindValue(details: BookingWithRelations) = with(binding) {
                val booking = details.booking
                nameTextView.text = details.user.name
                // The lambda returns hideKeyboardOnTouch's result, which decides whether the touch
                // counts as consumed.
                rootLayout.setOnTouchListener { _, ev ->
                    hideKeyboardOnTouch(ev, requireActivity())
                }
                submitButton.setOnClickListener {
                    // The bar's float rating is rounded, so 3.5 stars becomes 4 and needs no
                    // comment, while 0.4 becomes 0 and is rejected as empty.
                    val rating = ratingBar.rating.roundToInt()
                    val comment = commentField.text.toString()
                    if (rating > 0) {
                        // a low rating needs an explanation of at least 5 characters
                        if (rating < 4 && commentField.length() < 5) {
                            // For example, a rating of 3 with the comment "ok" (2 characters)
                            // stops here; length() counts the raw text, spaces included.
                            AlertDialogHelper.showMessage(
                                requireContext(),
                                "Tolong jelaskan mengapa client ini diberikan rating rendah."
                            )
                        } else {
                            // This cancels the booking observer in the view model and switches the
                            // state to Loading.
                            fragment.viewModel.submitReview(booking.id, rating, comment)
                        }
                    } else {
                        AlertDialogHelper.showMessage(
                            requireContext(),
                            "Rating tidak boleh kosong"
                        )
                    }
                }
            }

            if (bookingDetails == null) {
                // A null booking means the observed row is absent; closing the dialog finishes the
                // activity.
                AlertDialogHelper.showNotFoundDialog(requireContext()) { requireActivity().finish() }
            } else {
                // Runs on every Loaded emission and replaces the listeners each time.
                bindValue(bookingDetails)
            }
        }
    }
}
