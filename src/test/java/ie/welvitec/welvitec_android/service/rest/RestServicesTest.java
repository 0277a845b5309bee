package ie.welvitec.welvitec_android.service.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import ie.welvitec.server.OrderingServer;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel;
import ie.welvitec.welvitec_android.model.net.CoordinatesServerModel;
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel;
import ie.welvitec.welvitec_android.model.net.OrderItemDmServerModel;
import ie.welvitec.welvitec_android.model.net.RequestDeliveryRestaurantsDetails;
import ie.welvitec.welvitec_android.model.net.ResponseServerModel;
import ie.welvitec.welvitec_android.model.net.menu.MenuServerModel;
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel;
import ie.welvitec.welvitec_android.model.net.restaurant.DeliveryRestaurantDetails;
import ie.welvitec.welvitec_android.model.net.restaurant.DeliveryRestaurantSummary;
import ie.welvitec.welvitec_android.model.net.restaurant.PickupRestaurantSummary;
import ie.welvitec.welvitec_android.model.request.PutStringServerModel;
import ie.welvitec.welvitec_android.model.request.RequestCardPaymentAccountServerModel;
import ie.welvitec.welvitec_android.model.request.RequestCodeSmsServerModel;
import ie.welvitec.welvitec_android.model.request.RequestLoginUsingPhoneNumberServerModel;
import ie.welvitec.welvitec_android.model.request.RequestOrderServerModel;
import ie.welvitec.welvitec_android.model.request.RequestSubmitOrderServerModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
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

import retrofit2.HttpException;
import retrofit2.Response;

/** The jobs' call chains through the REST services DI hands out, pointed at the loopback stand-in by the developer options. */
@RunWith(RobolectricTestRunner.class)
public class RestServicesTest {
    private static final String PHONE = "+353871234567";
    private OrderingServer server;
    private final AppSettings settings = AppSettings.getInstance();

