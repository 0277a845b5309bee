/*
 * Drives the ordering app from its launcher through pickup, choosing dishes, signing in, checkout
 * and the screen after ordering, asserting on what the basket shows and on what the server stores
 * for each placed order. Most tests start with openBasket, which starts MainActivity, taps pickup,
 * taps dishes in the restaurant's menu, opens the basket and signs in by phone when no cookie is
 * kept. The view and label helpers read only the fragment now in the container. Every UI step
 * waits through await, because server replies arrive on other threads. The last two tests call
 * Calculator directly on hand-built dishes and options, with no screen.
 */
package ie.welvitec.welvitec_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ie.welvitec.welvitec_android.dao.model.ItemOption;
import ie.welvitec.welvitec_android.dao.model.OptionElement;
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;
import ie.welvitec.welvitec_android.dao.model.RestaurantTipItem;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.fragment.BasketFragment;
import ie.welvitec.welvitec_android.fragment.MapFragment;
import ie.welvitec.welvitec_android.fragment.deliveryAdresses.DeliveryAddressFragment;
import ie.welvitec.welvitec_android.fragment.LoginSmsCodeFragment;
import ie.welvitec.welvitec_android.fragment.SubmitOrderFragment;
import ie.welvitec.welvitec_android.fragment.UserPhoneNumberFragment;
import ie.welvitec.welvitec_android.fragment.VoucherCodeFragment;
import ie.welvitec.welvitec_android.fragment.WalletFragment;
import ie.welvitec.welvitec_android.fragment.menu.menu.MenuFragment;
import ie.welvitec.welvitec_android.fragment.profile.SetUserNameFragment;
import ie.welvitec.welvitec_android.fragment.restaurans.RestaurantsFragment;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.model.net.AccountDetailServerModel;
import ie.welvitec.welvitec_android.model.net.PaymentAccountServerModel;
import ie.welvitec.welvitec_android.service.rest.AccountRestServiceRx;
import ie.welvitec.welvitec_android.util.Calculator;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The basket and order jobs from the launcher: pickup, Napoli Pizza, dishes, the checkout bar, sign-in, the basket. */
public class BasketJobsTest extends AppRun {

    @Test
    public void basketShowsGroupedDishesAndTheTotal() throws Exception {
        // Two taps on the same dish add it twice, and the basket groups them into one "2 ×" row;
        // at €13.50 each the total is €27.00, and payment starts as cash.
        MainActivity main = openBasket("Diavola", "Diavola");
        await(() -> text(main, "2 ×"));
        assertNotNull(text(main, "Diavola"));
        assertEquals("Cash", label(main, R.id.cardName));
        assertEquals("€27.00", label(main, R.id.allPrice));
        // The order button counts as ready once its alpha reaches 1, so tests that go on to order
        // wait for this first.
        await(() -> view(main, R.id.basketOrder).getAlpha() == 1f);
    }

    @Test
    public void removingADishLowersTheTotalAndBelowTheMinimumClosesTheBasket() throws Exception {
        MainActivity main = openBasket("Diavola", "Diavola");
        // The first delete removes one of the two: the grouped row disappears and the total falls
        // from €27.00 to €13.50.
        click(await(() -> view(main, R.id.deleteDish)));
        await(() -> text(main, "2 ×") == null && label(main, R.id.allPrice).equals("€13.50"));
        // Deleting the last dish leaves €0.00, below the €10.00 minimum, so the app shows the
        // minimum dialog and leaves the basket.
        click(view(main, R.id.deleteDish));
        dialog("The minimum order for this restaurant is €10.00");
        await(() -> shown(main, BasketFragment.class) == null);
    }

