/*
 * Answers HTTP requests with JSON computed from a catalogue reloaded on every request, and serves
 * raw files from a files subfolder under URLs built from the request's Host header. ensureStarted
 * binds the loopback socket once, guarded both by the static field and by a JVM-wide system
 * property, so a second class loader sees the server as already running. Each request passes from
 * handle to route, which dispatches on the method and the slash-trimmed path segments to Catalogue
 * calls. The result is wrapped in a "data" object, and a null result becomes a 404. handle turns
 * an ApiException into its own status, turns any other runtime failure into a 500 with a
 * code/message body, and always closes the exchange.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the store server and the recommend server the app talks to. Listens on
 * 127.0.0.1:8080, the address of the app's server_base_url setting, and computes each reply from
 * the request and from catalogue.json in the data folder (system property stubserver.data,
 * default stubs/server/data), which is read again on every request. It also serves the files of
 * that folder's files/ subfolder under /files/NAME.
 */
public final class StoreServer {

    public static final int PORT = 8080;
    public static final String DATA_PROPERTY = "stubserver.data";
    /** Set once the server runs, so that a second class loader (a new test sandbox) does not start it again. */
    private static final String RUNNING_PROPERTY = "stubserver.running";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;

    private StoreServer() {
    }

    public static void main(String[] args) {
        ensureStarted();
        System.out.println("store server on http://127.0.0.1:" + PORT + "/ with data in " + dataDir().getAbsolutePath());
    }

    /**
     * Starts the server once per JVM; later calls return at once.
     */
    public static synchronized void ensureStarted() {
        if (server != null || System.getProperty(RUNNING_PROPERTY) != null) {
            return;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
            s.createContext("/", StoreServer::handle);
            s.start();
            server = s;
            System.setProperty(RUNNING_PROPERTY, "true");
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the store server on 127.0.0.1:" + PORT, e);
        }
    }

    static File dataDir() {
        return new File(System.getProperty(DATA_PROPERTY, "stubs/server/data"));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Reply reply;
            try {
                reply = route(exchange);
            } catch (Catalogue.ApiException e) {
                reply = Reply.error(e.code, e.getMessage());
            } catch (RuntimeException e) {
                reply = Reply.error(500, "server failure: " + e);
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                OutputStream out = exchange.getResponseBody();
                out.write(reply.body);
            }
        } finally {
            exchange.close();
        }
    }

    private static Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        File dir = dataDir();

        if (path.startsWith("files/")) {
            return "GET".equals(method) ? file(new File(dir, "files"), path.substring(6)) : Reply.error(405, "method not allowed: " + method);
        }

        String host = exchange.getRequestHeaders().getFirst("Host");
        Catalogue catalogue;
        try {
            catalogue = Catalogue.load(new File(dir, "catalogue.json"), "http://" + (host == null ? "127.0.0.1:" + PORT : host) + "/files/");
        } catch (IOException | RuntimeException e) {
            return Reply.error(503, "catalogue unavailable: " + e.getMessage());
        }

        if (path.equals("typerecommend.kb.php")) {
            if (!"POST".equals(method)) {
                return Reply.error(405, "method not allowed: " + method);
            }
            Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            return Reply.json(catalogue.recommend(form.get("theme_pkg_name")));
        }
        if (!"GET".equals(method)) {
            return Reply.error(405, "method not allowed: " + method);
        }
        String[] seg = path.split("/");
        JsonElement data = null;
        if (seg.length == 1) {
            switch (seg[0]) {
                case "layouts": data = catalogue.layouts(); break;
                case "emojis": data = catalogue.list("emojis", "emoji_list"); break;
                case "sounds": data = catalogue.list("sounds", "sound_list"); break;
                case "banners": data = catalogue.list("banners", "banner_list"); break;
                case "stickers": data = catalogue.stickers(query.containsKey("key"), query.get("key")); break;
                case "themes": data = catalogue.categoryThemes(query.get("category")); break;
                default: break;
            }
        } else if (seg.length == 2 && seg[0].equals("designers") && seg[1].equals("layouts")) {
            data = catalogue.designerLayouts();
        } else if (seg.length == 2 && seg[0].equals("themes")) {
            data = catalogue.theme(seg[1]);
        } else if (seg.length == 2 && seg[0].equals("designers")) {
            data = catalogue.designer(seg[1]);
        } else if (seg.length == 3 && seg[0].equals("designers") && seg[2].equals("themes")) {
            data = catalogue.designerThemes(seg[1]);
        }
        if (data == null) {
            return Reply.error(404, "no such path: /" + path);
        }
        JsonObject envelope = new JsonObject();
        envelope.add("data", data);
        return Reply.json(envelope);
    }

    /** Serves a plain file name from dir; names with a path in them are not served. */
    private static Reply file(File dir, String name) throws IOException {
        File f = new File(dir, name);
        if (!name.matches("[A-Za-z0-9._-]+") || name.startsWith(".") || !f.isFile()) {
            return Reply.error(404, "no such file: " + name);
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".zip") ? "application/zip" : "application/octet-stream";
        return new Reply(200, type, Files.readAllBytes(f.toPath()));
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(JsonElement json) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        /** Error body in the shape of the app's ApiError. */
        static Reply error(int status, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("code", status);
            body.addProperty("message", message);
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }
}
