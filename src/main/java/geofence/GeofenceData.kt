/*
 * Fetches customer locations from the partner API at most once per day, stores them in the Room
 * database and registers each one as a dwell geofence. syncGeofences is the entry point: it checks
 * network, location permissions and the sync throttle, then requests the list, parses it, inserts
 * the rows, registers the fences and records the sync time. removeStoredGeofences reads the stored
 * rows back and unregisters geofences by their ids, so a row id and its geofence request id must
 * stay the same value. All transitions go to GeofenceBroadcastReceiver through one PendingIntent.
 */
package geofence

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import connectivity.ConnectivityChecker
import lanbetix.com.beautycall.database.AppRoomDatabase
import lanbetix.com.beautycall.receivers.GeofenceBroadcastReceiver
import app.network.ApiClient
import app.network.ApiRequests
import org.json.JSONArray
import org.json.JSONObject
import common.SyncThrottle
import java.util.concurrent.TimeUnit

/**
 * One customer location; id is used both as the database row id and as the geofence request id,
 * and mobileNumber is kept as the API item gives it.
 */
data class GeofenceData(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val mobileNumber: String
) {
    companion object {

        private fun registerGeofences(context: Context, customers: List<GeofenceData>) {

            // The geofencing request builder rejects a request with no geofences, so an empty list
            // stops here.
            if (customers.isEmpty()) {
                return
            }

            val geofences = customers.map { customer -> createGeofence(customer) }

            val request = GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL)
                .addGeofences(geofences)
                .build()

            val intent = Intent(context, GeofenceBroadcastReceiver::class.java).apply {
                action = "lanbetix.com.beautycall.action.ACTION_GEOFENCE_EVENT"
            }

            // Every call uses the same component, action and request code, so FLAG_UPDATE_CURRENT
            // reuses one PendingIntent. From Android 12 the mutability must be declared, and it
            // has to be mutable so location services can add the geofencing event extras.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    context,
                    191019,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            } else {
                PendingIntent.getBroadcast(
                    context,
                    191019,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            val geofencingClient = LocationServices.getGeofencingClient(context)
            // Registration is asynchronous and the returned task is not observed, so this returns
            // before the fences are active.
            geofencingClient.addGeofences(request, pendingIntent)
        }

        /**
         * Each fence is a 100 m circle that expires after one day, the same span as the sync
         * throttle, and fires only on dwell after 10 minutes inside (600000 ms, which fits in an
         * Int).
         */
        private fun createGeofence(customer: GeofenceData): Geofence {
            return Geofence.Builder()
                .setRequestId(customer.id)
                .setCircularRegion(customer.latitude, customer.longitude, 100.0f)
                .setExpirationDuration(TimeUnit.DAYS.toMillis(1))
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL)
                .setLoiteringDelay(TimeUnit.MINUTES.toMillis(10).toInt())
                .build()
        }

        /**
         * getString and getDouble throw JSONException on a missing key or wrong type, so one bad
         * item aborts the whole parse. Order and duplicates are kept; for example
         * {"id":"a","lat":1.0,"long":2.0,"mobile_number":"x"} becomes GeofenceData("a", 1.0, 2.0,
         * "x").
         */
        private fun parseGeofences(response: JSONArray): List<GeofenceData> {

            val geofences = mutableListOf<GeofenceData>()
            val count = response.length()

            for (i in 0 until count) {

                val item = response.getJSONObject(i)
                val id = item.getString("id")
                val latitude = item.getDouble("lat")
                val longitude = item.getDouble("long")
                val mobileNumber = item.getString("mobile_number")

                geofences.add(
                    GeofenceData(
                        id,
                        latitude,
                        longitude,
                        mobileNumber
                    )
                )
            }
            return geofences
        }

        /**
         * Unregisters fences using the ids of the stored rows. With nothing stored, it returns
         * without calling the client.
         */
        suspend fun removeStoredGeofences(
            context: Context,
            database: AppRoomDatabase
        ) {
            val dao = database.geofenceDao()
            val storedGeofences = dao.getAll()

            if (storedGeofences.isEmpty()) {
                return
            }

            val geofenceIds = storedGeofences.map { it.id }
            val geofencingClient = LocationServices.getGeofencingClient(context)
            geofencingClient.removeGeofences(geofenceIds)

        }

        suspend fun syncGeofences(context: Context) {

            if (!ConnectivityChecker.isNetworkAvailable(context) || !ConnectivityChecker.hasLocationPermission(context)) {
                return
            }

            // From Android 10, geofence events in the background need background location
            // permission, so syncing without it is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                !ConnectivityChecker.hasBackgroundLocationPermission(context)
            ) {
                return
            }

            val syncKey = "geofenceSyncTime"

            // The throttle window is one day, passed as 1440 minutes.
            if (!SyncThrottle.shouldSync(
                    context, syncKey, TimeUnit.DAYS.toMinutes(1).toInt())
            ) {
                return
            }

            val body = ApiRequests.withBaseParams(JSONObject())

            // markSynced is the last step of onSuccess, so the sync time is recorded only after
            // parsing, inserting and registering have run. The fetch itself reads token,
            // session_key and app_version from body, and getString throws if any of them is
            // absent.
            ApiRequests.requestSafely(
                {
                    val api = ApiClient.partnerService()
                    api.getGeofences(
                        body.getString("token"),
                        body.getString("session_key"),
                        body.getString("app_version")
                    )
                },
                onSuccess = { responseBody ->
                    val response = JSONObject(responseBody.string())
                    val geofences = parseGeofences(response.getJSONArray("geofences"))

                    val database = AppRoomDatabase.getInstance(context)
                    database.geofenceDao().insertAll(*geofences.toTypedArray())

                    registerGeofences(context, geofences)

                    SyncThrottle.markSynced(
                        context,
                        syncKey
                    )
                },
                onError = { }
            )
        }
    }
}
