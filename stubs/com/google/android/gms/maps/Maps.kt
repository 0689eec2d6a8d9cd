// Stand-in for the Play services Maps SDK (a renderer): SupportMapFragment shows an empty View and hands its
// getMapAsync callbacks a GoogleMap that only keeps in memory what was added to it and where the camera is.
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions

fun interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}

class CameraUpdate internal constructor(internal val target: LatLng, internal val zoom: Float?)

object CameraUpdateFactory {
    @JvmStatic fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom)
    /**
     * Centres on the bounds and keeps the current zoom, ignoring padding, unlike the Maps SDK,
     * which zooms so the whole bounds fit.
     */
    @JvmStatic fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate(bounds.center, null)
    @JvmStatic fun newLatLngBounds(bounds: LatLngBounds, width: Int, height: Int, padding: Int) = CameraUpdate(bounds.center, null)
}

class UiSettings internal constructor() {
    var isMyLocationButtonEnabled = true
}

class GoogleMap internal constructor() {
    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    internal val markers = ArrayList<Marker>()
    internal val polygons = ArrayList<Polygon>()
    internal val circles = ArrayList<Circle>()
    internal var markerClickListener: OnMarkerClickListener? = null
    val uiSettings = UiSettings()
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set

    fun addMarker(options: MarkerOptions) = Marker(options).also { markers.add(it) }
    fun addPolygon(options: PolygonOptions) = Polygon(options).also { polygons.add(it) }
    fun addCircle(options: CircleOptions) = Circle(options).also { circles.add(it) }
    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { markerClickListener = listener }
    fun moveCamera(update: CameraUpdate) { cameraPosition = CameraPosition(update.target, update.zoom ?: cameraPosition.zoom) }
    /**
     * Moves at once, with no animation, unlike the Maps SDK.
     */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)
}

open class SupportMapFragment : Fragment() {
    private val map = GoogleMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    /** Calls back on the main thread, after the caller has returned. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}
