package ie.welvitec.welvitec_android.service.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.GsonBuilder;

import ie.welvitec.server.OrderingServer;
import ie.welvitec.welvitec_android.model.net.ApplyCodeToOrder;
import ie.welvitec.welvitec_android.model.net.CoordinatesServerModel;
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel;
import ie.welvitec.welvitec_android.model.net.OrderItemDmServerModel;
import ie.welvitec.welvitec_android.model.net.ResponseServerModel;
import ie.welvitec.welvitec_android.model.net.menu.MenuServerModel;
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel;
import ie.welvitec.welvitec_android.model.net.restaurant.DeliveryRestaurantDetails;
import ie.welvitec.welvitec_android.model.net.restaurant.DeliveryRestaurantSummary;
import ie.welvitec.welvitec_android.model.net.restaurant.PickupRestaurantSummary;
import ie.welvitec.welvitec_android.model.request.RequestCardPaymentAccountServerModel;
import ie.welvitec.welvitec_android.model.request.RequestOrderServerModel;
import ie.welvitec.welvitec_android.model.request.RequestSubmitOrderServerModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The jobs' call chains through the app's REST services against the loopback stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RestServicesTest {
    private OrderingServer server;
    private OkHttpClient client;
    private Retrofit retrofit;
    private String cookie = "";

    @Before
    public void startServer() throws Exception {
        server = new OrderingServer(0);
        // as DI.kt builds the client, with the session cookie and device id MainInterceptor adds
        client = new OkHttpClient.Builder().protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .addNetworkInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().addQueryParameter("DeviceId", "device-1").build())
                        .addHeader("Cookie", cookie).build()))
                .build();
        retrofit = new Retrofit.Builder().baseUrl(server.url())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client).build();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private <T> T service(Class<T> type) {
        return retrofit.create(type);
    }

    private void logIn() throws Exception {
        String json = "application/json";
        client.newCall(new Request.Builder().url(server.url() + "Account/RequestPhoneLoginCodeSms")
                .post(RequestBody.create("{\"PhoneNumber\":\"087 123 4567\"}", MediaType.get(json))).build()).execute().close();
        String code = server.smsOutbox.get("+353871234567");
        try (Response login = client.newCall(new Request.Builder().url(server.url() + "Account/LoginUsingPhoneNumber")
                .post(RequestBody.create("{\"PhoneNumber\":\"+353871234567\",\"SmsCode\":\"" + code + "\"}", MediaType.get(json))).build()).execute()) {
            cookie = login.header("Set-Cookie").split(";")[0];
        }
    }

    @Test
    public void restaurantListIsSortedByDistanceWithZonesAndHours() {
        RestaurantRestServiceRx restaurants = service(RestaurantRestServiceRx.class);
        List<DeliveryRestaurantSummary> near = restaurants.deliveryRestaurantSummaries(0, 53.3330, -6.2640, 0, 10).blockingFirst().getData();
        assertEquals(Arrays.asList("Napoli Pizza", "Golden Wok"), Arrays.asList(near.get(0).getName(), near.get(1).getName()));
        assertTrue(near.get(0).getIsOpen());
        assertFalse(near.get(1).getUserOutsideDeliveryZone());
        assertEquals("Pizza", near.get(0).getCuisineTypes().get(0).getName());

        List<DeliveryRestaurantSummary> far = restaurants.deliveryRestaurantSummaries(0, 53.3600, -6.2650, 0, 10).blockingFirst().getData();
        assertEquals("Napoli Pizza", far.get(0).getName());
        assertFalse(far.get(0).getUserOutsideDeliveryZone());
        assertTrue(far.get(1).getUserOutsideDeliveryZone());
        assertEquals(1, restaurants.deliveryRestaurantSummaries(0, 53.36, -6.265, 1, 5).blockingFirst().getData().size());

        List<PickupRestaurantSummary> pickup = restaurants.pickupPhysicalRestaurantSummariesFromCoordinates(53.3490, -6.2700, 0, 10).blockingFirst().getData();
        assertEquals(Arrays.asList("Bean There Capel Street", "Napoli Pizza Camden Street"),
                Arrays.asList(pickup.get(0).getPhysicalRestaurantName(), pickup.get(1).getPhysicalRestaurantName()));

        DeliveryRestaurantDetails wok = restaurants.deliveryRestaurantDetailsList(0,
                new ie.welvitec.welvitec_android.model.net.RequestDeliveryRestaurantsDetails(Collections.singletonList(12L))).blockingFirst().getData().get(0);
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

    private RequestOrderServerModel order(int deliveryLocationId, int paymentAccountId, int menuItemId, Integer... optionIds) {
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

    private int address(double latitude, double longitude) {
        DeliveryAddressServerModel address = new DeliveryAddressServerModel();
        address.setCoordinates(new CoordinatesServerModel(latitude, longitude));
        address.setAddressString("1 Harcourt Street");
        return service(MapRestServiceRx.class).addDeliveryLocation(address).blockingFirst().getData();
    }

    @Test
    public void submittedOrderIsPricedFromTheMenuAndReadBackInHistory() throws Exception {
        logIn();
        int home = address(53.3350, -6.2620);
        RequestCardPaymentAccountServerModel card = new RequestCardPaymentAccountServerModel();
        card.setCardNumber("4242 4242 4242 4242");
        card.setCvv("123");
        card.setExpMonth(12);
        card.setExpYear(2040);
        card.setName("A Customer");
        int cardId = service(PaymentRestServiceRx.class).createCardPaymentAccount(card).blockingFirst().getData();

        OrderRestServiceRx orders = service(OrderRestServiceRx.class);
        int orderId = orders.createOrder(order(home, cardId, 50111, 6012, 6022)).blockingFirst().getData().getOrderId();
        ApplyCodeToOrder voucher = orders.applyVoucherCodeToOrder(orderId, "save10", cardId, "").blockingFirst().getData().get(0);
        assertEquals(-1.85, voucher.getAmount(), 0.001);
        RequestSubmitOrderServerModel submit = new RequestSubmitOrderServerModel();
        submit.setOrderId(orderId);
        submit.setPaymentAccountId(cardId);
        assertEquals(120, (int) orders.submitOrder(submit).blockingFirst().getData().getCancelOrderPeriodSeconds());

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
    public void ordersAreRefusedOutsideTheRules() throws Exception {
        OrderRestServiceRx orders = service(OrderRestServiceRx.class);
        try {
            orders.getOrders(10, 0, null).blockingFirst();
            throw new AssertionError("history served without a session");
        } catch (HttpException e) {
            assertEquals(401, e.code());
            assertEquals(0, e.response().errorBody().contentLength());
        }
        logIn();
        int cash = service(PaymentRestServiceRx.class).getPaymentAccounts().blockingFirst().getData().get(0).getPaymentAccountId();
        ResponseServerModel<?> outside = orders.createOrder(order(address(53.40, -6.26), cash, 50111, 6011)).blockingFirst();
        assertFalse(outside.isSuccess());
        assertEquals("Napoli Pizza does not deliver to this address", outside.getUserMessage());
        int home = address(53.3350, -6.2620);
        ResponseServerModel<?> changed = orders.createOrder(order(home, cash, 99999)).blockingFirst();
        assertTrue(!changed.isSuccess() && changed.getReloadRestaurant());

        int orderId = orders.createOrder(order(home, cash, 50112)).blockingFirst().getData().getOrderId();
        RequestSubmitOrderServerModel submit = new RequestSubmitOrderServerModel();
        submit.setOrderId(orderId);
        submit.setPaymentAccountId(cash);
        orders.submitOrder(submit).blockingFirst();
        assertTrue(orders.cancelOrder(orderId, "").blockingFirst().isSuccess());
        assertEquals(5, orders.getPreviousOrder(orderId).blockingFirst().getData().getOrderState());
        assertFalse(orders.cancelOrder(orderId, "").blockingFirst().isSuccess());
    }
}
