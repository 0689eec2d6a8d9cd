// Stand-in for the Play services sign-in screen: finishes at once with RESULT_OK and the account of the Java system
// property "signin.email" (extras "email" and "idToken"), or RESULT_CANCELED when that property is unset.
package com.google.android.gms.auth.api.signin.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import com.google.android.gms.auth.api.signin.EXTRA_EMAIL
import com.google.android.gms.auth.api.signin.EXTRA_ID_TOKEN
import com.google.android.gms.auth.api.signin.EXTRA_SERVER_CLIENT_ID

class SignInHubActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val email = System.getProperty("signin.email")
        if (email.isNullOrEmpty()) {
            setResult(RESULT_CANCELED)
        } else {
            // An unsigned token naming the requesting client and the account
            val claims = "{\"aud\":\"${intent.getStringExtra(EXTRA_SERVER_CLIENT_ID).orEmpty()}\",\"email\":\"$email\"}"
            // Claims alone, with no header or signature part, unlike a Google ID token, which is a
            // three-part signed JWT.
            val idToken = Base64.encodeToString(claims.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
            setResult(RESULT_OK, Intent().putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_ID_TOKEN, idToken))
        }
        finish()
    }
}
