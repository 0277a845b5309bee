package ie.welvitec.welvitec_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import ie.welvitec.welvitec_android.dao.model.CuisineType;
import ie.welvitec.welvitec_android.dao.model.ItemOption;
import ie.welvitec.welvitec_android.dao.model.Menu;
import ie.welvitec.welvitec_android.dao.model.MenuSection;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.DeveloperOptions;
import ie.welvitec.welvitec_android.model.data_base.DaoProvider;
import ie.welvitec.welvitec_android.model.data_base.RestaurantDao;
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel;
import ie.welvitec.welvitec_android.model.net.menu.MenuServerModel;
import ie.welvitec.welvitec_android.model.net.restaurant.CuisineTypeServerModel;
import ie.welvitec.welvitec_android.model.net.restaurant.DeliveryRestaurantSummary;
import ie.welvitec.welvitec_android.model.net.restaurant.PickupRestaurantSummary;
import ie.welvitec.welvitec_android.presentation.SharingRestServiceInjector;
import ie.welvitec.welvitec_android.service.db.DaoServiceFactory;
import ie.welvitec.welvitec_android.service.db.greendao.CuisineTypeDBService;
import ie.welvitec.welvitec_android.service.db.greendao.MenuDBService;
import ie.welvitec.welvitec_android.service.db.greendao.RestaurantDBService;
import ie.welvitec.welvitec_android.service.db.greendao.RestaurantDetailsDBService;
import ie.welvitec.welvitec_android.util.MenuHelper;
import ie.welvitec.welvitec_android.util.RestaurantExtentionsKtKt;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.parameter.ParameterListKt;
import org.koin.standalone.KoinComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data layer as WelvitecApplication starts it: greenDAO store, Room cache, REST services handed out by DI. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private static final String DELIVERY = "{'VirtualRestaurantId':11,'PhysicalRestaurantId':21,'Name':'Thai Garden','MenuId':'7',"
            + "'MenuUrl':'','IanaTimeZone':'Europe/Dublin','VersionGuid':'v1','IsoCurrency':'EUR','MenuVersionNumber':1,'IsOpen':false,"
            + "'UserOutsideDeliveryZone':false,'IsFreeDelivery':true,'GeneralRatingCount':0,'UserRatingCount':0,'DistanceKm':1.5,"
            + "'SkipToThisVirtualRestaurant':false,'RequireCustomerName':false,'CuisineTypes':[{'Id':3,'Name':'Thai'}],"
            + "'TipsConfig':{'TipsEnabled':true,'AllowCustomTip':false,'Items':[{'Percentage':10.0}]}}";
    private static final String PICKUP = "{'VirtualRestaurantId':11,'PhysicalRestaurantId':21,'VirtualRestaurantName':'Thai Garden',"
            + "'PhysicalRestaurantName':'Thai Garden Dame St','MenuId':'7','MenuUrl':'','IanaTimeZone':'Europe/Dublin','VersionGuid':'v1',"
            + "'IsoCurrency':'EUR','MenuVersionNumber':1,'IsOpen':true,'SkipToThisPhysicalRestaurant':false,'GeneralRatingCount':0,"
            + "'UserRatingCount':0,'DistanceKm':1.5,'RequireCustomerName':false,'CuisineTypes':[],'TipsConfig':{'TipsEnabled':false}}";
    private static final String MENU = "{'MenuId':7,'VersionGuid':'v1','IsoCurrency':'EUR','ConcessionStores':[{'Id':'c1','Name':'Upstairs'}],"
            + "'MenuSections':[{'MenuSectionId':70,'Name':'Curries','DisplayOrder':1,'IsAvailable':true,"
            + "'MenuSectionAvailability':{'AvailabilityMode':3,'AvailableTimes':[{'DayOfWeek':1,'StartTime':'11:00:00',"
            + "'Period':'10:30:00','StartTimeEarly':null,'PeriodEarly':null}]},"
            + "'MenuItems':[{'MenuItemId':700,'Name':'Green curry','Price':12.5,'IsAvailable':true,"
            + "'MenuItemOptionSets':[{'MenuItemOptionSetId':7000,'Name':'Protein','IsMasterOptionSet':true,'MinSelectCount':1,"
            + "'MaxSelectCount':1,'MenuItemOptionSetItems':[{'MenuItemOptionSetItemId':70001,'Name':'Chicken','Price':2.0,'DisplayOrder':2},"
            + "{'MenuItemOptionSetItemId':70000,'Name':'Tofu','Price':0.0,'DisplayOrder':1}]}]}]}]}";

    private final Gson gson = new Gson();

    @Test
    public void greenDaoStoresAndReadsBackRestaurantWithMenu() {
        DaoServiceFactory factory = DaoServiceFactory.getInstance();
        DeliveryRestaurantSummary summary = gson.fromJson(DELIVERY, DeliveryRestaurantSummary.class);
        List<CuisineType> cuisines = new ArrayList<>();
        for (CuisineTypeServerModel cuisine : summary.getCuisineTypes()) cuisines.add(cuisine.toLocalModel());
        factory.getService(CuisineTypeDBService.class).saveAll(cuisines);
        RestaurantDetails details = new RestaurantDetails();
        details.setVirtualRestaurantId(11L);
        details.setPhysicalRestaurantId(21L);
        details.setMenuMessage("Closed until noon");
        factory.getService(RestaurantDetailsDBService.class).save(details);
        RestaurantDBService restaurants = factory.getService(RestaurantDBService.class);
        restaurants.save(summary.toLocalModel());
        MenuHelper.saveServerMenu(gson.fromJson(MENU, MenuServerModel.class));

        Restaurant restaurant = restaurants.readById(restaurants.getVirtRestaurant(11L).getId());
        assertEquals("Thai Garden", restaurant.getVirtualRestaurantName());
        assertEquals("Thai", restaurant.getCuisineTypes().get(0).getName());
        assertEquals("Closed until noon", restaurant.getDetails().getMenuMessage());
        Menu menu = factory.getService(MenuDBService.class).readWithRelationsByMenuId(Long.parseLong(restaurant.getMenuId()));
        assertEquals("v1", menu.getVersionGuid());
        assertEquals("Upstairs", menu.getConcessionStores().get(0).getName());
        MenuSection section = menu.getMenuSections().get(0);
        assertEquals(30, section.getAvailableTimesParsed().get(0).period.min);
        SectionItem item = section.getSectionItems().get(0);
        assertEquals("Green curry", item.getName());
        ItemOption option = item.getItemOptions().get(0);
        assertEquals("Tofu", option.getOptionElements().get(0).getName());
        assertEquals("Chicken", option.getOptionElements().get(1).getName());
    }

    @Test
    public void roomCachesAndClearsDeliveryAndCollectionRestaurants() {
        RestaurantDao dao = new DaoProvider().getRestaurantDao();
        dao.insertDeliveryRestaurants(Collections.singletonList(
                RestaurantExtentionsKtKt.toRestaurantEntity(gson.fromJson(DELIVERY, DeliveryRestaurantSummary.class))));
        dao.insertCollectionRestaurants(Collections.singletonList(
                RestaurantExtentionsKtKt.toRestaurantEntity(gson.fromJson(PICKUP, PickupRestaurantSummary.class))));

        Restaurant delivery = RestaurantExtentionsKtKt.toRestaurant(dao.getDeliveryRestaurants().blockingGet().get(0));
        assertEquals("Thai Garden", delivery.getVirtualRestaurantName());
        assertEquals("Thai", delivery.getCuisineTypes().get(0).getName());
        assertEquals(Boolean.TRUE, delivery.getTipsConfig().getTipsEnabled());
        assertEquals(21L, dao.getCollectionRestaurants().blockingGet().get(0).getPhysicalRestaurantId());

        dao.clearDeliveryRestaurants();
        dao.clearCollectionRestaurants();
        assertTrue(dao.getDeliveryRestaurants().blockingGet().isEmpty());
        assertTrue(dao.getCollectionRestaurants().blockingGet().isEmpty());
    }

    @Test
    public void restServicesUseTheServerAndWhiteLabelIdSetInDeveloperOptions() throws Exception {
        List<String> requests = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] body = "{\"Success\":true,\"Data\":{\"MixpanelToken\":\"token-1\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // a device always has an ANDROID_ID (MainInterceptor sends it); Robolectric's has none
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
            DeveloperOptions options = AppSettings.getInstance().getDeveloperOptions();
            options.setServerUrlCustom("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            options.setServerCustomEnable();
            options.setWlidDefaultEnable(false);
            options.setWlidCustom(4242);
            AppSettings.getInstance().save();
            // the developer options apply from the next start
            ((WelvitecApplication) RuntimeEnvironment.getApplication()).onCreate();

            KoinComponent component = new KoinComponent() { };
            AppConfigServerModel config = new SharingRestServiceInjector(component, "", ParameterListKt.emptyParameterDefinition())
                    .invoke().getAppConfig().blockingFirst().getData();
            assertEquals("token-1", config.getMixpanelToken());
            assertTrue(requests.get(0), requests.get(0).startsWith("/Account/AppConfig?"));
            assertTrue(requests.get(0), requests.get(0).contains("wlid=4242"));
        } finally {
            server.stop(0);
        }
    }
}
