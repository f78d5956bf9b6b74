/*
 * Stand-in for the app's REST backend (ASP.NET-Boilerplate layout, reached under several host names)
 * and for the appointment mail form, neither of which can be had here. A small HTTPS server on port
 * 443 of the address the hosts file gives the API hosts (127.0.0.1) that does the real work on an
 * in-memory store seeded from /backend.json (stubs/data). The JVM settings in pom.xml point the host
 * names at it (jdk.net.hosts.file) and trust its certificate (javax.net.ssl.trustStore); the key comes
 * from -Dstub.keystore / -Dstub.storepass.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Tables of the store (each a list of JSON-like maps): users, categories, products, banners,
 * countries, states, cities, tenants, settings, charities, addresses, wishList, cart (lines: id,
 * userId string, productId, quantity, tenantId), orders (with orderDetail), insurances and
 * prescriptions (the user's entries), appointments (the mail form posts), passwordResets. Owners are
 * user ids as strings; guests use the id the app sends.
 */
public final class StubBackend {

    private static final String API = "/api/services/app/";
    private static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static Map<String, Object> store;
    private static Map<String, String> tokens;

    /**
     * Robolectric loads this class once per sandbox; the one that started the server registers this
     * handle JVM-wide, and every copy resets and reads the store through it.
     */
    public interface Control {
        Map<String, Object> getStore();

        void reset();
    }

    private StubBackend() {
    }

    /** Starts the server once per JVM and resets the store to the seed data. */
    public static synchronized void start() {
        try {
            MBeanServer beans = ManagementFactory.getPlatformMBeanServer();
            if (!beans.isRegistered(name())) {
                serve();
                beans.registerMBean(new StandardMBean(new Control() {
                    @Override
                    public Map<String, Object> getStore() {
                        synchronized (StubBackend.class) {
                            return store;
                        }
                    }

                    @Override
                    public void reset() {
                        synchronized (StubBackend.class) {
                            store = seed();
                            tokens = new LinkedHashMap<>();
                        }
                    }
                }, Control.class), name());
            }
            beans.invoke(name(), "reset", null, null);
            System.clearProperty("stub.held");
        } catch (Exception e) {
            throw new IllegalStateException("stub backend did not start", e);
        }
    }

