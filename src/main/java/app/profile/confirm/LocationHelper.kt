/*
 * Sends the device location to the server together with permission, GPS and notification status,
 * and keeps the last location in preferences. When a session exists, reportLocation posts on an IO
 * coroutine. The block it passes second finds the first departed booking and calls
 * Booking.reportApproaching once computeDistance puts the partner within 500 meters. saveLocation
 * writes the lat, long and accuracy keys, and getSavedLocation reads them back, returning null
 * until both coordinates are stored.
 */
package app.profile.confirm

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import app.data.Booking
import app.network.ApiClient
import app.network.ApiRequests
import lanbetix.com.beautycall.core.SessionManager
import connectivity.ConnectivityChecker
import lanbetix.com.beautycall.database.AppRoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object LocationHelper {
    // Haversine distance in meters, combined with the difference in accuracy
    private fun computeDistance(sourceLocation: Location, destinationLocation: Location): Double {
        val dLat = Math.toRadians(destinationLocation.latitude - sourceLocation.latitude)
        val dLon = Math.toRadians(destinationLocation.longitude - sourceLocation.longitude)

        // Mean Earth radius in kilometers; the later multiplication by 1000 turns the arc length
        // into meters.
        val radiusOfEarth = 6371f

        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(sourceLocation.latitude)) *
                cos(Math.toRadians(destinationLocation.latitude)) *
                sin(dLon / 2) * sin(dLon / 2)

        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        val distance = radiusOfEarth * c * 1000
        // The accuracy gap is added as a perpendicular leg, and its sign vanishes when squared.
        // Example: points 300 m apart with accuracies 40 and 0 give sqrt(300² + 40²) ≈ 302.7 m.
        val accuracy = sourceLocation.accuracy.toDouble() - destinationLocation.accuracy

        return sqrt(distance.pow(2) + accuracy.pow(2))
    }

    /**
     * Checks the GPS provider alone, so a device using only network location reports false.
     */
    fun isGpsEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun reportLocation(context: Context, location: Location) {
        val sharedPreferences = PreferenceStore(context)
        val params = ApiRequests.withBaseParams(JSONObject())

        val hasFineLocationPermission = ConnectivityChecker.hasLocationPermission(context)
        // Background location became a separate permission in Android 10, so older versions send
        // the fine location result instead.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ConnectivityChecker.hasBackgroundLocationPermission(context)
        } else {
            hasFineLocationPermission
        }

        params.put("lat", location.latitude)
        params.put("long", location.longitude)
        params.put("accuracy", location.accuracy.toInt())
        params.put("permission", permission)
        params.put("gps_enabled", isGpsEnabled(context))
        params.put("notification_enabled", !with(NotificationHelper) { context.areNotificationsBlocked() })
        params.put("os_version", Build.VERSION.RELEASE)

        if (SessionManager.hasSession(context)) {
            // Each call makes a fresh scope that nothing keeps, so this work is not tied to any
            // caller's lifecycle; the IO dispatcher keeps the Room query below off the main
            // thread.
            val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            coroutineScope.launch {
                ApiRequests.requestSafely({
                    ApiClient.partnerService().reportLocation(ApiRequests.toRequestBody(params))
                }, {
                    // The query compares the enum ordinal, so reordering BookingStatus changes
                    // which rows match; only the first result is checked.
                    val bookings = AppRoomDatabase.getInstance(context).bookingDao().findByStatus(BookingStatus.DEPARTED.ordinal)
                    val departedBooking = bookings.firstOrNull()
                    // Stops if there is no departed booking, if the approaching flag for its id is
                    // already set, or if either coordinate is exactly 0.0, which is treated as
                    // unset.
                    if (departedBooking == null ||
                        sharedPreferences.hasFlag("partnerApproachingReported:${departedBooking.id}") ||
                        departedBooking.latitude == 0.0 || departedBooking.longitude == 0.0) return@requestSafely

                    // With accuracy 0 here, the accuracy term in computeDistance equals the device
                    // fix's own accuracy.
                    val bookingLocation = Location("").apply {
                        longitude = departedBooking.longitude
                        latitude = departedBooking.latitude
                        accuracy = 0f
                    }

                    // Report when the partner is within 500 meters of the booking location
                    if (computeDistance(location, bookingLocation) <= 500.0) {
                        Booking.reportApproaching(context, departedBooking.id)
                    }
                }, { })
            }
        }
    }

    fun getSavedLocation(context: Context): Location? {
        val sharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
        // 100000 marks a coordinate that was never saved
        return Location("").apply {
            latitude = sharedPreferences.getFloat("lat", 100000f).toDouble()
            longitude = sharedPreferences.getFloat("long", 100000f).toDouble()
            accuracy = sharedPreferences.getFloat("accuracy", 0f)
        }.takeIf{ it.latitude != 100000.0 && it.longitude != 100000.0}
    }

    /**
     * Coordinates are narrowed to Float, which keeps about seven significant digits, so
     * getSavedLocation may return slightly different values.
     */
    fun saveLocation(context: Context, location: Location) {
        val sharedPreferences = PreferenceStore(context)

        sharedPreferences.setFloat("lat", location.latitude.toFloat())
        sharedPreferences.setFloat("long", location.longitude.toFloat())
        sharedPreferences.setFloat("accuracy", location.accuracy)
        sharedPreferences.setBoolean("isMockLocation", location.isFromMockProvider)
    }
}
