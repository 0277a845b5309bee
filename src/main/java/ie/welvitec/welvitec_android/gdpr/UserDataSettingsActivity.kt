/*
 * Lets the user choose the functional and performance data selections with two checkboxes. On
 * creation, the boxes are filled from SharedPreferenceManager. Save writes both states back, sets
 * RESULT_OK and closes the screen, and UserDataManagementActivity relies on that result to close
 * itself.
 */
package ie.welvitec.welvitec_android.gdpr

import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.util.LanguageSelectHelper
import ie.welvitec.welvitec_android.util.SharedPreferenceManager

class UserDataSettingsActivity : AppCompatActivity() {

    val preferences = SharedPreferenceManager.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LanguageSelectHelper.forceSetLocale(this)
        setContentView(R.layout.activity_user_data_settings)
        setupSaveButtonClickListener()
        setupCheckBoxes()
    }

    private fun setupSaveButtonClickListener() {
        findViewById<AppCompatButton>(R.id.saveButton).setOnClickListener {
            // The preferences are written before the result is set, so the caller sees RESULT_OK
            // only after both values are stored.
            getCheckBoxesSelection()
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Writes the current state of both checkboxes; it is called only from the save button.
     */
    private fun getCheckBoxesSelection() {
        preferences.saveFunctionalDataSelection(findViewById<CheckBox>(R.id.functionalCheck).isChecked)
        preferences.savePerformanceDataSelection(findViewById<CheckBox>(R.id.performanceCheck).isChecked)
    }

    private fun setupCheckBoxes() {
        findViewById<CheckBox>(R.id.functionalCheck).isChecked = preferences.functionalDataSelection
        // The performance box takes its initial state from canLogUserEvents(), while the
        // functional box uses the stored functional selection.
        findViewById<CheckBox>(R.id.performanceCheck).isChecked = preferences.canLogUserEvents()
    }
}
