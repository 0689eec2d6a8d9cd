/*
 * Fetches tasks and lost bookings from the server, mirrors them into the Room database and exposes
 * the stored rows to the UI. fetchTasks runs the request on the IO dispatcher, saves lost bookings
 * first and then tasks, and calls onSuccess on the main thread only after both writes finish. The
 * UI reads no response data directly: tasksFlow and the tasks LiveData observe the database, so
 * they change as the saves land. Request failures reach onError, also on the main thread.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.LostBooking
import app.data.Task
import app.data.TaskData
import app.data.TaskWithBooking
import app.network.ApiClient
import app.network.ApiRequests
import lanbetix.com.beautycall.database.AppRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

class TaskSyncViewModel(private val appRoomDatabase: AppRoomDatabase) : ViewModel() {

    private val _tasks = MutableLiveData<List<LostBooking>>()
    val tasks: MutableLiveData<List<LostBooking>>
        get() = _tasks

    fun fetchTasks(onSuccess: ActionCallback, onError: ActionCallback) {
        // The params are built on the caller's thread before the launch, and getString throws if
        // token, session_key or app_version is absent from them.
        val params = ApiRequests.withBaseParams(JSONObject())
        viewModelScope.launch(Dispatchers.IO) {
            ApiRequests.requestSafely({
                ApiClient.partnerService().getTasks(
                    params.getString("token"),
                    params.getString("session_key"),
                    params.getString("app_version")
                )
            }, { response: ResponseBody ->
                val jResp = JSONObject(response.string())
                // A missing key and a JSON null both give null, and each save method treats null
                // as an empty list.
                val lostBookings =
                    if (jResp.has("lost_bookings") && !jResp.isNull("lost_bookings"))
                        jResp.getJSONArray("lost_bookings") else null
                val tasks =
                    if (jResp.has("tasks") && !jResp.isNull("tasks")) jResp.getJSONArray("tasks") else null

                saveLostBookings(lostBookings)
                saveTasks(tasks)

                withContext(Dispatchers.Main) {
                    onSuccess(jResp)
                }

            }, { errorMsg: String ->
                withContext(Dispatchers.Main) {
                    onError(errorMsg)
                }
            }
            )
        }
    }

    private suspend fun saveLostBookings(array: JSONArray?) {
        val parsed = array?.let { LostBooking.factory.parseAll(it) } ?: listOf<LostBooking>()
        val lostBookingDao = appRoomDatabase.lostBookingDao()
        val current = lostBookingDao.getAll()

        // Rows chosen by filterNew from the stored and parsed lists are deleted before every
        // parsed row is inserted.
        val toDel = LostBooking.factory.filterNew(current, parsed)
        if (toDel.isNotEmpty()) {
            lostBookingDao.deleteAll(toDel)
        }

        lostBookingDao.insertAll(*parsed.toTypedArray())
    }

    private suspend fun saveTasks(array: JSONArray?) {
        val parsed = array?.let { Task.fromJsonArray(it) } ?: TaskData(listOf(), listOf())
        val taskDao = appRoomDatabase.taskDao()
        val current = taskDao.getAll()
        // The first list is deleted from the task table and the second from the booking table,
        // before saveTaskData writes the parsed data.
        val (toIns, toDel) = Task.findRemovedTasks(current, parsed)
        if (toIns.isNotEmpty()) {
            taskDao.deleteAll(toIns)
        }
        if (toDel.isNotEmpty()) {
            appRoomDatabase.bookingDao().deleteAll(toDel)
        }
        TaskData.saveTaskData(parsed, appRoomDatabase)
    }

    /**
     * Eager sharing starts collecting when the view model is built, so the value is already
     * current when the UI subscribes; it is an empty list until the first database emission.
     */
    val tasksFlow: StateFlow<List<TaskWithBooking>> =
        appRoomDatabase.taskDao()
            .observeAll()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = emptyList()
            )


    init {
        // This LiveData carries LostBooking rows, not tasks, and postValue delivers each emission
        // to observers on the main thread.
        viewModelScope.launch {
            appRoomDatabase.lostBookingDao()
                .observeAll()
                .collect { bookings ->
                    _tasks.postValue(bookings)
                }
        }
    }
}
