/*
 * Shows five switches bound to the custom AppConfigServerModel held in AppSettings'
 * DeveloperOptions, and writes each toggle straight back into that same object. On the first
 * visit, while isConfigurationDefaultEnable is set, initUI seeds customAppConfig from the server
 * config and clears the flag, so later visits edit the seeded object instead of copying again. If
 * neither config is available, initUI returns early and the switches keep their layout defaults
 * with no listeners attached.
 */
package ie.welvitec.welvitec_android.developer_options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.model.DeveloperOptions
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel
import kotlinx.android.synthetic.main.fragment_configuration_developer_options.*

/**
 * Edits the custom app configuration used instead of the server's one (applied with the developer options).
 */
class ConfigurationDeveloperOptionsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater rather than the parameter; attachToRoot
        // is false because the fragment manager adds the returned view to the container.
        return layoutInflater.inflate(R.layout.fragment_configuration_developer_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The synthetic view properties used by initUI only resolve once the view exists, so setup
        // runs here and not in onCreateView.
        initUI()
    }

    override fun onResume() {
        super.onResume()
        // The activity title is shared by all developer options screens, so it is set again on
        // every resume, for example when returning from the back stack.
        activity?.setTitle("Configuration")
    }

    private fun initUI() {
        val developerOptions: DeveloperOptions = AppSettings.getInstance().developerOptions
        // seeded from the server's config while that one is still in use (a copy: the server's config stays as it is)
        if (developerOptions.isConfigurationDefaultEnable) {
            val gson = Gson()
            // When no server config is loaded yet, this returns before the flag is cleared, so a
            // later visit tries the seeding again.
            val serverConfig = AppSettings.getInstance().appConfigServerModel ?: return
            // toJson followed by fromJson builds a new object graph; any field Gson does not
            // serialize comes back at its default value.
            developerOptions.customAppConfig = gson.fromJson(gson.toJson(serverConfig), AppConfigServerModel::class.java)
            developerOptions.isConfigurationDefaultEnable = false
        }
        // With the flag already cleared and no custom config, nothing is shown or wired.
        val config: AppConfigServerModel = developerOptions.customAppConfig ?: return

        // Comparing with true maps a null Boolean to an unchecked switch.
        scDeliveryEnabled.isChecked = config.deliveryEnabled == true
        scPickupEnabled.isChecked = config.pickupEnabled == true
        scDineInEnabled.isChecked = config.dineInEnabled == true
        scDisplayDeliveryRestaurantList.isChecked = config.displayDeliveryRestaurantListScreen == true
        scDisplayPickupRestaurantList.isChecked = config.displayPickupRestaurantListScreen == true

        // Listeners are attached only after the initial isChecked assignments, so those
        // assignments do not write back. After a toggle, the field holds a non-null value even if
        // it was null before.
        scDeliveryEnabled.setOnCheckedChangeListener { _, isChecked -> config.deliveryEnabled = isChecked }
        scPickupEnabled.setOnCheckedChangeListener { _, isChecked -> config.pickupEnabled = isChecked }
        scDineInEnabled.setOnCheckedChangeListener { _, isChecked -> config.dineInEnabled = isChecked }
        scDisplayDeliveryRestaurantList.setOnCheckedChangeListener { _, isChecked ->
            config.displayDeliveryRestaurantListScreen = isChecked
        }
        scDisplayPickupRestaurantList.setOnCheckedChangeListener { _, isChecked ->
            config.displayPickupRestaurantListScreen = isChecked
        }
    }
}
