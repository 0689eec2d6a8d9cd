package app.partner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.News
import app.data.NewsData
import lanbetix.com.beautycall.database.AppRoomDatabase
import kotlinx.coroutines.launch

/**
 * Loads news through News.syncNews in viewModelScope, so the fetch is cancelled when the ViewModel
 * is cleared.
 */
class NewsViewModel(private val appRoomDatabase: AppRoomDatabase) : ViewModel() {

    /**
     * Fetches news details.
     *
     * @param newsId The ID of the news.
     * @param onSuccess A lambda function to handle success responses.
     * @param onError A lambda function to handle error responses.
     */
    fun fetchNews(newsId: Int, onSuccess: (NewsData) -> Unit, onError: (String) -> Unit) {
        // Callbacks are forwarded unchanged and run from the coroutine launched here.
        viewModelScope.launch {
            News.syncNews(newsId, appRoomDatabase, onSuccess = { newsData ->
                onSuccess(newsData)
            }, onError = { errorMessage ->
                onError(errorMessage)
            })
        }
    }
}
