package ie.welvitec.welvitec_android.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import ie.welvitec.server.OrderingServer;
import ie.welvitec.welvitec_android.dao.model.Menu;
import ie.welvitec.welvitec_android.dao.model.MenuSection;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.misc.RestaurantInfo;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.model.DeveloperOptions;
import ie.welvitec.welvitec_android.model.RedirectOrderStates;
import ie.welvitec.welvitec_android.model.net.DataDeliveryServerModel;
import ie.welvitec.welvitec_android.model.net.ResponseServerModel;
import ie.welvitec.welvitec_android.model.net.OrderItemDmServerModel;
import ie.welvitec.welvitec_android.model.net.PaymentAccountServerModel;
import ie.welvitec.welvitec_android.model.net.SaveOrderResponseDmServerModel;
import ie.welvitec.welvitec_android.model.net.SubmitOrderResponseDm;
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel;
import ie.welvitec.welvitec_android.model.request.RequestCardPaymentAccountServerModel;
import ie.welvitec.welvitec_android.model.request.RequestLoginUsingPhoneNumberServerModel;
import ie.welvitec.welvitec_android.model.request.RequestOrderServerModel;
import ie.welvitec.welvitec_android.model.request.RequestSubmitOrderServerModel;
import ie.welvitec.welvitec_android.presentation.view.AppConfigMvpView;
import ie.welvitec.welvitec_android.presentation.view.BasketMvpView;
import ie.welvitec.welvitec_android.presentation.view.GetDeliveryLocationMvpView;
import ie.welvitec.welvitec_android.presentation.view.MainActivityMvpView;
import ie.welvitec.welvitec_android.presentation.view.OrderMvpView;
import ie.welvitec.welvitec_android.presentation.view.RestaurantsMvpView;
import ie.welvitec.welvitec_android.presentation.view.SearchMenuMvpView;
import ie.welvitec.welvitec_android.presentation.view.SearchRestaurantMvpView;
import ie.welvitec.welvitec_android.presentation.view.SubmitOrderMvpView;
import ie.welvitec.welvitec_android.presentation.view.UserPhoneNumberMvpView;
import ie.welvitec.welvitec_android.presentation.view.WalletMvpView;
import ie.welvitec.welvitec_android.service.rest.OrderRestServiceRx;
import ie.welvitec.welvitec_android.service.rest.PaymentRestServiceRx;
import ie.welvitec.welvitec_android.util.RestaurantRxUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterListKt;
import org.koin.standalone.StandAloneContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The presenters against the stand-in server (reached through the developer-options server setting): what they push
 * to their views and what they keep.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentersTest {

    private OrderingServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        server = new OrderingServer(0);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        DeveloperOptions options = AppSettings.getInstance().getDeveloperOptions();
        options.setServerUrlCustom(server.url());
        options.setServerCustomEnable();
        AppSettings.getInstance().save();
        Basket.getInstance().clearBasket();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startChainStoresConfigPhoneFormatAndLoadsDeliveryLocations() {
        Recorder config = new Recorder();
        AppConfigPresenter configPresenter = new AppConfigPresenter();
        configPresenter.attachView(config.view(AppConfigMvpView.class));
        configPresenter.updateAppConfig();
        config.await("onAppConfigUpdated");
        assertEquals("+35315550100", AppSettings.getInstance().getAppConfigServerModel().getContactPhoneNumber());

        Recorder main = new Recorder();
        MainActivityPresenter mainPresenter = new MainActivityPresenter();
        mainPresenter.attachView(main.view(MainActivityMvpView.class));
        mainPresenter.formatPhoneNumber(53.34, -6.26);
        main.awaitTrue(() -> AppSettings.getInstance().getAppConfigServerModel().getPhoneNumberConfig() != null);
        assertEquals("+353", AppSettings.getInstance().getAppConfigServerModel().getPhoneNumberConfig().getPrefix());

        Recorder locations = new Recorder();
        GetDeliveryLocationPresenter locationPresenter = new GetDeliveryLocationPresenter();
        locationPresenter.attachView(locations.view(GetDeliveryLocationMvpView.class));
        locationPresenter.getDeliveryLocation(53.34, -6.26);
        ResponseServerModel<?> response = (ResponseServerModel<?>) locations.await("onDeliveryLocationLoadSuccess")[0];
        assertNotNull(((DataDeliveryServerModel) response.getData()).getDeliveryLocations());
    }

    @Test
    public void restaurantListLoadsPickupRestaurantsAndFiltersThemByCuisine() {
        List<Restaurant> loaded = loadPickupRestaurants();
        assertEquals(new TreeSet<>(List.of(21L, 23L)), physicalIds(loaded));

        Recorder search = new Recorder();
        SearchRestaurantPresenter searchPresenter = new SearchRestaurantPresenter(1);
        searchPresenter.attachView(search.view(SearchRestaurantMvpView.class));
        searchPresenter.searchRestaurantsByCuisine(-1L);
        List<Restaurant> all = list(search.await("onSearchRestaurantsSuccess")[0]);
        assertEquals(new TreeSet<>(List.of(21L, 23L)), physicalIds(all));
        for (Restaurant restaurant : all) {
            assertNotNull(restaurant.getDetails());
        }

        search.calls.clear();
        searchPresenter.searchRestaurantsByCuisine(1L);
        assertEquals(new TreeSet<>(List.of(21L)), physicalIds(list(search.await("onSearchRestaurantsSuccess")[0])));
    }

    @Test
    public void menuPresenterShowsTheMenuKeptForTheRestaurantAndAddsADish() {
        Restaurant napoli = null;
        for (Restaurant restaurant : loadPickupRestaurants()) {
            if (restaurant.getPhysicalRestaurantId() == 21L) napoli = restaurant;
        }

        Recorder menuView = new Recorder();
        SearchMenuPresenter menuPresenter = new SearchMenuPresenter(1, napoli, "");
        menuPresenter.attachView(menuView.view(SearchMenuMvpView.class));
        menuPresenter.searchMenu("");
        Object[] result = menuView.await("onSearchMenuSuccess");
        Menu menu = (Menu) result[0];
        assertTrue(((RestaurantInfo) result[1]).haveFullInfo());
        assertEquals("Pizzas", menu.getMenuSections().get(0).getName());

        SectionItem simple = null;
        for (MenuSection section : menu.getMenuSections()) {
            for (SectionItem item : section.getSectionItems()) {
                if (simple == null && item.getItemOptions().isEmpty()) simple = item;
            }
        }
        menuPresenter.addSimpleDish(simple);
        assertEquals(simple.getId(), menuView.await("onSimpleDishAdded")[0]);
        assertEquals(21L, (long) Basket.getInstance().getRestaurant().getPhysicalRestaurantId());
    }

    @Test
    public void loginSendsACodeAndAcceptsOnlyThatCode() {
        Recorder login = new Recorder();
        UserPhoneNumberPresenter presenter = new UserPhoneNumberPresenter("0871234567");
        presenter.attachView(login.view(UserPhoneNumberMvpView.class));
        login.await("onSendPhoneNumberSuccess");
        String code = server.smsOutbox.get("+353871234567");

        RequestLoginUsingPhoneNumberServerModel request = new RequestLoginUsingPhoneNumberServerModel();
        request.setPhoneNumber("0871234567");
        request.setSmsCode(code.equals("0000") ? "1111" : "0000");
        presenter.loginWithSmsCode(request);
        login.await("onLoginWithSmsFailed");
        assertTrue(AppSettings.getInstance().getCookie().isEmpty());

        request.setSmsCode(code);
        presenter.loginWithSmsCode(request);
        login.await("onLoginWithSmsSuccess");
        assertFalse(AppSettings.getInstance().getCookie().isEmpty());
    }

    @Test
    public void orderPresenterShowsRatesFollowsAndReordersAPlacedOrder() {
        loadPickupRestaurants();
        loginSendsACodeAndAcceptsOnlyThatCode();
        int cash = service(PaymentRestServiceRx.class).getPaymentAccounts().blockingFirst().getData().get(0).getPaymentAccountId();
        OrderItemDmServerModel item = new OrderItemDmServerModel();
        item.setMenuItemId(50112);
        item.setMenuItemOptionSetItemIds(Collections.emptyList());
        RequestOrderServerModel request = new RequestOrderServerModel();
        request.setOrderVm(List.of(item));
        request.setDeliveryType(1);
        request.setPaymentAccountId(cash);
        request.setVirtualRestaurantId(11L);
        request.setPhysicalRestaurantId(21L);
        OrderRestServiceRx orders = service(OrderRestServiceRx.class);
        int orderId = orders.createOrder(request).blockingFirst().getData().getOrderId();
        RequestSubmitOrderServerModel submit = new RequestSubmitOrderServerModel();
        submit.setOrderId(orderId);
        submit.setPaymentAccountId(cash);
        orders.submitOrder(submit).blockingFirst();

        Recorder orderView = new Recorder();
        OrderPresenter presenter = new OrderPresenter(orders.getPreviousOrder(orderId).blockingFirst().getData());
        presenter.attachView(orderView.view(OrderMvpView.class));
        assertEquals(orderId, (int) ((PreviousOrderDmServerModel) orderView.await("renderOrder")[0]).getOrderId());
        assertEquals(true, orderView.await("setVisibleReorderButton")[0]);

        presenter.rateOrder(2);
        assertEquals(2, (int) ((PreviousOrderDmServerModel) orderView.await("updateOrderInHistory")[0]).getUserRating());
        orderView.calls.clear();
        presenter.onResume();
        assertEquals(2, (int) ((PreviousOrderDmServerModel) orderView.await("updateOrderInHistory")[0]).getUserRating());

        presenter.reOrder();
        orderView.await("openBasket");
        assertEquals(50112L, (long) Basket.getInstance().getProducts().get(0).getSectionItem().getId());
    }

    @Test
    public void basketAndSubmitPresentersPlaceTheBasketAsAnOrder() {
        menuPresenterShowsTheMenuKeptForTheRestaurantAndAddsADish();
        long dishId = Basket.getInstance().getProducts().get(0).getSectionItem().getId();
        loginSendsACodeAndAcceptsOnlyThatCode();

        Recorder basketView = new Recorder();
        BasketPresenter basket = new BasketPresenter();
        basket.attachView(basketView.view(BasketMvpView.class));
        basket.getPaymentAccounts();
        PaymentAccountServerModel cash = null;
        for (Object account : (List<?>) basketView.await("onLoadPaymentAccountsSuccess")[0]) {
            if ("Cash".equals(((PaymentAccountServerModel) account).getDescription())) cash = (PaymentAccountServerModel) account;
        }
        basket.createOrder(null, 0, cash, null, null, null, 0.0);
        int orderId = ((SaveOrderResponseDmServerModel) basketView.await("onCreateOrderSuccess")[0]).getOrderId();
        basket.onSubmitOrderClick();
        assertEquals(orderId, basketView.await("submitOrder")[0]);

        Recorder submitView = new Recorder();
        SubmitOrderPresenter submit = new SubmitOrderPresenter(orderId, cash.getPaymentAccountId(), "No onions");
        submit.attachView(submitView.view(SubmitOrderMvpView.class));
        assertEquals(orderId, (int) ((SubmitOrderResponseDm) submitView.await("onSubmitOrderSuccess")[0]).getOrderId());

        PreviousOrderDmServerModel placed = service(OrderRestServiceRx.class).getPreviousOrder(orderId).blockingFirst().getData();
        assertEquals(RedirectOrderStates.READY_TO_PROCESS, placed.getOrderState());
        assertEquals(21, (int) placed.getPhysicalRestaurantId());
        assertEquals(dishId, (long) placed.getPreviousOrderItemVms().get(0).getMenuItemId());
    }

    private static <T> T service(Class<T> type) {
        return StandAloneContext.INSTANCE.getKoinContext().getInstanceRegistry().resolve(
                new InstanceRequest("", JvmClassMappingKt.getKotlinClass(type), ParameterListKt.emptyParameterDefinition()));
    }

    @Test
    public void walletListsCardsInTheirOrderBeforeCash() {
        loginSendsACodeAndAcceptsOnlyThatCode();
        PaymentRestServiceRx payments = service(PaymentRestServiceRx.class);
        for (String number : new String[]{"4242424242424242", "5555555555554444"}) {
            RequestCardPaymentAccountServerModel card = new RequestCardPaymentAccountServerModel();
            card.setCardNumber(number);
            card.setCvv("123");
            card.setExpMonth(12);
            card.setExpYear(2099);
            payments.createCardPaymentAccount(card).blockingFirst();
        }

        Recorder wallet = new Recorder();
        WalletPresenter presenter = new WalletPresenter(true, true);
        presenter.attachView(wallet.view(WalletMvpView.class));
        presenter.getPaymentAccounts();
        List<String> descriptions = new ArrayList<>();
        for (Object account : (List<?>) wallet.await("onLoadPaymentAccountsSuccess")[0]) {
            descriptions.add(((PaymentAccountServerModel) account).getDescription());
        }
        assertEquals(List.of("•••• 4242", "•••• 4444", "Cash"), descriptions);
    }

    // as after the splash: the app config is stored, then the restaurants for pickup near the user are loaded
    private List<Restaurant> loadPickupRestaurants() {
        Recorder config = new Recorder();
        AppConfigPresenter configPresenter = new AppConfigPresenter();
        configPresenter.attachView(config.view(AppConfigMvpView.class));
        configPresenter.updateAppConfig();
        config.await("onAppConfigUpdated");

        Recorder restaurants = new Recorder();
        RestaurantsPresenter presenter = new RestaurantsPresenter();
        presenter.attachView(restaurants.view(RestaurantsMvpView.class));
        presenter.setAddress(RestaurantRxUtils.makeFakeEmptyDeliveryAddress());
        presenter.updateRestaurantsList();
        return list(restaurants.await("onLoadRestaurantsSuccess")[0]);
    }

    @SuppressWarnings("unchecked")
    private static List<Restaurant> list(Object restaurants) {
        return new ArrayList<>((List<Restaurant>) restaurants);
    }

    private static TreeSet<Long> physicalIds(List<Restaurant> restaurants) {
        TreeSet<Long> ids = new TreeSet<>();
        for (Restaurant restaurant : restaurants) ids.add(restaurant.getPhysicalRestaurantId());
        return ids;
    }

    /** A view that records the last arguments of each call the presenter's view state makes (Moxy holds views weakly). */
    private static final class Recorder implements InvocationHandler {
        final Map<String, Object[]> calls = new ConcurrentHashMap<>();
        Object view;

        <V> V view(Class<V> type) {
            view = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
            return type.cast(view);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                case "toString": return "view";
                default:
                    calls.put(method.getName(), args == null ? new Object[0] : args);
                    return null;
            }
        }

        Object[] await(String method) {
            awaitTrue(() -> calls.containsKey(method));
            return calls.get(method);
        }

        void awaitTrue(java.util.function.BooleanSupplier condition) {
            long end = System.currentTimeMillis() + 30_000;
            while (!condition.getAsBoolean()) {
                if (System.currentTimeMillis() > end) fail("timed out; calls: " + calls.keySet() + " " + calls.values().stream().map(java.util.Arrays::deepToString).collect(java.util.stream.Collectors.joining()));
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }
}
