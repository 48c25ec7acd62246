// Stand-in for the app's own server, which can't be had: a small working server on the JDK's
// HTTP server. Its data lies in files under stubs/server/data; each area (Startup, Templates,
// Quotes, Media, Music, Web, Account, Uploads, Push, Static) answers its own paths from that data
// and from what the app sent. See stubs/server/README.md.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** The success code of the app's reply envelope. */
    public static final int OK = 100200;
    /** The code the app answers with a ticket refresh and a retry. */
    public static final int TICKET_EXPIRED = 100501;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public interface Route {
        /** A JsonElement is the whole body; a byte[] is sent as it is; null is a 404. */
        Object answer(Call call) throws IOException;
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    public final File dataDir;
    public final File storeDir;
    final Startup startup;
    public final Account account;
    public final Uploads uploads;
    public final Push push;
    public final Static files;

    private StandInServer(int port, File dataDir, File storeDir) throws IOException {
        this.dataDir = dataDir;
        this.storeDir = storeDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        startup = new Startup(this);
        Templates templates = new Templates(this);
        new Quotes(this);
        new Media(this);
        new Music(this);
        new Web(this);
        account = new Account(this, templates);
        uploads = new Uploads(this);
        push = new Push(this);
        files = new Static(this);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on the port (0 picks a free one), with its data under stubs/server/data. */
    public static StandInServer start(int port) throws IOException {
        File data = new File(System.getProperty("standin.data", "stubs/server/data"));
        File store = new File(System.getProperty("standin.store", "target/stand-in-store"));
        return new StandInServer(port, data.getAbsoluteFile(), store.getAbsoluteFile());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's setting api.base.url takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/rest/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a path under /rest/ ("mv/text/category/{category}"), or a root path ("/static/"). */
    void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** Reads a JSON data file of an area. */
    JsonObject data(String name) {
        try (Reader reader = Files.newBufferedReader(new File(dataDir, name).toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data " + name, e);
        }
    }

    /** The app's reply envelope around data. */
    static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("err_code", OK);
        reply.addProperty("err_msg", "");
        reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return reply;
    }

    static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("err_code", code);
        reply.addProperty("err_msg", message);
        return reply;
    }

    /** A paged reply: the items from the cursor (an offset) on, and the cursor of the next page. */
    static JsonObject page(List<? extends JsonElement> items, long cursor, int size) {
        int from = (int) Math.min(Math.max(cursor, 0), items.size());
        int to = Math.min(items.size(), from + (size > 0 ? size : 20));
        JsonArray list = new JsonArray();
        for (JsonElement item : items.subList(from, to)) {
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("endCursor", to);
        return ok(data);
    }

    static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array.getAsJsonArray()) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            Call call = new Call(exchange, in.readAllBytes());
            Route route = find(call);
            Object answer = route == null ? null : route.answer(call);
            if (answer == null) {
                route = null;
                answer = error(404, "no such path: " + call.path);
            }
            byte[] body;
            String type = "application/json; charset=utf-8";
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = "application/octet-stream";
            } else {
                JsonElement json = ((JsonElement) answer).deepCopy();
                files.resolve(json, "http://" + call.host());
                body = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
            }
            System.out.println("stand-in server: " + call.method + " " + exchange.getRequestURI() + " -> "
                    + (route == null ? 404 : 200) + " " + body.length + " bytes");
            send(exchange, route == null ? 404 : 200, type, body, call.header("Range"));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            byte[] body = GSON.toJson(error(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            send(exchange, 500, "application/json", body, null);
        } finally {
            exchange.close();
        }
    }

    private Route find(Call call) {
        String path = call.path;
        if (path.startsWith("/rest/")) {
            String sub = path.substring("/rest/".length());
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                String[] key = e.getKey().split(" ", 2);
                if ((key[0].equals(call.method) || key[0].equals("*")) && call.matches(key[1], sub)) {
                    return e.getValue();
                }
            }
            return null;
        }
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String[] key = e.getKey().split(" ", 2);
            if (key[1].startsWith("/") && path.startsWith(key[1])) {
                return e.getValue();
            }
        }
        return null;
    }

    /** Sends the body, or the byte range asked for ("bytes=100-") with 206. */
    private static void send(HttpExchange exchange, int status, String type, byte[] body, String range)
            throws IOException {
        String etag = "\"" + Static.md5(body) + "\"";
        if (status == 200 && range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split("-", -1);
            int from = r[0].isEmpty() ? 0 : (int) Math.min(Long.parseLong(r[0]), body.length);
            int to = r.length > 1 && !r[1].isEmpty() ? (int) Math.min(Long.parseLong(r[1]) + 1, body.length) : body.length;
            exchange.getResponseHeaders().set("Content-Range",
                    "bytes " + from + "-" + (to - 1) + "/" + body.length);
            byte[] part = new byte[to - from];
            System.arraycopy(body, from, part, 0, part.length);
            body = part;
            status = 206;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().set("ETag", etag);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Starts the server on the port given (or a free one) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server: " + server.baseUrl());
        System.out.println("start the app against it with -Dapi.base.url=" + server.baseUrl());
        Thread keep = new Thread(() -> {
            try {
                Thread.currentThread().join();
            } catch (InterruptedException ignored) {
            }
        });
        keep.start();
    }
}
