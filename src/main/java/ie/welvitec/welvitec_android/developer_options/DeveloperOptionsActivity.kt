/*
 * Single-container host for the developer options screens. onCreate puts the first screen in
 * R.id.container, and replaceFragment swaps later screens into the same container on the back
 * stack.
 */
package ie.welvitec.welvitec_android.developer_options

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ie.welvitec.welvitec_android.R

/**
 * Hosts the developer options screens, starting with [ApiDeveloperOptionsFragment].
 */
class DeveloperOptionsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer_options)
        // After recreation, the fragment manager restores the existing fragment on its own; adding
        // another one here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, ApiDeveloperOptionsFragment())
                .commit()
        }
    }

    fun replaceFragment(fragment: Fragment) {
        // addToBackStack(null) makes Back undo the replace and show the previous screen.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }
}
