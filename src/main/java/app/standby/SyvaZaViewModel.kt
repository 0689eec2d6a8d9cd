/*
 * Keeps a date window that defaults to six days ago through today (seven days: if today is the
 * 10th, the window is the 4th to the 10th) and fetches standby histories for it from the partner
 * API. The results are synced into the local Room tables, and the stored rows are exposed as a
 * StateFlow. The dates are read when the request is built, so the window must be set before
 * calling loadStandbyHistories. Because stateFlow observes the same table, the UI updates from the
 * database writes, separately from onSuccess.
 */
package app.standby

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.SyvaZa
import app.network.ApiClient
import app.network.ApiRequests
import app.profile.confirm.DateUtils
import lanbetix.com.beautycall.database.AppRoomDatabase
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import org.json.JSONObject

/**
 * The same database instance backs both the sync writes and stateFlow.
 */
class SyvaZaViewModel(private val database: AppRoomDatabase) : ViewModel() {

    // startDate は今日から6日前の日付
    var startDate : Calendar = Calendar.getInstance().apply { add(Calendar.DATE, -6) }
    // endDate は今日の日付
    var endDate : Calendar = Calendar.getInstance()

    /** The range the history screen shows, as it names the two dates. */
    var selectedStartDate: Calendar
        get() = startDate
        set(value) { startDate = value }
    /**
     * Setting either selected date replaces the Calendar instance that the next request reads.
     */
    var selectedEndDate: Calendar
        get() = endDate
        set(value) { endDate = value }

    /**
     * Eagerly starts collecting when the view model is created; until Room emits, the list is
     * empty, which looks the same as having no history.
     */
    val stateFlow = database.syvaZaDao()
        .observeAll() // 保存済みの待機履歴を監視
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )

    fun loadStandbyHistories(
        onSuccess: (JSONObject) -> Unit,
        onError: (String) -> Unit,
    ) {
        // getString on these params throws JSONException if token, session_key or app_version is
        // absent.
        val params = ApiRequests.withBaseParams(JSONObject())

        // Body parsing and every DAO call in onSuccess run on this IO coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            ApiRequests.requestSafely(
                call = {
                    ApiClient.partnerService().getStandbyHistories(
                        token = params.getString("token"),
                        sessionKey = params.getString("session_key"),
                        appVersion = params.getString("app_version"),
                        startDate = DateUtils.formatSlashDate(startDate),
                        endDate = DateUtils.formatSlashDate(endDate)
                    )
                },
                onSuccess = { response ->

                    val json = JSONObject(response.string())

                    // 既存レコードを取得
                    val oldList = database.syvaZaDao().getAll()

                    // API からのデータを取得
                    val (newList, newLog) = json.getJSONArray("standby_histories").let {
                        // Returns a pair: rows for the history table and rows for the log table.
                        SyvaZa.factory.parseAll(it)
                    }

                    // API に存在しなくなったレコードを削除
                    val removedList = SyvaZa.factory.getRemoved(oldList, newList)
                    if (removedList.isNotEmpty()) {
                        database.syvaZaDao().deleteAll(removedList)
                    }

                    database.syvaZaDao().insertAll(*newList.toTypedArray())
                    // 常にログテーブルにデータを追加
                    database.syvaZaLogDao().insertAll(*newLog.toTypedArray())

                    withContext (Dispatchers.Main) {
                        // Both callbacks are switched to Main so callers can update the UI
                        // directly.
                        onSuccess.invoke(json)
                    }
                },
                onError = { message ->
                    withContext(Dispatchers.Main) {
                        onError.invoke(message)
                    }
                }
            )
        }
    }
}
