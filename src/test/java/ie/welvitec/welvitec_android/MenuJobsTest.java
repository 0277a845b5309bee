/*
 * Drives the app's menu screens under Robolectric and checks the texts, visibility and Basket
 * singleton that result from tapping views found by their text. Most tests open Napoli Pizza
 * through openNapoli, then work through dishes and option groups with tap, addToBasket and
 * backToMenu. backToMenu reads the basket's product count to know what the checkout bar must show.
 * The kiosk tests switch BuildConfig.MENU_MODE with menuMode before starting the activity and set
 * it back to MOBILE in a finally block, so later tests start in mobile mode. The last test builds
 * a MenuSectionAdapterDataSet directly, with no activity.
 */
package ie.welvitec.welvitec_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;

import ie.welvitec.welvitec_android.dao.model.MenuSection;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.fragment.KioskEnterNameFragment;
import ie.welvitec.welvitec_android.fragment.UserPhoneNumberFragment;
import ie.welvitec.welvitec_android.fragment.menu.DishComponentsFragment;
import ie.welvitec.welvitec_android.fragment.menu.EditDishComponentFragment;
import ie.welvitec.welvitec_android.fragment.menu.KioskDishComponentsFragment;
import ie.welvitec.welvitec_android.fragment.menu.KioskEditDishComponentsFragment;
import ie.welvitec.welvitec_android.fragment.menu.menu.MenuFragment;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.HeaderListItem;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.ListItem;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.MenuSectionAdapterDataSet;
import ie.welvitec.welvitec_android.misc.Menus;
import ie.welvitec.welvitec_android.model.Basket;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import sun.misc.Unsafe;

/** The menu jobs: a restaurant's menu opened from the pickup list, its sections, dishes, options and checkout bar. */
@Config(qualifiers = "w400dp-h1400dp")
public class MenuJobsTest extends AppRun {

    /** The pickup list opened from the default screen and Napoli Pizza's row tapped: its menu shown. */
    private MenuFragment openNapoli(MainActivity main) throws Exception {
        main.findViewById(R.id.pickupHereButton).performClick();
        tap(await(() -> text(main, "Napoli Pizza")));
        MenuFragment menu = await(() -> shown(main, MenuFragment.class));
        // Margherita is awaited before returning so callers can look up dish rows right away; the
        // fragment being shown does not by itself mean its dishes are listed.
        await(() -> text(main, "Margherita"));
        return menu;
    }

    /** A click on the view, or its nearest parent that listens for clicks, and what it starts run. */
    private static void tap(View view) throws InterruptedException {
        click(view);
        // The condition is always true, so this call is made only for what await does before
        // checking it, not to wait on any state.
        await(() -> true);
    }

    /**
     * Looks the view up by its text through await, so an option that appears only after the
     * previous tap can still be found.
     */
    private static void tap(MainActivity main, String text) throws InterruptedException {
        tap(await(() -> text(main, text)));
    }

