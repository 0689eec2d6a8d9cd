/*
 * Moshi-mapped wrappers, each reading one top-level JSON key. The key qr_code_url is mapped
 * explicitly by @Json, and StandbyResponse reads no fields at all.
 */
package responses

import com.squareup.moshi.Json
import lanbetix.com.beautycall.api.models.ProductApiModel
import lanbetix.com.beautycall.api.models.SerializeBookingApiModel
import lanbetix.com.beautycall.api.models.UserApiModel

/** Bodies of the typed Retrofit calls in lanbetix.com.beautycall.api.services. */
data class BookingResponse(val booking: SerializeBookingApiModel)

data class QrCodeResponse(@Json(name = "qr_code_url") val qrCodeURL: String)

data class ProductsResponse(val products: List<ProductApiModel>)

data class CustomersResponse(val users: List<UserApiModel>)

class StandbyResponse
