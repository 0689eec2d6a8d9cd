/*
 * Runs a foreground service that, when started with the action "startService", requests
 * high-accuracy fixes every 60 seconds and reports each fix that differs from the saved one.
 * "stopService" ends it. onCreate builds the client, request and callback that the start and stop
 * paths share, and onStartCommand dispatches on the intent action. Start and stop times are
 * written to the preference store.
 */
package lanbetix.com.beautycall.services.location

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import connectivity.ConnectivityChecker
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import app.profile.confirm.LocationHelper
import app.profile.confirm.NotificationHelper
import app.profile.confirm.PreferenceStore
import java.util.Date
import java.util.concurrent.TimeUnit

class LocationService : Service() {
    
    private lateinit var preferences: PreferenceStore
    private lateinit var notificationManager: NotificationManager
    /**
     * These lateinit fields are all set in onCreate, which runs before onStartCommand; reading one
     * earlier throws.
     */
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback

    /**
     * Builds the persistent notification that startForeground needs. Its text includes the stored
     * "name" preference, and its intent opens BottomNavigationActivity.
     */
    private fun buildNotification(): Notification {
        val intent = Intent(applicationContext, BottomNavigationActivity::class.java)
        return NotificationHelper.buildNotification(
            applicationContext,
            "Glamvisit",
            "Masuk sebagai ${preferences.getString("name")}",
            NotificationHelper.NotificationType.SERVICE,
            R.mipmap.notification_icon,
            intent,
            false,
            "PARTNER_LOCATION_UPDATE_V2"
        )
    }

    private fun startLocationUpdates() {
        // Without location permission, neither the update request nor startForeground runs, so the
        // service stops itself instead.
        if (!ConnectivityChecker.hasLocationPermission(applicationContext)) {
            stopSelf()
            return
        }

        // Callbacks run on the main looper, so onLocationResult runs on the main thread.
        fusedLocationProviderClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )

        val notification = buildNotification()
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the location service type is passed explicitly. The same
            // notification id is used on both branches.
            startForeground(20160101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } else {
            startForeground(20160101, notification)
        }
        
        preferences.putLong("lastServiceConnectedTime", Date().time)
    }

    /**
     * Removes updates and the notification before stopping. The timestamp write after stopSelf
     * still runs, because onDestroy comes later.
     */
    private fun stopLocationUpdates() {
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
        stopSelf()
        
        preferences.putLong("lastServiceDestroyedTime", Date().time)
    }

    override fun onCreate() {
        preferences = PreferenceStore(this)
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        
        // Setup LocationRequest
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(applicationContext)
        // The interval and the minimum interval are both 60 s, so fixes arrive no more than once a
        // minute even when other clients request faster updates.
        locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            TimeUnit.SECONDS.toMillis(60)
        ).apply {
            setMinUpdateIntervalMillis(TimeUnit.SECONDS.toMillis(60))
        }.build()

        // Setup LocationCallback
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                
                // Permission can be revoked while the service runs, so each delivery checks it
                // again.
                if (!ConnectivityChecker.hasLocationPermission(applicationContext)) {
                    return
                }

                val location = locationResult.lastLocation ?: return
                val savedLocation = LocationHelper.getSavedLocation(applicationContext)

                // A fix is reported and then saved only when savedLocation != location. Saving
                // after reporting keeps the saved value equal to the last fix reported.
                if (savedLocation != location) {
                    LocationHelper.reportLocation(applicationContext, location)
                    LocationHelper.saveLocation(applicationContext, location)
                }
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        // Also covers destruction that does not go through "stopService", so the callback never
        // outlives the service.
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or any action other than the two below does nothing.
        intent?.let {
            when (it.action) {
                "startService" -> startLocationUpdates()
                "stopService" -> stopLocationUpdates()
            }
        }
        // START_NOT_STICKY: if the system kills the service, it is not recreated until it is
        // started again.
        return START_NOT_STICKY
    }
}
