/*
 * Builds a ChatListViewModel over the given database for whatever class is requested; create casts
 * without checking modelClass.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lanbetix.com.beautycall.database.AppRoomDatabase

class ChatListViewModelFactory(private val database: AppRoomDatabase) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ChatListViewModel(database) as T
}
