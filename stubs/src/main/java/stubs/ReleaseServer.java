// Stand-in (stubs/) for the release server behind Url.BASE_URL: an HTTP server on 127.0.0.1 at a
// free port that answers the calls the SDK makes with JSON. A missing parameter gives a non-zero code.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ReleaseServer {

    /**
     * The platform's account service as the release server asks it: platform token to platform
     * user id. The platform SDK stand-in records each token it issues.
     */
    public static final Map<String, String> PLATFORM_TOKENS = new ConcurrentHashMap<>();

    private static final AtomicInteger ORDERS = new AtomicInteger();

    private static String baseUrl;

    /**
     * Starts the server once and returns the base URL to put in Url.BASE_URL.
     */
    public static synchronized String start() throws IOException {
        if (baseUrl == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    byte[] reply;
                    try {
                        reply = answer(exchange.getRequestURI().getPath(), params(exchange)).toString().getBytes(StandardCharsets.UTF_8);
                    } catch (JSONException | NoSuchAlgorithmException e) {
                        reply = e.toString().getBytes(StandardCharsets.UTF_8);
                    }
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                    exchange.sendResponseHeaders(200, reply.length);
                    exchange.getResponseBody().write(reply);
                    exchange.close();
                }
            });
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return baseUrl;
    }

    /**
     * The parameters that each call needs.
     */
    private static final Map<String, String[]> REQUIRED = Map.of(
            "/account/gettoken", new String[]{"appId", "platformId", "extend"},
            "/account/order/generate", new String[]{"appId", "platformId", "uid", "roleId", "serverId", "money", "productId"},
            "/account/getuid", new String[]{"appId", "platformId", "token"},
            "/account/order/sign", new String[]{"appId", "pid", "roleId", "money", "serverId", "orderId", "uid"});

    static JSONObject answer(String path, Map<String, String> params) throws JSONException, NoSuchAlgorithmException {
        String[] required = REQUIRED.get(path);
        if (required == null) {
            return new JSONObject().put("code", 404).put("msg", "no such call: " + path);
        }
        for (String name : required) {
            if (params.get(name) == null || params.get(name).isEmpty()) {
                return new JSONObject().put("code", 1).put("msg", "missing " + name);
            }
        }
        JSONObject reply = new JSONObject().put("code", 0);
        switch (path) {
            case "/account/gettoken":
                return reply.put("token", UUID.randomUUID().toString());
            case "/account/order/generate":
                return reply.put("orderId", params.get("appId") + "-" + params.get("uid") + "-" + ORDERS.incrementAndGet());
            case "/account/getuid":
                String userId = PLATFORM_TOKENS.get(params.get("token"));
                if (userId == null) {
                    return new JSONObject().put("code", 2).put("msg", "unknown platform token");
                }
                return reply.put("data", new JSONObject().put("uid", params.get("platformId") + "_" + userId).put("token", UUID.randomUUID().toString()));
            default:
                // The sign is a digest of the payment's fields, in name order.
                byte[] digest = MessageDigest.getInstance("MD5").digest(new TreeMap<>(params).toString().getBytes(StandardCharsets.UTF_8));
                return reply.put("sign", String.format("%032x", new BigInteger(1, digest)));
        }
    }

    /**
     * The query and form body parameters of a request.
     */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
