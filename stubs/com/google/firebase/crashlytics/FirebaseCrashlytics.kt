// Stand-in for the Firebase Crashlytics SDK: the user id and the recorded exceptions are kept in memory.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    internal var userId: String? = null
    internal val recordedExceptions = ArrayList<Throwable>()

    fun setUserId(identifier: String) { userId = identifier }

    fun recordException(throwable: Throwable) { recordedExceptions.add(throwable) }

    companion object {
        private val instance = FirebaseCrashlytics()
        @JvmStatic fun getInstance() = instance
    }
}
