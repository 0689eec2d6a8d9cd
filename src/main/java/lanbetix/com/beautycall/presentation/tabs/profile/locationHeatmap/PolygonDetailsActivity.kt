/*
 * Shows one coverage-area polygon on a map and lets the user request that area. onCreate reads the
 * area id from the intent and fetches the polygon. On success it stores the JSON in coverageAreas,
 * puts the area name on the button and toolbar, and only then calls getMapAsync, so onMapReady
 * always finds coverageAreas set. submitArea asks for confirmation, then posts the area id and
 * closes the activity once the info dialog is acknowledged. Both requests share one loading
 * dialog, which is dismissed on success, on error and in onPause.
 */
package lanbetix.com.beautycall.presentation.tabs.profile.locationHeatmap

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.network.ApiClient
import app.network.ApiRequests
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.LoadingDialog
import app.profile.confirm.NavigationIcon
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.showMessageDialog
import app.ui.binding.PolygonDetailsBinding
import lanbetix.com.beautycall.R
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class PolygonDetailsActivity : AppCompatActivity(), OnMapReadyCallback {
    private lateinit var binding: PolygonDetailsBinding
    private lateinit var mapFragment: SupportMapFragment
    /**
     * Assigned only in the fetch's success callback; reading it before then throws because it is
     * lateinit.
     */
    private lateinit var coverageAreas: JSONObject
    private var areaName = ""
    /**
     * Stays 0 when the intent has no "coverageAreaID" extra, and is then sent to both requests as
     * is.
     */
    private var coverageAreaId = 0
    private lateinit var loadingDialog: LoadingDialog


    // Average of the polygon's vertices, used to center the camera.
    private fun computeCenter(polygon: JSONArray): LatLng {
        var latSum = 0.0
        var lngSum = 0.0

        // Example: vertices (0,0), (0,2), (2,2), (2,0) sum to (4,4), giving a center of (1,1).
        for (i in 0 until polygon.length()) {
            val point = polygon.getJSONObject(i)
            latSum += point.getDouble("lat")
            lngSum += point.getDouble("lng")
        }


        // An empty array divides 0.0 by 0, so both coordinates come out NaN.
        return LatLng(
            latSum / polygon.length(),
            lngSum / polygon.length()
        )
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Each element must be an object with numeric "lat" and "lng"; a missing key throws
        // JSONException.
        val polygonData = coverageAreas.getJSONArray("coordinates")
        val center = computeCenter(polygonData)

        // Only the outline color is set, so the fill keeps the Maps default; vertices are added in
        // array order and the polygon closes itself.
        val options = PolygonOptions()
            .strokeColor(Color.BLACK)

        for (i in 0 until polygonData.length()) {
            val point = polygonData.getJSONObject(i)
            options.add(
                LatLng(
                    point.getDouble("lat"),
                    point.getDouble("lng")
                )
            )
        }

        googleMap.addPolygon(options)

        // Jumps without animation to zoom level 12 over the vertex average.
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(center, 12f)
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PolygonDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The title is a plain "Area" until the fetched name replaces it.
        ToolbarHelper.setupToolbar(supportActionBar!!, "Area", NavigationIcon.CLOSE)

        loadingDialog = LoadingDialog(this)
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment

        coverageAreaId = intent.getIntExtra("coverageAreaID", 0)

        loadingDialog.show()

        lifecycleScope.launch {

            // The token, session key and app version in the base params are passed to getPolygon
            // as separate arguments rather than as a body.
            val params =
                ApiRequests.withBaseParams(JSONObject())

            // The map is requested only inside onSuccess, which keeps onMapReady from running
            // before coverageAreas exists.
            ApiRequests.requestSafely(
                    call = {
                        ApiClient.partnerService().getPolygon(
                            coverageAreaId,
                            params.getString("token"),
                            params.getString("session_key"),
                            params.getString("app_version"),
                        )
                    },
                    onSuccess = { rawResponse ->
                        val json = JSONObject(rawResponse.string())
                        coverageAreas = json.getJSONObject("polygon_area")
                        areaName = coverageAreas.getString("name")
                        binding.submitCoverageAreaButton.text = "Tambahkan Area $areaName"
                        ToolbarHelper.setupToolbar(supportActionBar!!, "Area $areaName", NavigationIcon.CLOSE)

                        mapFragment.getMapAsync(this@PolygonDetailsActivity)
                        loadingDialog.dismiss()
                    },
                    onError = { errorMessage ->
                        loadingDialog.dismiss()
                        this@PolygonDetailsActivity.showMessageDialog(errorMessage)

                    }
                )
        }
    }


    /**
     * Up navigation acts like back, yet the method still returns the superclass result rather than
     * true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the dialog even while a request is still running; that request's callbacks
        // later dismiss it again.
        ToolbarHelper.dismissLoading(this, loadingDialog)
    }


    /**
     * If the fetch has not succeeded, areaName is still empty and the confirmation message names
     * no area.
     */
    fun submitArea(view: View) {
        AlertDialogHelper.showConfirmDialog(
            this,
            message = "Anda akan mengirimkan permintaan untuk menambah area $areaName",
            details = "",
            onConfirm = {
                val param: JSONObject = ApiRequests.withBaseParams(JSONObject())
                param.put("polygon_area", coverageAreaId)
                loadingDialog.show()


                lifecycleScope.launch {
                        // The body is the base params plus "polygon_area" holding the id; on
                        // success the user must close the info dialog before finish() runs.
                        ApiRequests.requestSafely(
                            call = {
                                ApiClient.partnerService().requestChangeCoverageArea(
                                    ApiRequests.toRequestBody(param)
                                )
                            },
                            onSuccess = { rawResponse ->
                                loadingDialog.dismiss()
                                AlertDialogHelper.showInfoDialog(
                                    this@PolygonDetailsActivity,
                                    "Permintaan Anda berhasil dikirim.",
                                    { finish() }
                                )
                            },
                            onError = { errorMessage ->
                                loadingDialog.dismiss()
                                this@PolygonDetailsActivity.showMessageDialog(errorMessage)
                            }
                        )
                    }
                }
        )
    }

}
