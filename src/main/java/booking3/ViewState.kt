/*
 * A sealed hierarchy, so an exhaustive when over a ViewState has to handle each case below; each
 * data case carries the payload its state shows.
 */
package booking3

import app.data.Booking
import app.data.Customer
import app.service.ui.CartItem
import lanbetix.com.beautycall.api.models.BookingPreviewApiModel

/** The add-booking steps' states, as booking3.BookingViewModel publishes them. */
sealed class ViewState {
    /**
     * Payload-free states are objects, one shared instance each, so they compare by identity and
     * hold no data.
     */
    object Idle : ViewState()
    object Loading : ViewState()
    data class CustomersLoaded(val customers: List<Customer>) : ViewState()
    /** The products to choose from, with category headers, and what is chosen so far. */
    data class CartLoaded(val items: List<CartItem>) : ViewState()
    data class Error(val message: String) : ViewState()
    data class PreviewLoaded(val preview: BookingPreviewApiModel) : ViewState()
    data class PromoApplied(val promoCode: String) : ViewState()
    data class BookingSaved(val booking: Booking) : ViewState()
}