    /** The live store: table name to its rows. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> store() {
        try {
            return (Map<String, Object>) ManagementFactory.getPlatformMBeanServer().getAttribute(name(), "Store");
        } catch (Exception e) {
            throw new IllegalStateException("stub backend not started", e);
        }
    }

    /** The rows of a table whose field equals value (numbers compare by value; null field = all rows). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> rows(String table, String field, Object value) {
        return ((List<Map<String, Object>>) store().get(table)).stream()
                .filter(r -> field == null || key(r.get(field)).equals(key(value))).collect(Collectors.toList());
    }

    private static ObjectName name() throws Exception {
        return new ObjectName("stubs.backend:type=StubBackend");
    }

    private static void serve() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] pass = System.getProperty("stub.storepass").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("api.shop.example"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", StubBackend::handle);
        // the dispatcher thread takes the daemon flag of the thread that starts it: never hold the JVM
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    // ---------------------------------------------------------------- requests

    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Call {
        String route;
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, Object> body = new LinkedHashMap<>();
        String auth;
    }

    @SuppressWarnings("unchecked")
    private static void handle(HttpExchange ex) throws IOException {
        try {
            // while a test sets the system property stub.held, requests whose query holds its value wait
            while (String.valueOf(ex.getRequestURI().getRawQuery()).contains(System.getProperty("stub.held", "\0"))) {
                LockSupport.parkNanos(20_000_000L);
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath();
            Call call = new Call();
            call.route = ex.getRequestMethod() + " " + path.toLowerCase();
            call.query = form(ex.getRequestURI().getRawQuery(), true);
            call.auth = ex.getRequestHeaders().getFirst("Authorization");
            if (path.startsWith("/images/") && "GET".equals(ex.getRequestMethod())) {
                send(ex, 200, "image/png", image(path));
                return;
            }
            // The mail form's post is only stored as a row in appointments, and the fixed reply
            // text is sent back. The stub sends no mail, although the real form's reply says an
            // e-mail was sent.
            if (call.route.equals("POST /knet/send_appointment_email.php")) {
                synchronized (StubBackend.class) {
                    table("appointments").add(new LinkedHashMap<>(form(text, false)));
                }
                send(ex, 200, "text/plain; charset=utf-8", "Email has been sent".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!text.isBlank()) {
                call.body = GSON.fromJson(text, Map.class);
            }
            Object result;
            synchronized (StubBackend.class) {
                result = route(call);
            }
            send(ex, 200, map("result", result, "targetUrl", null, "success", true, "error", null,
                    "unAuthorizedRequest", false, "__abp", true));
        } catch (Fail f) {
            send(ex, f.status, map("result", null, "targetUrl", null, "success", false,
                    "error", map("code", 0, "message", f.getMessage(), "details", null),
                    "unAuthorizedRequest", f.status == 401, "__abp", true));
        } catch (RuntimeException e) {
            send(ex, 500, map("result", null, "success", false, "error", map("code", 0, "message", String.valueOf(e)),
                    "unAuthorizedRequest", false, "__abp", true));
        } finally {
            ex.close();
        }
    }

    private static Object route(Call c) {
        switch (c.route) {
            case "POST /api/tokenauth/authenticate":
                return authenticate(c);
            case "POST " + API + "user/createorupdatecustomer":
                return register(c);
            case "POST " + API + "account/sendpasswordresetcode":
                return resetCode(c);
            case "GET " + API + "profile/getcurrentuserprofileforedit":
                return profile(user(c));
            case "PUT " + API + "profile/updatecurrentuserprofile":
                return updateProfile(c);
            case "GET " + API + "homebanner/getallpaged":
                return page(c, sorted(table("banners"), x -> true));
            case "GET " + API + "category/getallpaged":
                return page(c, sorted(table("categories"), r -> match(c, "parentcategory", r.get("parentCategoryId"))
                        && flag(c, "ispublished", r.get("published")) && match(c, "id", r.get("id"))));
            case "GET " + API + "product/getallpaged":
                return page(c, find("products", products(c)));
            case "GET " + API + "product/getmostorderslist":
                return page(c, mostOrdered(c));
            case "GET " + API + "product/getdetails":
                return product(c.query.get("id"));
            case "GET " + API + "product/getwishlist":
                return page(c, wishList(user(c)));
            case "POST " + API + "wishlist/add":
                return addWish(c);
            case "DELETE " + API + "wishlist/remove":
                return removeWish(user(c), c.query.get("id"));
            case "POST " + API + "cart/addoredit":
                return addOrEditCart(c);
            case "GET " + API + "cart/getallpaged":
                return page(c, cartOf(owner(c, c.query.get("userid"))));
            case "DELETE " + API + "cart/remove":
                return removeCart(c);
            case "POST " + API + "cart/reordercart":
                return reorder(c);
            case "GET " + API + "address/getallpaged":
                return page(c, addresses(user(c)));
            case "POST " + API + "address/addoredit":
                return addOrEditAddress(c);
            case "GET " + API + "country/getallpaged":
                return page(c, find("countries", x -> true));
            case "GET " + API + "state/getallpaged":
                return page(c, find("states", r -> match(c, "countryid", r.get("countryId"))));
            case "GET " + API + "city/getallpaged":
                return page(c, find("cities", r -> match(c, "stateid", r.get("stateId"))));
            case "GET " + API + "tenant/gettenants":
                return page(c, tenants(c));
            case "GET " + API + "charity/getallpaged":
                return page(c, charities(c));
            case "GET " + API + "tenantsettings/getallsettingsbytenant":
                return settings(c.query.get("tenantid"));
            case "GET " + API + "order/getallpaged":
                return page(c, orders(user(c)));
            case "GET " + API + "order/getforedit":
                return order(c.query.get("id"), user(c));
            case "POST " + API + "order/add":
                return addOrder(c);
            case "POST " + API + "order/confirmorder":
                return confirmOrder(c);
            case "GET " + API + "insurance/getallpaged":
                return page(c, mine(c, "insurances"));
            case "GET " + API + "prescription/getallpaged":
                return page(c, mine(c, "prescriptions"));
            default:
                throw new Fail(404, "No route for " + c.route);
        }
    }

    // ---------------------------------------------------------------- users

    /** The signed-in user's id; absent, "Bearer null" or unknown tokens get 401. */
    private static String user(Call c) {
        String id = guestOrUser(c);
        if (id == null) {
            throw new Fail(401, "Current user did not login to the application!");
        }
        return id;
    }

