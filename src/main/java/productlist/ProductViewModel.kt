/*
 * Keeps a product list that mirrors the local database and refreshes that table from the partner
 * API. The exposed flow reads only from the DAO, so a refresh reaches it through the database, not
 * through the response. loadProducts runs the request on the IO dispatcher, stores the result, and
 * reports success or error on the Main dispatcher.
 */
package productlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Product
import app.network.ApiClient
import app.network.ApiRequests
import lanbetix.com.beautycall.database.AppRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ProductViewModel(private val database: AppRoomDatabase) : ViewModel() {
    /**
     * Collection starts eagerly at creation, so the list is empty until the DAO first emits and
     * stays current even with no subscriber.
     */
    val products: StateFlow<List<Product>> = database.productDao().getAll()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )

    fun loadProducts(onSuccess: () -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Token, session key and app version for the call are all read from this one params
            // object.
            val params = ApiRequests.withBaseParams(JSONObject())
            ApiRequests.requestSafely(
                call = {
                    val api = ApiClient.partnerService()
                    with(ApiRequests) {
                        api.getProducts(
                            getToken(params),
                            getSessionKey(params),
                            getAppVersion(params)
                        )
                    }
                },
                onSuccess = {
                    val existing = database.productDao().loadAll()
                    val products = Product.factory.fromApiModels(it.products)
                    val ids = Product.factory.getRemovedProducts(existing, products)
                    if (ids.isNotEmpty()) {
                        // Only stored products the response no longer has are deleted; the call is
                        // skipped when there are none.
                        database.productDao().deleteAll(ids)
                    }
                    database.productDao().insertAll(*products.toTypedArray())
                    // callbacks run on the Main dispatcher
                    withContext(Dispatchers.Main) {
                        onSuccess()
                    }
                },
                onError = {
                    withContext(Dispatchers.Main) {
                        onError(it)
                    }
                }
            )
        }
    }
}