    /**
     * The id must name a TextView in the activity's current hierarchy: a missing view ends in a
     * NullPointerException and a view of another type in a ClassCastException.
     */
    private static String shownText(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps the action panel until it offers the basket, then adds the dish. */
    private static void addToBasket(MainActivity main) throws InterruptedException {
        // Each Next tap moves the dish on by one option group. The loop stops on any other label,
        // and the assertion then requires that label to be Add to basket.
        while (shownText(main, R.id.nextTextView).equals("Next")) {
            tap(main.findViewById(R.id.nextContainer));
        }
        assertEquals("Add to basket", shownText(main, R.id.nextTextView));
        tap(main.findViewById(R.id.nextContainer));
    }

    /** The menu uncovered again and reloaded: its checkout bar counts the basket's dishes. */
    private static void backToMenu(MainActivity main) throws InterruptedException {
        // The count is read before waiting, so it already includes the dish just added. The bar's
        // countSelectedItem must equal the size of getProducts(): after two separate Pasta Box
        // additions that is 2.
        String count = String.valueOf(Basket.getInstance().getProducts().size());
        await(() -> shown(main, MenuFragment.class) != null && shownText(main, R.id.countSelectedItem).equals(count));
    }

    /** All the texts of the latest dialog, joined. */
    private static String dialogText() {
        // Starts from the decor view of the latest dialog's window, so the title, message and
        // button labels all land in one string.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Depth first: a TextView's text and a pipe come before the texts of its children, and any
     * other view adds nothing itself. A group holding TextViews "A" then "B" gives "A|B|"; buttons
     * count too, being TextViews.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * Searches under the latest dialog's decor view rather than the activity, so a button label is
     * matched inside the dialog.
     */
    private static View dialogButton(String text) {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    // J23
    @Test
    public void opensRestaurantMenuFromPickupList() throws Exception {
        MainActivity main = startMain();
        openNapoli(main);
        assertNotNull(text(main, "€11.00"));
        assertNotNull(text(main, "Drinks"));
        assertNotNull(text(main, "Cola"));
        // The shimmer placeholder must be gone once the menu has loaded.
        assertEquals(View.GONE, main.findViewById(R.id.shimmerFrameLayout).getVisibility());
        // Nothing has been added yet, so the checkout count starts at 0.
        assertEquals("0", shownText(main, R.id.countSelectedItem));
        screenshot(main, "MenuFragment");
    }

    // J23: the restaurant's menu message, as the server sends it when the user comes back to the menu
    @Test
    public void menuMessageFollowsTheRestaurantWhenTheUserComesBack() throws Exception {
        // The controller is kept so the activity's pause and resume can be driven later in the
        // test.
        ActivityController<MainActivity> controller = startMain(launcher());
        MainActivity main = controller.get();
        openNapoli(main);
        assertEquals(View.GONE, main.findViewById(R.id.tvMenuMessage).getVisibility());
        // Restaurant 21 on the fake server gains a MenuMessage only after the menu was first
        // loaded, so the message can appear only if the restaurant is fetched again.
        server.restaurant(21).addProperty("MenuMessage", "Kitchen closes at 22:00");
        // Pausing and then resuming stands for the user leaving the app and coming back; the test
        // relies on resume reloading the restaurant.
        controller.pause().resume();
        await(() -> main.findViewById(R.id.tvMenuMessage).getVisibility() == View.VISIBLE);
        assertEquals("Kitchen closes at 22:00", shownText(main, R.id.tvMenuMessage));
    }

    // J24
    @Test
    public void headerShowsRestaurantAndCallsIt() throws Exception {
        MainActivity main = startMain();
        openNapoli(main);
        assertEquals("Napoli Pizza", shownText(main, R.id.tvRestaurantName));
        assertEquals("44 Camden Street, Dublin 2", shownText(main, R.id.tvRestaurantLocation));
        assertEquals("€10.00", shownText(main, R.id.minOrder));
        assertEquals("+35315550111", shownText(main, R.id.phoneRestaurant));
        assertEquals(main.getString(R.string.Distance), shownText(main, R.id.title_deliveryPrice));
        // The phone group starts an activity whose data URI ends in the number without its plus
        // sign; the URI's prefix is not checked.
        main.findViewById(R.id.groupPhoneNumber).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertTrue(call.getData().toString().endsWith("35315550111"));
        // The distance row is expected to open a dialog with the Open_in_Google_Maps text.
        main.findViewById(R.id.llDistanceOrDelivery).performClick();
        dialog(main.getString(R.string.Open_in_Google_Maps));
    }

    // J25
    @Test
    public void sectionHeaderCollapsesAndExpandsItsDishes() throws Exception {
        MainActivity main = startMain();
        openNapoli(main);
        // The first tap on the Pizzas header hides its dishes while Cola in Drinks stays listed;
        // the second tap shows them again, checked through Margherita and Diavola.
        tap(row(main, "Pizzas"));
        assertNull(text(main, "Margherita"));
        assertNotNull(text(main, "Cola"));
        tap(row(main, "Pizzas"));
        await(() -> text(main, "Margherita"));
        assertNotNull(text(main, "Diavola"));
    }

    // J26
    @Test
    @Config(qualifiers = "w320dp-h320dp")
    public void tabBarJumpsToSection() throws Exception {
        MainActivity main = startMain();
        openNapoli(main);
        ((AppBarLayout) main.findViewById(R.id.mainAppbar)).setExpanded(false, false);
        // Lets the app bar, collapsed without animation, settle so the short 320dp screen leaves
        // the Drinks section below the visible rows.
        await(() -> true);
        // The tab is searched only inside magicIndicator because the Drinks section header carries
        // the same text.
        tap(text(main.findViewById(R.id.magicIndicator), "Drinks"));
        await(() -> text(main, "Peroni"));
        // The Peroni row's parent is the RecyclerView of dishes, whose layout manager reports the
        // scroll position.
        RecyclerView dishes = (RecyclerView) row(main, "Peroni").getParent();
        int first = ((LinearLayoutManager) dishes.getLayoutManager()).findFirstVisibleItemPosition();
        // A first visible position above 1 shows the list moved past its top rows instead of
        // staying at the start.
        assertTrue("scrolled to the Drinks section, first row " + first, first > 1);
    }

    // J27
    @Test
    public void searchKeepsMatchingDishes() throws Exception {
        MainActivity main = startMain();
        openNapoli(main);
        tap(main.findViewById(R.id.btnSearch));
        SearchView search = main.findViewById(R.id.svMenu);
        // With submit false the query filters as it is typed; "cola" matching Cola shows that case
        // is ignored.
        search.setQuery("cola", false);
        // Waits for Margherita to drop out, because the filter may still be running when setQuery
        // returns.
        await(() -> text(main, "Margherita") == null);
        assertNotNull(await(() -> text(main, "Cola")));
        assertNull(text(main, "Peroni"));
        // A new query replaces the filter rather than narrowing it: Pasta Box comes back and Cola
        // goes.
        search.setQuery("pasta", false);
        await(() -> text(main, "Pasta Box"));
        assertNull(text(main, "Cola"));
    }

    // J28
    @Test
    public void addsAndRemovesSimpleDish() throws Exception {
        MainActivity main = startMain();
        openNapoli(main);
        // A dish with no options goes straight into the basket on a tap: count 1, total €2.00.
        tap(row(main, "Cola"));
        assertEquals("1", shownText(main, R.id.countSelectedItem));
        assertEquals("€2.00", shownText(main, R.id.allPrice));
        tap(row(main, "Cola").findViewById(R.id.increaseQuantityIcon));
        assertEquals("2", ((TextView) row(main, "Cola").findViewById(R.id.quantity)).getText().toString());
        assertEquals("€4.00", shownText(main, R.id.allPrice));
        // Two decreases from quantity 2 take the dish out entirely, which empties the basket.
        tap(row(main, "Cola").findViewById(R.id.decreaseQuantityIcon));
        tap(row(main, "Cola").findViewById(R.id.decreaseQuantityIcon));
        assertEquals("0", shownText(main, R.id.countSelectedItem));
        assertTrue(Basket.getInstance().isEmpty());
    }

    /** Margherita opened from the menu: its option groups, the size first. */
    private DishComponentsFragment openMargherita(MainActivity main) throws Exception {
        openNapoli(main);
        tap(row(main, "Margherita"));
        DishComponentsFragment dish = await(() -> shown(main, DishComponentsFragment.class));
        // The 14 inch choice belongs to the first option group, so its presence shows the dish
        // screen is ready.
        await(() -> text(main, "14 inch"));
        return dish;
    }

    // J29
    @Test
    public void buildsDishWithOptionGroups() throws Exception {
        MainActivity main = startMain();
        openMargherita(main);
        // Margherita has two option groups, so the toolbar title starts at Step 1 of 2.
        assertEquals("Step 1 of 2", String.valueOf(((Toolbar) main.findViewById(R.id.toolbar)).getTitle()));
        // The action panel stays hidden until a size is chosen.
        assertEquals(View.GONE, main.findViewById(R.id.nextContainer).getVisibility());
        tap(row(main, "14 inch"));
        tap(row(main, "Olives"));
        tap(row(main, "Pepperoni"));
        assertEquals("€17.50", shownText(main, R.id.priceTextView));
        screenshot(main, "DishComponentsFragment");
        addToBasket(main);
        backToMenu(main);
        // The checkout total may update after the count, so it is waited on separately.
        assertEquals("€17.50", await(() -> shownText(main, R.id.allPrice).equals("€17.50") ? "€17.50" : null));
        Basket.SelectedSectionItem added = Basket.getInstance().getProducts().get(0);
        assertEquals("Margherita", added.getSectionItem().getName());
        // Two entries after three options tapped across two groups.
        assertEquals(2, added.getSelectedItemOptions().size());
    }

    // J30
    @Test
    public void changesChosenOptionGroup() throws Exception {
        MainActivity main = startMain();
        openMargherita(main);
        tap(row(main, "14 inch"));
        await(() -> text(main, "Olives"));
        // Tapping the chosen size again opens EditDishComponentFragment to change it.
        tap(row(main, "14 inch"));
        await(() -> shown(main, EditDishComponentFragment.class));
        // Choosing 10 inch returns to DishComponentsFragment, where the later groups are picked
        // again.
        tap(row(main, "10 inch"));
        await(() -> shown(main, DishComponentsFragment.class));
        tap(row(main, "Olives"));
        // 10 inch with Olives costs €12.00, against €17.50 for 14 inch with Olives and Pepperoni
        // in the previous test.
        assertEquals("€12.00", shownText(main, R.id.priceTextView));
        addToBasket(main);
        backToMenu(main);
        // getAllDishesPrice returns a double, so it is compared within a 0.001 tolerance.
        assertEquals(12.0, Basket.getInstance().getAllDishesPrice(), 0.001);
    }

    /** The app as a kiosk build runs it: BuildConfig.MENU_MODE, a static final read at run time, set for the test's run. */
    private static void menuMode(Menus.MenuMode mode) throws Exception {
        // MENU_MODE is static final, so Field.set would refuse it even after setAccessible; Unsafe
        // writes straight into the class's static storage.
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        Field field = BuildConfig.class.getField("MENU_MODE");
        // The class is initialised first so that its own static initialiser cannot run later and
        // overwrite the written value.
        unsafe.ensureClassInitialized(BuildConfig.class);
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), mode);
    }

    // J31, J32, J33
    @Test
    public void kioskBuildTakesNameThenBuildsDishStepByStep() throws Exception {
        // Set before startMain so the activity starts in kiosk mode; the finally block puts MOBILE
        // back even when an assertion fails.
        menuMode(Menus.MenuMode.KIOSK);
        try {
            MainActivity main = startMain();
            await(() -> shown(main, KioskEnterNameFragment.class));
            // Next with an empty name puts an error on the field and leaves the name screen shown.
            main.findViewById(R.id.kiosk_name_next).performClick();
            assertEquals("You must enter a name.", String.valueOf(((EditText) main.findViewById(R.id.kiosk_name)).getError()));
            ((EditText) main.findViewById(R.id.kiosk_name)).setText("Ann");
            main.findViewById(R.id.kiosk_name_next).performClick();
            MenuFragment menu = await(() -> shown(main, MenuFragment.class));
            // The entered name reaches the menu as its ARG_CUSTOMER_NAME argument.
            assertEquals("Ann", menu.getArguments().getString(MenuFragment.ARG_CUSTOMER_NAME));
            row(main, "Margherita"); // the kiosk restaurant's dishes, loaded with nothing cached
            assertEquals("Napoli Pizza", shownText(main, R.id.tvRestaurantName));
            settle(); // the restaurants' menus still being stored as the customer looks
            tap(row(main, "Margherita"));
            await(() -> shown(main, KioskDishComponentsFragment.class));
            // The kiosk screen puts the step count in the toolbar subtitle, where the mobile
            // screen used the title.
            assertEquals(main.getString(R.string.Step_X_of_Y, 1, 2), String.valueOf(((Toolbar) main.findViewById(R.id.toolbar)).getSubtitle()));
            assertEquals(main.getString(R.string.Choose_one), shownText(main, R.id.tv_choose));
            tap(main, "14 inch");
            await(() -> text(main, "Olives"));
            // The hint follows each group's limits: Choose_one for the size group, Choose_up_to_X
            // with 3 for the next.
            assertEquals(main.getString(R.string.Choose_up_to_X, 3), shownText(main, R.id.tv_choose));
            tap(main, "Olives");
            // €16.00 for 14 inch with Olives, against €12.00 later for 10 inch with Olives, makes
            // the larger size €4.00 dearer.
            assertEquals("€16.00", shownText(main, R.id.priceTextView));
            screenshot(main, "KioskDishComponentsFragment");
            ((RecyclerView) main.findViewById(R.id.rv_selected_options)).scrollToPosition(0);
            // The list of chosen options was scrolled to its start just before this, so the Step 1
            // row is bound and can be found.
            tap(row(main, "Step 1"));
            await(() -> shown(main, KioskEditDishComponentsFragment.class));
            tap(main, "10 inch"); // a one-choice step goes back by itself
            await(() -> shown(main, KioskDishComponentsFragment.class));
            // The new price may show after the screen returns, so it is waited on.
            assertEquals("€12.00", await(() -> shownText(main, R.id.priceTextView).equals("€12.00") ? "€12.00" : null));
            addToBasket(main);
            backToMenu(main);
            Basket.SelectedSectionItem added = Basket.getInstance().getProducts().get(0);
            assertEquals("Margherita", added.getSectionItem().getName());
            assertEquals(2, added.getSelectedItemOptions().size());
            assertEquals(12.0, Basket.getInstance().getAllDishesPrice(), 0.001);
        } finally {
            menuMode(Menus.MenuMode.MOBILE);
        }
    }

    // J32: a step that needs a choice offers no way on once its last choice is taken off again
    @Test
    public void kioskStepTakenBelowItsMinimumOffersNoWayOn() throws Exception {
        JsonObject menu = server.restaurant(21).getAsJsonObject("Menu");
        menu.addProperty("VersionGuid", "5f0c1a2e-0502"); // a new version, so the one stored by an earlier run is replaced
        // Pasta Box is the third item of the first section in the fake server's menu.
        JsonObject pastaBox = menu.getAsJsonArray("MenuSections").get(0).getAsJsonObject().getAsJsonArray("MenuItems").get(2).getAsJsonObject();
        pastaBox.getAsJsonArray("MenuItemOptionSets").get(2).getAsJsonObject().addProperty("MinSelectCount", 1); // a cheese at least
        // The menu JSON is changed before the activity starts, so the first load reads the new
        // minimum.
        menuMode(Menus.MenuMode.KIOSK);
        try {
            MainActivity main = startMain();
            ((EditText) await(() -> main.findViewById(R.id.kiosk_name))).setText("Ann");
            main.findViewById(R.id.kiosk_name_next).performClick();
            // Looked up once so the menu has loaded before settle, then again for the tap.
            row(main, "Pasta Box");
            settle();
            tap(row(main, "Pasta Box"));
            await(() -> shown(main, KioskDishComponentsFragment.class));
            tap(main, "Penne"); // on to the cheese
            // Parmesan is searched only inside rv_choose_options, so the tap lands on the list of
            // choices.
            View parmesan = await(() -> text(main.findViewById(R.id.rv_choose_options), "Parmesan"));
            tap(parmesan);
            assertEquals(View.VISIBLE, main.findViewById(R.id.nextContainer).getVisibility());
            tap(parmesan);
            // Taking Parmesan off again leaves the cheese step below its minimum of one, so the
            // panel is hidden again.
            assertEquals(View.GONE, main.findViewById(R.id.nextContainer).getVisibility());
        } finally {
            menuMode(Menus.MenuMode.MOBILE);
        }
    }

    // J34
    @Test
    public void checkoutBarOpensBasketOnceMinimumIsMet() throws Exception {
        MainActivity main = startMain();
        openNapoli(main);
        tap(row(main, "Cola"));
        // Cola alone is €2.00, under the €10.00 minimum, so the bar shows a dialog mentioning 10
        // instead of moving on.
        tap(main.findViewById(R.id.statusRestaurant));
        assertTrue(dialogText(), dialogText().contains("10"));
        ShadowDialog.getLatestDialog().dismiss();
        // Diavola takes the total to €15.50, so Diavola costs €13.50 and the minimum is now met.
        tap(row(main, "Diavola"));
        assertEquals("€15.50", shownText(main, R.id.allPrice));
        tap(main.findViewById(R.id.statusRestaurant));
        UserPhoneNumberFragment phone = await(() -> shown(main, UserPhoneNumberFragment.class));
        assertEquals(5, phone.getArguments().getInt("nextPage"));
        // The basket is tied to restaurant 21, whose menu the dishes came from.
        assertEquals(21L, (long) Basket.getInstance().getRestaurant().getPhysicalRestaurantId());
    }

    // rules: a step with a minimum hides the panel until chosen; reaching the maximum moves on; an option's next group
    // branches past the others; the options' prices add to the dish's
    @Test
    public void optionLimitsBranchingAndPrices() throws Exception {
        MainActivity main = startMain();
        openNapoli(main);
        tap(row(main, "Pasta Box"));
        await(() -> shown(main, DishComponentsFragment.class));
        // Waits for Penne and then reads the panel's visibility; -1 is returned only if await
        // gives false, which fails the check.
        assertEquals(View.GONE, await(() -> text(main, "Penne") != null) ? main.findViewById(R.id.nextContainer).getVisibility() : -1);
        tap(row(main, "Penne"));
        await(() -> text(main, "Parmesan"));
        // Penne leads to the cheese group; Pesto belongs to the Spaghetti branch and stays
        // unlisted.
        assertNull(text(main, "Pesto"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.nextContainer).getVisibility());
        tap(row(main, "Parmesan"));
        // After one cheese the group is still open and Ricotta is listed.
        assertNotNull(text(main, "Ricotta"));
        tap(row(main, "Mozzarella"));
        // The second cheese reaches the group's maximum, so the screen moves on and Ricotta is
        // gone.
        assertNull(text(main, "Ricotta"));
        assertEquals("€10.50", shownText(main, R.id.priceTextView));
        addToBasket(main);
        backToMenu(main);
        tap(row(main, "Pasta Box"));
        await(() -> shown(main, DishComponentsFragment.class));
        tap(row(main, "Spaghetti"));
        await(() -> text(main, "Pesto"));
        // Spaghetti's next group is the one with Pesto, skipping the cheeses entirely.
        assertNull(text(main, "Parmesan"));
        tap(row(main, "Pesto"));
        addToBasket(main);
        backToMenu(main);
        tap(row(main, "Cola"));
        // Cola is added once and then raised to quantity 2.
        tap(row(main, "Cola").findViewById(R.id.increaseQuantityIcon));
        // 9 + 0.5 + 1 with cheese, 9 + 0.5 + 1 spaghetti with pesto, 2 x 2 cola
        assertEquals("€25.00", shownText(main, R.id.allPrice));
        assertEquals(25.0, Basket.getInstance().getAllDishesPrice(), 0.001);
        // The two Pasta Box entries are summed into the dish row's quantity.
        assertEquals("2", ((TextView) row(main, "Pasta Box").findViewById(R.id.quantity)).getText().toString());
    }

    // rule: a basket holds one restaurant's dishes; adding from another asks to clear it
    @Test
    public void basketHoldsOneRestaurant() throws Exception {
        MainActivity main = startMain();
        openNapoli(main);
        Restaurant other = new Restaurant();
        other.setVirtualRestaurantId(12L);
        other.setPhysicalRestaurantId(22L);
        // A product from another restaurant, physical id 22, is put in the basket directly,
        // without the menu screen.
        Basket.getInstance().addProduct(new Basket.SelectedSectionItem(new SectionItem(50212L)), other);
        tap(row(main, "Cola"));
        dialog("You can");
        // While the dialog is open nothing has changed: the basket still belongs to restaurant 22.
        assertEquals(22L, (long) Basket.getInstance().getRestaurant().getPhysicalRestaurantId());
        // Clearing replaces the other restaurant's product with Cola alone and moves the basket to
        // restaurant 21.
        tap(dialogButton(main.getString(R.string.Clear_Basket_and_Add)));
        assertEquals(1, Basket.getInstance().getProducts().size());
        assertEquals(21L, (long) Basket.getInstance().getRestaurant().getPhysicalRestaurantId());
        assertEquals("€2.00", shownText(main, R.id.allPrice));
    }

    // rule: sections by availability mode: 0 open, 1 hidden outside its windows, 2 collapsed, 3 collapsed outside windows
    @Test
    public void sectionAvailabilityWindows() {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Europe/Dublin"));
        // Calendar numbers Sunday as 1, the .NET weekday as 0, so Monday's 2 becomes 1.
        int today = now.get(Calendar.DAY_OF_WEEK) - 1; // .NET weekday
        // Clamped at 0 so that a run just after midnight still gets a window starting at 00:00.
        int hourBefore = Math.max(now.get(Calendar.HOUR_OF_DAY) - 1, 0);
        // around: today, starting an hour before the current hour and lasting two hours. At 14:30
        // it runs 13:00 to 15:00; at 00:30 it runs 00:00 to 02:00.
        String around = String.format("[{\"DayOfWeek\":%d,\"StartTime\":\"%02d:00:00\",\"Period\":\"02:00:00\"}]", today, hourBefore);
        // otherDay covers all of the next day, so now falls outside it; the modulo wraps
        // Saturday's 6 round to Sunday's 0.
        String otherDay = String.format("[{\"DayOfWeek\":%d,\"StartTime\":\"00:00:00\",\"Period\":\"23:59:00\"}]", (today + 1) % 7);
        // early: the main window starts twelve hours away and lasts one minute, so only its
        // StartTimeEarly window, the same as around, holds the current time.
        String early = String.format("[{\"DayOfWeek\":%d,\"StartTime\":\"%02d:00:00\",\"Period\":\"00:01:00\","
                + "\"StartTimeEarly\":\"%02d:00:00\",\"PeriodEarly\":\"02:00:00\"}]", today, (hourBefore + 12) % 24, hourBefore);
        List<MenuSection> sections = Arrays.asList(section(1, 0, ""), section(2, 1, around), section(3, 1, otherDay),
                section(4, 2, around), section(5, 3, around), section(6, 3, otherDay), section(7, 1, early));
        Restaurant restaurant = new Restaurant();
        restaurant.setTimeZoneCode("Europe/Dublin");
        restaurant.setIsoCurrency("EUR");
        MenuSectionAdapterDataSet dataSet = new MenuSectionAdapterDataSet();
        dataSet.updateRestaurant(restaurant);
        // The restaurant set just before gives the data set the Europe/Dublin zone that the
        // section windows are read in.
        dataSet.updateSections(sections);
        List<String> states = new ArrayList<>();
        for (ListItem item : dataSet.getItems()) {
            if (item instanceof HeaderListItem) {
                states.add(((HeaderListItem) item).getMenuSection().getId() + " " + ((HeaderListItem) item).getExpandState());
            }
        }
        // Section 3 (mode 1, other day) is left out; 4 (mode 2) is collapsed even inside its
        // window; 5 and 6 (mode 3) are expanded inside and collapsed outside; 7 stays because the
        // early window counts.
        assertEquals(Arrays.asList("1 Expanded", "2 Expanded", "4 Collapsed", "5 Expanded", "6 Collapsed", "7 Expanded"), states);
    }

    private static MenuSection section(long id, int mode, String times) {
        // Each test section has the name "S" plus its id and an empty dish list, and its id also
        // fills the constructor's int argument.
        MenuSection section = new MenuSection(id, "S" + id, "", (int) id, true, false, false, "", mode, times, 501L);
        section.setSectionItems(new ArrayList<>());
        return section;
    }
}
