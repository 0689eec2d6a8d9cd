// Stand-in for the Firebase core SDK: initializeApp only records the application context of the default app.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(internal val applicationContext: Context) {
    companion object {
        private var default: FirebaseApp? = null

        /**
         * Never null, unlike Firebase, which returns null when no options can be read from
         * resources.
         */
        @JvmStatic fun initializeApp(context: Context): FirebaseApp? =
            default ?: FirebaseApp(context.applicationContext ?: context).also { default = it }
    }
}
