/*
 * Starts MainActivity with AppRun's helpers, after changing the fake server's seed (AppConfig
 * flags, restaurant hours, fees, menus). It then clicks through the address and restaurant-list
 * fragments and asserts on the views they show. Before each test, a default ProxySelector sends
 * googleapis.com URIs to loopback port 9 and records them in googleCalls. After each test, the
 * previous selector is put back. fakeMap builds a GoogleMap on dynamic-proxy delegates that share
 * one camera field. Tests pass it to onMapReady by hand, so map fragments run and their camera
 * moves can be checked.
 */
package ie.welvitec.welvitec_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ie.welvitec.welvitec_android.fragment.BasketFragment;
import ie.welvitec.welvitec_android.fragment.MapFragment;
import ie.welvitec.welvitec_android.fragment.TypeCuisineFragment;
import ie.welvitec.welvitec_android.fragment.address_entry.PickRestaurantTypeFragment;
import ie.welvitec.welvitec_android.fragment.address_entry.change_delivery_address.ChangeTargetDeliveryAddressFragment;
import ie.welvitec.welvitec_android.fragment.address_entry.delivery_address_manually.DeliveryAddressManuallyFragment;
import ie.welvitec.welvitec_android.fragment.address_entry.search_delivery_address.SearchDeliveryAddressFragment;
import ie.welvitec.welvitec_android.fragment.concession_stores.ConcessionStoreListFragment;
import ie.welvitec.welvitec_android.fragment.deliveryAdresses.DeliveryAddressFragment;
import ie.welvitec.welvitec_android.fragment.menu.menu.MenuFragment;
import ie.welvitec.welvitec_android.fragment.restaurans.RestaurantsFragment;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.model.net.CoordinatesServerModel;
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel;
import ie.welvitec.welvitec_android.service.rest.MapRestServiceRx;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Finding a restaurant (J11-J22): the address and restaurant-list screens as a user reaches them from the launcher. */
public class FindingJobsTest extends AppRun {

    /**
     * Entries are added on whatever thread opens a connection, while the test thread polls size().
     * A copy-on-write list lets both happen without locking.
     */
    private final List<String> googleCalls = new CopyOnWriteArrayList<>();
    /**
     * Holds the default selector replaced in keepGoogleHostsOff. Without it, later tests in the
     * same JVM would keep the loopback routing.
     */
    private ProxySelector hostSelector;

