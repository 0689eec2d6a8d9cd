/*
 * Turns a dwell geofence transition into a single request to the partner service, carrying the
 * triggering geofences' request ids with the base parameters. The request runs on the IO
 * dispatcher while goAsync keeps the broadcast alive, and the result is ignored.
 */
package lanbetix.com.beautycall.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.network.ApiClient
import app.network.ApiRequests
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Receives the geofence events GeofenceData registers: dwelling at customers' locations is
 * reported to the server with the ids of those geofences.
 */
class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val event = GeofencingEvent.fromIntent(intent) ?: return
        // Enter and exit transitions are dropped.
        if (event.geofenceTransition != Geofence.GEOFENCE_TRANSITION_DWELL) return
        val params = ApiRequests.withBaseParams(JSONObject())
            .put("geofences", JSONArray(event.triggeringGeofences.map { it.requestId }))
        // goAsync keeps the broadcast pending past onReceive's return so the coroutine can finish
        // the request.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            ApiRequests.requestSafely({ ApiClient.partnerService().possibleByPassNotification(ApiRequests.toRequestBody(params)) }, {}, {})
            // Called once the request returns, ending the pending broadcast.
            pendingResult.finish()
        }
    }
}
