/*
 * Drives MainActivity's account screens under Robolectric and checks both what the views show and
 * what the test server stored. Each test starts the app through the AppRun helpers and signs in by
 * typing PHONE and then the code the server put in its SMS outbox. It waits with await for a
 * screen or server state before asserting. The private helpers build on each other: signIn wraps
 * login, newCardScreen starts from signIn, and orderDetails starts from historyWithAnOrder, which
 * stores orderId for later server queries. Server-side checks call the REST service interfaces and
 * block on their first result.
 */
package ie.welvitec.welvitec_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;


import ie.welvitec.welvitec_android.fragment.BasketFragment;
import ie.welvitec.welvitec_android.fragment.HistoryFragment;
import ie.welvitec.welvitec_android.fragment.LoginSmsCodeFragment;
import ie.welvitec.welvitec_android.fragment.MapFragment;
import ie.welvitec.welvitec_android.fragment.NewCardFragment;
import ie.welvitec.welvitec_android.fragment.OrderFragment;
import ie.welvitec.welvitec_android.fragment.UserPhoneNumberFragment;
import ie.welvitec.welvitec_android.fragment.WalletFragment;
import ie.welvitec.welvitec_android.fragment.profile.ChangeUserNameFragment;
import ie.welvitec.welvitec_android.fragment.profile.ProfileFragment;
import ie.welvitec.welvitec_android.fragment.restaurans.RestaurantsFragment;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.model.net.AccountDetailServerModel;
import ie.welvitec.welvitec_android.model.net.PaymentAccountServerModel;
import ie.welvitec.welvitec_android.service.rest.AccountRestServiceRx;
import ie.welvitec.welvitec_android.service.rest.OrderRestServiceRx;
import ie.welvitec.welvitec_android.service.rest.PaymentRestServiceRx;
import ie.welvitec.welvitec_android.view.cardView.creditcardentry.library.CardType;
import ie.welvitec.welvitec_android.view_model.DefaultPaymentAccountViewModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs (J48-J61) from the launcher: drawer rows, typed text and taps, checked on the screens and the server. */
public class AccountJobsTest extends AppRun {

    /**
     * PHONE is what the user types, and the server keys its SMS outbox and call list by
     * SERVER_PHONE: 0871234567 appears there as +353871234567.
     */
    private static final String PHONE = "0871234567", SERVER_PHONE = "+353871234567";

    @Test
    public void phoneNumberFromTheDrawerOpensTheCodeScreenAndSendsTheCode() throws Exception {
        MainActivity main = startMain();
        // While signed out, the drawer's profile row is titled Sign in and opens the phone entry
        // screen.
        assertEquals("Sign in", ((TextView) main.findViewById(R.id.menuTitleProfile)).getText().toString());
        main.findViewById(R.id.menuProfile).performClick();
        await(() -> shown(main, UserPhoneNumberFragment.class));
        EditText phone = main.findViewById(R.id.phoneNumber);
        View ok = main.findViewById(ie.welvitec.fd10817.R.id.okButton);
        // The OK button follows the field, disabled while it is empty and enabled once a number is
        // typed.
        phone.setText("");
        assertFalse(ok.isEnabled());
        phone.setText(PHONE);
        assertTrue(ok.isEnabled());
        ok.performClick();
        await(() -> shown(main, LoginSmsCodeFragment.class));
        assertEquals(PHONE, ((TextView) main.findViewById(R.id.userPhoneNumber)).getText().toString());
        // The code the server sends to that number has four characters.
        assertEquals(4, await(() -> server.smsOutbox.get(SERVER_PHONE)).length());
    }

