/*
 * Fills the KPI page from two independent sources. The shared view model's items, loaded by
 * KPIActivity, give the rating and date range of the newest period. A request of its own to the
 * partner API gives the violations count. Both run in the view lifecycle's scope, so they stop
 * when the view is destroyed and never write to a binding without a view. Tapping the violations
 * row opens their history.
 */
package lanbetix.com.beautycall.presentation.tabs.profile.velriNex

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.network.ApiClient
import app.network.ApiRequests
import app.profile.confirm.DateUtils
import app.profile.confirm.handleRequestError
import app.service.list.ServiceListViewModel
import app.service.list.ViewModelFactory
import app.ui.binding.KpiFragmentBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lanbetix.com.beautycall.core.App
import org.json.JSONObject
import java.text.DecimalFormat

/** The KPI page's figures: the last period's average rating and the partner's violations, which open their history. */
class KpiFragment : Fragment() {

    private lateinit var binding: KpiFragmentBinding

    /**
     * Returns KPIActivity's instance; the factory is used only if none exists yet.
     */
    private val viewModel: ServiceListViewModel by activityViewModels {
        ViewModelFactory((requireActivity().application as App).database)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = KpiFragmentBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listOfViolationLayout.setOnClickListener {
            startActivity(Intent(requireContext(), ViolationIndexActivity::class.java))
        }
        // collectLatest drops an unfinished update when a newer list arrives. An empty list leaves
        // the texts unchanged.
        viewLifecycleOwner.lifecycleScope.launch {
            // Newest period first.
            viewModel.items.collectLatest { periods ->
                val last = periods.firstOrNull() ?: return@collectLatest
                // One decimal place with DecimalFormat's default half-even rounding: 4.26 becomes
                // "4.3", 4.25 becomes "4.2", and 5 becomes "5.0".
                binding.averageRatingTextView.text = DecimalFormat("0.0").format(last.averageRating)
                binding.lastDateTextView.text = DateUtils.formatDateRange(last.startDate, last.endDate)
            }
        }
        loadViolations()
    }

    private fun loadViolations() {
        // The three values are read back from the object withBaseParams returns; getString throws
        // if a key is absent.
        val params = ApiRequests.withBaseParams(JSONObject())
        viewLifecycleOwner.lifecycleScope.launch {
            // On success the body must hold a "violations" array, or getJSONArray throws. Only its
            // size is shown: 3 entries give "3 Pelanggaran". Failures go to handleRequestError
            // with this fragment.
            ApiRequests.requestSafely(
                call = {
                    ApiClient.partnerService().getViolations(
                        token = params.getString("token"),
                        sessionKey = params.getString("session_key"),
                        appVersion = params.getString("app_version")
                    )
                },
                onSuccess = {
                    val violations = Violation.parseViolations(JSONObject(it.string()).getJSONArray("violations"))
                    binding.totalViolationTextView.text = "${violations.size} Pelanggaran"
                },
                onError = { handleRequestError(this@KpiFragment, it) }
            )
        }
    }
}
