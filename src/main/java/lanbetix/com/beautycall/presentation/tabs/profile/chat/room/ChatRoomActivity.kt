package lanbetix.com.beautycall.presentation.tabs.profile.chat.room

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import app.ui.binding.ActivityChatRoomBinding
import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom

/** The chat room of the "chat_room_data" extra (a QiscusChatRoom), titled with the room's name. */
class ChatRoomActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityChatRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleTextView.text = IntentCompat.getParcelableExtra(intent, "chat_room_data", QiscusChatRoom::class.java)?.name
        binding.backButton.setOnClickListener { finish() }
    }
}
