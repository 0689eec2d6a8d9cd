/*
 * Keeps a local news table in step with the partner-news endpoint and exposes it as a live list.
 * The news flow mirrors the DAO query, so whatever fetchNews writes reaches observers without
 * being returned. fetchNews reads base parameters, calls the service on the IO dispatcher,
 * rewrites stored rows, then reports on the main thread.
 */
package hf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.network.ApiClient
import app.network.ApiRequests
import app.data.News

import lanbetix.com.beautycall.database.AppRoomDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

import org.json.JSONObject

class NewsViewModel(private val database: AppRoomDatabase) : ViewModel() {

    /**
     * Eagerly starts collecting when the view model is built; observers see an empty list until
     * the DAO first emits.
     */
    val news: StateFlow<List<News>> = database.newsDao().observeAll().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = listOf()
    )

    fun fetchNews(onSuccess: (List<News>) -> Unit, onError: (String) -> Unit) {
        // getString throws if withBaseParams leaves out any of the three keys.
        val params = ApiRequests.withBaseParams(JSONObject())
        viewModelScope.launch(Dispatchers.IO) {
            // Both callbacks switch to Main because this coroutine runs on IO.
            ApiRequests.requestSafely(
                call = {
                    ApiClient.partnerService()
                        .getAllNews(
                            params.getString("token"),
                            params.getString("session_key"),
                            params.getString("app_version")
                        )},
                onSuccess = {response ->
                    val newsesJson = JSONObject(response.string()).getJSONArray("partner_news")
                    val newses = News.parseList(newsesJson)
                    val existing = database.newsDao().getAll()
                    News.excludeExisting(existing, newses).apply {
                        // The delete runs before insertAll and only when excludeExisting returns
                        // something.
                        if (isNotEmpty()) database.newsDao().deleteByIds(this)
                    }
                    database.newsDao().insertAll(*newses.toTypedArray())
                    withContext(Dispatchers.Main) { onSuccess(newses) }
                },
                onError = { withContext(Dispatchers.Main) { onError(it) } }
            )
        }
    }

}
