/*
 * Declares the partner-facing Retrofit API: authentication, products and customers, booking edits,
 * finance and invoices, content feeds, leave requests, locations and polygons, KPIs, tasks and
 * multipart health uploads. Most GET methods carry token, session_key and app_version as query
 * parameters, while POST methods take a RequestBody that the caller encodes. Methods typed
 * Response<ResponseBody> hand back the raw body for the caller to parse; the others let the
 * configured converter build a model. Every method is a suspend function, so it must run inside a
 * coroutine, and a non-2xx status comes back as an unsuccessful Response rather than as an
 * exception.
 */
package lanbetix.com.beautycall.api.services

import lanbetix.com.beautycall.api.models.BookingPreviewApiModel
import lanbetix.com.beautycall.api.models.CalculateStandbyCommitmentApiModel
import lanbetix.com.beautycall.api.models.FinanceApiModel
import lanbetix.com.beautycall.api.models.ListOfVelriNexApiModel
import lanbetix.com.beautycall.api.models.ListOfSavingLogApiModel
import lanbetix.com.beautycall.api.models.MultipleDayLeaveRequestApiModel
import lanbetix.com.beautycall.api.models.OneDayLeaveRequestApiModel
import lanbetix.com.beautycall.api.models.ProductChecklistApiModel
import lanbetix.com.beautycall.api.models.SerializeBookingApiModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import responses.BookingResponse
import responses.CustomersResponse
import responses.ProductsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

