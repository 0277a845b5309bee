/*
 * Builds analytics events for screens and user actions and hands them to the singleton event
 * tracker. Each method fills a fresh map. Screen views set only "screen_key", while actions set
 * "category_key" and "action_key", plus an optional "label_key" (an id, a name or Enable/Disable)
 * and "value_key" (a number). In every method here, the event name passed to logEvent repeats the
 * screen or action string. Nothing is kept between calls, so the methods can be called in any
 * order.
 */
package ie.welvitec.welvitec_android.util;

import java.util.HashMap;
import java.util.Map;

public class EventTrackerUtils {
    /**
     * Looks up the singleton on each call instead of caching it in a field.
     */
    private static WelvitecEventTracker getEventTracker() {
        return WelvitecEventTracker.getInstance();
    }

    /**
     * The label is the order id and the value is the rating, both as decimal strings; for example,
     * order 42 rated 5 gives "42" and "5".
     */
    public static void logRateOrder(int orderId, int rating) {
        Map<String, String> map = new HashMap<>(4);
        map.put("category_key", "Orders");
        map.put("action_key", "Rate Order");
        map.put("label_key", String.valueOf(orderId));
        map.put("value_key", String.valueOf(rating));
        getEventTracker().logEvent("Rate Order", map);
    }

    public static void logReorderFromHistory(int orderId, double orderTotal) {
        Map<String, String> map = new HashMap<>(4);
        map.put("category_key", "Orders");
        map.put("action_key", "ReOrder from History");
        map.put("label_key", String.valueOf(orderId));
        // The pence amount stays a double, so String.valueOf keeps a decimal part; for example,
        // 12.5 gives "1250.0". This differs from logCancelOrder, which truncates to a whole
        // number.
        double totalAmountPence = orderTotal * 100;
        map.put("value_key", String.valueOf(totalAmountPence));
        getEventTracker().logEvent("ReOrder from History", map);
    }

    /**
     * Screen-view events carry only the screen name, with no category or action.
     */
    public static void logOpenCheckoutScreen() {
        Map<String, String> map = new HashMap<>(1);
        map.put("screen_key", "Checkout Screen");
        getEventTracker().logEvent("Checkout Screen", map);
    }

    public static void logAddNote() {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Orders");
        map.put("action_key", "Add Note");
        getEventTracker().logEvent("Add Note", map);
    }

    /**
     * The item name goes into the label as given; HashMap accepts a null value.
     */
    public static void logRemoveItemFromBasket(String itemName) {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Orders");
        map.put("action_key", "Remove Item From Basket");
        map.put("label_key", itemName);
        getEventTracker().logEvent("Remove Item From Basket", map);
    }

    public static void logPaymentMethodSelected() {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Orders");
        map.put("action_key", "Payment Method Selected");
        getEventTracker().logEvent("Payment Method Selected", map);
    }

    public static void logPlaceOrder() {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Orders");
        map.put("action_key", "Place Order");
        getEventTracker().logEvent("Place Order", map);
    }

    /**
     * Sends exactly the same payload as logConfirmVoucher, so the two cannot be told apart from
     * the event alone.
     */
    public static void logAddVoucher() {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Orders");
        map.put("action_key", "Add Voucher");
        getEventTracker().logEvent("Add Voucher", map);
    }

    public static void logChangeCollectionTime() {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Orders");
        map.put("action_key", "Change Collection Time");
        getEventTracker().logEvent("Change Collection Time", map);
    }

    public static void logAddressConfirmed() {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Maps");
        map.put("action_key", "Address Confirmed");
        getEventTracker().logEvent("Address Confirmed", map);
    }

    public static void logOpenConfirmAddressScreen() {
        Map<String, String> map = new HashMap<>(1);
        map.put("screen_key", "Confirm Address Screen");
        getEventTracker().logEvent("Confirm Address Screen", map);
    }

