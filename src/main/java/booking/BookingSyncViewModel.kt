/*
 * Keeps a cart of products for changing an existing booking and sends the differences to the
 * partner API. fetchProducts downloads and stores the products and builds the cart, then
 * loadBookings marks the cart entries that the booking already holds. incrementItem and
 * decrementItem change counts by replacing the whole list. classifyChanges compares the selected
 * cart with the booking's stored items and fills four lists, three of which syncItems sends one
 * request at a time. State changes reach the UI through uiState, and hasReachedLimit needs summary
 * to have been set by loadSummary first.
 */
package booking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.service.ui.CartItem
import app.data.Booking
import app.data.BookingData
import app.data.BookingItem
import app.data.BookingWithRelations
import app.data.ItemWithProduct
import app.data.Product
import lanbetix.com.beautycall.database.AppRoomDatabase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.network.ApiClient
import app.network.ApiRequests
import org.json.JSONObject
import app.profile.confirm.ItemType

class BookingSyncViewModel(private val database: AppRoomDatabase) : ViewModel() {
    val uiState = MutableStateFlow<BookingUiState>(BookingUiState.Idle)
    var summary: BookingWithRelations? = null
    /**
     * Booking items with their products, as read in loadBookings; classifyChanges pairs cart
     * entries against these.
     */
    private var groups = listOf<ItemWithProduct>()
    /**
     * Cart entries; every change builds a new list of copies instead of editing entries in place,
     * so a list already emitted in an earlier state is not altered.
     */
    private var items = arrayListOf<CartItem>()
    /**
     * Filled by classifyChanges, which starts all four afresh on each call, and read by
     * hasReachedLimit and syncItems.
     */
    private var addedItems = mutableListOf<BookingItem>()
    private var updatedItems = mutableListOf<BookingItem>()
    private var deletedItems = mutableListOf<BookingItem>()
    private var unmatchedItems = mutableListOf<BookingItem>()

    fun loadSummary(bookingId: Int) {
        viewModelScope.launch {
            // When no booking is found, summary keeps its previous value, which may still be null.
            database.bookingDao().getBookingWithRelations(bookingId)?.let {
                summary = it
            }
        }
    }

    private fun loadBookings(bookingId: Int) {
        viewModelScope.launch {
            // The local items here is the query result and shadows the cart field, which is
            // reached through this@BookingSyncViewModel.
            val items = database.queueDao().deleteById(bookingId)
            val itemsCopy = ArrayList(this@BookingSyncViewModel.items.map { it.copy() })
            groups = items
            items.forEach { item ->
                val selectedItems = itemsCopy.filter { it.product == item.product && it.type == ItemType.ITEM }
                if (selectedItems.isNotEmpty()) {
                    selectedItems.first().let { target ->
                        target.selected = true
                        target.count = item.item.quantity
                    }
                }
            }
            this@BookingSyncViewModel.items = itemsCopy
            uiState.value = BookingUiState.Success(itemsCopy)
        }
    }

    /**
     * Sums timeNeeded times count over selected entries only; for example, 30 × 2 plus 15 × 1
     * gives 75.
     */
    fun getTotalPrice(): Int {
        var result = 0
        items.filter { it.selected }
            .forEach { result += it.product.timeNeeded * it.count }
        return result
    }

    fun decrementItem(data: CartItem) {
        val cloned = ArrayList(items.map { item -> item.copy() })
        // Only the first entry equal to data is changed; with no match the list is still replaced
        // and ItemsChanged still emitted.
        val matched = cloned.filter { it == data }
        if (matched.isNotEmpty()) {
            val target = matched.first()
            // decrementItem never takes count below zero, and reaching zero unselects the entry.
            if (target.count > 0) {
                target.count = target.count - 1
                if (target.count == 0) target.selected = false
            }
        }
        items = cloned
        uiState.value = BookingUiState.ItemsChanged(items)
    }

    fun hasReachedLimit(): Boolean {
        // Throws if loadSummary has not yet set summary.
        val maxBudget = summary!!.booking.originalPrice
        val changes = mutableListOf<BookingItem>()
        changes.addAll(addedItems)
        changes.addAll(updatedItems)
        changes.addAll(deletedItems)
        // unmatchedItems are not counted; for example, prices 40.0 and 70.0 against an
        // originalPrice of 100 give 110, so the limit is reached.
        val total = changes.fold(0.0) { acc, item -> acc + item.price }
        return total >= maxBudget
    }

    fun incrementItem(data: CartItem) {
        val cloned = ArrayList(items.map { item -> item.copy() })
        val matched = cloned.filter { it == data }
        if (matched.isNotEmpty()) {
            val target = matched.first()
            // A matched entry becomes selected if it was not; count has no upper bound.
            if (!target.selected) target.selected = true
            target.count = target.count + 1
        }
        items = cloned
        uiState.value = BookingUiState.ItemsChanged(items)
    }

    fun fetchProducts(bookingId: Int) {
        uiState.value = BookingUiState.Loading
        val parameters = ApiRequests.withBaseParams(JSONObject())
        viewModelScope.launch {
            // On success the products are stored, turned into a fresh cart and marked by
            // loadBookings, which runs in its own coroutine, so Dismissed is set without waiting
            // for it.
            ApiRequests.requestSafely(call = {
                ApiClient.partnerService().getProducts(
                        parameters.getString("token"),
                        parameters.getString("session_key"),
                        parameters.getString("app_version"))
            }, onSuccess = { response ->
                val result = arrayListOf<Product>()
                response.products.forEach {
                    result.add(Product.factory.fromApiModel(it))
                }
                database.productDao().insertAll(*result.toTypedArray())
                items = CartItem.fromList(result)
                loadBookings(bookingId)
                uiState.value = BookingUiState.Dismissed()
            }, onError = {
                uiState.value = BookingUiState.ErrorState(it)
            })
        }
    }

