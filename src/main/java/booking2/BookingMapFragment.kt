/*
 * Displays one booking on a Google map and keeps it in step with the booking data. When the map is
 * ready, the view model is asked to load the booking named by the "bookingID" argument. Its state
 * is collected while the view is at least STARTED, and each Success result fills the address and
 * remaining-time text and places the booking marker. If the device's last known location is
 * available, it gets its own marker, and any coverage areas passed in the arguments are drawn on
 * the map. Null booking data opens an error dialog that finishes the activity.
 */
package booking2

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.data.Booking
import app.data.BookingWithRelations
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.LoadingDialog
import app.profile.confirm.ToolbarHelper
import app.ui.binding.BookingRequestMapBinding

import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions

import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.core.App

import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

class BookingMapFragment : Fragment(), OnMapReadyCallback {

    private lateinit var binding: BookingRequestMapBinding
    /**
     * The factory runs on first access of viewModel and casts the application to App to reach its
     * database.
     */
    private val viewModel: BookingViewModel by viewModels {
        BookingViewModelFactory((activity?.application as App).database)
    }
    /**
     * Set only in onMapReady, so showBookingMarker does nothing before the map is ready.
     */
    private var map: GoogleMap? = null

    private fun showBookingMarker(booking: Booking) {
        map?.let { safeMap ->
            val position = LatLng(booking.latitude, booking.longitude)

            safeMap.addMarker(
                MarkerOptions()
                    .position(position)
                    .title("Booking #${booking.code}")
                    .visible(true)
            )

            // Setting this listener replaces any earlier marker click listener on the map.
            safeMap.setOnMarkerClickListener { marker -> onMarkerClick(safeMap, marker) }
            // The camera jumps straight to zoom 16 on the booking, while the click handlers below
            // animate to the same view.
            safeMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16f))