    /** The signed-in user's id, or null for a guest (no token, or "Bearer null"); unknown tokens get 401. */
    private static String guestOrUser(Call c) {
        String token = c.auth == null ? "" : c.auth.replaceFirst("(?i)^Bearer\\s*", "").trim();
        if (token.isEmpty() || token.equals("null")) {
            return null;
        }
        String id = tokens.get(token);
        if (id == null) {
            throw new Fail(401, "Current user did not login to the application!");
        }
        return id;
    }

    /** Whose cart or order a call is about: the signed-in user, else the user id the guest sends. */
    private static String owner(Call c, Object given) {
        String id = guestOrUser(c);
        if (id == null) {
            id = given == null ? "" : key(given);
        }
        if (id.isEmpty() || id.equals("0") || id.equals("null")) {
            throw new Fail(500, "A user id is required");
        }
        return id;
    }

    private static Object authenticate(Call c) {
        String login = text(c.body.get("userNameOrEmailAddress"));
        Map<String, Object> u = first("users", r -> login.equalsIgnoreCase(text(r.get("emailAddress")))
                || login.equalsIgnoreCase(text(r.get("userName"))));
        // The password is compared as plain text with the seeded or registered value. ABP's user
        // store keeps password hashes instead.
        if (u == null || !text(c.body.get("password")).equals(u.get("password"))) {
            throw new Fail(500, "Invalid user name or password");
        }
        byte[] raw = new byte[24];
        RANDOM.nextBytes(raw);
        String token = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(raw);
        // The token lives in a plain map and does not expire, despite the 86400 seconds reported.
        // It stays valid until the next reset() replaces the map. ABP's issued tokens do expire.
        tokens.put(token, key(u.get("id")));
        return map("accessToken", token, "expireInSeconds", 86400, "userId", u.get("id"));
    }

    private static Object register(Call c) {
        String email = text(c.body.get("emailAddress"));
        String userName = c.body.get("userName") == null ? email : text(c.body.get("userName"));
        if (email.isEmpty() || text(c.body.get("password")).isEmpty()) {
            throw new Fail(400, "E-mail address and password are required");
        }
        if (first("users", r -> email.equalsIgnoreCase(text(r.get("emailAddress")))
                || userName.equalsIgnoreCase(text(r.get("userName")))) != null) {
            throw new Fail(500, "E-mail address " + email + " is already taken");
        }
        Map<String, Object> u = map("id", nextId("users"), "userName", userName);
        for (String k : new String[] {"name", "surname", "emailAddress", "phoneNumber", "password"}) {
            u.put(k, text(c.body.get(k)));
        }
        table("users").add(u);
        return profile(key(u.get("id")));
    }

    private static Object resetCode(Call c) {
        String email = text(c.body.get("emailAddress"));
        if (first("users", r -> email.equalsIgnoreCase(text(r.get("emailAddress")))) == null) {
            throw new Fail(500, "There is no user registered with e-mail address " + email);
        }
        // The six-digit code is only appended to passwordResets, where a test can read it through
        // store(). ABP's SendPasswordResetCode mails the code to the user instead.
        table("passwordResets").add(map("emailAddress", email, "resetCode", String.format("%06d", RANDOM.nextInt(1000000))));
        return null;
    }

    private static Map<String, Object> profile(String userId) {
        Map<String, Object> u = first("users", r -> key(r.get("id")).equals(userId));
        return map("id", u.get("id"), "name", u.get("name"), "surname", u.get("surname"), "userName", u.get("userName"),
                "phoneNumber", u.get("phoneNumber"), "emailAddress", u.get("emailAddress"));
    }