    /**
     * queue is the number of requests still to follow; only the call with queue 0 touches uiState,
     * so earlier responses and errors are dropped, and the last response is saved as the booking's
     * new data.
     */
    private suspend fun sendItem(json: JSONObject, action: SyncAction, queue: Int) {
        ApiRequests.requestSafely(call = {
            val partner = ApiClient.partnerService()
            val remote = ApiRequests.toRequestBody(json)
            when (action) {
                SyncAction.ADD -> partner.addItem(remote)
                SyncAction.UPDATE -> partner.editItem(remote)
                SyncAction.DELETE -> partner.deleteItem(remote)
            }
        }, onSuccess = { response ->
            if (queue == 0) {
                val bookingData = Booking.fromApiModelWithDetails(response)
                BookingData.saveBookingData(bookingData, database)
                uiState.value = BookingUiState.Saved
            }
        }, onError = { error ->
            if (queue == 0) uiState.value = BookingUiState.ErrorState(error)
        })
    }

    fun syncItems(bookingId: Int, updatePrice: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            uiState.value = BookingUiState.Loading
            // Each request gets --count, so the last one sent gets 0; for example, 2 updated, 1
            // unmatched and 1 deleted item give 4 and queue values 3, 2, 1, 0. addedItems keep
            // unchanged quantities and are not sent. With all three lists empty nothing is sent
            // and Loading stays.
            var count = deletedItems.size + updatedItems.size + unmatchedItems.size
            // An updated item rewrites an existing booking item, possibly with a different
            // product.
            updatedItems.forEach { item ->
                val parameters = JSONObject()
                parameters.put("booking_id", bookingId)
                parameters.put("item_id", item.id)
                parameters.put("product", item.productId)
                parameters.put("quantity", item.quantity)
                parameters.put("update_booking_time", updatePrice)
                // Awaiting at once makes the requests run one after another, each followed by a
                // two second pause.
                async {
                    sendItem(parameters, SyncAction.UPDATE, --count)
                    delay(TimeUnit.SECONDS.toMillis(2))
                }.await()
            }
            // Booking items that no selected cart entry uses are deleted by item id.
            unmatchedItems.forEach { item ->
                val parameters = JSONObject()
                parameters.put("booking_id", bookingId)
                parameters.put("item_id", item.id)
                parameters.put("update_booking_time", updatePrice)
                async {
                    sendItem(parameters, SyncAction.DELETE, --count)
                    delay(TimeUnit.SECONDS.toMillis(2))
                }.await()
            }
            // These are cart products with no booking item to reuse, so they are sent as new items
            // without an item id.
            deletedItems.forEach { item ->
                val parameters = JSONObject()
                parameters.put("booking_id", bookingId)
                parameters.put("product", item.productId)
                parameters.put("quantity", item.quantity)
                parameters.put("update_booking_time", updatePrice)
                async {
                    sendItem(parameters, SyncAction.ADD, --count)
                    delay(TimeUnit.SECONDS.toMillis(2))
                }.await()
            }
        }
    }

    /**
     * factory is passed unchanged into every BookingItem built here, whose price is count times
     * effectivePrice.
     */
    fun classifyChanges(factory: Int) {
        addedItems = mutableListOf()
        updatedItems = mutableListOf()
        deletedItems = mutableListOf()
        unmatchedItems = mutableListOf()
        val selected = items.filter { it.selected }
        val split = selected.map { it.product }
        val skills = split.map { it.id }
        selected.forEach { item ->
            val skillGroups = groups.filter { skills.contains(it.product.id) }
            // An existing group is paired by product id. An unchanged quantity puts the item in
            // addedItems, while a different quantity puts it in updatedItems; both keep the
            // group's item id.
            val find = skillGroups.find { it.product.id == item.product.id }
            if (find != null) {
                if (find.item.quantity != item.count) {
                    updatedItems.add(BookingItem(find.item.id, item.count,
                            item.count * item.product.effectivePrice, item.product.id, factory))
                } else addedItems.add(BookingItem(find.item.id, item.count,
                        item.count * item.product.effectivePrice, item.product.id, factory))
            } else {
                // Groups already claimed by updatedItems, or holding a selected product, are
                // excluded from reassignment.
                val updatedIds = updatedItems.map { it.id }
                val pureGroups = groups.filter {
                    !skills.contains(it.product.id) && !updatedIds.contains(it.item.id) }
                // For example, with booking items 10 for product A and 11 for B and a cart of A, C
                // and D: A stays on 10, C takes over 11, and D finds no free item, so it goes to
                // deletedItems with id 0.
                if (pureGroups.isNotEmpty()) {
                    updatedItems.add(BookingItem(pureGroups.first().item.id, item.count,
                            item.count * item.product.effectivePrice, item.product.id, factory))
                } else deletedItems.add(BookingItem(0, item.count,
                        item.count * item.product.effectivePrice, item.product.id, factory))
            }
        }
        val added = addedItems.map { it.id }
        val updated = updatedItems.map { it.id }
        val deleted = deletedItems.map { it.id }
        val remaining = unmatchedItems.map { it.id }
        // Booking items claimed by no list end up in unmatchedItems; in the example above none
        // remain, while a cart of only A would leave 11 there.
        groups.filter { !added.contains(it.item.id) &&
                        !updated.contains(it.item.id) &&
                        !deleted.contains(it.item.id) &&
                        !remaining.contains(it.item.id) }
            .forEach { unmatchedItems.add(it.item) }
    }

    /**
     * Selects which partner endpoint sendItem calls: addItem, editItem or deleteItem.
     */
    enum class SyncAction {
        ADD,
        UPDATE,
        DELETE
    }
}