            val locationProvider = LocationServices.getFusedLocationProviderClient(requireActivity())
            // lastLocation can deliver null when no recent fix is cached, which the null branch
            // below handles; passing the activity ties the listener to that activity's lifecycle.
            locationProvider.lastLocation
                .addOnSuccessListener(requireActivity()) { location ->
                    location?.let {
                        val userLocation = LatLng(it.latitude, it.longitude)
                        safeMap.addMarker(
                            MarkerOptions()
                                .position(userLocation)
                                .title("Lokasi Saya")
                                .visible(true)
                                .icon(
                                    BitmapDescriptorFactory.fromResource(
                                        R.drawable.baseline_my_location_24
                                    )
                                )
                        )
                        // The metrics and the bounds are captured now but used only later, when
                        // the center button is clicked.
                        val displayMetrics = resources.displayMetrics
                        val boundsBuilder = LatLngBounds.Builder()
                            .include(userLocation)
                            .include(position)

                        // Draw the coverage areas handed over in the arguments, if any
                        if (requireArguments().containsKey("coverageAreasPolygon")) {
                            // The expected shape is an array of polygons, each an array of objects
                            // with "lat" and "lng", such as [[{"lat":1.0,"lng":2.0},...]]. If both
                            // argument keys are present, only the polygons are drawn.
                            val polygonJson =
                                requireArguments().getString("coverageAreasPolygon")
                            val coverageAreas = JSONArray(polygonJson)
                            for (i in 0 until coverageAreas.length()) {
                                val polygonOptions =
                                    PolygonOptions().strokeColor(Color.BLACK)
                                val polygon = coverageAreas.getJSONArray(i)
                                for (j in 0 until polygon.length()) {
                                    val latLng = polygon.getJSONObject(j)
                                    polygonOptions.add(
                                        LatLng(
                                            latLng.getDouble("lat"),
                                            latLng.getDouble("lng")
                                        )
                                    )
                                }
                                safeMap.addPolygon(polygonOptions)
                            }
                        } else if (requireArguments().containsKey("coverageAreasCircle")) {
                            val circleJson =
                                requireArguments().getString("coverageAreasCircle")
                            val coverage = JSONObject(circleJson!!)
                            // isNull is true both for a missing key and for a JSON null, so either
                            // standby point can be absent.
                            if (!coverage.isNull("standby_lat")) {
                                val standbyLatLng = LatLng(
                                    coverage.getDouble("standby_lat"),
                                    coverage.getDouble("standby_long")
                                )
                                val serviceRadius =
                                    coverage.getDouble("service_radius")
                                val circleOptions =
                                    CircleOptions()
                                        .center(standbyLatLng)
                                        .radius(serviceRadius * 1000)
                                        .strokeColor(Color.BLACK)
                                safeMap.addCircle(circleOptions)
                            }
                            if (!coverage.isNull("second_standby_lat")) {
                                val secondStandbyLatLng = LatLng(
                                    coverage.getDouble("second_standby_lat"),
                                    coverage.getDouble("second_standby_long")
                                )
                                val secondServiceRadius =
                                    coverage.getDouble("second_service_radius")
                                val circleOptions =
                                    CircleOptions()
                                        .center(secondStandbyLatLng)
                                        .radius(secondServiceRadius * 1000)
                                        .strokeColor(Color.BLACK)
                                safeMap.addCircle(circleOptions)
                            }
                        }

                        // The button gets its handler only when the location callback runs, so it
                        // does nothing from this code until then.
                        binding.centerMapButton.setOnClickListener { view ->
                            fitBoundsOnClick(safeMap, boundsBuilder, displayMetrics, view)
                        }
                    } ?: run {
                    // Without the user's location the button only recenters on the booking
                    binding.centerMapButton.setOnClickListener { view ->
                        centerOnBookingClick(safeMap, position, view)
                    }
                }
                }
        }
    }

    /**
     * Returning true consumes the click, which is why the info window is opened here by hand.
     */
    private fun onMarkerClick(map: GoogleMap, marker: Marker): Boolean {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 16f))
        marker.showInfoWindow()
        return true
    }

    private fun fitBoundsOnClick(
        map: GoogleMap,
        boundsBuilder: LatLngBounds.Builder,
        displayMetrics: DisplayMetrics,
        view: View
    ) {
        // The padding is 20% of the screen width, so a 1080 px wide screen leaves 216 px on each
        // side around the two points.
        val padding =
            (displayMetrics.widthPixels * 0.20).toInt()
        // The screen's full width and height are passed as the map's size, so the fit is computed
        // for the whole display.
        map.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                boundsBuilder.build(), displayMetrics.widthPixels,
                displayMetrics.heightPixels, padding
            )
        )
    }

    private fun centerOnBookingClick(map: GoogleMap, position: LatLng, view: View) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 16f))
    }

    /**
     * Called with every Success value, so each database change refreshes the text and adds the
     * markers again.
     */
    private fun renderState(data: BookingWithRelations?) {
        data?.let {
            val booking = it.booking
            binding.addressTextView.text = booking.address
            // An empty remainingTime hides the travel-time line entirely.
            if (booking.remainingTime.isNotEmpty()) {
                binding.travelTimeTextView.visibility = View.VISIBLE
                binding.travelTimeTextView.text =
                    "Sisa waktu menuju lokasi booking ${booking.remainingTime}"
            } else {
                binding.travelTimeTextView.visibility = View.GONE
            }
            showBookingMarker(booking)
        } ?: run {
            // A null value means no booking was found, so the user can only confirm, and that
            // closes the activity.
            AlertDialogHelper.showErrorDialog(
                requireContext(),
                object : AlertDialogHelper.Callback {
                    override fun onConfirm() {
                        requireActivity().finish()
                    }
                })
        }
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        // Loading starts only after the map exists, so the first render already has a map to draw
        // on. A missing "bookingID" argument reads as 0.
        viewModel.loadBooking(requireArguments().getInt("bookingID"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BookingRequestMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the layout's child map container holds a SupportMapFragment.
        val mapFragment = childFragmentManager.findFragmentById(binding.mapFragment.id) as SupportMapFragment
        mapFragment.getMapAsync(this)

        viewLifecycleOwner.lifecycleScope.launch {
            val loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity)
            try {
            // Collection stops below STARTED and restarts on return; the StateFlow then delivers
            // its current value again, so the last state is rendered once more.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        is UiState.Loading -> loadingDialog.show()
                        is UiState.Success -> {
                            // The loading dialog is dismissed before rendering, so an error dialog
                            // from renderState does not open on top of it.
                            ToolbarHelper.dismissLoading(
                                requireActivity() as AppCompatActivity,
                                loadingDialog
                            )
                            renderState(state.bookingWithRelations)
                        }
                    }
                }
            }
            } finally {
                // Runs when the view's lifecycle scope is cancelled, so the dialog is dismissed
                // when the view is destroyed.
                loadingDialog.dismiss()
            }
        }
    }
}
