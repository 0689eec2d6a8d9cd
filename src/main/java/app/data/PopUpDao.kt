/*
 * Pop-up storage filtered by a list of type ids: count unread, observe, read one by id, update.
 */
package app.data

import kotlinx.coroutines.flow.Flow

interface PopUpDao {
    suspend fun countUnread(types: List<Int>): Int

    suspend fun update(popUp: PopUp)

    fun observeAll(types: List<Int>): Flow<List<PopUp>>

    suspend fun getById(id: Int): PopUp?
}
