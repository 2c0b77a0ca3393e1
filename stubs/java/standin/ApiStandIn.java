/*
 * Stand-in for the app's servers, which are not to be had here: the remote config host, the API
 * (device registration, photo upload, sign-in, baskets, orders, voucher checks; the older Volley API's cuisines and
 * Jiring carrier-billing payments) and the OAuth sign-in service. It is a plain HTTP server on
 * a free localhost port that keeps every request the app sends and answers from data.json beside
 * this file; the hosts whose https URLs are fixed in the app (the config host, the short-link
 * host, which answers with a redirect to the link's target, and the older Volley API's host) are
 * served on port 443 when the JVM maps them to this machine and trusts this server's certificate
 * (see README).
 * The sign-in part is a plain stand-in: it hands out a proof number and tokens, and checks nothing.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiStandIn implements Closeable {

    /** A request as the app sent it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, String path, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private static final long[] PRIMES = {1000003, 1000033, 1000037, 1000039, 1000081, 1000099};

    public final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    /** The config the config host answers; data.json's at first. */
    public JsonObject config;
    private final JsonObject shortLinks;
    private final JsonObject home;
    private final JsonObject cities;
    private final JsonObject prices;
    private final JsonObject cuisines;
    private final JsonObject vouchers;
    /** Each basket's products: product id to count. */
    private final Map<String, Map<Integer, Integer>> baskets = new ConcurrentHashMap<>();
    private final Map<String, Integer> errorsOnce = new ConcurrentHashMap<>();
    private final HttpServer http;
    private HttpsServer https;

    public ApiStandIn() throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/java/standin/data.json")), StandardCharsets.UTF_8))
                .getAsJsonObject();
        config = data.getAsJsonObject("config");
        shortLinks = data.getAsJsonObject("shortLinks");
        home = data.getAsJsonObject("home");
        cities = data.getAsJsonObject("cities");
        prices = data.getAsJsonObject("prices");
        cuisines = data.getAsJsonObject("cuisines");
        vouchers = data.getAsJsonObject("vouchers");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The API's address, for the app's dev settings. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Serves the fixed https hosts (config, short links, the Volley API) on port 443 with the key store named by the system
     * property standin.keyStore (password "standin").
     */
    public void serveFixedHosts() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keyStore"))) {
            keyStore.load(in, "standin".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "standin".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        https.createContext("/", this::handle);
        https.start();
    }

    /** The next call to the path is answered with this API error code. */
    public void failOnce(String path, int errorCode) {
        errorsOnce.put(path, errorCode);
    }

    public List<Request> received(String path) {
        List<Request> found = new ArrayList<>();
        synchronized (received) {
            for (Request request : received)
                if (request.path.equals(path))
                    found.add(request);
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        received.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestHeaders(), body));
        if (String.valueOf(exchange.getRequestHeaders().getFirst("Host")).startsWith("short.example")) {
            exchange.getResponseHeaders().add("Location", shortLinks.has(path) ? shortLinks.get(path).getAsString() : url() + "/not-found");
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_MOVED_TEMP, -1);
            exchange.close();
            return;
        }
        JsonObject answer = new JsonObject();
        Integer error = errorsOnce.remove(path);
        if (error != null) {
            answer.addProperty("status", false);
            answer.add("error", error(error, "error " + error));
        } else {
            JsonObject data = answer(path, new String(body, StandardCharsets.UTF_8));
            answer.addProperty("status", data != null);
            if (data != null)
                answer.add("data", data);
            else
                answer.add("error", error(404, "no such endpoint"));
        }
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private JsonObject answer(String path, String form) {
        JsonObject data = new JsonObject();
        if (path.startsWith("/mobile/v2/basket/"))
            return basket(path.substring("/mobile/v2/basket/".length()), form);
        switch (path) {
            case "/mobile/v2/user/loginMobileWithPass":
                // Any number and password sign in: the user carries the number it was sent
                JsonObject user = new JsonObject();
                user.addProperty("id", 5);
                user.addProperty("cellphone", formValue(form, "cellphone"));
                data.add("user", user);
                JsonObject token = new JsonObject();
                token.addProperty("token", "token-" + UUID.randomUUID());
                token.addProperty("refreshToken", "refresh-" + UUID.randomUUID());
                data.add("oauth2_token", token);
                return data;
            case "/nativeapp/android-config.json":
                return config;
            case "/mobile/v1/device/register":
                return data;
            case "/mobile/v1/user/images/upload":
                data.addProperty("status", "uploaded");
                data.addProperty("url", url() + "/images/" + UUID.randomUUID() + ".jpg");
                return data;
            case "/oauth2/default/status":
                data.addProperty("time", System.currentTimeMillis() / 1000);
                return data;
            case "/oauth2/default/proof":
                int i = (int) (Math.random() * PRIMES.length);
                data.addProperty("proof", String.valueOf(PRIMES[i] * PRIMES[(i + 1) % PRIMES.length]));
                return data;
            case "/oauth2/default/token":
                data.addProperty("token", "token-" + UUID.randomUUID());
                data.addProperty("refreshToken", "refresh-" + UUID.randomUUID());
                return data;
            case "/mobile/v2/home":
                return home;
            case "/mobile/v1/area/cities":
                return cities;
            case "/mobile/v1/order/create":
                // An order of the basket the form names, at its total; online orders get a bank page
                String basketId = formValue(form, "reserverIdentity");
                int total = basketId == null || !baskets.containsKey(basketId) ? 0
                        : basket(basketId, "{\"actions\":[]}").getAsJsonObject("basket").get("total").getAsInt();
                String code = "O" + (received("/mobile/v1/order/create").size() + 1000);
                if ("ONLINE".equals(formValue(form, "paymentType"))) {
                    data.addProperty("isOnlineOrder", true);
                    data.addProperty("url", "/pay/" + code + "?bank=" + formValue(form, "bankCode"));
                } else {
                    data.addProperty("code", code);
                    data.addProperty("subTotal", String.valueOf(total));
                    data.addProperty("totalCost", String.valueOf(total));
                }
                return data;
            case "/mobile/v1/order/voucher/check":
                // A code data.json lists gives its amount; any other is refused with its message
                JsonObject codes = vouchers.getAsJsonObject("codes");
                String voucher = String.valueOf(formValue(form, "code"));
                data.addProperty("amount", codes.has(voucher) ? codes.get(voucher).getAsInt() : 0);
                if (!codes.has(voucher))
                    data.addProperty("message", vouchers.get("refusal").getAsString());
                return data;
            case "/mobile/v1/restaurant/cuisines":
                return cuisines;
            case "/mobile/v1/order/jiring/token":
                // The token the user dials as *700*token#
                data.addProperty("tokenId", String.valueOf(100000 + (int) (Math.random() * 900000)));
                return data;
            case "/mobile/v1/order/jiring/check":
                // The carrier's bank is not rebuilt here: no payment is ever confirmed
                data.addProperty("status", false);
                return data;
            default:
                return null;
        }
    }

    /**
     * Applies the basket commands (set a product's count, clear the products) to the basket of the
     * id, or to a new basket when the id is empty, and answers its state priced from data.json.
     */
    private JsonObject basket(String id, String body) {
        if (id.isEmpty())
            id = UUID.randomUUID().toString();
        Map<Integer, Integer> products = baskets.computeIfAbsent(id, key -> new ConcurrentHashMap<>());
        for (JsonElement command : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("actions")) {
            String action = command.getAsJsonObject().get("action").getAsString();
            if (action.equals("clearProducts"))
                products.clear();
            if (action.equals("setProducts")) {
                JsonObject argument = command.getAsJsonObject().getAsJsonObject("argument");
                int count = argument.get("count").getAsInt();
                if (count > 0)
                    products.put(argument.get("id").getAsInt(), count);
                else
                    products.remove(argument.get("id").getAsInt());
            }
        }
        JsonArray items = new JsonArray();
        int total = 0;
        for (Map.Entry<Integer, Integer> product : products.entrySet()) {
            int price = prices.has(product.getKey().toString()) ? prices.get(product.getKey().toString()).getAsInt() : 0;
            JsonObject item = new JsonObject();
            item.addProperty("id", product.getKey());
            item.addProperty("count", product.getValue());
            item.addProperty("price", price);
            item.add("toppings", new JsonArray());
            items.add(item);
            total += price * product.getValue();
        }
        JsonObject basket = new JsonObject();
        basket.addProperty("id", id);
        basket.addProperty("total", total);
        basket.add("prices", new JsonArray());
        basket.add("products", items);
        basket.addProperty("voucher_code", "");
        JsonObject stocks = new JsonObject();
        stocks.add("available_stocks", new JsonArray());
        stocks.add("out_of_stocks", new JsonArray());
        JsonObject state = new JsonObject();
        state.add("basket", basket);
        state.add("stocks", stocks);
        state.addProperty("updated_at", System.currentTimeMillis() / 1000f);
        state.addProperty("message", "");
        state.add("payment_types", new JsonArray());
        state.add("gateways", new JsonArray());
        return state;
    }

    private static String formValue(String form, String key) {
        for (String pair : form.split("&"))
            if (pair.startsWith(key + "="))
                return java.net.URLDecoder.decode(pair.substring(key.length() + 1), StandardCharsets.UTF_8);
        return null;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }

    @Override
    public void close() {
        http.stop(0);
        if (https != null)
            https.stop(0);
    }
}
