// Stand-in for the Firebase Cloud Messaging SDK: no push service can be reached; the service's callbacks run when
// something calls them with a RemoteMessage built in memory, and the registration token is made once per process.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}
    open fun onNewToken(token: String) {}
    override fun onBind(intent: Intent?): IBinder? = null
}

class RemoteMessage private constructor(val data: MutableMap<String, String>) {
    class Builder(to: String) { // "to": the addressee, unused here
        private val data = LinkedHashMap<String, String>()
        fun addData(key: String, value: String) = apply { data[key] = value }
        fun build() = RemoteMessage(LinkedHashMap(data))
    }
}

class FirebaseMessaging private constructor() {
    private val id = UUID.randomUUID().toString()

    /**
     * Always succeeds at once with the same random UUID; the SDK's token task gets its token from
     * the push service and can fail, for instance offline.
     */
    val token: Task<String> get() = Tasks.forResult(id)

    companion object {
        private val instance = FirebaseMessaging()
        @JvmStatic fun getInstance() = instance
    }
}
