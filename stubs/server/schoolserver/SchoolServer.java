// Stand-in for the school's server, which can't be had here: a small HTTP server on this machine
// that answers every path the app calls (relative to R.string.base_url) from a JSON data file,
// and keeps every request it receives so that a run or a test shows what the app sent.
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SchoolServer {
    public static final int PORT = 8089;
    public static final String SAMPLE = "stubs/server/sample-data.json";

    /** One request as received: method, path (relative to base_url), parameters and body. */
    public static class Received {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final String body;

        Received(String method, String path, Map<String, String> query, Map<String, String> form, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " query=" + query + " form=" + form + (body.isEmpty() || !form.isEmpty() ? "" : " body=" + body);
        }
    }

    private final HttpServer server;
    private JsonObject data;
    private final List<Received> received = new ArrayList<>();
    private boolean echo;

    /**
     * The data maps a path, or a path with its exact query ("path?query"), to the JSON answer; an
     * answer {"status": N, "answer": ...} is sent with HTTP status N.
     */
    public SchoolServer(int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static JsonObject load(String file) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    public SchoolServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Sets the answer for a path (or "path?query"). */
    public synchronized void put(String path, String json) {
        data.add(path, new JsonParser().parse(json));
    }

    public synchronized List<Received> requests() {
        return new ArrayList<>(received);
    }

    /** The requests made to one path. */
    public synchronized List<Received> requests(String path) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    public synchronized void clearRequests() {
        received.clear();
    }

    /** Starts over with these answers and no requests. */
    public synchronized void reset(JsonObject answers) {
        data = answers;
        received.clear();
    }

    public void printRequests() {
        for (Received r : requests()) {
            System.out.println(r);
        }
    }

    private static Map<String, String> decode(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException | IOException e) {
                map.put(key, value);
            }
        }
        return map;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        String query = exchange.getRequestURI().getRawQuery();
        String body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean isForm = type != null && type.startsWith("application/x-www-form-urlencoded");
        Received r = new Received(exchange.getRequestMethod(), path, decode(query),
                isForm ? decode(body) : new LinkedHashMap<String, String>(), body);
        JsonElement answer;
        synchronized (this) {
            received.add(r);
            answer = query != null && data.has(path + "?" + query) ? data.get(path + "?" + query) : data.get(path);
        }
        if (echo) {
            System.out.println(r);
        }
        int status = 200;
        if (answer == null) {
            status = 404;
            answer = new JsonParser().parse("{\"success\":false,\"message\":\"No data for " + path + "\"}");
        } else if (answer.isJsonObject() && answer.getAsJsonObject().has("status") && answer.getAsJsonObject().has("answer")) {
            status = answer.getAsJsonObject().get("status").getAsInt();
            answer = answer.getAsJsonObject().get("answer");
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // No kept-alive connections: a test's server must not be reached through one to the last test's.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Runs alone: SchoolServer [data file] [port]; prints each request as it arrives. */
    public static void main(String[] args) throws IOException {
        String file = args.length > 0 ? args[0] : SAMPLE;
        int port = args.length > 1 ? Integer.parseInt(args[1]) : PORT;
        SchoolServer s = new SchoolServer(port, load(file)).start();
        s.echo = true;
        System.out.println("School server stand-in on http://127.0.0.1:" + port + "/ with " + file);
    }
}