    /**
     * Despite the name lacking a "log" prefix, it follows the same screen-view pattern.
     */
    public static void openRestaurantMenuOptionsScreen() {
        Map<String, String> map = new HashMap<>(1);
        map.put("screen_key", "Restaurant Menu Options Screen");
        getEventTracker().logEvent("Restaurant Menu Options Screen", map);
    }

    /**
     * Sends two events. The first is the generic add-to-basket action, with no label. The second
     * is a dedicated basket call that passes the item id, the literal "complex" and the item name
     * in two argument positions.
     */
    public static void logAddToBasket(String itemId, String itemName){
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Restaurants");
        map.put("action_key", "Add Item To Basket");
        getEventTracker().logEvent("Add Item To Basket", map);
        getEventTracker().logEventAddedToBasket(itemId, "complex", itemName, itemName);
    }

    /**
     * Sends only the generic add-to-basket action, with the item name as label. It gets the
     * tracker directly rather than through getEventTracker, but reaches the same singleton.
     */
    public static void addItemToBasket(String itemName){
        Map<String, String> map = new HashMap<>(3);
        map.put("category_key", "Restaurants");
        map.put("action_key", "Add Item To Basket");
        map.put("label_key", itemName);
        WelvitecEventTracker.getInstance().logEvent("Add Item To Basket", map);
    }

    /**
     * The "Other Menu Burger" category groups the side-menu entries logged by this and the
     * following five methods.
     */
    public static void logShareLinkSelected(){
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Other Menu Burger");
        map.put("action_key", "Share Link Selected");
        getEventTracker().logEvent("Share Link Selected", map);
    }

    public static void logFaqSelected(){
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Other Menu Burger");
        map.put("action_key", "FAQ Selected");
        getEventTracker().logEvent("FAQ Selected", map);
    }


    public static void logAllergensSelected(){
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Other Menu Burger");
        map.put("action_key", "Allergens Selected");
        getEventTracker().logEvent("Allergens Selected", map);
    }

    public static void logContactUsSelected(){
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Other Menu Burger");
        map.put("action_key", "Contact Us Selected");
        getEventTracker().logEvent("Contact Us Selected", map);
    }

    public static void logTermsAndPrivacySelected(){
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Other Menu Burger");
        map.put("action_key", "Terms and Privacy Selected");
        getEventTracker().logEvent("Terms and Privacy Selected", map);
    }

    public static void logPoweredByWelvitecSelected(){
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Other Menu Burger");
        map.put("action_key", "Powered by Welvitec Selected");
        getEventTracker().logEvent("Powered by Welvitec Selected", map);
    }

    public static void logOpenHistoryScreen(){
        Map<String, String> map = new HashMap<>(1);
        map.put("screen_key", "Previous Orders");
        getEventTracker().logEvent("Previous Orders", map);
    }

    /**
     * The label is the order id as a decimal string, for example "17".
     */
    public static void logOrderSelected(int orderId){
        Map<String, String> map = new HashMap<>(3);
        map.put("category_key", "Orders");
        map.put("action_key", "Order Selected");
        map.put("label_key", String.valueOf(orderId));
        getEventTracker().logEvent("Order Selected", map);
    }

    public static void logOpenSmsCodeScreen(){
        Map<String, String> map = new HashMap<>(1);
        map.put("screen_key", "SMS Code Screen");
        getEventTracker().logEvent("SMS Code Screen", map);
    }

    /**
     * Uses "SMS Code Screen" as an action under Login, with the same event name as
     * logOpenSmsCodeScreen. The two differ only in their map keys.
     */
    public static void logSmsCode() {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Login");
        map.put("action_key", "SMS Code Screen");
        getEventTracker().logEvent("SMS Code Screen", map);
    }

    public static void logChangePhone() {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Login");
        map.put("action_key", "Change Phone");
        getEventTracker().logEvent("Change Phone", map);
    }

