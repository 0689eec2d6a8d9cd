// Stand-in for the Firebase Authentication SDK: a plain local sign-in that accepts any Google ID token.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException

open class AuthCredential internal constructor(internal val idToken: String?, internal val accessToken: String?)

class AuthResult internal constructor(val credential: AuthCredential)

object GoogleAuthProvider {
    @JvmStatic fun getCredential(idToken: String?, accessToken: String?) = AuthCredential(idToken, accessToken)
}

class FirebaseAuth private constructor() {
    private var signedIn: AuthCredential? = null

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        if (credential.idToken == null && credential.accessToken == null)
            return Tasks.forException(FirebaseException("credential carries no token"))
        signedIn = credential
        return Tasks.forResult(AuthResult(credential))
    }

    fun signOut() { signedIn = null }

    companion object {
        private val instance = FirebaseAuth()
        /**
         * Works without any FirebaseApp setup, unlike Firebase, whose getInstance throws
         * IllegalStateException when the default FirebaseApp is not initialized.
         */
        @JvmStatic fun getInstance() = instance
    }
}