interface PartnerApiService {
    /**
     * Login, code request and logout take no credential parameters, so anything the server needs
     * must be inside the body. Their paths start with a slash, so Retrofit resolves them from the
     * host root rather than under any path in the base URL.
     */
    @POST("/api/auth/partner-gmail-login/")
    suspend fun login(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    @POST("/api/auth/request-code/")
    suspend fun requestCode(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    @POST("/api/auth/logout")
    suspend fun logout(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    /**
     * This GET decodes straight into ProductsResponse instead of a raw body; if the converter
     * cannot parse the reply, the suspend call throws rather than returning a Response.
     */
    @GET("api/partners/get-products")
    suspend fun getProducts(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ProductsResponse>

    /**
     * syncData and getGeofences return the raw ResponseBody, which the caller must read and close;
     * it can be read only once.
     */
    @GET("api/partners/sync-data")
    suspend fun syncData(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    @GET("/api/partners/geofences")
    suspend fun getGeofences(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    /**
     * bookingPreview decodes into BookingPreviewApiModel and submitBooking into BookingResponse;
     * nothing here ties a preview to a later submit, so each call sends its own complete body.
     */
    @POST("api/partners/bookings/preview")
    suspend fun bookingPreview(
        @Body requestBody: RequestBody
    ): Response<BookingPreviewApiModel>

    @POST("api/partners/bookings/add")
    suspend fun submitBooking(
        @Body requestBody: RequestBody
    ): Response<BookingResponse>

    /**
     * Like the other raw-body POSTs, a successful status says nothing about the payload; the
     * caller parses the body to learn the outcome.
     */
    @POST("/api/partners/payments/pay-with-gopay")
    suspend fun payWithGoPay(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    /**
     * The search text is sent as the query parameter named query and is URL-encoded by Retrofit;
     * an empty string is still sent, as an empty value.
     */
    @GET("api/partners/get-customers?")
    suspend fun getCustomers(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
        @Query("query") query: String,
    ): Response<CustomersResponse>


    /**
     * editProducts and the three item calls below each decode the updated booking as
     * SerializeBookingApiModel, so their replies have the same shape as uploadPhotos in
     * BookingApiService.
     */
    @POST("api/partners/bookings/edit-products")
    suspend fun editProducts(
        @Body requestBody: RequestBody
    ): Response<SerializeBookingApiModel>

    @POST("api/partners/bookings/delete-item/")
    suspend fun deleteItem(
        @Body requestBody: RequestBody
    ): Response<SerializeBookingApiModel>

    @POST("api/partners/bookings/edit-item/")
    suspend fun editItem(
        @Body requestBody: RequestBody
    ): Response<SerializeBookingApiModel>

    @POST("api/partners/bookings/add-item/")
    suspend fun addItem(
        @Body requestBody: RequestBody
    ): Response<SerializeBookingApiModel>

    /**
     * start and end are passed through as plain strings; their format is left to the caller and
     * the server and is not checked here.
     */
    @GET("/api/partners/get-balance-updates")
    suspend fun getBalanceUpdates(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,

        @Query("start") start: String,
        @Query("end") end: String
    ): Response<ResponseBody>

    /**
     * Returns the raw body, so the shape of the bonus data is known only to the code that parses
     * it.
     */
    @GET("/api/partners/bonuses/")
    suspend fun getBonuses(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    /**
     * requestLoan and the profile-change and confirmation POSTs below all return raw bodies and
     * carry their credentials, if any, inside the RequestBody.
     */
    @POST("/api/partners/loans/request")
    suspend fun requestLoan(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    @POST("/api/partners/change-phone-number")
    suspend fun changeMobileNumber(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    @POST("api/partners/request-change-address/")
    suspend fun changeAddress(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    @POST("/api/partners/save-last-mobile-number-confirmation")
    suspend fun saveLastMobileNumberConfirmation(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    @POST("/api/partners/save-last-address-confirmation")
    suspend fun saveLastAddressConfirmation(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    /**
     * Sends the device's Firebase Cloud Messaging token inside the request body, not as a query
     * parameter.
     */
    @POST("/api/devices/register-fcm-token")
    suspend fun registerFCMToken(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    @GET("/api/partners/finance/get-balance-updates-for-invoice")
    suspend fun getBalanceUpdatesForInvoice(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    @GET("/api/partners/violations")
    suspend fun getViolations(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    /**
     * withdrawBalance and withdrawSaving are separate routes, so the caller must choose the one
     * that matches the account being drawn from.
     */
    @POST("api/partners/finance/withdraw-balance")
    suspend fun withdrawBalance(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    @POST("api/partners/finance/request-saving-withdrawal")
    suspend fun withdrawSaving(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    /**
     * Decodes the finance summary into FinanceApiModel, so a change in the server's shape surfaces
     * as a converter exception.
     */
    @GET("api/partners/finance")
    suspend fun syncFinance(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<FinanceApiModel>

    /**
     * This path is relative, while getInvoices uses the same path with a leading slash; the two
     * reach the same URL only when the base URL has no path of its own.
     */
    @GET("api/invoices/invoices")
    suspend fun syncInvoices(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    /**
     * The Int id fills {id} in the path; getInvoice and the news and pop-up calls below share this
     * pattern of path id plus query credentials.
     */
    @GET("/api/invoices/{id}")
    suspend fun getInvoice(
        @Path("id") id: Int,
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    @GET("/api/invoices/invoices")
    suspend fun getInvoices(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    @GET("/api/partners/tutorials/")
    suspend fun getAllTutorial(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    @GET("/api/partners/news")
    suspend fun getAllNews(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    @GET("/api/partners/news/{id}")
    suspend fun syncNews(
        @Path("id") id: Int,
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    @GET("/api/pop-ups/partners/{id}")
    suspend fun syncPopUp(
        @Path("id") id: Int,
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    /**
     * Leave-request logs come back raw; the two submit calls below decode their replies into
     * separate models for one-day and multi-day requests.
     */
    @GET("/api/partners/leave-requests/logs")
    suspend fun getLeaveRequestsLogs(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    /**
     * One-day and multi-day requests use different routes and reply models, so the caller must
     * choose the method that matches the span of the request.
     */
    @POST("api/partners/leave-request")
    suspend fun oneDayLeaveRequest(
        @Body requestBody: RequestBody
    ): Response<OneDayLeaveRequestApiModel>

    @POST("api/partners/leave-requests/add")
    suspend fun multipleDayLeaveRequest(
        @Body requestBody: RequestBody
    ): Response<MultipleDayLeaveRequestApiModel>

    @GET("/api/partners/logs/financial-data")
    suspend fun getFinancialDataLogs(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    /**
     * getPolygon fetches one polygon by its path id, and getPolygons fetches the whole set without
     * an id.
     */
    @GET("/api/locations/get-polygon/{id}")
    suspend fun getPolygon(
        @Path("id") id: Int,
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    /**
     * Typed as Response<Any>, so the body is decoded into whatever generic shape the configured
     * converter produces for Any, and the caller must inspect or cast it.
     */
    @GET("api/partners/banners/get-banners")
    suspend fun syncBanners(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<Any>

    @GET("/api/locations/get-polygons")
    suspend fun getPolygons(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    /**
     * The dates are passed as start_date and end_date strings; their format is set by the caller,
     * not checked here.
     */
    @GET("/api/partners/standby-histories/get-standby-histories")
    suspend fun getStandbyHistories(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String
    ): Response<ResponseBody>

    @GET("/api/bookings/vaccination-certificates")
    suspend fun getVaccinationCertificates(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    @GET("/api/partners/overdue-invoices-letter")
    suspend fun getOverdueInvoicesLetter(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    @GET("/api/partners/inactive-partner-letter")
    suspend fun getInactivePartnerLetter(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    /**
     * Change requests for coverage area and standby hours return raw bodies, so whether a request
     * was accepted is read from the payload.
     */
    @POST("/api/locations/request-change-coverage-area")
    suspend fun requestChangeCoverageArea(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    /**
     * numberOfWeeks is a String and is sent as number_of_weeks ahead of the credentials; parameter
     * order changes only the order in the URL.
     */
    @GET("/api/partners/kpi/get-periodic-kpi")
    suspend fun getVelriNex(
        @Query("number_of_weeks") numberOfWeeks: String,
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    @POST("/api/locations/request-increase-standby-hours")
    suspend fun requestIncreaseStandbyHours(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    /**
     * Posts to the geofence dwelling-notification route; whatever the body must contain is left to
     * the caller.
     */
    @POST("api/partners/geofences/dwelling-notification")
    suspend fun possibleByPassNotification(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    /**
     * Reads the v2 tasks route and returns the raw body, whereas TaskApiService.index reads
     * api/tasks/index and decodes a TaskIndexApiModel.
     */
    @GET("api/v2/tasks")
    suspend fun getTasks(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    /**
     * Location updates go out as a caller-built body; the method itself applies no throttling or
     * batching.
     */
    @POST("api/locations/update")
    suspend fun reportLocation(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    /**
     * Decodes the calculation result into CalculateStandbyCommitmentApiModel, unlike the
     * neighbouring POSTs, which return raw bodies.
     */
    @POST("api/partners/kpi/calculate-standby-commitment")
    suspend fun calculateStandbyCommitment(
        @Body requestBody: RequestBody
    ): Response<CalculateStandbyCommitmentApiModel>

    @POST("api/bookings/validate-promotion-code")
    suspend fun validatePromoCode(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    /**
     * The booking id is sent as a String in booking_id, so the caller converts it before the call.
     */
    @GET("api/partners/product-checklists")
    suspend fun getProductChecklists(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
        @Query("booking_id") bookingID: String,
    ): Response<ProductChecklistApiModel>

    @GET("api/partners/get-periodic-kpis")
    suspend fun syncPeriodicKPIs(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ListOfVelriNexApiModel>

    @GET("api/partners/get-profile")
    suspend fun syncProfile(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ResponseBody>

    @GET("api/savings")
    suspend fun syncSavingLogs(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<ListOfSavingLogApiModel>

    @Multipart
    @POST("api/partners/health-checks/add")
    @JvmSuppressWildcards
    suspend fun uploadHealthCheck(
        @Query("session_key") sessionKey: String,
        @Query("token") token: String,
        @PartMap params: Map<String, RequestBody>,
        @Part image: MultipartBody.Part?
    ): Response<ResponseBody>

    /**
     * Takes no query parameters, so only the parts reach the server; the wildcard and null-image
     * behaviour of uploadHealthCheck applies here too.
     */
    @Multipart
    @POST("api/partners/antigen-metadatas/add")
    @JvmSuppressWildcards
    suspend fun uploadAntigen(
        @PartMap params: Map<String, RequestBody>,
        @Part image: MultipartBody.Part?
    ): Response<ResponseBody>

}
