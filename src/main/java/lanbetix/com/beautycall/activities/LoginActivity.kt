/*
 * Runs the partner login screen. A Google account picked through the Google Sign-In intent is
 * passed to Firebase and then exchanged with the partner API for a session, whose returned flags
 * are saved in preferences before the bottom-navigation screen opens. A saved session skips login
 * and goes straight to that screen. Tapping the logo enough times inside a timed window switches
 * the API to a staging base URL. The tap count and its reset timer are state shared by the logo
 * listener, the timer callback and onDestroy.
 */
package lanbetix.com.beautycall.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import app.ui.binding.ActivityLoginBinding
import lanbetix.com.beautycall.core.GoogleSignInHelper
import lanbetix.com.beautycall.core.SessionManager
import kotlinx.coroutines.launch
import app.network.ApiClient
import app.network.ApiRequests
import org.json.JSONObject
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.FeatureFlags
import app.profile.confirm.LoadingDialog
import app.profile.confirm.PreferenceStore
import app.profile.confirm.SkillCatalog
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.showMessageDialog
import java.util.concurrent.TimeUnit

class LoginActivity : AppCompatActivity() {

    /**
     * Set to this activity in onCreate, so the coroutine callbacks can pass it to the dialog
     * helpers.
     */
    private var activity: AppCompatActivity? = null
    private lateinit var auth: FirebaseAuth
    private lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var binding: ActivityLoginBinding
    lateinit var preferences: PreferenceStore
    lateinit var loadingDialog: LoadingDialog

    // Staging mode: 8 taps on logo within 15 seconds
    private var tapCount = 0
    /**
     * Non-null only while a 15-second tap window is running; onFinish clears it and onDestroy
     * cancels it.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {
        const val STAGING_TAP_THRESHOLD = 8
        /**
         * Request code that onActivityResult matches to recognise the Google Sign-In result.
         */
        private const val RC_SIGN_IN = 9001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        activity = this
        loadingDialog = LoadingDialog(this)
        googleSignInClient = GoogleSignInHelper.Companion.getClient2(this)
        auth = FirebaseAuth.getInstance()
        preferences = PreferenceStore(this)
        binding.tagLineView.text = HtmlCompat.fromHtml(
            "This app is only for authorized Brightcut partners and " +
                    "<b>NOT INTENDED FOR PUBLIC USE</b>. Brightcut's client app can be downloaded " +
                    "from <a href=\"https://play.google.com/store/apps/details?" +
                    "id=com.brightcut.clientapp\">Google Play Store</a>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // Linkify runs on text that already holds the HTML anchor, and LinkMovementMethod is what
        // makes the links respond to taps.
        Linkify.addLinks(binding.tagLineView, Linkify.ALL)
        binding.tagLineView.movementMethod = LinkMovementMethod.getInstance()
        binding.googleSignInButton.setOnClickListener {
            startActivityForResult(googleSignInClient.signInIntent, RC_SIGN_IN)
        }

        // The session check runs after the listeners are attached; finish() takes the login screen
        // off the back stack so Back does not return to it.
        if (SessionManager.hasSession(this)) {
            startActivity(Intent(this, BottomNavigationActivity::class.java))
            finish()
        }

        binding.registerButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://partners.brightcut.example/register"))
            ToolbarHelper.openIntent(this, intent)
        }

