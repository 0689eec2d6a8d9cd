/*
 * Shows a searchable list of coverage areas fetched in the background, sorted so the highest rank
 * comes first. While the fetch runs, a loading dialog stays open. The result is kept in a local
 * list that the search button filters by name before passing it to the same adapter. A failed
 * fetch closes the dialog and shows the error message instead.
 */
package lanbetix.com.beautycall.presentation.tabs.profile.locationHeatmap

import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.coverage.adapter.CoverageAreaAdapter
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.LoadingDialog
import app.profile.confirm.NavigationIcon
import app.profile.confirm.hideKeyboardOnTouch
import app.profile.confirm.showMessageDialog
import app.ui.binding.ActivityIncreaseCoverageAreaBinding
import kotlinx.coroutines.launch

class IncreaseCoverageAreaActivity : AppCompatActivity() {

    private lateinit var binding: ActivityIncreaseCoverageAreaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIncreaseCoverageAreaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The non-null assertion requires the activity's theme to provide an action bar, or this
        // throws.
        ToolbarHelper.setupToolbar(supportActionBar!!, "Tambah Area Layanan", NavigationIcon.BACK)

        val adapter = CoverageAreaAdapter()
        binding.recyclerView.adapter = adapter

        // Both the fetch callback and the search listener use this variable, so it stays empty
        // until a fetch succeeds, and a search before then shows nothing.
        var rankedServiceLocations: List<CoverageArea> = emptyList()
        val loadingDialog = LoadingDialog(this)
        loadingDialog.show()

        lifecycleScope.launch {
            CoverageArea.fetchAreas(
                onSuccess = { areas ->
                    rankedServiceLocations = areas.sortedByDescending { it.rank }
                    adapter.setCoverageAreas(rankedServiceLocations)
                    ToolbarHelper.dismissLoading(this@IncreaseCoverageAreaActivity, loadingDialog)
                },
                onFailure = { message ->
                    ToolbarHelper.dismissLoading(this@IncreaseCoverageAreaActivity, loadingDialog)
                    this@IncreaseCoverageAreaActivity.showMessageDialog(message)
                }
            )
        }

        binding.searchButton.setOnClickListener {
            filterServiceLocations(rankedServiceLocations, adapter)
        }

        binding.rootLayout.setOnTouchListener { v, event ->
            handleLocationTouch(v, event)
        }
    }

    private fun filterServiceLocations(serviceLocations: List<CoverageArea>, adapter: CoverageAreaAdapter) {
        val query = binding.searchEditText.text.toString().lowercase()
        // An empty query restores the full ranked list; otherwise "ja" matches any name containing
        // "Ja" anywhere.
        val filteredList = if (query.isNotEmpty()) {
            serviceLocations.filter { it.name.contains(query, ignoreCase = true) }
        } else serviceLocations
        adapter.setCoverageAreas(filteredList)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow triggers back navigation, but the call still falls through to the
        // superclass, whose result is returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun handleLocationTouch(view: View, event: MotionEvent): Boolean {
        return hideKeyboardOnTouch(event, this)
    }
}
