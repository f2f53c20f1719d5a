// Stand-in for the tracker's REST server, written from the app's calls (api/TrackerApi.java):
// an HTTP server on 127.0.0.1 that answers the sign-in, session and vehicle endpoints from
// data.json in the app's envelope (ApiResponseModel) and error (ApiErrorModel) shapes.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.DateTimeException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TrackerBackend {

    private static final Gson GSON = new Gson();
    private static final String BASE_PATH = "/gps/";
    /** The app parses vehicle times with this pattern (DateTimeUtils). */
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    private static final DateTimeFormatter DATE_MINUTE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /** Subscriptions due within this many days are reported by subscription/check. */
    private static final int DUE_WINDOW_DAYS = 30;

    /** An error answer: HTTP status plus the ApiErrorModel body. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http;
        final JsonObject body = new JsonObject();

        ApiError(int http, int code, String status, String message, String... errors) {
            super(message);
            this.http = http;
            body.addProperty("code", code);
            body.addProperty("message", message);
            body.addProperty("status", status);
            if (errors.length > 0) {
                JsonArray list = new JsonArray();
                for (String e : errors) list.add(obj("message", e));
                body.add("errorList", list);
            }
        }
    }

    /** One request: the caller (null on public endpoints), query, path parameters and JSON body. */
    static final class Call {
        final HttpExchange exchange;
        final Matcher path;
        TrackerState.User user;
        String token;
        private Map<String, String> query;
        private JsonObject body;

        Call(HttpExchange exchange, Matcher path) {
            this.exchange = exchange;
            this.path = path;
        }

        String query(String name) {
            if (query == null) {
                query = new HashMap<>();
                String raw = exchange.getRequestURI().getRawQuery();
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    query.putIfAbsent(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            return query.get(name);
        }

        String pathParam(int group) { return decode(path.group(group)); }

        JsonObject body() {
            if (body == null) {
                try {
                    String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    JsonElement parsed = text.isBlank() ? null : JsonParser.parseString(text);
                    if (parsed == null || !parsed.isJsonObject()) throw badRequest("Request body must be a JSON object");
                    body = parsed.getAsJsonObject();
                } catch (IOException | JsonSyntaxException e) {
                    throw badRequest("Malformed JSON request");
                }
            }
            return body;
        }

        String field(String name) {
            JsonElement e = body().get(name);
            if (e == null || e.isJsonNull()) return null;
            if (!e.isJsonPrimitive()) throw badRequest("Validation failed", name + " must be a plain value");
            return e.getAsString();
        }

        /** The caller's x-timezone, else the user's own zone, else UTC. */
        ZoneId zone() {
            for (String id : new String[] {exchange.getRequestHeaders().getFirst("x-timezone"), user == null ? null : user.timezone}) {
                try {
                    if (id != null && !id.isBlank()) return ZoneId.of(id.trim());
                } catch (DateTimeException ignored) {
                    // not a zone id: try the next one
                }
            }
            return ZoneId.of("UTC");
        }
    }

    private record Route(String method, Pattern path, boolean open, Function<Call, JsonObject> handler) {}

    private final TrackerState state;
    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();

    private TrackerBackend(TrackerState state, HttpServer server) {
        this.state = state;
        this.server = server;
        route("POST", "v3/signin", true, this::signIn);
        route("POST", "public/otp/send", true, this::sendOtp);
        route("POST", "public/otp/verification", true, this::verifyOtp);
        route("POST", "rest/v3/log/history/save", false, this::saveLoginHistory);
        route("POST", "rest/v3/gcm/register", false, this::gcmRegister);
        route("GET", "rest/v3/gcm/unregister", false, this::gcmUnregister);
        route("GET", "rest/v3/client/transporter", false, this::clientTransporters);
        route("GET", "rest/v3/user/authority/list", false, this::authorityList);
        route("GET", "rest/v3/announcement/popup", false, this::announcementPopup);
        route("GET", "rest/v3/announcement/delete/{id}", false, this::deleteAnnouncement);
        route("GET", "rest/v1/subscription/check", false, this::checkSubscription);
        route("GET", "ajax/v3/vehicle/info", false, this::vehicleInfo);
        route("POST", "rest/v3/historical/location", false, this::historicalLocation);
    }

    private void route(String method, String path, boolean open, Function<Call, JsonObject> handler) {
        Pattern pattern = Pattern.compile(Pattern.quote(path).replaceAll("\\{\\w+}", "\\\\E([^/]+)\\\\Q"));
        routes.add(new Route(method, pattern, open, handler));
    }

    // --- lifecycle ---

    public static TrackerBackend start(int port, Path dataFile) {
        try {
            TrackerState state = TrackerState.load(dataFile);
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            TrackerBackend backend = new TrackerBackend(state, server);
            server.createContext("/", backend::dispatch);   // default executor: one request at a time
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + BASE_PATH; }

    public void stop() { server.stop(0); }

    /** The OTP last generated for this user and not yet used, or null. */
    public String pendingOtp(String username) { return state.pendingOtp(username); }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/backend/data.json");
        System.out.println("Tracker backend listening on " + start(port, data).baseUrl());
    }

    // --- dispatch ---

    private void dispatch(HttpExchange exchange) throws IOException {
        int http = 200;
        JsonObject answer;
        try {
            answer = handle(exchange);
        } catch (ApiError e) {
            http = e.http;
            answer = e.body;
        } catch (RuntimeException e) {
            http = 500;
            answer = new ApiError(500, 500, "INTERNAL_SERVER_ERROR", "Internal Server Error").body;
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(http, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private JsonObject handle(HttpExchange exchange) {
        String path = exchange.getRequestURI().getRawPath();
        String relative = path.startsWith(BASE_PATH) ? path.substring(BASE_PATH.length()) : null;
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path().matcher(relative == null ? "" : relative);
            if (relative == null || !m.matches()) continue;
            pathKnown = true;
            if (!route.method().equalsIgnoreCase(exchange.getRequestMethod())) continue;
            Call call = new Call(exchange, m);
            if (!route.open()) authenticate(call);
            return route.handler().apply(call);
        }
        if (pathKnown) throw new ApiError(405, 405, "METHOD_NOT_ALLOWED", exchange.getRequestMethod() + " is not supported here");
        throw new ApiError(404, 404, "NOT_FOUND", "No endpoint " + path);
    }

    private void authenticate(Call call) {
        String header = call.exchange.getRequestHeaders().getFirst("Authorization");
        String token = header != null && header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : null;
        call.user = state.userForToken(token);
        if (call.user == null) throw new ApiError(401, 401, "UNAUTHORIZED", "Please login again");
        call.token = token;
    }

    // --- sign-in and OTP ---

    private JsonObject signIn(Call call) {
        String username = call.field("username"), password = call.field("password");
        List<String> missing = new ArrayList<>();
        if (username == null || username.isBlank()) missing.add("username must not be empty");
        if (password == null || password.isEmpty()) missing.add("password must not be empty");
        if (!missing.isEmpty()) throw badRequest("Validation failed", missing.toArray(new String[0]));
        TrackerState.User user = knownUser(username.trim());
        if (!user.password.equals(password)) throw notAcceptable("Password does not match");
        if (user.phoneAuth) return ok(otpStep(user));
        return ok(loginData(user, state.issueToken(user)));
    }

    /**
     * public/otp/send: a new OTP for a user whose sign-in is waiting for one (a resend).
     */
    private JsonObject sendOtp(Call call) {
        TrackerState.User user = otpUser(call);
        if (state.pendingOtp(user.username) == null) throw notAcceptable("Please sign in first");
        return ok(otpStep(user));
    }

    /**
     * public/otp/verification: the right OTP signs the user in as v3/signin does; a wrong one gets
     * 406 "Invalid OTP".
     */
    private JsonObject verifyOtp(Call call) {
        String otp = call.field("otp");
        if (otp == null || otp.isBlank()) throw badRequest("Validation failed", "otp must not be empty");
        return ok(verified(otpUser(call), otp));
    }

    private TrackerState.User otpUser(Call call) {
        String username = call.field("username");
        if (username == null || username.isBlank()) throw badRequest("Validation failed", "username must not be empty");
        return knownUser(username.trim());
    }

    private JsonObject otpStep(TrackerState.User user) {
        String otp = state.newOtp(user);
        System.out.println("SMS to " + user.mobileNumber + ": OTP for " + user.username + " is " + otp);
        JsonObject data = obj("isPhAuth", true);
        data.add("otpRequestData", obj("username", user.username, "mobileNumber", user.mobileNumber));
        return data;
    }

    private JsonObject verified(TrackerState.User user, String otp) {
        if (!state.useOtp(user, otp)) throw notAcceptable("Invalid OTP");
        return loginData(user, state.issueToken(user));
    }

    private JsonObject loginData(TrackerState.User user, String token) {
        List<TrackerState.User> clients = state.clientsOf(user.username);
        TrackerState.User account = clients.isEmpty() ? user : clients.get(0);   // a transporter shows its client's contact
        JsonObject data = obj("token", token, "timezone", user.timezone, "roleName", user.role,
                "authorities", user.authorities, "language", user.language, "isPhAuth", false);
        data.add("userClientData", obj("username", account.username, "email", account.email,
                "phoneNo", account.mobileNumber, "imgUrl", account.imgUrl));
        if (user.units != null) data.add("userProfileSettingDTO", user.units.deepCopy());
        return data;
    }

    // --- session endpoints ---

    private JsonObject saveLoginHistory(Call call) {
        JsonObject history = obj("username", call.field("username") == null ? call.user.username : call.field("username"),
                "cookies", call.field("cookies") == null ? null : Boolean.valueOf(call.field("cookies")),
                "deviceModelNumber", call.field("deviceModelNumber"), "deviceMobileNumber", call.field("deviceMobileNumber"));
        if (!call.user.username.equals(history.get("username").getAsString())) {
            throw badRequest("Validation failed", "username must be the signed-in user");
        }
        state.loginHistory.computeIfAbsent(call.user.username, k -> new ArrayList<>()).add(history);
        return ok(history);
    }

    private JsonObject gcmRegister(Call call) {
        String deviceId = call.field("deviceId"), gcmKey = call.field("gcmKey");
        List<String> missing = new ArrayList<>();
        if (deviceId == null || deviceId.isBlank()) missing.add("deviceId must not be empty");
        if (gcmKey == null || gcmKey.isBlank()) missing.add("gcmKey must not be empty");
        if (!missing.isEmpty()) throw badRequest("Validation failed", missing.toArray(new String[0]));
        state.devices.computeIfAbsent(call.user.username, k -> new LinkedHashMap<>())
                .put(deviceId, obj("deviceId", deviceId, "gcmKey", gcmKey, "appVersion", call.field("appVersion")));
        return ok(loginData(call.user, call.token));
    }

    private JsonObject gcmUnregister(Call call) {
        String deviceId = call.query("deviceId");
        if (deviceId == null || deviceId.isBlank()) throw badRequest("Validation failed", "deviceId must not be empty");
        Map<String, JsonObject> mine = state.devices.getOrDefault(call.user.username, Map.of());
        boolean removed = mine.containsKey(deviceId);
        if (removed) mine.remove(deviceId);
        boolean loggedOut = "true".equalsIgnoreCase(call.query("isLoggedOut"));
        if (loggedOut) state.revoke(call.token);
        return ok(obj("deviceId", deviceId, "unregistered", removed, "loggedOut", loggedOut));
    }

    private JsonObject clientTransporters(Call call) {
        JsonArray list = new JsonArray();
        if (call.user.isClient()) {
            list.add(obj("clientUsername", call.user.username, "transporterUsernames", call.user.transporters));
        } else {
            for (TrackerState.User client : state.clientsOf(call.user.username)) {
                list.add(obj("clientUsername", client.username, "transporterUsernames", List.of(call.user.username)));
            }
        }
        return ok(list);
    }

    private JsonObject authorityList(Call call) {
        return ok(call.user.authorities);
    }

    // --- announcements and subscriptions ---

    private JsonObject announcementPopup(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject a : visibleAnnouncements(call.user)) {
            JsonObject detail = a.deepCopy();
            detail.remove("roles");
            list.add(detail);
        }
        JsonObject data = new JsonObject();
        data.add("announcementDetailList", list);
        return ok(data);
    }

    private JsonObject deleteAnnouncement(Call call) {
        String id = call.pathParam(1);
        boolean visible = visibleAnnouncements(call.user).stream().anyMatch(a -> id.equals(TrackerState.str(a, "id")));
        if (!visible) throw new ApiError(404, 110, "NOT_FOUND", "Announcement " + id + " not found");
        state.dismissedBy(call.user).add(id);
        return ok(id);
    }

    private List<JsonObject> visibleAnnouncements(TrackerState.User user) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject a : state.announcements) {
            boolean forRole = a.getAsJsonArray("roles").contains(GSON.toJsonTree(user.role));
            if (forRole && !state.dismissedBy(user).contains(TrackerState.str(a, "id"))) result.add(a);
        }
        return result;
    }

    private JsonObject checkSubscription(Call call) {
        List<String> transporters = state.transportersOf(call.user);
        ZoneId zone = call.zone();
        JsonArray due = new JsonArray();
        for (TrackerState.Subscription s : state.subscriptions) {
            JsonObject vehicle = state.vehicles.get(s.ouid);
            if (s.dueInDays > DUE_WINDOW_DAYS || !transporters.contains(TrackerState.str(vehicle, "transporterUsername"))) continue;
            String date = DATE.format(state.loadedAt.plus(Duration.ofDays(s.dueInDays)).atZone(zone));
            String vehicleNo = TrackerState.str(vehicle, "vehicleNo");
            boolean closed = s.dueInDays < 0;
            due.add(obj("message", closed
                    ? "Subscription for " + vehicleNo + " expired on " + date + ". Renew it to resume tracking."
                    : "Subscription for " + vehicleNo + " is due on " + date + ". Please renew it in time.",
                    "isApplicationClosed", closed));
        }
        JsonObject answer = ok(due);
        answer.add("subscriptionDataModels", due.deepCopy());
        return answer;
    }

    // --- vehicles ---

    private JsonObject vehicleInfo(Call call) {
        List<String> allowed = state.transportersOf(call.user);
        String filter = call.query("transporter");
        if (filter != null && !filter.isBlank()) {
            if (!allowed.contains(filter.trim())) throw new ApiError(403, 403, "FORBIDDEN", "Transporter " + filter + " is not yours");
            allowed = List.of(filter.trim());
        }
        ZoneId zone = call.zone();
        JsonObject byId = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject v : state.vehicles.values()) {
            String transporter = TrackerState.str(v, "transporterUsername");
            if (!allowed.contains(transporter)) continue;
            JsonObject out = v.deepCopy();
            out.remove("lastUpdateMinutesAgo");
            out.remove("stateSinceMinutesAgo");
            out.addProperty("vehicleId", TrackerState.str(v, "ouid"));
            out.addProperty("company", state.user(transporter).company);
            out.addProperty("transporterTz", state.user(transporter).timezone);
            out.addProperty("lastUpdated", minutesBeforeStart(v, "lastUpdateMinutesAgo", zone));
            out.addProperty("since", minutesBeforeStart(v, "stateSinceMinutesAgo", zone));
            byId.add(TrackerState.str(v, "ouid"), out);
            list.add(out);
        }
        JsonObject answer = ok(byId);
        answer.add("vehicleDataList", list);
        return answer;
    }

    /** The vehicle's last stored position at or before the asked time ("dd/MM/yyyy HH:mm" in the caller's zone). */
    private JsonObject historicalLocation(Call call) {
        JsonObject vehicle = ownVehicle(call, call.field("ouid"));
        String date = call.field("date");
        ZoneId zone = call.zone();
        Instant at;
        try {
            at = LocalDateTime.parse(date == null ? "" : date.trim(), DATE_MINUTE).atZone(zone).toInstant();
        } catch (DateTimeException e) {
            throw badRequest("Validation failed", "date must be dd/MM/yyyy HH:mm");
        }
        JsonObject found = null;
        for (JsonObject p : state.positions.getOrDefault(TrackerState.str(vehicle, "ouid"), List.of())) {
            if (!positionTime(p).isAfter(at)) found = p;
        }
        if (found == null) throw new ApiError(404, 100, "NO_DATA", "No location found for " + date);
        return ok(coordinate(found, zone));
    }

    /** A vehicle of the caller's transporters, else 403 (404 when there is no such vehicle). */
    private JsonObject ownVehicle(Call call, String ouid) {
        JsonObject vehicle = ouid == null ? null : state.vehicles.get(ouid);
        if (vehicle == null) throw new ApiError(404, 404, "NOT_FOUND", "Vehicle " + ouid + " not found");
        if (!state.transportersOf(call.user).contains(TrackerState.str(vehicle, "transporterUsername"))) {
            throw new ApiError(403, 403, "FORBIDDEN", "Vehicle " + ouid + " is not yours");
        }
        return vehicle;
    }

    private Instant positionTime(JsonObject position) {
        return state.loadedAt.minus(Duration.ofMinutes(position.get("minutesAgo").getAsLong()));
    }

    /** A stored position in the shape of VehicleCoordinate. */
    private JsonObject coordinate(JsonObject p, ZoneId zone) {
        return obj("latitude", p.get("lat").getAsDouble(), "longitude", p.get("lng").getAsDouble(),
                "speed", p.has("speed") ? p.get("speed").getAsDouble() : 0.0, "status", TrackerState.str(p, "status"),
                "added", DATE_TIME.format(positionTime(p).atZone(zone)));
    }

    private String minutesBeforeStart(JsonObject vehicle, String key, ZoneId zone) {
        long minutes = vehicle.has(key) ? vehicle.get(key).getAsLong() : 0;
        Instant at = state.loadedAt.minus(Duration.ofMinutes(minutes));
        return DATE_TIME.format(at.atZone(zone));
    }

    // --- helpers ---

    private TrackerState.User knownUser(String username) {
        TrackerState.User user = state.user(username);
        if (user == null) throw notAcceptable("User does not exists");
        return user;
    }

    private static JsonObject ok(Object data) {
        JsonObject answer = obj("code", 200, "message", "Success", "status", "OK");
        answer.add("data", GSON.toJsonTree(data));
        return answer;
    }

    /** A JsonObject from key/value pairs; null values are left out. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value != null) o.add((String) keysAndValues[i], GSON.toJsonTree(value));
        }
        return o;
    }

    private static ApiError badRequest(String message, String... errors) {
        return new ApiError(400, 400, "BAD_REQUEST", message, errors);
    }

    private static ApiError notAcceptable(String message) {
        return new ApiError(406, 406, "NOT_ACCEPTABLE", message);
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
}
