/*
 * Runs a booking flow: it loads customers and products from the partner API, caches both in Room,
 * keeps a cart of product quantities, and sends preview, promo-code and submit requests. Each
 * network call sets its StateFlow to Loading, runs in viewModelScope through
 * ApiRequests.requestSafely, and ends in a loaded state or Error. The selection fields are plain
 * vars that screens set. They are read only when a request body is built, so they must be set
 * before previewBooking, applyPromoCode or submitBooking.
 */
package booking3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Booking
import app.data.BookingData
import app.data.Customer
import app.data.Product
import app.network.ApiClient
import app.network.ApiRequests
import app.profile.confirm.DateUtils
import app.profile.confirm.PaymentMethod
import app.service.ui.CartItem
import lanbetix.com.beautycall.database.AppRoomDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

class BookingViewModel(private val database: AppRoomDatabase) : ViewModel() {

    /**
     * Both DAOs are taken from the database once, at construction. The database itself is kept so
     * submitBooking can save the returned booking.
     */
    private val customerDao = database.customerDao()
    private val productDao = database.productDao()

    // ── Shared UI state ────────────────────────────────────────────────────────
    val customersState   = MutableStateFlow<ViewState>(ViewState.Idle)
    val productsState    = MutableStateFlow<ViewState>(ViewState.Idle)
    val previewState     = MutableStateFlow<ViewState>(ViewState.Idle)
    /**
     * Preview, promo and submit all report here, so each call overwrites the previous call's
     * result.
     */
    val submitState      = MutableStateFlow<ViewState>(ViewState.Idle)
    /**
     * Increment and decrement replace this list with a new list of copies. Items in a list already
     * emitted in CartLoaded are never changed.
     */
    private var cartItems = arrayListOf<CartItem>()

    // ── Selection state ────────────────────────────────────────────────────────
    var userId: Int = 0
    /**
     * Every request sends both values through DateUtils.formatIsoDateTime, and both stay null
     * until a screen sets them.
     */
    var startTime: Calendar? = null
    var endTime: Calendar? = null
    /** The date step's names: the day is startTime's, the hour endTime's (formatIsoDateTime(startTime, endTime)). */
    var selectedDate: Calendar? by this::startTime
    /**
     * These delegate to the property references. Reading or writing selectedDate or selectedTime
     * reads or writes startTime or endTime directly, with no separate storage.
     */
    var selectedTime: Calendar? by this::endTime
    /**
     * Only applyPromoCode sends the location, and it sends 0.0 if the location was never set.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Preview, promo and submit send this array as it stands. buildItemsJson returns a new array
     * without assigning it here.
     */
    var items: JSONArray = JSONArray()
    var paymentMethod: PaymentMethod = PaymentMethod.CASH
    /**
     * submitBooking sends this field. applyPromoCode uses its own parameter and does not write
     * this field.
     */
    var promoCode: String = ""

    // ── Customers ──────────────────────────────────────────────────────────────
    fun searchCustomers(searchQuery: String = "") {
        customersState.value = ViewState.Loading
        // The base params are built before the coroutine starts. org.json's getString throws if
        // token, session_key or app_version is absent.
        val params = ApiRequests.withBaseParams(JSONObject())
        viewModelScope.launch {
            // On success the customers are inserted into Room before CustomersLoaded is emitted.
            ApiRequests.requestSafely(
                call = {
                    ApiClient.partnerService().getCustomers(
                        params.getString("token"),
                        params.getString("session_key"),
                        params.getString("app_version"),
                        searchQuery
                    )
                },
                onSuccess = { result ->
                    val customers = result.users.map { Customer.fromApiModel(it) }
                    customerDao.insertAll(*customers.toTypedArray())
                    customersState.value = ViewState.CustomersLoaded(customers)
                },
                onError = { msg -> customersState.value = ViewState.Error(msg) }
            )
        }
    }

    // ── Products / Cart ────────────────────────────────────────────────────────
    fun loadProducts() {
        // Return cached cart immediately if already loaded
        if (cartItems.isNotEmpty()) {
            // A non-empty cart is served without a network call and is never refetched. An empty
            // product result leaves the cart empty, so the next call fetches again.
            productsState.value = ViewState.CartLoaded(cartItems)
            return
        }
        productsState.value = ViewState.Loading
        val params = ApiRequests.withBaseParams(JSONObject())

        viewModelScope.launch {
            ApiRequests.requestSafely(
                call = {
                    ApiClient.partnerService().getProducts(
                        params.getString("token"),
                        params.getString("session_key"),
                        params.getString("app_version")
                    )
                },
                onSuccess = { result ->
                    val products = result.products.map { Product.factory.fromApiModel(it) }
                    productDao.insertAll(*products.toTypedArray())
                    cartItems = CartItem.from(products)
                    productsState.value = ViewState.CartLoaded(cartItems)
                },
                onError = { msg -> productsState.value = ViewState.Error(msg) }
            )
        }
    }

