/*
 * Shows an address form, plus a non-interactive map preview when a pin is passed in, and sends the
 * confirmed address to a presenter to add or edit it. The address starts as JSON in the arguments
 * and is parsed into mAddress. updateForm copies it into the fields, and after validation
 * updateAddressModel copies the edited text back before the presenter is called.
 * mExecutionEditAddress is shared between onOk and the two presenter callbacks, and it blocks a
 * second submit until one of those callbacks clears it. On success the fragment navigates on to
 * either the menu or the restaurant list.
 */
package ie.welvitec.welvitec_android.fragment.deliveryAdresses

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders

import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import ie.welvitec.welvitec_android.MainActivity
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.fragment.BaseFragment
import ie.welvitec.welvitec_android.fragment.address_entry.PickRestaurantTypeFragment
import ie.welvitec.welvitec_android.fragment.menu.menu.MenuFragment
import ie.welvitec.welvitec_android.fragment.restaurans.RestaurantsFragment
import ie.welvitec.welvitec_android.misc.RestaurantInfoUtils
import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.presentation.DeliveryAddressPresenter
import ie.welvitec.welvitec_android.presentation.view.DeliveryAddressMvpView
import ie.welvitec.welvitec_android.util.AutoHideErrorTextWatcher
import ie.welvitec.welvitec_android.util.EventTrackerUtils
import ie.welvitec.welvitec_android.view_model.CuisineTypeViewModel

import timber.log.Timber

/**
 * Implements OnKeyListener only so it can be attached to the instructions field; onKey never
 * consumes a key.
 */
