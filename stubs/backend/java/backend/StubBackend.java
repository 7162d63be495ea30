/*
 * Stand-in for the app's backend server, which can't be had: one small HTTP server on 127.0.0.1
 * (port 8089 unless told otherwise) that answers
 *  - every Retrofit endpoint of Api.java, as POST /api/<path> with the JSON the app's classes read
 *    (see ApiRoutes),
 *  - the legacy JSON web-service calls, as POST /mobile/<group>/<name> (see LegacyRoutes),
 *  - GET /<imageFilename> for uploaded avatars, and GET /videos/<id>.mp4 and
 *    /videos/<id>/<height>.mp4 (each height guides.json lists) for the guided videos' downloads
 *    (a few bytes of placeholder content).
 * Its state lives in memory (Store) and every answer is computed from the requests it got.
 *
 * Start it alone:   java -cp <test class path> backend.StubBackend [port]
 * From a test:      StubBackend backend = new StubBackend(8089).start(); ... backend.stop();
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubBackend {

    public static final int DEFAULT_PORT = 8089;

    /** Writes replies; like the app's Gson, it leaves null values out. */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final int requestedPort;
    private final Store store = new Store();
    private final ApiRoutes api;
    private final LegacyRoutes legacy;
    private HttpServer server;
    private ExecutorService executor;

    public StubBackend(int port) {
        this.requestedPort = port;
        this.api = new ApiRoutes(store, this);
        this.legacy = new LegacyRoutes(store, api);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubBackend backend = new StubBackend(port).start();
        System.out.println("Stand-in backend listening on " + backend.baseUrl());
    }

    /** Binds 127.0.0.1 at the port given to the constructor (0 picks a free one). */
    public synchronized StubBackend start() throws IOException {
        if (server != null) {
            return this;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public int getPort() {
        return server != null ? server.getAddress().getPort() : requestedPort;
    }

    /** The services_url_base the app uses: image files are served below it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Forgets every account, session and everything else the requests stored. */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    /**
     * Stands in for the app store's record of a paid purchase, which supporter/become checks the
     * purchase token against. Nothing but a test records one.
     */
    public void recordStorePurchase(String purchaseToken) {
        synchronized (store) {
            store.storePurchases.add(purchaseToken);
        }
    }

    /** Mail the server would have sent (password reminders), oldest first. */
    public List<String> sentMail() {
        synchronized (store) {
            return new ArrayList<>(store.outbox);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if ("POST".equals(method) && path.startsWith("/api/")) {
                handleApi(exchange, path.substring("/api/".length()));
            } else if ("POST".equals(method) && path.startsWith("/mobile/")) {
                handleLegacy(exchange, path.substring("/mobile/".length()));
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                handleFile(exchange, path.substring(1));
            } else {
                send(exchange, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json",
                    ApiRoutes.failure("Server error: " + e, null).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void handleApi(HttpExchange exchange, String route) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            JsonObject body = readJson(exchange);
            synchronized (store) {
                reply = api.handle(route, body);
            }
            reply.addProperty("success", true);
        } catch (ApiRoutes.Failure failure) {
            status = failure.status;
            reply = ApiRoutes.failure(failure.getMessage(), failure.attribute);
        }
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void handleLegacy(HttpExchange exchange, String route) throws IOException {
        JsonObject body;
        try {
            body = readJson(exchange);
        } catch (ApiRoutes.Failure failure) {
            body = new JsonObject();
        }
        JsonObject request = body.has("request") && body.get("request").isJsonObject()
                ? body.getAsJsonObject("request") : body;
        String text;
        synchronized (store) {
            text = legacy.handle(route, request);
        }
        send(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private void handleFile(HttpExchange exchange, String path) throws IOException {
        if (path.startsWith("videos/") && path.endsWith(".mp4")) {
            String id = path.substring("videos/".length(), path.length() - ".mp4".length());
            String height = id.contains("/") ? id.substring(id.indexOf('/') + 1) : null;
            id = height != null ? id.substring(0, id.indexOf('/')) : id;
            if (api.hasVideo(id) && (height == null || api.hasHeight(height))) {
                send(exchange, 200, "video/mp4", ApiRoutes.placeholderVideo(id));
                return;
            }
        }
        Store.Image image;
        synchronized (store) {
            image = store.images.get(path);
        }
        if (image != null) {
            send(exchange, 200, image.contentType, image.bytes);
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The request body as a JSON object; an empty body reads as {}. */
    private static JsonObject readJson(HttpExchange exchange) {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException | JsonSyntaxException | IllegalStateException e) {
            throw new ApiRoutes.Failure(400, "The request is not a JSON object", null);
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
