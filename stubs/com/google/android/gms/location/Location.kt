// Stand-in for the Play services location API: a device stand-in handing on to Android's own LocationManager (GPS for
// high accuracy, else the network provider), so whatever feeds that manager feeds it. Geofences are kept in memory and
// never fire, so no intent carries a geofencing event.
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

object Priority {
    const val PRIORITY_HIGH_ACCURACY = 100
}

class LocationRequest private constructor(val priority: Int, val intervalMillis: Long, val minUpdateIntervalMillis: Long) {
    class Builder(private val priority: Int, private val intervalMillis: Long) {
        private var minUpdateIntervalMillis = intervalMillis
        fun setMinUpdateIntervalMillis(millis: Long) = apply { minUpdateIntervalMillis = millis }
        fun build() = LocationRequest(priority, intervalMillis, minUpdateIntervalMillis)
    }
}

class LocationResult private constructor(val locations: List<Location>) {
    val lastLocation: Location? get() = locations.lastOrNull()

    companion object {
        @JvmStatic fun create(locations: List<Location>) = LocationResult(locations)
    }
}

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}
}

class FusedLocationProviderClient internal constructor(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun provider(priority: Int) =
        if (priority == Priority.PRIORITY_HIGH_ACCURACY) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER

    /** The newest fix that the GPS or network provider last had, or null. */
    val lastLocation: Task<Location>
        get() = try {
            Tasks.forResult(listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time })
        } catch (e: SecurityException) {
            Tasks.forException(e)
        }

    /** Completes with the provider's next fix. */
    fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location> {
        val source = if (token == null) TaskCompletionSource<Location>() else TaskCompletionSource(token)
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                manager.removeUpdates(this)
                source.trySetResult(location)
            }
        }
        try {
            manager.requestLocationUpdates(provider(priority), 0L, 0f, listener, Looper.getMainLooper())
        } catch (e: SecurityException) {
            source.trySetException(e)
        }
        return source.task
    }

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
        return try {
            synchronized(listeners) { listeners.put(callback, listener) }?.let { manager.removeUpdates(it) }
            // intervalMillis is ignored and only the minimum interval reaches LocationManager,
            // unlike Play services, which uses the interval as the desired update rate.
            manager.requestLocationUpdates(provider(request.priority), request.minUpdateIntervalMillis, 0f, listener,
                looper ?: Looper.myLooper() ?: Looper.getMainLooper())
            Tasks.forResult(null)
        } catch (e: SecurityException) {
            Tasks.forException(e)
        }
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        synchronized(listeners) { listeners.remove(callback) }?.let { manager.removeUpdates(it) }
        return Tasks.forResult(null)
    }

    private companion object {
        val listeners = HashMap<LocationCallback, LocationListener>()
    }
}

class Geofence private constructor(val requestId: String, internal val latitude: Double, internal val longitude: Double,
        internal val radius: Float, internal val expirationMillis: Long, internal val transitionTypes: Int,
        internal val loiteringDelayMillis: Int) {
    class Builder {
        private var requestId: String? = null
        private var latitude = 0.0
        private var longitude = 0.0
        private var radius = 0f
        private var expirationMillis = -1L
        private var transitionTypes = 0
        private var loiteringDelayMillis = 0
        fun setRequestId(id: String) = apply { requestId = id }
        fun setCircularRegion(latitude: Double, longitude: Double, radius: Float) =
            apply { this.latitude = latitude; this.longitude = longitude; this.radius = radius }
        fun setExpirationDuration(millis: Long) = apply { expirationMillis = millis }
        fun setTransitionTypes(types: Int) = apply { transitionTypes = types }
        fun setLoiteringDelay(millis: Int) = apply { loiteringDelayMillis = millis }
        /**
         * Checks only the request id, unlike Play services, which also refuses a geofence built
         * without a region, transition types or expiration.
         */
        fun build() = Geofence(requireNotNull(requestId) { "request id not set" }, latitude, longitude, radius,
            expirationMillis, transitionTypes, loiteringDelayMillis)
    }

    companion object {
        const val GEOFENCE_TRANSITION_DWELL = 4
    }
}

class GeofencingEvent private constructor(val geofenceTransition: Int, val triggeringGeofences: List<Geofence>) {
    companion object {
        /**
         * Null for every intent, unlike Play services, which returns the event an intent carries.
         */
        @JvmStatic fun fromIntent(intent: android.content.Intent): GeofencingEvent? = null
    }
}

class GeofencingRequest private constructor(val geofences: List<Geofence>, val initialTrigger: Int) {
    class Builder {
        private val geofences = ArrayList<Geofence>()
        private var initialTrigger = 0
        fun setInitialTrigger(trigger: Int) = apply { initialTrigger = trigger }
        fun addGeofences(geofences: List<Geofence>) = apply { this.geofences.addAll(geofences) }
        fun build(): GeofencingRequest {
            require(geofences.isNotEmpty()) { "No geofence has been added to this request." }
            return GeofencingRequest(ArrayList(geofences), initialTrigger)
        }
    }

    companion object {
        const val INITIAL_TRIGGER_DWELL = 4
    }
}

/** Registered geofences and the PendingIntent of each, by request id; nothing here watches the device's position. */
class GeofencingClient internal constructor() {
    fun addGeofences(request: GeofencingRequest, pendingIntent: PendingIntent): Task<Void> {
        // Succeeds with no location-permission check, unlike Play services, which refuses
        // geofences without fine location permission.
        synchronized(registered) { request.geofences.forEach { registered[it.requestId] = it to pendingIntent } }
        return Tasks.forResult(null)
    }

    fun removeGeofences(requestIds: List<String>): Task<Void> {
        synchronized(registered) { requestIds.forEach { registered.remove(it) } }
        return Tasks.forResult(null)
    }

    internal companion object {
        val registered = LinkedHashMap<String, Pair<Geofence, PendingIntent>>()
    }
}

object LocationServices {
    @JvmStatic fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
    @JvmStatic fun getGeofencingClient(context: Context) = GeofencingClient()
}
