/*
 * A base activity that turns a name in the intent into a fragment shown over the whole content
 * area. The first screen is created only on a fresh start; after recreation the fragment manager
 * restores its own stack. Later screens come through showFragment onto the back stack. Up and back
 * therefore pop them one at a time before the host closes.
 */
package lanbetix.com.beautycall.presentation.tabs

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Hosts a tab's sub-screens: the one named by the extra "fragmentName" (its other extras become
 * the fragment's arguments), then those shown through showFragment. A name without a screen in
 * [fragments] leaves the host empty.
 */
abstract class FragmentHostActivity : AppCompatActivity() {

    protected abstract val fragments: Map<String, () -> Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            // A missing extra looks up null and finds nothing, the same as an unknown name.
            // Skipping this when state is restored keeps a second copy off the stack.
            fragments[intent.getStringExtra("fragmentName")]?.invoke()?.let {
                it.arguments = intent.extras
                supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commit()
            }
        }
    }

    fun showFragment(fragment: Fragment) {
        // addToBackStack(null) lets back undo this replace and show the previous screen again.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    /** showFragment under the name the saving screen calls it by. */
    fun openFragment(fragment: Fragment) = showFragment(fragment)

    override fun onSupportNavigateUp(): Boolean {
        // Routing Up through the back dispatcher pops the fragment stack first, so the activity
        // finishes only from its first screen.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