    @Before
    public void pointTheAppAtTheServer() throws Exception {
        server = new OrderingServer(0);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        settings.getDeveloperOptions().setServerCustomEnable();
        settings.getDeveloperOptions().setServerUrlCustom(server.url());
        settings.setCookie("");
        settings.save();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** As the presenters' inject: the service from the Koin context WelvitecApplication started. */
    private static <T> T service(Class<T> type) {
        return StandAloneContext.INSTANCE.getKoinContext().getInstanceRegistry().resolve(
                new InstanceRequest("", JvmClassMappingKt.getKotlinClass(type), ParameterListKt.emptyParameterDefinition()));
    }

    /** As UserPhoneNumberPresenter: a code by SMS, then the login keeps the session cookie. */
    private boolean logIn(boolean rightCode) {
        AccountRestServiceRx account = service(AccountRestServiceRx.class);
        assertEquals(4, (int) account.requestCodeSms(new RequestCodeSmsServerModel("087 123 4567", "Pixel")).blockingFirst().getData());
        String code = server.smsOutbox.get(PHONE);
        RequestLoginUsingPhoneNumberServerModel request = new RequestLoginUsingPhoneNumberServerModel();
        request.setPhoneNumber(PHONE);
        request.setSmsCode(rightCode ? code : code.equals("0000") ? "1111" : "0000");
        Response<ResponseServerModel<String>> response = account.loginUsingPhoneNumber(request).blockingFirst();
        if (!response.body().isSuccess()) return false;
        settings.setCookie(response.headers().get("Set-Cookie").split(";")[0]);
        return true;
    }

    private static void assertUnauthorized(Observable<?> call) {
        try {
            call.blockingFirst();
            throw new AssertionError("served without a session");
        } catch (HttpException e) {
            assertEquals(401, e.code());
            assertEquals(0, e.response().errorBody().contentLength());
        }
    }

    @Test
    public void appConfigIsServedWithTheKeysTheStartNeeds() {
        AppConfigServerModel config = service(SharingRestServiceRx.class).getAppConfig().blockingFirst().getData();
        assertTrue(config.getFeatures().contains("enable-gdpr-cookies"));
        assertTrue(config.getDeliveryEnabled());
        assertEquals(53.2f, config.getMapBoundryMinLatitude(), 0);
    }

    @Test
    public void loginCodeOpensASessionThatKeepsTheAccount() {
        AccountRestServiceRx account = service(AccountRestServiceRx.class);
        assertFalse(logIn(false));
        assertUnauthorized(account.getAccountdetails());
        assertTrue(logIn(true));
        account.putCustomerName(new PutStringServerModel.CustomerName("Aoife")).blockingFirst();
        assertEquals(PHONE, account.getAccountdetails().blockingFirst().getData().getPhoneNumber());
        assertEquals("Aoife", account.getAccountdetails().blockingFirst().getData().getCustomerName());
        assertTrue(account.logout("").blockingFirst().isSuccess());
        assertUnauthorized(account.getAccountdetails());
    }

    @Test
    public void restaurantListIsSortedByDistanceWithZonesAndHours() {
        RestaurantRestServiceRx restaurants = service(RestaurantRestServiceRx.class);
        List<DeliveryRestaurantSummary> near = restaurants.deliveryRestaurantSummaries(0, 53.3330, -6.2640, 0, 10).blockingFirst().getData();
        assertEquals(Arrays.asList("Napoli Pizza", "Golden Wok"), Arrays.asList(near.get(0).getName(), near.get(1).getName()));
        assertTrue(near.get(0).getIsOpen());
        assertEquals("Pizza", near.get(0).getCuisineTypes().get(0).getName());

        List<DeliveryRestaurantSummary> far = restaurants.deliveryRestaurantSummaries(0, 53.3600, -6.2650, 0, 10).blockingFirst().getData();
        assertFalse(far.get(0).getUserOutsideDeliveryZone());
        assertTrue(far.get(1).getUserOutsideDeliveryZone());
        assertEquals(1, restaurants.deliveryRestaurantSummaries(0, 53.36, -6.265, 1, 5).blockingFirst().getData().size());

        List<PickupRestaurantSummary> pickup = restaurants.pickupPhysicalRestaurantSummariesFromCoordinates(53.3490, -6.2700, 0, 10).blockingFirst().getData();
        assertEquals(Arrays.asList("Bean There Capel Street", "Napoli Pizza Camden Street"),
                Arrays.asList(pickup.get(0).getPhysicalRestaurantName(), pickup.get(1).getPhysicalRestaurantName()));

        DeliveryRestaurantDetails wok = restaurants.deliveryRestaurantDetailsList(0,
                new RequestDeliveryRestaurantsDetails(Collections.singletonList(12L))).blockingFirst().getData().get(0);
        assertEquals(3.0, wok.getDeliveryFee(), 0);
        assertTrue(wok.getIsOpen() ? wok.getSecondsUntilRestaurantCloses() > 0 : wok.getSecondsUntilRestaurantOpens() > 0);
    }

    @Test
    public void menuOfAListedRestaurantIsServedByIdAndAtItsUrl() {
        RestaurantRestServiceRx restaurants = service(RestaurantRestServiceRx.class);
        DeliveryRestaurantSummary napoli = restaurants.deliveryRestaurantSummaries(0, 53.334, -6.265, 0, 1).blockingFirst().getData().get(0);
        MenuServerModel menu = restaurants.getMenu(napoli.getMenuId(), napoli.getVersionGuid()).blockingFirst().getData();
        assertEquals(Long.parseLong(napoli.getMenuId()), menu.getId());
        assertEquals(2, menu.getMenuSections().size());
        assertEquals(menu.getId(), restaurants.getMenu(napoli.getMenuUrl()).blockingFirst().getId());
    }

    /** As BasketPresenter.createOrder: one dish with its options and a cola, delivered from Napoli Pizza. */
    private static RequestOrderServerModel order(int deliveryLocationId, int paymentAccountId, int menuItemId, Integer... optionIds) {
        OrderItemDmServerModel item = new OrderItemDmServerModel();
        item.setMenuItemId(menuItemId);
        item.setMenuItemOptionSetItemIds(Arrays.asList(optionIds));
        OrderItemDmServerModel cola = new OrderItemDmServerModel();
        cola.setMenuItemId(50121);
        cola.setMenuItemOptionSetItemIds(Collections.emptyList());
        RequestOrderServerModel order = new RequestOrderServerModel();
        order.setOrderVm(Arrays.asList(item, cola));
        order.setTipAmount(1.0);
        order.setDeliveryLocationId(deliveryLocationId);
        order.setDeliveryType(0);
        order.setPaymentAccountId(paymentAccountId);
        order.setVirtualRestaurantId(11L);
        order.setPhysicalRestaurantId(21L);
        return order;
    }

    private static int address(double latitude, double longitude) {
        DeliveryAddressServerModel address = new DeliveryAddressServerModel();
        address.setCoordinates(new CoordinatesServerModel(latitude, longitude));
        address.setAddressString("1 Harcourt Street");
        return service(MapRestServiceRx.class).addDeliveryLocation(address).blockingFirst().getData();
    }

    private static ResponseServerModel<?> submit(int orderId, int paymentAccountId) {
        RequestSubmitOrderServerModel submit = new RequestSubmitOrderServerModel();
        submit.setOrderId(orderId);
        submit.setPaymentAccountId(paymentAccountId);
        return service(OrderRestServiceRx.class).submitOrder(submit).blockingFirst();
    }

    @Test
    public void submittedOrderIsPricedFromTheMenuAndReadBackInHistory() {
        logIn(true);
        int home = address(53.3350, -6.2620);
        RequestCardPaymentAccountServerModel card = new RequestCardPaymentAccountServerModel();
        card.setCardNumber("4242 4242 4242 4242");
        card.setCvv("123");
        card.setExpMonth(12);
        card.setExpYear(2040);
        card.setName("Aoife");
        int cardId = service(PaymentRestServiceRx.class).createCardPaymentAccount(card).blockingFirst().getData();

        OrderRestServiceRx orders = service(OrderRestServiceRx.class);
        int orderId = orders.createOrder(order(home, cardId, 50111, 6012, 6022)).blockingFirst().getData().getOrderId();
        assertEquals(-1.85, orders.applyVoucherCodeToOrder(orderId, "save10", cardId, "").blockingFirst().getData().get(0).getAmount(), 0.001);
        assertTrue(submit(orderId, cardId).isSuccess());

        PreviousOrderDmServerModel placed = orders.getOrders(10, 0, null).blockingFirst().getData().get(0);
        assertEquals(orderId, (int) placed.getOrderId());
        assertEquals(18.5, placed.getFoodAmount(), 0.001);          // 11 + 4 (14 inch) + 1.5 (pepperoni) + 2 (cola)
        assertEquals(20.4, placed.getTotalAmount(), 0.001);         // - 1.85 voucher + 2.5 delivery + 1 tip + 0.25 card fee
        assertEquals("•••• 4242", placed.getPaymentAccountDescription());
        assertEquals(6012L, (long) placed.getPreviousOrderItemVms().get(0).getPreviousOrderItemOptionVms().get(0).getMenuItemOptionId());
        assertTrue(placed.getTsOrderPlaced().startsWith("/Date("));
        assertEquals(0, orders.getOrders(10, 0, 1).blockingFirst().getData().size());
    }

    @Test
    public void ordersAreRefusedOutsideTheRules() {
        OrderRestServiceRx orders = service(OrderRestServiceRx.class);
        assertUnauthorized(orders.getOrders(10, 0, null));
        logIn(true);
        int cash = service(PaymentRestServiceRx.class).getPaymentAccounts().blockingFirst().getData().get(0).getPaymentAccountId();
        ResponseServerModel<?> outside = orders.createOrder(order(address(53.40, -6.26), cash, 50111, 6011)).blockingFirst();
        assertEquals("Napoli Pizza does not deliver to this address", outside.getUserMessage());
        int home = address(53.3350, -6.2620);
        ResponseServerModel<?> changed = orders.createOrder(order(home, cash, 99999)).blockingFirst();
        assertTrue(!changed.isSuccess() && changed.getReloadRestaurant());

        int orderId = orders.createOrder(order(home, cash, 50112)).blockingFirst().getData().getOrderId();
        try {
            orders.applyVoucherCodeToOrder(orderId, "NOPE", cash, "").blockingFirst();
            throw new AssertionError("an unknown voucher applied");
        } catch (HttpException e) {
            assertEquals(400, e.code());
        }
        submit(orderId, cash);
        assertTrue(orders.cancelOrder(orderId, "").blockingFirst().isSuccess());
        assertEquals(5, orders.getPreviousOrder(orderId).blockingFirst().getData().getOrderState());
        assertFalse(orders.cancelOrder(orderId, "").blockingFirst().isSuccess());
    }
}
