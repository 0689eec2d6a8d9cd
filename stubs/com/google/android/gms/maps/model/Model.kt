// Stand-in for the Play services Maps SDK's model classes: plain values and the shapes a stand-in GoogleMap keeps.
package com.google.android.gms.maps.model

import androidx.annotation.DrawableRes

/**
 * Stores the values as given, unlike the Maps SDK, which clamps latitude to ±90 and wraps
 * longitude into the range −180 to 180.
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)

class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float)

class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) {
    /**
     * A plain mean, so bounds that cross the 180° meridian get a centre on the far side, unlike
     * the Maps SDK, which handles that crossing.
     */
    val center get() = LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2)

    class Builder {
        private val points = ArrayList<LatLng>()
        fun include(point: LatLng) = apply { points.add(point) }
        fun build(): LatLngBounds {
            check(points.isNotEmpty()) { "no included points" }
            return LatLngBounds(LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
                LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude }))
        }
    }
}

class BitmapDescriptor internal constructor(internal val resourceId: Int)

object BitmapDescriptorFactory {
    @JvmStatic fun fromResource(@DrawableRes resourceId: Int) = BitmapDescriptor(resourceId)
}

class MarkerOptions {
    internal var position: LatLng? = null
    internal var title: String? = null
    internal var visible = true
    internal var icon: BitmapDescriptor? = null
    fun position(latLng: LatLng) = apply { position = latLng }
    fun title(title: String?) = apply { this.title = title }
    fun visible(visible: Boolean) = apply { this.visible = visible }
    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
}

class Marker internal constructor(options: MarkerOptions) {
    val position = requireNotNull(options.position) { "no marker position" }
    val title = options.title
    val isVisible = options.visible
    internal val icon = options.icon
    var isInfoWindowShown = false
        private set

    fun showInfoWindow() { isInfoWindowShown = true }
}

class PolygonOptions {
    internal val points = ArrayList<LatLng>()
    internal var strokeColor = 0xFF000000.toInt()
    fun add(point: LatLng) = apply { points.add(point) }
    fun strokeColor(color: Int) = apply { strokeColor = color }
}

class Polygon internal constructor(options: PolygonOptions) {
    val points: List<LatLng> = ArrayList(options.points)
    val strokeColor = options.strokeColor
}

class CircleOptions {
    internal var center: LatLng? = null
    internal var radius = 0.0
    internal var strokeColor = 0xFF000000.toInt()
    fun center(center: LatLng) = apply { this.center = center }
    fun radius(radius: Double) = apply { this.radius = radius }
    fun strokeColor(color: Int) = apply { strokeColor = color }
}

class Circle internal constructor(options: CircleOptions) {
    val center = requireNotNull(options.center) { "no circle center" }
    val radius = options.radius
    val strokeColor = options.strokeColor
}
