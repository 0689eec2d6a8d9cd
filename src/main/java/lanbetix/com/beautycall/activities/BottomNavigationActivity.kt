package lanbetix.com.beautycall.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ActivityTabBinding

/** The main screen of a signed-in partner: a bottom navigation over the app's tabs. */
class BottomNavigationActivity : AppCompatActivity() {

    lateinit var binding: ActivityTabBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.title = "Home"
    }
}