    public static void logSmsCodeSuccess() {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Login");
        map.put("action_key", "SMS Code Entry Successful");
        getEventTracker().logEvent("SMS Code Entry Successful", map);
    }

    public static void logSmsCodeFailed() {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Login");
        map.put("action_key", "SMS Code Entry Failed");
        getEventTracker().logEvent("SMS Code Entry Failed", map);
    }

    public static void logOpenMapScreen() {
        Map<String, String> map = new HashMap<>(1);
        map.put("screen_key", "Map Screen");
        getEventTracker().logEvent("Map Screen", map);
    }

    public static void logDeliverySelected() {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Maps");
        map.put("action_key", "Delivery Selected");
        getEventTracker().logEvent("Delivery Selected", map);
    }

    /**
     * The capacity hint of 1 is below the two entries, so the map resizes; capacities here are
     * hints only and never limit the entries.
     */
    public static void logCollectionSelected() {
        Map<String, String> map = new HashMap<>(1);
        map.put("category_key", "Maps");
        map.put("action_key", "Collection Selected");
        getEventTracker().logEvent("Collection Selected", map);
    }

    public static void logOpenRestaurantMenuScreen() {
        Map<String, String> map = new HashMap<>(1);
        map.put("screen_key", "Restaurant Menu Screen");
        getEventTracker().logEvent("Restaurant Menu Screen", map);
    }

    /**
     * The label is the restaurant identifier, so checkouts can be grouped per restaurant.
     */
    public static void logCheckout(String restaurantIdentifier) {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Orders");
        map.put("action_key", "Checkout");
        map.put("label_key", restaurantIdentifier);
        getEventTracker().logEvent("Checkout", map);
    }

    public static void logPhoneCall(String restaurantIdentifier){
        Map<String, String> map = new HashMap<>(3);
        map.put("category_key", "Restaurants");
        map.put("action_key", "Phone Call");
        map.put("label_key", restaurantIdentifier);
        getEventTracker().logEvent("Phone Call", map);
    }

    public static void logOpenAddNewCardScreen(){
        Map<String, String> map = new HashMap<>(1);
        map.put("screen_key", "Add New Card Screen");
        getEventTracker().logEvent("Add New Card Screen", map);
    }

    /**
     * Payment-card flow events: Begin, then Done, then Success or Failure, each under the Payments
     * category.
     */
    public static void logAddNewCardDone(){
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Payments");
        map.put("action_key", "Add New Card Done");
        getEventTracker().logEvent("Add New Card Done", map);
    }

    public static void logAddNewCardSuccess(){
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Payments");
        map.put("action_key", "Add New Card Success");
        getEventTracker().logEvent("Add New Card Success", map);
    }

    public static void logAddNewCardFailed(){
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Payments");
        map.put("action_key", "Add New Card Failure");
        getEventTracker().logEvent("Add New Card Failure", map);
    }

    public static void logOpenProfileScreen() {
        Map<String, String> map = new HashMap<>(1);
        map.put("screen_key", "Profile Screen");
        getEventTracker().logEvent("Profile Screen", map);
    }

    public static void logChangeNameSelected() {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Profile Screen");
        map.put("action_key", "Change Name Selected");
        getEventTracker().logEvent("Change Name Selected", map);
    }

    public static void logSignOut() {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Profile Screen");
        map.put("action_key", "Sign out");
        getEventTracker().logEvent("Sign out", map);
    }

    /**
     * The boolean becomes the label "Enable" or "Disable"; logPromotionsCheckbox does the same for
     * its setting.
     */
    public static void logTipCheckbox(boolean displayTipOption){
        Map<String, String> map = new HashMap<>(3);
        map.put("category_key", "Profile Screen");
        map.put("action_key", "Display Tip Option");
        map.put("label_key", displayTipOption ? "Enable" : "Disable" );
        getEventTracker().logEvent("Display Tip Option", map);
    }

