/*
 * Login data goes through saveLogin and savePartnerData into PreferenceStore; hasSession reads the
 * key from there, while getSessionKey reads it through App.session. submitFcmKey posts the push
 * token from a background coroutine. logout clears the stored data, the alarm, the location
 * service and the sign-ins before showing the login screen.
 */
package lanbetix.com.beautycall.core

import android.content.Context
import android.content.Intent
import app.network.ApiClient
import app.network.ApiRequests
import app.profile.confirm.PreferenceStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.qiscus.sdk.chat.core.QiscusCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lanbetix.com.beautycall.activities.LoginActivity
import lanbetix.com.beautycall.services.location.LocationService
import org.json.JSONObject

/**
 * The partner's login session: the session key and the partner's data, kept in PreferenceStore.
 */
object SessionManager {

    /**
     * A missing key and an empty key both count as no session.
     */
    fun hasSession(context: Context): Boolean = !PreferenceStore(context).getString("session_key").isNullOrEmpty()

    /**
     * Falls back to the empty string, so callers never get null.
     */
    fun getSessionKey(): String = App.session?.getString("session_key") ?: ""

    /** Stores the login response: its session key and its partner object. */
    fun saveLogin(context: Context, json: JSONObject) {
        PreferenceStore(context).putString("session_key", json.getString("session_key"))
        // getString and getJSONObject throw JSONException on missing keys; a response without
        // partner still leaves the session key stored.
        savePartnerData(context, json.getJSONObject("partner"))
    }

    /**
     * Only id is required; optString stores an empty string for each absent text field.
     */
    fun savePartnerData(context: Context, partner: JSONObject) {
        with(PreferenceStore(context)) {
            putInt("id", partner.getInt("id"))
            putString("name", partner.optString("name"))
            putString("mobileNumber", partner.optString("mobile_number"))
            putString("photoUrl", partner.optString("photo"))
            putString("address", partner.optString("address"))
            putString("bank_account_number", partner.optString("bank_account_number"))
            putString("bank_account_name", partner.optString("bank_account_name"))
        }
    }

    /** Sends the push token (the current one when none is given) to the server. */
    fun submitFcmKey(context: Context, token: String? = null) {
        if (token == null) {
            // Re-enters with the fetched token; a failed fetch sends nothing.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { submitFcmKey(context, it) }
            return
        }
        val params = ApiRequests.withBaseParams(JSONObject()).put("fcm_token", token)
        // Each call gets a new scope on the IO dispatcher; the empty callbacks ignore success and
        // failure alike.
        CoroutineScope(Dispatchers.IO).launch {
            ApiRequests.requestSafely({ ApiClient.partnerService().registerFCMToken(ApiRequests.toRequestBody(params)) }, {}, {})
        }
    }

    /** Ends the session on this device and returns to the login screen. */
    fun logout(context: Context) {
        PreferenceStore(context).clear()
        AlarmReceiver.cancelAlarm(context)
        context.startService(Intent(context, LocationService::class.java).setAction("stopService"))
        FirebaseAuth.getInstance().signOut()
        GoogleSignInHelper.Companion.getClient2(context).signOut()
        QiscusCore.clearUser()
        // CLEAR_TASK removes the signed-in screens from the back stack, and NEW_TASK lets a
        // non-activity context start the activity.
        context.startActivity(
            Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
