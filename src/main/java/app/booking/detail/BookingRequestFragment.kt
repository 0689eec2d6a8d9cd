/*
 * Shows one booking request and lets the provider accept or decline it. onViewCreated starts
 * loading the map, collects the view model's state while the view is started, and then asks the
 * view model to load the booking whose ID is in the fragment arguments. When the state carries
 * booking data, bindDetail fills the views, wires the accept, decline and coverage buttons, and
 * hands the booking to setupMap. Drawing the map needs two asynchronous results, the booking and
 * the GoogleMap; pendingBooking holds the booking so that whichever of setupMap or onMapReady runs
 * last draws it. Accepting goes through a travel-time check first, and an update or a rejection
 * closes the activity.
 */
package app.booking.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.data.Booking
import app.data.BookingData
import app.data.BookingItem
import app.data.Product
import app.booking.detail.BookingViewModel.BookingUiState
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.DateUtils
import app.profile.confirm.LoadingDialog
import app.profile.confirm.handleRequestError
import app.ui.binding.FragmentBookingRequestDetailsBinding
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.request.details.map.BookingRequestMapActivity
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class BookingRequestFragment : Fragment(), OnMapReadyCallback {

    private lateinit var binding: FragmentBookingRequestDetailsBinding
    /**
     * The factory takes the database from the application object, so the host activity's
     * application must be an App or the cast fails on first use of the view model.
     */
    private val viewModel: BookingViewModel by viewModels {
        BookingViewModelFactory((activity?.application as App).database)
    }
    /**
     * Set only in onMapReady, so it stays null until the asynchronous map load completes.
     */
    private var map: GoogleMap? = null
    /**
     * The latest booking passed to setupMap, kept so onMapReady can draw it if the map arrives
     * later.
     */
    private var pendingBooking: Booking? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookingRequestDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the view's lifecycle scope, so the collector and the loading dialog end with the
        // view; the finally block dismisses the dialog when the coroutine is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            val activity = requireActivity() as AppCompatActivity
            val loadingDialog = LoadingDialog(activity)
            try {
            val mapFragment = childFragmentManager
                .findFragmentById(binding.mapFragment.id) as SupportMapFragment
            // The map arrives asynchronously in onMapReady. That callback stores it and draws any
            // booking that was bound before it arrived.
            mapFragment.getMapAsync(this@BookingRequestFragment)

            // Collection runs only while the view is at least STARTED and restarts on each return
            // to that state, so dialogs and view updates are never made while the screen is
            // stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        is BookingUiState.Idle -> Unit
                        is BookingUiState.Loading -> loadingDialog.show()

                        is BookingUiState.Accepted -> {
                            // Both this branch and Error end a load, so each dismisses the loading
                            // dialog before it acts; this branch carries the booking data that is
                            // bound.
                            ToolbarHelper.dismissLoading(requireActivity() as AppCompatActivity, loadingDialog)
                            bindDetail(state.data)
                        }

                        is BookingUiState.Error -> {
                            ToolbarHelper.dismissLoading(requireActivity() as AppCompatActivity, loadingDialog)
                            handleRequestError(this@BookingRequestFragment, state.message)
                        }

                        is BookingUiState.Updated -> requireActivity().finish()
                        is BookingUiState.Rejected -> requireActivity().finish()
                        is BookingUiState.TravelTime -> {
                            // Zero minutes accepts at once. Any other value, for example 12, shows
                            // a dialog quoting 12 minutes, and the booking is accepted only
                            // through the positive button, while the negative button just closes
                            // the dialog.
                            if (state.minutes != 0) {
                                AlertDialog.Builder(requireContext())
                                    .setMessage(
                                        "Anda hanya memiliki waktu perjalanan ${state.minutes} menit. Yakin ingin menerima pekerjaan ini?"
                                    )
                                    .setPositiveButton("Ya, terima") { _, _ ->
                                        viewModel.acceptBooking()
                                    }
                                    .setNegativeButton("Batal", null)
                                    .show()
                            } else {
                                viewModel.acceptBooking()
                            }
                        }
                    }
                }
            }
            } finally {
                loadingDialog.dismiss()
            }
        }

        // Called after the collector is launched. requireArguments throws if the fragment has no
        // arguments bundle, and a missing "bookingID" key reads as 0.
        viewModel.loadBooking(requireArguments().getInt("bookingID"))
    }

    @SuppressLint("SetTextI18n")
    private fun bindDetail(data: BookingData) {
        val booking: Booking = data.booking
        val items: List<BookingItem> = data.listOfItem
        val products: List<Product> = data.listOfProduct

        // The area, notes and travel-time rows are hidden when their string is empty, so empty
        // values leave no blank rows.
        binding.addressTextView.text = booking.address
        binding.areaTextView.text = booking.district
        binding.areaTextView.visibility =
            if (booking.district.isNotEmpty()) View.VISIBLE else View.GONE

        val dateTime = booking.time
        binding.dateTextView.text = DateUtils.formatLongDate(dateTime)
        // The end of the range is DateUtils.addMinutes applied to the start time and
        // booking.duration, and both ends are formatted with formatTime.
        binding.timeTextView.text = "${DateUtils.formatTime(dateTime)} - ${
            DateUtils.formatTime(DateUtils.addMinutes(dateTime, booking.duration))
        }"

        var services = ""
        for (item in items) {
            // Each item becomes a bold quantity followed by the product name, for example quantity
            // 2 gives "<b>2x</b> " and then the name. Every item's productId must match a product
            // in the list, because the !! throws otherwise.
            services += "<b>${item.quantity}x</b> ${products.find { it.id == item.productId }!!.name}<br>"
        }
        // Each entry ends in "<br>", so the trailing tag is removed whole. With no items the
        // string stays empty.
        binding.servicesTextView.text =
            HtmlCompat.fromHtml(services.removeSuffix("<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.notesTextView.text = booking.notesFromClient
        binding.notesLayout.visibility =
            if (booking.notesFromClient.isNotEmpty()) View.VISIBLE else View.GONE

        // favoritePartner is read from the view model at bind time, not from the booking.
        binding.clientFavoriteLayout.visibility =
            if (viewModel.favoritePartner) View.VISIBLE else View.GONE

        binding.travelTimeTextView.text = "Sisa waktu menuju lokasi booking ${booking.remainingTime}"
        binding.travelTimeTextView.visibility =
            if (booking.remainingTime.isNotEmpty()) View.VISIBLE else View.GONE

        binding.acceptButton.setOnClickListener { confirmAcceptJob(it) }
        binding.declineButton.setOnClickListener { confirmRejectJob(it) }

        // Polygons take precedence over the circle. If the view model has neither, the map layer
        // gets no click listener.
        if (viewModel.standbyPolygons != null) {
            binding.mapLayer.setOnClickListener { showPolygonCoverage(it) }
        } else if (viewModel.standbyCircle != null) {
            binding.mapLayer.setOnClickListener { showCircleCoverage(it) }
        }

        // setupMap draws nothing if onMapReady has not yet stored the map; the booking is kept so
        // onMapReady draws the markers and sets the directions button when the map arrives.
        setupMap(booking)
    }

    /**
     * Confirming does not accept directly. It asks the view model for the travel time, and the
     * TravelTime state that follows decides whether to ask again or to accept.
     */
    private fun confirmAcceptJob(view: View) {
        AlertDialogHelper.showConfirmDialog(
            requireContext(),
            "Yakin mau menerima Job ini? Jika Anda membatalkan job setelah menerima, akan " +
                    "dikenakan KK dan Indikasi Glamora Credit.",
            "Ambil Job",
            object : AlertDialogHelper.OnConfirmListener {
                override fun onConfirm() {
                    viewModel.calculateTravelTime()
                }
            },
            "Terima Job",
            "Batal"
        )
    }

    private fun confirmRejectJob(view: View) {
        AlertDialogHelper.showConfirmDialog(
            requireContext(),
            "Anda yakin ingin menolak Job ini?",
            "Tolak Job",
            object : AlertDialogHelper.OnConfirmListener {
                override fun onConfirm() {
                    // With a bookingRequestId of 0 the view model is not called and the activity
                    // simply closes.
                    if (viewModel.bookingRequestId != 0) {
                        viewModel.rejectBooking()
                    } else {
                        requireActivity().finish()
                    }
                }
            },
            "Ya, Tolak Job",
            "Batal"
        )
    }

    private fun showPolygonCoverage(view: View) {
        openBookingMap(viewModel.standbyPolygons, null)
    }

    private fun showCircleCoverage(view: View) {
        openBookingMap(null, viewModel.standbyCircle)
    }

    /**
     * Coverage shapes are passed as JSON text. Only a non-null shape is added, so the map activity
     * receives the booking ID and at most one coverage key for each call made here.
     */
    private fun openBookingMap(polygons: JSONArray?, circle: JSONObject?) {
        val intent = Intent(requireContext(), BookingRequestMapActivity::class.java).apply {
            putExtra("bookingID", viewModel.bookingId)
            polygons?.let { putExtra("coverageAreasPolygon", it.toString()) }
            circle?.let { putExtra("coverageAreasCircle", it.toString()) }
        }
        startActivity(intent)
    }

    private fun setupMap(booking: Booking) {
        // Nothing to draw until the map has been delivered by onMapReady
        pendingBooking = booking
        // pendingBooking is assigned before this check so that a booking bound early is not lost.
        val mapReceived = map ?: return
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        mapReceived.uiSettings.isMyLocationButtonEnabled = false

        val latLng = LatLng(booking.latitude, booking.longitude)
        mapReceived.addMarker(
            MarkerOptions()
                .position(latLng)
                .title("Booking ${booking.code}")
                .visible(true)
        )

        // Registering the listener with the activity removes it when the activity stops. A null
        // last location centres the camera on the booking at zoom 16; otherwise both points are
        // fitted into view with 50 dp of padding converted to pixels.
        fusedLocationClient.lastLocation.addOnSuccessListener(requireActivity()) { location ->
            if (location != null) {
                val currentLocation = LatLng(location.latitude, location.longitude)
                mapReceived.addMarker(
                    MarkerOptions()
                        .position(currentLocation)
                        .title("Lokasi Saya")
                        .visible(true)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pegman_resized))
                )

                val builder = LatLngBounds.Builder()
                builder.include(currentLocation)
                builder.include(latLng)
                val bounds = builder.build()

                val padding = ToolbarHelper.dpToPx(requireContext(), 50)
                mapReceived.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
            } else {
                mapReceived.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
            }
        }

        // The directions button is wired only after a map exists, because the early return above
        // skips this line.
        binding.mapButton.setOnClickListener { openDirections(booking, it) }
    }

    private fun openDirections(booking: Booking, view: View) {
        // The destination is the booking's latitude and longitude joined by a comma, and the URI
        // is handed to ToolbarHelper.openUri.
        val uri = Uri.parse("http://maps.google.com/maps?daddr=${booking.latitude},${booking.longitude}")
        ToolbarHelper.openUri(requireContext(), uri)
    }

    /**
     * Stores the map and draws any booking that is already bound. If bindDetail has not run yet,
     * nothing is drawn here and setupMap draws the booking later.
     */
    override fun onMapReady(map: GoogleMap) {
        this.map = map
        pendingBooking?.let { setupMap(it) }
    }
}
