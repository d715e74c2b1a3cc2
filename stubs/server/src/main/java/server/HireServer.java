package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in for the app's backend: the JDK's HttpServer, data in memory. Each path under "/"
 * (e.g. "user/phoneLogin") has one Endpoint; the answer is always HTTP 200 with
 * {"code", "msg", "data"}, code 200 meaning success. The session token comes in the "token" header.
 */
public class HireServer {
    static final Gson gson = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Endpoint> routes = new HashMap<>();
    final Store store = new Store();
    final ProfileFiles files = new ProfileFiles();
    final SocialEndpoints social = new SocialEndpoints(this);

    private HireServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.createContext("/files/", files::serve);
        new AccountEndpoints(this).register();
        new MarketEndpoints(this).register();
        social.register();
        new MoneyEndpoints(this).register();
        new ProfileEndpoints(this).register();
    }

    /**
     * Starts a server on this port of the loopback address; port 0 takes a free one.
     */
    public static HireServer start(int port) {
        try {
            HireServer server = new HireServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /**
     * The data another endpoint answers to these parameters from this user; null when there is no
     * such endpoint or it refuses.
     */
    Object call(String path, Map<String, String> params, User user) {
        Endpoint endpoint = routes.get(path);
        try {
            return endpoint == null ? null : endpoint.handle(new Req(params, user));
        } catch (ApiException e) {
            return null;
        }
    }

    String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + port() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                throw new ApiException(Codes.NOT_FOUND, "服务器暂不支持该功能: " + path);
            }
            Map<String, String> params = params(exchange);
            User user = store.userByToken(exchange.getRequestHeaders().getFirst("token"));
            Object data = endpoint.handle(new Req(params, user));
            answer.put("code", Codes.SUCCESS);
            answer.put("msg", "success");
            answer.put("data", data);
        } catch (ApiException e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
            answer.put("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.put("code", 500);
            answer.put("msg", "服务器错误");
            answer.put("data", null);
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // 查询串和表单或JSON请求体里的参数，JSON里的对象和数组保留为JSON文本
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            ProfileFiles.parts(raw, type, params);
        } else if (type != null && type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                    JsonElement value = e.getValue();
                    if (!value.isJsonNull()) {
                        params.put(e.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                }
            }
        } else {
            parseForm(body, params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) {
        HireServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Hire server on http://" + server.http.getAddress().getHostString() + ":" + server.port() + "/");
    }
}
