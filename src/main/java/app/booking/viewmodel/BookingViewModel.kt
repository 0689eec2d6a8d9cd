/*
 * Drives a booking screen by mirroring one booking and its items from the local Room database into
 * fields, advancing the booking's status on the server, uploading photos and managing per-item
 * service timers. Results reach the UI by replacing the value of uiState, so the latest outcome of
 * any operation overwrites the previous one. loadBookingTimer has to run first and deliver a
 * non-null booking, because most other methods read booking with !!. Server calls go through
 * ApiRequests.requestSafely with a success lambda and an error lambda, and successful results are
 * written back to the database so that the booking observer re-emits.
 */
package app.booking.viewmodel

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.rooms.ChatRoomLoader
import app.chat.rooms.ResultCallback
import app.data.Booking
import app.data.BookingData
import app.data.BookingItem
import app.data.ItemWithProduct
import app.data.QueuedRequest
import app.data.ServiceTimer
import app.network.ApiClient
import app.network.ApiRequests
import responses.BookingResponse
import app.profile.confirm.BookingStatus
import app.profile.confirm.BookingType
import app.profile.confirm.DateUtils
import app.profile.confirm.RequestStatus
import app.profile.confirm.SkillType
import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom
import com.qiscus.sdk.chat.core.QiscusCore
import lanbetix.com.beautycall.api.models.ProductChecklistApiModel
import lanbetix.com.beautycall.api.models.SerializeBookingApiModel
import lanbetix.com.beautycall.database.AppRoomDatabase
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class BookingViewModel(private val appRoomDatabase: AppRoomDatabase) : ViewModel() {

    private val bookingRepo = appRoomDatabase.bookingDao()
    private val serviceTimerDao = appRoomDatabase.serviceTimerDao()
    private val startTimeDao = appRoomDatabase.timerEventDao()
    /**
     * Starts as Loading, and every operation below replaces the value rather than queuing it, so
     * only the most recent state is visible.
     */
    val uiState: MutableStateFlow<CollectState> = MutableStateFlow(CollectState.Loading)

    /**
     * Assigned only inside the loadBookingTimer collector; other methods save a copy, and this
     * field changes once the observed flow emits the saved row.
     */
    var booking: Booking? = null
    var serviceTimers: ArrayList<ItemWithProduct> = arrayListOf()
    var productChecklists: ArrayList<String> = arrayListOf()
    /**
     * Recomputed only on emissions whose booking falls on today, so on other days it keeps its
     * previous value.
     */
    var needsPhotos: Boolean = false
    var enabled: Boolean = true

    /**
     * Filled by the caller before saveBooking, which sends them under the separate self_photos and
     * sk_photos form fields.
     */
    val selfPhotos: ArrayList<File> = arrayListOf()
    val skPhotos: ArrayList<File> = arrayListOf()


    /**
     * Collects for the lifetime of viewModelScope; a null emission leaves the fields untouched but
     * is still published as DataCollected(null).
     */
    fun loadBookingTimer(bookingId: Int) {
        viewModelScope.launch {
            bookingRepo.observeBooking(bookingId).collect { b ->
                if (b != null) {
                    booking = b.booking
                    serviceTimers = ArrayList(b.items)
                    // Compares calendar days only: a booking at 15:00 today and a current time of
                    // 09:00 both reduce to today's midnight, so they count as equal.
                    if (DateUtils.startOfDay(b.booking.time) == DateUtils.startOfDay(Date())) {
                        needsPhotos =
                            b.booking.isHomeVisitEligible(BookingItem.factory.toOrderLines(b.items))
                        if (needsPhotos) {
                            // Timers are synced only when the booking is today and home-visit
                            // eligible for its order lines.
                            ServiceTimer.syncTimers(
                                serviceTimerDao,
                                b,
                            )
                        }
                    }
                }
                uiState.value = CollectState.DataCollected(b)
            }
        }
    }

    /**
     * Looks up the queued request for the current booking whose status ordinal is PENDING, or null
     * if there is none.
     */
    suspend fun getTimerStart(): QueuedRequest? {
        return startTimeDao.findByBookingIdAndStatus(
            booking!!.id, RequestStatus.PENDING.ordinal
        )
    }

    /**
     * Calling this with no argument stores null in passedHealthCheck; the change lands in the
     * database, and the in-memory booking follows on the next emission.
     */
    fun updateBookingFlag(flag: Boolean? = null) {
        viewModelScope.launch {
            booking?.let { b ->
                b.copy().apply {
                    passedHealthCheck = flag
                    bookingRepo.save(this)
                }
            }
        }
    }

    fun saveBooking(onSuccess: () -> Unit, onError: (String) -> Unit) {
        // Runs the whole upload on the IO dispatcher and switches to Main only to call the
        // callbacks.
        viewModelScope.launch(Dispatchers.IO) {
            // The base params must contain token and session_key, because getString throws when a
            // key is absent.
            val jsonParam: JSONObject = ApiRequests.withBaseParams(JSONObject())
            val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            selfPhotos.forEach { photo: File ->
                multipartBuilder.addFormDataPart(
                    "self_photos", photo.name, photo.asRequestBody(
                        "image/*".toMediaType()
                    )
                )
            }
            skPhotos.forEach {
                multipartBuilder.addFormDataPart(
                    "sk_photos", it.name, it.asRequestBody(
                        "image/*".toMediaType()
                    )
                )
            }
            // The booking id and the credentials follow the photo parts as plain form fields.
            multipartBuilder.addFormDataPart("booking", booking!!.id.toString())
            multipartBuilder.addFormDataPart("token", jsonParam.getString("token"))
            multipartBuilder.addFormDataPart("session_key", jsonParam.getString("session_key"))
            val requestBody = multipartBuilder.build()
            ApiRequests.requestSafely({
                ApiClient.bookingApiService().uploadPhotos(requestBody)
            }, { result: SerializeBookingApiModel ->
                val copy: Booking = booking!!.copy().apply {
                    isPhotoSubmitted = true
                }
                bookingRepo.save(copy)
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            }, { error ->
                withContext(Dispatchers.Main) {
                    onError(error)
                }
            })
        }
    }

    fun startBooking(location: Location? = null, serviceTimer: ServiceTimer? = null) {
        // Empty marks the request as in progress until the success lambda sets Idle or the error
        // lambda sets ResponseError.
        uiState.value = CollectState.Empty

        val jsonObject = JSONObject().apply {
            this.put("booking", booking!!.id)
            // Coordinates are sent only when a location is passed.
            if (location != null) {
                this.put("lat", location.latitude)
                this.put("long", location.longitude)
            }
        }
        viewModelScope.launch {
            // If a start request was queued for this booking, its date goes to the server as
            // started_time in ISO form.
            val serviceStart = startTimeDao.findByBookingId(booking!!.id)
            if (serviceStart != null) {
                val calendar = Calendar.getInstance().apply {
                    this.time = serviceStart.date
                }
                jsonObject.put("started_time", DateUtils.formatIsoDateTime(calendar, null))
            }
            ApiRequests.requestSafely({
                val jsonRequest = ApiRequests.toRequestBody(jsonObject)
                // The endpoint follows the current status: ASSIGNED calls acknowledged,
                // ACKNOWLEDGED calls departure, DEPARTED calls arrived and ARRIVED calls started,
                // while any other status calls completed, on the external service for CLEANING
                // bookings.
                when (booking!!.bookingStatus) {
                    BookingStatus.ASSIGNED -> {
                        ApiClient.bookingApiService().acknowledged(jsonRequest)
                    }

                    BookingStatus.ACKNOWLEDGED -> {
                        ApiClient.bookingApiService().departure(jsonRequest)
                    }

                    BookingStatus.DEPARTED -> {
                        ApiClient.bookingApiService().arrived(jsonRequest)
                    }

                    BookingStatus.ARRIVED -> {
                        ApiClient.bookingApiService().started(jsonRequest)
                    }

                    else -> if (booking!!.bookingType == BookingType.CLEANING) {
                        ApiClient.externalBookingApiService()
                            .completed(jsonRequest)
                    } else {
                        ApiClient.bookingApiService()
                            .completed(jsonRequest)
                    }
                }
            }, { result: BookingResponse ->
                val bookingData: BookingData = Booking.fromApiModelWithDetails(result.booking)
                // Saving the server's booking triggers the loadBookingTimer observer, which
                // refreshes the booking field.
                BookingData.Companion.saveBookingData(bookingData, appRoomDatabase)

                // A timer starts only when the server reports STARTED and the caller supplied one.
                if (bookingData.booking.bookingStatus == BookingStatus.STARTED) {
                    if (serviceTimer != null) {
                        startServiceTimer(serviceTimer)
                    }
                }
                // Once the server has accepted the call, a pending queued start is marked
                // SUCCESSFUL so it is not treated as pending again.
                if (serviceStart != null && serviceStart.status == RequestStatus.PENDING) {
                    serviceStart.statusInt = RequestStatus.SUCCESSFUL.ordinal
                    startTimeDao.update(serviceStart)
                }
                uiState.value = CollectState.Idle
            }, { error: String ->
                if (error == "Tidak terhubung dengan internet. Mohon periksa koneksi internet anda." && booking!!.bookingStatus == BookingStatus.ARRIVED) {
                    updateStatus()
                } else {
                    uiState.value = CollectState.ResponseError(error)
                }

            })
        }
    }

    /**
     * Advances the status in the local database only, with no server call.
     */
    fun updateStatus(payload: String = "") {
        viewModelScope.launch {
            val c = booking?.copy() ?: return@launch
            val serviceStart = getTimerStart()
            // When a pending start already exists, the booking becomes STARTED and takes its
            // started date from that queued request.
            if (serviceStart != null) {
                c.statusInt = BookingStatus.STARTED.ordinal
                c.started = serviceStart.date
                bookingRepo.save(c)

            } else {
                // Otherwise a start request built from the copy and payload is queued; an ARRIVED
                // booking becomes STARTED, any other status becomes COMPLETED, and started is set
                // to now.
                startTimeDao.update(QueuedRequest.companion.createBookingStarted(c, payload))
                c.statusInt =
                    if (c.bookingStatus == BookingStatus.ARRIVED) BookingStatus.STARTED.ordinal else BookingStatus.COMPLETED.ordinal
                c.started = Date()

                bookingRepo.save(c)
            }
        }
    }


    fun processServiceTimers() {
        viewModelScope.launch {
            // Same-day check done by comparing the formatted date strings.
            if (DateUtils.formatDayFirstDate(Date()) == DateUtils.formatDayFirstDate(booking!!.time)) {
                // Items are handled latest display time first, and HAIR items missing from the
                // skill catalog get no timers.
                BookingItem.factory.sortedByDisplayTimeDesc(serviceTimers).forEach { product ->
                    if (product.product.skillType == SkillType.HAIR && !product.product.isInSkillCatalog) {
                        return@forEach
                    }
                    ServiceTimer.createTimers(
                        serviceTimerDao,
                        product,
                    )
                }
            }
        }
    }

    fun startServiceTimer(serviceTimer: ServiceTimer) {
        viewModelScope.launch {
            serviceTimer.start(appRoomDatabase)
        }
    }

    /**
     * Finishes the timer first, then sets timerAcknowledged, saving only the first time the flag
     * flips.
     */
    fun initServiceTimer(serviceTimer: ServiceTimer) {
        viewModelScope.launch {
            serviceTimer.finish(appRoomDatabase)
            val c = booking!!.copy()
            if (!c.timerAcknowledged) {
                c.timerAcknowledged = true
                bookingRepo.save(c)
            }

        }
    }

    fun stopServiceTimer(serviceTimer: ServiceTimer) {
        viewModelScope.launch {
            serviceTimer.pause(appRoomDatabase)
        }
    }

    fun openChatRoom() {

        ChatRoomLoader().loadRooms(
            mutableListOf(booking!!.qiscusRoomID),
            object : ResultCallback<List<QiscusChatRoom>> {
                override fun onSuccess(data: List<QiscusChatRoom>) {
                    // Only the first returned room is stored in the chat data store and published;
                    // the error callback leaves uiState unchanged.
                    data.first().let { room ->
                        QiscusCore.getDataStore().addOrUpdate(room)
                        uiState.value = CollectState.ChatRoomCollected(room)
                    }
                }

                override fun onError(throwable: Throwable) {
                }
            }
        )

    }



    fun loadProductChecklists() {
        // Base params are read synchronously, before the coroutine launches.
        uiState.value = CollectState.Empty
        val jsonParam: JSONObject = ApiRequests.withBaseParams(JSONObject())
        viewModelScope.launch {
            ApiRequests.requestSafely({
                ApiClient.partnerService().getProductChecklists(
                    jsonParam.getString("token"),
                    jsonParam.getString("session_key"),
                    jsonParam.getString("app_version"),
                    booking?.id.toString()
                )
            }, { result: ProductChecklistApiModel ->
                val checklists: ArrayList<String> = ArrayList()
                // The results are copied into a new list, which becomes both the field value and
                // the published state.
                for (checklist: String in result.productChecklists) {
                    checklists.add(checklist)
                }
                productChecklists = checklists
                uiState.value = CollectState.ProductChecklistsCollected(checklists)
            }, { error: String ->
                uiState.value = CollectState.ResponseError(error)
            })
        }
    }

    fun loadServiceTimers() {
        viewModelScope.launch {
            // Every emission of this booking's timers is published, and collection continues until
            // the scope is cleared.
            serviceTimerDao.observeByBookingId(booking!!.id).collect { st ->
                uiState.value = CollectState.ServiceTimerCollected(st)
            }
        }
    }


}
