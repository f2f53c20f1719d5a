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
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TrackerBackend {

    private static final Gson GSON = new Gson();
    private static final String BASE_PATH = "/gps/";
    /** The app parses vehicle times with this pattern (DateTimeUtils). */
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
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
        route("POST", "rest/v3/sr/report/status", false, this::statusReport);
        route("POST", "rest/v4/sr/report/status", false, this::statusReport);
        route("POST", "rest/v3/report/speed/distance", false, this::speedDistanceReport);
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

    // --- reports ---

    /**
     * The vehicle a report asks for (ReportRequestData.ouid, else the first of ouids), which must
     * belong to one of the caller's transporters.
     */
    private JsonObject reportVehicle(Call call) {
        String ouid = call.field("ouid");
        JsonElement ouids = call.body().get("ouids");
        if ((ouid == null || ouid.isBlank()) && ouids != null && ouids.isJsonArray() && ouids.getAsJsonArray().size() > 0) {
            ouid = ouids.getAsJsonArray().get(0).getAsString();
        }
        if (ouid == null || ouid.isBlank()) throw badRequest("Validation failed", "ouid must not be empty");
        JsonObject vehicle = state.vehicles.get(ouid.trim());
        if (vehicle == null || !state.transportersOf(call.user).contains(TrackerState.str(vehicle, "transporterUsername"))) {
            throw new ApiError(403, 403, "FORBIDDEN", "Vehicle " + ouid + " is not yours");
        }
        return vehicle;
    }

    /** "dd/MM/yyyy HH:mm - dd/MM/yyyy HH:mm" (seconds optional) as two times; the end not before the start. */
    private static LocalDateTime[] dateRange(String range) {
        String[] parts = range == null ? new String[0] : range.split(" - ");
        if (parts.length != 2) throw badRequest("Validation failed", "dateRange must be 'dd/MM/yyyy HH:mm - dd/MM/yyyy HH:mm'");
        LocalDateTime[] out = new LocalDateTime[2];
        for (int i = 0; i < 2; i++) {
            String p = parts[i].trim();
            try {
                out[i] = LocalDateTime.parse(p.length() > 16 ? p : p + ":00", DATE_TIME);
            } catch (DateTimeException e) {
                throw badRequest("Validation failed", "dateRange: unreadable time " + p);
            }
        }
        if (out[1].isBefore(out[0])) throw badRequest("Validation failed", "dateRange ends before it starts");
        return out;
    }

    /**
     * rest/v3|v4/sr/report/status: the vehicle's status segments that overlap the date range, of
     * the asked statuses (VehicleStatus db values; none asked = all), oldest first.
     */
    private JsonObject statusReport(Call call) {
        JsonObject vehicle = reportVehicle(call);
        String ouid = TrackerState.str(vehicle, "ouid");
        LocalDateTime[] range = dateRange(call.field("dateRange"));
        Set<String> types = new HashSet<>();
        JsonElement asked = call.body().get("reportTypes");
        if (asked != null && asked.isJsonArray()) asked.getAsJsonArray().forEach(t -> types.add(t.getAsString()));
        LocalDate today = state.loadedAt.atZone(call.zone()).toLocalDate();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : state.statusSegments) {
            if (!ouid.equals(TrackerState.str(g, "ouid"))) continue;
            String status = TrackerState.str(g, "status");
            if (!types.isEmpty() && !types.contains(status.toUpperCase().replace(' ', '_'))) continue;
            LocalDate day = today.minusDays(g.get("day").getAsLong());
            LocalDateTime start = day.atTime(LocalTime.parse(TrackerState.str(g, "start")));
            LocalDateTime end = day.atTime(LocalTime.parse(TrackerState.str(g, "end")));
            if (end.isBefore(range[0]) || start.isAfter(range[1])) continue;
            long seconds = Duration.between(start, end).getSeconds();
            JsonObject row = g.deepCopy();
            row.remove("day");
            row.remove("start");
            row.remove("end");
            row.remove("status");
            row.addProperty("vehicleStatus", status);
            row.addProperty("startDateTime", DATE_TIME.format(start));
            row.addProperty("endDateTime", DATE_TIME.format(end));
            row.addProperty("duration", seconds);
            row.addProperty("time", String.format("%d h %02d min", seconds / 3600, seconds % 3600 / 60));
            if (!row.has("distance")) row.addProperty("distance", 0.0);
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> LocalDateTime.parse(r.get("startDateTime").getAsString(), DATE_TIME)));
        return ok(rows);
    }

    /**
     * rest/v3/report/speed/distance: per asked vehicle, the distance its status segments in the date
     * range covered in each average-speed band (0-40, 40-60, 60-80, 80+ km/h).
     */
    private JsonObject speedDistanceReport(Call call) {
        JsonElement ouids = call.body().get("ouids");
        if (ouids == null || !ouids.isJsonArray() || ouids.getAsJsonArray().size() == 0) {
            throw badRequest("Validation failed", "ouids must not be empty");
        }
        LocalDateTime[] range = dateRange(call.field("dateRange"));
        LocalDate today = state.loadedAt.atZone(call.zone()).toLocalDate();
        List<JsonObject> reports = new ArrayList<>();
        for (JsonElement id : ouids.getAsJsonArray()) {
            JsonObject vehicle = state.vehicles.get(id.getAsString());
            if (vehicle == null || !state.transportersOf(call.user).contains(TrackerState.str(vehicle, "transporterUsername"))) {
                throw new ApiError(403, 403, "FORBIDDEN", "Vehicle " + id.getAsString() + " is not yours");
            }
            double[] bands = new double[4];
            for (JsonObject g : state.statusSegments) {
                if (!id.getAsString().equals(TrackerState.str(g, "ouid")) || !g.has("distance")) continue;
                LocalDate day = today.minusDays(g.get("day").getAsLong());
                LocalDateTime start = day.atTime(LocalTime.parse(TrackerState.str(g, "start")));
                LocalDateTime end = day.atTime(LocalTime.parse(TrackerState.str(g, "end")));
                if (end.isBefore(range[0]) || start.isAfter(range[1])) continue;
                double speed = g.has("averageSpeed") ? g.get("averageSpeed").getAsDouble() : 0;
                bands[speed < 40 ? 0 : speed < 60 ? 1 : speed < 80 ? 2 : 3] += g.get("distance").getAsDouble();
            }
            reports.add(obj("ouid", id.getAsString(), "zeroToForty", round2(bands[0]), "fortyToSixty", round2(bands[1]),
                    "sixtyToEighty", round2(bands[2]), "eightyPlus", round2(bands[3])));
        }
        return ok(reports);
    }

    private static double round2(double value) { return Math.round(value * 100) / 100.0; }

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
