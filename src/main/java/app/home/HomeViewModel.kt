/*
 * Keeps the home screen's banners, bonus scheme and current task in LiveData fed by Room flows,
 * and refreshes Room from a single server sync. Three coroutines started in init collect the
 * banner, bonus-scheme and task flows and republish each emission. syncData fetches one JSON
 * response on the IO dispatcher and writes banners, scheme and tasks to Room in that order, and
 * the flows then carry the new rows to observers. Callers get syncData's results and the popup
 * lookups through callbacks, with syncData's callbacks switched to the main thread.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiRequests
import app.profile.confirm.BookingStatus
import app.profile.confirm.DateUtils
import app.profile.confirm.TaskType
import app.data.Banner
import app.data.BonusScheme
import app.data.PopUp
import app.data.TaskData
import app.data.Task
import app.data.TaskWithBooking
import lanbetix.com.beautycall.database.AppRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

/**
 * Every read and write goes through the injected database, and all coroutines run in
 * viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
class HomeViewModel(private val appRoomDatabase: AppRoomDatabase) : ViewModel() {

    private val _jobs = MutableLiveData<List<Banner>>()
    val jobs: MutableLiveData<List<Banner>> get() = _jobs

    private val _selected = MutableLiveData<BonusScheme>()
    val selected: MutableLiveData<BonusScheme> get() = _selected

    /**
     * Null when no task meets any of the priority rules in init.
     */
    private val _currentTask = MutableLiveData<TaskWithBooking?>()
    val currentTask: MutableLiveData<TaskWithBooking?> get() = _currentTask

    init {
        // Observe banners from Room
        viewModelScope.launch {
            appRoomDatabase.bannerDao().observeAll()
                .collect { list ->
                    val finalList = list

                    // Setting value needs the main thread, which holds here because viewModelScope
                    // launches on the main dispatcher by default.
                    _jobs.value = finalList
                }
        }

        // observe selected from room
        viewModelScope.launch {
            appRoomDatabase.bonusSchemeDao().observe()
                .collect { data ->

                    _selected.value = data

                }
        }

        // observe task list and pick the current task from it
        viewModelScope.launch {
            // Each emission re-runs the whole selection from scratch, and the first rule that
            // matches wins; "first" inside a rule follows the order of the list the DAO emits.
            appRoomDatabase.taskDao().observeAll()
                .collect { taskList ->
                    // jobs that have a booking

                    val filteredAppoint = taskList.filter { it.task.getType() == TaskType.JOB && it.bookingData != null }
                    // 1️⃣ Assigned booking → always highest priority
                    val assigned = filteredAppoint.firstOrNull { it.bookingData!!.booking.bookingStatus == BookingStatus.ASSIGNED }
                    // An ASSIGNED job wins even when it does not start today.
                    if (assigned != null) {
                        _currentTask.value = assigned
                        return@collect
                    }

                    // 2️⃣ Tasks starting today only
                    val todayTasks = taskList.filter { task ->
                        DateUtils.startOfDay(task.task.startTime) == DateUtils.startOfDay(Date())
                    }

                    // 3️⃣ Upcoming JOB for today (top priority)
                    val upcomingJob = todayTasks.firstOrNull { task ->

                        task.task.getType() == TaskType.JOB &&

                                // future OR currently happening
                                (task.task.startTime.after(Date()) ||
                                        DateUtils.isCurrentlyBetween(
                                            task.task.startTime, task.task.endTime
                                        ))
                    }
                    // Only the first of today's future-or-running jobs is tested; if its booking
                    // is missing or past COMPLETED, selection falls to stand-by rather than trying
                    // a later job.
                    if (upcomingJob != null) {
                        val booking = upcomingJob.bookingData?.booking
                        // shown only while its booking has not gone past COMPLETED
                        if (booking != null && booking.bookingStatus <= BookingStatus.COMPLETED) {
                            _currentTask.value = upcomingJob
                            return@collect
                        }
                    }


                    // 4️⃣ Upcoming STAND_BY for today
                    val upcomingStandby = todayTasks.firstOrNull { task ->
                        task.task.getType() == TaskType.STAND_BY &&
                                (task.task.startTime.after(Date()) ||
                                        DateUtils.isCurrentlyBetween(
                                            task.task.startTime, task.task.endTime
                                        ))
                    }

                    // Stand-by tasks need no booking to be chosen.
                    if (upcomingStandby != null) {
                        _currentTask.value = upcomingStandby
                        return@collect
                    }


                    // 5️⃣ Nothing available
                    _currentTask.value = null
                }
        }

    }

    /**
     * The callback is never invoked when no row has this id, and otherwise runs on the main
     * dispatcher.
     */
    fun loadItem(id: Int, onSuccess: (PopUp) -> Unit) {

        viewModelScope.launch {
            val data = appRoomDatabase.shortNewsDao().getById(id)
            if (data != null) {
                onSuccess(data)
            }
        }
    }

    /**
     * Missing banners from the server count as an empty list, so the reconcile still runs against
     * an empty server set.
     */
    private suspend fun saveBanners(
        jsonArray: JSONArray?,
    ) {
        val list = if (jsonArray != null) {
            Banner.factory.parseAll(jsonArray)
        } else {
            emptyList()
        }

        val localList  = appRoomDatabase.bannerDao().getAll()

        // Whatever filterNew returns from the local and server lists is deleted before the server
        // list is written.
        val separate = Banner.factory.filterNew(localList,list)

        if(!separate.isEmpty() ) appRoomDatabase.bannerDao().deleteAll(separate)

        // With an empty list this spreads zero rows and writes nothing.
        appRoomDatabase.bannerDao().updateAll(*list.toTypedArray())
    }

    private suspend fun saveBonusScheme(
        jsonObject: JSONObject?,
    ) {
        val scheme = if (jsonObject != null) {
            BonusScheme.PARSER.fromJson(jsonObject, 0)
        } else {
            null
        }

        val localScheme = appRoomDatabase.bonusSchemeDao().getFirst()

        // Comparison uses BonusScheme equality; when the server sent no scheme and one is stored,
        // that stored row is deleted and nothing is written.
        if (localScheme != null && localScheme != scheme) appRoomDatabase.bonusSchemeDao().deleteAll(listOf(localScheme))
        if (scheme != null) appRoomDatabase.bonusSchemeDao().upsert(scheme)
    }

    private suspend fun saveTasks(jsonArray: JSONArray?) {

        // A null array yields empty tasks and bookings, so the reconcile below works against an empty
        // server set.
        val data = if (jsonArray != null) {
            Task.fromJsonArray(jsonArray)
        } else {
            TaskData(emptyList(), emptyList())
        }

        // only local tasks that are currently running
        val localData = appRoomDatabase.taskDao().getAll()
            .filter { DateUtils.isCurrentlyBetween(it.task.startTime, it.task.endTime) }

        // Separate data

        val (removedTasks, removedBookings) = Task.findRemovedTasks(localData, data)

        // findRemovedTasks only sees local tasks running right now, since localData was filtered
        // to those.
        if (removedTasks.isNotEmpty()) appRoomDatabase.taskDao().deleteAll(removedTasks)

        if(!removedBookings.isEmpty()) appRoomDatabase.bookingDao().deleteAll(removedBookings)

        // Saved after the deletions, so rows written here are not removed by the deletes above.
        TaskData.saveTaskData(data,appRoomDatabase)

    }


    /**
     * onSuccess gets the whole parsed response only after all three Room writes finish; onError
     * gets the error text from requestSafely.
     */
    fun syncData(onSuccess: (JSONObject) -> Unit, onError: (String) -> Unit) {


        // Params are built once before launching; getString throws if a key is absent.
        val params = ApiRequests.withBaseParams(JSONObject())

        // Network and Room work both run on IO; the callbacks are switched back to the main thread
        // below.
        viewModelScope.launch(Dispatchers.IO) {

            ApiRequests.requestSafely(
                call = {

                    ApiClient.partnerService()
                        .syncData(
                            params.getString("token"),
                            params.getString("session_key"),
                            params.getString("app_version")
                        )
                },

                onSuccess = { body ->

                    val response = JSONObject(body.string())

                    val bannersArray = if (response.has("banners") && !response.isNull("banners"))
                        response.getJSONArray("banners") else null

                    val bonusScheme = if (response.has("bonus_scheme")&& !response.isNull("bonus_scheme"))
                        response.getJSONObject("bonus_scheme") else null

                    val tasksArray = if (response.has("tasks")&& !response.isNull("tasks")) response.getJSONArray("tasks")
                    else null

                    // db sync
                    saveBanners(bannersArray)
                    saveBonusScheme(bonusScheme)
                    saveTasks(tasksArray)

                    withContext(Dispatchers.Main) {
                        // By now Room holds the synced data, but the LiveData observers may update
                        // before or after this callback.
                        onSuccess(response)
                    }

                },

                onError = { err ->

                    withContext(Dispatchers.Main) {
                        onError(err)
                    }

                }
            )

        }
    }

    /**
     * Delegates the lookup to PopUp.syncPopUp with the database and forwards its result unchanged.
     */
    fun loadProfile(onSuccess: (PopUp) -> Unit) {
        viewModelScope.launch {
            PopUp.syncPopUp(54, appRoomDatabase) { onSuccess(it) }
        }

    }
}
