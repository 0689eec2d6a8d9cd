package lanbetix.com.beautycall.presentation.tabs.profile.velriNex

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.profile.confirm.NavigationIcon
import app.profile.confirm.ToolbarHelper
import app.ui.binding.ActivityKpiBinding

/** The partner's KPI screen: tabs over a pager, filled as its pages come in. */
class KPIActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityKpiBinding.inflate(layoutInflater).rootView)
        ToolbarHelper.setupToolbar(supportActionBar!!, "KPI", NavigationIcon.BACK)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