    @Test
    public void deliveryAddressChangedFromTheBasketTitle() throws Exception {
        MainActivity main = startMain();
        // Choosing delivery on the map opens the address form; the address typed there is the one
        // the basket title shows later.
        click(view(main, R.id.deliverHereButton));
        await(() -> shown(main, DeliveryAddressFragment.class));
        ((EditText) view(main, R.id.buildingEditText)).setText("7");
        ((EditText) view(main, R.id.streetEditText)).setText("Harcourt Road");
        ((EditText) view(main, R.id.townEditText)).setText("Dublin");
        click(view(main, R.id.okButton));
        // The restaurants list is already on screen after the address form, so the overload that
        // takes the running activity is used instead of starting again.
        openBasket(main, "Diavola");
        // Tapping the address in the basket title leads back to the map, with every screen above
        // the root popped.
        click(await(() -> text(main, "7 Harcourt Road")));
        await(() -> shown(main, MapFragment.class));
        // the root screen alone, for that address
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void preOrderSlotChosenFromTheTimeLabel() throws Exception {
        MainActivity main = openBasket("Diavola");
        // The time label gets its click listener only once the basket has loaded, so the wait
        // hands it back only then.
        View time = await(() -> view(main, R.id.deliverAsap).hasOnClickListeners() ? view(main, R.id.deliverAsap) : null);
        // The label and the basket's slot key are kept from before the choice, to prove below that
        // both change.
        String first = ((TextView) time).getText().toString(), firstKey = Basket.getInstance().getPreorderKey();
        time.performClick();
        Dialog popUp = await(BasketJobsTest::shownDialog);
        RecyclerView slots = list(popUp.getWindow().getDecorView());
        // Scrolling to position 1 and idling lays out the second slot so that it can be read and
        // tapped.
        slots.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The slot's label is taken from the first TextView found inside the second row.
        String label = ((TextView) text(slots.getChildAt(1), "")).getText().toString();
        click(slots.getChildAt(1));
        popUp.findViewById(R.id.confirmButton).performClick();
        // The label then reads "Collect " followed by the slot's label; substring(8) drops those
        // eight characters from the first label, so the check also proves that a different slot
        // was taken.
        await(() -> label(main, R.id.deliverAsap).equals("Collect " + label) && !label.equals(first.substring(8)));
        String key = Basket.getInstance().getPreorderKey();
        assertNotEquals(firstKey, key);
        // settle lets the basket finish updating before ordering; the stored order's Slot must
        // then equal the new key.
        settle();
        assertEquals(key, server.stored(placeOrder(main)).get("Slot").getAsString());
    }

    @Test
    public void alcoholNeedsTheAgeConfirmationOnce() throws Exception {
        // The returning-user path loads the account details, which carry the age-prompt flag; one
        // dish plus the alcoholic item make €18.00, so the item costs €4.50.
        MainActivity main = openBasketAgain("Diavola", "Peroni");
        ((MaterialDialog) dialog("Are you over 18?")).getActionButton(DialogAction.POSITIVE).performClick();
        // After a yes the account's DisplayConfirmationPrompt turns false, so the prompt is not
        // shown again, and the basket keeps both items.
        await(() -> !AppSettings.getInstance().getUserAccountDetail().getRequireAgeConfirmationForAlcoholOrdersData().DisplayConfirmationPrompt);
        assertEquals("€18.00", label(main, R.id.allPrice));
    }

    @Test
    public void paymentMethodChosenInTheWallet() throws Exception {
        MainActivity main = openBasket("Diavola");
        // The wallet row and the payment label show a card by its last four digits; a card brings
        // a processing fee row that cash lacks.
        chooseCard(main, "4242424242424242");
        assertEquals("•••• 4242", label(main, R.id.cardName));
        assertNotNull(text(main, "Processing fee"));
    }

    @Test
    public void tipChosenFromTheTipDialog() throws Exception {
        MainActivity main = openBasket("Diavola");
        chooseCard(main, "4242424242424242");
        // With a card chosen, the tip row starts at 10%; tapping it opens a MaterialDialog of
        // percentages.
        click(await(() -> text(main, "Tip (10%)")));
        MaterialDialog tips = await(BasketJobsTest::shownDialog);
        text(tips.getCustomView(), "15%").performClick();
        tips.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> text(main, "Tip (15%)"));
        // Worked: 13.50 + 0.25 = 13.75, 15% of that is 2.0625, and 13.75 + 2.0625 = 15.8125, shown
        // rounded as €15.81.
        screenshot(main, "BasketTip");
        // 13.50 + 0.25 fee, 15% tip on both
        assertEquals("€15.81", label(main, R.id.allPrice));
    }

