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
        route("GET", "rest/v1/transporter/vehicle/{vehicleId}", false, this::vehicleDetail);
        route("POST", "rest/v3/vehicle/edit", false, this::editVehicle);
        route("POST", "rest/userprofile/setting/save", false, this::saveProfileSetting);
        route("POST", "rest/v1/change/password", false, this::changePassword);
        route("GET", "rest/v3/setting/get/myprofile", false, this::myProfile);
        route("GET", "rest/v3/vault/list", false, this::vaultList);
        route("POST", "rest/v3/vault/save", false, this::vaultSave);
        route("POST", "rest/v3/setting/update/myprofile", false, this::updateMyProfile);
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
            JsonObject out = vehicleOut(v, zone);
            byId.add(TrackerState.str(v, "ouid"), out);
            list.add(out);
        }
        JsonObject answer = ok(byId);
        answer.add("vehicleDataList", list);
        return answer;
    }

    private JsonObject vehicleOut(JsonObject v, ZoneId zone) {
        String transporter = TrackerState.str(v, "transporterUsername");
        JsonObject out = v.deepCopy();
        out.remove("lastUpdateMinutesAgo");
        out.remove("stateSinceMinutesAgo");
        out.addProperty("vehicleId", TrackerState.str(v, "ouid"));
        out.addProperty("company", state.user(transporter).company);
        out.addProperty("transporterTz", state.user(transporter).timezone);
        out.addProperty("lastUpdated", minutesBeforeStart(v, "lastUpdateMinutesAgo", zone));
        out.addProperty("since", minutesBeforeStart(v, "stateSinceMinutesAgo", zone));
        return out;
    }

    /** A vehicle the caller may see, else 404 with the "no data" code. */
    private JsonObject visibleVehicle(TrackerState.User user, String ouid) {
        JsonObject v = ouid == null ? null : state.vehicles.get(ouid.trim());
        if (v == null || !state.transportersOf(user).contains(TrackerState.str(v, "transporterUsername"))) {
            throw new ApiError(404, 110, "NOT_FOUND", "Vehicle " + ouid + " not found");
        }
        return v;
    }

    /** rest/v1/transporter/vehicle/{id}: the vehicle keyed by its number, and as vehicleDataList. */
    private JsonObject vehicleDetail(Call call) {
        JsonObject out = vehicleOut(visibleVehicle(call.user, call.pathParam(1)), call.zone());
        JsonObject byNo = new JsonObject();
        byNo.add(TrackerState.str(out, "vehicleNo"), out);
        JsonObject answer = ok(byNo);
        JsonArray list = new JsonArray();
        list.add(out);
        answer.add("vehicleDataList", list);
        return answer;
    }

    /**
     * rest/v3/vehicle/edit: only the vehicle's own transporter edits it; the number must be unique,
     * the type a known one, odometer, mileage and overspeed not negative.
     */
    private JsonObject editVehicle(Call call) {
        JsonObject v = visibleVehicle(call.user, call.query("ouid"));
        if (!call.user.username.equals(TrackerState.str(v, "transporterUsername"))) {
            throw new ApiError(403, 403, "FORBIDDEN", "Only the vehicle's transporter may edit it");
        }
        String vehicleNo = call.query("vehicleNo") == null ? "" : call.query("vehicleNo").trim();
        String type = call.query("type");
        List<String> errors = new ArrayList<>();
        if (vehicleNo.isEmpty()) errors.add("vehicleNo must not be empty");
        for (JsonObject other : state.vehicles.values()) {
            if (other != v && vehicleNo.equalsIgnoreCase(TrackerState.str(other, "vehicleNo"))) errors.add("vehicleNo " + vehicleNo + " already exists");
        }
        if (type != null && !TrackerState.TYPES.contains(type)) errors.add("type " + type + " is unknown");
        double mileage = number(call, "mileage", errors);
        double odometer = number(call, "odometer", errors);
        double overspeed = number(call, "overspeed", errors);
        if (!errors.isEmpty()) throw badRequest("Validation failed", errors.toArray(new String[0]));
        v.addProperty("vehicleNo", vehicleNo);
        v.addProperty("alias", call.query("alias"));
        if (type != null) v.addProperty("vehicleType", type);
        v.addProperty("mileage", mileage);
        v.addProperty("odometer", (long) odometer);
        v.addProperty("overspeed", (int) overspeed);
        v.addProperty("driverPhoneNo", call.query("driverNo"));
        v.addProperty("remark", call.query("remark"));
        v.addProperty("extraRemark", call.query("extraRemark"));
        if (call.query("loadingStatus") != null) v.addProperty("loadingStatus", call.query("loadingStatus"));
        return ok(vehicleOut(v, call.zone()));
    }

    private static double number(Call call, String name, List<String> errors) {
        String text = call.query(name);
        try {
            double value = text == null ? 0 : Double.parseDouble(text);
            if (value < 0) errors.add(name + " must not be negative");
            return value;
        } catch (NumberFormatException e) {
            errors.add(name + " must be a number");
            return 0;
        }
    }

    // --- vault ---

    /** rest/v3/vault/list: the documents stored for a vehicle the caller may see. */
    private JsonObject vaultList(Call call) {
        String ouid = TrackerState.str(visibleVehicle(call.user, call.query("ouid")), "ouid");
        return ok(vaultOf(ouid));
    }

    private JsonObject vaultOf(String ouid) {
        JsonArray items = new JsonArray();
        for (JsonObject item : state.vault.getOrDefault(ouid, List.of())) items.add(item.deepCopy());
        JsonObject vault = obj("ouid", ouid);
        vault.add("items", items);
        return vault;
    }

    /**
     * rest/v3/vault/save: an image given as a base64 data URL under a title is stored for the
     * vehicle; it is listed from then on under its storage path.
     */
    private JsonObject vaultSave(Call call) {
        String ouid = TrackerState.str(visibleVehicle(call.user, call.field("ouid")), "ouid");
        String title = call.field("title"), image = call.field("imageUrl");
        List<String> errors = new ArrayList<>();
        if (title == null || title.isBlank()) errors.add("title must not be empty");
        byte[] bytes = null;
        Matcher data = image == null ? null : Pattern.compile("data:image/(png|jpeg);base64,(.+)").matcher(image);
        if (data == null || !data.matches()) {
            errors.add("imageUrl must be a base64 image data URL");
        } else {
            try {
                bytes = java.util.Base64.getDecoder().decode(data.group(2));
            } catch (IllegalArgumentException e) {
                errors.add("imageUrl is not valid base64");
            }
            if (bytes != null && bytes.length == 0) errors.add("image must not be empty");
        }
        if (!errors.isEmpty()) throw badRequest("Validation failed", errors.toArray(new String[0]));
        List<JsonObject> items = state.vault.computeIfAbsent(ouid, k -> new ArrayList<>());
        String path = "vault/" + ouid + "/" + (items.size() + 1) + "-" + title.trim().replaceAll("[^A-Za-z0-9._-]", "_");
        items.add(obj("title", title.trim(), "imageUrl", path, "viewType", 1, "size", bytes.length));
        return ok(vaultOf(ouid));
    }

    // --- account ---

    private static final Map<String, List<String>> UNITS = Map.of(
            "distanceUnits", List.of("METER", "KILO_METER", "MILES"),
            "temperatureUnits", List.of("CELSIUS", "FAHRENHEIT"),
            "volumeUnits", List.of("LITER", "GALLON"),
            "weightUnits", List.of("KILO_GRAM", "POUND", "TON"));

    /** rest/userprofile/setting/save: the units given replace the user's; the others stay. */
    private JsonObject saveProfileSetting(Call call) {
        JsonObject units = call.user.units == null ? new JsonObject() : call.user.units.deepCopy();
        List<String> errors = new ArrayList<>();
        for (Map.Entry<String, List<String>> unit : UNITS.entrySet()) {
            String value = call.field(unit.getKey());
            if (value == null) continue;
            if (unit.getValue().contains(value)) units.addProperty(unit.getKey(), value);
            else errors.add(unit.getKey() + " " + value + " is unknown");
        }
        if (!errors.isEmpty()) throw badRequest("Validation failed", errors.toArray(new String[0]));
        call.user.units = units;
        return ok(units);
    }

    /** rest/v1/change/password: both fields filled and equal; the new password signs in from now on. */
    private JsonObject changePassword(Call call) {
        String password = call.query("newPassword"), confirm = call.query("confirmPassword");
        List<String> missing = new ArrayList<>();
        if (password == null || password.isEmpty()) missing.add("newPassword must not be empty");
        if (confirm == null || confirm.isEmpty()) missing.add("confirmPassword must not be empty");
        if (!missing.isEmpty()) throw badRequest("Validation failed", missing.toArray(new String[0]));
        if (!password.equals(confirm)) throw notAcceptable("Password does not match");
        call.user.password = password;
        return ok("Password changed");
    }

    private JsonObject myProfile(Call call) {
        return ok(profileOf(call.user));
    }

    private static JsonObject profileOf(TrackerState.User u) {
        return obj("myProfileName", u.name, "myProfileMobileNumber", u.mobileNumber,
                "myProfileEmailId", u.email, "myProfileAddress", u.address);
    }

    /**
     * rest/v3/setting/update/myprofile: fields left out keep their value; name, mobile (10 digits)
     * and e-mail may not be blanked.
     */
    private JsonObject updateMyProfile(Call call) {
        String name = call.field("myProfileName"), mobile = call.field("myProfileMobileNumber");
        String email = call.field("myProfileEmailId"), address = call.field("myProfileAddress");
        List<String> errors = new ArrayList<>();
        if (name != null && name.isBlank()) errors.add("myProfileName must not be empty");
        if (mobile != null && !mobile.trim().matches("\\d{10}")) errors.add("myProfileMobileNumber must be 10 digits");
        if (email != null && !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.add("myProfileEmailId must be an e-mail address");
        if (!errors.isEmpty()) throw badRequest("Validation failed", errors.toArray(new String[0]));
        TrackerState.User u = call.user;
        if (name != null) u.name = name.trim();
        if (mobile != null) u.mobileNumber = mobile.trim();
        if (email != null) u.email = email.trim();
        if (address != null) u.address = address.trim();
        return ok(profileOf(u));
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
