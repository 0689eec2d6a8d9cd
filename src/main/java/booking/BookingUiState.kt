/*
 * The product editor's states: Success carries the fetched rows, and ItemsChanged the edited ones.
 */
package booking

import app.service.ui.CartItem

/** States of BookingSyncViewModel, the editor of a booking's products. */
sealed class BookingUiState {
    object Idle : BookingUiState()
    object Loading : BookingUiState()
    data class Success(val items: List<CartItem>) : BookingUiState()
    data class ItemsChanged(val items: List<CartItem>) : BookingUiState()
    /**
     * A plain class, so no two Dismissed values are equal.
     */
    class Dismissed : BookingUiState()
    data class ErrorState(val message: String) : BookingUiState()
    object Saved : BookingUiState()
}
