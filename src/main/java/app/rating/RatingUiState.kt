/*
 * The rating screen switches on these states: Success and Loaded carry outcomes, and Error carries
 * its message.
 */
package app.rating

import app.data.BookingWithRelations

/** The rating screen's state, as RatingViewModel publishes it. */
sealed class RatingUiState {
    object Idle : RatingUiState()
    object Loading : RatingUiState()
    /** A class, so that each accepted review is a new value. */
    class Success : RatingUiState()
    /**
     * Two errors with the same message are equal, unlike two Success values.
     */
    data class Error(val message: String) : RatingUiState()
    /** The booking as stored on the device; null when the device has no row for it. */
    data class Loaded(val booking: BookingWithRelations?) : RatingUiState()
}
