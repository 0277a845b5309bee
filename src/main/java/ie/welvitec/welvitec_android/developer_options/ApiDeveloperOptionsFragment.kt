/*
 * Edits the developer settings held by the AppSettings singleton: API server, wlid, configuration
 * source and a custom location. initUI copies the stored values into the widgets and wires
 * listeners that enable each text field only while its custom choice is selected. Tapping the
 * Apply menu item runs applyOptions, which validates the custom URL, writes the widget state back,
 * saves it, and empties the cached menu, favorites and restaurant data. It then shows a dialog
 * whose OK button finishes the host activity with RESULT_OK. Tapping the custom configuration
 * radio button asks a DeveloperOptionsActivity host to switch to
 * ConfigurationDeveloperOptionsFragment.
 */
package ie.welvitec.welvitec_android.developer_options

import android.app.Activity
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.model.DeveloperOptions
import ie.welvitec.welvitec_android.model.data_base.DaoProvider
import ie.welvitec.welvitec_android.service.db.DaoServiceFactory
import ie.welvitec.welvitec_android.service.db.greendao.FavoritesDBService
import ie.welvitec.welvitec_android.service.db.greendao.ItemOptionDBService
import ie.welvitec.welvitec_android.service.db.greendao.MenuDBService
import ie.welvitec.welvitec_android.service.db.greendao.MenuSectionDBService
import ie.welvitec.welvitec_android.service.db.greendao.OptionElementDBService
import ie.welvitec.welvitec_android.service.db.greendao.RestaurantToCuisineDBService
import ie.welvitec.welvitec_android.service.db.greendao.SectionItemDBService
import kotlinx.android.synthetic.main.fragment_api_developer_options.*

class ApiDeveloperOptionsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_api_developer_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked, so there would be no Apply item
        // and no way to reach applyOptions.
        setHasOptionsMenu(true)
        initUI()
    }

    private fun onClickConfigurationCustom() {
        activity.let {
            // Only a DeveloperOptionsActivity host can swap fragments, so any other host ignores
            // the click.
            if (it is DeveloperOptionsActivity) {
                it.replaceFragment(ConfigurationDeveloperOptionsFragment())
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.menu_apply, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun initUI() {
        rbConfigurationCustom.setOnClickListener{_->
            onClickConfigurationCustom()
        }
        val developerOptions: DeveloperOptions = AppSettings.getInstance().developerOptions
        // Each of the three server buttons gets its own stored flag, unlike wlid and configuration
        // below, which derive both buttons from one boolean.
        rbDevServer.isChecked = developerOptions.isServerDevEnable
        rbProdServer.isChecked = developerOptions.isServerProdEnable
        rbCustomServer.isChecked = developerOptions.isServerCustomEnable

        rbWlidDefault.isChecked = developerOptions.isWlidDefaultEnable
        rbWlidCustom.isChecked = !developerOptions.isWlidDefaultEnable

        rbConfigurationDefault.isChecked = developerOptions.isConfigurationDefaultEnable
        rbConfigurationCustom.isChecked = !developerOptions.isConfigurationDefaultEnable

        // A stored 0 shows as an empty field. Applying with the field empty makes toInt throw, so
        // the value stays 0 and the round trip is stable.
        val wlid: String? = if (developerOptions.wlidCustom == 0) "" else developerOptions.wlidCustom.toString()
        etCustomWlid.setText(wlid)

        rbWlidDefault.text = "Standard: 10817"

        rbDevServer.text = "Development: " + developerOptions.serverUrlDev
        rbProdServer.text = "Production: " + developerOptions.serverUrlProd

        etCustomServerUrl.setText(developerOptions.serverUrlCustom)
        // The group listeners below fire only on a change, so the starting enabled state must be
        // set here from the stored flags.
        etCustomServerUrl.isEnabled = developerOptions.isServerCustomEnable
        etCustomWlid.isEnabled = !developerOptions.isWlidDefaultEnable

        rgApi.setOnCheckedChangeListener { _, checkedId ->
            etCustomServerUrl.isEnabled = checkedId == R.id.rbCustomServer
        }

        rgWlid.setOnCheckedChangeListener { _, checkedId ->
            etCustomWlid.isEnabled = checkedId == R.id.rbWlidCustom
        }

        scLocation.isChecked = developerOptions.isCustomLocationEnable
        etLatitude.isEnabled = developerOptions.isCustomLocationEnable
        etLongitude.isEnabled = developerOptions.isCustomLocationEnable
        etLatitude.setText(developerOptions.latitude.toString())
        etLongitude.setText(developerOptions.longitude.toString())

        scLocation.setOnCheckedChangeListener { _, isChecked ->
            etLatitude.isEnabled = isChecked
            etLongitude.isEnabled = isChecked
        }

    }

    // Returns the superclass result even after handling Apply.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.apply) {
            applyOptions()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume, so the title comes back whenever this fragment becomes active again.
        activity?.setTitle("Developer options")
    }

    private fun applyOptions() {
        // Validation runs before anything is written, so an invalid custom URL leaves every
        // setting unchanged. A non-custom server skips the check even if the field holds an
        // invalid URL.
        if (rbCustomServer.isChecked &&
                !Patterns.WEB_URL.matcher(etCustomServerUrl.text.toString()).matches()) {
            Toast.makeText(context, "Enter valid custom server url!", Toast.LENGTH_SHORT).show()
            return
        }
        val developerOptions: DeveloperOptions = AppSettings.getInstance().developerOptions
        // If no button is checked, checkedRadioButtonId is -1, no branch matches, and the stored
        // choice stays as it was.
        when (rgApi.checkedRadioButtonId) {
            R.id.rbDevServer -> developerOptions.setServerDevEnable()
            R.id.rbProdServer -> developerOptions.setServerProdEnable()
            R.id.rbCustomServer -> developerOptions.setServerCustomEnable()
        }

        when (rgWlid.checkedRadioButtonId) {
            R.id.rbWlidDefault -> developerOptions.isWlidDefaultEnable = true
            R.id.rbWlidCustom -> developerOptions.isWlidDefaultEnable = false
        }

        when (rgConfiguration.checkedRadioButtonId) {
            R.id.rbConfigurationDefault -> developerOptions.isConfigurationDefaultEnable = true
            R.id.rbConfigurationCustom -> developerOptions.isConfigurationDefaultEnable = false
        }

        // The URL text is stored even when another server is selected, so it reappears the next
        // time the screen opens.
        developerOptions.serverUrlCustom = etCustomServerUrl.text.toString()

        try {
            AppSettings.getInstance().developerOptions.wlidCustom = etCustomWlid.text.toString().toInt()
            // The label is updated only after a successful parse, so an invalid entry changes
            // neither the value nor the label.
            rbWlidCustom.text = "Custom: ${AppSettings.getInstance().developerOptions.wlidCustom}"
        } catch (e: Exception) {
            // An invalid custom wlid keeps the previous value
        }

        developerOptions.isCustomLocationEnable = scLocation.isChecked
        // While the switch is off, the stored coordinates are left untouched. While it is on,
        // unparsable text such as "abc" becomes 0.0.
        if (scLocation.isChecked) {
            try {
                developerOptions.latitude = etLatitude.text.toString().toDouble()
            } catch (e: Exception) {
                developerOptions.latitude = 0.0
            }
            try {
                developerOptions.longitude = etLongitude.text.toString().toDouble()
            } catch (e: Exception) {
                developerOptions.longitude = 0.0
            }
        }

        // Settings are stored and saved before the caches are emptied, so the cleared data is
        // reloaded under the new settings.
        AppSettings.getInstance().setDeveloperOptions(developerOptions)
        AppSettings.getInstance().save()
        // Cached data is cleared so it gets reloaded with the new settings
        DaoServiceFactory.getInstance().getService(FavoritesDBService::class.java).deleteAll()
        DaoServiceFactory.getInstance().getService(MenuDBService::class.java).deleteAll()
        DaoServiceFactory.getInstance().getService(MenuSectionDBService::class.java).deleteAll()
        DaoServiceFactory.getInstance().getService(SectionItemDBService::class.java).deleteAll()
        DaoServiceFactory.getInstance().getService(ItemOptionDBService::class.java).deleteAll()
        DaoServiceFactory.getInstance().getService(OptionElementDBService::class.java).deleteAll()
        // Restaurant lists are cleared through the DAO rather than a DB service. The cuisine links
        // are then deleted as well.
        val restaurantDao = DaoProvider().restaurantDao
        restaurantDao.clearDeliveryRestaurants()
        restaurantDao.clearCollectionRestaurants()
        DaoServiceFactory.getInstance().getService(RestaurantToCuisineDBService::class.java).deleteAll()

        // The dialog can be neither cancelled nor auto-dismissed, so OK is the only way out and
        // always finishes the activity. activity!! throws if the fragment is already detached.
        MaterialDialog.Builder(activity!!)
            .title(R.string.Alert)
            .content("\u0421hanges will be applied after restart")
            .autoDismiss(false)
            .cancelable(false)
            .positiveText(android.R.string.ok)
            .onPositive{ _, _ ->
                activity?.let {
                    it.setResult(Activity.RESULT_OK)
                    it.finish()
                }
            }
            .show()
    }
}
