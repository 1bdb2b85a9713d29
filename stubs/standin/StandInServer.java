// Stand-in server base (the app's real servers can't be had here): a JDK HttpServer on this
// machine's loopback, at a free port, answering GETs on one path from a JSON data file in
// stubs/data with the entries within 50 km of the asked point, nearest first.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class StandInServer implements HttpHandler {
    private static final double RADIUS_KM = 50;
    private final String mPath;
    private final JsonArray mData;
    private HttpServer mServer;

    protected StandInServer(String path, String dataFile) throws IOException {
        mPath = path;
        try (Reader reader = new FileReader(dataFile)) {
            mData = new Gson().fromJson(reader, JsonArray.class);
        }
    }

    /** Starts the server and returns its base URL. */
    public String start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        mServer = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        mServer.createContext(mPath, this);
        mServer.start();
        return "http://" + loopback.getHostAddress() + ":" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The entry's [latitude, longitude]. */
    protected abstract double[] position(JsonObject entry);

    /** Whether the entry answers the query. */
    protected abstract boolean matches(JsonObject entry, Map<String, String> query);

    /** The reply that carries the matching entries. */
    protected abstract JsonObject reply(JsonArray entries);

    /** The asked [latitude, longitude]. */
    protected abstract double[] point(Map<String, String> query);

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            final double[] point = point(query);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : mData) {
                JsonObject entry = element.getAsJsonObject();
                if (distanceKm(point, position(entry)) <= RADIUS_KM && matches(entry, query)) {
                    found.add(entry);
                }
            }
            found.sort(Comparator.comparingDouble(entry -> distanceKm(point, position(entry))));
            JsonArray entries = new JsonArray();
            for (JsonObject entry : found) {
                entries.add(entry);
            }
            body = reply(entries).toString();
        } catch (RuntimeException e) {
            status = 400;
            body = "{\"error\":\"" + e + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Great-circle distance by the haversine formula. */
    static double distanceKm(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