    @Test
    public void voucherLowersTheTotal() throws Exception {
        MainActivity main = openBasket("Diavola");
        // The voucher row is used only after the basket has fully loaded, signalled by the order
        // button's alpha.
        await(() -> view(main, R.id.basketOrder).getAlpha() == 1f);
        click(await(() -> text(main, "Add voucher")));
        VoucherCodeFragment voucher = await(() -> shown(main, VoucherCodeFragment.class));
        ((EditText) voucher.getView().findViewById(R.id.voucherCode)).setText("welcome5");
        voucher.getView().findViewById(ie.welvitec.fd10817.R.id.okButton).performClick();
        await(() -> shown(main, BasketFragment.class));
        // The code "welcome5" takes €5.00 off, so 13.50 − 5.00 leaves €8.50.
        await(() -> label(main, R.id.voucherPrice).equals("- €5.00"));
        assertEquals("€8.50", label(main, R.id.allPrice));
    }

    @Test
    public void orderPlacedWithTheChefNote() throws Exception {
        MainActivity main = openBasket("Diavola");
        ((EditText) await(() -> view(main, R.id.notesForChef))).setText("No onions");
        // The stored order is read back by id: state 1 once placed, the chef note as typed, and
        // the dish as its first item.
        int orderId = placeOrder(main);
        JsonObject stored = server.stored(orderId);
        assertEquals(1, stored.get("OrderState").getAsInt());
        assertEquals("No onions", stored.get("ChefNote").getAsString());
        assertEquals(50112, stored.getAsJsonArray("PreviousOrderItemVms").get(0).getAsJsonObject().get("MenuItemId").getAsInt());
    }