    @Test
    public void smsCodeLogsInOpensTheProfileAndShowsTheSignedInDrawer() throws Exception {
        MainActivity main = signIn(R.id.menuProfile);
        await(() -> shown(main, ProfileFragment.class));
        // A non-empty cookie in AppSettings is what marks the session as signed in.
        assertFalse(AppSettings.getInstance().getCookie().isEmpty());
        // After a successful login the outbox holds no code for the number.
        assertNull(server.smsOutbox.get(SERVER_PHONE));
        // Once signed in, the drawer row reads Profile and the wallet and history rows become
        // visible.
        assertEquals("Profile", ((TextView) main.findViewById(R.id.menuTitleProfile)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.menuWallet).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.menuHistory).getVisibility());
    }

    @Test
    public void wrongSmsCodeShowsTheServerMessageAndTheRightOneStillWorks() throws Exception {
        MainActivity main = codeScreen();
        String code = await(() -> server.smsOutbox.get(SERVER_PHONE));
        EditText field = main.findViewById(R.id.codeSms);
        // Picks a code certain to differ from the real one: 0000, or 1111 when the real code is
        // 0000.
        field.setText(code.equals("0000") ? "1111" : "0000");
        TextView error = main.findViewById(R.id.errorMessage);
        // No button is pressed, because filling the field is enough to submit the code.
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("The code you entered is not correct", error.getText().toString());
        // A rejected code empties the field, leaves it enabled and stores no cookie, so the real
        // code can still be typed.
        assertEquals("", field.getText().toString());
        assertTrue(field.isEnabled());
        assertTrue(AppSettings.getInstance().getCookie().isEmpty());
        field.setText(code);
        await(() -> shown(main, ProfileFragment.class));
    }

    @Test
    public void codeByPhoneCallIsAskedOnceTheCountdownEnds() throws Exception {
        MainActivity main = codeScreen();
        await(() -> server.smsOutbox.get(SERVER_PHONE));
        TextView button = main.findViewById(R.id.requestCodeViaPhoneCall);
        // Idling the main looper for 31 seconds runs past the 30-second countdown, which enables
        // the call button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(button.isEnabled());
        // No call is requested until the button is tapped.
        assertTrue(server.phoneCalls.isEmpty());
        button.performClick();
        await(() -> server.phoneCalls.contains(SERVER_PHONE));
        // After the request the title starts with Sit tight and the button is disabled for a new
        // countdown.
        assertTrue(((TextView) main.findViewById(R.id.enterDigitsCodeTitle)).getText().toString().startsWith("Sit tight"));
        assertFalse(button.isEnabled());
    }

    @Test
    public void phoneCallButtonCountsDownThirtySecondsAgainAfterEachCall() throws Exception {
        MainActivity main = codeScreen();
        TextView button = main.findViewById(R.id.requestCodeViaPhoneCall);
        // Ten seconds into the 30-second countdown, the label shows the seconds left as 19 or 20,
        // depending on where the tick falls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().matches("Request code via phone call (19|20)"));
        // 10 + 21 = 31 seconds passes the end of the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(button.isEnabled());
        // The label is compared trimmed, so only its wording counts once the number is gone.
        assertEquals("Request code via phone call", button.getText().toString().trim());

        button.performClick();
        // Five seconds after a call request, the label has switched wording and counts down again
        // from 30, showing 24 or 25.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().matches("Call requested, request again 2[45]"));
        // 5 + 26 = 31 seconds ends the second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26));
        assertTrue(button.isEnabled());
    }

    @Test
    public void profileShowsTheAccountKeptOnTheServer() throws Exception {
        MainActivity main = signIn(R.id.menuProfile);
        await(() -> shown(main, ProfileFragment.class));
        // Going to the wallet and back shows the profile screen again before its fields are
        // checked against the server account.
        main.findViewById(R.id.menuWallet).performClick();
        await(() -> shown(main, WalletFragment.class));
        main.findViewById(R.id.menuProfile).performClick();
        await(() -> shown(main, ProfileFragment.class));
        await(() -> text(main, SERVER_PHONE));
        // A new account shows the tip option checked, SMS promotions unchecked and the email row
        // hidden.
        assertTrue(((android.widget.CheckBox) main.findViewById(R.id.checkboxTip)).isChecked());
        assertFalse(((android.widget.CheckBox) main.findViewById(R.id.checkboxSms)).isChecked());
        assertEquals(View.GONE, main.findViewById(R.id.groupUserEmail).getVisibility());
        // A view showing Log is present, which is the logout entry.
        assertNotNull(text(main, "Log"));
    }

    @Test
    public void userNameOfTwoLettersOrMoreIsSavedOnTheServer() throws Exception {
        MainActivity main = signIn(R.id.menuProfile);
        await(() -> shown(main, ProfileFragment.class));
        main.findViewById(R.id.groupUserName).performClick();
        await(() -> shown(main, ChangeUserNameFragment.class));
        EditText name = main.findViewById(R.id.newUserName);
        // The OK button is looked up inside ChangeUserNameFragment's own view rather than the
        // whole activity, so a view with the same id elsewhere cannot be picked up.
        View done = shown(main, ChangeUserNameFragment.class).getView().findViewById(ie.welvitec.fd10817.R.id.okButton);
        // One letter leaves the button disabled, while three letters are accepted.
        name.setText("A");
        assertFalse(done.isEnabled());
        name.setText("Ann");
        done.performClick();
        await(() -> shown(main, ProfileFragment.class));
        await(() -> text(main, "Ann"));
        // The name is read back from the server, not only from the screen.
        assertEquals("Ann", account().getCustomerName());
    }

    @Test
    public void settingsCheckboxesWaitForTheServerAndSetItsFlags() throws Exception {
        MainActivity main = signIn(R.id.menuProfile);
        await(() -> shown(main, ProfileFragment.class));
        await(() -> text(main, SERVER_PHONE));
        // Each checkbox hides and shows its progress view while its change is sent, then
        // reappears. The second tap therefore waits for the first to finish.
        View sms = main.findViewById(R.id.checkboxSms), tip = main.findViewById(R.id.checkboxTip);
        sms.performClick();
        assertEquals(View.INVISIBLE, sms.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.progressSms).getVisibility());
        await(() -> sms.getVisibility() == View.VISIBLE);
        tip.performClick();
        await(() -> tip.getVisibility() == View.VISIBLE);
        // One tap each flips the new-account defaults: SMS promotions on, tip option off.
        AccountDetailServerModel account = account();
        assertTrue(account.isSmsPromotionsEnabled());
        assertFalse(account.isDisplayTipOption());
    }

    @Test
    public void specialOffersPopUpSendsAValidEmailToTheServer() throws Exception {
        signIn(R.id.menuProfile);
        // The special offers pop-up appears by itself after sign in. It is found as the showing
        // dialog that contains the email field.
        Dialog popUp = await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.editTextEmail) != null) return dialog;
            }
            return null;
        });
        assertEquals(View.VISIBLE, popUp.findViewById(R.id.noThanksButton).getVisibility());
        EditText email = popUp.findViewById(R.id.editTextEmail);
        // ann@ is refused on the device with Invalid email address.
        email.setText("ann@");
        popUp.findViewById(R.id.submitButton).performClick();
        assertEquals("Invalid email address", ((TextView) popUp.findViewById(R.id.errorMessage)).getText().toString());
        // A valid address closes the dialog, shows a toast and is saved on the server account.
        email.setText("ann@example.ie");
        popUp.findViewById(R.id.submitButton).performClick();
        await(() -> !popUp.isShowing());
        assertEquals("Your email has been submitted", ShadowToast.getTextOfLatestToast());
        assertEquals("ann@example.ie", account().getEmailAddress());
    }

    @Test
    public void logOutShowsTheSignedOutDefaultScreen() throws Exception {
        MainActivity main = signIn(R.id.menuProfile);
        await(() -> shown(main, ProfileFragment.class));
        main.findViewById(R.id.groupLogout).performClick();
        // Logging out returns to the map screen with the Sign in title and an empty cookie.
        await(() -> shown(main, MapFragment.class));
        assertEquals("Sign in", ((TextView) main.findViewById(R.id.menuTitleProfile)).getText().toString());
        assertTrue(AppSettings.getInstance().getCookie().isEmpty());
    }

    /** J55: signed in without "remember me" (no cookie choice made), the session ends with the app, not when the screen turns. */
    @Test
    public void turningTheScreenKeepsTheSession() throws Exception {
        // The controller is kept, not just the activity, so that recreate can be called on it.
        ActivityController<MainActivity> main = startMain(launcher());
        login(main.get(), R.id.menuProfile);
        settle();
        main.recreate(); // as a turn of the screen does
        settle();
        assertFalse(AppSettings.getInstance().getCookie().isEmpty());
    }

    // and the rule: cards keep the server's order, cash comes last
    @Test
    public void walletListsTheServersAccountsAndPicksOne() throws Exception {
        MainActivity main = signIn(R.id.menuProfile);
        await(() -> shown(main, ProfileFragment.class));
        // Both cards are added on the server before the wallet is opened, the 4242 card first.
        addCard("4242424242424242");
        addCard("5555555555554444");
        main.findViewById(R.id.menuWallet).performClick();
        await(() -> shown(main, WalletFragment.class));
        View visa = row(main, "•••• 4242");
        ImageView icon = visa.findViewById(R.id.icCard);
        // The Visa row's icon comes from CardType.VISA's front image.
        assertEquals(CardType.VISA.frontResource, shadowOf(icon.getDrawable()).getCreatedFromResId());
        RecyclerView list = (RecyclerView) visa.getParent();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.cardName); // the last row adds a card
            if (name != null) {
                shown.add(name.getText().toString());
            }
        }
        // The server lists Cash, 4242, 4444, and the screen shows 4242, 4444, Cash.
        assertEquals(List.of("Cash", "•••• 4242", "•••• 4444"), descriptions());
        assertEquals(List.of("•••• 4242", "•••• 4444", "Cash"), shown);
        View cash = row(main, "Cash").findViewById(R.id.mainDataGroup);
        // A down and an up at the same position count as a tap, not a swipe, so Cash gets
        // selected.
        touch(cash, MotionEvent.ACTION_DOWN, 10);
        touch(cash, MotionEvent.ACTION_UP, 10);
        // The choice is stored in the activity-scoped DefaultPaymentAccountViewModel, and the
        // wallet stays on screen afterwards.
        PaymentAccountServerModel picked = ViewModelProviders.of(main).get(DefaultPaymentAccountViewModel.class).getLiveData().getValue();
        assertEquals("Cash", picked.getDescription());
        assertNotNull(shown(main, WalletFragment.class));
    }

    @Test
    public void swipedCardIsDeletedOnTheServer() throws Exception {
        MainActivity main = signIn(R.id.menuProfile);
        await(() -> shown(main, ProfileFragment.class));
        addCard("5555555555554444");
        main.findViewById(R.id.menuWallet).performClick();
        await(() -> shown(main, WalletFragment.class));
        View card = row(main, "•••• 4444");
        // A drag from 400 to 100 is a swipe of 300 that uncovers the row's delete button.
        touch(card.findViewById(R.id.mainDataGroup), MotionEvent.ACTION_DOWN, 400);
        touch(card.findViewById(R.id.mainDataGroup), MotionEvent.ACTION_MOVE, 100);
        touch(card.findViewById(R.id.mainDataGroup), MotionEvent.ACTION_UP, 100);
        card.findViewById(R.id.deleteCard).performClick();
        await(() -> text(main, "•••• 4444") == null);
        // After the delete, only Cash is left on the server.
        await(() -> descriptions().equals(List.of("Cash")));
        assertNotNull(text(main, "Cash"));
    }

    @Test
    public void newCardIsCheckedThenAddedToTheServerWallet() throws Exception {
        MainActivity main = newCardScreen();
        // The card number field is the first child of the card form.
        EditText number = (EditText) ((android.view.ViewGroup) main.findViewById(R.id.credit_card_form)).getChildAt(0);
        // This number differs from the accepted one only in its last digit and is refused with
        // numberError.
        number.setText("4242424242424241");
        ((EditText) main.findViewById(R.id.cardDate)).setText("1230");
        ((EditText) main.findViewById(R.id.cardSecurityCode)).setText("123");
        main.findViewById(R.id.confirmNewCard).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.numberError).getVisibility());
        // Pending main-thread work from the refused attempt is run before the number is corrected.
        shadowOf(Looper.getMainLooper()).idle();
        number.setText("4242424242424242");
        main.findViewById(R.id.confirmNewCard).performClick();
        await(() -> shown(main, WalletFragment.class));
        await(() -> text(main, "•••• 4242"));
        assertEquals(List.of("Cash", "•••• 4242"), descriptions());
    }

    @Test
    public void amexNumberShowsItsBrandAndNeedsAFourDigitSecurityCode() throws Exception {
        MainActivity main = newCardScreen();
        android.view.ViewGroup form = main.findViewById(R.id.credit_card_form);
        ((EditText) form.getChildAt(0)).setText("378282246310005");
        // The form's second child is the brand icon, which switches to the Amex image for this
        // number.
        assertEquals(CardType.AMEX.frontResource, shadowOf(((ImageView) form.getChildAt(1)).getDrawable()).getCreatedFromResId());
        ((EditText) main.findViewById(R.id.cardDate)).setText("1230");
        EditText cvv = main.findViewById(R.id.cardSecurityCode);
        // An Amex card needs four security digits, so 123 is refused and the new card screen
        // stays.
        cvv.setText("123");
        main.findViewById(R.id.confirmNewCard).performClick();
        assertEquals("Invalid security code", String.valueOf(
                ((com.google.android.material.textfield.TextInputLayout) main.findViewById(R.id.cardSecurityTextImputLayout)).getError()));
        assertNotNull(shown(main, NewCardFragment.class));
        shadowOf(Looper.getMainLooper()).idle();
        cvv.setText("1234");
        main.findViewById(R.id.confirmNewCard).performClick();
        await(() -> shown(main, WalletFragment.class));
        // The last four digits of 378282246310005 give •••• 0005.
        assertEquals(List.of("Cash", "•••• 0005"), descriptions());
    }

    @Test
    public void historyListsThePlacedOrderAndOpensIt() throws Exception {
        MainActivity main = historyWithAnOrder();
        View history = shown(main, HistoryFragment.class).getView();
        // Diavola is the dish of the placed order, and Napoli Pizza is its restaurant.
        await(() -> text(history, "Diavola"));
        assertNotNull(text(history, "Napoli Pizza"));
        // The row shows the server's total with two decimals: 12.5 would appear as €12.50, and
        // Locale.ROOT keeps the dot as the decimal separator.
        double total = orders().getPreviousOrder(orderId).blockingFirst().getData().getTotalAmount();
        assertNotNull(text(history, String.format(java.util.Locale.ROOT, "€%.2f", total)));
        await(() -> ((RecyclerView) main.findViewById(R.id.rvHistory)).getChildAt(0)).performClick();
        await(() -> shown(main, OrderFragment.class));
    }

    @Test
    public void orderDetailsShowTheOrderAndASmileyRatesIt() throws Exception {
        MainActivity main = orderDetails();
        View order = shown(main, OrderFragment.class).getView();
        // The toolbar title is the restaurant's name, and the payment shown is Cash.
        assertEquals("Napoli Pizza", String.valueOf(((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getTitle()));
        assertNotNull(text(order, "Cash"));
        // The happy smiley stores rating 2 on the server for this order.
        main.findViewById(R.id.radioHappy).performClick();
        await(() -> Integer.valueOf(2).equals(orders().getPreviousOrder(orderId).blockingFirst().getData().getUserRating()));
        main.onBackPressed();
        // Back in history, the row's rating counter becomes visible once the list is shown again.
        await(() -> shown(main, HistoryFragment.class) != null
                && main.findViewById(R.id.txt_count_user_rate_restaurant).getVisibility() == View.VISIBLE);
    }

    @Test
    public void reorderFillsTheBasketWithTheOldOrder() throws Exception {
        MainActivity main = orderDetails();
        View reorder = main.findViewById(R.id.reorder);
        // The reorder button appears only after the details have loaded, so the test waits before
        // tapping it.
        await(() -> reorder.getVisibility() == View.VISIBLE);
        reorder.performClick();
        await(() -> shown(main, BasketFragment.class));
        // The basket holds the old order's product 50112 from the restaurant whose physical id is
        // 21.
        assertEquals(50112L, (long) Basket.getInstance().getProducts().get(0).getSectionItem().getId());
        assertEquals(21L, (long) Basket.getInstance().getRestaurant().getPhysicalRestaurantId());
    }

    /**
     * Id of the order placed by historyWithAnOrder, which the order tests use to read that order
     * back from the server.
     */
    private int orderId;

    /** The pickup restaurants browsed (so their menus are kept), signed in, one order placed, then drawer History. */
    private MainActivity historyWithAnOrder() throws Exception {
        MainActivity main = startMain();
        await(() -> shown(main, MapFragment.class));
        // Pickup here opens the restaurants list without a delivery address.
        main.findViewById(R.id.pickupHereButton).performClick();
        await(() -> shown(main, RestaurantsFragment.class));
        await(() -> text(main, "Napoli Pizza"));
        login(main, R.id.menuProfile);
        await(() -> shown(main, ProfileFragment.class));
        // The order for product 50112 is placed on the server directly rather than through the
        // screens.
        orderId = placeOrder(50112);
        main.findViewById(R.id.menuHistory).performClick();
        await(() -> shown(main, HistoryFragment.class));
        return main;
    }

    private MainActivity orderDetails() throws Exception {
        MainActivity main = historyWithAnOrder();
        // Opens the first history row and waits until the order's dish appears in its details.
        await(() -> ((RecyclerView) main.findViewById(R.id.rvHistory)).getChildAt(0)).performClick();
        View order = await(() -> shown(main, OrderFragment.class)).getView();
        await(() -> text(order, "Diavola"));
        return main;
    }

    private MainActivity newCardScreen() throws Exception {
        MainActivity main = signIn(R.id.menuProfile);
        await(() -> shown(main, ProfileFragment.class));
        main.findViewById(R.id.menuWallet).performClick();
        await(() -> shown(main, WalletFragment.class));
        // The wallet's add row is found by mainGroup and tapped with touch events, as the wallet
        // rows are.
        View add = await(() -> main.findViewById(R.id.mainGroup));
        touch(add, MotionEvent.ACTION_DOWN, 10);
        touch(add, MotionEvent.ACTION_UP, 10);
        await(() -> shown(main, NewCardFragment.class));
        return main;
    }

    /** Drawer Profile while signed out, the phone number typed: the code screen, its code on its way. */
    private MainActivity codeScreen() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.menuProfile).performClick();
        await(() -> shown(main, UserPhoneNumberFragment.class));
        ((EditText) main.findViewById(R.id.phoneNumber)).setText(PHONE);
        main.findViewById(ie.welvitec.fd10817.R.id.okButton).performClick();
        await(() -> shown(main, LoginSmsCodeFragment.class));
        return main;
    }

    /**
     * Starts the app and signs in through the given drawer row. Callers then wait for the screen
     * that row leads to.
     */
    private MainActivity signIn(int row) throws Exception {
        MainActivity main = startMain();
        login(main, row);
        return main;
    }

    private void login(MainActivity main, int row) throws Exception {
        main.findViewById(row).performClick();
        await(() -> shown(main, UserPhoneNumberFragment.class));
        ((EditText) main.findViewById(R.id.phoneNumber)).setText(PHONE);
        main.findViewById(ie.welvitec.fd10817.R.id.okButton).performClick();
        await(() -> shown(main, LoginSmsCodeFragment.class));
        ((EditText) main.findViewById(R.id.codeSms)).setText(await(() -> server.smsOutbox.get(SERVER_PHONE)));
        // Login is done once AppSettings holds a cookie.
        await(() -> !AppSettings.getInstance().getCookie().isEmpty());
    }

    /**
     * Descriptions of the server's payment accounts in server order, for comparison with the
     * wallet screen.
     */
    private List<String> descriptions() {
        List<String> list = new ArrayList<>();
        for (PaymentAccountServerModel account : payments().getPaymentAccounts().blockingFirst().getData()) {
            list.add(account.getDescription());
        }
        return list;
    }

    /**
     * The account as the server holds it, blocked on the first response.
     */
    private AccountDetailServerModel account() {
        return service(AccountRestServiceRx.class).getAccountdetails().blockingFirst().getData();
    }

    private static PaymentRestServiceRx payments() {
        return service(PaymentRestServiceRx.class);
    }

    private static OrderRestServiceRx orders() {
        return service(OrderRestServiceRx.class);
    }
}