    /** Google's hosts are fixed in the code: connections to them are noted and refused on loopback, so none leaves here. */
    @Before
    public void keepGoogleHostsOff() {
        // Captured before setDefault below, otherwise the replacement itself would be saved.
        hostSelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<java.net.Proxy> select(URI uri) {
                // URIs with no host, and any host not ending in googleapis.com, connect directly.
                // The fake server and other traffic are left as they are.
                if (uri.getHost() == null || !uri.getHost().endsWith("googleapis.com")) {
                    return List.of(java.net.Proxy.NO_PROXY);
                }
                // The URI is recorded before the connection fails, so tests can count attempts
                // even though none succeeds.
                googleCalls.add(uri.toString());
                // An HTTP proxy at loopback port 9: the connection attempt ends locally, so the
                // request never reaches the network.
                return List.of(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), 9)));
            }

            // Left empty: the failure reaches the code that made the request, and nothing here
            // retries.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    @After
    public void restoreHosts() {
        // Runs after every test, including failed ones, so the JVM-wide default does not leak into
        // other tests.
        ProxySelector.setDefault(hostSelector);
    }

    /** J11: the auto-selected saved address is the map's pin; "Deliver here" lists who delivers there. */
    @Test
    public void deliverHereOnSavedAddressListsDeliveryRestaurants() throws Exception {
        // Saved with autoSelect true before startMain, so the address already exists when the map
        // screen first loads.
        saveAddress("12", "Harcourt Street", true);
        MainActivity main = startMain();
        MapFragment map = await(() -> shown(main, MapFragment.class));
        // No real map callback fires here, so onMapReady is called by hand with the proxy-backed
        // map.
        map.onMapReady(fakeMap());
        assertEquals("12 Harcourt Street", ((TextView) main.findViewById(R.id.addressTextView)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgIsSavedDelivery).getVisibility());
        main.findViewById(R.id.deliverHereButton).performClick();
        await(() -> shown(main, RestaurantsFragment.class));
        await(() -> text(main, "Golden Wok"));
        assertNotNull(text(main, "Napoli Pizza"));
        // Bean There shows up only in the pickup lists below. The delivery list for this address
        // must leave it out.
        assertNull(text(main, "Bean There"));
        assertNotNull(text(main, "12 Harcourt Street"));
    }

    /** J12: with dine-in on, the pick screen's button reads "Collect / Dine in" and opens the collection list. */
    @Test
    public void collectOrDineInListsPickupRestaurants() throws Exception {
        // AddressEntryType 1 makes the start land on PickRestaurantTypeFragment instead of
        // MapFragment. Tests without this flag see the map first.
        config().addProperty("AddressEntryType", 1);
        config().addProperty("DineInEnabled", true);
        server.restaurant(23).remove("TipsConfig"); // Bean There offers no tips
        MainActivity main = startMain();
        await(() -> shown(main, PickRestaurantTypeFragment.class));
        TextView collect = main.findViewById(R.id.btnCollect);
        assertEquals("Collect / Dine in", collect.getText().toString());
        collect.performClick();
        await(() -> shown(main, RestaurantsFragment.class));
        await(() -> text(main, "Bean There"));
        assertNull(text(main, "Golden Wok"));
        // The check passes only if some view on screen shows the text "Select".
        assertNotNull(text(main, "Select"));
    }

    /** J13: the pick screen offers the saved address for delivery; "Delivery" lists who delivers there, after a look at Collect too. */
    @Test
    public void pickRestaurantTypeDeliversToTargetAddress() throws Exception {
        config().addProperty("AddressEntryType", 1);
        saveAddress("7", "Leeson Street", false);
        MainActivity main = startMain();
        await(() -> shown(main, PickRestaurantTypeFragment.class));
        // Collect is opened first and left with back. This checks that the pick screen still shows
        // the saved address and the "Delivery" label after the round trip.
        main.findViewById(R.id.btnCollect).performClick();
        await(() -> shown(main, RestaurantsFragment.class));
        await(() -> text(main, "Bean There"));
        main.onBackPressed();
        await(() -> shown(main, PickRestaurantTypeFragment.class));
        TextView deliver = main.findViewById(R.id.btnDeliver);
        assertEquals("Delivery", deliver.getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.btnChangeAddress)).getText().toString().contains("Leeson Street"));
        deliver.performClick();
        await(() -> shown(main, RestaurantsFragment.class));
        await(() -> text(main, "Golden Wok"));
        assertNull(text(main, "Bean There"));
    }

    /** J14: without a saved address "Add address for delivery" opens the address search; typing asks Places (refused here). */
    @Test
    public void addAddressOpensAddressSearch() throws Exception {
        config().addProperty("AddressEntryType", 1);
        MainActivity main = startMain();
        await(() -> shown(main, PickRestaurantTypeFragment.class));
        TextView deliver = main.findViewById(R.id.btnDeliver);
        assertEquals("Add address for delivery", deliver.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.btnChangeAddress).getVisibility());
        deliver.performClick();
        await(() -> shown(main, SearchDeliveryAddressFragment.class));
        await(() -> !googleCalls.isEmpty()); // the field's first (empty) text asks Places
        Thread.sleep(250); // past the field's 200 ms throttle
        // The count is taken after the throttle window, so the await below waits for a new call
        // caused by "Grafton", not one already recorded.
        int asked = googleCalls.size();
        ((EditText) main.findViewById(R.id.etSearchAddress)).setText("Grafton");
        await(() -> googleCalls.size() > asked);
    }

    /** Pick screen -> Delivery -> address search -> "enter it manually": the pin screen, its map ready. */
    private MainActivity dropPin(GoogleMap map) throws Exception {
        config().addProperty("AddressEntryType", 1);
        MainActivity main = startMain();
        await(() -> shown(main, PickRestaurantTypeFragment.class));
        main.findViewById(R.id.btnDeliver).performClick();
        await(() -> shown(main, SearchDeliveryAddressFragment.class));
        main.findViewById(R.id.btnEnterAddressManually).performClick();
        // await returns the fragment itself, so the caller's map is handed to it right away.
        // Callers can then read the camera that the fragment moved.
        await(() -> shown(main, DeliveryAddressManuallyFragment.class)).onMapReady(map);
        return main;
    }

    /** J15: from the search, the pin dropped on the map becomes the address form's pin. */
    @Test
    public void dropPinOpensAddressFormAtPin() throws Exception {
        GoogleMap map = fakeMap();
        MainActivity main = dropPin(map);
        // The fake camera starts at zoom 15, so reading 18 shows the fragment moved the camera
        // itself when the map became ready.
        assertEquals(18f, map.getCameraPosition().zoom, 0);
        main.findViewById(R.id.btnNext).performClick();
        DeliveryAddressFragment form = await(() -> shown(main, DeliveryAddressFragment.class));
        // The form must receive the camera target's latitude unchanged; the tolerance of 1e-9 only
        // absorbs double rounding.
        assertEquals(map.getCameraPosition().target.latitude, form.getArguments().getDouble("pin_latitude"), 1e-9);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mapContainer).getVisibility());
    }

    /** J16: "Deliver here" on an unsaved pin opens the form; OK stores the address on the server and lists restaurants. */
    @Test
    public void confirmAddressStoresItAndListsRestaurants() throws Exception {
        MainActivity main = startMain();
        MapFragment map = await(() -> shown(main, MapFragment.class));
        map.onMapReady(fakeMap());
        main.findViewById(R.id.deliverHereButton).performClick();
        await(() -> shown(main, DeliveryAddressFragment.class));
        main.findViewById(R.id.okButton).performClick();
        // OK with every field empty must show "Required field" at once, with no server call or
        // screen change.
        assertNotNull(text(main, "Required field"));
        ((EditText) main.findViewById(R.id.buildingEditText)).setText("5");
        ((EditText) main.findViewById(R.id.streetEditText)).setText("Dame Street");
        ((EditText) main.findViewById(R.id.townEditText)).setText("Dublin");
        main.findViewById(R.id.okButton).performClick();
        await(() -> shown(main, RestaurantsFragment.class));
        await(() -> text(main, "Napoli Pizza"));
        // Reads the first address the fake server stored under the key "ddevice-1". It is present
        // only if OK really posted the form.
        JsonObject stored = server.addresses.get("ddevice-1").get(0).getAsJsonObject();
        assertEquals("Dame Street", stored.get("Street").getAsString());
        // Addresses entered on the form must be stored with IsCustomAddress true.
        assertTrue(stored.get("IsCustomAddress").getAsBoolean());
        assertNotNull(text(main, "5 Dame Street"));
    }

    /** J17: "Change address" lists the saved addresses; a tap makes that one the delivery target. */
    @Test
    public void changeTargetAddress() throws Exception {
        // AddressEntryType 2 also starts on the pick screen, as the await below shows.
        config().addProperty("AddressEntryType", 2);
        // Leeson Street is saved first and stays the target, as the next assertions show. Baggot
        // Street is saved second as the alternative.
        saveAddress("7", "Leeson Street", false);
        saveAddress("3", "Baggot Street", false);
        MainActivity main = startMain();
        await(() -> shown(main, PickRestaurantTypeFragment.class));
        TextView change = main.findViewById(R.id.btnChangeAddress);
        assertTrue(change.getText().toString().contains("Leeson Street"));
        change.performClick();
        View list = await(() -> shown(main, ChangeTargetDeliveryAddressFragment.class)).getView();
        // Rows in the change list read "building, street", with a comma, unlike the "building
        // street" text used elsewhere.
        View baggot = await(() -> text(list, "3, Baggot Street"));
        // The marker is visible on the row of the current target, Leeson Street, before anything
        // is tapped.
        assertEquals(View.VISIBLE, row(text(list, "7, Leeson Street")).findViewById(R.id.ivTargetAddressMarker).getVisibility());
        click(baggot);
        await(() -> shown(main, PickRestaurantTypeFragment.class));
        assertTrue(((TextView) main.findViewById(R.id.btnChangeAddress)).getText().toString().contains("Baggot Street"));
    }

    /** J18: an address added through search -> pin -> form is fetched again and becomes the pick screen's target. */
    @Test
    public void addedAddressIsReloadedAsTarget() throws Exception {
        MainActivity main = dropPin(fakeMap());
        main.findViewById(R.id.btnNext).performClick();
        await(() -> shown(main, DeliveryAddressFragment.class));
        ((EditText) main.findViewById(R.id.buildingEditText)).setText("1");
        ((EditText) main.findViewById(R.id.streetEditText)).setText("Grafton Street");
        ((EditText) main.findViewById(R.id.townEditText)).setText("Dublin");
        main.findViewById(R.id.okButton).performClick();
        await(() -> shown(main, RestaurantsFragment.class));
        main.onBackPressed();
        await(() -> shown(main, PickRestaurantTypeFragment.class));
        TextView change = main.findViewById(R.id.btnChangeAddress);
        // Polled rather than read once, because the added address is fetched again from the server
        // before the button text changes.
        await(() -> change.getText().toString().contains("Grafton Street"));
        assertEquals("Delivery", ((TextView) main.findViewById(R.id.btnDeliver)).getText().toString());
    }

    /** J19: delivery rows show distance, free delivery, and "CLOSED UNTIL ... PRE-ORDER ONLY" for a closed restaurant. */
    @Test
    public void deliveryListShowsOpenClosedAndFreeDelivery() throws Exception {
        // Golden Wok opens only tomorrow in its own time zone, so it is closed now and its row
        // must read "CLOSED UNTIL".
        openOnlyInDays(22, 1); // Golden Wok
        // A DeliveryFee of 0.0 is what brings up the free-delivery label on Napoli's row.
        server.restaurant(21).addProperty("DeliveryFee", 0.0);
        saveAddress("12", "Harcourt Street", true);
        MainActivity main = startMain();
        await(() -> shown(main, MapFragment.class)).onMapReady(fakeMap());
        main.findViewById(R.id.deliverHereButton).performClick();
        await(() -> shown(main, RestaurantsFragment.class));
        View napoli = row(await(() -> text(main, "Napoli Pizza")));
        View wok = row(await(() -> text(main, "Golden Wok")));
        assertEquals(View.VISIBLE, napoli.findViewById(R.id.txt_restaurant_free_delivery).getVisibility());
        assertEquals(View.GONE, napoli.findViewById(R.id.restaurantClosed).getVisibility());
        assertTrue(((TextView) napoli.findViewById(R.id.txt_distance)).getText().toString().contains("km"));
        // Yields null until the closed label contains PRE-ORDER, so the text is read only after
        // the row has been filled in.
        String closed = await(() -> {
            String s = ((TextView) wok.findViewById(R.id.restaurantClosed)).getText().toString();
            return s.contains("PRE-ORDER") ? s : null;
        });
        // Passing closed as the message shows the actual label when the check fails.
        assertTrue(closed, closed.startsWith("CLOSED UNTIL") && closed.endsWith("PRE-ORDER ONLY"));
        assertEquals(View.GONE, wok.findViewById(R.id.txt_restaurant_free_delivery).getVisibility());
    }

    /** J20: the cuisine button lists the cuisines; picking one filters the list and names it on the button. */
    @Test
    public void filterByCuisine() throws Exception {
        MainActivity main = startMain();
        await(() -> shown(main, MapFragment.class));
        main.findViewById(R.id.pickupHereButton).performClick();
        await(() -> shown(main, RestaurantsFragment.class));
        await(() -> text(main, "Bean There"));
        TextView button = main.findViewById(R.id.but_type_cuisine);
        assertEquals("All cuisines", button.getText().toString());
        button.performClick();
        await(() -> shown(main, TypeCuisineFragment.class));
        // Coffee is Bean There's cuisine here. Picking it must remove Napoli Pizza from the list.
        click(await(() -> text(main, "Coffee")));
        await(() -> shown(main, RestaurantsFragment.class));
        // Waits until Napoli Pizza is gone, since filtering happens after the list screen returns.
        await(() -> text(main, "Napoli Pizza") == null);
        assertNotNull(text(main, "Bean There"));
        assertEquals("Coffee", ((TextView) main.findViewById(R.id.but_type_cuisine)).getText().toString());
    }

    /** J21: a restaurant whose menu has concession stores opens "Select store"; a store opens the menu. */
    @Test
    public void openRestaurantWithConcessionStores() throws Exception {
        JsonObject napoli = server.restaurant(21);
        napoli.addProperty("HasConcessionStore", true);
        // The stores are added inside the restaurant's Menu object, next to HasConcessionStore set
        // above. The list must then open the store picker instead of the menu.
        napoli.getAsJsonObject("Menu").add("ConcessionStores", JsonParser.parseString(
                "[{\"Id\":\"s1\",\"Name\":\"Pizza Counter\",\"Description\":\"Stone oven\"}]"));
        MainActivity main = startMain();
        await(() -> shown(main, MapFragment.class));
        main.findViewById(R.id.pickupHereButton).performClick();
        await(() -> shown(main, RestaurantsFragment.class));
        click(await(() -> text(main, "Napoli Pizza")));
        await(() -> shown(main, ConcessionStoreListFragment.class));
        click(await(() -> text(main, "Pizza Counter")));
        MenuFragment menu = await(() -> shown(main, MenuFragment.class));
        // The menu fragment must receive the picked store's Id, s1, as its concessionStoreId
        // argument.
        assertEquals("s1", menu.getArguments().getString("concessionStoreId"));
    }

    /** J22: a signed-in user's placed order heads the list as "Previous orders"; a tap refills the basket from it. */
    @Test
    public void recentOrderReordersIntoBasket() throws Exception {
        // The sign-in and the placed order come before startMain, so the restaurant list has a
        // previous order to show when it loads.
        signIn();
        placeOrder(50111, 6011);
        MainActivity main = startMain();
        await(() -> shown(main, MapFragment.class));
        main.findViewById(R.id.pickupHereButton).performClick();
        await(() -> shown(main, RestaurantsFragment.class));
        View card = row(await(() -> text(main, "Previous orders")));
        assertEquals("Napoli Pizza", ((TextView) card.findViewById(R.id.restaurantName)).getText().toString());
        card.performClick();
        await(() -> shown(main, BasketFragment.class));
        await(() -> text(main, "Margherita"));
        // Refilling must produce exactly one basket product, not add to items already present.
        assertEquals(1, Basket.getInstance().getProducts().size());
    }

    // ---- rules the jobs rest on ----

    /** A closed restaurant is "PRE-ORDER ONLY" only with pre-order times, and not when it serves tables only without pre-orders. */
    @Test
    public void closedRestaurantIsPreOrderOnlyWhenItTakesPreOrders() throws Exception {
        openOnlyInDays(21, 1); // Napoli Pizza
        // Napoli gets pickup location types [1] and AllowPreOrdersAndTableService false. Together
        // with the closed days, this must not produce "PRE-ORDER ONLY".
        server.restaurant(21).add("PickupLocationTypes", JsonParser.parseString("[1]"));
        server.restaurant(21).addProperty("AllowPreOrdersAndTableService", false);
        // Bean There opens in two days, so it has no pre-order times yet.
        openOnlyInDays(23, 2); // Bean There: no pre-order times yet
        MainActivity main = startMain();
        await(() -> shown(main, MapFragment.class));
        main.findViewById(R.id.pickupHereButton).performClick();
        await(() -> shown(main, RestaurantsFragment.class));
        // Each name must show a "CLOSED UNTIL" label with no PRE-ORDER part.
        for (String name : new String[]{"Napoli Pizza", "Bean There"}) {
            View row = row(await(() -> text(main, name)));
            // Waits until the label starts with "CLOSED UNTIL", so an empty or not yet filled
            // label is not taken as the result.
            String closed = await(() -> {
                String s = ((TextView) row.findViewById(R.id.restaurantClosed)).getText().toString();
                return s.startsWith("CLOSED UNTIL") ? s : null;
            });
            assertTrue(name + ": " + closed, !closed.contains("PRE-ORDER"));
        }
    }

    /** Delivery off: the start skips the map and lists the pickup restaurants. */
    @Test
    public void deliveryOffStartsOnPickupList() throws Exception {
        // With DeliveryEnabled false, the start must go straight to the pickup list.
        config().addProperty("DeliveryEnabled", false);
        MainActivity main = startMain();
        await(() -> shown(main, RestaurantsFragment.class));
        await(() -> text(main, "Bean There"));
        assertNull(text(main, "Golden Wok"));
        // The pickup list is the only back-stack entry: the skipped map was never pushed beneath
        // it.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** Pickup list off: "Collect" opens the menu as a pickup order (no saved address: guessOrderType gives pickup). */
    @Test
    public void pickupListOffCollectOpensMenu() throws Exception {
        // With DisplayPickupRestaurantListScreen false, Collect skips the list and goes straight
        // to a menu.
        config().addProperty("DisplayPickupRestaurantListScreen", false);
        MainActivity main = startMain();
        await(() -> shown(main, MapFragment.class));
        main.findViewById(R.id.pickupHereButton).performClick();
        MenuFragment menu = await(() -> shown(main, MenuFragment.class));
        // The value 1 is what this test expects for a pickup order.
        assertEquals(1, menu.getArguments().getInt("restaurant_type"));
    }

    // ---- helpers ----

    private JsonObject config() {
        // Returns the seed's AppConfig object itself, so properties added here take effect when
        // startMain runs after them.
        return server.seed.getAsJsonObject("AppConfig");
    }

    /** Closed all week but for the day so many days on, so the list shows "CLOSED UNTIL" now. */
    private void openOnlyInDays(int physicalId, int days) {
        JsonObject r = server.restaurant(physicalId);
        // getValue gives 1 for Monday through 7 for Sunday, and minus 1 turns that into a 0–6
        // index starting at Monday. Example: if it is Friday in the restaurant's zone and days is
        // 1, Saturday gives 6 − 1 = 5. The restaurant's IanaTimeZone is used so the day matches
        // the restaurant's calendar, not the device's.
        int open = ZonedDateTime.now(ZoneId.of(r.get("IanaTimeZone").getAsString())).plusDays(days).getDayOfWeek().getValue() - 1;
        JsonArray hours = new JsonArray();
        for (int day = 0; day < 7; day++) {
            // Every other day gets an empty string, so the seven-entry Hours array has only one
            // open day.
            hours.add(day == open ? "09:00-22:00" : "");
        }
        r.add("Hours", hours);
    }

    /** An address saved earlier on this device (near Napoli Pizza and Golden Wok). */
    private void saveAddress(String building, String street, boolean autoSelect) {
        DeliveryAddressServerModel address = new DeliveryAddressServerModel();
        address.setBuilding(building);
        address.setStreet(street);
        address.setTown("Dublin");
        address.setAddressString(building + " " + street);
        address.setAutoSelectThisLocation(autoSelect);
        CoordinatesServerModel coordinates = new CoordinatesServerModel();
        coordinates.setLatitude(53.333);
        coordinates.setLongitude(-6.264);
        address.setCoordinates(coordinates);
        // blockingFirst waits for the server call to finish, so the address exists before
        // startMain reads the saved addresses.
        service(MapRestServiceRx.class).addDeliveryLocation(address).blockingFirst();
    }

    /**
     * The shared camera for every delegate proxy: it starts at zoom 15 with tilt and bearing 0.
     * Move and animate calls replace it, and getCameraPosition returns it. JUnit builds a new
     * instance per test, so each test starts from this position.
     */
    private CameraPosition camera = new CameraPosition(new LatLng(53.3498, -6.2603), 15, 0, 0);

    /** A GoogleMap whose delegate (Play services, absent here) keeps the camera and answers the rest with defaults. */
    private GoogleMap fakeMap() {
        // Both static factories receive proxy delegates as well. The newCameraPosition, newLatLng
        // and newLatLngZoom cases below answer the camera factory's calls.
        CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(delegate(com.google.android.gms.internal.maps.zze.class));
        return new GoogleMap(delegate(IGoogleMapDelegate.class));
    }

    private <T> T delegate(Class<T> type) {
        // A single handler serves every delegate interface, choosing its answer by method name
        // only.
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "newCameraPosition":
                    // The given position is wrapped unchanged, so a later moveCamera can unwrap it
                    // and store it as the camera.
                    return ObjectWrapper.wrap(args[0]);
                case "newLatLng":
                    // Keeps the current zoom. For example, with the camera at zoom 15,
                    // newLatLng(p) becomes position p at zoom 15, tilt 0, bearing 0.
                    return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], camera.zoom, 0, 0));
                case "newLatLngZoom":
                    return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0));
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    // Unwraps what the factory cases above wrapped. Any update that is not a
                    // CameraPosition leaves the camera as it was.
                    Object to = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    camera = to instanceof CameraPosition ? (CameraPosition) to : camera;
                    // These calls are void, so the proxy must return null.
                    return null;
                case "getCameraPosition":
                    return camera;
                case "hashCode":
                    // Proxies also route hashCode, equals and toString to this handler. Without
                    // these cases, they would fall to the default branch and return 0, false or
                    // null.
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return type.getSimpleName();
                default:
                    Class<?> returns = method.getReturnType();
                    if (returns.isInterface()) {
                        // Interface return types get another proxy of the same kind, so chained
                        // calls on the result get an object instead of null.
                        return delegate(returns);
                    }
                    // For primitive returns, the zero value (0, 0.0, false) comes from a
                    // one-element array, because returning null for a primitive type would throw a
                    // NullPointerException. Void and object types return null.
                    return returns.isPrimitive() && returns != void.class ? Array.get(Array.newInstance(returns, 1), 0) : null;
            }
        }));
    }
}
