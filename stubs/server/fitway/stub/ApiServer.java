package fitway.stub;

// Stand-in for the app's REST backend, which can't be had: a small HTTP server on a free localhost
// port that stores what the app posts and answers from what it stores.
//
// How it works:
// - stubs/server/data.json holds "routes" (endpoint path -> operation and collection) and
//   "collections" (the seed data: a gym, plans, trainers, products, ...). The path is what follows
//   the API base (NetworkUtils2.apiBase), e.g. "user/login"; a URL's query string is ignored.
// - A POST body {"param": "<AES envelope>"} is decrypted the way utils.AesCipher encrypts it (an
//   encoding the protocol needs; the key is the setting FITWAY_AES_KEY, by default the app's own
//   communityKey); the answer goes back as {"data": "<AES envelope>"}. A route with "plain": true,
//   or a request whose JSON body has no "param" (a direct Volley request), reads and answers plain
//   JSON instead; a form body is read like a query string.
// - Operations ("op"): list, first, insert, update, upsert, delete, login, count, size (data is the
//   number of matches), echo, absent (data is true when nothing matches). "match" lists
//   the request fields that select items (request field, or "requestField=itemField", or
//   "requestField<itemField" for a paging cursor, "requestField~itemField" for an item field that
//   holds the request's text, whatever its case: a search); "where" gives fixed values the selected
//   items hold (e.g. {"user_read": 0}), "within": [from, to] only items whose dates span today.
//   Answers are {<statusKey>: true, "data": ..., "message": ...};
//   "shape": "bare" answers the data alone. An insert adds the route's "defaults" to the fields
//   the request lacks; an update also sets the route's "set" fields ("=field" copies a request
//   field); with "wrap": "x" both answer {"x": item}.
//   "array": true answers a single item as a one-element array (the app reads data[0]).
//   An upsert that matches nothing inserts the request with the fields of the first item of
//   "join": {"collection", "match"} (a new cart row takes its product's fields; with "path", of the
//   objects at that path inside the items: a class booking takes its class's) and its "defaults".
//   An insert may also "join", store one item per element of an "each" array, compute fields of the
//   stored item ("derive"), "debit" or "credit" a stored balance and "clear" related items of another collection;
//   "replace" deletes the matches, then inserts; an "each" insert answers the request with that array's
//   stored items (each with its id). "collections": [..] selects from several collections (an update
//   or delete acts on the matches in each).
//   "also": [{collection, from, owner, derive}] stores each element of the request's array "from" as an
//   item of its own (a new id) in another collection as well, its field "owner" holding the id of the
//   item just stored (a workout's samples, kept under the workout's id). Without "from" the request
//   itself is stored; with "if" (as debit's) only when it holds (a club's request accepted makes the
//   member its member).
//   "attach" puts stored records (or their count, sum or mean) into the answer, e.g. a slot's
//   bookings, a trainer's rating.
//   An insert's "link": {field: route} gives the stored item its own address "<base><route>?file=<n>",
//   where an "op": "file" route answers the bytes of the item's "field" (Base64 text: a posted
//   picture); its "copy": {collection, match, set} sets fields of the related items of another
//   collection from the stored item ("=field"), e.g. the member's record takes the picture's address;
//   an update's "copy" runs before its "set" (a new default address: the member's others lose it).
//   An insert's answer also carries the new id as "insertId"; "first" answers the route's "done" as
//   its message, the last match with "last": true, and when nothing matches its "none" as a success's
//   message (else "missing" as a failure's). On a list or first, "join" (one or an array) and "derive"
//   fill the answered items (a member's PT bills as its packages); "params" names the path
//   segments after the route's key ("x/<userId>").
//   A list with "wrap": "x" answers {"x": [items]}. "op": "pdf" answers the first match as a one-page
//   PDF document that lists its fields (invoices). "beside": {"x": {route}} answers, as "x" beside
//   "data", the data of that route run on the same request (a workout's samples and its summary).
// Seed dates may be relative to today: "{{day+1}}" (yyyy-MM-dd), "{{epoch+1@07:00}}" (epoch seconds),
// or to the time of loading: "{{now+60}}" (epoch seconds, N in minutes).
// Routes are grouped by app area after a marker key "#<area>" in "routes", and seed items after the
// same marker in "collections" (one entry per line, e.g.
//   "user/login": {"op": "login", "collection": "users", "match": ["email", "password"]},).
// Tests: the surefire listener StandIns starts this server and SocketServer before any test class,
// so the app's NetworkUtils2 reads the right base; fitway.stub.AppHarness launches the app from
// SplashActivity (launch()), follows its navigation (follow()), lets replies arrive (idle()), and
// ApiServer.stored("<collection>") shows what the app posted.
// Start it with ApiServer.start() (tests, the start harness) or alone:
//   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=fitway.stub.ApiServer
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Iterator;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer {
    private static ApiServer running;

    private final HttpServer http;
    private final JSONObject routes;
    private final JSONObject collections;
    private final String statusKey;
    private final String aesKey;
    private long nextId = 1000;

    private ApiServer(JSONObject data, int port) throws IOException, JSONException {
        routes = data.getJSONObject("routes");
        collections = data.getJSONObject("collections");
        statusKey = data.optString("statusKey", "success");
        String key = System.getenv("FITWAY_AES_KEY");
        aesKey = System.getProperty("FITWAY_AES_KEY", key != null ? key : "YOUR_ENCRYPTION_KEY");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /**
     * Starts the server once per JVM on a free port and points the app's API base setting at it.
     * Under Maven the StandIns run listener has already started it before any test class loads.
     */
    public static synchronized ApiServer start() {
        if (running == null && System.getProperty("FITWAY_API_BASE") == null) {
            try {
                running = new ApiServer(load(), 0);
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("API stand-in did not start", e);
            }
            System.setProperty("FITWAY_API_BASE", running.baseUrl());
        }
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** What the stand-in holds in a collection now, read over HTTP (works from any class loader). */
    public static JSONArray stored(String name) throws IOException, JSONException {
        java.net.URL url = new java.net.URL(System.getProperty("FITWAY_API_BASE") + "__store/" + name);
        try (InputStream in = url.openStream()) {
            return new JSONArray(read(in));
        }
    }

    private synchronized JSONArray collection(String name) {
        return collections.optJSONArray(name) != null ? collections.optJSONArray(name) : new JSONArray();
    }

    private static JSONObject load() throws IOException, JSONException {
        Path file = Paths.get(System.getProperty("user.dir"), "stubs", "server", "data.json");
        return new JSONObject(relativeDates(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
    }

    /**
     * Seed dates relative to today, for screens that show one day: "{{day+N}}" becomes that day as
     * yyyy-MM-dd and "{{epoch+N@HH:mm}}" that day's time as epoch seconds (local time zone);
     * "{{now+N}}" is the time of loading plus N minutes, as epoch seconds (a meeting starting now).
     */
    static String relativeDates(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{\\{(day|epoch|now)([+-]\\d+)?(?:@(\\d\\d):(\\d\\d))?}}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            java.time.LocalDate day = java.time.LocalDate.now().plusDays(m.group(2) == null ? 0 : Integer.parseInt(m.group(2)));
            String value = m.group(1).equals("now") ? String.valueOf(java.time.Instant.now().getEpochSecond() + 60L * (m.group(2) == null ? 0 : Integer.parseInt(m.group(2))))
                    : m.group(1).equals("day") ? day.toString() : String.valueOf(day.atTime(
                    m.group(3) == null ? 0 : Integer.parseInt(m.group(3)), m.group(4) == null ? 0 : Integer.parseInt(m.group(4)))
                    .atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
            m.appendReplacement(out, value);
        }
        m.appendTail(out);
        return out.toString();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = new ApiServer(load(), port);
        System.out.println("API stand-in at " + server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String body = read(exchange.getRequestBody());
        if (path.startsWith("__store/")) {
            // What the app stored, for tests: GET /__store/<collection> answers the plain JSON array.
            body = collection(path.substring(8)).toString();
            exchange.sendResponseHeaders(200, body.getBytes(StandardCharsets.UTF_8).length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        int code = 200;
        String answer;
        try {
            JSONObject route = route(path);
            if (route != null && "pdf".equals(route.optString("op"))) {
                // "op": "pdf" answers the first matching item as a one-page PDF document (invoices).
                JSONObject request = request(exchange.getRequestURI(), body, true);
                JSONArray found = (JSONArray) run(new JSONObject(route.toString()).put("op", "list"), request).get("data");
                byte[] pdf = pdf(found.length() > 0 ? found.getJSONObject(0) : null);
                exchange.getResponseHeaders().set("Content-Type", "application/pdf");
                exchange.sendResponseHeaders(found.length() > 0 ? 200 : 404, pdf.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(pdf);
                }
                return;
            }
            // "op": "file" answers the first matching item's "field" (a file posted as Base64 text) as its bytes.
            if (route != null && "file".equals(route.optString("op"))) {
                JSONArray found = (JSONArray) run(new JSONObject(route.toString()).put("op", "list"), request(exchange.getRequestURI(), body, true)).get("data");
                byte[] file = Base64.getMimeDecoder().decode(found.length() > 0 ? found.getJSONObject(0).optString(route.getString("field")) : "");
                String type = java.net.URLConnection.guessContentTypeFromStream(new java.io.ByteArrayInputStream(file));
                exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
                exchange.sendResponseHeaders(found.length() > 0 ? 200 : 404, file.length > 0 ? file.length : -1);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            // A plain JSON body without the "param" envelope (a direct Volley request) gets a plain answer.
            boolean plain = route != null && (route.optBoolean("plain") || body.trim().startsWith("{") && !new JSONObject(body).has("param"));
            JSONObject request = route == null ? new JSONObject() : request(exchange.getRequestURI(), body, plain);
            // "params": names for the path segments after the route's key, e.g. "heartZone/download/<userId>".
            JSONArray params = route != null ? route.optJSONArray("params") : null;
            String[] segments = params != null && path.length() > routeKey(path).length() ? path.substring(routeKey(path).length() + 1).split("/") : new String[0];
            for (int i = 0; i < segments.length && i < params.length(); i++) request.put(params.getString(i), segments[i]);
            JSONObject result = route == null
                    ? status(false).put("message", "No such endpoint: " + path)
                    : run(route, request);
            // "beside": {"<key>": {route}} answers that route's data under the key beside "data".
            JSONObject beside = route != null ? route.optJSONObject("beside") : null;
            for (Iterator<String> it = beside != null ? beside.keys() : new JSONObject().keys(); it.hasNext(); ) {
                String key = it.next();
                result.put(key, run(beside.getJSONObject(key), request).opt("data"));
            }
            // "array": true answers a stored item as a one-element array (the app reads data[0]).
            if (route != null && route.optBoolean("array") && result.opt("data") instanceof JSONObject)
                result.put("data", new JSONArray().put(result.get("data")));
            // "wrap": "<key>" answers a list inside an object under that key (e.g. {"friendRequests": [...]}).
            if (route != null && route.has("wrap") && result.opt("data") instanceof JSONArray)
                result.put("data", new JSONObject().put(route.getString("wrap"), result.get("data")));
            Object out = route != null && "bare".equals(route.optString("shape")) && result.optBoolean(statusKey)
                    ? result.opt("data") : result;
            answer = plain ? String.valueOf(out) : new JSONObject().put("data", encrypt(String.valueOf(out))).toString();
            if (route == null) code = 404;
        } catch (Exception e) {
            code = 500;
            answer = "{\"message\":\"" + e.getMessage() + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject route(String path) {
        String key = routeKey(path);
        return key != null ? routes.optJSONObject(key) : null;
    }

    private String routeKey(String path) {
        if (routes.optJSONObject(path) != null) return path;
        // GET endpoints may carry values as path segments after the route, e.g. "heartZone/get/<userId>".
        for (Iterator<String> it = routes.keys(); it.hasNext(); ) {
            String key = it.next();
            if (path.startsWith(key + "/") && routes.optJSONObject(key) != null) return key;
        }
        return null;
    }

    private JSONObject request(URI uri, String body, boolean plain) throws Exception {
        JSONObject request = new JSONObject();
        if (body != null && !body.trim().isEmpty() && body.trim().startsWith("{")) {
            JSONObject outer = new JSONObject(body);
            request = !plain && outer.has("param") ? new JSONObject(decrypt(outer.getString("param"))) : outer;
        }
        // A form body (a StringRequest's getParams) is read like a query string.
        String query = uri.getRawQuery();
        if (body != null && body.contains("=") && !body.trim().startsWith("{"))
            query = query == null ? body : body + "&" + query;
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                request.put(java.net.URLDecoder.decode(kv[0], "UTF-8"),
                        kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return request;
    }

    private synchronized JSONObject run(JSONObject route, JSONObject request) throws JSONException {
        String op = route.optString("op", "list");
        // "collections": [..] selects from each of them in turn (the first is the route's own).
        JSONArray names = route.optJSONArray("collections") != null ? route.optJSONArray("collections") : new JSONArray().put(route.optString("collection"));
        String name = names.getString(0);
        if (!collections.has(name)) collections.put(name, new JSONArray());
        JSONArray items = collections.getJSONArray(name);
        JSONArray match = route.optJSONArray("match") != null ? route.optJSONArray("match") : new JSONArray();
        JSONArray found = new JSONArray();
        // "where": fixed values the selected items hold (a count of the unread ones).
        JSONObject where = route.optJSONObject("where") != null ? route.optJSONObject("where") : new JSONObject();
        for (int n = 0; n < names.length(); n++) {
            JSONArray from = n == 0 ? items : collection(names.getString(n));
            for (int i = 0; i < from.length(); i++) {
                if (matches(from.getJSONObject(i), request, match) && matches(from.getJSONObject(i), where, where.names() != null ? where.names() : new JSONArray())
                        && within(from.getJSONObject(i), route.optJSONArray("within")))
                    found.put(from.getJSONObject(i));
            }
        }
        switch (op) {
            case "list":
                return status(true).put("data", attached(route, request, found));
            case "size":
                return status(true).put("data", found.length());
            case "first":
                // "last": the last match (the latest stored); "none": nothing matching is no failure but that message.
                if (found.length() > 0) return status(true).put("data", attached(route, request, found.get(route.optBoolean("last") ? found.length() - 1 : 0))).putOpt("message", route.optString("done", null));
                return route.has("none") ? status(true).put("message", route.getString("none")) : status(false).put("message", route.optString("missing", "Not found"));
            case "count":
                return status(true).put("data", new JSONArray().put(new JSONObject().put("cnt", found.length())));
            case "login":
                if (found.length() == 0) return status(false).put("message", route.optString("missing", "Invalid credentials"));
                return status(true).put("data", found.get(0));
            case "replace":
                // A rebook: the matched item goes and the request is stored in its place.
                for (int i = items.length() - 1; i >= 0; i--) {
                    if (matches(items.getJSONObject(i), request, match)) items.remove(i);
                }
                // fall through
            case "insert":
                JSONObject added = new JSONObject();
                // "each": one item per element of that request array, with the request's other fields.
                JSONArray each = route.has("each") ? request.optJSONArray(route.getString("each")) : null, stored = new JSONArray();
                for (int e = 0; e < (each != null ? each.length() : 1); e++) {
                    JSONObject row = new JSONObject(request.toString());
                    if (each != null) {
                        row.remove(route.getString("each"));
                        for (Iterator<String> it = each.getJSONObject(e).keys(); it.hasNext(); ) {
                            String key = it.next();
                            row.put(key, each.getJSONObject(e).get(key));
                        }
                    }
                    added = new JSONObject(storeNew(items, row, route).toString());
                    stored.put(added);
                }
                JSONArray also = route.optJSONArray("also");
                for (int a = 0; also != null && a < also.length(); a++) {
                    JSONObject spec = also.getJSONObject(a);
                    if (!holds(spec, request)) continue;
                    if (!collections.has(spec.getString("collection"))) collections.put(spec.getString("collection"), new JSONArray());
                    JSONArray rows = spec.has("from") ? request.optJSONArray(spec.getString("from")) : new JSONArray().put(request);
                    for (int r = 0; rows != null && r < rows.length(); r++) {
                        JSONObject row = new JSONObject(rows.getJSONObject(r).toString());
                        row.remove("id");
                        if (spec.has("owner")) row.put(spec.getString("owner"), added.opt("id"));
                        storeNew(collections.getJSONArray(spec.getString("collection")), row, spec);
                    }
                }
                debit(route.optJSONObject("debit"), request, 1);
                debit(route.optJSONObject("credit"), request, -1);
                // "clear": {collection, match}: the items there related to the request go (an order empties the member's cart).
                JSONObject clear = route.optJSONObject("clear");
                JSONArray cleared = clear != null ? collection(clear.getString("collection")) : new JSONArray();
                for (int i = cleared.length() - 1; i >= 0; i--) {
                    if (related(cleared.getJSONObject(i), request, request, clear.getJSONArray("match"))) cleared.remove(i);
                }
                // It answers the request with that array's stored items, each with its own id.
                if (each != null) added = new JSONObject(request.toString()).put(route.getString("each"), stored);
                added.putOpt("insertId", added.opt("id"));
                return status(true).put("data", route.has("wrap") ? new JSONObject().put(route.getString("wrap"), added) : added)
                        .put("message", route.optString("done", "Saved"));
            case "absent":
                return status(true).put("data", found.length() == 0);
            case "upsert":
                if (found.length() == 0) found.put(storeNew(items, new JSONObject(request.toString()), route));
                // fall through: update the matched items
            case "update":
                for (int i = 0; i < found.length(); i++) copy(route, found.getJSONObject(i));
                for (int i = 0; i < found.length(); i++) {
                    JSONObject item = found.getJSONObject(i);
                    for (Iterator<String> it = request.keys(); it.hasNext(); ) {
                        String key = it.next();
                        item.put(key, request.get(key));
                    }
                    set(item, route.optJSONObject("set"), request);
                }
                Object updated = found.length() > 0 && route.has("wrap") ? new JSONObject().put(route.getString("wrap"), found.get(0)) : found.opt(0);
                return found.length() > 0 ? status(true).put("data", updated).put("message", route.optString("done", "Updated"))
                        : status(false).put("message", route.optString("missing", "Not found"));
            case "delete":
                for (int n = 0; n < names.length(); n++) {
                    JSONArray from = n == 0 ? items : collection(names.getString(n));
                    for (int i = from.length() - 1; i >= 0; i--) {
                        if (matches(from.getJSONObject(i), request, match)) from.remove(i);
                    }
                }
                return status(found.length() > 0).put("message", found.length() > 0 ? route.optString("done", "Deleted")
                        : route.optString("missing", "Not found"));
            case "echo":
                return status(true).put("data", request);
            default:
                return status(false).put("message", "Unknown operation " + op);
        }
    }

    /** Puts the "set" fields on the item; "=field" takes that field of the source. */
    private static void set(JSONObject item, JSONObject set, JSONObject source) throws JSONException {
        for (Iterator<String> it = set != null ? set.keys() : new JSONObject().keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = set.get(key);
            item.put(key, value instanceof String && ((String) value).startsWith("=") ? source.opt(((String) value).substring(1)) : value);
        }
    }

    /** The request with the route's "defaults" added for the fields it lacks (a new user's token, ...; "=field" copies a request field). */
    private static JSONObject withDefaults(JSONObject request, JSONObject defaults) throws JSONException {
        JSONObject item = new JSONObject(request.toString());
        for (Iterator<String> it = defaults != null ? defaults.keys() : new JSONObject().keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = defaults.get(key);
            if (!item.has(key)) item.put(key, value instanceof String && ((String) value).startsWith("=") ? request.opt(((String) value).substring(1)) : value);
        }
        return item;
    }

    /** Stores a new item: the request's fields, then the route's "join", "defaults" and "derive". */
    private JSONObject storeNew(JSONArray items, JSONObject row, JSONObject route) throws JSONException {
        JSONObject item = insert(items, withDefaults(joined(row, route.opt("join")), route.optJSONObject("defaults")));
        derive(item, route.optJSONObject("derive"), items);
        // "link": {field: route}: the field gets the item's own address "<base><route>?file=<n>", n a new "file" number.
        JSONObject link = route.optJSONObject("link");
        for (Iterator<String> it = link != null ? link.keys() : new JSONObject().keys(); it.hasNext(); ) {
            String key = it.next();
            item.put("file", nextId++).put(key, baseUrl() + link.getString(key) + "?file=" + item.get("file"));
        }
        copy(route, item);
        return item;
    }

    /** "copy": {collection, match, set}: the items there related to the item take the set fields ("=field": the item's). */
    private void copy(JSONObject route, JSONObject item) throws JSONException {
        JSONObject copy = route.optJSONObject("copy");
        JSONArray others = copy != null ? collection(copy.getString("collection")) : new JSONArray();
        for (int i = 0; i < others.length(); i++) {
            if (related(others.getJSONObject(i), item, item, copy.getJSONArray("match"))) set(others.getJSONObject(i), copy.getJSONObject("set"), item);
        }
    }

    /**
     * The item with the fields it lacks (but its id) taken from the first item of the "join" collection
     * related to it (a cart row's product); "path" joins the objects at that dotted path inside the
     * collection's items instead (a class of a day's schedule). An array of joins fills it from each in turn.
     */
    private JSONObject joined(JSONObject item, Object joins) throws JSONException {
        for (int j = 0; joins instanceof JSONArray && j < ((JSONArray) joins).length(); j++) joined(item, ((JSONArray) joins).get(j));
        if (!(joins instanceof JSONObject)) return item;
        JSONObject join = (JSONObject) joins;
        java.util.List<JSONObject> others = new java.util.ArrayList<>();
        walk(collection(join.getString("collection")), join.optString("path"), others);
        for (JSONObject other : others) {
            if (!related(other, item, item, join.getJSONArray("match"))) continue;
            for (Iterator<String> it = other.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!item.has(key) && !key.equals("id")) item.put(key, other.get(key));
            }
            break;
        }
        return item;
    }

    /**
     * "derive": fields computed from the stored item itself: "=a.b" copies a (nested) field, "=a*b"
     * multiplies two (b may be a number), "=#a" counts the stored items that share its field a (a
     * booking's place in its slot), "=a@iso" writes epoch milliseconds (or a yyyy-MM-dd day) as an ISO
     * date ("=@iso": the time of storing), "=a@iso+b" the day a plus the item's field b days, "=a@day" the day
     * (yyyy-MM-dd) of the date a, "=a@days" the days from today to it, "=a@json" reads a JSON text, "=a@mean:v" is the
     * time-weighted mean of v over the {v, t} samples of a (a JSON array or its text; t in ms;
     * "=a@mean:v:tm" reads the time from tm), "=a@last:v" the last sample's v and "=a@share:v:lo:hi[:tm]"
     * the share of their time with v from the item's field lo up to its field hi (none: no limit);
     * in other text each "{a}" is the item's field a ("ORD-{id}"); other values are taken as they are.
     */
    private static void derive(JSONObject item, JSONObject derive, JSONArray items) throws JSONException {
        for (Iterator<String> it = derive != null ? derive.keys() : new JSONObject().keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = derive.get(key);
            if (value instanceof String && ((String) value).startsWith("=")) {
                String expr = ((String) value).substring(1);
                if (expr.startsWith("#")) {
                    value = 0;
                    for (int i = 0; i < items.length(); i++) {
                        if (String.valueOf(item.opt(expr.substring(1))).equals(String.valueOf(items.getJSONObject(i).opt(expr.substring(1))))) value = (int) value + 1;
                    }
                } else if (expr.contains("*")) {
                    String by = expr.split("\\*")[1];
                    Object a = path(item, expr.split("\\*")[0]), b = by.matches("[\\d.]+") ? by : path(item, by);
                    value = a == null || b == null ? null : Double.parseDouble(a.toString()) * Double.parseDouble(b.toString());
                } else if (expr.endsWith("@json")) {
                    Object text = path(item, expr.substring(0, expr.length() - 5));
                    value = text == null ? null : new org.json.JSONTokener(text.toString()).nextValue();
                } else if (expr.contains("@mean:") || expr.contains("@share:") || expr.contains("@last:")) {
                    value = samples(item, expr);
                } else if (expr.matches(".*@iso(\\+[\\w.]+)?")) {
                    String[] iso = expr.split("@iso\\+?", -1);
                    Object ms = iso[0].isEmpty() ? (Object) System.currentTimeMillis() : path(item, iso[0]);
                    Object days = iso[1].isEmpty() ? null : path(item, iso[1]);
                    if (ms != null && days != null) ms = java.time.LocalDate.parse(ms.toString().substring(0, 10)).plusDays((long) Double.parseDouble(days.toString()));
                    value = ms == null ? null : ms.toString().contains("-") ? ms + "T00:00:00.000Z" : java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                            .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.ofEpochMilli(Long.parseLong(ms.toString())));
                } else if (expr.matches(".*@days?")) {
                    Object date = path(item, expr.replaceAll("@days?$", ""));
                    String day = date == null ? null : date.toString().substring(0, 10);
                    value = day == null || expr.endsWith("@day") ? day : (Object) java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(day));
                } else {
                    value = path(item, expr);
                }
            } else if (value instanceof String) {
                // "ORD-{id}": each "{a}" is the item's field a.
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{([\\w.]+)}").matcher((String) value);
                StringBuffer filled = new StringBuffer();
                while (m.find()) m.appendReplacement(filled, java.util.regex.Matcher.quoteReplacement(String.valueOf(path(item, m.group(1)))));
                value = m.appendTail(filled).toString();
            }
            item.putOpt(key, value);
        }
    }

    /** "a@mean:v[:t]", "a@last:v" or "a@share:v:lo:hi[:t]" over the samples of a: each sample's v holds until the next sample's t. */
    private static double samples(JSONObject item, String expr) throws JSONException {
        String[] spec = expr.split("@", 2)[1].split(":", -1);
        Object text = path(item, expr.split("@", 2)[0]);
        JSONArray series = text instanceof JSONArray ? (JSONArray) text : new JSONArray(text == null || text.toString().isEmpty() ? "[]" : text.toString());
        if (spec[0].equals("last")) return series.length() > 0 ? series.getJSONObject(series.length() - 1).optDouble(spec[1], 0) : 0;
        String t = spec[0].equals("mean") && spec.length > 2 ? spec[2] : spec.length > 4 ? spec[4] : "t";
        double total = 0, part = 0;
        for (int i = 0; i + 1 < series.length(); i++) {
            double v = series.getJSONObject(i).optDouble(spec[1]), time = series.getJSONObject(i + 1).optDouble(t) - series.getJSONObject(i).optDouble(t);
            total += time;
            if (spec[0].equals("mean")) part += v * time;
            else if (v >= item.optDouble(spec[2]) && (spec[3].isEmpty() || v < item.optDouble(spec[3]))) part += time;
        }
        return total > 0 ? part / total : 0;
    }

    private static Object path(JSONObject item, String path) {
        Object node = item;
        for (String part : path.split("\\.")) node = node instanceof JSONObject ? ((JSONObject) node).opt(part) : null;
        return node;
    }

    /** "debit": {collection, match, field, by, if}: the matched items' field goes down by the request's "by" (when its "if" holds: see holds); a "credit" (sign -1) raises it. */
    private void debit(JSONObject debit, JSONObject request, int sign) throws JSONException {
        if (debit == null || !holds(debit, request)) return;
        JSONArray others = collection(debit.getString("collection"));
        for (int i = 0; i < others.length(); i++) {
            JSONObject other = others.getJSONObject(i);
            if (related(other, request, request, debit.getJSONArray("match")))
                other.put(debit.getString("field"), other.optDouble(debit.getString("field"), 0) - sign * request.optDouble(debit.getString("by"), 0));
        }
    }

    /** "within": [from, to]: the item's dates (ISO or yyyy-MM-dd) span today (none: any item). */
    private static boolean within(JSONObject item, JSONArray dates) {
        if (dates == null) return true;
        String from = item.optString(dates.optString(0)), to = item.optString(dates.optString(1)), today = java.time.LocalDate.now().toString();
        return from.length() >= 10 && to.length() >= 10 && from.substring(0, 10).compareTo(today) <= 0 && to.substring(0, 10).compareTo(today) >= 0;
    }

    /** A spec's "if": the request's field is 1, or "field=value" holds (none: always). */
    private static boolean holds(JSONObject spec, JSONObject request) {
        String[] test = spec.optString("if").split("=", 2);
        return !spec.has("if") || String.valueOf(request.opt(test[0])).equals(test.length > 1 ? test[1] : "1");
    }

    /**
     * "attach": [{path, field, collection(s), match, count|sum|mean}]: in the answer (a copy), each object
     * at the dotted path gets as its field the stored items related to it ("x=y": its field x equals
     * the item's y; "$x=y": the request's x does), their number ("count": true), 1 if any ("any": true, else 0) or the total of
     * their field "sum", or ("mean": x, "over": n) its field, a mean of its n values, with their x
     * counted in (n grows). Slots carry their bookings, a day its foods' totals, a trainer's rating.
     */
    private Object attached(JSONObject route, JSONObject request, Object data) throws JSONException {
        JSONArray attach = route.optJSONArray("attach");
        if (attach == null && !route.has("join") && !route.has("derive")) return data;
        data = data instanceof JSONArray ? new JSONArray(data.toString()) : new JSONObject(data.toString());
        // On a read, "join" and "derive" fill each answered item (a copy) as they fill a stored one.
        java.util.List<JSONObject> answered = new java.util.ArrayList<>();
        walk(data, "", answered);
        for (JSONObject item : answered) derive(joined(item, route.opt("join")), route.optJSONObject("derive"), collection(route.optString("collection")));
        for (int a = 0; attach != null && a < attach.length(); a++) {
            JSONObject spec = attach.getJSONObject(a);
            java.util.List<JSONObject> targets = new java.util.ArrayList<>();
            walk(data, spec.optString("path"), targets);
            JSONArray names = spec.optJSONArray("collections") != null ? spec.getJSONArray("collections") : new JSONArray().put(spec.optString("collection"));
            for (JSONObject target : targets) {
                JSONArray records = new JSONArray();
                double sum = 0;
                for (int n = 0; n < names.length(); n++) {
                    JSONArray all = collection(names.getString(n));
                    for (int i = 0; i < all.length(); i++) {
                        if (!related(all.getJSONObject(i), target, request, spec.getJSONArray("match"))) continue;
                        records.put(all.getJSONObject(i));
                        sum += all.getJSONObject(i).optDouble(spec.optString("sum", spec.optString("mean")), 0);
                    }
                }
                if (spec.has("mean")) {
                    // "mean": x, "over": n: the target's field, a mean of its n values, takes in the records' x (two decimals); n grows by their number.
                    long n = target.optLong(spec.getString("over")) + records.length();
                    if (n > 0) target.put(spec.getString("field"), Math.round((target.optDouble(spec.getString("field"), 0) * (n - records.length()) + sum) * 100 / n) / 100.0).put(spec.getString("over"), n);
                    continue;
                }
                target.put(spec.getString("field"), spec.has("sum") ? (Object) sum : spec.optBoolean("any") ? (Object) (records.length() > 0 ? 1 : 0)
                        : spec.optBoolean("count") ? (Object) records.length() : records);
            }
        }
        return data;
    }

    private static void walk(Object node, String path, java.util.List<JSONObject> out) {
        if (node instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) node).length(); i++) walk(((JSONArray) node).opt(i), path, out);
        } else if (node instanceof JSONObject) {
            if (path.isEmpty()) out.add((JSONObject) node);
            else walk(((JSONObject) node).opt(path.split("\\.", 2)[0]), path.contains(".") ? path.split("\\.", 2)[1] : "", out);
        }
    }

    /** Whether a stored record is related to a source object: each "x=y" (or "$x=y" from the request; x may be dotted) holds, and x is present. */
    private static boolean related(JSONObject record, JSONObject source, JSONObject request, JSONArray match) {
        for (int i = 0; i < match.length(); i++) {
            String[] names = match.optString(i).split("=", 2);
            Object value = names[0].startsWith("$") ? request.opt(names[0].substring(1)) : path(source, names[0]);
            if (value == null || !String.valueOf(value).equals(String.valueOf(record.opt(names.length > 1 ? names[1] : names[0])))) return false;
        }
        return true;
    }

    private JSONObject insert(JSONArray items, JSONObject request) throws JSONException {
        JSONObject item = new JSONObject(request.toString());
        if (!item.has("id")) item.put("id", nextId++);
        items.put(item);
        return item;
    }

    private static boolean matches(JSONObject item, JSONObject request, JSONArray match) {
        for (int i = 0; i < match.length(); i++) {
            String[] after = match.optString(i).split("<", 2);
            if (after.length > 1) {
                if (request.has(after[0]) && !(request.optDouble(after[0]) < item.optDouble(after[1]))) return false;
                continue;
            }
            // "a~b": the item's field b holds the request's text a, whatever its case (a search).
            String[] within = match.optString(i).split("~", 2);
            if (within.length > 1) {
                if (request.has(within[0]) && !item.optString(within[1]).toLowerCase(java.util.Locale.ROOT).contains(request.optString(within[0]).toLowerCase(java.util.Locale.ROOT))) return false;
                continue;
            }
            String[] names = match.optString(i).split("=", 2);
            String field = names.length > 1 ? names[1] : names[0];
            if (!request.has(names[0])) continue;
            if (!String.valueOf(request.opt(names[0])).equals(String.valueOf(item.opt(field)))) return false;
        }
        return true;
    }

    /** A one-page PDF that lists the item's fields as lines of text. */
    static byte[] pdf(JSONObject item) throws JSONException {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td (Invoice) Tj");
        if (item != null) {
            for (Iterator<String> it = item.keys(); it.hasNext(); ) {
                String key = it.next();
                String line = (key + ": " + item.get(key)).replaceAll("[()\\\\]", " ");
                text.append(" 0 -20 Td (").append(line).append(") Tj");
            }
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private JSONObject status(boolean ok) throws JSONException {
        return new JSONObject().put(statusKey, ok);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    // The envelope of utils.AesCipher: AES/CBC/PKCS5 under the first 32 hex characters of
    // sha256(key), 16 random hex characters before the text, Base64 outside.
    private SecretKeySpec key() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(aesKey.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02x", b));
        return new SecretKeySpec(hex.substring(0, 32).getBytes(StandardCharsets.UTF_8), "AES");
    }

    private static String randomHex() {
        byte[] bytes = new byte[8];
        new SecureRandom().nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(randomHex().getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal((randomHex() + text).getBytes(StandardCharsets.UTF_8)));
    }

    String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(randomHex().getBytes(StandardCharsets.UTF_8)));
        String plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        return plain.substring(16);
    }
}
