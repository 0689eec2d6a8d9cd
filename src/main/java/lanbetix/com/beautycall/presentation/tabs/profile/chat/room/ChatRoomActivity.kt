/*
 * The comments list is the only data the adapter reads. Every source feeds it through add, which
 * drops duplicate ids and re-sorts: the first load, live EventBus events, older pages and the
 * app's own sent comments. The view model holds the room id and any pending attachment file. send
 * prefers that file over typed text. The selected field drives the top copy/reply toolbar, while
 * replyTo drives the reply preview and goes along with the next text message. Live comments arrive
 * only between onStart and onStop.
 */
package lanbetix.com.beautycall.presentation.tabs.profile.chat.room

import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.rooms.EndlessScrollListener
import app.profile.confirm.showMessageDialog
import app.ui.binding.ActivityChatRoomBinding
import app.ui.binding.FragmentChatRoomBinding
import chat.ChatViewModel
import chat.realtime.CommentReceived
import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom
import com.qiscus.sdk.chat.core.data.model.QiscusComment
import lanbetix.com.beautycall.core.App
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File

/**
 * The chat room of the "chat_room_data" extra (a QiscusChatRoom): its comments, newest at the bottom
 * and older ones loaded on scrolling up, a text or an image to send, and a long-pressed comment to
 * copy or reply to.
 */
class ChatRoomActivity : AppCompatActivity() {

    /**
     * The view model outlives rotation, so roomId and a pending file persist. The comments list is
     * an activity field and is refilled by loadRoom in onCreate.
     */
    private val viewModel: ChatViewModel by viewModels { viewModelFactory { initializer { ChatViewModel((application as App).database) } } }
    private lateinit var binding: ActivityChatRoomBinding
    private lateinit var room: FragmentChatRoomBinding
    /**
     * Sorted by descending id, so index 0 is the newest comment and the last item is the oldest,
     * which loadOlder pages from.
     */
    private val comments = ArrayList<QiscusComment>()
    private var selected: QiscusComment? = null
    private var replyTo: QiscusComment? = null
    /**
     * Prevents a second request for older comments while one is already running.
     */
    private var loadingOlder = false

