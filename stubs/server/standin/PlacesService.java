// Stand-in for Google Places' Nearby Search (https://maps.googleapis.com/maps/api/place/nearbysearch/json).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** HTTPS server answering Nearby Search from places.json, filtered by haversine distance and type. */
public class PlacesService {
    public static final String DEFAULT_DATA = "stubs/server/standin/places.json";
    public static final String SEARCH_PATH = "/maps/api/place/nearbysearch/json";
    public static final double EARTH_RADIUS_M = 6371000;

    /** One entry of places.json; the "_km" comment field is ignored. */
    static class Place {
        String name;
        String vicinity;
        double lat;
        double lng;
        List<String> types;
    }

    private final List<Place> places;
    private final HttpsServer server;

    public PlacesService(int port, String keyStorePath, String password) throws Exception {
        this(port, keyStorePath, password, DEFAULT_DATA);
    }

    public PlacesService(int port, String keyStorePath, String password, String dataPath) throws Exception {
        try (Reader in = Files.newBufferedReader(Path.of(dataPath), StandardCharsets.UTF_8)) {
            places = Arrays.asList(new Gson().fromJson(in, Place[].class));
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(keyStorePath))) {
            ks.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
    }

    private void handle(HttpExchange ex) throws IOException {
        if (!"GET".equals(ex.getRequestMethod()) || !SEARCH_PATH.equals(ex.getRequestURI().getPath())) {
            BillService.send(ex, 404, "{\"error\":\"not found\"}");
            return;
        }
        Map<String, String> q;
        double lat, lng, radius;
        try {
            q = query(ex.getRequestURI().getRawQuery());
            String[] loc = q.getOrDefault("location", "").split(",");
            lat = Double.parseDouble(loc[0].trim());
            lng = Double.parseDouble(loc[1].trim());
            radius = Double.parseDouble(q.getOrDefault("radius", "").trim());
            if (loc.length != 2 || !(Math.abs(lat) <= 90) || !(Math.abs(lng) <= 180) || !(radius > 0)) {
                throw new IllegalArgumentException();
            }
        } catch (RuntimeException e) {
            BillService.send(ex, 400, response(new JsonArray(), "INVALID_REQUEST"));
            return;
        }
        List<String> wanted = q.containsKey("types") && !q.get("types").isEmpty()
                ? Arrays.asList(q.get("types").split("\\|")) : null;
        JsonArray results = new JsonArray();
        for (Place p : places) {
            boolean typeOk = wanted == null || (p.types != null && p.types.stream().anyMatch(wanted::contains));
            if (!typeOk || distance(lat, lng, p.lat, p.lng) > radius) {
                continue;
            }
            JsonObject location = new JsonObject();
            location.addProperty("lat", p.lat);
            location.addProperty("lng", p.lng);
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            JsonObject r = new JsonObject();
            r.addProperty("name", p.name);
            r.addProperty("vicinity", p.vicinity);
            r.add("geometry", geometry);
            results.add(r);
        }
        BillService.send(ex, 200, response(results, results.size() > 0 ? "OK" : "ZERO_RESULTS"));
    }

    private static String response(JsonArray results, String status) {
        JsonObject o = new JsonObject();
        o.add("results", results);
        o.addProperty("status", status);
        return o.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    /** args: [port (default 443)] [key store (default target/standin.p12)] [password (default standin)] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        String keyStore = args.length > 1 ? args[1] : "target/standin.p12";
        String password = args.length > 2 ? args[2] : "standin";
        PlacesService s = new PlacesService(port, keyStore, password);
        System.out.println("PlacesService on https://127.0.0.1:" + s.getPort() + SEARCH_PATH);
    }
}
