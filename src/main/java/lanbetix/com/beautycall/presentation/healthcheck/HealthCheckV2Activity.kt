package lanbetix.com.beautycall.presentation.healthcheck

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.profile.confirm.NavigationIcon
import app.profile.confirm.ToolbarHelper
import app.ui.binding.HealthCheckBinding

/** The daily health check form. */
class HealthCheckV2Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(HealthCheckBinding.inflate(layoutInflater, null, false).root)
        ToolbarHelper.setupToolbar(supportActionBar!!, "Data Kesehatan", NavigationIcon.CLOSE)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
