/*
 * Wraps the Qiscus chat calls for one room: paging older messages, loading the room with its
 * messages, reading cached bookings from the Room database, and sending text or file messages.
 * Each Qiscus call runs on the RxJava io scheduler and reports back on the main thread through
 * success and error callbacks, while server results are written into the Qiscus data store. The
 * roomId and file fields are shared state that callers set before calling the methods that read
 * them. When a throwable has no message, a fixed Indonesian error text is passed instead.
 */
package chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qiscus.sdk.chat.core.QiscusCore
import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom
import com.qiscus.sdk.chat.core.data.model.QiscusComment
import com.qiscus.sdk.chat.core.data.remote.QiscusApi
import app.data.Booking
import app.data.BookingData
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.database.AppRoomDatabase
import image.FileCompressor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import util.AppResources
import util.FileConverter

class ChatViewModel(private val database: AppRoomDatabase) : ViewModel() {

    /**
     * Starts at 0 and is read by every Qiscus request and generated comment here, so it must be
     * set before any of them.
     */
    var roomId = 0L
    /**
     * Read only by sendFile; while it is null, sendFile returns without calling either callback.
     */
    var file: File? = null

    /**
     * Memuat hingga 20 pesan mulai dari [lastId] dan menyimpannya ke data store.
     */
    fun loadMessages(lastId: Long, onMessage: (QiscusComment) -> Unit, onError: (String) -> Unit) {
        // Each emitted comment is stored in the data store before it reaches onMessage, so the
        // store already holds it when the callback runs.
        QiscusApi.getInstance()
            .getPreviousMessagesById(roomId, 20, lastId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ comment ->
                QiscusCore.getDataStore().addOrUpdate(comment)
                onMessage.invoke(comment)
            }, { throwable ->
                onError.invoke(throwable?.message
                    ?: "Terjadi kesalahan ketika memuat obrolan.")
            })
    }

    fun loadRoom(
        onSuccess: (QiscusChatRoom, List<QiscusComment>) -> Unit,
        onError: (String) -> Unit
    ) {
        // The result is a pair with the room first and its comments second.
        QiscusApi.getInstance()
            .getChatRoomWithMessages(roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                QiscusCore.getDataStore().addOrUpdate(result.first)
                // The room and all its comments are stored before onSuccess runs, so the callback
                // sees a filled data store.
                result.second.forEach { comment ->
                    QiscusCore.getDataStore().addOrUpdate(comment)
                }
                onSuccess.invoke(result.first, result.second)
            }, { throwable ->
                onError.invoke(throwable?.message
                    ?: "Terjadi kesalahan ketika memuat obrolan.")
            })
    }

    fun loadCachedMessages(
        offset: Int,
        onSuccess: (BookingData) -> Unit,
        onError: (String) -> Unit
    ) {
        // The booking request runs on the IO dispatcher, and both callbacks switch to Main so the
        // callers can touch the UI.
        viewModelScope.launch(Dispatchers.IO) {

            Booking.sendBookingRequest(offset, database, { _, booking ->
                withContext(Dispatchers.Main) {
                    onSuccess.invoke(booking)
                }

            }, { error ->
                withContext(Dispatchers.Main) {
                    onError.invoke(error)
                }

            })
        }
    }

    fun sendFile(onSuccess: (QiscusComment) -> Unit, onError: (String) -> Unit) {

        // With no file selected, neither onSuccess nor onError is called.
        if (file == null) return
        // Compress the file if needed to.
        // GIF files are not compressed.
        val compressedFile =
            if (FileCompressor.needsCompression(file!!)) {
                if (!file!!.name.endsWith(".gif")) {
                    try {
                        // A NullPointerException during compression is reported as a corrupted
                        // file, and the upload is skipped.
                        FileCompressor.compress(file)
                    } catch (e: NullPointerException) {
                        onError.invoke(AppResources.getString(R.string.qiscus_corrupted_file))
                        return
                    }
                } else {
                    FileConverter.convert(file!!)
                }
            } else {
                FileConverter.convert(file!!)
            }

        // Checks the original file, not the compressed or converted copy.
        if (!file!!.exists()) {
            onError.invoke(AppResources.getString(R.string.qiscus_corrupted_file))
            return
        }

        // The prepared copy's path is the attachment's local URL, with an empty caption and the
        // original file name.
        val url = compressedFile!!.path
        val fileName = file!!.name
        val qiscusComment = QiscusComment.generateFileAttachmentMessage(roomId, url, "", fileName)
        // Marks the comment as in transfer; both the success and error branches reset it.
        qiscusComment.isDownloading = true

        // Upload progress is ignored.
        QiscusApi.getInstance().sendFileMessage(qiscusComment, compressedFile) { _ ->
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                qiscusComment.isDownloading = false
                // Links the server's room and comment ids to the local copy's path.
                QiscusCore.getDataStore().addOrUpdateLocalPath(
                    result.roomId,
                    result.id,
                    compressedFile.absolutePath
                )
                onSuccess.invoke(result)
            }, { throwable ->
                qiscusComment.isDownloading = false
                onError.invoke(throwable.message
                    ?: "Terjadi kesalahan ketika memuat obrolan.")
            })
    }

    fun sendMessage(
        message: String,
        commentToReplyOn: QiscusComment?,
        onSuccess: (QiscusComment) -> Unit,
        onError: (String) -> Unit
    ) {
        // A reply is built only when a comment to reply to is given; otherwise a plain text
        // message is built.
        val qiscusComment: QiscusComment = if (commentToReplyOn != null) {
            QiscusComment.generateReplyMessage(roomId, message, commentToReplyOn)
        } else {
            QiscusComment.generateMessage(roomId, message)
        }

        QiscusApi.getInstance()
            .sendMessage(qiscusComment)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ comment ->
                onSuccess.invoke(comment)
                // The sent comment is stored only after onSuccess returns.
                QiscusCore.getDataStore().addOrUpdate(comment)
            }, { throwable ->
                onError.invoke(throwable?.message
                    ?: "Terjadi kesalahan ketika memuat obrolan.")
            })
    }


}