    public static void logPromotionsCheckbox(boolean allowOffersDiscounts){
        Map<String, String> map = new HashMap<>(3);
        map.put("category_key", "Profile Screen");
        map.put("action_key", "Receive Promotions");
        map.put("label_key", allowOffersDiscounts ? "Enable" : "Disable" );
        getEventTracker().logEvent("Receive Promotions", map);
    }

    public static void logReorderHide() {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Orders");
        map.put("action_key", "Reorder - Hide");
        getEventTracker().logEvent("Reorder - Hide", map);
    }

    /**
     * One screen name covers both the delivery and the collection restaurant lists, so the two are
     * not split in the data.
     */
    public static void openRestaurantListScreen() {
        Map<String, String> map = new HashMap<>(1);
        map.put("screen_key", "Delivery/Collection Restaurants List");
        getEventTracker().logEvent("Delivery/Collection Restaurants List", map);
    }

    /**
     * Logged as action "Store Selected", with the restaurant identifier as label.
     */
    public static void logOpenRestaurant(String restaurantIdentifier){
        Map<String, String> map = new HashMap<>(3);
        map.put("category_key", "Restaurants");
        map.put("action_key", "Store Selected");
        map.put("label_key", restaurantIdentifier);
        getEventTracker().logEvent("Store Selected", map);
    }

    public static void logReorderClearAndAdd() {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Orders");
        map.put("action_key", "Reorder - Clear and Add");
        getEventTracker().logEvent("Reorder - Clear and Add", map);
    }

    public static void openOrderPlacedScreen() {
        Map<String, String> map = new HashMap<>(1);
        map.put("screen_key", "Order Placed Screen");
        getEventTracker().logEvent("Order Placed Screen", map);
    }

    /**
     * The value is the amount times 100, cast to long, which truncates toward zero; for example,
     * 12.345 gives 1234 and 9.99 gives "999" or "998" depending on double rounding.
     */
    public static void logCancelOrder(String orderId, double orderValue) {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Orders");
        map.put("action_key", "Cancel Order");
        map.put("label_key", orderId);
        map.put("value_key", String.valueOf((long)(orderValue * 100)));
        getEventTracker().logEvent("Cancel Order", map);
    }

    public static void logOpenPhoneNumberScreen() {
        Map<String, String> map = new HashMap<>(1);
        map.put("screen_key", "Phone Number Screen");
        getEventTracker().logEvent("Phone Number Screen", map);
    }

    public static void logSubmitPhoneNumber() {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Login");
        map.put("action_key", "Submit Phone Number Button");
        getEventTracker().logEvent("Submit Phone Number Button", map);
    }
    /**
     * The screen name is "Add Voucher Screen", even though the method refers to confirming.
     */
    public static void logOpenConfirmVoucherScreen() {
        Map<String, String> map = new HashMap<>(1);
        map.put("screen_key", "Add Voucher Screen");
        getEventTracker().logEvent("Add Voucher Screen", map);
    }

    public static void logConfirmVoucher() {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Orders");
        map.put("action_key", "Add Voucher");
        getEventTracker().logEvent("Add Voucher", map);
    }

    /**
     * Logged under Payments, with no card details in the label.
     */
    public static void logRemoveCard() {
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Payments");
        map.put("action_key", "Remove Card");
        getEventTracker().logEvent("Remove Card", map);
    }

    public static void logOpenWalletScreen() {
        Map<String, String> map = new HashMap<>(1);
        map.put("screen_key", "Payments Screen");
        getEventTracker().logEvent("Payments Screen", map);
    }

    /**
     * Marks the start of the add-card flow, before logOpenAddNewCardScreen or logAddNewCardDone in
     * the Payments events.
     */
    public static void logAddNewCardBegin(){
        Map<String, String> map = new HashMap<>(2);
        map.put("category_key", "Payments");
        map.put("action_key", "Add New Card Begin");
        getEventTracker().logEvent("Add New Card Begin", map);
    }
}
