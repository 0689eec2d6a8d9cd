/*
 * Shows the user's chat rooms. When the view is created, the view model fetches rooms and either
 * displays them or shows a dialog that leaves the screen. While the fragment is resumed it is
 * registered on the default EventBus. On each resume and each received comment event, it reloads
 * up to 20 rooms from the Qiscus local store, which the view model filters before they are shown.
 * The binding is set in onCreateView, so every display call must come after that.
 */
package app.chat

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.chat.rooms.ChatRoomAdapter
import app.profile.confirm.showMessageDialogFragment
import app.ui.binding.FragmentChatIndexBinding
import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom
import com.qiscus.sdk.chat.core.QiscusCore
import events.CommentReceivedEvent
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.profile.ProfileActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MessageListFragment : Fragment() {

    private lateinit var binding: FragmentChatIndexBinding

    /**
     * The factory is built on first access to viewModel, so the host activity's application must
     * already be an App; it hands the app database to the view model.
     */
    private val viewModel: ChatListViewModel by viewModels {
        val application = activity?.application as App
        ChatListViewModelFactory(application.database)
    }

    private fun loadMessages() {
        val rooms = QiscusCore.getDataStore().getChatRooms(20)

        // Rooms are shown only from inside the callback, so the list holds only what the view
        // model keeps.
        viewModel.filterRooms(rooms) { filteredRooms ->
            showMessages(filteredRooms)
        }
    }

    private fun showMessages(rooms: List<QiscusChatRoom>) {
        // For example, an empty list shows the empty layout and hides the recycler view; one or
        // more rooms does the reverse.
        binding.emptyLayout.root.visibility = if (rooms.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (rooms.isEmpty()) View.GONE else View.VISIBLE

        // Each call replaces the whole adapter rather than updating the existing one.
        val adapter = ChatRoomAdapter(rooms)
        binding.recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentChatIndexBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the register call in onResume, so comment events trigger reloads only
        // while the fragment is resumed.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)

        loadMessages()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The cast throws ClassCastException if any activity other than ProfileActivity hosts this
        // fragment.
        val activity: ProfileActivity = requireActivity() as ProfileActivity
        val supportActionBar = activity.supportActionBar

        if (supportActionBar != null) {
            supportActionBar.title = "Pesan"
            supportActionBar.subtitle = ""
        }

        viewModel.fetchRooms(
            // onSuccess
            onSuccess = { rooms ->
                showMessages(rooms)
            },
            // onFailure
            onFailure = { message ->
                showMessageDialogFragment(
                    this, message,
                    false
                ) { dialog: DialogInterface, which: Int ->
                    dialog.cancel()
                    // After the dialog is cancelled, the screen backs out through the activity.
                    requireActivity().onBackPressed()
                }
            }
        )
    }

    /**
     * EventBus calls this public subscriber on every CommentReceivedEvent posted while the
     * fragment is registered.
     */
    @Subscribe
    fun onCommentReceivedEvent(commentReceivedEvent: CommentReceivedEvent) {
        loadMessages()
    }
}