class DeliveryAddressFragment : BaseFragment(),
        View.OnKeyListener,
        DeliveryAddressMvpView,
        OnMapReadyCallback {

    /**
     * The injection annotation supplies this instance; only its addDeliveryLocation and
     * editDeliveryLocation methods are called from here.
     */
    @InjectPresenter
    lateinit var mDeliveryAddressPresenter: DeliveryAddressPresenter

    /**
     * Assigned in initActions; updateForm, updateAddressModel and openDeliveryFragment all read
     * it, so none of them may run before that assignment.
     */
    private lateinit var mAddress: DeliveryAddressServerModel

    /**
     * Forwarded only to addDeliveryLocation; the edit path ignores it.
     */
    private var mFlagAutoConfirmAddress = false

    /**
     * Chooses between add and edit in onOk; false when there are no arguments or the key is
     * absent.
     */
    private var mFlagCreateNewAddress = false

    /**
     * In-flight guard. onOk sets it and only the success or failure callback clears it, so if
     * neither callback fires, further OK taps do nothing.
     */
    private var mExecutionEditAddress = false

    override fun initToolbar(toolbar: Toolbar) {
        super.initToolbar(toolbar)

        toolbar.setTitle(R.string.Confirm_Address)
    }

    /**
     * Logs the screen-open event every time the view is built, not once per fragment instance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        EventTrackerUtils.logOpenConfirmAddressScreen()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapView must receive onCreate before it is used; the safe call skips this if the layout
        // has no map view.
        requireView().findViewById<MapView>(R.id.deliveryLocationMapView)?.onCreate(savedInstanceState)
        // Only the longitude key decides whether the map is shown; a missing latitude later
        // defaults to 0.0 in onMapReady.
        if (arguments != null && arguments!!.containsKey(ARG_PIN_LONGITUDE)) {
            requireView().findViewById<RelativeLayout>(R.id.mapContainer).visibility = View.VISIBLE
            requireView().findViewById<MapView>(R.id.deliveryLocationMapView)?.getMapAsync(this)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.mapContainer).visibility = View.GONE
        }
    }

    /**
     * Uses requireView throughout, so it throws if called before the view exists.
     */
    override fun initActions(savedInstanceState: Bundle?) {

        mFlagCreateNewAddress = arguments != null && arguments!!.getBoolean(ARG_CREATE_NEW_ADDRESS)

        mFlagAutoConfirmAddress = arguments != null && arguments!!.getBoolean(ARG_AUTO_CONFIRM_ADDRESS)

        // Missing arguments, a missing key and an empty string all end up as "", which produces a
        // blank model.
        val addressEntryJson = arguments?.getString(ARG_DELIVERY_ADDRESS, "") ?: ""

        mAddress = if (addressEntryJson.isNotEmpty())
            // Malformed JSON makes Gson throw here, which fails the whole setup.
            Gson().fromJson(addressEntryJson, DeliveryAddressServerModel::class.java)
        else
            DeliveryAddressServerModel()

        // Runs before the watcher and updateForm so that hints and field order are final before
        // any text is set.
        configureUI()

        // A single watcher is shared by the three layouts on which checkFields can set errors.
        val watcher = AutoHideErrorTextWatcher(
                requireView().findViewById<TextInputLayout>(R.id.buildingTextInputLayout),
                requireView().findViewById<TextInputLayout>(R.id.streetTextInputLayout),
                requireView().findViewById<TextInputLayout>(R.id.townTextInputLayout))

        requireView().findViewById<AppCompatEditText>(R.id.buildingEditText).addTextChangedListener(watcher)
        requireView().findViewById<AppCompatEditText>(R.id.streetEditText).addTextChangedListener(watcher)
        requireView().findViewById<AppCompatEditText>(R.id.townEditText).addTextChangedListener(watcher)
        // The zip layout is registered only when zip is asked, matching the condition checkFields
        // uses.
        if (shouldAskZipCode()) {
            watcher.addTextInputLayout(requireView().findViewById<TextInputLayout>(R.id.zipCodeTextInputLayout))
            requireView().findViewById<AppCompatEditText>(R.id.zipCodeEditText).addTextChangedListener(watcher)
        }

        // Runs after the listeners are attached, so the prefilled text also passes through the
        // watcher.
        updateForm()

        requireView().findViewById<AppCompatEditText>(R.id.deliveryInstructionsEditText).setOnKeyListener(this)
        requireView().findViewById<AppCompatEditText>(R.id.deliveryInstructionsEditText).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Strips newlines so Enter acts as "done": "Ring bell\n" becomes "Ring bell", the
                // cursor moves to the end and the keyboard closes. The setText call re-enters this
                // method, but the new text has no newline, so it does not loop.
                if (s.toString().contains("\n")) {
                    requireView().findViewById<AppCompatEditText>(R.id.deliveryInstructionsEditText).setText(s.toString().replace("\n".toRegex(), ""))
                    requireView().findViewById<AppCompatEditText>(R.id.deliveryInstructionsEditText).setSelection(requireView().findViewById<AppCompatEditText>(R.id.deliveryInstructionsEditText).text.toString().length)
                    closeKeyboard()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        requireView().findViewById<AppCompatButton>(R.id.okButton).setOnClickListener {
            onOk()
        }
    }

    /**
     * The first matching layout flag wins. USA/UK and Ireland also move the street field to index
     * 0 of the container; the plain new-entry layout swaps labels without reordering. A null
     * config changes nothing, leaving the zip field as the layout defines it.
     */
    private fun configureUI() {
        val appConfigServerModel = AppSettings.getInstance().appConfigServerModel
        if (appConfigServerModel != null) {
            if (appConfigServerModel.isNewAddressLayoutUSA || appConfigServerModel.isNewAddressLayoutUK) {
                requireView().findViewById<TextInputLayout>(R.id.streetTextInputLayout).hint = getString(R.string.address_line_1)
                requireView().findViewById<TextInputLayout>(R.id.buildingTextInputLayout).hint = getString(R.string.address_line_2)
                requireView().findViewById<TextInputLayout>(R.id.townTextInputLayout).hint = getString(R.string.City)
                // Making sure fields are in correct order
                val streetTextInputLayout = requireView().findViewById<TextInputLayout>(R.id.streetTextInputLayout)
                requireView().findViewById<LinearLayout>(R.id.llFieldsContainer).removeView(streetTextInputLayout)
                requireView().findViewById<LinearLayout>(R.id.llFieldsContainer).addView(streetTextInputLayout, 0)
            } else if (appConfigServerModel.isNewAddressLayoutIreland) {
                requireView().findViewById<TextInputLayout>(R.id.streetTextInputLayout).hint = getString(R.string.address_line_1)
                requireView().findViewById<TextInputLayout>(R.id.buildingTextInputLayout).hint = getString(R.string.address_line_2)
                requireView().findViewById<TextInputLayout>(R.id.townTextInputLayout).hint = getString(R.string.address_line_3)
                // Making sure fields are in correct order
                val streetTextInputLayout = requireView().findViewById<TextInputLayout>(R.id.streetTextInputLayout)
                requireView().findViewById<LinearLayout>(R.id.llFieldsContainer).removeView(streetTextInputLayout)
                requireView().findViewById<LinearLayout>(R.id.llFieldsContainer).addView(streetTextInputLayout, 0)
            } else if (appConfigServerModel.isNewAddressLayoutSpGerNeth) {
                requireView().findViewById<TextInputLayout>(R.id.streetTextInputLayout).hint = getString(R.string.address_line_1)
                requireView().findViewById<TextInputLayout>(R.id.buildingTextInputLayout).hint = getString(R.string.address_line_2)
                requireView().findViewById<TextInputLayout>(R.id.townTextInputLayout).hint = getString(R.string.City)
            } else if (appConfigServerModel.isNewAddressEntry) {
                requireView().findViewById<TextInputLayout>(R.id.buildingTextInputLayout).hint = getString(R.string.address_line_1)
                requireView().findViewById<TextInputLayout>(R.id.streetTextInputLayout).hint = getString(R.string.address_line_2)
                requireView().findViewById<TextInputLayout>(R.id.townTextInputLayout).hint = getString(R.string.address_line_3)
            }

            if (shouldAskZipCode()) {
                requireView().findViewById<TextInputLayout>(R.id.zipCodeTextInputLayout).visibility = View.VISIBLE
                var zipCodeName: String? = null
                // Re-reads the settings; the hint falls back to "" when the config or
                // postCodeInputLabel is null.
                val appConfigServerModel = AppSettings.getInstance().appConfigServerModel ?: run {
                    Timber.e("AppConfigServerModel is null")
                    null
                }
                appConfigServerModel?.apply {
                    zipCodeName = postCodeInputLabel
                }
                requireView().findViewById<TextInputLayout>(R.id.zipCodeTextInputLayout).hint = zipCodeName ?: ""
            }
        }
    }

    /**
     * A null config counts as "don't ask", so the zip field stays out of validation.
     */
    private fun shouldAskZipCode(): Boolean {
        val appConfigServerModel = AppSettings.getInstance().appConfigServerModel
        return appConfigServerModel?.shouldShowZipCodeFieldOnDeliveryScreen() == true
    }

    /**
     * Does nothing when no view has focus, because the keyboard is hidden through the focused
     * view's window token.
     */
    private fun closeKeyboard() {
        val view = activity?.currentFocus
        if (view != null) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_delivery_address
    }

    /**
     * Returning false passes every key on to default handling.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    /**
     * The event is logged before validation, so failed attempts are counted too.
     */
    private fun onOk() {
        EventTrackerUtils.logAddressConfirmed()
        if (!checkFields()) {
            return
        }

        // Edit or add delivery location
        if (mExecutionEditAddress) {
            return
        }
        mExecutionEditAddress = true

        updateAddressModel()
        // Every address submitted from this screen is marked custom, whether it is being added or
        // edited.
        mAddress.setIsCustomAddress(true)
        if (mFlagCreateNewAddress) {
            mDeliveryAddressPresenter.addDeliveryLocation(mAddress, mFlagAutoConfirmAddress)
        } else {
            mDeliveryAddressPresenter.editDeliveryLocation(mAddress)
        }

    }

    /**
     * Clears the activity-scoped cuisine selection before leaving, so the next screen starts
     * without a cuisine filter.
     */
    private fun openDeliveryFragment() {
        val activity = activity!!
        val model = ViewModelProviders.of(activity).get(CuisineTypeViewModel::class.java)
        model.liveData.value = null

        val appConfigServerModel = AppSettings.getInstance().appConfigServerModel
        val b = Bundle()
        var targetFragment: Class<out BaseFragment>
        // MenuFragment is chosen only when the flag is explicitly false; true, null or a missing
        // config all lead to RestaurantsFragment. The two targets receive the address under
        // different keys, "address" and "deliveryAddress".
        if (appConfigServerModel != null && appConfigServerModel.displayDeliveryRestaurantListScreen != null && !appConfigServerModel.displayDeliveryRestaurantListScreen!!) {
            targetFragment = MenuFragment::class.java

            b.putInt("restaurant_type", RestaurantInfoUtils.DELIVERY)
            val gson = Gson()
            val serverModel = gson.toJson(mAddress)
            b.putString("address", serverModel)
            if (activity is MainActivity) {
                (activity as MainActivity).loadRestaurantsByAddress(mAddress)
            }
        } else {
            targetFragment = RestaurantsFragment::class.java
            val gson = Gson()
            val serverModel = gson.toJson(mAddress)
            b.putString("deliveryAddress", serverModel)
        }

        // A null config is treated as type 0. Type 0 replaces this screen; types 1 and 2 rebuild
        // the back stack with PickRestaurantTypeFragment as a support screen under the target; any
        // other value navigates nowhere.
        val addressEntryType = appConfigServerModel?.addressEntryType ?: 0

        when (addressEntryType) {
            0 -> mNavigationHandler.closeAndOpenFragment(this, targetFragment, true, b)
            1, 2 -> {
                val pickRestaurantTypeFragment = PickRestaurantTypeFragment::class.java
                val supportClasses = ArrayList<Class<out BaseFragment>>()
                supportClasses.add(pickRestaurantTypeFragment)
                mNavigationHandler.clearBackStack()
                mNavigationHandler.openRootFragmentsChain(targetFragment, supportClasses, true, b)
            }
        }
    }

    /**
     * Checks every field instead of stopping at the first failure, so all errors appear at once.
     * For example, an empty building, "Main St" as street, an empty town and no zip returns false
     * and marks both building and town. Building is optional when isNewAddressLayout is true.
     */
    private fun checkFields(): Boolean {
        val appConfigServerModel = AppSettings.getInstance().appConfigServerModel
        var buildingNumberSuccess = !isEmptyField(requireView().findViewById<AppCompatEditText>(R.id.buildingEditText)) || appConfigServerModel?.isNewAddressLayout == true

        if (!buildingNumberSuccess) {
            requireView().findViewById<TextInputLayout>(R.id.buildingTextInputLayout).error = getString(R.string.Required_field)
        }

        val streetSuccess = !isEmptyField(requireView().findViewById<AppCompatEditText>(R.id.streetEditText))
        if (!streetSuccess) {
            requireView().findViewById<TextInputLayout>(R.id.streetTextInputLayout).error = getString(R.string.Required_field)
        }

        val townSuccess = !isEmptyField(requireView().findViewById<AppCompatEditText>(R.id.townEditText))
        if (!townSuccess) {
            requireView().findViewById<TextInputLayout>(R.id.townTextInputLayout).error = getString(R.string.Required_field)
        }

        var zipCodeSuccess = true
        if (shouldAskZipCode()) {
            zipCodeSuccess = !isEmptyField(requireView().findViewById<AppCompatEditText>(R.id.zipCodeEditText))
            if (!zipCodeSuccess) {
                requireView().findViewById<TextInputLayout>(R.id.zipCodeTextInputLayout).error = getString(R.string.Required_field)
            }
        }

        return buildingNumberSuccess && streetSuccess && townSuccess && zipCodeSuccess
    }

    /**
     * Whitespace-only text counts as empty, so "   " fails validation.
     */
    private fun isEmptyField(field: EditText): Boolean {
        return field.text.toString().trim().isEmpty()
    }

    private fun updateForm() {
        requireView().findViewById<AppCompatEditText>(R.id.buildingEditText).setText(mAddress.building)
        requireView().findViewById<AppCompatEditText>(R.id.streetEditText).setText(mAddress.street)
        requireView().findViewById<AppCompatEditText>(R.id.townEditText).setText(mAddress.town)
        // The zip field is filled even when it is hidden, so updateAddressModel writes the same
        // value back.
        requireView().findViewById<AppCompatEditText>(R.id.zipCodeEditText).setText(mAddress.postCode)
        requireView().findViewById<AppCompatEditText>(R.id.deliveryInstructionsEditText).setText(mAddress.deliveryInstructions)
    }

    /**
     * Every value is trimmed before storing, so " Main St " is saved as "Main St".
     */
    private fun updateAddressModel() {
        val building = requireView().findViewById<AppCompatEditText>(R.id.buildingEditText).text.toString()
        mAddress.building = building.trim()

        val street = requireView().findViewById<AppCompatEditText>(R.id.streetEditText).text.toString()
        mAddress.street = street.trim()

        val town = requireView().findViewById<AppCompatEditText>(R.id.townEditText).text.toString()
        mAddress.town = town.trim()

        val zipCode = requireView().findViewById<AppCompatEditText>(R.id.zipCodeEditText).text.toString()
        mAddress.postCode = zipCode.trim()

        val deliveryInstructions = requireView().findViewById<AppCompatEditText>(R.id.deliveryInstructionsEditText).text.toString()
        mAddress.deliveryInstructions = deliveryInstructions.trim()
    }

    /**
     * Clears the guard first, then navigates, then passes the returned id to MainActivity when the
     * host is one.
     */
    override fun onAddDeliveryAddressSuccess(deliveryAddress: DeliveryAddressServerModel) {
        mExecutionEditAddress = false
        openDeliveryFragment()

        val activity = activity
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity?
            mainActivity!!.updateDeliveryLocations(deliveryAddress.deliveryLocationId)
        }
    }

    /**
     * Only re-enables submitting; nothing is shown to the user here, so the user can simply tap OK
     * again.
     */
    override fun onChangeDeliveryAddressFailed(throwable: Throwable) {
        mExecutionEditAddress = false
    }

    /**
     * MapView needs each host lifecycle event forwarded to it; these overrides do that one by one.
     */
    override fun onStart() {
        super.onStart()
        requireView().findViewById<MapView>(R.id.deliveryLocationMapView)?.onStart()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<MapView>(R.id.deliveryLocationMapView)?.onResume()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<MapView>(R.id.deliveryLocationMapView)?.onPause()
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<MapView>(R.id.deliveryLocationMapView)?.onStop()
    }

    /**
     * Uses view? rather than requireView, so a missing view is skipped instead of throwing; the
     * map is destroyed before super runs.
     */
    override fun onDestroyView() {
        view?.findViewById<MapView>(R.id.deliveryLocationMapView)?.onDestroy()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Can run when no view exists, hence the safe calls.
        view?.findViewById<MapView>(R.id.deliveryLocationMapView)?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        view?.findViewById<MapView>(R.id.deliveryLocationMapView)?.onLowMemory()
    }

    /**
     * With every gesture disabled the map is a static preview centred on the pin at zoom 15; a
     * missing latitude or longitude becomes 0.0.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        val settings = googleMap.uiSettings
        settings.isScrollGesturesEnabled = false
        settings.isZoomGesturesEnabled = false
        settings.setAllGesturesEnabled(false)
        if (arguments != null) {
            val latitude: Double = arguments?.getDouble(ARG_PIN_LATITUDE, 0.0) ?: 0.0
            val longitude: Double = arguments?.getDouble(ARG_PIN_LONGITUDE, 0.0) ?: 0.0
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 15f))
        }
    }

    companion object {
        const val ARG_CREATE_NEW_ADDRESS = "create_new_address"
        /**
         * The same literal "deliveryAddress" is the key openDeliveryFragment uses for
         * RestaurantsFragment.
         */
        const val ARG_DELIVERY_ADDRESS = "deliveryAddress"
        const val ARG_AUTO_CONFIRM_ADDRESS = "auto_confirm_address"
        const val ARG_PIN_LATITUDE = "pin_latitude"
        const val ARG_PIN_LONGITUDE = "pin_longitude"
    }
}