    private static Object updateProfile(Call c) {
        String id = user(c);
        Map<String, Object> u = first("users", r -> key(r.get("id")).equals(id));
        for (String k : new String[] {"name", "surname", "userName", "phoneNumber", "emailAddress"}) {
            if (c.body.containsKey(k)) {
                u.put(k, text(c.body.get(k)));
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- catalogue

    private static Predicate<Map<String, Object>> products(Call c) {
        return r -> flag(c, "ispublished", r.get("published")) && flag(c, "issale", r.get("isSale"))
                && flag(c, "ischarity", r.get("isCharity")) && flag(c, "showonhomepage", r.get("showOnHomepage"))
                && match(c, "tenantid", r.get("tenantId")) && match(c, "id", r.get("id"))
                && inCategory(c.query.get("categoryid"), r.get("categoryId"));
    }

    /** A category id filter takes the category and all below it. */
    private static boolean inCategory(String wanted, Object categoryId) {
        if (unset(wanted)) {
            return true;
        }
        Object id = categoryId;
        for (int depth = 0; id != null && depth < 10; depth++) {
            if (key(id).equals(wanted)) {
                return true;
            }
            Object current = id;
            Map<String, Object> cat = first("categories", r -> key(r.get("id")).equals(key(current)));
            id = cat == null ? null : cat.get("parentCategoryId");
        }
        return false;
    }

    private static List<Map<String, Object>> mostOrdered(Call c) {
        Map<String, Long> counts = new LinkedHashMap<>();
        for (Map<String, Object> o : table("orders")) {
            for (Map<String, Object> d : StubBackend.<Map<String, Object>>list(o.get("orderDetail"))) {
                counts.merge(key(d.get("productId")), num(d.get("quantity")).longValue(), Long::sum);
            }
        }
        List<Map<String, Object>> found = find("products", products(c));
        found.sort(Comparator.comparing((Map<String, Object> r) -> -counts.getOrDefault(key(r.get("id")), 0L))
                .thenComparing(r -> num(r.get("displayOrder")).doubleValue()));
        return found;
    }

    private static Map<String, Object> product(Object id) {
        Map<String, Object> p = first("products", r -> key(r.get("id")).equals(key(id)));
        if (p == null) {
            throw new Fail(500, "There is no product with id " + id);
        }
        return p;
    }

    private static List<Map<String, Object>> tenants(Call c) {
        String city = c.query.get("cityid");
        return find("tenants", r -> unset(city) || list(r.get("cityIds")).stream().anyMatch(x -> key(x).equals(city)))
                .stream().map(r -> map("id", r.get("id"), "name", r.get("name"), "companyName", r.get("companyName")))
                .collect(Collectors.toList());
    }

    private static List<Map<String, Object>> charities(Call c) {
        return find("charities", r -> match(c, "cityid", r.get("cityId")) && match(c, "charitytypeid", r.get("charityTypeId")))
                .stream().map(r -> {
                    Map<String, Object> v = new LinkedHashMap<>(r);
                    v.put("cityName", nameOf("cities", r.get("cityId")));
                    return v;
                }).collect(Collectors.toList());
    }

    /** Tenant settings; cart.deliveryTimings lists the next deliveryDays days from today. */
    private static Object settings(String tenantId) {
        Map<String, Object> s = first("settings", r -> key(r.get("tenantId")).equals(tenantId));
        if (s == null) {
            throw new Fail(500, "There are no settings for tenant " + tenantId);
        }
        Map<String, Object> cart = new LinkedHashMap<>(s);
        List<Object> closed = list(cart.remove("closedSlots"));
        LocalTime open = LocalTime.parse(text(s.get("openingTime")));
        LocalTime close = LocalTime.parse(text(s.get("closingTime")));
        long step = Math.max(1, Math.round(num(s.get("slotInterval")).doubleValue() * 60));
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < num(s.get("deliveryDays")).intValue(); i++) {
            List<Object> timings = new ArrayList<>();
            for (LocalTime t = open; !t.plusMinutes(step).isAfter(close) && t.plusMinutes(step).isAfter(t); t = t.plusMinutes(step)) {
                boolean past = i == 0 && !t.isAfter(LocalTime.now());
                timings.add(map("startTime", t.toString(), "endTime", t.plusMinutes(step).toString(),
                        "isActive", !past && !closed.contains(t.toString())));
            }
            days.add(map("deliveryDate", LocalDate.now().plusDays(i).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                    "timings", timings));
        }
        cart.put("deliveryTimings", days);
        return map("tenantId", s.get("tenantId"), "cart", cart);
    }

    // ---------------------------------------------------------------- wish list, cart

    private static List<Map<String, Object>> wishList(String userId) {
        return find("wishList", r -> key(r.get("userId")).equals(userId)).stream()
                .map(r -> product(r.get("productId"))).collect(Collectors.toList());
    }

    private static Object addWish(Call c) {
        String userId = user(c);
        Object productId = product(c.body.get("productId")).get("id");
        if (first("wishList", r -> key(r.get("userId")).equals(userId) && key(r.get("productId")).equals(key(productId))) == null) {
            table("wishList").add(map("id", nextId("wishList"), "userId", userId, "productId", productId));
        }
        return null;
    }

    private static Object removeWish(String userId, String productId) {
        table("wishList").removeIf(r -> key(r.get("userId")).equals(userId) && key(r.get("productId")).equals(productId));
        return null;
    }

    private static List<Map<String, Object>> cartOf(String owner) {
        return find("cart", r -> key(r.get("userId")).equals(owner)).stream().map(line -> {
            Map<String, Object> p = product(line.get("productId"));
            Map<String, Object> v = new LinkedHashMap<>(line);
            for (String k : new String[] {"price", "salePrice", "isSale", "name", "shortDescription", "folderPath",
                    "imageName", "productImages", "attributeType", "stockQuantity"}) {
                v.put(k, p.get(k));
            }
            return v;
        }).collect(Collectors.toList());
    }

    /** Adds a line (productId, quantity, userId), or with Id sets that line's quantity. */
    private static Object addOrEditCart(Call c) {
        String owner = owner(c, c.body.get("userId"));
        Object lineId = c.body.containsKey("Id") ? c.body.get("Id") : c.body.get("id");
        long quantity = num(c.body.get("quantity")).longValue();
        if (!unset(lineId == null ? null : key(lineId))) {
            Map<String, Object> line = first("cart", r -> key(r.get("id")).equals(key(lineId)) && key(r.get("userId")).equals(owner));
            if (line == null) {
                throw new Fail(500, "There is no cart line " + key(lineId));
            }
            line.put("quantity", quantity);
            return map("id", line.get("id"));
        }
        Map<String, Object> p = product(c.body.get("productId"));
        Object tenantId = c.body.get("tenantId") == null ? p.get("tenantId") : num(c.body.get("tenantId")).longValue();
        Map<String, Object> line = map("id", nextId("cart"), "userId", owner, "productId", p.get("id"),
                "quantity", quantity, "tenantId", tenantId);
        table("cart").add(line);
        return map("id", line.get("id"));
    }

    private static Object removeCart(Call c) {
        String userId = guestOrUser(c);
        String id = c.query.get("id");
        if (!table("cart").removeIf(r -> key(r.get("id")).equals(id) && (userId == null || key(r.get("userId")).equals(userId)))) {
            throw new Fail(500, "There is no cart line " + id);
        }
        return null;
    }

    private static Object reorder(Call c) {
        Map<String, Object> o = order(c.body.get("id"), guestOrUser(c));
        for (Map<String, Object> d : StubBackend.<Map<String, Object>>list(o.get("orderDetail"))) {
            table("cart").add(map("id", nextId("cart"), "userId", o.get("userId"), "productId", d.get("productId"),
                    "quantity", num(d.get("quantity")).longValue(), "tenantId", o.get("tenantId")));
        }
        return null;
    }

    // ---------------------------------------------------------------- addresses

    private static List<Map<String, Object>> addresses(String userId) {
        return find("addresses", r -> key(r.get("userId")).equals(userId)).stream().map(r -> {
            Map<String, Object> v = new LinkedHashMap<>(r);
            v.put("countryName", nameOf("countries", r.get("countryId")));
            v.put("stateName", nameOf("states", r.get("stateId")));
            v.put("cityName", nameOf("cities", r.get("cityId")));
            return v;
        }).collect(Collectors.toList());
    }

    private static Object addOrEditAddress(Call c) {
        String userId = user(c);
        Object id = c.body.containsKey("Id") ? c.body.get("Id") : c.body.get("id");
        Map<String, Object> row;
        if (unset(id == null ? null : key(id))) {
            row = map("id", nextId("addresses"));
            table("addresses").add(row);
        } else {
            row = first("addresses", r -> key(r.get("id")).equals(key(id)) && key(r.get("userId")).equals(userId));
            if (row == null) {
                throw new Fail(500, "There is no address " + key(id));
            }
        }
        c.body.forEach((k, v) -> {
            if (!k.equalsIgnoreCase("id")) {
                row.put(k, v);
            }
        });
        row.put("userId", userId);
        if (Boolean.TRUE.equals(row.get("isDefault"))) {
            find("addresses", r -> r != row && key(r.get("userId")).equals(userId)).forEach(r -> r.put("isDefault", false));
        }
        return map("id", row.get("id"));
    }

    // ---------------------------------------------------------------- orders

    private static List<Map<String, Object>> orders(String userId) {
        List<Map<String, Object>> found = find("orders", r -> key(r.get("userId")).equals(userId));
        found.sort(Comparator.comparing((Map<String, Object> r) -> -num(r.get("id")).longValue()));
        return found;
    }

    /** The order with this id, when the caller (a user id, or null for a guest) may see it. */
    private static Map<String, Object> order(Object id, String userId) {
        Map<String, Object> o = first("orders", r -> key(r.get("id")).equals(key(id))
                && (userId == null || key(r.get("userId")).equals(userId)));
        if (o == null) {
            throw new Fail(500, "There is no order " + id);
        }
        return o;
    }

    /**
     * Order/Add: an order of the caller's current cart lines. Body: userId (guests), tenantId,
     * deliveryDate, deliveryTime, addressId, paymentType, couponCode, totalDiscount, deliveryPrice,
     * isCharity, charityId. Status 0 (pending) until Order/ConfirmOrder.
     */
    private static Object addOrder(Call c) {
        String owner = owner(c, c.body.get("userId"));
        List<Object> lines = find("cart", r -> key(r.get("userId")).equals(owner)).stream()
                .map(r -> List.of(r.get("productId"), r.get("quantity"))).collect(Collectors.toList());
        if (lines.isEmpty()) {
            throw new Fail(500, "The cart is empty");
        }
        Map<String, Object> o = map("id", nextId("orders"), "userId", owner, "tenantId", 9L, "status", 0L,
                "creationTime", LocalDateTime.now().withNano(0).toString());
        for (String k : new String[] {"tenantId", "deliveryDate", "deliveryTime", "addressId", "paymentType", "couponCode",
                "totalDiscount", "deliveryPrice", "isCharity", "charityId"}) {
            if (c.body.get(k) != null) {
                o.put(k, c.body.get(k));
            }
        }
        o.put("lines", lines);
        table("orders").add(price(o));
        return o;
    }

    private static Object confirmOrder(Call c) {
        Map<String, Object> o = order(c.body.get("id"), guestOrUser(c));
        o.put("status", 1L);
        table("cart").removeIf(r -> key(r.get("userId")).equals(key(o.get("userId"))));
        return o;
    }

    /** Turns an order's lines [[productId, quantity], ...] into orderDetail and totals. */
    private static Map<String, Object> price(Map<String, Object> o) {
        List<Object> details = new ArrayList<>();
        double sub = 0;
        long quantity = 0;
        for (Object l : list(o.remove("lines"))) {
            List<Object> line = list(l);
            Map<String, Object> p = product(line.get(0));
            long q = num(line.get(1)).longValue();
            double price = Boolean.TRUE.equals(p.get("isSale")) ? num(p.get("salePrice")).doubleValue() : num(p.get("price")).doubleValue();
            details.add(map("id", (long) details.size() + 1 + num(o.get("id")).longValue() * 100, "orderId", o.get("id"),
                    "productId", p.get("id"), "productName", p.get("name"), "shortDescription", p.get("shortDescription"),
                    "folderPath", p.get("folderPath"), "imageName", p.get("imageName"), "price", price,
                    "isSale", p.get("isSale"), "salePrice", p.get("salePrice"), "quantity", q, "tenantId", p.get("tenantId")));
            sub += price * q;
            quantity += q;
        }
        double discount = num(o.getOrDefault("totalDiscount", 0L)).doubleValue();
        double delivery = num(o.getOrDefault("deliveryPrice", 0L)).doubleValue();
        o.put("totalDiscount", discount);
        o.put("deliveryPrice", delivery);
        o.putIfAbsent("couponCode", null);
        o.put("subTotalAmount", round(sub));
        o.put("totalQuantity", quantity);
        o.put("totalAmount", round(Math.max(0, sub - discount) + delivery));
        o.put("orderDetail", details);
        return o;
    }

    /** A table's rows that belong to the signed-in user, in display order. */
    private static List<Map<String, Object>> mine(Call c, String name) {
        String userId = user(c);
        return sorted(table(name), r -> key(r.get("userId")).equals(userId));
    }

    // ---------------------------------------------------------------- seed and helpers

    @SuppressWarnings("unchecked")
    private static Map<String, Object> seed() {
        Map<String, Object> seed;
        try (InputStream in = StubBackend.class.getResourceAsStream("/backend.json")) {
            seed = GSON.fromJson(new InputStreamReader(Objects.requireNonNull(in, "/backend.json"), StandardCharsets.UTF_8), Map.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> defaults = (Map<String, Object>) seed.remove("defaults");
        Map<String, Object> tables = new LinkedHashMap<>();
        seed.forEach((name, rows) -> {
            List<Map<String, Object>> copy = new ArrayList<>();
            for (Object r : list(rows)) {
                Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) defaults.getOrDefault(name, Map.of()));
                row.putAll((Map<String, Object>) r);
                copy.add(row);
            }
            tables.put(name, copy);
        });
        store = tables;
        String images = "https://api.shop.example/images/";
        for (Map<String, Object> cat : table("categories")) {
            String id = key(cat.get("id"));
            cat.put("bannerUrl", images + "cat" + id + ".png");
            cat.put("imageUrl", images + "cat" + id + ".png");
            cat.put("iconUrl", images + "icon" + id + ".png");
        }
        for (Map<String, Object> p : table("products")) {
            List<Object> pictures = new ArrayList<>();
            for (Object name : list(p.remove("images"))) {
                pictures.add(map("id", num(p.get("id")).longValue() * 10 + pictures.size(), "productId", p.get("id"),
                        "imageName", name, "isDefault", pictures.isEmpty(), "imageUrl", p.get("folderPath") + "/" + name));
            }
            p.put("productImages", pictures);
            p.put("imageName", ((Map<String, Object>) pictures.get(0)).get("imageName"));
        }
        table("orders").forEach(StubBackend::price);
        return tables;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> table(String name) {
        return (List<Map<String, Object>>) store.get(name);
    }

    private static List<Map<String, Object>> find(String name, Predicate<Map<String, Object>> p) {
        return table(name).stream().filter(p).collect(Collectors.toList());
    }

    private static Map<String, Object> first(String name, Predicate<Map<String, Object>> p) {
        return table(name).stream().filter(p).findFirst().orElse(null);
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> rows, Predicate<Map<String, Object>> p) {
        return rows.stream().filter(p).sorted(Comparator.comparing(r -> num(r.get("displayOrder")).doubleValue()))
                .collect(Collectors.toList());
    }

    private static Object page(Call c, List<Map<String, Object>> items) {
        int skip = unset(c.query.get("skipcount")) ? 0 : Integer.parseInt(c.query.get("skipcount"));
        int max = unset(c.query.get("maxresultcount")) ? Integer.MAX_VALUE : Integer.parseInt(c.query.get("maxresultcount"));
        return map("totalCount", items.size(),
                "items", items.stream().skip(skip).limit(max).collect(Collectors.toList()));
    }

    private static long nextId(String name) {
        return table(name).stream().mapToLong(r -> num(r.get("id")).longValue()).max().orElse(0) + 1;
    }

    private static Object nameOf(String name, Object id) {
        Map<String, Object> r = first(name, x -> key(x.get("id")).equals(key(id)));
        return r == null ? null : r.get("name");
    }

    /** An id filter: absent, empty, "0" or "null" means no filter. */
    private static boolean match(Call c, String param, Object value) {
        String wanted = c.query.get(param);
        return unset(wanted) || wanted.equals(key(value));
    }

    /** A flag filter: only "true" filters. */
    private static boolean flag(Call c, String param, Object value) {
        return !"true".equalsIgnoreCase(c.query.get(param)) || Boolean.TRUE.equals(value);
    }

    private static boolean unset(String s) {
        return s == null || s.isEmpty() || s.equals("0") || s.equals("null");
    }

    /** A value as text, numbers without a needless ".0", so ids compare by value. */
    private static String key(Object v) {
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return String.valueOf(v);
    }

    private static String text(Object v) {
        return v == null ? "" : v instanceof Number ? key(v) : v.toString();
    }

    private static Number num(Object v) {
        if (v instanceof Number) {
            return (Number) v;
        }
        try {
            return Double.valueOf(text(v).trim());
        } catch (NumberFormatException e) {
            throw new Fail(500, "Not a number: " + v);
        }
    }

    private static double round(double v) {
        return Math.round(v * 1000) / 1000.0;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(Object v) {
        return v == null ? new ArrayList<>() : (List<T>) v;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    /** A query string or form body; query keys are matched without case, as ASP.NET binds them. */
    private static Map<String, String> form(String raw, boolean lowerKeys) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                m.put(lowerKeys ? k.toLowerCase() : k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    /** A small solid-colour PNG, its colour taken from the file name. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, Object json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
