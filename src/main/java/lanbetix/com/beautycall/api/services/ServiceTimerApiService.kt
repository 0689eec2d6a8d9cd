/*
 * Declares three Retrofit suspend POSTs that log a service timer being started, paused and
 * finished. Each sends a body the caller builds and returns the raw response; nothing here
 * enforces the order of the calls.
 */
package lanbetix.com.beautycall.api.services

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ServiceTimerApiService {
    @POST("api/partners/service-timer-logs/started")
    suspend fun started(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    @POST("api/partners/service-timer-logs/paused")
    suspend fun paused(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    @POST("api/partners/service-timer-logs/finished")
    suspend fun finished(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>
}
