/*
 * Asks for one of two letters, picked by pop-up type. Success shows nothing, and any error appears
 * as a message dialog.
 */
package app.profile.confirm

import android.content.Context
import app.network.ApiClient
import app.network.ApiRequests
import org.json.JSONObject

/** Actions behind pop-up buttons. */
object AppActions {

    /**
     * Asks the server to send the partner the warning letter a pop-up of type 48 (overdue
     * invoices) or 49 (inactive partner) announces.
     */
    suspend fun sendWarningLetter(context: Context, typeInt: Int) {
        val params = ApiRequests.withBaseParams(JSONObject())
        val token = ApiRequests.getToken(params)
        val sessionKey = ApiRequests.getSessionKey(params)
        val appVersion = ApiRequests.getAppVersion(params)
        ApiRequests.requestSafely({
            // Any type other than 48, not just 49, requests the inactive-partner letter.
            if (typeInt == 48) ApiClient.partnerService().getOverdueInvoicesLetter(token, sessionKey, appVersion)
            else ApiClient.partnerService().getInactivePartnerLetter(token, sessionKey, appVersion)
        }, {}, { context.showMessageDialog(it) })
    }
}
