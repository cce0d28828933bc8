// Stand-in for the dispatch backend (and the map web services and how-to page the app calls): an HTTP server
// on 127.0.0.1, its state in memory (State), its calls registered by the area classes (AccountCalls, ...).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Backend {
    public static final Path DIR = Path.of("stubs/backend");
    /** POST /backend/<name>: AES-wrapped JSON both ways, unless plain; the session checked, unless open. */
    private static final Map<String, Call> CALLS = new HashMap<>();
    /** GET or POST /maps/... and /here/...: the query parameters in, plain JSON out; keyed by the path. */
    public static final Map<String, Function<JsonObject, JsonObject>> WEB = new HashMap<>();
    /** POST /dispatcher/<action>: what the dispatcher does to the state; plain JSON both ways. */
    public static final Map<String, Function<JsonObject, JsonObject>> DISPATCHER = new HashMap<>();
    public static State state;
    private static final Properties settings = new Properties();
    private static HttpServer server;

    private record Call(Function<JsonObject, JsonObject> handler, boolean open, boolean plain) {
    }

    static {
        try (FileReader reader = new FileReader(DIR.resolve("settings.properties").toFile())) {
            settings.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AccountCalls.register();
        ServiceCalls.register();
        HomeCalls.register();
        FeedCalls.register();
        PayrollCalls.register();
        ProfileCalls.register();
        OngoingCalls.register();
    }

    public static void call(String name, Function<JsonObject, JsonObject> handler) {
        CALLS.put(name, new Call(handler, false, false));
    }

    public static void open(String name, Function<JsonObject, JsonObject> handler) {
        CALLS.put(name, new Call(handler, true, false));
    }

    public static void plain(String name, Function<JsonObject, JsonObject> handler) {
        CALLS.put(name, new Call(handler, false, true));
    }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        reset();
        int port = Integer.parseInt(settings.getProperty("port"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/backend/", ex -> handle(ex, Backend::backend));
        server.createContext("/maps/", ex -> handle(ex, Backend::web));
        server.createContext("/here/", ex -> handle(ex, Backend::web));
        server.createContext("/dispatcher/", ex -> handle(ex, e -> Objects.requireNonNull(DISPATCHER.get(name(e, "/dispatcher/")),
                e.getRequestURI().getPath()).apply(json(body(e))).toString()));
        server.createContext("/guide/", ex -> handle(ex, e -> Files.readString(DIR.resolve("guide.html"))));
        server.createContext("/files/", ex -> {
            byte[] file = state.files.get(name(ex, "/files/"));
            send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Back to the data file's state: no sessions, no changes. */
    public static synchronized void reset() throws IOException {
        state = new State(json(Files.readString(DIR.resolve(settings.getProperty("data")))));
    }

    public static String url(String path) {
        return "http://127.0.0.1:" + settings.getProperty("port") + "/" + path;
    }

    public static JsonObject status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        if (message != null) reply.addProperty("message", message);
        return reply;
    }

    private static String backend(HttpExchange ex) throws Exception {
        Call call = Objects.requireNonNull(CALLS.get(name(ex, "/backend/")), ex.getRequestURI().getPath());
        JsonObject body = json(body(ex));
        JsonObject request = call.plain ? body : json(decrypt(body.get("data").getAsString()));
        JsonObject reply = call.open || state.driverOf(request) != null ? call.handler.apply(request)
                : status("session_expired", null);
        if (call.plain) return reply.toString();
        JsonObject wrapped = new JsonObject();
        wrapped.addProperty("data", encrypt(reply.toString()));
        return wrapped.toString();
    }

    private static String web(HttpExchange ex) throws IOException {
        JsonObject query = new JsonObject();
        String raw = ex.getRequestURI().getQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.addProperty(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String path = ex.getRequestURI().getPath().substring(1);
        return Objects.requireNonNull(WEB.get(path), path).apply(query).toString();
    }

    private interface Handler {
        String apply(HttpExchange ex) throws Exception;
    }

    /** One request at a time, so handlers and tests see a consistent state. */
    private static void handle(HttpExchange ex, Handler handler) throws IOException {
        String reply;
        synchronized (Backend.class) {
            try {
                reply = handler.apply(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, e.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        ex.getResponseHeaders().set("Content-Type", reply.startsWith("<") ? "text/html; charset=utf-8" : "application/json");
        send(ex, 200, reply.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String name(HttpExchange ex, String root) {
        return ex.getRequestURI().getPath().substring(root.length()).trim();
    }

    private static JsonObject json(String text) {
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    public static String encrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String data) throws Exception {
        return new String(aes(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    private static Cipher aes(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(settings.getProperty("aes.key").getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(settings.getProperty("aes.iv").getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend stand-in on " + url(""));
    }
}