    @Test
    public void tableChosenForTableService() throws Exception {
        // Adding pickup location types 0 and 1 to restaurant 21 before the app loads it makes the
        // table service button appear, so this must come before openBasket.
        server.restaurant(21).add("PickupLocationTypes", new Gson().toJsonTree(List.of(0, 1)));
        MainActivity main = openBasket("Diavola");
        click(await(() -> view(main, R.id.button_table_service)));
        MaterialDialog table = await(BasketJobsTest::shownDialog);
        // The dialog's input takes the table number; after confirming, the basket shows "Table
        // 12", and the order is stored with location type 1 and location id 12.
        table.getInputEditText().setText("12");
        table.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> text(main, "Table 12"));
        settle();
        int orderId = placeOrder(main);
        assertEquals(1, server.stored(orderId).get("PickupLocationType").getAsInt());
        assertEquals(12, server.stored(orderId).get("pickupLocationId").getAsInt());
    }

    @Test
    public void orderPlacedAfterTheNameTheRestaurantRequires() throws Exception {
        // With RequireCustomerName set, the order button first opens the name screen; the order is
        // sent only after its OK, and the name is saved to the account on the server.
        server.restaurant(21).addProperty("RequireCustomerName", true);
        MainActivity main = openBasket("Diavola");
        await(() -> view(main, R.id.basketOrder).getAlpha() == 1f);
        click(view(main, R.id.basketOrder));
        await(() -> shown(main, SetUserNameFragment.class));
        ((EditText) view(main, R.id.newUserName)).setText("Aoife");
        click(view(main, ie.welvitec.fd10817.R.id.okButton));
        await(() -> shown(main, SubmitOrderFragment.class));
        await(() -> label(main, R.id.titleState).equals("Order placed"));
        assertEquals("Aoife", service(AccountRestServiceRx.class).getAccountdetails().blockingFirst().getData().getCustomerName());
    }

    @Test
    public void placedCashOrderCanBeCancelledInItsWindow() throws Exception {
        MainActivity main = openBasket("Diavola");
        int orderId = placeOrder(main);
        // A cash order can still be cancelled from the placed screen; cancelling sets the stored
        // state to 5 and closes that screen.
        assertEquals("Your order has been sent to Napoli Pizza", label(main, R.id.additionalText));
        click(view(main, R.id.cancelOrder));
        await(() -> server.stored(orderId).get("OrderState").getAsInt() == 5);
        await(() -> shown(main, SubmitOrderFragment.class) == null);
    }

    @Test
    public void cardNeedingAuthorisationOpensTheBrowserAndFollowsTheOrder() throws Exception {
        MainActivity main = openBasket("Diavola");
        // With this card number the order waits for a payment authorisation made on a web page.
        chooseCard(main, "4000002760003184");
        ComponentName browserApp = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        IntentFilter pages = new IntentFilter(Intent.ACTION_VIEW);
        pages.addCategory(Intent.CATEGORY_DEFAULT);
        pages.addDataScheme("http");
        // A browser activity with an http VIEW filter is registered so that the app's page intent
        // has an activity to resolve to.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browserApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browserApp, pages);
        click(view(main, R.id.basketOrder));
        await(() -> shown(main, SubmitOrderFragment.class));
        // Started intents are consumed until a VIEW one appears; an intent with any other action
        // is dropped and the wait goes on.
        Intent browser = await(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            return started == null || Intent.ACTION_VIEW.equals(started.getAction()) ? started : null;
        });
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // back in the app before authorising: the order waits for the payment
        shown(main, SubmitOrderFragment.class).onResume();
        await(() -> label(main, R.id.titleState).equals("Action required"));
        // the user authorises the payment in the browser and comes back
        HttpURLConnection page = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
        // Loading the page answers 200, which the next onResume then sees as the order placed.
        assertEquals(200, page.getResponseCode());
        shown(main, SubmitOrderFragment.class).onResume();
        await(() -> label(main, R.id.titleState).equals("Order placed"));
    }

    @Test
    public void fiveStarRatingAfterOrderingOpensThePlayStore() throws Exception {
        MainActivity main = openBasket("Diavola");
        placeOrder(main);
        // The rating bar appears on the placed screen; five stars bring up the "rate us" dialog.
        RatingBar rating = view(main, R.id.ratingBar);
        await(rating::isShown);
        rating.setRating(5);
        ((MaterialDialog) dialog("Do you want to rate us")).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming starts an intent whose data is the url_welvitec string resource.
        Intent store = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(main.getString(R.string.url_welvitec), store.getDataString());
        // The server keeps app ratings under "u" plus the user's id; the wait lasts until the 5
        // arrives.
        assertEquals(5, (int) await(() -> server.appRatings.get("u" + AppSettings.getInstance().getUserAccountDetail().getUserId())));
    }

    @Test
    public void refusedAgeConfirmationDropsTheAlcoholAndBelowTheMinimumClosesTheBasket() throws Exception {
        // Three drinks plus the alcoholic item; refusing the prompt drops that item, the three
        // left fall under the €10.00 minimum and the basket closes, yet the basket still holds
        // those three.
        MainActivity main = openBasketAgain("Cola", "Cola", "Cola", "Peroni");
        ((MaterialDialog) dialog("Are you over 18?")).getActionButton(DialogAction.NEGATIVE).performClick();
        dialog("The minimum order for this restaurant is €10.00");
        await(() -> shown(main, BasketFragment.class) == null);
        assertEquals(3, Basket.getInstance().getProducts().size());
    }

    @Test
    public void unknownVoucherShowsTheServersMessageAndKeepsTheCodeScreen() throws Exception {
        MainActivity main = openBasket("Diavola");
        await(() -> view(main, R.id.basketOrder).getAlpha() == 1f);
        click(await(() -> text(main, "Add voucher")));
        VoucherCodeFragment voucher = await(() -> shown(main, VoucherCodeFragment.class));
        ((EditText) voucher.getView().findViewById(R.id.voucherCode)).setText("NOPE");
        voucher.getView().findViewById(ie.welvitec.fd10817.R.id.okButton).performClick();
        // An unknown code brings up the server's message in a dialog, and the code screen stays so
        // the user can try another.
        dialog("The voucher code NOPE is not valid");
        assertNotNull(shown(main, VoucherCodeFragment.class));
    }

    @Test
    public void foodTaxAndTipsCountOnlyTheChosenOptions() {
        // Each option gets an id, a price and a tax; olives gets no tax.
        OptionElement large = option(6012L, 4.0, 0.5), olives = option(6021L, 1.0, null), pepperoni = option(6022L, 1.5, 0.2);
        ItemOption toppings = new ItemOption(602L);
        toppings.setOptionElements(List.of(large, olives, pepperoni));
        Basket.SelectedItemOption chosen = new Basket.SelectedItemOption(toppings);
        // Only the large size and pepperoni are chosen, so olives stays out of every sum below.
        chosen.getOptionElementIds().addAll(List.of(6012L, 6022L));
        Basket.SelectedSectionItem pizza = new Basket.SelectedSectionItem(dish(11.0, 1.0));
        pizza.getSelectedItemOptions().add(chosen);
        List<Basket.SelectedSectionItem> products = List.of(pizza, new Basket.SelectedSectionItem(dish(2.0, null)));

        // 11.0 for the pizza, plus 4.0 and 1.5 for its chosen options, plus 2.0 for the second
        // dish gives 18.5.
        assertEquals(18.5, Calculator.INSTANCE.calculateTotalFoodPrice(products), 1e-9);
        RestaurantDetails details = new RestaurantDetails();
        details.setDeliveryFeeTaxAmount(0.3);
        // Product tax is 1.0 + 0.5 + 0.2 = 1.7, the untaxed dish adding nothing; the displayed tax
        // adds the 0.3 delivery fee tax for 2.0.
        assertEquals(2.0, Calculator.INSTANCE.calculateTotalTaxDisplayed(products, details), 1e-9);
        // The percentage tip below is 10% of 18.5 + 2.5 + 0.25 + 1.5 = 22.75, that is 2.275; its
        // last argument, -5, leaves that result unchanged.
        assertEquals(1.7, Calculator.INSTANCE.calculateProductTaxAmount(products), 1e-9);
        // a percentage tip is taken of food, delivery, processing fee and tax; a flat one is itself
        assertEquals(0.1 * 22.75, Calculator.INSTANCE.calculateTipsAmountForProducts(new RestaurantTipItem(0.1, null), products, 2.5, 0.25, 1.5, -5), 1e-9);
        assertEquals(2.0, Calculator.INSTANCE.calculateTipsAmountForProducts(new RestaurantTipItem(null, 2.0), products, 2.5, 0.25, 1.5, 0), 1e-9);
        // The tip tax is 10 × 23.0 / 100 = 2.3.
        assertEquals(2.3, Calculator.INSTANCE.calculateTipTaxAmount(10, 23.0), 1e-9);
    }

    @Test
    public void tipsAreLeftOutForCashAndWhenTheAccountHidesThem() {
        // Gson builds payment accounts with only their type set, its lenient parsing taking
        // unquoted names and single quotes.
        PaymentAccountServerModel cash = new Gson().fromJson("{PaymentAccountType: 'CashPaymentAccount'}", PaymentAccountServerModel.class);
        PaymentAccountServerModel card = new Gson().fromJson("{PaymentAccountType: 'CardPaymentAccount'}", PaymentAccountServerModel.class);
        AccountDetailServerModel account = new AccountDetailServerModel();
        List<Basket.SelectedSectionItem> products = List.of(new Basket.SelectedSectionItem(dish(20.0, null)));
        RestaurantTipItem tenPercent = new RestaurantTipItem(0.1, null);

        // A card gets 10% of 20.0 = 2.0 while cash gets 0; a fresh account shows tips until
        // displayTipOption is set false, which gives 0 even for a card.
        assertEquals(2.0, Calculator.INSTANCE.calculateTipsAmount(null, card, null, account, tenPercent, products, 0, 0, 0, 0), 1e-9);
        assertEquals(0.0, Calculator.INSTANCE.calculateTipsAmount(null, cash, null, account, tenPercent, products, 0, 0, 0, 0), 1e-9);
        account.setDisplayTipOption(false);
        assertEquals(0.0, Calculator.INSTANCE.calculateTipsAmount(null, card, null, account, tenPercent, products, 0, 0, 0, 0), 1e-9);
    }

    /**
     * A dish with only a price and an optional tax; a null tax counts as none in the sums above.
     */
    private static SectionItem dish(double price, Double tax) {
        SectionItem item = new SectionItem();
        item.setPrice(price);
        item.setTaxValue(tax);
        return item;
    }

    private static OptionElement option(long id, double price, Double tax) {
        OptionElement element = new OptionElement(id);
        element.setPrice(price);
        element.setTaxValue(tax);
        return element;
    }

    /** From the launcher to the basket with the dishes in it, signed in through the phone-number login. */
    private MainActivity openBasket(String... dishes) throws Exception {
        // startMain follows the launcher and any cookie screen first; pickup is then chosen on the
        // map.
        MainActivity main = startMain();
        view(main, R.id.pickupHereButton).performClick();
        return openBasket(main, dishes);
    }

    /**
     * Each name taps one matching menu row, so repeating a name adds that dish again; row scrolls
     * the menu until the row shows.
     */
    private MainActivity openBasket(MainActivity main, String... dishes) throws Exception {
        await(() -> shown(main, RestaurantsFragment.class));
        click(await(() -> text(main, "Napoli Pizza")));
        await(() -> shown(main, MenuFragment.class));
        for (String dish : dishes) {
            click(row(main, dish));
        }
        // Tapping the restaurant status bar opens the basket, or the phone sign-in first when
        // nobody is signed in.
        view(main, R.id.statusRestaurant).performClick();
        // An empty cookie means nobody is signed in; freshApp empties it before each test.
        if (AppSettings.getInstance().getCookie().isEmpty()) {
            UserPhoneNumberFragment phone = await(() -> shown(main, UserPhoneNumberFragment.class));
            ((EditText) phone.getView().findViewById(R.id.phoneNumber)).setText("0871234567");
            phone.getView().findViewById(ie.welvitec.fd10817.R.id.okButton).performClick();
            LoginSmsCodeFragment sms = await(() -> shown(main, LoginSmsCodeFragment.class));
            // The test reads the code under the number in +353 form although 0871234567 was typed;
            // it is awaited because the request goes out asynchronously.
            String code = await(() -> server.smsOutbox.get("+353871234567"));
            ((EditText) sms.getView().findViewById(R.id.codeSms)).setText(code);
        }
        // No OK is pressed after the code: the basket is awaited straight after the code is set.
        await(() -> shown(main, BasketFragment.class));
        return main;
    }

    /** A returning user: signed in on an earlier start with cookies accepted, so this start loads the account. */
    private MainActivity openBasketAgain(String... dishes) throws Exception {
        // signIn stores the cookie before the start, so the app loads the account at launch and
        // openBasket skips the phone login.
        signIn();
        MainActivity main = startMain();
        // The account must be loaded before shopping, because the age prompt reads its flag.
        await(() -> AppSettings.getInstance().getUserAccountDetail());
        await(() -> shown(main, MapFragment.class)).getView().findViewById(R.id.pickupHereButton).performClick();
        return openBasket(main, dishes);
    }

    /** A card stored for the signed-in user, then picked in the wallet opened from the payment row. */
    private void chooseCard(MainActivity main, String number) throws Exception {
        addCard(number);
        // The wallet is opened from the payment row only once the basket shows "Cash", which means
        // the payment accounts have loaded.
        click(await(() -> label(main, R.id.cardName).equals("Cash") ? view(main, R.id.typePaymentGroup) : null));
        await(() -> shown(main, WalletFragment.class));
        // substring(12) of a 16-digit number gives its last four digits, as the wallet row shows
        // them.
        View card = row(main, "•••• " + number.substring(12)).findViewById(R.id.mainDataGroup); // wallet rows follow touches
        touch(card, MotionEvent.ACTION_DOWN, 1);
        touch(card, MotionEvent.ACTION_UP, 1);
        await(() -> shown(main, BasketFragment.class));
        await(() -> label(main, R.id.cardName).startsWith("••••"));
    }

    /** Place order, then the placed screen; the order's id as the server answered. */
    private int placeOrder(MainActivity main) throws Exception {
        // Places the order from the basket and waits for "Order placed"; the id comes from the
        // arguments the placed screen was opened with.
        await(() -> view(main, R.id.basketOrder).getAlpha() == 1f);
        click(view(main, R.id.basketOrder));
        SubmitOrderFragment placed = await(() -> shown(main, SubmitOrderFragment.class));
        await(() -> label(main, R.id.titleState).equals("Order placed"));
        return placed.getArguments().getInt("orderId");
    }

    /** The view of the screen shown now (screens left behind keep their views). */
    private static <T extends View> T view(MainActivity main, int id) {
        // Throws a NullPointerException when the container holds no fragment or that fragment has
        // no view.
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(id);
    }

    private static String label(MainActivity main, int id) {
        // Fails with a ClassCastException when the id is not a TextView.
        return ((TextView) view(main, id)).getText().toString();
    }

    private static MaterialDialog shownDialog() {
        // Only the latest dialog is checked; null while it is not a showing MaterialDialog, so
        // await keeps polling.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof MaterialDialog && dialog.isShowing() ? (MaterialDialog) dialog : null;
    }
}
