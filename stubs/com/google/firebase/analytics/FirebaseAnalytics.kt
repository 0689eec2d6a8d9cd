// Stand-in for the Firebase Analytics SDK: user properties are kept in memory.
package com.google.firebase.analytics

import android.content.Context

class FirebaseAnalytics private constructor() {
    internal val userProperties = HashMap<String, String?>()

    fun setUserProperty(name: String, value: String?) { userProperties[name] = value }

    companion object {
        private val instance = FirebaseAnalytics()
        @JvmStatic fun getInstance(context: Context) = instance
    }
}
