/*
 * Declares one Retrofit suspend POST that completes an external booking from a body the caller
 * builds and decodes the reply as a BookingResponse.
 */
package lanbetix.com.beautycall.api.services

import okhttp3.RequestBody
import responses.BookingResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ExternalBookingApiService {
    @POST("api/external-bookings/complete")
    suspend fun completed(
        @Body requestBody: RequestBody
    ): Response<BookingResponse>

}
