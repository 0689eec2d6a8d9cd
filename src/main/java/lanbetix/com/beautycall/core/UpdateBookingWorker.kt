package lanbetix.com.beautycall.core

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.network.ApiClient
import app.network.ApiRequests
import app.profile.confirm.DateUtils
import app.profile.confirm.RequestStatus
import app.profile.confirm.RequestType
import lanbetix.com.beautycall.database.AppRoomDatabase
import org.json.JSONObject
import java.util.Calendar

/**
 * Sends the pending timer events to the server and marks each sent one as successful.
 *
 * @param context Context used to open the database
 * @param params Worker parameters
 */
class UpdateBookingWorker(private val context: Context,
						  params: WorkerParameters) : CoroutineWorker(context, params) {

	companion object {}

	/**
	 * Returns success whatever the outcome of each request. Rows that failed stay PENDING and are
	 * picked up on the next run.
	 */
	override suspend fun doWork(): Result {
		val appDatabase = AppRoomDatabase.getInstance(context)
		appDatabase.timerEventDao()
				.getByStatus(RequestStatus.PENDING.ordinal)
				.forEach {
					// Each row gets its own body: a row without a payload fills a fresh object.
					var body = JSONObject()

					// Create request body
					if (it.payload.isNullOrEmpty() && (it.bookingId ?: 0) != 0) {
						val calendar = Calendar.getInstance()
								.also { calendar -> calendar.time = it.date }

						body.put("booking", it.bookingId)
						body.put("started_time", DateUtils.formatIsoDateTime(calendar, null))
					} else if (!it.payload.isNullOrEmpty()) {
						body = JSONObject(it.payload)
					} else if (it.itemId != 0) {
						val calendar = Calendar.getInstance()
								.also { calendar -> calendar.time = it.date }

						body.put("item", it.itemId)
						body.put("created", DateUtils.formatIsoDateTime(calendar, null, true))
					}

					ApiRequests.requestSafely(
							call = {
								when (it.url) {
									RequestType.SERVICE_TIMER_STARTED.value -> ApiClient.serviceTimerApi().started(ApiRequests.toRequestBody(body))
									RequestType.SERVICE_TIMER_PAUSED.value -> ApiClient.serviceTimerApi().paused(ApiRequests.toRequestBody(body))
									RequestType.SERVICE_TIMER_FINISHED.value -> ApiClient.serviceTimerApi().finished(ApiRequests.toRequestBody(body))
									else -> ApiClient.bookingApiService().started(ApiRequests.toRequestBody(body))
								}
							},
							onSuccess = { response ->
								it.statusInt = RequestStatus.SUCCESSFUL.ordinal
								appDatabase.timerEventDao().update(it)
							},
							onError = { body ->  },
					)
				}

		return Result.success()
	}
}
