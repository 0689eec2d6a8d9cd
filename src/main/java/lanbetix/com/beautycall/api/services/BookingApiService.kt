/*
 * Declares Retrofit endpoints for a booking's lifecycle: fetching details, logging that a
 * notification arrived, reporting approach, departure, arrival, start, acknowledgement and
 * completion, rejecting or accepting, reviewing, uploading photos and paying by QRIS. Each method
 * is a suspend call that returns a Retrofit Response. An HTTP error status therefore comes back as
 * an unsuccessful value to check, while a network failure still throws. The single GET puts the id
 * in the path and the credentials in the query string. Every POST takes a RequestBody the caller
 * builds, so the field names and encoding are the caller's job.
 */
package lanbetix.com.beautycall.api.services

import lanbetix.com.beautycall.api.models.SerializeBookingApiModel
import okhttp3.RequestBody
import okhttp3.ResponseBody
import responses.BookingResponse
import responses.QrCodeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BookingApiService {

    /**
     * The Int id replaces {id} in the path, and token, session_key and app_version become query
     * parameters, so they are visible in the request URL.
     */
    @GET("api/partners/bookings/detail/{id}")
    suspend fun details(
        @Path("id") id: Int,
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    @POST("api/partners/logs/booking-notification-received")
    suspend fun bookingNotifReceived(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    @POST("api/bookings/partner-approaching")
    suspend fun reportApproaching(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    @POST("api/bookings/report-departure")
    suspend fun departure(
        @Body requestBody: RequestBody
    ): Response<BookingResponse>

    @POST("api/bookings/completed")
    suspend fun completed(
        @Body requestBody: RequestBody
    ): Response<BookingResponse>

    @POST("api/bookings/partner-arrived")
    suspend fun arrived(
        @Body requestBody: RequestBody
    ): Response<BookingResponse>

    @POST("api/bookings/started")
    suspend fun started(
        @Body requestBody: RequestBody
    ): Response<BookingResponse>

    @POST("api/bookings/acknowledged")
    suspend fun acknowledged(
        @Body requestBody: RequestBody
    ): Response<BookingResponse>

    /**
     * The leading slash makes Retrofit resolve this path and accept's path from the host root,
     * which drops any path in the base URL; the other paths in this interface are relative.
     */
    @POST("/api/partners/booking-requests/reject")
    suspend fun reject(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    @POST("/api/partners/bookings/accept")
    suspend fun accept(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    @POST("api/partners/bookings/review")
    suspend fun review(
        @Body requestBody: RequestBody
    ): Response<BookingResponse>

    @POST("api/bookings/upload-photos")
    suspend fun uploadPhotos(
        @Body requestBody: RequestBody
    ): Response<SerializeBookingApiModel>

    @POST("api/partners/bookings/pay-with-qris/")
    suspend fun payWithQRIS(
        @Body requestBody: RequestBody
    ): Response<QrCodeResponse>
}
