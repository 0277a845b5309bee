/*
 * Shows a map whose centre works as a pin for picking where to deliver to or collect from, and
 * sends the user on to the restaurant list, the menu or the address editor. Camera changes feed
 * the centre to MapPresenter for reverse geocoding, and the result fills the address label. Saved
 * delivery addresses come from GetDeliveryLocationPresenter into an activity-wide
 * DeliveryAddressViewModel and are drawn as markers. Selecting one by marker tap, by auto-select
 * within DEFAULT_ACCURACY or by a restored id makes it current and publishes it to AppSettings.
 * Flags such as mInDeliveryAddress, mDragging and mChangePositionAutomatically are shared by the
 * touch wrapper, the camera listener and the GPS listener, and every map operation waits for
 * onMapReady to set mMap.
 */
package ie.welvitec.welvitec_android.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ie.welvitec.welvitec_android.BuildConfig;
import ie.welvitec.welvitec_android.MainActivity;
import ie.welvitec.welvitec_android.NavigationHandler;
import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.fragment.deliveryAdresses.DeliveryAddressFragment;
import ie.welvitec.welvitec_android.fragment.menu.menu.MenuFragment;
import ie.welvitec.welvitec_android.fragment.restaurans.RestaurantsFragment;
import ie.welvitec.welvitec_android.misc.DeliveryAddressUtils;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.LocationSingleton;
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel;
import ie.welvitec.welvitec_android.model.net.CoordinatesServerModel;
import ie.welvitec.welvitec_android.model.net.DataDeliveryServerModel;
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel;
import ie.welvitec.welvitec_android.model.net.ResponseServerModel;
import ie.welvitec.welvitec_android.presentation.GetDeliveryLocationPresenter;
import ie.welvitec.welvitec_android.presentation.MapPresenter;
import ie.welvitec.welvitec_android.presentation.view.GetDeliveryLocationMvpView;
import ie.welvitec.welvitec_android.presentation.view.MapMvpView;
import ie.welvitec.welvitec_android.util.DecreaseTextSize;
import ie.welvitec.welvitec_android.util.EventTrackerUtils;
import ie.welvitec.welvitec_android.util.PreferencesUtils;
import ie.welvitec.welvitec_android.util.RxUtils;
import ie.welvitec.welvitec_android.view.TouchWrapperView;
import ie.welvitec.welvitec_android.view_model.CuisineTypeViewModel;
import ie.welvitec.welvitec_android.view_model.DeliveryAddressViewModel;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class MapFragment extends BaseFragment
        implements OnMapReadyCallback, MapMvpView, GetDeliveryLocationMvpView {

    /**
     * Argument keys read once in initActions; the arguments bundle is cleared right after, so a
     * later recreation relies on saved state instead.
     */
    public static final String ARG_CURRENT_DELIVERY_ID = "currentDeliveryId";
    public static final String ARG_LIST_DELIVERY_ADDRESSES = "listDeliveryAddresses";
    public static final String ARG_ANIMATE_FIRST_OPEN_MAP = "animateMapFirtsOpen";
    /**
     * Same text as ARG_CURRENT_DELIVERY_ID, but it is used only in the saved-instance-state
     * bundle, so the two keys never share a bundle.
     */
    protected static final String ARG_SAVE_INSTANCE_CURRENT_DELIVERY_ID = "currentDeliveryId";
    /**
     * Radius in metres given to autoSelectPosition; Location.distanceTo returns metres, so a saved
     * address within 100 m of the camera centre is auto-selected.
     */
    protected static final float DEFAULT_ACCURACY = 100;
    @BindView(R.id.logo)
    View mLogo;
    @BindView(R.id.addressTextView)
    TextView mAddressTextView;
    @BindView(R.id.deliverHereButton)
    Button mDeliveryHereButton;
    @BindView(R.id.pickupHereButton)
    Button mPickupHereButton;
    @BindView(R.id.labelShadowImageView)
    View mLabelShadow;
    @BindView(R.id.labelLayout)
    View mLabelLayout;
    @BindView(R.id.imgIsSavedDelivery)
    ImageView mPointIsSavedDeliveryAddress;
    @BindView(R.id.mapTouchWrapper)
    TouchWrapperView mMapTouchWrapper;
    @BindView(R.id.editDeliveryAddress)
    View mEditDeliveryAddress;
    @BindView(R.id.flags)
    View mFlags;

    /**
     * Tapping this area over the address label opens the address editor, and its touch listener
     * dims the label while it is pressed.
     */
    @BindView(R.id.emptyViewEditAddress)
    View emptyView;

    /**
     * Injected by the MVP library; this presenter reverse-geocodes camera positions and saves new
     * delivery locations, and reports back through onLoadAddress* and onDeliveryAddressAdd*.
     */
    @InjectPresenter
    MapPresenter mMapPresenter;
    /**
     * Fetches the saved delivery addresses near a coordinate; the results arrive in
     * onDeliveryLocationLoadSuccess.
     */
    @InjectPresenter
    GetDeliveryLocationPresenter mGetDeliveryLocationPresenter;
    @BindView(R.id.myPosition)
    ImageView mViewMyPosition;
    /**
     * Id of the saved address to keep selected across list reloads and recreation; 0 means none,
     * and the marker with this id is skipped when markers are drawn.
     */
    protected int mPreviousCurrentDeliveryId;
    /**
     * Saved address that is currently selected, or the one being saved from outside the zone; null
     * while the pin is on a free position.
     */
    protected DeliveryAddressServerModel mCurrentExistingDeliveryAddress;
    /**
     * Last geocoder result that had a street, or an Address rebuilt from a saved address; used to
     * prefill a new address.
     */
    protected Address mCurrentAddress;
    /**
     * True while a saved address is selected; camera moves then skip geocoding and the label keeps
     * the saved text.
     */
    protected boolean mInDeliveryAddress;
    protected Geocoder mGeoCoder;
    protected GoogleMap mMap;
    protected int previousOpened;
    /**
     * Set true only around the onAddressNotFound call in onAddressFound, so a position with no
     * street sends the camera back to mLastLocation instead of clearing mCurrentAddress.
     */
    protected boolean mNeedAutoReturnMap;
    /**
     * True from finger down to finger up; the camera listener skips geocoding meanwhile, so the
     * lookup happens once on release.
     */
    protected boolean mDragging;
    /**
     * While true, GPS updates recentre the camera; cleared when the user drags off a free position
     * or selects a saved address, and set again by the my-position button.
     */
    protected boolean mChangePositionAutomatically;
    /**
     * One-shot flag: the next moveCameraToPosition animates and resets it instead of jumping.
     */
    protected boolean mAnimateCameraInFirstOpen;
    protected boolean mAnimateFinished;
    /**
     * One-shot flag: the next camera change looks for a saved address within DEFAULT_ACCURACY and
     * selects it.
     */
    protected boolean mAutoSelectPlace;
    /**
     * Camera target when the last geocode request was sent; the camera returns here when a
     * position has no street.
     */
    protected LatLng mLastLocation;
    /**
     * Camera target at the latest camera change; starts at (0,0) so requestUpdateAddress always
     * compares against a value.
     */
    protected LatLng mCurrentLocation;
    private DeliveryAddressViewModel deliveryAddressViewModel;
    /**
     * Recomputed from the app config on each geocode request; when true, editing is blocked and
     * Deliver saves an address filled with placeholders.
     */
    private boolean mIsMarkerOutsideDeliveryZone;
    private Handler mhandlerForAddressRequest;
    /**
     * Values for previousOpened, which records the flow the user last chose.
     */
    private final int DELIVERY_OPEN = 1;
    private final int PICKUP_OPEN = 2;
    private final int UNKNOWN_OPEN = 3;

    /**
     * Single instance, registered on the map in onMapReady.
     */
    private final CameraChangeListener mCameraChangeListener = new CameraChangeListener();


    /**
     * Defaults: nothing is selected and GPS recentring is on until the user drags or selects a
     * saved address.
     */
    public MapFragment() {
        mCurrentLocation = new LatLng(0, 0);
        mIsMarkerOutsideDeliveryZone = false;
        previousOpened = UNKNOWN_OPEN;
        mNeedAutoReturnMap = false;
        mDragging = false;
        mChangePositionAutomatically = true;
        mAnimateCameraInFirstOpen = false;
        mAnimateFinished = false;
        mAutoSelectPlace = false;

    }

    /**
     * Plain Euclidean distance, used both on screen pixels and on raw latitude/longitude degrees;
     * for example (0,0) to (3,4) gives 5.
     */
    private static double getDistance(double x1, double y1, double x2, double y2) {
        double xDistance = (x2 - x1);
        double yDistance = (y2 - y1);
        return Math.sqrt((xDistance * xDistance) + (yDistance * yDistance));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so other screens share the same address list;
        // every change to it redraws the markers.
        deliveryAddressViewModel = ViewModelProviders.of(getActivity()).get(DeliveryAddressViewModel.class);

        deliveryAddressViewModel.observe(this,
                list -> setExistingDeliveryAddressesOnMap());
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);

        // The toolbar overlaps the map and is transparent, so the map shows under it.
        mNavigationHandler.setToolbarMode(NavigationHandler.ToolbarMode.OVERLAP);

        mToolbar.setBackgroundResource(android.R.color.transparent);
        mToolbar.setLongClickable(true);


        updateCollectButtonText();

    }

    /**
     * Picks the collect label from the config: with dine-in and pickup both on it is
     * Collect_DineIn, with dine-in only it is Dine_In, and otherwise Collect; null flags count as
     * false, and a missing config also gives Collect.
     */
    private void updateCollectButtonText() {

        AppConfigServerModel appConfigServerModel = AppSettings.getInstance().getAppConfigServerModel();
        if (appConfigServerModel == null) {
            Log.e("", "server's config from settings is null");
            mPickupHereButton.setText(getResources().getString(R.string.Collect));
            return;
        }

        boolean isDineInEnabled = appConfigServerModel.getDineInEnabled() == null ? false : appConfigServerModel.getDineInEnabled();
        boolean isPickupEnabled = appConfigServerModel.getPickupEnabled() == null ? false : appConfigServerModel.getPickupEnabled();

        String textButton;
        if (isDineInEnabled && isPickupEnabled) {
            textButton = getResources().getString(R.string.Collect_DineIn);
        } else if (isDineInEnabled && !isPickupEnabled) {
            textButton = getResources().getString(R.string.Dine_In);
        } else
            textButton = getResources().getString(R.string.Collect);

        mPickupHereButton.setText(textButton);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Log open map screen
        EventTrackerUtils.logOpenMapScreen();

        //Need if fragment will be recreate
        if (savedInstanceState != null && savedInstanceState.getInt(ARG_SAVE_INSTANCE_CURRENT_DELIVERY_ID, -1) >= 0) {
            int currentSavedDeliveryId = savedInstanceState.getInt(ARG_SAVE_INSTANCE_CURRENT_DELIVERY_ID);
            mCurrentExistingDeliveryAddress = findAddressById(currentSavedDeliveryId);
            if (mCurrentExistingDeliveryAddress == null) {
                mPreviousCurrentDeliveryId = currentSavedDeliveryId;
            }

        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each tappable view is wired to its handler here, after the views are bound.
        RxUtils.click(mDeliveryHereButton, view1 -> onDeliverHere());
        RxUtils.click(mPickupHereButton, view1 -> onPickupHere());
        RxUtils.click(mEditDeliveryAddress, view1 -> editDeliveryAddress());
        RxUtils.click(emptyView, view1 -> editAddress());
        RxUtils.click(mViewMyPosition, view1 -> moveToCurrentPosition());
    }

    private void moveCameraToDublinStub(View view) throws Exception {
        moveCameraToPosition(new LatLng(AppSettings.DUBLIN_LOCATION_STUB.getLatitude(),
                AppSettings.DUBLIN_LOCATION_STUB.getLongitude()));

        mChangePositionAutomatically = false;
    }


    @Override
    protected void mapViews(View view) {
        super.mapViews(view);

        // Tints the flags background with the primary colour only when the view was bound.
        if (mFlags == null) return;
        if (!(mFlags instanceof View)) return;
        TintBackgroundColor(getActivity(), mFlags.getBackground(), R.color.primary);
    }


    @Override
    protected void initActions(Bundle savedInstanceState) {
        // The geocoder uses the English locale, and the map is requested asynchronously, so mMap
        // stays null until onMapReady runs.
        mGeoCoder = new Geocoder(getActivity(), Locale.ENGLISH);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

        mapFragment.getMapAsync(this);

        // Finger down hides the controls and marks dragging. Moving either checks whether the drag
        // has pulled the centre far enough from the selected saved address to drop it, or turns
        // off GPS recentring. Release shows the controls again when a saved address is still
        // selected, and otherwise geocodes the final position.
        mMapTouchWrapper.setWrapperTouchListener(action -> {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mDragging = true;
                    setVisibilityControls(View.GONE);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (mInDeliveryAddress && mCurrentExistingDeliveryAddress != null && mMap.getCameraPosition().target != null) {
                        Point currentMapCenter = mMap.getProjection().toScreenLocation(mMap.getCameraPosition().target);
                        Point currentDeliveryAddress = mMap.getProjection().toScreenLocation(new LatLng(mCurrentExistingDeliveryAddress.getCoordinates().getLatitude(), mCurrentExistingDeliveryAddress.getCoordinates().getLongitude()));
                        verifyDistanceBetweenCurrentAndDeliveryLocation(currentMapCenter.x, currentMapCenter.y, currentDeliveryAddress.x, currentDeliveryAddress.y);
                    } else {
                        mChangePositionAutomatically = false;


                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_POINTER_UP:
                    mDragging = false;
                    if (mInDeliveryAddress && mCurrentExistingDeliveryAddress != null)
                        setVisibilityControls(View.VISIBLE);
                    else
                        requestUpdateAddress();
                    break;


            }
        });

        // Enables the my-position button only when a GPS fix already exists; onResume and the GPS
        // listener refresh it later.
        if (LocationSingleton.getInstance().isGPSLocationExist()) {
            setModeImageAvailableGPS(true);
        }

        setVisibilityViewIsSavedAddress(View.INVISIBLE);




        // Arguments are used once: the animation flag, an optional JSON address list, and the id
        // to keep selected.
        if (getArguments() != null && !getArguments().isEmpty()) {
            mAnimateCameraInFirstOpen = getArguments().getBoolean(ARG_ANIMATE_FIRST_OPEN_MAP, false);
            if (getArguments().getString(ARG_LIST_DELIVERY_ADDRESSES) != null && !getArguments().getString(ARG_LIST_DELIVERY_ADDRESSES).isEmpty()) {
                // Gson needs a TypeToken to build a List of DeliveryAddressServerModel, because
                // the element type is erased at runtime.
                Type listType = new TypeToken<List<DeliveryAddressServerModel>>() {
                }.getType();
                deliveryAddressViewModel.setList(new Gson().fromJson(getArguments().getString(ARG_LIST_DELIVERY_ADDRESSES), listType));
            }

            // The default of 0 means no address is to be kept selected.
            mPreviousCurrentDeliveryId = getArguments().getInt(ARG_CURRENT_DELIVERY_ID, 0);
            // Clearing the arguments stops a recreated fragment from reapplying the original list
            // and id over the saved state.
            getArguments().clear();
        }


        // Slides the logo in; onResume plays the same animation again through animateLogo.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_translate_top);
        mLogo.startAnimation(animation);

        redrawByConfig();


        // Sets the address label to half alpha while pressed and back to full on release;
        // returning false leaves the event to the click handler on emptyView.
        emptyView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        mAddressTextView.setAlpha(0.5f);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE: {
                        mAddressTextView.setAlpha(1);
                        break;
                    }
                }
                return false;
            }

        });
    }

    /**
     * Hides the pickup and deliver buttons unless their flag is explicitly true; with no config at
     * all, both stay visible.
     */
    private void redrawByConfig() {
        AppConfigServerModel appConfigServerModel = AppSettings.getInstance().getAppConfigServerModel();

        if (appConfigServerModel == null) return;
        if (appConfigServerModel.getPickupEnabled() == null || !appConfigServerModel.getPickupEnabled()) {
            mPickupHereButton.setVisibility(View.GONE);
        }
        if (appConfigServerModel.getDeliveryEnabled() == null || !appConfigServerModel.getDeliveryEnabled()) {
            mDeliveryHereButton.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing without a GPS fix; otherwise it asks for the saved addresses near the fix, and
     * the reply arrives asynchronously.
     */
    public void reloadAddresses() {
        if (!LocationSingleton.getInstance().isGPSLocationExist()) {
            return;
        }
        double latitude = LocationSingleton.getInstance().getLocation().getLatitude();
        double longitude = LocationSingleton.getInstance().getLocation().getLongitude();
        mGetDeliveryLocationPresenter.getDeliveryLocation(latitude, longitude);
    }

    /**
     * First records the selected id so it survives the redraw, then clears the map and re-adds a
     * marker for every saved address except the selected one. Each marker carries its id as text
     * in the snippet for the click handler; before the map is ready, only the id is recorded.
     */
    private void setExistingDeliveryAddressesOnMap() {
        if (mCurrentExistingDeliveryAddress != null && mCurrentExistingDeliveryAddress.getDeliveryLocationId() != null) {
            mPreviousCurrentDeliveryId = mCurrentExistingDeliveryAddress.getDeliveryLocationId();
        }

        if (mMap == null) return;

        mMap.clear();
        for (DeliveryAddressServerModel deliveryAddress : deliveryAddressViewModel.getAddressList()) {
            // With an id of 0, no marker is skipped.
            if (mPreviousCurrentDeliveryId > 0 && mPreviousCurrentDeliveryId == deliveryAddress.getDeliveryLocationId()) {
                //Not necessary set this address as extra MarkerOptions
                continue;
            }
            // Markers are anchored at the bottom centre, so the tip of the icon sits on the
            // coordinate.
            mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(deliveryAddress.getCoordinates().getLatitude(), deliveryAddress.getCoordinates().getLongitude()))
                    .draggable(true)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker))
                    .anchor(0.5f, 1)
                    .snippet(deliveryAddress.getDeliveryLocationId() + ""));
        }

    }

    @Override
    public void onResume() {
        // Refreshes the address list and the Deliver label, then subscribes to GPS updates;
        // onPause unsubscribes.
        super.onResume();
        animateLogo();
        reloadAddresses();

        onMarkerPositionChanged();

        //Track of connection to GPS service
        LocationSingleton.getInstance().addLocationListener(mConnectGPSListener);
        setModeImageAvailableGPS(LocationSingleton.getInstance().isGPSLocationExist());
    }

    private void animateLogo() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_translate_top);
        mLogo.startAnimation(animation);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a selected address that has a server id is saved, so a recreation can pick it out
        // again.
        if (mCurrentExistingDeliveryAddress != null && mCurrentExistingDeliveryAddress.getDeliveryLocationId() != null) {
            outState.putInt(ARG_SAVE_INSTANCE_CURRENT_DELIVERY_ID, mCurrentExistingDeliveryAddress.getDeliveryLocationId());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Compares the on-screen pixel distance between the map centre and the selected address with a
     * dimension truncated to int; with a limit of 50 px, a centre offset of (30,40) gives exactly
     * 50, and the selection is dropped.
     */
    private void verifyDistanceBetweenCurrentAndDeliveryLocation(int currentMapCenterX, int currentMapCenterY, int currentDeliveryAddressX, int currentDeliveryAddressY) {
        double distance = (getDistance(currentMapCenterX, currentMapCenterY, currentDeliveryAddressX, currentDeliveryAddressY));
        if (distance >= ((int) getResources().getDimension(R.dimen.max_Distance_Current_And_Delivery_Adress))) {
            looseExistingDeliveryPlace();
        }
    }

    /**
     * Blocked outside the delivery zone. It edits the selected saved address (create false), or
     * else a new address prefilled from the last geocode (create true), and does nothing when
     * neither exists.
     */
    private void editDeliveryAddress() {
        if (mIsMarkerOutsideDeliveryZone) {
            return;
        }

        if (mCurrentExistingDeliveryAddress != null) {
            openDeliveryFragment(mCurrentExistingDeliveryAddress, false);
        } else if (mCurrentAddress != null) {
            openDeliveryFragment(generateCurrentDeliveryAddress(mCurrentAddress), true);
        }
    }


    /**
     * Handler for tapping the address label; it applies the same zone check and then defers to
     * editDeliveryAddress.
     */
    public void editAddress() {
        if (mIsMarkerOutsideDeliveryZone) {
            return;
        }

        editDeliveryAddress();
    }

    /**
     * Prefers the LocationSingleton fix and falls back to the map's own my-location point. With
     * neither, the button is disabled. Otherwise it drops the selection, arms auto-select,
     * animates to the user zoom and turns GPS recentring back on.
     */
    public void moveToCurrentPosition() {
        LatLng currentLocation = null;

        if (LocationSingleton.getInstance().isGPSLocationExist()) {
            currentLocation = new LatLng(LocationSingleton.getInstance().getLocation().getLatitude(), LocationSingleton.getInstance().getLocation().getLongitude());
        } else if (mMap != null) {
            Location location = mMap.getMyLocation();
            if (location != null) {
                currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            }
        }

        if (currentLocation == null) {
            setModeImageAvailableGPS(false);
            return;
        }

        looseExistingDeliveryPlace();
        mAutoSelectPlace = true;
        zoomInToPosition(currentLocation);
        mChangePositionAutomatically = true;
    }

    /**
     * The first saved address within accuracy metres wins. It is selected, the markers are redrawn
     * and the camera is moved with animation. If the address is flagged for auto-select, the user
     * goes straight to the menu when the config turns off the restaurant list, and to the list
     * otherwise.
     */
    private void autoSelectPosition(Location currentLocation, float accuracy) {
        for (DeliveryAddressServerModel deliveryAddress : deliveryAddressViewModel.getAddressList()) {
            if (currentLocation.distanceTo(deliveryAddress.getLocation()) <= accuracy) {
                setThisAddressIsCurrent(deliveryAddress);

                setExistingDeliveryAddressesOnMap();
                // The flag makes this move animate; clearing it afterwards covers the case where
                // the map is null and moveCameraToPosition did not consume it.
                mAnimateCameraInFirstOpen = true;
                moveCameraToPosition(deliveryAddress.getLatLng());
                mAnimateCameraInFirstOpen = false;

                if (deliveryAddress.getAutoSelectThisLocation() != null && deliveryAddress.getAutoSelectThisLocation()) {
                    if (AppSettings.getInstance().getAppConfigServerModel() != null && AppSettings.getInstance().getAppConfigServerModel().getDisplayDeliveryRestaurantListScreen() != null && !AppSettings.getInstance().getAppConfigServerModel().getDisplayDeliveryRestaurantListScreen()) {
                        openMenuRestaurantFragment(deliveryAddress);
                    } else {
                        openRestaurantDeliveryFragment(deliveryAddress);
                    }
                }
                return;
            }
        }
    }

    /**
     * Outside the zone it makes sure there is an address object (the selected one, one from the
     * last geocode, or an empty one at the camera centre), fills blanks and saves it, and
     * onDeliveryAddressAddSuccess continues from there. With a selection it opens the list or the
     * menu; otherwise it opens the editor prefilled from the geocode, or empty.
     */
    private void onDeliverHere() {
        //Log selected delivery button
        EventTrackerUtils.logDeliverySelected();

        if (mIsMarkerOutsideDeliveryZone) {
            if (mCurrentExistingDeliveryAddress == null) {
                if (mCurrentAddress == null) {
                    mCurrentExistingDeliveryAddress = generateEmptyDeliveryAddress();
                } else {
                    mCurrentExistingDeliveryAddress = generateCurrentDeliveryAddress(mCurrentAddress);
                }
            }
            // Fill empty fields with placeholders before saving the address
            mCurrentExistingDeliveryAddress = fixAddressForOutsideDelivery(mCurrentExistingDeliveryAddress);
            // The address is kept in mCurrentExistingDeliveryAddress so
            // onDeliveryAddressAddSuccess can store the new server id on it.
            mMapPresenter.addDeliveryLocation(mCurrentExistingDeliveryAddress);

        } else if (mCurrentExistingDeliveryAddress != null) {
            boolean needShowRestaurantList = true;
            AppConfigServerModel appConfigServerModel = AppSettings.getInstance().getAppConfigServerModel();

            // The restaurant list is skipped only when the config explicitly sets the display flag
            // to false; a missing config or flag keeps the list.
            if (appConfigServerModel != null && appConfigServerModel.getDisplayDeliveryRestaurantListScreen() != null && !appConfigServerModel.getDisplayDeliveryRestaurantListScreen()) {
                needShowRestaurantList = false;
            }

            if (needShowRestaurantList) {
                openRestaurantDeliveryFragment(mCurrentExistingDeliveryAddress);
            } else {
                openMenuRestaurantFragment(mCurrentExistingDeliveryAddress);
            }


        } else if (mCurrentAddress != null) {
            openDeliveryFragment(generateCurrentDeliveryAddress(mCurrentAddress), true);
        } else
            openDeliveryFragment(generateEmptyDeliveryAddress(), true);

        previousOpened = DELIVERY_OPEN;
        PreferencesUtils.saveIsDelivery(getActivity(), true);
    }

    /**
     * Changes and returns the same object: every null or empty text field becomes "-".
     */
    private DeliveryAddressServerModel fixAddressForOutsideDelivery(DeliveryAddressServerModel deliveryAddress) {
        if (TextUtils.isEmpty(deliveryAddress.getAddressString())) {
            deliveryAddress.setAddressString("-");
        }
        if (TextUtils.isEmpty(deliveryAddress.getBuilding())) {
            deliveryAddress.setBuilding("-");
        }
        if (TextUtils.isEmpty(deliveryAddress.getStreet())) {
            deliveryAddress.setStreet("-");
        }
        if (TextUtils.isEmpty(deliveryAddress.getTown())) {
            deliveryAddress.setTown("-");
        }
        if (TextUtils.isEmpty(deliveryAddress.getPostCode())) {
            deliveryAddress.setPostCode("-");
        }
        if (TextUtils.isEmpty(deliveryAddress.getFullAddressJson())) {
            deliveryAddress.setFullAddressJson("-");
        }
        if (TextUtils.isEmpty(deliveryAddress.getDeliveryInstructions())) {
            deliveryAddress.setDeliveryInstructions("-");
        }
        return deliveryAddress;
    }

    /**
     * Collection uses the device location from LocationSingleton, not the map pin, and the address
     * it builds holds only coordinates.
     */
    public void onPickupHere() {
        //Log collection button pressed
        EventTrackerUtils.logCollectionSelected();

        DeliveryAddressServerModel pickupAddress = new DeliveryAddressServerModel();
        Location location = LocationSingleton.getInstance().getLocation();
        pickupAddress.setCoordinates(new CoordinatesServerModel(location.getLatitude(),
                location.getLongitude()));
        AppSettings.getInstance().setCurrentAddress(pickupAddress);

        if (AppSettings.getInstance().getAppConfigServerModel() != null && AppSettings.getInstance().getAppConfigServerModel().getDisplayPickupRestaurantListScreen() != null && !AppSettings.getInstance().getAppConfigServerModel().getDisplayPickupRestaurantListScreen()) {
            openMenuRestaurantFragment(pickupAddress);
        } else {
            openRestaurantPickupFragment(pickupAddress);
        }

        previousOpened = PICKUP_OPEN;
        PreferencesUtils.saveIsDelivery(getActivity(), false);
    }

    /**
     * Marks the address as selected and shows building then street in the label, so building "12"
     * and street "Main St" give "12 Main St"; if either is null, the label shows Unknown_Place. It
     * cancels any pending geocode so a late result cannot overwrite the label, stops GPS
     * recentring and publishes the address to AppSettings.
     */
    public void setThisAddressIsCurrent(DeliveryAddressServerModel deliveryAddress) {
        mInDeliveryAddress = true;
        mCurrentExistingDeliveryAddress = deliveryAddress;

        String streetName = mCurrentExistingDeliveryAddress.getBuilding();
        String buildingName = mCurrentExistingDeliveryAddress.getStreet();
        if (buildingName != null && streetName != null)
            setAddressToTextView(streetName + " " + buildingName);
        else
            setAddressToTextView(getString(R.string.Unknown_Place));

        mMapPresenter.cancelUpdateAddress();
        setVisibilityControls(View.VISIBLE);

        setVisibilityViewIsSavedAddress(View.VISIBLE);

        mChangePositionAutomatically = false;

        AppSettings.getInstance().setCurrentAddress(deliveryAddress);
    }

    /**
     * Clears the selection and the remembered id, then redraws the markers so the formerly
     * selected address shows again, and removes the current address from AppSettings.
     */
    private void looseExistingDeliveryPlace() {
        mInDeliveryAddress = false;
        mCurrentExistingDeliveryAddress = null;
        mPreviousCurrentDeliveryId = 0;
        setVisibilityViewIsSavedAddress(View.INVISIBLE);
        setExistingDeliveryAddressesOnMap();
        AppSettings.getInstance().setCurrentAddress(null);
    }

    /**
     * Coordinates come from adr and the text fields from mCurrentAddress; every caller passes
     * mCurrentAddress, so both come from the same Address. Thoroughfare maps to street,
     * subThoroughfare to building, subAdminArea to town and postal code to post code.
     */
    public DeliveryAddressServerModel generateCurrentDeliveryAddress(Address adr) {
        DeliveryAddressServerModel deliveryAddressServerModel = new DeliveryAddressServerModel();
        CoordinatesServerModel coordinatesServerModel = new CoordinatesServerModel();
        coordinatesServerModel.setLatitude(adr.getLatitude());
        coordinatesServerModel.setLongitude(adr.getLongitude());
        deliveryAddressServerModel.setStreet(mCurrentAddress.getThoroughfare());
        deliveryAddressServerModel.setBuilding(mCurrentAddress.getSubThoroughfare());
        deliveryAddressServerModel.setTown(mCurrentAddress.getSubAdminArea());
        deliveryAddressServerModel.setPostCode(mCurrentAddress.getPostalCode());
        deliveryAddressServerModel.setCoordinates(coordinatesServerModel);


        return deliveryAddressServerModel;
    }

    /**
     * Reverse of generateCurrentDeliveryAddress, without the post code; null in gives null out.
     */
    protected Address generateAddressFromDeliveryModel(DeliveryAddressServerModel deliveryAddress) {
        if (deliveryAddress == null) return null;
        Address address = new Address(Locale.ENGLISH);
        address.setThoroughfare(deliveryAddress.getStreet());
        address.setSubThoroughfare(deliveryAddress.getBuilding());
        address.setSubAdminArea(deliveryAddress.getTown());
        address.setLatitude(deliveryAddress.getCoordinates().getLatitude());
        address.setLongitude(deliveryAddress.getCoordinates().getLongitude());
        return address;
    }

    /**
     * Holds only the camera centre coordinates; if the map is not ready, the coordinates keep
     * their defaults.
     */
    private DeliveryAddressServerModel generateEmptyDeliveryAddress() {

        DeliveryAddressServerModel deliveryAddressServerModel = new DeliveryAddressServerModel();
        CoordinatesServerModel coordinatesServerModel = new CoordinatesServerModel();
        if (mMap != null && mMap.getCameraPosition() != null && mMap.getCameraPosition().target != null) {
            coordinatesServerModel.setLatitude(mMap.getCameraPosition().target.latitude);
            coordinatesServerModel.setLongitude(mMap.getCameraPosition().target.longitude);
        }
        deliveryAddressServerModel.setCoordinates(coordinatesServerModel);

        return deliveryAddressServerModel;
    }

    /**
     * The address goes to the editor as JSON, and the current camera centre is passed separately
     * as pin_latitude and pin_longitude when available.
     */
    private void openDeliveryFragment(DeliveryAddressServerModel deliveryAddress, boolean isCreateNewAddress) {
        Bundle bundle = new Bundle();

        if (deliveryAddress != null)
            bundle.putString("deliveryAddress", new Gson().toJson(deliveryAddress));
        bundle.putBoolean("create_new_address", isCreateNewAddress);
        if (mMap != null && mMap.getCameraPosition() != null) {
            LatLng mapPosition = mMap.getCameraPosition().target;
            if (mapPosition != null) {
                bundle.putDouble("pin_latitude", mapPosition.latitude);
                bundle.putDouble("pin_longitude", mapPosition.longitude);
            }
        }

        mNavigationHandler.openFragment(DeliveryAddressFragment.class, true, bundle);
        previousOpened = DELIVERY_OPEN;
        PreferencesUtils.saveIsDelivery(getActivity(), true);

    }

    /**
     * The cuisine filter is reset first so the list starts unfiltered; 0 here and 1 in
     * openRestaurantPickupFragment select delivery or pickup.
     */
    private void openRestaurantDeliveryFragment(DeliveryAddressServerModel deliveryAddress) {
        resetCuisineFilter();
        mNavigationHandler.openFragment(RestaurantsFragment.newInstance(deliveryAddress, 0));
    }

    private void openMenuRestaurantFragment(DeliveryAddressServerModel deliveryAddress) {

        Bundle bundleArgument = new Bundle();

        // The order type is worked out from the address itself, and MainActivity is asked to load
        // restaurants for it before the menu opens.
        bundleArgument.putInt("restaurant_type", DeliveryAddressUtils.guessOrderType(deliveryAddress));
        bundleArgument.putString("address", new Gson().toJson(deliveryAddress));

        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).loadRestaurantsByAddress(deliveryAddress);

        mNavigationHandler.openFragment(MenuFragment.class, true, bundleArgument);
    }

    private void openRestaurantPickupFragment(DeliveryAddressServerModel deliveryAddress) {
        resetCuisineFilter();
        mNavigationHandler.openFragment(RestaurantsFragment.newInstance(deliveryAddress, 1));
    }

    /**
     * Clears the cuisine filter held in the activity-scoped view model that the restaurant screens
     * share.
     */
    private void resetCuisineFilter() {
        CuisineTypeViewModel cuisineTypeViewModel = ViewModelProviders.of(getActivity()).get(CuisineTypeViewModel.class);
        cuisineTypeViewModel.getLiveData().setValue(null);
    }

    /**
     * Only alpha changes: VISIBLE fades to 1 and any other value fades to 0 over 200 ms, while the
     * views keep their layout space.
     */
    protected void setVisibilityControls(int visibility) {
        setViewVisibleWithAnim(mDeliveryHereButton, visibility);
        setViewVisibleWithAnim(mPickupHereButton, visibility);
        setViewVisibleWithAnim(mLabelShadow, visibility);
        setViewVisibleWithAnim(mLabelLayout, visibility);
    }

    private void setViewVisibleWithAnim(View view, int visibility) {
        if (view == null) return;
        float alpha = visibility == View.VISIBLE ? 1 : 0;
        view.animate().alpha(alpha).setDuration(200).start();
    }

    protected void setVisibilityViewIsSavedAddress(int visibility) {
        mPointIsSavedDeliveryAddress.setVisibility(visibility);
    }

    /**
     * Swaps the my-position icon and enables the button only while a location is available.
     */
    private void setModeImageAvailableGPS(boolean isAvailable) {
        if (isAvailable) {
            mViewMyPosition.setImageResource(R.drawable.selector_my_position);
        } else {
            mViewMyPosition.setImageResource(R.drawable.ic_my_position_empty);
        }
        mViewMyPosition.setEnabled(isAvailable);
    }

    /**
     * Hides the controls and animates to the fixed user zoom; the controls come back when
     * updateAddressDescription runs after the next geocode result.
     */
    private void zoomInToPosition(LatLng currentPosition) {
        if (currentPosition == null) return;

        setVisibilityControls(View.GONE);

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(currentPosition)
                .zoom(AppSettings.USER_ZOOM_MAP)
                .build();
        if (mMap != null) {
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

    }

    /**
     * Keeps the zoom saved from the last camera change. After the one-shot animated move finishes,
     * it zooms in to the GPS fix when one exists, recentring is still allowed, no saved address is
     * selected and the fix is inside the app boundary. Without the flag, the move is instant.
     */
    private void moveCameraToPosition(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        Log.d("Map_BUG", "Animate START MOVE");
        setVisibilityControls(View.GONE);
        if (mMap != null) {
            if (mAnimateCameraInFirstOpen) {
                mAnimateCameraInFirstOpen = false;
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,
                        AppSettings.getInstance().getmCurrentZoomMap()), new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        LocationSingleton mLocationSingleton = LocationSingleton.getInstance();
                        if (mLocationSingleton.isGPSLocationExist() && mChangePositionAutomatically && !mInDeliveryAddress
                                && AppSettings.IsWithinAppBoundary(LocationSingleton.getInstance().getLocationInLatLng())) {
                            zoomInToPosition(mLocationSingleton.getLocationInLatLng());
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .zoom(AppSettings.getInstance().getmCurrentZoomMap())
                        .target(latLng)
                        .build();
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }

        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map can arrive after the UI is torn down; it is ignored then, so mMap stays null.
        if (isDestroyUI()) {
            return;
        }
        mMap = googleMap;
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setRotateGesturesEnabled(false);

        // The blue location dot is turned on only with fine-location permission, and the built-in
        // button is hidden because the fragment has its own.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        // The first address flagged for auto-select replaces any selection restored from saved
        // state.
        if (!deliveryAddressViewModel.isEmpty()) {
            for (DeliveryAddressServerModel deliveryAddress : deliveryAddressViewModel.getAddressList()) {
                if (Boolean.TRUE.equals(deliveryAddress.getAutoSelectThisLocation())) {
                    mCurrentExistingDeliveryAddress = deliveryAddress;
                    break;
                }
            }
        }
        mMap.setOnCameraChangeListener(mCameraChangeListener);

        // With a selected address, the camera centres on it, it is marked current and the controls
        // are shown.
        if (mCurrentExistingDeliveryAddress != null) {
            mCurrentAddress = generateAddressFromDeliveryModel(mCurrentExistingDeliveryAddress);
            //move camera to near current delivery location
            moveCameraToPosition(new LatLng(mCurrentExistingDeliveryAddress.getCoordinates().getLatitude(), mCurrentExistingDeliveryAddress.getCoordinates().getLongitude()));


            setThisAddressIsCurrent(mCurrentExistingDeliveryAddress);
            setVisibilityControls(View.VISIBLE);
        } else {
            // Otherwise the last stored camera location is used, replaced by the GPS fix while
            // recentring is allowed; a null location leaves the camera where it is.
            LatLng latLng = AppSettings.getInstance().getLastLocation();
            LocationSingleton locationSingleton = LocationSingleton.getInstance();

            if (mChangePositionAutomatically && locationSingleton.isGPSLocationExist()) {
                latLng = locationSingleton.getLocationInLatLng();
            }

            moveCameraToPosition(latLng);


        }

        // Marker snippets hold the address id as text. The tapped address is selected, delivery is
        // recorded as the choice, and the markers are redrawn so the tapped one is hidden under
        // the pin. Returning false keeps the map's default marker behaviour.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                String snippet = marker.getSnippet();
                DeliveryAddressServerModel deliveryAddress = findAddressById(Integer.parseInt(snippet));
                if (deliveryAddress != null) {
                    setThisAddressIsCurrent(deliveryAddress);
                }
                previousOpened = DELIVERY_OPEN;
                PreferencesUtils.saveIsDelivery(getActivity(), true);
                setExistingDeliveryAddressesOnMap();

                return false;
            }
        });

        setExistingDeliveryAddressesOnMap();

    }


    /**
     * Ellipsizing is turned off while DecreaseTextSize shrinks the text between the max and min
     * heights in steps; middle ellipsizing then handles anything still too long.
     */
    public void setAddressToTextView(String strReturnedAddress) {
        mAddressTextView.setEllipsize(null);
        DecreaseTextSize.decreaseTextSize(getActivity().getResources().getDimension(R.dimen.max_Address_Height),
                getActivity().getResources().getDimension(R.dimen.min_Address_Height),
                getActivity().getResources().getDimension(R.dimen.step_Address_Height),
                mAddressTextView, strReturnedAddress);

        mAddressTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        mAddressTextView.setText(strReturnedAddress);
    }

    /**
     * Linear search over the shared list; returns null when no id matches.
     */
    public DeliveryAddressServerModel findAddressById(Integer deliveryLocationId) {
        for (DeliveryAddressServerModel deliveryAddress : deliveryAddressViewModel.getAddressList()) {
            if (deliveryAddress.getDeliveryLocationId().equals(deliveryLocationId)) {
                return deliveryAddress;
            }
        }
        return null;
    }

    protected void requestUpdateAddress() {
        // Geocodes only when the latest recorded camera change matches the current target; if the
        // camera has moved since, another change event will arrive and handle it.
        if (mMap != null && mMap.getCameraPosition() != null) {
            if (!mCurrentLocation.equals(mMap.getCameraPosition().target))
                return;
            updateAddressFromPosition(mCurrentLocation);
        }
    }

    /**
     * Works out the zone flag and the button label from the position, records the camera target as
     * mLastLocation, then asks the presenter for the address.
     */
    protected void updateAddressFromPosition(LatLng location) {

        AppConfigServerModel appConfigServerModel = AppSettings.getInstance().getAppConfigServerModel();
        mIsMarkerOutsideDeliveryZone = appConfigServerModel != null && appConfigServerModel.isOutsideDeliveryZone(location);
        onMarkerPositionChanged();
        mLastLocation = mMap.getCameraPosition().target;

        mMapPresenter.getAddressFromCoordinate(location.latitude, location.longitude);
    }

    /**
     * The Deliver button reads Cannot_Deliver while the pin is outside the zone; it is
     * null-checked because onResume can run before the view is bound.
     */
    private void onMarkerPositionChanged() {
        if (mDeliveryHereButton != null) {
            mDeliveryHereButton.setText(mIsMarkerOutsideDeliveryZone ? R.string.Cannot_Deliver : R.string.Deliver_Here);
        }
    }

    /**
     * A result without a street counts as not found, with auto-return set so the camera snaps back
     * to mLastLocation; otherwise it becomes mCurrentAddress and fills the label.
     */
    protected void onAddressFound(Address adr) {
        if (adr.getThoroughfare() == null) {
            mNeedAutoReturnMap = true;
            onAddressNotFound();
            mNeedAutoReturnMap = false;
        } else {
            mCurrentAddress = adr;
            updateAddressDescription(mCurrentAddress);
        }
    }


    protected void returnCameraPreviousPosition() {

        // The distance is in degrees, so 1e-6 is a tiny move. The return animation itself raises
        // camera changes, which ask for a new lookup at mLastLocation.
        LatLng currentCenterCamera = mMap.getCameraPosition().target;
        //skip when the camera is already at the last location
        double dist = getDistance(mLastLocation.latitude, mLastLocation.longitude, currentCenterCamera.latitude, currentCenterCamera.longitude);
        if (dist < 1e-6) {
            return;
        }
        mMap.animateCamera(CameraUpdateFactory.newLatLng(mLastLocation));

    }

    /**
     * Shows Unknown_Place. A plain failure clears mCurrentAddress, so Deliver opens an empty
     * editor; with auto-return set, the previous address is kept and the camera moves back.
     */
    protected void onAddressNotFound() {
        updateAddressDescription(null);

        if (!mNeedAutoReturnMap) {
            mCurrentAddress = null;
        } else
            returnCameraPreviousPosition();

    }

    /**
     * The controls are always shown again, but the label is left alone while a saved address is
     * selected; a null subThoroughfare with thoroughfare "Main St" gives " Main St".
     */
    protected void updateAddressDescription(Address adr) {
        setVisibilityControls(View.VISIBLE);

        if (mInDeliveryAddress)
            return;

        if (adr == null) {
            mAddressTextView.setText(R.string.Unknown_Place);
        } else {
            setAddressToTextView((adr.getSubThoroughfare() == null ? "" : adr.getSubThoroughfare()) + " " + adr.getThoroughfare());
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_map;
    }

    @Override
    protected int getToolbarMenu() {
        return R.menu.drawer_menu_red;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribed on pause and again in onDestroyView, so no GPS update reaches a hidden or
        // destroyed view.
        LocationSingleton.getInstance().deleteListener(mConnectGPSListener);
    }

    @Override
    public void onDestroyView() {
        LocationSingleton.getInstance().deleteListener(mConnectGPSListener);
        super.onDestroyView();
    }

    @Override
    public void onLoadAddressSuccess(Address address) {
        // Either outcome of a geocode request marks the lookup as finished.
        onAddressFound(address);
        mAnimateFinished = true;
    }

    @Override
    public void onLoadAddressFailed(Throwable e) {
        onAddressNotFound();
        mAnimateFinished = true;
    }


    //==callbacks====
    @Override
    public void onDeliveryLocationLoadSuccess(ResponseServerModel<DataDeliveryServerModel> dataDelivery) {
        // Replacing the shared list redraws the markers through the observer. After that, the
        // remembered or currently selected id is looked up again, and if it is found the camera
        // moves there, it becomes current and mCurrentAddress is rebuilt from it.
        if (dataDelivery.isSuccess() && dataDelivery.getData() != null) {
            deliveryAddressViewModel.setList(dataDelivery.getData().getDeliveryLocations());


            if (mCurrentExistingDeliveryAddress != null && mCurrentExistingDeliveryAddress.getDeliveryLocationId() != null) {
                mPreviousCurrentDeliveryId = mCurrentExistingDeliveryAddress.getDeliveryLocationId();
            }

            // An id of 0 means nothing to restore.
            if (mPreviousCurrentDeliveryId>0){
                DeliveryAddressServerModel deliveryAddressServerModel = findAddressById(mPreviousCurrentDeliveryId);
                if (deliveryAddressServerModel != null) {
                    mCurrentExistingDeliveryAddress = deliveryAddressServerModel;
                    moveCameraToPosition(mCurrentExistingDeliveryAddress.getLatLng());
                    setThisAddressIsCurrent(mCurrentExistingDeliveryAddress);
                    setVisibilityControls(View.VISIBLE);

                    mCurrentAddress = generateAddressFromDeliveryModel(mCurrentExistingDeliveryAddress);
                }
            }
        }
    }

    /**
     * A failed load leaves the previous list and markers as they are.
     */
    @Override
    public void onDeliveryLocationLoadFailed(Throwable e) {

    }

    @Override
    public void onDeliveryAddressAddSuccess(ResponseServerModel<Integer> integerResponseServerModel) {
        // The server returns the new id, which is stored on the address being saved before it is
        // published and passed on to the list or the menu, chosen the same way as in
        // onDeliverHere; an unsuccessful response does nothing.
        if(integerResponseServerModel.isSuccess()){
            mCurrentExistingDeliveryAddress.setDeliveryLocationId(integerResponseServerModel.getData());
            AppSettings.getInstance().setCurrentAddress(mCurrentExistingDeliveryAddress);

            boolean needShowRestaurantList = true;
            AppConfigServerModel appConfigServerModel = AppSettings.getInstance().getAppConfigServerModel();

            if (appConfigServerModel != null && appConfigServerModel.getDisplayDeliveryRestaurantListScreen() != null && !appConfigServerModel.getDisplayDeliveryRestaurantListScreen()) {
                needShowRestaurantList = false;
            }

            if (needShowRestaurantList) {
                openRestaurantDeliveryFragment(mCurrentExistingDeliveryAddress);
            } else {
                openMenuRestaurantFragment(mCurrentExistingDeliveryAddress);
            }

        }
    }

    @Override
    public void onDeliveryAddressAddFailed(Throwable e) {

    }


    /**
     * Runs on each camera change. It saves the zoom for later moves, drops a saved selection once
     * the centre drifts too far, and records the centre locally and in AppSettings. It geocodes
     * only when not dragging and no saved address is selected, and it runs any armed auto-select.
     */
    public class CameraChangeListener implements GoogleMap.OnCameraChangeListener {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            if (isDestroyUI()) {
                return;
            }
            Timber.d("Google Map Camera's position change");
            AppSettings.getInstance().setCurrentZoomMap(cameraPosition.zoom);

            if (mInDeliveryAddress && mCurrentExistingDeliveryAddress != null && mMap.getCameraPosition().target != null) {
                Point currentMapCenter = mMap.getProjection().toScreenLocation(mMap.getCameraPosition().target);
                Point currentDeliveryAddress = mMap.getProjection().toScreenLocation(new LatLng(mCurrentExistingDeliveryAddress.getCoordinates().getLatitude(), mCurrentExistingDeliveryAddress.getCoordinates().getLongitude()));
                verifyDistanceBetweenCurrentAndDeliveryLocation(currentMapCenter.x, currentMapCenter.y, currentDeliveryAddress.x, currentDeliveryAddress.y);
            }

            if (mhandlerForAddressRequest != null) {
                // Drops any callbacks still queued on the address-request handler.
                mhandlerForAddressRequest.removeCallbacksAndMessages(null);
                mhandlerForAddressRequest = null;
            }

            mCurrentLocation = mMap.getCameraPosition().target;
            AppSettings.getInstance().setLastLocation(mCurrentLocation);

            if (!mDragging && !mInDeliveryAddress) {
                requestUpdateAddress();
            }
            if (mAutoSelectPlace) {
                Location currentLocation = new Location("");
                currentLocation.setLongitude(mCurrentLocation.longitude);
                currentLocation.setLatitude(mCurrentLocation.latitude);
                autoSelectPosition(currentLocation, DEFAULT_ACCURACY);
            }
            // Cleared on every change, so auto-select applies only to the first camera change
            // after it is armed.
            mAutoSelectPlace = false;
        }
    }

    //Listener for LocationSingleton

    LocationSingleton.FlipLocationListener mConnectGPSListener = new LocationSingleton.FlipLocationListener() {
        // On each GPS update it refreshes the my-position button and recentres the camera while
        // allowed, outside developer builds and within the app boundary; if no addresses are
        // loaded yet, it loads them.
        @Override
        public void onLocationChanged(Location location) {
            if (isDestroyUI()) {
                return;
            }
            setModeImageAvailableGPS(LocationSingleton.getInstance().isGPSLocationExist());
            if (mChangePositionAutomatically && !BuildConfig.IS_DEVELOPER_BUILD) {
                LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                if (AppSettings.IsWithinAppBoundary(currentLocation)) {
                    moveCameraToPosition(currentLocation);
                }
            }

            if (deliveryAddressViewModel.isEmpty()) {
                reloadAddresses();
            }
        }

        // Connection changes only refresh the my-position button's icon and enabled state.
        @Override
        public void onLocationConnectResumed() {
            setModeImageAvailableGPS(LocationSingleton.getInstance().isGPSLocationExist());
        }

        @Override
        public void onLocationConnectFailed(LocationSingleton.Error error) {
            setModeImageAvailableGPS(LocationSingleton.getInstance().isGPSLocationExist());
        }
    };

}
