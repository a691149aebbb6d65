package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Server stand-in for the app's REST backend, which can't be had here: a small HTTP server on 127.0.0.1 at a
 * free port, keeping its state in memory. Each part registers its routes in {@link #MODULES}; a route is a
 * method and a path (for the app, the path token of a {@code TreasuryApiService} endpoint) and answers from
 * the request and the state it keeps.
 */
public final class StubServer {

    /** One part's routes and the state they keep. */
    public interface Routes {
        void register(StubServer server);
    }

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** The route modules, one per part. */
    static final List<Routes> MODULES = new ArrayList<>();
    static { MODULES.add(new AuthRoutes()); }
    static { MODULES.add(new OtpAndPinRoutes()); }
    static { MODULES.add(new ProfileRoutes()); }
    static { MODULES.add(new IdentityDocumentRoutes()); }
    static { MODULES.add(new MoEngageRoutes()); MODULES.add(new ShieldRoutes()); }
    static { MODULES.add(new HomeRoutes()); }
    static { MODULES.add(new GoldTradingRoutes()); }
    static { MODULES.add(new CryptoRoutes()); }
    static { MODULES.add(new PaymentRoutes()); }
    static { MODULES.add(new PaymentReviewRoutes()); }
    static { MODULES.add(new WalletRoutes()); }
    static { MODULES.add(new SavingsPlanRoutes()); }
    static { MODULES.add(new RedeemGoldRoutes()); }
    static { MODULES.add(new StakingFinancingRoutes()); }
    static { MODULES.add(new VoucherRoutes()); }
    static { MODULES.add(new GiftDonationZakatRoutes()); }
    static { MODULES.add(new GiftZakatPaymentRoutes()); }
    static { MODULES.add(new JewelryShopRoutes()); }
    static { MODULES.add(new ProductPaymentRoutes()); }
    static { MODULES.add(new KycRoutes()); }

    private static final Gson GSON = new Gson();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> state = new ConcurrentHashMap<>();
    private HttpServer http;

    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (Routes module : MODULES) module.register(server);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a handler for a method ("GET", "POST", ...) and a path, which also takes longer paths below it. */
    /** Adds a route; where one stands at the same path, a request the new one answers with null goes on to it. */
    public StubServer route(String method, String path, Handler handler) {
        routes.merge(method + " " + strip(path), handler, (before, added) -> request -> {
            Response response = added.handle(request);
            return response != null ? response : before.handle(request);
        });
        return this;
    }

    /** State shared by the routes of several parts, one instance per type. */
    @SuppressWarnings("unchecked")
    public <T> T state(Class<T> type) {
        return (T) state.computeIfAbsent(type, t -> {
            try {
                return t.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(exchange);
            Handler handler = null;
            String path = request.path;
            while (handler == null) {
                handler = routes.get(request.method + " " + path);
                if (handler != null || path.isEmpty()) break;
                int slash = path.lastIndexOf('/');
                path = slash < 0 ? "" : path.substring(0, slash);
            }
            if (handler == null) {
                response = Response.error(404, "no route for " + request.method + " /" + request.path);
            } else {
                request.tail = path.length() >= request.path.length() ? new ArrayList<>()
                        : Arrays.asList(request.path.substring(path.isEmpty() ? 0 : path.length() + 1).split("/"));
                response = handler.handle(request);
            }
        } catch (Exception e) {
            response = Response.error(500, String.valueOf(e));
        }
        byte[] bytes = response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", response.type);
        exchange.sendResponseHeaders(response.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String strip(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path;
    }

    /** A request as the routes read it. */
    public static final class Request {
        public final String method;
        public final String path;
        /** The path's segments below the route's own path. */
        public List<String> tail;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = strip(exchange.getRequestURI().getPath());
            query = decode(exchange.getRequestURI().getRawQuery());
            headers = exchange.getRequestHeaders();
            body = exchange.getRequestBody().readAllBytes();
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }

        /** The Bearer token of the Authorization header, or null. */
        public String bearer() {
            String auth = header("Authorization");
            return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonObject json() {
            JsonElement element = JsonParser.parseString(text().isEmpty() ? "{}" : text());
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        /** A value from the query, a url-encoded form or a JSON body, in that order; null where absent. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) return decode(text()).get(name);
            if (type != null && type.startsWith("application/json")) {
                JsonElement value = json().get(name);
                return value == null || value.isJsonNull() ? null
                        : value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            return null;
        }

        private static Map<String, String> decode(String raw) {
            Map<String, String> out = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return out;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return out;
        }
    }

    /** A JSON answer (or a page) with its HTTP status. */
    public static final class Response {
        public final int status;
        public final String body;
        public String type = "application/json";

        public Response(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public static Response ok(Object body) {
            return new Response(200, GSON.toJson(body));
        }

        /** A small web page. */
        public static Response page(String html) {
            Response response = new Response(200, html);
            response.type = "text/html; charset=utf-8";
            return response;
        }

        public static Response error(int status, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("status", status);
            body.addProperty("message", message);
            return new Response(status, body.toString());
        }
    }
}
