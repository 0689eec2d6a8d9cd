// Stand-in for the Play services Google sign-in API: a plain local sign-in service. The sign-in Intent opens the
// stand-in SignInHubActivity, whose result Intent carries the account's e-mail (extra "email") and ID token ("idToken").
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

internal const val EXTRA_EMAIL = "email"
internal const val EXTRA_ID_TOKEN = "idToken"
internal const val EXTRA_SERVER_CLIENT_ID = "serverClientId"

class GoogleSignInOptions private constructor(internal val serverClientId: String?) {
    class Builder(options: GoogleSignInOptions) {
        private var serverClientId = options.serverClientId
        fun requestIdToken(serverClientId: String) = apply { this.serverClientId = serverClientId }
        fun requestEmail() = this // the stand-in always hands back the e-mail
        fun build() = GoogleSignInOptions(serverClientId)
    }

    companion object {
        @JvmField val DEFAULT_SIGN_IN = GoogleSignInOptions(null)
    }
}

class GoogleSignInAccount internal constructor(val email: String?, val idToken: String?)

class GoogleSignInClient internal constructor(private val context: Context, private val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() = Intent(context, SignInHubActivity::class.java).putExtra(EXTRA_SERVER_CLIENT_ID, options.serverClientId)

    /**
     * Completes at once and clears nothing, unlike Play services, whose signOut signs the cached
     * account out of the app.
     */
    fun signOut(): Task<Void> = Tasks.forResult(null)
}

object GoogleSignIn {
    @JvmStatic fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient(context, options)

    /** Succeeds with the account named by a sign-in result Intent; fails with ApiException when it names none. */
    @JvmStatic fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val email = data?.getStringExtra(EXTRA_EMAIL)
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED, "no account chosen")))
        return Tasks.forResult(GoogleSignInAccount(email, data?.getStringExtra(EXTRA_ID_TOKEN)))
    }
}
