/*
 * Adds the shared request fields to every API call, converts parameters into JSON request bodies,
 * and runs a Retrofit call while turning its result into exactly one success or error callback.
 * toRequestBody goes through withBaseParams, so every body built here carries the token, session
 * key and app version. requestSafely sends non-2xx responses and thrown exceptions to onError,
 * using the text from errorMessage when it can. Coroutine cancellation is passed on instead of
 * being reported as an error.
 */
package app.network

import lanbetix.com.beautycall.core.SessionManager
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

object ApiRequests {

    private const val token = "YOUR_API_TOKEN"
    private const val appVersion = "4.30"

    /**
     * Puts into the caller's own JSONObject and returns that same object, so the passed params are
     * changed and any existing token, session_key or app_version entry is overwritten.
     */
    fun withBaseParams(params: JSONObject): JSONObject = params.apply {
        put("token", token)
        put("session_key", SessionManager.getSessionKey())
        put("app_version", appVersion)
    }

    fun toRequestBody(params: JSONObject): RequestBody {
        return withBaseParams(params)
            .toString()
            .toRequestBody("application/json".toMediaType())
    }

    suspend fun <T> requestSafely(
        call: suspend () -> Response<T>,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (String) -> Unit
    ) {
        try {
            // An exception thrown here, by the !! on a null body, or by onSuccess itself is caught
            // below and reported through onError.
            val response = call.invoke()
            if (response.isSuccessful) {
                onSuccess(response.body()!!)
            } else {
                val message = errorMessage(response.code(), response.errorBody())
                onError(message)
            }
        } catch (e: CancellationException) {
            // Rethrown so a cancelled coroutine stops instead of showing an error message.
            throw e
        } catch (e: Throwable) {
            // A request that never reached the server (an IOException) gets the no-connection text,
            // which the offline fallbacks look for; a non-JSON error body (JSONException from
            // errorMessage) ends up here with the exception message.
            onError(if (e is IOException) errorMessage(0, null) else e.message ?: "Network Failure")
        }
    }

    @Throws(IOException::class, JSONException::class)
    fun errorMessage(code: Int, errorBody: ResponseBody?): String {
        // Code 0 is the value used for no connection, and requestSafely passes it on an
        // IOException. 403 and 500 get fixed texts without reading the body.
        return when (code) {
            0 -> "Tidak terhubung dengan internet. Mohon periksa koneksi internet anda."
            403 -> "Sesi Anda sudah habis. Silahkan Login kembali"
            500 -> "Maaf, server tidak dapat memproses permintaan anda. Mohon coba sebentar lagi."
            else -> {
                if (errorBody == null) {
                    return "Terjadi kesalahan. Mohon coba sebentar lagi."
                }
                // string() reads the error body, so it can only be parsed once. A body that is not
                // JSON throws JSONException here.
                val responseJson = JSONObject(errorBody.string())
                // error_description wins over error_message. For example, {"error_message":"x"}
                // gives "x". isNull is also true for a missing key, so a body with neither key
                // gets the generic text.
                when {
                    !responseJson.isNull("error_description") -> responseJson.getString("error_description")
                    !responseJson.isNull("error_message") -> responseJson.getString("error_message")
                    else -> "Terjadi kesalahan. Mohon coba sebentar lagi."
                }
            }
        }
    }

    /**
     * These read back the fields added by withBaseParams and throw JSONException if the key is
     * absent.
     */
    fun getToken(params: JSONObject): String = params.getString("token")
    fun getSessionKey(params: JSONObject): String = params.getString("session_key")
    fun getAppVersion(params: JSONObject): String = params.getString("app_version")
}