        // Staging mode: 8 taps on logo within 15 seconds
        binding.logo.setOnClickListener {
            tapCount++
            if (tapCount == 1) startTapResetTimer()
            if (tapCount >= STAGING_TAP_THRESHOLD) {
                tapCount = 0
                showMessageDialog(
                    "Woah! This is a hidden feature, you're now in the Staging Server! -- not for Public Use. :D",
                    false
                )
                activateStagingMode()
            }
        }
    }

    /** Called when task completed and after that this method is called with result code. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            // getResult throws ApiException when the sign-in failed, and the catch below handles
            // it.
            val googleSignInTask = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = googleSignInTask.getResult(ApiException::class.java)!!
                val credential = GoogleAuthProvider.getCredential(account.idToken, null)
                // The Firebase sign-in task is started but not awaited, and the partner API login
                // goes ahead straight away.
                auth.signInWithCredential(credential)
                signInWithGoogleAccount(account)
            } catch (exp: ApiException) {
                ToolbarHelper.dismissLoading(activity as AppCompatActivity, loadingDialog)
                AlertDialogHelper.showMessage(this, "Gagal login dengan Gmail, cobalah beberapa saat lagi!")
            }
        } else {
            // Any request code other than RC_SIGN_IN also shows the failure message.
            AlertDialogHelper.showMessage(this, "Gagal login dengan Gmail, cobalah beberapa saat lagi!")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    /**
     * Logs in to the partner API with the Google account's email and opens the main screen on success.
     */
    private fun signInWithGoogleAccount(account: GoogleSignInAccount) {
        loadingDialog.show()
        val email = account.email
        // The email is put into params before getToken is called on that same object, so the token
        // is computed with the email already present.
        val params = ApiRequests.withBaseParams(JSONObject()).also {
            it.put("email", email)
            it.put("token", ApiRequests.getToken(it))
        }

        lifecycleScope.launch {
            // An unsuccessful HTTP result goes to onError. A successful response with a null or
            // missing session_key is treated as a failed login.
            ApiRequests.requestSafely(
                call = { ApiClient.partnerService().login(ApiRequests.toRequestBody(params)) },
                onSuccess = { data ->
                    val json = JSONObject(data.string())
                    if (json.isNull("session_key")) {
                        ToolbarHelper.dismissLoading(activity as AppCompatActivity, loadingDialog)
                        AlertDialogHelper.showMessage(activity!!, "Gagal login dengan Gmail, cobalah beberapa saat lagi!")
                    } else {
                        SessionManager.saveLogin(this@LoginActivity, json)
                        FeatureFlags.fetchFlags(this@LoginActivity)

                        // debug_mode and is_on_trial default to false when absent. The two
                        // always_ask flags are read with getBoolean, which has no default.
                        preferences.putBoolean("debug_mode", json.has("debug_mode")
                                && json.getBoolean("debug_mode"))
                        preferences.putBoolean("isGmailAuth", true)
                        preferences.putString("email", email)
                        preferences.putBoolean("alwaysAskForLocation", json.getBoolean("always_ask_for_location"))
                        preferences.putBoolean("alwaysAskForPhoneAccess", json.getBoolean("always_ask_for_phone_access"))
                        preferences.putBoolean("isOnTrial", if (json.has("is_on_trial")) json.getBoolean("is_on_trial") else false)

                        ToolbarHelper.dismissLoading(activity as AppCompatActivity, loadingDialog)
                        startActivity(Intent(activity, BottomNavigationActivity::class.java))
                        finish()
                    }
                },
                onError = { message ->
                    ToolbarHelper.dismissLoading(activity as AppCompatActivity, loadingDialog)
                    auth.signOut()
                    googleSignInClient.signOut()
                    showMessageDialog(message)
                }
            )
        }
    }

    private fun startTapResetTimer() {
        countDownTimer = object : CountDownTimer(
            TimeUnit.SECONDS.toMillis(15), TimeUnit.SECONDS.toMillis(1)
        ) {
            // Clearing the reference lets the next first tap start a fresh window.
            override fun onFinish() { tapCount = 0; countDownTimer = null }
            override fun onTick(l: Long) {}
        }.start()
    }

    private fun activateStagingMode() {
        // The base URL is changed first, then ApiClient.reset() is called, and the flag is saved
        // in preferences.
        SkillCatalog.setBaseUrl("https://api-staging.brightcut.example")
        ApiClient.reset()
        preferences.putBoolean("isStagingModeActivated", true)
    }
}