    /**
     * StateFlow replays its current value to new collectors, so resetting stops a returning screen
     * from seeing the last Error or BookingSaved again.
     */
    fun resetSubmitState() {
        submitState.value = ViewState.Idle
    }

    fun incrementItem(data: CartItem) {
        val newArr = cartItems.map { it.copy() }.toMutableList()
        // Matches by CartItem equality, and only the first match is changed. If nothing matches,
        // the unchanged list is emitted again.
        val item = newArr.filter { it == data }
        if (item.isNotEmpty()) {
            val first = item.first()
            // Example: an unselected item with quantity 0 becomes selected with quantity 1.
            if (!first.isSelected) first.isSelected = true
            first.productQty++
        }
        cartItems = ArrayList(newArr)
        productsState.value = ViewState.CartLoaded(cartItems)
    }

    fun decrementItem(data: CartItem) {
        val newArr = cartItems.map { it.copy() }.toMutableList()
        val item = newArr.filter { it == data }
        if (item.isNotEmpty()) {
            val first = item.first()
            // Quantity never goes below 0. Example: from 1 it drops to 0 and the item is
            // deselected; from 0 nothing changes.
            if (first.productQty > 0) {
                first.productQty--
                if (first.productQty == 0) first.isSelected = false
            }
        }
        cartItems = ArrayList(newArr)
        productsState.value = ViewState.CartLoaded(cartItems)
    }

    fun buildItemsJson(): JSONArray {
        val jsonArray = JSONArray()
        // Only selected items are sent. Example: A selected with quantity 2 and B unselected gives
        // one object, with A's id, A's name and quantity 2.
        cartItems.filter { it.isSelected }.forEach { item ->
            jsonArray.put(JSONObject().apply {
                put("product", item.product.id)
                put("product_name", item.product.name)
                put("quantity", item.productQty)
            })
        }
        return jsonArray
    }

    // ── Preview ────────────────────────────────────────────────────────────────
    fun previewBooking() {
        // Reports through submitState, not previewState.
        submitState.value = ViewState.Loading
        val bookingBody = JSONObject().apply {
            put("time", DateUtils.formatIsoDateTime(startTime, endTime))
            put("user", userId)
        }
        val requestBody = JSONObject().apply {
            put("booking", bookingBody)
            put("items", items)
        }
        viewModelScope.launch {
            ApiRequests.requestSafely(
                call = { ApiClient.partnerService().bookingPreview(ApiRequests.toRequestBody(requestBody)) },
                onSuccess = { result -> submitState.value = ViewState.PreviewLoaded(result) },
                onError = { msg -> submitState.value = ViewState.Error(msg) }
            )
        }
    }

    fun applyPromoCode(promoCode: String) {
        submitState.value = ViewState.Loading
        val requestBody = JSONObject().apply {
            // Unlike preview and submit, this body is flat and sends items under "products",
            // together with the location.
            put("time", DateUtils.formatIsoDateTime(startTime, endTime))
            put("lat", latitude)
            put("long", longitude)
            put("promotion_code", promoCode)
            put("products", items)
        }
        viewModelScope.launch {
            ApiRequests.requestSafely(
                call = { ApiClient.partnerService().validatePromoCode(ApiRequests.toRequestBody(requestBody)) },
                onSuccess = { _ -> submitState.value = ViewState.PromoApplied(promoCode) },
                onError = { msg -> submitState.value = ViewState.Error(msg) }
            )
        }
    }

    fun submitBooking() {
        submitState.value = ViewState.Loading

        val bookingBody = JSONObject().apply {
            put("time", DateUtils.formatIsoDateTime(startTime, endTime))
            put("user", userId)
            put("promotion_code", promoCode)
            // The enum's ordinal is sent, so reordering PaymentMethod constants changes the number
            // the server receives.
            put("payment_method_preference", paymentMethod.ordinal)
        }
        val requestBody = JSONObject().apply {
            put("booking", bookingBody)
            put("items", items)
        }
        viewModelScope.launch {
            // On success the booking and its details are saved to the database before BookingSaved
            // is emitted.
            ApiRequests.requestSafely(
                call = {
                    ApiClient.partnerService().submitBooking(ApiRequests.toRequestBody(requestBody))
                },
                onSuccess = { result ->
                    val bookingData = Booking.fromApiModelWithDetails(result.booking)
                    BookingData.saveBookingData(bookingData, database)
                    submitState.value = ViewState.BookingSaved(bookingData.booking)
                },
                onError = { error -> submitState.value = ViewState.Error(error) }
            )
        }
    }
}
