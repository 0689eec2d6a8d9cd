/*
 * Declares Retrofit task calls. index reads api/tasks/index with credentials in the query and
 * decodes a TaskIndexApiModel. addStandby posts a body the caller builds and decodes a
 * StandbyResponse, while calculateTravelTime returns the raw body for the caller to parse.
 */
package lanbetix.com.beautycall.api.services

import lanbetix.com.beautycall.api.models.TaskIndexApiModel
import okhttp3.RequestBody
import okhttp3.ResponseBody
import responses.StandbyResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TaskApiService {
    @GET("api/tasks/index")
    suspend fun index(
        @Query("token") token: String,
        @Query("session_key") sessionKey: String,
        @Query("app_version") appVersion: String,
    ): Response<TaskIndexApiModel>

    @POST("api/tasks/add-standby")
    suspend fun addStandby(
        @Body requestBody: RequestBody
    ): Response<StandbyResponse>

    @POST("api/tasks/calculate-travel-time")
    suspend fun calculateTravelTime(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

}
