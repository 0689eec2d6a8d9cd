/*
 * Shows a partner's violation history: it fetches the violations from the partner service, parses
 * them from the JSON response and lists them in a RecyclerView. A loading dialog is shown before
 * the request starts and is dismissed on both success and error, so it never stays open after the
 * callback runs. The adapter turns each violation's type code into two labelled lines and a
 * colour, and adds its date range and notes.
 */
package lanbetix.com.beautycall.presentation.tabs.profile.velriNex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import app.network.ApiRequests
import app.profile.confirm.DateUtils
import app.profile.confirm.LoadingDialog
import app.profile.confirm.NavigationIcon
import app.profile.confirm.ReferenceCode
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.showMessageDialog
import app.ui.binding.ActivityViolationHistoryBinding
import app.ui.binding.ListOfViolationItemBinding
import lanbetix.com.beautycall.R
import kotlinx.coroutines.launch
import org.json.JSONObject

class ViolationIndexActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityViolationHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarHelper.setupToolbar(supportActionBar!!, "Riwayat Pelanggaran", NavigationIcon.CLOSE)

        val loadingDialog = LoadingDialog(this)
        loadingDialog.show()
        lifecycleScope.launch {
            // The base parameters supply the token, session_key and app_version values that are
            // read back out of reqParams for the request.
            val reqParams = ApiRequests.withBaseParams(JSONObject())
            ApiRequests.requestSafely(
                call = {
                    ApiClient.partnerService().getViolations(
                        token = reqParams.getString("token"),
                        sessionKey = reqParams.getString("session_key"),
                        appVersion = reqParams.getString("app_version")
                    )
                },
                onSuccess = {
                    val obj = JSONObject(it.string())
                    val violations = Violation.parseViolations(obj.getJSONArray("violations"))

                    binding.recyclerView.adapter = ViolationAdapter(violations)
                    val divider = DividerItemDecoration(this@ViolationIndexActivity, DividerItemDecoration.VERTICAL)
                    binding.recyclerView.addItemDecoration(divider)
                    loadingDialog.dismiss()
                },
                onError = {
                    loadingDialog.dismiss()
                    showMessageDialog(message = it)
                }
            )
        }
    }

    /**
     * The toolbar's home (close) button acts like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item!!.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    class ViolationAdapter(private val violations: ArrayList<Violation>) : RecyclerView.Adapter<ViolationAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: ListOfViolationItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val violation = violations[position]
            val binding = holder.binding
            /**
             * The type's display name is split on " - " into a category and a name, so "X - Y"
             * gives "X" and "Y". Indexing text[1] therefore needs every type name to contain that
             * separator.
             */
            val text = (Violation.getViolationTypeNames()[violation.type] as String).split(" - ")

            // Set the data to your view
            binding.violationTypeTextView.text = text[0]
            binding.violationNameTextView.text = text[1]
            binding.violationDateTextView.text = DateUtils.formatDateRange(violation.startDate, violation.expirationDate)
            binding.violationNotesTextView.text = "Catatan: ${violation.notes}"

            /**
             * Codes at or above KM1's code are shown in red and lower codes in golden poppy, so a
             * type equal to KM1.code is red and one below it is not.
             */
            val textColor = if (violation.type >= ReferenceCode.KM1.code) R.color.red else R.color.golden_poppy
            binding.violationTypeTextView.setTextColor(ContextCompat.getColor(binding.root.context, textColor))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ListOfViolationItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount() = violations.size
    }
}