    /**
     * Copies the picked content into cacheDir so the view model receives a plain File. Without a
     * path segment the name falls back to "lampiran"; a later pick with the same name overwrites
     * the earlier copy.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri ?: return@registerForActivityResult
        val name = uri.lastPathSegment?.substringAfterLast('/') ?: "lampiran"
        val file = File(cacheDir, name)
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        viewModel.file = file
        room.previewImageView.setImageURI(Uri.fromFile(file))
        room.previewImageLayout.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The room layout is inflated straight into fragmentContainer with attach set to true, so
        // no fragment transaction is involved.
        room = FragmentChatRoomBinding.inflate(layoutInflater, binding.fragmentContainer, true)
        // The room extra is required; without it the !! throws and the screen does not open.
        val chatRoom = IntentCompat.getParcelableExtra(intent, "chat_room_data", QiscusChatRoom::class.java)!!
        binding.titleTextView.text = chatRoom.name
        binding.backButton.setOnClickListener { finish() }
        // roomId is set before any load and before onStart registers for events, because
        // onCommentReceived filters on it.
        viewModel.roomId = chatRoom.id

        room.recyclerview.adapter = CommentAdapter()
        val layoutManager = room.recyclerview.layoutManager as LinearLayoutManager
        // The list runs from the newest comment at the bottom, so its end is the oldest comment.
        room.recyclerview.addOnScrollListener(EndlessScrollListener(layoutManager, object : EndlessScrollListener.ScrollCallback {
            override fun onTop() = Unit
            override fun onMiddle() = Unit
            override fun onBottom() = loadOlder()
        }))
        room.buttonSend.setOnClickListener { send() }
        room.buttonAddImage.setOnClickListener { pickFile.launch("image/*") }
        room.btnCancelSendImage.setOnClickListener { viewModel.file = null; room.previewImageLayout.visibility = View.GONE }
        room.btnCancelReply.setOnClickListener { showReply(null) }
        binding.toolbarSelectedComment.copyButton.setOnClickListener {
            // Copies the raw message field under the clip label "pesan", not the "Lampiran" label
            // that text() shows for attachments.
            getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("pesan", selected?.message))
            select(null)
        }
        // Order matters: showReply reads selected before select(null) clears it. Reversed, the
        // reply would target null.
        binding.toolbarSelectedComment.replyButton.setOnClickListener { showReply(selected); select(null) }
        binding.toolbarSelectedComment.replyCancelButton.setOnClickListener { select(null) }

        room.progressBar.visibility = View.VISIBLE
        // Clearing first makes the loaded page replace whatever add has collected so far,
        // including events that arrived during the load.
        viewModel.loadRoom({ _, loaded ->
            room.progressBar.visibility = View.GONE
            comments.clear()
            add(loaded)
        }, ::showError)
    }

    override fun onStart() {
        super.onStart()
        // Registering only while started means a room not on screen receives no live comments;
        // this screen does not fetch the ones missed meanwhile.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onCommentReceived(event: CommentReceived) {
        // Comments for other rooms are ignored, and one already shown is filtered out by add.
        if (event.comment.roomId == viewModel.roomId) add(listOf(event.comment))
    }

    /** Adds the comments not shown yet, keeping the list newest first. */
    private fun add(list: List<QiscusComment>) {
        // Dedup is by id. Example: shown ids 5 and 4, incoming 6 and 5; only 6 is added, and
        // sorting gives 6, 5, 4.
        list.filter { new -> comments.none { it.id == new.id } }.let { comments.addAll(it) }
        comments.sortByDescending { it.id }
        // The whole list is rebound because the sort can move any row.
        room.recyclerview.adapter!!.notifyDataSetChanged()
        room.emptyChat.visibility = if (comments.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun loadOlder() {
        // With nothing loaded yet there is no id to page from; the first page must come from
        // loadRoom.
        val oldest = comments.lastOrNull() ?: return
        if (loadingOlder) return
        // Stays set once nothing older comes back: the room's first comment has been reached.
        loadingOlder = true
        // The success callback receives one comment, which is wrapped into a list for add.
        viewModel.loadMessages(oldest.id, { add(listOf(it)); loadingOlder = false }, ::showError)
    }

    private fun send() {
        // Sent comments go through add too, so a live event echoing the same comment does not show
        // twice.
        val done = { comment: QiscusComment -> add(listOf(comment)) }
        // A pending attachment wins: the typed text stays in the box, and replyTo stays set for
        // the next text send.
        if (viewModel.file != null) {
            room.previewImageLayout.visibility = View.GONE
            viewModel.sendFile(done, ::showError)
            // Cleared right after the call, so the next send takes the text path.
            viewModel.file = null
            return
        }
        val text = room.inputtedMessageEditText.text.toString().trim()
        // Blank or whitespace-only input sends nothing and keeps any reply preview.
        if (text.isEmpty()) return
        room.inputtedMessageEditText.setText("")
        viewModel.sendMessage(text, replyTo, done, ::showError)
        showReply(null)
    }

    private fun select(comment: QiscusComment?) {
        selected = comment
        binding.toolbarSelectedComment.root.visibility = if (comment == null) View.GONE else View.VISIBLE
    }

    private fun showReply(comment: QiscusComment?) {
        replyTo = comment
        room.rootViewSender.visibility = if (comment == null) View.GONE else View.VISIBLE
        room.originSender.text = comment?.sender
        // text() shows "Lampiran" in place of an attachment's message.
        room.originContent.text = comment?.let(::text)
    }

    private fun text(comment: QiscusComment) = if (comment.isAttachment) "Lampiran" else comment.message

    private fun showError(message: String) {
        // Hides the spinner too, since the error may end the first load.
        room.progressBar.visibility = View.GONE
        showMessageDialog(message)
    }

    private inner class CommentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = comments.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            layoutInflater.inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val comment = comments[position]
            // The quoted comment is looked up only among loaded comments. If it is older than the
            // oldest one loaded, no "↪" line is shown.
            val replied = comments.firstOrNull { it.id == comment.replyToId }
            holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = comment.sender
            holder.itemView.findViewById<TextView>(android.R.id.text2)!!.text =
                (replied?.let { "↪ ${text(it)}\n" } ?: "") + text(comment)
            // A long press selects this comment and shows the copy/reply toolbar.
            holder.itemView.setOnLongClickListener { select(comment); true }
        }
    }
}
