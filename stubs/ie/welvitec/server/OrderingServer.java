/*
 * Stand-in for the Welvitec ordering server: the REST API the app reaches through service/rest/*RestServiceRx
 * (Account, Sharing, Map, Restaurant, Order, Payment) and the pages its web views open (FAQ, Contact), served on 127.0.0.1
 * with the JDK's HttpServer. Restaurants, menus, opening hours, delivery areas, vouchers, the app config, the phone number
 * formats by country, the card range the bank authorises and the pages' texts come from seed.json beside this file;
 * accounts, sessions, saved addresses, wallets and orders are kept in memory.
 * Start (after mvn -B -o compile): java -cp target/classes:<gson-2.8.6.jar> ie.welvitec.server.OrderingServer [port]
 * (no port or 0 = a free one); the app reaches it through developer options' custom server URL.
 * SMS login codes are printed and kept in smsOutbox (phone number -> last code).
 */
package ie.welvitec.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OrderingServer {

    private static final Gson GSON = new Gson();
    /**
     * OrderState values the app reads. An order is CREATED until submitted, then READY_TO_PROCESS,
     * or AUTHORISATION_REQUIRED until the bank page is opened. Only a READY_TO_PROCESS order can
     * be CANCELLED.
     */
    private static final int CREATED = 0, READY_TO_PROCESS = 1, CANCELLED = 5, AUTHORISATION_REQUIRED = 7;

    /** Codes sent by "SMS": normalised phone number -> last code issued. */
    public final Map<String, String> smsOutbox = new ConcurrentHashMap<>();

    /** Numbers whose code was asked for by phone call, in order. */
    public final List<String> phoneCalls = new java.util.concurrent.CopyOnWriteArrayList<>();

    private final HttpServer http;
    public final JsonObject seed;
    private final List<JsonObject> restaurants = new ArrayList<>(), menus = new ArrayList<>();
    public final Map<String, JsonObject> accounts = new HashMap<>();        // phone -> AccountDetail
    private final Map<String, JsonObject> sessions = new HashMap<>();       // cookie -> AccountDetail
    private final Map<Integer, JsonArray> wallets = new HashMap<>();        // UserId -> PaymentAccounts
    public final Map<String, JsonArray> addresses = new HashMap<>();        // owner -> DeliveryAddresses
    public final Map<String, String> apnTokens = new HashMap<>();           // owner -> push token
    public final Map<String, Integer> appRatings = new HashMap<>();         // owner -> rating
    public final List<String[]> contactMessages = new ArrayList<>();
    public final Set<String> whiteLabelIds = ConcurrentHashMap.newKeySet(); // the white-label ids (wlid) the calls carried
    private final List<Order> orders = new ArrayList<>();
    private final Random random = new Random();
    /**
     * One counter for every id handed out: users, payment accounts, delivery locations, orders and
     * order items. So no two ids of any kind are ever equal. It is only safe because handle is
     * synchronized.
     */
    private int nextId = 1000;

    private static class Order {
        /**
         * dm is the order as the app reads it. totals rewrites its amounts, and view hands it out
         * as is, not as a copy.
         */
        final int id; final int userId; final JsonObject r; final JsonObject dm = new JsonObject();
        double tax;
        /**
         * placed stays 0 until the order is submitted. The order list skips such orders. tax is
         * the items' and options' tax only; totals adds tip and delivery tax to it.
         */
        String slot, chefNote; JsonObject voucher, account; long placed;
        Order(int id, int userId, JsonObject r) { this.id = id; this.userId = userId; this.r = r; }
    }

    /** Business failure (HTTP 200, Success false) or, with a status, an HTTP error with an empty body. */
    private static class Fail extends RuntimeException {
        /**
         * reload sets ReloadRestaurant in the reply. status 0 means HTTP 200 with Success false.
         */
        final int status; final boolean reload;
        Fail(String message) { this(message, false, 0); }
        Fail(String message, boolean reload, int status) { super(message); this.reload = reload; this.status = status; }
    }

    private static class Call {
        String route, id, cookie; Map<String, String> q = new HashMap<>(); JsonObject body = new JsonObject();
        JsonObject user; String owner;
    }

    public OrderingServer(int port) throws IOException {
        // seed.json must sit next to this class on the classpath. Restaurants are loaded once
        // here, and load completes them in place.
        seed = JsonParser.parseReader(new InputStreamReader(
                OrderingServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonObject e : each(seed, "Restaurants")) restaurants.add(load(e));
        // Bound to loopback only. Port 0 lets the system pick a free one, and url() reports the
        // port actually bound.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        OrderingServer server = new OrderingServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Welvitec stand-in server on " + server.url());
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /**
     * synchronized serialises every request, because the HashMaps and nextId have no locking of
     * their own. smsOutbox and phoneCalls are concurrent collections since runs read them from
     * other threads.
     */
    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String out, type = "application/json";
        try {
            Call c = new Call();
            // Routes are matched in lower case, with a trailing numeric segment moved into c.id.
            // For example, "/Restaurant/MenuFromMenuId/42" becomes route "GET
            // /restaurant/menufrommenuid/{}" with id "42". Non-numeric tails such as
            // "consent/true" stay in the route.
            String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
            int slash = path.lastIndexOf('/');
            if (path.substring(slash + 1).matches("\\d+")) { c.id = path.substring(slash + 1); path = path.substring(0, slash) + "/{}"; }
            c.route = ex.getRequestMethod() + " " + path;
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) for (String kv : query.split("&")) {
                String[] p = kv.split("=", 2);
                // Query keys are lowercased and values URL-decoded. A repeated key keeps its last
                // value, and a key without "=" maps to "".
                c.q.put(dec(p[0]).toLowerCase(Locale.ROOT), p.length > 1 ? dec(p[1]) : "");
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A body that is empty, not JSON, or not an object leaves c.body as an empty object,
            // so str() then gives null.
            try { JsonElement b = JsonParser.parseString(text); if (b.isJsonObject()) c.body = obj(b); } catch (RuntimeException ignored) { }
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            // The whole Cookie header must equal "sid=<token>" as set at login. A header with any
            // other cookie in it matches no session and the call counts as anonymous.
            c.user = cookie == null ? null : sessions.get(cookie.trim());
            c.cookie = cookie;
            whiteLabelIds.add(c.q.getOrDefault("wlid", ""));
            // Per-owner data is keyed "u<UserId>" once logged in, else "d<deviceid>". With no
            // deviceid the owner is "dnull".
            c.owner = c.user != null ? "u" + c.user.get("UserId") : "d" + c.q.get("deviceid");
            // A GET whose path (without the leading slash) names a seed page is served as HTML
            // before any route is tried.
            JsonElement page = c.route.startsWith("GET ") ? get(seed.getAsJsonObject("Pages"), path.substring(1)) : null;
            if (page != null) type = "text/html";
            out = page != null ? "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + page.getAsString() + "</body></html>"
                    : json("Data", route(c, ex), "Success", true).toString();
        } catch (Fail f) {
            // Status 0 gives 200 with the failure JSON. 400 gives the same JSON with status 400.
            // Any other status (401, 404) gives an empty body.
            status = f.status == 0 ? 200 : f.status;
            out = f.status != 0 && f.status != 400 ? "" : json("Success", false, "UserMessage", f.getMessage(), "ReloadRestaurant", f.reload).toString();
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = "";
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        // -1 tells HttpServer there is no body; a length of 0 would mean a chunked body instead.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Object route(Call c, HttpExchange ex) {
        JsonObject b = c.body;
        switch (c.route) {
            case "GET /account/appconfig": return seed.get("AppConfig");
            // A missing coordinate parses as NaN, every comparison with NaN is false, and so the
            // first country is returned.
            case "GET /account/phonenumberconfig": { // the first country whose bounds hold the point, else the first country
                double lat = Double.parseDouble(c.q.getOrDefault("coordinates.latitude", "NaN"));
                double lng = Double.parseDouble(c.q.getOrDefault("coordinates.longitude", "NaN"));
                for (JsonObject k : each(seed, "PhoneNumberCountries"))
                    if (d(k, "MinLatitude") <= lat && lat <= d(k, "MaxLatitude") && d(k, "MinLongitude") <= lng && lng <= d(k, "MaxLongitude"))
                        return k.get("PhoneNumberConfig");
                return each(seed, "PhoneNumberCountries").get(0).get("PhoneNumberConfig");
            }
            case "PUT /account/apntoken": apnTokens.put(c.owner, str(b, "ApnToken")); return null;
            case "POST /account/requestphonelogincodesms": {
                String phone = normalise(str(b, "PhoneNumber"));
                if (!phone.matches("\\+?\\d{7,15}")) throw new Fail("Please enter a valid phone number");
                // A four-digit code with leading zeros kept, e.g. 7 gives "0007". The reply
                // carries only its length, 4.
                String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
                smsOutbox.put(phone, code);
                if ("PhoneCall".equals(str(b, "Fallback"))) phoneCalls.add(phone);
                System.out.println("SMS to " + phone + ": your Welvitec code is " + code
                        + ("PhoneCall".equals(str(b, "Fallback")) ? " (by phone call)" : ""));
                return code.length();
            }
            case "POST /account/loginusingphonenumber": {
                String phone = normalise(str(b, "PhoneNumber"));
                String code = smsOutbox.get(phone);
                // A wrong code leaves the stored code usable. Only a successful login removes it.
                if (code == null || !code.equals(str(b, "SmsCode"))) throw new Fail("The code you entered is not correct");
                smsOutbox.remove(phone);
                // The first login with a number creates the account and its cash wallet. Later
                // logins reuse it.
                JsonObject user = accounts.computeIfAbsent(phone, this::newAccount);
                String token = UUID.randomUUID().toString();
                // The session key includes "sid=" so it matches the Cookie header the client sends
                // back.
                sessions.put("sid=" + token, user);
                ex.getResponseHeaders().set("Set-Cookie", "sid=" + token + "; Path=/; HttpOnly");
                String owner = "u" + user.get("UserId");
                // Addresses saved before login move from the device owner to the user, once. A
                // second login with the same deviceid finds none left to move.
                JsonArray device = addresses.remove("d" + c.q.get("deviceid"));
                if (device != null) addresses.computeIfAbsent(owner, k -> new JsonArray()).addAll(device);
                Integer selected = integer(b, "selectedDeviceDeliveryLocationId");
                // Only the address whose id equals selectedDeviceDeliveryLocationId is
                // auto-selected; every other address of the user is set to false.
                if (selected != null) for (JsonElement a : addresses(owner))
                    obj(a).addProperty("AutoSelectThisLocation", selected.equals(integer(obj(a), "DeliveryLocationId")));
                if (str(b, "apnToken") != null && !str(b, "apnToken").isEmpty()) apnTokens.put(owner, str(b, "apnToken"));
                return token;
            }
            case "GET /account/accountdetails": return user(c);
            case "PUT /account/customername": user(c).addProperty("CustomerName", str(b, "customerName")); return null;
            case "PUT /account/smspromotionsenabledflag": user(c).add("SmsPromotionsEnabled", get(b, "Enabled")); return null;
            case "PUT /account/displaytipoption": user(c).add("DisplayTipOption", get(b, "Enabled")); return null;
            case "PUT /account/defaulttippercentage": user(c).add("DefaultTipPercentage", get(b, "defaultTipPercentage")); return null;
            case "PUT /account/language": user(c).addProperty("Language", c.q.get("id")); return null;
            case "POST /account/setemailaddress": {
                String email = c.q.getOrDefault("email", "");
                JsonObject user = user(c);
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("Please enter a valid e-mail address");
                user.addProperty("EmailAddress", email);
                user.addProperty("EmailRequestMode", 0);
                return null;
            }
            case "PUT /account/consent/true": case "PUT /account/consent/false": {
                JsonObject consent = user(c).getAsJsonObject("ConsentRequest");
                consent.addProperty("RequestConsent", false);
                consent.addProperty("ConsentGiven", c.route.endsWith("true"));
                return null;
            }
            case "PUT /account/overalcoholagelimit/true":
                user(c).getAsJsonObject("RequireAgeConfirmationForAlcoholOrdersData").addProperty("DisplayConfirmationPrompt", false);
                return null;
            case "POST /account/dismisswelvitecdatasharingmessage": user(c).addProperty("MustShowWelvitecDataSharingMessage", false); return null;
            // user(c) comes first so a call without a session fails with 401 before c.cookie is
            // used.
            case "POST /account/logoff": user(c); sessions.remove(c.cookie.trim()); return null;
            case "POST /account/contact": contactMessages.add(new String[]{c.q.get("email"), c.q.get("message")}); return null;
            case "POST /sharing/rateapp": appRatings.put(c.owner, Integer.valueOf(c.q.get("rating"))); return null;
            case "GET /payment/paymentaccounts": return wallets.get(n(user(c), "UserId"));
            case "DELETE /payment/paymentaccount": {
                JsonArray wallet = wallets.get(n(user(c), "UserId"));
                JsonObject account = find(wallet, "PaymentAccountId", c.q.get("paymentaccountid"));
                if (account == null || !is(account, "CanRemoveFromCustomerView")) throw new Fail("This payment method cannot be removed");
                wallet.remove(account);
                // The cash account is created at index 0 and cannot be removed. So after removing
                // the default card, index 0 (cash) becomes the default.
                if (is(account, "IsDefaultPaymentMethod")) obj(wallet.get(0)).addProperty("IsDefaultPaymentMethod", true);
                return null;
            }
            case "POST /payment/cardpaymentaccount": {
                JsonObject user = user(c);
                // A missing number becomes "null", which fails the digit check below.
                String number = String.valueOf(str(b, "CardNumber")).replaceAll("[\\s-]", "");
                Integer month = integer(b, "ExpMonth"), year = integer(b, "ExpYear");
                if (!number.matches("\\d{12,19}") || !luhn(number)) throw new Fail("The card number is not valid");
                if (!String.valueOf(str(b, "Cvv")).matches("\\d{3,4}")) throw new Fail("The security code is not valid");
                if (month == null || year == null || month < 1 || month > 12) throw new Fail("The expiry date is not valid");
                // A two-digit year means 20xx. A card is valid through the last day of its month:
                // 03/25 gives 2025-03-01, plus one month is 2025-04-01, which must be after today.
                LocalDate today = LocalDate.now(), expiry = LocalDate.of(year < 100 ? 2000 + year : year, month, 1);
                if (!expiry.plusMonths(1).isAfter(today)) throw new Fail("This card has expired");
                JsonArray wallet = wallets.get(n(user, "UserId"));
                // A new card always becomes the only default.
                for (JsonElement a : wallet) obj(a).addProperty("IsDefaultPaymentMethod", false);
                JsonObject card = paymentAccount(user, "CardPaymentAccount", "•••• " + number.substring(number.length() - 4), true);
                // The first six digits are kept so submitorder can compare them with
                // BankAuthorisationBin.
                card.addProperty("Bin", number.substring(0, 6));
                wallet.add(card);
                return card.get("PaymentAccountId");
            }
            case "GET /map/deliverylocations": {
                JsonObject config = seed.getAsJsonObject("AppConfig");
                boolean delivery = is(config, "DeliveryEnabled"), pickup = is(config, "PickupEnabled");
                return json("SkipToDeliveryRestaurantsScreen", delivery && !pickup, "SkipToPickupRestaurantsScreen", pickup && !delivery,
                        "DeliveryLocations", addresses(c.owner));
            }
            case "POST /map/deliverylocation": {
                // The stored address is a copy of the body, and the server's id replaces any
                // DeliveryLocationId it carried.
                JsonObject address = b.deepCopy();
                address.addProperty("DeliveryLocationId", nextId++);
                // save runs before the address joins the list. If it is auto-selected, every other
                // address of the owner is unselected.
                save(c.owner, address);
                addresses.computeIfAbsent(c.owner, k -> new JsonArray()).add(address);
                return address.get("DeliveryLocationId");
            }
            case "PUT /map/deliverylocation/{}": {
                JsonObject address = find(addresses(c.owner), "DeliveryLocationId", c.id);
                if (address == null) throw new Fail("This address was not found");
                // Every key the body sends is taken over except the id, so a location cannot be
                // renumbered.
                for (Map.Entry<String, JsonElement> e : b.entrySet()) if (!e.getKey().equals("DeliveryLocationId")) address.add(e.getKey(), e.getValue());
                save(c.owner, address);
                return null;
            }
            case "GET /restaurant/cuisinetypes": return seed.get("CuisineTypes");
            case "GET /restaurant/deliveryrestaurantsummaries": return summaries(c, true);
            case "GET /restaurant/pickupphysicalrestaurantsummariesfromcoordinates": return summaries(c, false);
            case "POST /restaurant/deliveryrestaurantdetailslist": return details(b, "VirtualRestaurantIds", true);
            case "POST /restaurant/pickuprestaurantdetailslist": return details(b, "PhysicalRestaurantIds", false);
            case "GET /restaurant/menufrommenuid/{}": {
                JsonObject menu = find(menus, "MenuId", c.id);
                if (menu == null) throw new Fail("This menu is no longer available", true, 0);
                return menu;
            }
            case "GET /restaurant/deliveryslots/{}": return slots(restaurant("PhysicalRestaurantId", c.id), "1".equals(c.q.get("deliverytype")));
            case "POST /order/order": return createOrder(user(c), b);
            case "POST /order/applyvouchercodetoorder": {
                Order o = order(c, c.q.get("orderid"));
                String code = c.q.getOrDefault("vouchercode", "").trim();
                // Codes are matched upper-cased, so seed voucher codes must be written in upper
                // case.
                JsonObject voucher = find(seed.getAsJsonArray("Vouchers"), "Code", code.toUpperCase(Locale.ROOT));
                // refused vouchers come as an HTTP error whose body holds the message (the app reads them from the error body)
                if (voucher == null) throw new Fail("The voucher code " + code + " is not valid", false, 400);
                // The minimum is checked against the food amount before any discount.
                if (d(o.dm, "FoodAmount") < num(voucher, "MinimumFood", 0))
                    throw new Fail("This voucher needs an order of at least " + money(num(voucher, "MinimumFood", 0)), false, 400);
                o.voucher = voucher;
                // The chosen account decides whether card or cash fees apply in totals. An unknown
                // id leaves null, which counts as cash.
                o.account = find(wallets.get(o.userId), "PaymentAccountId", c.q.get("paymentaccountid"));
                double discount = totals(o);
                // The discount is listed as a negative amount.
                return List.of(json("Name", voucher.get("Code"), "Description", voucher.get("Description"), "Amount", -discount));
            }
            case "POST /order/submitorder": {
                Order o = order(c, str(b, "orderId"));
                // Only a CREATED order can be submitted, so a second submit is refused.
                if (n(o.dm, "OrderState") != CREATED) throw new Fail("This order has already been placed");
                JsonObject account = find(wallets.get(o.userId), "PaymentAccountId", str(b, "paymentAccountId"));
                if (account == null) throw new Fail("Please choose a payment method");
                boolean card = text(account, "PaymentAccountType").contains("Card");
                if (!is(o.r, card ? "AcceptCardOrders" : "AcceptCashOrders"))
                    throw new Fail(text(o.r, "Name") + " does not accept " + (card ? "card" : "cash") + " payments");
                o.account = account;
                o.chefNote = str(b, "ChefNote");
                o.placed = System.currentTimeMillis();
                totals(o);
                o.dm.addProperty("OrderState", READY_TO_PROCESS);
                o.dm.addProperty("PaymentAccountDescription", text(account, "Description"));
                o.dm.addProperty("TsOrderPlaced", "/Date(" + o.placed + ")/");
                // The tip can be edited for one hour after the order is placed. Dates use the
                // "/Date(milliseconds)/" form the app parses.
                o.dm.addProperty("TsEditTipEndTimeUtc", "/Date(" + (o.placed + 3600_000L) + ")/");
                boolean pickup = n(o.dm, "DeliveryType") == 1;
                // cards of the seed's authentication test range (BankAuthorisationBin) are authorised by the user on the bank's page first
                String redirect = card && text(account, "Bin").equals(text(seed, "BankAuthorisationBin")) ? url() + "pay/" + o.id : null;
                if (redirect != null) o.dm.addProperty("OrderState", AUTHORISATION_REQUIRED);
                return json("OrderId", o.id, "RedirectUri", redirect, "DeliveryTimeEstimateMinutes", o.r.get(pickup ? "PickupMinutes" : "DeliveryMinutes"),
                        "DisplayTipControl", false, "DisplayRateAppControl", !appRatings.containsKey(c.owner),
                        "CancelOrderPeriodSeconds", o.r.get("CancelOrderPeriodSeconds"), "RestaurantName", o.r.get("Name"),
                        "DeliveryType", o.dm.get("DeliveryType"), "OrderPlacedMessage", "Your order has been sent to " + text(o.r, "Name"),
                        "PickupCode", pickup ? String.format(Locale.ROOT, "%04d", o.id % 10000) : null,
                        "RestaurantAddress", o.r.get("PhysicalRestaurantAddress"), "DuringOrderPromotionOptions", json("DuringOrderPromotionType", 0));
            }
            case "GET /pay/{}": {
                // No session is needed, as this is the bank's page. Only an order waiting for
                // authorisation moves on, and any other id or state gives 404.
                for (Order o : orders) if (String.valueOf(o.id).equals(c.id) && n(o.dm, "OrderState") == AUTHORISATION_REQUIRED) {
                    o.dm.addProperty("OrderState", READY_TO_PROCESS);
                    return "Payment authorised";
                }
                throw new Fail("", false, 404);
            }
            case "POST /order/cancelorder": {
                Order o = order(c, c.q.get("orderid"));
                // The window runs from the placing time. An order still awaiting authorisation
                // cannot be cancelled.
                long window = lng(o.r, "CancelOrderPeriodSeconds") * 1000;
                if (n(o.dm, "OrderState") != READY_TO_PROCESS || System.currentTimeMillis() - o.placed > window)
                    throw new Fail("This order can no longer be cancelled");
                o.dm.addProperty("OrderState", CANCELLED);
                return null;
            }
            case "GET /order/order": return view(order(c, c.q.get("orderid")));
            case "GET /order/orders": {
                int userId = n(user(c), "UserId"), skip = Integer.parseInt(c.q.getOrDefault("skip", "0"));
                int count = Integer.parseInt(c.q.getOrDefault("count", "20"));
                String type = c.q.get("deliverytype");
                JsonArray list = new JsonArray();
                // Newest first. Unsubmitted orders and other users' orders are left out, and skip
                // counts only the orders that match. deliverytype is compared as text, "0" or "1".
                for (int i = orders.size() - 1; i >= 0; i--) {
                    Order o = orders.get(i);
                    if (o.userId != userId || o.placed == 0 || type != null && !type.equals(text(o.dm, "DeliveryType"))) continue;
                    if (skip-- > 0) continue;
                    if (list.size() == count) break;
                    list.add(view(o));
                }
                return list;
            }
            case "POST /order/updatetip": {
                Order o = order(c, c.q.get("orderid"));
                // Changing the tip recomputes the totals, whatever state the order is in.
                o.dm.addProperty("TipAmount", Double.parseDouble(c.q.get("newtipamount")));
                totals(o);
                return null;
            }
            case "POST /order/rateorder": order(c, c.q.get("orderid")).dm.addProperty("UserRating", Integer.valueOf(c.q.get("rating"))); return null;
            default: throw new Fail(c.route, false, 404);
        }
    }

    private JsonObject user(Call c) {
        if (c.user == null) throw new Fail("", false, 401);
        return c.user;
    }

    private JsonObject newAccount(String phone) {
        // Each account gets its own copy of the seed account, so changing one user leaves the seed
        // and other users as they were.
        JsonObject user = seed.getAsJsonObject("Account").deepCopy();
        int id = nextId++;
        user.addProperty("UserId", id);
        user.addProperty("PhoneNumber", phone);
        JsonArray wallet = new JsonArray();
        wallet.add(paymentAccount(user, "CashPaymentAccount", "Cash", false));
        obj(wallet.get(0)).addProperty("IsDefaultPaymentMethod", true);
        wallets.put(id, wallet);
        return user;
    }

    private JsonObject paymentAccount(JsonObject user, String type, String description, boolean removable) {
        // removable doubles as the initial default flag. Cash is created neither removable nor
        // default, and newAccount then sets it default.
        return json("PaymentAccountId", nextId++, "PaymentAccountType", type, "Description", description,
                "IsDefaultPaymentMethod", removable, "CanRemoveFromCustomerView", removable, "UserId", user.get("UserId"));
    }

    /**
     * When an owner has no addresses, a new array that is not stored is returned, so adding to it
     * is lost. Callers that add use computeIfAbsent.
     */
    private JsonArray addresses(String owner) { return addresses.getOrDefault(owner, new JsonArray()); }

    private void save(String owner, JsonObject address) {
        // A missing or null AutoSelectThisLocation becomes false, so is() below never meets a
        // null.
        if (!address.has("AutoSelectThisLocation") || address.get("AutoSelectThisLocation").isJsonNull()) address.addProperty("AutoSelectThisLocation", false);
        if (is(address, "AutoSelectThisLocation"))
            for (JsonElement a : addresses(owner)) if (a != address) obj(a).addProperty("AutoSelectThisLocation", false);
    }

    private JsonObject load(JsonObject r) {
        // DisplayPhoneNumber is set before the defaults, so a restaurant with a PhoneNumber shows
        // that number rather than a default one.
        if (!r.has("DisplayPhoneNumber")) r.add("DisplayPhoneNumber", r.get("PhoneNumber")); // the number as shown
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("RestaurantDefaults").entrySet())
            if (!r.has(e.getKey())) r.add(e.getKey(), e.getValue());
        JsonArray cuisines = new JsonArray();
        // Each cuisine id is resolved against the seed's CuisineTypes by its text. An unknown id
        // adds a JSON null.
        for (JsonElement id : r.getAsJsonArray("CuisineTypeIds")) cuisines.add(find(seed.getAsJsonArray("CuisineTypes"), "Id", id.getAsString()));
        r.add("CuisineTypes", cuisines);
        JsonObject menu = r.getAsJsonObject("Menu");
        menus.add(menu);
        defaults(menu, "VirtualRestaurantId", r.get("VirtualRestaurantId"), "IsoCurrency", r.get("IsoCurrency"), "ConcessionStores", new JsonArray());
        int i = 0;
        for (JsonObject s : each(menu, "MenuSections")) {
            // DisplayOrder defaults to the position in the seed, counted from 0 within each
            // section, item list and option set.
            defaults(s, "DisplayOrder", i++, "Description", "", "IsAvailable", true, "IsDeleted", false, "IsHiddenFromUsers", false,
                    "MenuSectionAvailability", json("AvailabilityMode", 0, "AvailableTimes", new JsonArray()));
            int j = 0;
            for (JsonObject it : each(s, "MenuItems")) {
                defaults(it, "DisplayOrder", j++, "Description", "", "ActualPrice", it.get("Price"), "IsAvailable", true, "IsDeleted", false,
                        "Alcohol", false, "CellLayoutType", 3, "CellAspectRatio", 1.0, "ImageUrl", "", "TaxValue", 0.0, "SpicinessRating", "0",
                        "MenuItemOptionSets", new JsonArray());
                boolean canIncrease = false;
                int k = 0;
                for (JsonObject set : each(it, "MenuItemOptionSets")) {
                    double min = Double.MAX_VALUE;
                    int l = 0;
                    for (JsonObject option : each(set, "MenuItemOptionSetItems")) {
                        defaults(option, "DisplayOrder", l++, "IsAvailable", true, "IsDeleted", false, "CellLayoutType", 3,
                                "CellAspectRatio", 1.0, "ImageUrl", "", "TaxValue", 0.0);
                        double price = d(option, "Price");
                        min = Math.min(min, price);
                        // PriceCanIncrease is true when any option of any set costs more than 0.
                        canIncrease |= price > 0;
                    }
                    defaults(set, "DisplayOrder", k++, "IsDeleted", false, "IsMasterOptionSet", false, "MinPrice", min);
                }
                defaults(it, "PriceCanIncrease", canIncrease);
            }
        }
        return r;
    }

    private JsonObject restaurant(String key, String id) {
        JsonObject r = find(restaurants, key, id);
        if (r == null) throw new Fail("This restaurant is no longer available", true, 0);
        return r;
    }

    private JsonArray summaries(Call c, boolean delivery) {
        double lat = Double.parseDouble(c.q.get("coordinates.latitude")), lng = Double.parseDouble(c.q.get("coordinates.longitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : restaurants) {
            if (!is(r, delivery ? "Delivery" : "Pickup")) continue;
            // Distance is rounded to two decimals, e.g. 1.2349 km gives 1.23. The delivery-zone
            // test below uses this rounded value.
            double km = Math.round(distanceKm(lat, lng, r) * 100) / 100.0;
            JsonObject s = new JsonObject();
            copy(r, s, "VirtualRestaurantId", "PhysicalRestaurantId", "IanaTimeZone", "IsoCurrency", "RequireCustomerName", "GeneralRating",
                    "GeneralRatingCount", "TipsConfig", "HasConcessionStore", "CuisineTypes");
            JsonObject menu = r.getAsJsonObject("Menu");
            int rated = 0;
            // The user's own rated orders at this restaurant; always 0 when anonymous.
            for (Order o : orders) if (o.r == r && c.user != null && o.userId == n(c.user, "UserId") && o.dm.has("UserRating")) rated++;
            defaults(s, "MenuId", text(menu, "MenuId"), "VersionGuid", menu.get("VersionGuid"), "MenuVersionNumber", 1, // MenuUrl: app stores it, never loads
                    "MenuUrl", "", "IsOpen", isOpen(r), "DistanceKm", km, "UserRatingCount", rated);
            if (delivery) defaults(s, "Name", r.get("Name"), "SkipToThisVirtualRestaurant", r.get("SkipToThisVirtualRestaurant"),
                    "UserOutsideDeliveryZone", km > d(r, "RadiusKm"), "IsFreeDelivery", d(r, "DeliveryFee") == 0);
            else defaults(s, "PhysicalRestaurantName", r.get("PhysicalRestaurantName"), "VirtualRestaurantName", r.get("Name"),
                    "SkipToThisPhysicalRestaurant", r.get("SkipToThisPhysicalRestaurant"));
            found.add(s);
        }
        // Nearest first. DisplayOrder is the position in the whole sorted list, so with skip 50
        // the first entry gets 50.
        found.sort((x, y) -> Double.compare(d(x, "DistanceKm"), d(y, "DistanceKm")));
        JsonArray page = new JsonArray();
        int skip = Integer.parseInt(c.q.getOrDefault("skip", "0")), count = Integer.parseInt(c.q.getOrDefault("count", "50"));
        for (int i = skip; i < found.size() && i < skip + count; i++) {
            found.get(i).addProperty("DisplayOrder", i);
            page.add(found.get(i));
        }
        return page;
    }

    private JsonArray details(JsonObject body, String idsKey, boolean delivery) {
        JsonArray list = new JsonArray();
        JsonElement ids = get(body, idsKey);
        if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) {
            // Ids that match no restaurant are skipped without an error.
            JsonObject r = find(restaurants, delivery ? "VirtualRestaurantId" : "PhysicalRestaurantId", id.getAsString());
            if (r == null) continue;
            JsonObject d = json("RestaurantName", r.get("Name"), "DeliveryType", delivery ? 0 : 1);
            copy(r, d, "VirtualRestaurantId", "PhysicalRestaurantId", "MinimumOrder", "AcceptCardOrders", "AcceptCashOrders", "ChefNote",
                    "AllowChefNotes", "AllowVouchers", "MenuMessage", "PhoneNumber", "DisplayPhoneNumber", "AppImageUrl", "Latitude", "Longitude",
                    "TipTaxRate", "TaxType", "DisplayTax", "TimeZoneInfoId");
            // All fee settings ending in ChargedToCustomerIncludingVat are copied, whatever their
            // prefix.
            for (String key : r.keySet()) if (key.endsWith("ChargedToCustomerIncludingVat")) d.add(key, r.get(key));
            if (delivery) copy(r, d, "DeliveryFee", "DeliveryFeeTaxAmount");
            else copy(r, d, "PhysicalRestaurantAddress", "AllowPreOrdersAndTableService", "PickupLocationTypes", "PickupLocationOptions");
            ZonedDateTime now = ZonedDateTime.now(zone(r));
            boolean open = isOpen(r);
            ZonedDateTime opens = nextOpening(r, now);
            // Seconds to closing are the closing minute times 60 minus seconds since midnight.
            // Closing 22:00 at 21:30:15 gives 79200 − 77415 = 1785.
            defaults(d, "IsOpen", open, "SecondsUntilRestaurantCloses", open ? hours(r, now.toLocalDate())[1] * 60L - now.toLocalTime().toSecondOfDay() : 0,
                    "SecondsUntilRestaurantOpens", open || opens == null ? 0 : opens.toEpochSecond() - now.toEpochSecond());
            if (opens != null) defaults(d, "OpenTimeHour", opens.getHour(), "OpenTimeMinute", opens.getMinute(),
                    "OpenTimeMessage", "Opens " + opens.format(DateTimeFormatter.ofPattern("EEE HH:mm", Locale.ENGLISH)));
            JsonArray times = new JsonArray();
            for (JsonElement slot : slots(r, !delivery)) times.add(json("Key", obj(slot).get("Key"), "Value", obj(slot).get("Label")));
            // When closed, the app must ask the user to pick a pre-order time.
            d.add("PreOrderOptions", json("RequireExplicitSelect", !open, "PreOrderTimes", times));
            list.add(d);
        }
        return list;
    }

    private static ZoneId zone(JsonObject r) { return ZoneId.of(text(r, "IanaTimeZone")); }

    /** Opening window of a day in minutes from midnight, or null when closed that day. */
    private static int[] hours(JsonObject r, LocalDate day) {
        // Hours holds seven entries, Monday first, each "HH:mm-HH:mm" or "" for closed. The end
        // must be later than the start on the same day, or the day never counts as open.
        String h = r.getAsJsonArray("Hours").get(day.getDayOfWeek().getValue() - 1).getAsString();
        if (h.isEmpty()) return null;
        String[] p = h.split("[-:]");
        return new int[]{Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]), Integer.parseInt(p[2]) * 60 + Integer.parseInt(p[3])};
    }

    private static boolean isOpen(JsonObject r) {
        ZonedDateTime now = ZonedDateTime.now(zone(r));
        int[] h = hours(r, now.toLocalDate());
        int minute = now.getHour() * 60 + now.getMinute();
        // Open from the first minute up to, but not including, the closing minute.
        return h != null && minute >= h[0] && minute < h[1];
    }

    private static ZonedDateTime nextOpening(JsonObject r, ZonedDateTime now) {
        // Eight days reach the same weekday next week, after today's opening has passed. Null only
        // when every day is closed.
        for (int i = 0; i < 8; i++) {
            LocalDate day = now.toLocalDate().plusDays(i);
            int[] h = hours(r, day);
            if (h == null) continue;
            ZonedDateTime open = day.atStartOfDay(now.getZone()).plusMinutes(h[0]);
            if (open.isAfter(now)) return open;
        }
        return null;
    }

    /** Pre-order slots for today and tomorrow: from the lead time on, every SlotMinutes, inside the opening hours. */
    private JsonArray slots(JsonObject r, boolean pickup) {
        JsonArray slots = new JsonArray();
        int step = n(r, "SlotMinutes");
        ZonedDateTime earliest = ZonedDateTime.now(zone(r)).plusMinutes(n(r, pickup ? "PickupMinutes" : "DeliveryMinutes"));
        // Days count from the date of the earliest possible time, so a lead time that crosses
        // midnight starts with tomorrow.
        for (int i = 0; i < 2; i++) {
            LocalDate day = earliest.toLocalDate().plusDays(i);
            int[] h = hours(r, day);
            if (h == null) continue;
            // The first slot is one step after opening and the last falls at closing. 12:00-14:00
            // every 30 minutes gives 12:30, 13:00, 13:30 and 14:00.
            for (int m = h[0] + step; m <= h[1]; m += step) {
                ZonedDateTime t = day.atStartOfDay(earliest.getZone()).plusMinutes(m);
                if (t.isBefore(earliest)) continue;
                // The key is the UTC instant in ISO form. createOrder and the order's slot must
                // carry exactly this string.
                String key = t.toInstant().toString();
                int taken = 0;
                // Only submitted, authorised orders take a place. Created, awaiting and cancelled
                // orders do not.
                for (Order o : orders) if (o.r == r && key.equals(o.slot) && n(o.dm, "OrderState") == READY_TO_PROCESS) taken++;
                slots.add(json("Label", t.format(DateTimeFormatter.ofPattern("EEE HH:mm", Locale.ENGLISH)), "Key", key,
                        "IsFull", taken >= n(r, "SlotCapacity")));
            }
        }
        return slots;
    }

    private JsonObject createOrder(JsonObject user, JsonObject b) {
        Integer virtualId = integer(b, "VirtualRestaurantId"), deliveryType = integer(b, "DeliveryType");
        JsonObject r = restaurant(virtualId != null ? "VirtualRestaurantId" : "PhysicalRestaurantId",
                String.valueOf(virtualId != null ? virtualId : integer(b, "PhysicalRestaurantId")));
        // A missing DeliveryType means delivery.
        boolean pickup = deliveryType != null && deliveryType == 1;
        String name = text(r, "Name");
        if (!is(r, pickup ? "Pickup" : "Delivery")) throw new Fail(name + " does not offer " + (pickup ? "collection" : "delivery"), true, 0);
        String slot = str(b, "RequestedDeliveryOrPickupTimeUtc");
        // An order without a slot is for now, so the restaurant must be open at this moment.
        if (slot != null && !slot.isEmpty()) {
            JsonObject s = find(slots(r, pickup), "Key", slot);
            if (s == null || is(s, "IsFull")) throw new Fail("This time is no longer available, please choose another");
        } else if (!isOpen(r)) throw new Fail(name + " is closed at the moment");
        // The id is taken before the remaining checks, so a refused order still uses up a number.
        Order o = new Order(nextId++, n(user, "UserId"), r);
        if (!pickup) {
            // Only addresses saved under the logged-in user are found, not ones still under a
            // device owner.
            JsonObject address = find(addresses("u" + o.userId), "DeliveryLocationId", str(b, "DeliveryLocationId"));
            if (address == null) throw new Fail("Please choose a delivery address");
            JsonObject at = address.getAsJsonObject("Coordinates");
            if (distanceKm(d(at, "Latitude"), d(at, "Longitude"), r) > d(r, "RadiusKm"))
                throw new Fail(name + " does not deliver to this address");
            copy(address, o.dm, "DeliveryLocationId", "DeliveryInstructions", "Coordinates");
            o.dm.add("DeliveryLocationAddressString", address.get("AddressString"));
        }
        JsonElement lines = get(b, "OrderItemVms");
        if (lines == null || !lines.isJsonArray() || lines.getAsJsonArray().size() == 0) throw new Fail("Your basket is empty");
        JsonArray items = new JsonArray();
        for (JsonElement line : lines.getAsJsonArray()) {
            JsonObject item = null;
            for (JsonObject s : each(r.getAsJsonObject("Menu"), "MenuSections"))
                if (item == null) item = find(s.getAsJsonArray("MenuItems"), "MenuItemId", str(obj(line), "MenuItemId"));
            if (item == null || !is(item, "IsAvailable")) throw new Fail("The menu of " + name + " has changed", true, 0);
            double tax = d(item, "TaxValue");
            JsonObject ordered = new JsonObject();
            ordered.addProperty("OrderItemId", nextId++);
            copy(item, ordered, "MenuItemId", "Name", "Price");
            JsonArray options = new JsonArray();
            JsonElement ids = get(obj(line), "MenuItemOptionSetItemIds");
            if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject option = null;
                for (JsonObject s : each(item, "MenuItemOptionSets"))
                    if (option == null) option = find(s.getAsJsonArray("MenuItemOptionSetItems"), "MenuItemOptionSetItemId", id.getAsString());
                if (option == null || !is(option, "IsAvailable")) throw new Fail("The menu of " + name + " has changed", true, 0);
                options.add(json("MenuItemOptionId", option.get("MenuItemOptionSetItemId"), "Name", option.get("Name"),
                        "Price", option.get("Price"), "MenuItemOptionDisplayOrder", option.get("DisplayOrder")));
                // Each line counts once: the item's TaxValue plus its chosen options' TaxValue.
                tax += d(option, "TaxValue");
            }
            ordered.add("PreviousOrderItemOptionVms", options);
            items.add(ordered);
            o.tax += tax;
        }
        o.slot = slot;
        copy(b, o.dm, "PickupLocationType", "pickupLocationId");
        o.dm.addProperty("OrderId", o.id);
        o.dm.addProperty("OrderState", CREATED);
        o.dm.addProperty("DeliveryType", pickup ? 1 : 0);
        o.dm.add("RestaurantName", r.get("Name"));
        copy(r, o.dm, "IsoCurrency", "VirtualRestaurantId", "PhysicalRestaurantId");
        o.dm.add("CuisineType", r.getAsJsonArray("CuisineTypes").get(0));
        o.dm.addProperty("TipAmount", num(b, "TipAmount", 0));
        o.dm.addProperty("IsHiddenFromRecentOrdersList", false);
        o.dm.add("PreviousOrderItemVms", items);
        // The payment account is optional here; without one, totals charges cash fees.
        o.account = find(wallets.get(o.userId), "PaymentAccountId", str(b, "PaymentAccountId"));
        totals(o);
        // The order is kept only once the minimum is met, so a refused basket leaves nothing in
        // the list.
        if (d(o.dm, "FoodAmount") < d(r, "MinimumOrder"))
            throw new Fail("The minimum order at " + name + " is " + money(d(r, "MinimumOrder")));
        orders.add(o);
        return json("OrderId", o.id, "SaveOrderResponseStatus", 0, "VoucherBasketItems", new JsonArray());
    }

    /** Computes the order's amounts from what it holds; returns the voucher discount. */
    private double totals(Order o) {
        JsonObject r = o.r, dm = o.dm;
        double food = 0, tax = o.tax;
        for (JsonObject item : each(dm, "PreviousOrderItemVms")) {
            food += d(item, "Price");
            for (JsonObject option : each(item, "PreviousOrderItemOptionVms")) food += d(option, "Price");
        }
        boolean delivery = n(dm, "DeliveryType") == 0;
        double fee = delivery ? d(r, "DeliveryFee") : 0, tip = d(dm, "TipAmount");
        double discount = 0;
        // A fixed Amount or a Percent of food, never more than the food. 15% of 20.00 gives 3.00;
        // an Amount of 5 on 3.50 of food gives 3.50.
        if (o.voucher != null) discount = Math.min(food, o.voucher.has("Amount") ? d(o.voucher, "Amount") : food * num(o.voucher, "Percent", 0) / 100);
        discount = round(discount);
        String kind = o.account != null && text(o.account, "PaymentAccountType").contains("Card") ? "Card" : "Cash";
        // Fees apply to food less discount plus delivery and tip. With 20 − 2 + 3 + 1 = 22, a 2%
        // plus 0.25 fee gives 0.69.
        double charged = food - discount + fee + tip;
        // Every restaurant must carry all eight fee keys, directly or through RestaurantDefaults,
        // or d() fails and the call ends in 500.
        double cardFee = round(charged * d(r, "PercentFee" + kind + "OrdersChargedToCustomerIncludingVat") / 100
                + d(r, "FixedFee" + kind + "OrdersChargedToCustomerIncludingVat"));
        double onlineFee = round(charged * d(r, "LocationServicePercentFee" + kind + "OrdersChargedToCustomerIncludingVat") / 100
                + d(r, "LocationServiceFixedFee" + kind + "OrdersChargedToCustomerIncludingVat"));
        tax = round(tax + tip * d(r, "TipTaxRate") / 100 + (delivery ? d(r, "DeliveryFeeTaxAmount") : 0));
        dm.addProperty("FoodAmount", round(food));
        dm.addProperty("DeliveryAmount", fee);
        dm.addProperty("CardFee", cardFee);
        dm.addProperty("OnlineOrderingFee", onlineFee);
        dm.addProperty("TotalTax", tax);
        // Tax is added to the total only when TaxType is 1. Otherwise it is reported as TotalTax
        // alone.
        dm.addProperty("TotalAmount", round(charged + cardFee + onlineFee + (n(r, "TaxType") == 1 ? tax : 0)));
        return discount;
    }

    /** A restaurant's record as served, for runs that set a case up (a required name, table service). */
    public JsonObject restaurant(int physicalId) { return find(restaurants, "PhysicalRestaurantId", String.valueOf(physicalId)); }

    /** The order as the server keeps it, with the chef note and the time slot it was placed with (for checks). */
    public JsonObject stored(int id) {
        // This is a copy, so checks cannot change the order. A null note or slot appears as JSON
        // null.
        for (Order o : orders) if (o.id == id) return defaults(o.dm.deepCopy(), "ChefNote", o.chefNote, "Slot", o.slot);
        return null;
    }

    private Order order(Call c, String id) {
        int userId = n(user(c), "UserId");
        // Another user's order is reported as not found.
        for (Order o : orders) if (String.valueOf(o.id).equals(id) && o.userId == userId) return o;
        throw new Fail("This order was not found");
    }

    /** The stored order as the app reads it, with the items' availability in today's menu (for re-order). */
    private JsonObject view(Order o) {
        // This writes IsAvailable into the stored order itself.
        for (JsonObject item : each(o.dm, "PreviousOrderItemVms")) {
            boolean available = false;
            for (JsonObject s : each(o.r.getAsJsonObject("Menu"), "MenuSections")) {
                JsonObject m = find(s.getAsJsonArray("MenuItems"), "MenuItemId", text(item, "MenuItemId"));
                available |= m != null && is(m, "IsAvailable");
            }
            item.addProperty("IsAvailable", available);
        }
        return o.dm;
    }

    private static double distanceKm(double lat, double lng, JsonObject r) {
        double lat2 = d(r, "Latitude"), lng2 = d(r, "Longitude");
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat) / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng) / 2), 2);
        // Great-circle (haversine) distance on a sphere of radius 6371 km.
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            // Every second digit from the right is doubled and 9 taken off when above 9, e.g. 7
            // gives 14, which gives 5.
            if (i % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** As the app does before login: no spaces or dashes, a local "08" number in +353 form. */
    private static String normalise(String phone) {
        String p = String.valueOf(phone).replaceAll("\\s+", "").replace("-", "");
        // "087 123-4567" gives "+353871234567". A null phone becomes "null".
        return p.startsWith("08") ? "+353" + p.substring(1) : p;
    }

    /**
     * Rounds to cents, with halves going up.
     */
    private static double round(double v) { return Math.round(v * 100) / 100.0; }

    private static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** A key of a request body, matched without regard to case (the app mixes camelCase and PascalCase). */
    private static JsonElement get(JsonObject o, String key) {
        // The first key that matches without regard to case wins.
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Integer integer(JsonObject o, String key) {
        String s = str(o, key);
        // Fractions are cut off, e.g. "3.9" gives 3. An empty or missing value gives null.
        return s == null || s.isEmpty() ? null : (int) Double.parseDouble(s);
    }

    private static double num(JsonObject o, String key, double otherwise) {
        String s = str(o, key);
        // A value that is present but not numeric throws, and the call ends in 500.
        return s == null ? otherwise : Double.parseDouble(s);
    }

    private static JsonObject obj(JsonElement e) { return e.getAsJsonObject(); }

    private static List<JsonObject> each(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        // A missing key or an element that is not an object throws.
        for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    /**
     * These accessors throw on a missing key, so the call ends in 500.
     */
    private static double d(JsonObject o, String key) { return o.get(key).getAsDouble(); }

    private static long lng(JsonObject o, String key) { return o.get(key).getAsLong(); }

    private static int n(JsonObject o, String key) { return o.get(key).getAsInt(); }

    private static boolean is(JsonObject o, String key) { return o.get(key).getAsBoolean(); }

    private static String text(JsonObject o, String key) { return o.get(key).getAsString(); }

    private static JsonObject find(Iterable<? extends JsonElement> list, String key, String value) {
        if (list != null && value != null) for (JsonElement e : list) {
            JsonElement v = obj(e).get(key);
            // Values are compared as text, so a seed id written as 12.0 does not match "12".
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return obj(e);
        }
        return null;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        // Absent keys are skipped. A key holding JSON null is copied as null.
        for (String key : keys) if (from.has(key)) to.add(key, from.get(key));
    }

    /** Sets the keys that are absent; values are JSON, strings, numbers or booleans. */
    private static JsonObject defaults(JsonObject o, Object... keyValues) {
        // Pairs of key and value. A key already present is kept even when it holds JSON null, and
        // a null value is stored as JSON null.
        for (int i = 0; i < keyValues.length; i += 2) if (!o.has((String) keyValues[i])) o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        return o;
    }

    private static JsonObject json(Object... keyValues) { return defaults(new JsonObject(), keyValues); }
}
