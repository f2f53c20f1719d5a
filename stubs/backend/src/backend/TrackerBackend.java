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
import java.util.Base64;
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
        private Map<String, String> query, form;
        private JsonObject body;

        Call(HttpExchange exchange, Matcher path) {
            this.exchange = exchange;
            this.path = path;
        }

        String query(String name) {
            if (query == null) query = pairs(exchange.getRequestURI().getRawQuery());
            return query.get(name);
        }

        /** A field of a form-encoded body (Retrofit's @Field: name=a&other=b). */
        String form(String name) {
            if (form == null) {
                try {
                    form = pairs(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw badRequest("Malformed form request");
                }
            }
            return form.get(name);
        }

        private static Map<String, String> pairs(String raw) {
            Map<String, String> values = new HashMap<>();
            for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                values.putIfAbsent(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
            return values;
        }

        /** Every value of a repeated query parameter (Retrofit sends a list as name=a&name=b). */
        List<String> queryAll(String name) {
            List<String> values = new ArrayList<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && decode(pair.substring(0, eq)).equals(name)) values.add(decode(pair.substring(eq + 1)));
            }
            return values;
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

    private volatile TrackerState state;
    private final Path dataFile;
    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();

    private TrackerBackend(TrackerState state, Path dataFile, HttpServer server) {
        this.state = state;
        this.dataFile = dataFile;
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
        route("POST", "rest/v1/vehicle/add", false, this::addVehicle);
        route("POST", "rest/v3/sim/tracking/schedule/add", false, this::addSimSchedule);
        route("GET", "rest/v3/sim/tracking/report", false, this::simTrackingReport);
        route("GET", "rest/v3/driver/detail/list", false, this::driverList);
        route("GET", "rest/v3/driver/fetch/all/{ouid}", false, this::vehicleDrivers);
        route("POST", "rest/v3/driver/save/app", false, this::saveDriver);
        route("POST", "rest/v3/driver/edit/app", false, this::editDriver);
        route("GET", "rest/v3/driver/remove/{driverId}", false, this::removeDriver);
        route("POST", "rest/v3/driver/assign", false, this::assignDriver);
        route("POST", "rest/v3/driver/allocation/report", false, this::driverAllocationReport);
        route("GET", "rest/v3/ticket/raise/list", false, this::raisedTickets);
        route("GET", "rest/v3/ticket/answer/list", false, this::answeredTickets);
        route("POST", "rest/v3/ticket/save", false, this::saveTicket);
        route("GET", "rest/v3/ticket/chat/complete/{ticketId}", false, this::completeTicket);
        route("GET", "rest/v3/ticket/delete/{ticketId}", false, this::deleteTicket);
        route("POST", "rest/v3/ticket/reopen/chat/{ticketId}", false, this::reopenTicket);
        route("POST", "rest/v3/ticket/refresh/chat/{ticketId}", false, this::ticketChat);
        route("POST", "rest/v3/ticket/chat/{ticketId}", false, this::addTicketComment);
        route("GET", "rest/gcm/getnotifications", false, this::notifications);
        route("POST", "rest/v3/sensor/mode", false, this::sensorMode);
        route("POST", "rest/v3/enquiry/save", false, this::saveEnquiry);
        route("GET", "rest/v1/transporter/vehicle/{vehicleId}", false, this::vehicleDetail);
        route("POST", "rest/v3/vehicle/edit", false, this::editVehicle);
        route("POST", "rest/userprofile/setting/save", false, this::saveProfileSetting);
        route("POST", "rest/v1/change/password", false, this::changePassword);
        route("GET", "rest/v3/setting/get/myprofile", false, this::myProfile);
        route("GET", "rest/v3/vault/list", false, this::vaultList);
        route("POST", "rest/v3/vault/save", false, this::vaultSave);
        route("POST", "rest/v3/setting/update/myprofile", false, this::updateMyProfile);
        route("GET", "rest/v3/vehicle/get/subscriptionDueDate", false, this::subscriptionDueDates);
        route("GET", "rest/v3/vehicle/subscription/expired", false, this::subscriptionExpired);
        route("POST", "rest/v3/razopay/verify/payment/signature", false, this::verifyPaymentSignature);
        route("POST", "rest/v3/historical/location", false, this::historicalLocation);
        route("POST", "rest/v3/sr/report/status", false, this::statusReport);
        route("POST", "rest/v4/sr/report/status", false, this::statusReport);
        route("POST", "rest/v3/report/speed/distance", false, this::speedDistanceReport);
        route("GET", "rest/v4/fuel/fill/report", false, this::fuelFillReport);
        route("GET", "rest/v4/fuel/consumption/report", false, this::fuelConsumptionReport);
        route("GET", "v4/analog/report/temperature", false, this::temperatureReport);
        route("GET", "rest/v3/geofence/detail/list", false, this::geofenceList);
        route("POST", "rest/v3/geofence/save", false, this::saveGeofence);
        route("POST", "rest/v3/geofence/edit", false, this::editGeofence);
        route("POST", "rest/v3/geofence/report/poi", false, this::poiReport);
        route("GET", "rest/v3/group/list", false, this::groupList);
        route("POST", "rest/v1/vehicle/lock", false, this::lockVehicle);
        route("GET", "rest/v3/lock/report/detail", false, this::lockReportDetail);
        route("POST", "ajax/v3/elock/history/report", false, this::eLockHistory);
        route("GET", "rest/v1/vehicle/service/{vehicleId}", false, this::vehicleServices);
        route("POST", "analytics/dashboard/data", false, this::analyticsDashboard);
        route("POST", "rest/v1/vehicle/service", false, this::saveVehicleService);
        route("DELETE", "rest/v1/vehicle/service/{serviceId}", false, this::deleteVehicleService);
        route("POST", "rest/v4/sr/day/wise/report/travel/summary", false, this::tripSummary);
        route("POST", "rest/v4/sr/report/stoppage/summary", false, this::stoppageSummary);
        route("POST", "rest/v3/analysis/dms/report", false, call -> videoEventReport(call, "DMS"));
        route("POST", "rest/v3/analysis/adas/report", false, call -> videoEventReport(call, "ADAS"));
        route("POST", "rest/v3/dbViolation/report", false, call -> videoEventReport(call, "DB"));
        route("GET", "rest/v3/sensor/report", false, this::sensorReport);
        route("POST", "ajax/v3/vehicle/pp/coin/expiring/report", false, this::expiringCoinReport);
        route("POST", "rest/v4/tpr/vehicle/route/history", false, this::routeHistory);
        route("GET", "rest/v4/tpr/fetch/refk/address", false, this::refkAddress);
        route("POST", "rest/v4/tpr/fetch/refk/addresses", false, this::refkAddresses);
        route("GET", "rest/v4/tpr/fetch/latlng/address", false, this::latLngAddress);
        route("POST", "rest/v3/report/distance", false, this::distanceReport);
        route("POST", "rest/v3/km/summary/daywise/report", false, this::dayWiseKm);
        route("GET", "rest/v3/fuel/price/state/city/wise", false, this::fuelPrices);
        route("GET", "rest/v3/vehicle/max/fuel/info", false, this::maxFuelInfo);
        route("GET", "rest/v4/fuel/report/chart", false, this::fuelChart);
        route("POST", "rest/v3/fuel/detail/summary", false, this::fuelSummary);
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
            TrackerBackend backend = new TrackerBackend(state, dataFile, server);
            server.createContext("/", backend::dispatch);   // default executor: one request at a time
            server.createContext(BASE_PATH + "vault/", backend::document);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + BASE_PATH; }

    public void stop() { server.stop(0); }

    /** Forgets every change: the data is read again from the data file. */
    public void reset() {
        try {
            state = TrackerState.load(dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The push key a user's device registered (rest/v3/gcm/register), or null. */
    public String registeredGcmKey(String username, String deviceId) {
        JsonObject device = state.devices.getOrDefault(username, Map.of()).get(deviceId);
        return device == null ? null : TrackerState.str(device, "gcmKey");
    }

    /** The sensor mode last saved for a vehicle number (rest/v3/sensor/mode) as field texts, or null. */
    public Map<String, String> sensorMode(String vehicleNo) {
        JsonObject saved = state.sensorModes.get(vehicleNo);
        if (saved == null) return null;
        Map<String, String> fields = new LinkedHashMap<>();
        for (String key : saved.keySet()) fields.put(key, saved.get(key).getAsString());
        return fields;
    }

    /** The enquiries a user has sent (rest/v3/enquiry/save), oldest first, as field texts. */
    public List<Map<String, String>> enquiries(String username) {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonObject e : state.enquiries) {
            if (!username.equals(TrackerState.str(e, "username"))) continue;
            Map<String, String> fields = new LinkedHashMap<>();
            for (String key : e.keySet()) fields.put(key, e.get(key).getAsString());
            out.add(fields);
        }
        return out;
    }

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
        // Here the OTP is only printed to this process's standard output and no message reaches
        // the phone, unlike a live sign-in service, which delivers it to the user's number;
        // pendingOtp returns the same code to the caller of this backend.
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
            detail.remove("users");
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
            boolean forRole = a.getAsJsonArray("roles").contains(GSON.toJsonTree(user.role))
                    && (!a.has("users") || a.getAsJsonArray("users").contains(GSON.toJsonTree(user.username)));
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

    /** Vehicle number to due date (dd/MM/yyyy; "" without a subscription) for the caller's vehicles among ouids. */
    private JsonObject subscriptionDueDates(Call call) {
        List<String> transporters = state.transportersOf(call.user);
        ZoneId zone = call.zone();
        Map<String, String> dueDates = new LinkedHashMap<>();
        for (String ouid : call.queryAll("ouids")) {
            JsonObject vehicle = state.vehicles.get(ouid);
            if (vehicle == null || !transporters.contains(TrackerState.str(vehicle, "transporterUsername"))) continue;
            TrackerState.Subscription s = subscriptionOf(ouid);
            dueDates.put(TrackerState.str(vehicle, "vehicleNo"), s == null ? "" : dayFromStart(s.dueInDays, zone));
        }
        return ok(dueDates);
    }

    /** SubscriptionExpiredReportData rows: lapsed subscriptions of a client's transporter, or of all of them. */
    private JsonObject subscriptionExpired(Call call) {
        String client = call.query("client"), transporter = call.query("transporter");
        if (client == null || client.isBlank() || transporter == null || transporter.isBlank()) {
            throw badRequest("Validation failed", "client and transporter are required");
        }
        TrackerState.User clientUser = state.user(client.trim());
        if (clientUser == null || !clientUser.isClient()) throw new ApiError(404, 404, "NOT_FOUND", "Client " + client + " not found");
        List<String> allowed = new ArrayList<>(state.transportersOf(call.user));
        if (!call.user.isClient()) allowed.retainAll(clientUser.transporters);
        else if (!call.user.username.equals(clientUser.username)) allowed.clear();
        List<String> wanted = "all".equalsIgnoreCase(transporter.trim()) ? clientUser.transporters : List.of(transporter.trim());
        ZoneId zone = call.zone();
        JsonArray rows = new JsonArray();
        for (TrackerState.Subscription s : state.subscriptions) {
            JsonObject vehicle = state.vehicles.get(s.ouid);
            String owner = TrackerState.str(vehicle, "transporterUsername");
            if (s.dueInDays >= 0 || !wanted.contains(owner) || !allowed.contains(owner)) continue;
            rows.add(obj("transporter", owner, "vehicleNo", TrackerState.str(vehicle, "vehicleNo"),
                    "subscriptionStart", dayFromStart(s.startInDays, zone), "subscriptionDue", dayFromStart(s.dueInDays, zone)));
        }
        return ok(rows);
    }

    /**
     * Checks a checkout's answer for one of the caller's payment orders. The server would verify
     * the signature with the account's key secret; the stand-in holds no key secret, so no
     * signature verifies and a known order is answered false.
     */
    private JsonObject verifyPaymentSignature(Call call) {
        String orderId = call.query("orderId"), paymentId = call.query("razorpayPaymentId");
        String signature = call.query("razorpaySignature"), accountId = call.query("accountId");
        if (orderId == null || paymentId == null || signature == null || accountId == null) {
            throw badRequest("Validation failed", "orderId, razorpayPaymentId, razorpaySignature and accountId are required");
        }
        boolean known = false;
        for (JsonObject a : visibleAnnouncements(call.user)) {
            if (!"RAZORPAY_MODE".equals(TrackerState.str(a, "messageType"))) continue;
            String[] parts = new String(Base64.getDecoder().decode(TrackerState.str(a, "messageBody")), StandardCharsets.UTF_8).split("&");
            known |= parts.length >= 6 && parts[3].equals(orderId) && parts[5].equals(accountId);
        }
        if (!known) throw new ApiError(404, 404, "NOT_FOUND", "Order " + orderId + " not found");
        return ok(false);
    }

    private TrackerState.Subscription subscriptionOf(String ouid) {
        for (TrackerState.Subscription s : state.subscriptions) if (s.ouid.equals(ouid)) return s;
        return null;
    }

    private String dayFromStart(int days, ZoneId zone) {
        return DATE.format(state.loadedAt.plus(Duration.ofDays(days)).atZone(zone));
    }

    // --- vehicles ---

    private JsonObject vehicleInfo(Call call) {
        List<String> allowed = state.transportersOf(call.user);
        // The query names a transporter (dashboard, vehicle lists) or one vehicle (a vehicle's live map).
        String filter = call.query("transporter");
        String vehicle = null;
        if (filter != null && !filter.isBlank()) {
            if (state.vehicles.containsKey(filter.trim())) vehicle = TrackerState.str(visibleVehicle(call.user, filter.trim()), "ouid");
            else if (!allowed.contains(filter.trim())) throw new ApiError(403, 403, "FORBIDDEN", "Transporter " + filter + " is not yours");
            else allowed = List.of(filter.trim());
        }
        ZoneId zone = call.zone();
        JsonObject byId = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject v : state.vehicles.values()) {
            String transporter = TrackerState.str(v, "transporterUsername");
            if (!allowed.contains(transporter) || vehicle != null && !vehicle.equals(TrackerState.str(v, "ouid"))) continue;
            JsonObject out = vehicleOut(v, zone);
            byId.add(TrackerState.str(v, "ouid"), out);
            list.add(out);
        }
        JsonObject answer = ok(byId);
        answer.add("vehicleDataList", list);
        return answer;
    }

    // --- alerts and sensor mode ---

    /**
     * rest/gcm/getnotifications: the alerts of the vehicle named by the ouid header, newest first,
     * with their times in the caller's zone; only a vehicle the caller may see.
     */
    private JsonObject notifications(Call call) {
        String ouid = call.exchange.getRequestHeaders().getFirst("ouid");
        if (ouid == null || ouid.isBlank()) throw badRequest("Validation failed", "ouid must not be empty");
        JsonObject vehicle = visibleVehicle(call.user, ouid.trim());
        ZoneId zone = call.zone();
        List<JsonObject> alerts = new ArrayList<>();
        for (JsonObject n : state.notifications) if (ouid.trim().equals(TrackerState.str(n, "ouid"))) alerts.add(n);
        alerts.sort((a, b) -> Long.compare(a.get("minutesAgo").getAsLong(), b.get("minutesAgo").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject n : alerts) {
            list.add(obj("vehicleNo", TrackerState.str(vehicle, "vehicleNo"), "notiTime", minutesBeforeStart(n, "minutesAgo", zone),
                    "address", TrackerState.str(n, "address"), "type", n.get("type").getAsInt(),
                    "notiMessage", TrackerState.str(n, "message"), "lat", n.get("lat").getAsDouble(), "lng", n.get("lng").getAsDouble()));
        }
        JsonObject answer = ok(list);
        answer.add("notificationsData", list.deepCopy());
        return answer;
    }

    /** rest/v3/sensor/mode: stores a SensorDTO for one of the caller's vehicles (by number). */
    private JsonObject sensorMode(Call call) {
        String vehicleNo = call.field("vehicleNo");
        if (vehicleNo == null || vehicleNo.isBlank()) throw badRequest("Validation failed", "vehicleNo must not be empty");
        visibleVehicle(call.user, ouidOf(vehicleNo.trim()));
        JsonObject saved = obj("vehicleNo", vehicleNo.trim(), "parked", bool(call, "parked"), "panic", bool(call, "panic"),
                "medium", call.field("medium"), "notificationType", call.field("notificationType"));
        state.sensorModes.put(vehicleNo.trim(), saved);
        // The app shows the answer's data to the user: what was switched, for which vehicle.
        Boolean parked = bool(call, "parked"), panic = bool(call, "panic");
        String mode = parked != null ? "Parking mode " + (parked ? "enabled" : "disabled")
                : panic != null ? "Panic mode " + (panic ? "enabled" : "disabled") : "Sensor mode saved";
        return ok(mode + " for " + vehicleNo.trim());
    }

    /** rest/v3/enquiry/save (EnquiryData): stores the caller's enquiry; type and comment are required. */
    private JsonObject saveEnquiry(Call call) {
        String type = call.field("enquiryType");
        String comment = call.field("comment");
        if (type == null || type.isBlank() || comment == null || comment.isBlank()) {
            throw badRequest("Validation failed", "enquiryType and comment must not be empty");
        }
        JsonObject saved = obj("username", call.user.username, "enquiryType", type.trim(), "comment", comment.trim());
        state.enquiries.add(saved);
        return ok(saved);
    }

    private static Boolean bool(Call call, String name) {
        String value = call.field(name);
        return value == null ? null : Boolean.valueOf(value);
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
        // The state's start is given in the vehicle's own zone (transporterTz), which the app reads it in.
        out.addProperty("since", minutesBeforeStart(v, "stateSinceMinutesAgo", ZoneId.of(state.user(transporter).timezone)));
        // Today's moving time: its day-0 status segments that covered distance.
        String ouid = TrackerState.str(v, "ouid");
        long moving = 0;
        for (JsonObject g : state.statusSegments) {
            if (ouid.equals(TrackerState.str(g, "ouid")) && g.get("day").getAsLong() == 0 && g.has("distance") && g.get("distance").getAsDouble() > 0) {
                moving += Duration.between(LocalTime.parse(TrackerState.str(g, "start")), LocalTime.parse(TrackerState.str(g, "end"))).getSeconds();
            }
        }
        out.addProperty("todayDu", hoursMinutes(moving));
        // Since its last stored stop: the way along the later positions to where it is now, and
        // the time since it left (none while it is still there).
        List<JsonObject> track = state.positions.getOrDefault(ouid, List.of());
        int stop = -1;
        for (int i = 0; i < track.size(); i++) if ("Stopped".equals(TrackerState.str(track.get(i), "status"))) stop = i;
        if (stop >= 0) {
            double way = 0, lat = track.get(stop).get("lat").getAsDouble(), lng = track.get(stop).get("lng").getAsDouble();
            for (int i = stop + 1; i <= track.size(); i++) {
                JsonObject p = i < track.size() ? track.get(i) : v;
                way += km(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
                lat = p.get("lat").getAsDouble();
                lng = p.get("lng").getAsDouble();
            }
            out.addProperty("distanceFromLastStop", String.format("%.2f", way));
            out.addProperty("durationFromLastStop", stop + 1 < track.size()
                    ? hoursMinutes(Duration.between(positionTime(track.get(stop + 1)), state.loadedAt).getSeconds()) : "00:00");
        }
        // A saved sensor mode (rest/v3/sensor/mode) shows in the vehicle's latest packet.
        JsonObject mode = state.sensorModes.get(TrackerState.str(v, "vehicleNo"));
        if (mode != null && out.has("terminalPacketMeta")) {
            JsonObject meta = out.getAsJsonObject("terminalPacketMeta");
            for (String flag : new String[] {"parked", "panic"}) {
                if (mode.has(flag) && !mode.get(flag).isJsonNull()) meta.add(flag, mode.get(flag));
            }
        }
        return out;
    }

    /**
     * A vehicle the caller may see, else 404 with the "no data" code (the app shows "No data
     * found"), alike for an unknown vehicle and another fleet's, which stays unnamed.
     */
    private JsonObject visibleVehicle(TrackerState.User user, String ouid) {
        JsonObject v = ouid == null ? null : state.vehicles.get(ouid.trim());
        if (v == null || !state.transportersOf(user).contains(TrackerState.str(v, "transporterUsername"))) {
            throw new ApiError(404, 110, "NOT_FOUND", "Vehicle " + ouid + " not found");
        }
        return v;
    }

    /** The ouid of the vehicle with this number, else the number (no vehicle's ouid). */
    private String ouidOf(String vehicleNo) {
        for (JsonObject v : state.vehicles.values()) if (vehicleNo.equals(TrackerState.str(v, "vehicleNo"))) return TrackerState.str(v, "ouid");
        return vehicleNo;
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
     * vehicle; it is listed from then on under its storage path, where its image is served.
     */
    private JsonObject vaultSave(Call call) {
        String ouid = TrackerState.str(visibleVehicle(call.user, call.field("ouid")), "ouid");
        String title = call.field("title"), image = call.field("imageUrl");
        List<String> errors = new ArrayList<>();
        if (title == null || title.isBlank()) errors.add("title must not be empty");
        byte[] bytes = null;
        Matcher data = image == null ? null : DATA_URL.matcher(image);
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
        state.documents.put(path, image);
        return ok(vaultOf(ouid));
    }

    private static final Pattern DATA_URL = Pattern.compile("data:image/(png|jpeg);base64,(.+)");

    /**
     * GET vault/{ouid}/{name}: a stored document's image under its storage path, served here as
     * the documents' storage serves it (no sign-in); anything else is answered as an unknown path.
     */
    private void document(HttpExchange exchange) throws IOException {
        String image = "GET".equals(exchange.getRequestMethod())
                ? state.documents.get(exchange.getRequestURI().getPath().substring(BASE_PATH.length())) : null;
        Matcher data = image == null ? null : DATA_URL.matcher(image);
        if (data == null || !data.matches()) {
            dispatch(exchange);
            return;
        }
        byte[] bytes = java.util.Base64.getDecoder().decode(data.group(2));
        exchange.getResponseHeaders().set("Content-Type", "image/" + data.group(1));
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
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

    /** rest/v1/change/password: both form fields filled and equal; the new password signs in from now on. */
    private JsonObject changePassword(Call call) {
        String password = call.form("newPassword"), confirm = call.form("confirmPassword");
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

    /**
     * The vehicle's last stored position at or before the asked time ("dd/MM/yyyy HH:mm" in the
     * caller's zone), with its address and place reference as route points carry them.
     */
    private JsonObject historicalLocation(Call call) {
        JsonObject vehicle = visibleVehicle(call.user, call.field("ouid"));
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
        JsonObject c = coordinate(found, zone);
        c.addProperty("address", TrackerState.str(found, "address"));
        JsonObject place = nearestPlace(found.get("lat").getAsDouble(), found.get("lng").getAsDouble());
        c.addProperty("refk", place == null ? 0 : place.get("refk").getAsInt());
        return ok(c);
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
        return visibleVehicle(call.user, ouid);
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

    /**
     * "dd/MM/yyyy HH:mm - dd/MM/yyyy HH:mm" (seconds optional; the history screen joins the two
     * without spaces) as two times; the end not before the start.
     */
    private static LocalDateTime[] dateRange(String range) {
        String[] parts = range == null ? new String[0] : range.split("\\s*-\\s*");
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
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<JsonObject, LocalDateTime[]> e : segmentsIn(call, ouid, range)) {
            JsonObject g = e.getKey();
            String status = TrackerState.str(g, "status");
            if (!types.isEmpty() && !types.contains(status.toUpperCase().replace(' ', '_'))) continue;
            LocalDateTime start = e.getValue()[0], end = e.getValue()[1];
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
     * rest/v4/sr/day/wise/report/travel/summary: one row per day of the date range on which the
     * vehicle moved: its moving time (seconds), distance, top and average speed, first start and
     * last end address, oldest day first.
     */
    private JsonObject tripSummary(Call call) {
        JsonObject vehicle = reportVehicle(call);
        String ouid = TrackerState.str(vehicle, "ouid");
        LocalDateTime[] range = dateRange(call.field("dateRange"));
        java.util.TreeMap<LocalDate, List<JsonObject>> days = new java.util.TreeMap<>();
        for (Map.Entry<JsonObject, LocalDateTime[]> e : segmentsIn(call, ouid, range)) {
            JsonObject g = e.getKey();
            if (!g.has("distance") || g.get("distance").getAsDouble() <= 0) continue;
            days.computeIfAbsent(e.getValue()[0].toLocalDate(), d -> new ArrayList<>()).add(g);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<LocalDate, List<JsonObject>> e : days.entrySet()) {
            List<JsonObject> moves = e.getValue();
            moves.sort(Comparator.comparing((JsonObject g) -> LocalTime.parse(TrackerState.str(g, "start"))));
            long seconds = 0;
            double distance = 0;
            int maxSpeed = 0;
            for (JsonObject g : moves) {
                seconds += Duration.between(LocalTime.parse(TrackerState.str(g, "start")), LocalTime.parse(TrackerState.str(g, "end"))).getSeconds();
                distance += g.get("distance").getAsDouble();
                if (g.has("maxSpeed")) maxSpeed = Math.max(maxSpeed, g.get("maxSpeed").getAsInt());
            }
            rows.add(obj("reportDate", DATE.format(e.getKey()), "totalDuration", seconds, "totalDistance", round2(distance),
                    "maxSpeed", maxSpeed, "avgSpeed", seconds == 0 ? 0 : (int) Math.round(distance * 3600 / seconds),
                    "startAddress", TrackerState.str(moves.get(0), "startAddress"),
                    "endAddress", TrackerState.str(moves.get(moves.size() - 1), "endAddress")));
        }
        return ok(rows);
    }

    /**
     * rest/v4/sr/report/stoppage/summary: per asked vehicle, its travel over the date range
     * (distance, running/stopped/idle seconds, stop count) and its stops, each with arrival and
     * departure, halt seconds, and the time (seconds) and distance since the previous stop.
     */
    private JsonObject stoppageSummary(Call call) {
        List<JsonObject> vehicles = askedVehicles(call);
        LocalDateTime[] range = dateRange(call.field("dateRange"));
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject vehicle : vehicles) {
            List<Map.Entry<JsonObject, LocalDateTime[]>> segments = segmentsIn(call, TrackerState.str(vehicle, "ouid"), range);
            segments.sort(Comparator.comparing(e -> e.getValue()[0]));
            long running = 0, stopped = 0, idle = 0, sinceStop = 0;
            double distance = 0, sinceStopKm = 0;
            JsonArray stops = new JsonArray();
            for (Map.Entry<JsonObject, LocalDateTime[]> e : segments) {
                JsonObject g = e.getKey();
                long seconds = Duration.between(e.getValue()[0], e.getValue()[1]).getSeconds();
                String status = TrackerState.str(g, "status");
                double km = g.has("distance") ? g.get("distance").getAsDouble() : 0;
                distance += km;
                if ("Stopped".equals(status)) {
                    stopped += seconds;
                    stops.add(obj("arrivalTime", DATE_TIME.format(e.getValue()[0]), "departureTime", DATE_TIME.format(e.getValue()[1]),
                            "stoppageHaltTime", seconds, "durationFromPrevious", sinceStop, "distanceFromPrevious", round2(sinceStopKm),
                            "address", TrackerState.str(g, "startAddress"), "poi", TrackerState.str(g, "sPoi")));
                    sinceStop = 0;
                    sinceStopKm = 0;
                } else {
                    if ("AC On".equals(status)) continue;
                    if ("Idle".equals(status)) idle += seconds; else running += seconds;
                    sinceStop += seconds;
                    sinceStopKm += km;
                }
            }
            JsonObject record = obj("ouid", TrackerState.str(vehicle, "ouid"), "vehicleNo", TrackerState.str(vehicle, "vehicleNo"),
                    "vehicleType", TrackerState.str(vehicle, "vehicleType"), "totalDistance", round2(distance),
                    "runningDuration", running, "stopDuration", stopped, "idleDuration", idle, "stopCount", stops.size());
            record.add("stoppageReports", stops);
            records.add(record);
        }
        return ok(records);
    }

    /** The status segments of one vehicle that overlap the date range, each with its start and end time. */
    private List<Map.Entry<JsonObject, LocalDateTime[]>> segmentsIn(Call call, String ouid, LocalDateTime[] range) {
        LocalDate today = state.loadedAt.atZone(call.zone()).toLocalDate();
        List<Map.Entry<JsonObject, LocalDateTime[]>> out = new ArrayList<>();
        for (JsonObject g : state.statusSegments) {
            if (!ouid.equals(TrackerState.str(g, "ouid"))) continue;
            LocalDate day = today.minusDays(g.get("day").getAsLong());
            LocalDateTime start = day.atTime(LocalTime.parse(TrackerState.str(g, "start")));
            LocalDateTime end = day.atTime(LocalTime.parse(TrackerState.str(g, "end")));
            if (end.isBefore(range[0]) || start.isAfter(range[1])) continue;
            out.add(Map.entry(g, new LocalDateTime[] {start, end}));
        }
        return out;
    }

    /**
     * rest/v3/report/distance: per asked vehicle number (vehicleList) of the caller's fleet, the km
     * its status segments in the date range covered, as string maps in the order Vehicle,
     * TotalDistance (two decimals), Mileage (the vehicle's km per litre), TotalKm (whole km).
     */
    private JsonObject distanceReport(Call call) {
        JsonElement numbers = call.body().get("vehicleList");
        if (numbers == null || !numbers.isJsonArray() || numbers.getAsJsonArray().size() == 0) {
            throw badRequest("Validation failed", "vehicleList must not be empty");
        }
        LocalDateTime[] range = dateRange(call.field("dateRange"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement number : numbers.getAsJsonArray()) {
            JsonObject vehicle = visibleVehicle(call.user, ouidOf(number.getAsString()));
            double km = 0;
            for (Map.Entry<JsonObject, LocalDateTime[]> e : segmentsIn(call, TrackerState.str(vehicle, "ouid"), range)) {
                if (e.getKey().has("distance")) km += e.getKey().get("distance").getAsDouble();
            }
            rows.add(obj("Vehicle", TrackerState.str(vehicle, "vehicleNo"), "TotalDistance", String.format(java.util.Locale.US, "%.2f", km),
                    "Mileage", vehicle.has("mileage") ? vehicle.get("mileage").getAsString() : "0", "TotalKm", String.valueOf(Math.round(km))));
        }
        return ok(rows);
    }

    /**
     * rest/v3/km/summary/daywise/report: one row per day of the date range for the asked vehicle,
     * oldest first: the km its status segments covered that day (whole km) and its moving time
     * (hh:mm:ss). Fuel is left empty (the app works it out from the vehicle's mileage).
     */
    private JsonObject dayWiseKm(Call call) {
        JsonObject vehicle = reportVehicle(call);
        LocalDateTime[] range = dateRange(call.field("dateRange"));
        List<Map.Entry<JsonObject, LocalDateTime[]>> segments = segmentsIn(call, TrackerState.str(vehicle, "ouid"), range);
        List<JsonObject> rows = new ArrayList<>();
        for (LocalDate day = range[0].toLocalDate(); !day.isAfter(range[1].toLocalDate()); day = day.plusDays(1)) {
            double km = 0;
            long seconds = 0;
            for (Map.Entry<JsonObject, LocalDateTime[]> e : segments) {
                if (!e.getValue()[0].toLocalDate().equals(day) || !e.getKey().has("distance")) continue;
                km += e.getKey().get("distance").getAsDouble();
                seconds += Duration.between(e.getValue()[0], e.getValue()[1]).getSeconds();
            }
            rows.add(obj("date", DATE.format(day), "totalDistance", Math.round(km),
                    "hhmmss", String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)));
        }
        return ok(rows);
    }

    /**
     * rest/v3/report/speed/distance: per asked vehicle, the distance its status segments in the date
     * range covered in each average-speed band (0-40, 40-60, 60-80, 80+ km/h).
     */
    private JsonObject speedDistanceReport(Call call) {
        List<JsonObject> vehicles = askedVehicles(call);
        LocalDateTime[] range = dateRange(call.field("dateRange"));
        List<JsonObject> reports = new ArrayList<>();
        for (JsonObject vehicle : vehicles) {
            String ouid = TrackerState.str(vehicle, "ouid");
            double[] bands = new double[4];
            for (Map.Entry<JsonObject, LocalDateTime[]> e : segmentsIn(call, ouid, range)) {
                JsonObject g = e.getKey();
                if (!g.has("distance")) continue;
                double speed = g.has("averageSpeed") ? g.get("averageSpeed").getAsDouble() : 0;
                bands[speed < 40 ? 0 : speed < 60 ? 1 : speed < 80 ? 2 : 3] += g.get("distance").getAsDouble();
            }
            reports.add(obj("ouid", ouid, "zeroToForty", round2(bands[0]), "fortyToSixty", round2(bands[1]),
                    "sixtyToEighty", round2(bands[2]), "eightyPlus", round2(bands[3])));
        }
        return ok(reports);
    }

    /**
     * rest/v3/analysis/dms/report, rest/v3/analysis/adas/report, rest/v3/dbViolation/report: the
     * vehicle's events of that kind in the date range, of the asked event types (reportTypes, the
     * events' names; none asked = all), oldest first, as VideoAnalysisDataDTO. A driving-behaviour
     * row names its violation as its report type.
     */
    private JsonObject videoEventReport(Call call, String kind) {
        JsonObject vehicle = reportVehicle(call);
        String ouid = TrackerState.str(vehicle, "ouid");
        LocalDateTime[] range = dateRange(call.field("dateRange"));
        Set<String> types = new HashSet<>();
        JsonElement asked = call.body().get("reportTypes");
        if (asked != null && asked.isJsonArray()) asked.getAsJsonArray().forEach(t -> types.add(t.getAsString().toLowerCase()));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<JsonObject, LocalDateTime> r : rowsIn(call, state.videoEvents, ouid, "time", range)) {
            JsonObject e = r.getKey();
            String event = TrackerState.str(e, "event");
            if (!kind.equals(TrackerState.str(e, "kind")) || !types.isEmpty() && !types.contains(event.toLowerCase())) continue;
            LocalDateTime at = r.getValue();
            JsonObject row = obj("vehicleNo", TrackerState.str(vehicle, "vehicleNo"), "reportType", "DB".equals(kind) ? event : kind,
                    "loc", e.get("lat").getAsDouble() + "," + e.get("lng").getAsDouble(), "speed", e.get("speed").getAsInt(),
                    "address", TrackerState.str(e, "address"), "createdOn", DATE_TIME.format(at));
            if ("DMS".equals(kind)) row.addProperty("dmsEvent", event);
            if ("ADAS".equals(kind)) row.addProperty("adasEvent", event);
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> LocalDateTime.parse(r.get("createdOn").getAsString(), DATE_TIME)));
        return ok(rows);
    }

    /**
     * rest/v3/sensor/report: the sensor events of the asked vehicles (ouids, comma separated; none =
     * all the caller's vehicles) in the date range, of the asked sensor (type: SensorType's number;
     * 0 or none = all), oldest first, as SensorReportData.
     */
    private JsonObject sensorReport(Call call) {
        LocalDateTime[] range = dateRange(call.query("dateRange"));
        Set<String> ouids = new HashSet<>();
        String asked = call.query("ouids");
        for (String id : asked == null ? new String[0] : asked.split(",")) {
            if (!id.isBlank()) ouids.add(TrackerState.str(visibleVehicle(call.user, id), "ouid"));
        }
        if (ouids.isEmpty()) {
            for (JsonObject v : state.vehicles.values()) {
                if (state.transportersOf(call.user).contains(TrackerState.str(v, "transporterUsername"))) ouids.add(TrackerState.str(v, "ouid"));
            }
        }
        String type = call.query("type");
        int typeNo;
        try {
            typeNo = type == null || type.isBlank() ? 0 : Integer.parseInt(type.trim());
        } catch (NumberFormatException e) {
            throw badRequest("Validation failed", "type must be a sensor number");
        }
        LocalDate today = state.loadedAt.atZone(call.zone()).toLocalDate();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : state.sensorEvents) {
            if (!ouids.contains(TrackerState.str(e, "ouid"))) continue;
            if (typeNo != 0 && typeNo != e.get("typeNo").getAsInt()) continue;
            LocalDateTime at = today.minusDays(e.get("day").getAsLong()).atTime(LocalTime.parse(TrackerState.str(e, "time")));
            if (at.isBefore(range[0]) || at.isAfter(range[1])) continue;
            rows.add(obj("vehicleNo", TrackerState.str(state.vehicles.get(TrackerState.str(e, "ouid")), "vehicleNo"),
                    "type", TrackerState.str(e, "type"), "medium", TrackerState.str(e, "medium"), "createdBy", TrackerState.str(e, "createdBy"),
                    "loc", e.get("lat").getAsDouble() + "," + e.get("lng").getAsDouble(), "status", TrackerState.str(e, "status"),
                    "added", DATE_TIME.format(at), "address", TrackerState.str(e, "address")));
        }
        rows.sort(Comparator.comparing((JsonObject r) -> LocalDateTime.parse(r.get("added").getAsString(), DATE_TIME)));
        return ok(rows);
    }

    /** Coins expiring within this many days (or already expired) are reported. */
    private static final int COIN_EXPIRY_WINDOW_DAYS = 30;

    /**
     * ajax/v3/vehicle/pp/coin/expiring/report: the prepaid coins of the asked vehicles (SearchDTO
     * ouids) that expire within 30 days or have expired, soonest first, as ExpiringCoinReportDto.
     */
    private JsonObject expiringCoinReport(Call call) {
        LocalDate today = state.loadedAt.atZone(call.zone()).toLocalDate();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject vehicle : askedVehicles(call)) {
            for (JsonObject c : state.coins) {
                if (!TrackerState.str(vehicle, "ouid").equals(TrackerState.str(c, "ouid"))) continue;
                long inDays = c.get("expiryInDays").getAsLong();
                if (inDays > COIN_EXPIRY_WINDOW_DAYS) continue;
                rows.add(obj("vehicleNo", TrackerState.str(vehicle, "vehicleNo"), "imei", TrackerState.str(vehicle, "imei"),
                        "coinNo", TrackerState.str(c, "coinNo"), "expiryDate", DATE.format(today.plusDays(inDays)),
                        "addedOn", DATE.format(today.minusDays(c.get("addedDaysAgo").getAsLong()))));
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> LocalDate.parse(r.get("expiryDate").getAsString(), DATE)));
        return ok(rows);
    }

    private static double round2(double value) { return Math.round(value * 100) / 100.0; }

    // --- route history and addresses ---

    /** Places farther than this from every known place have no address. */
    private static final double PLACE_RADIUS_KM = 2.0;

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The known place (data.json places) nearest to a point within PLACE_RADIUS_KM, or null. */
    private JsonObject nearestPlace(double lat, double lng) {
        JsonObject best = null;
        double bestKm = PLACE_RADIUS_KM;
        for (JsonObject place : state.places) {
            double d = km(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
            if (d <= bestKm) {
                best = place;
                bestKm = d;
            }
        }
        return best;
    }

    private static String hoursMinutes(long seconds) {
        return String.format("%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }

    /**
     * rest/v4/tpr/vehicle/route/history (ReportRequestData): the vehicle's stored positions in the
     * date range, oldest first, as VehicleCoordinate. A point keeps its stored address (none: null)
     * and carries refk, the reference of its nearest known place (0 when none is near). Each run of
     * Stopped points is a stoppage: its points share a stoppageModel with arrival and departure (the
     * next moving point's time), halt time "HH:mm", and the distance (km), time ("HH:mm") and
     * average speed since the previous stoppage (or the start).
     */
    private JsonObject routeHistory(Call call) {
        JsonObject vehicle = reportVehicle(call);
        LocalDateTime[] range = dateRange(call.field("dateRange"));
        ZoneId zone = call.zone();
        List<JsonObject> points = new ArrayList<>();
        for (JsonObject p : state.positions.getOrDefault(TrackerState.str(vehicle, "ouid"), List.of())) {
            LocalDateTime at = LocalDateTime.ofInstant(positionTime(p), zone);
            if (!at.isBefore(range[0]) && !at.isAfter(range[1])) points.add(p);
        }
        JsonArray out = new JsonArray();
        int lastDeparture = 0;
        for (int i = 0; i < points.size(); i++) {
            JsonObject p = points.get(i);
            JsonObject c = coordinate(p, zone);
            c.addProperty("address", TrackerState.str(p, "address"));
            JsonObject place = nearestPlace(p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
            c.addProperty("refk", place == null ? 0 : place.get("refk").getAsInt());
            c.addProperty("unr", "Unreachable".equals(TrackerState.str(p, "status")));
            out.add(c);
            if (!"Stopped".equals(TrackerState.str(p, "status"))) continue;
            int end = i;
            while (end + 1 < points.size() && "Stopped".equals(TrackerState.str(points.get(end + 1), "status"))) end++;
            Instant arrival = positionTime(p);
            Instant departure = positionTime(points.get(Math.min(end + 1, points.size() - 1)));
            double since = 0;
            for (int k = lastDeparture + 1; k <= i; k++) {
                JsonObject a = points.get(k - 1), b = points.get(k);
                since += km(a.get("lat").getAsDouble(), a.get("lng").getAsDouble(), b.get("lat").getAsDouble(), b.get("lng").getAsDouble());
            }
            long travelled = Duration.between(positionTime(points.get(lastDeparture)), arrival).getSeconds();
            JsonObject stop = obj("arrivalTime", DATE_TIME.format(arrival.atZone(zone)), "departureTime", DATE_TIME.format(departure.atZone(zone)),
                    "stoppageHaltTime", hoursMinutes(Duration.between(arrival, departure).getSeconds()),
                    "distanceFromPrevious", String.format("%.2f", since), "durationFromPrevious", hoursMinutes(travelled),
                    "averageSpeed", travelled == 0 ? 0 : (int) Math.round(since * 3600 / travelled), "poi", TrackerState.str(p, "poi"));
            for (int k = i; k <= end; k++) {
                if (k > i) {
                    JsonObject again = coordinate(points.get(k), zone);
                    again.addProperty("address", TrackerState.str(points.get(k), "address"));
                    JsonObject near = nearestPlace(points.get(k).get("lat").getAsDouble(), points.get(k).get("lng").getAsDouble());
                    again.addProperty("refk", near == null ? 0 : near.get("refk").getAsInt());
                    out.add(again);
                }
                out.get(out.size() - 1).getAsJsonObject().add("stoppageModel", stop);
            }
            i = end;
            lastDeparture = Math.min(end + 1, points.size() - 1);
        }
        return ok(out);
    }

    /** The address of a known place by its reference, "Not Found" for an unknown one. */
    private String placeAddress(String refk) {
        for (JsonObject place : state.places) {
            if (place.get("refk").getAsString().equals(refk)) return TrackerState.str(place, "address");
        }
        return "Not Found";
    }

    /** rest/v4/tpr/fetch/refk/address?refk=: one route point's address by its reference. */
    private JsonObject refkAddress(Call call) {
        String refk = call.query("refk");
        if (refk == null || refk.isBlank()) throw badRequest("Validation failed", "refk must not be empty");
        return ok(placeAddress(refk.trim()));
    }

    /** rest/v4/tpr/fetch/refk/addresses (LocationRequestData): reference -> address for the known references asked. */
    private JsonObject refkAddresses(Call call) {
        JsonElement refks = call.body().get("refks");
        if (refks == null || !refks.isJsonArray()) throw badRequest("Validation failed", "refks must be a list");
        Map<String, String> addresses = new LinkedHashMap<>();
        for (JsonElement r : refks.getAsJsonArray()) {
            String address = placeAddress(r.getAsString());
            if (!"Not Found".equals(address)) addresses.put(r.getAsString(), address);
        }
        return ok(addresses);
    }

    /** rest/v4/tpr/fetch/latlng/address?lat=&lng=: the address of the known place nearest the point, else "Not Found". */
    private JsonObject latLngAddress(Call call) {
        double lat, lng;
        try {
            lat = Double.parseDouble(call.query("lat"));
            lng = Double.parseDouble(call.query("lng"));
        } catch (NullPointerException | NumberFormatException e) {
            throw badRequest("Validation failed", "lat and lng must be numbers");
        }
        JsonObject place = nearestPlace(lat, lng);
        return ok(place == null ? "Not Found" : TrackerState.str(place, "address"));
    }


    private String minutesBeforeStart(JsonObject vehicle, String key, ZoneId zone) {
        long minutes = vehicle.has(key) ? vehicle.get(key).getAsLong() : 0;
        Instant at = state.loadedAt.minus(Duration.ofMinutes(minutes));
        return DATE_TIME.format(at.atZone(zone));
    }

    // --- fuel and temperature reports ---

    /** The caller's vehicle named by the ouid query parameter. */
    private JsonObject queryVehicle(Call call) {
        String ouid = call.query("ouid");
        if (ouid == null || ouid.isBlank()) throw badRequest("Validation failed", "ouid must not be empty");
        return visibleVehicle(call.user, ouid);
    }

    /** The query's dateRange, refused when it spans more than the report allows. */
    private static LocalDateTime[] limitedRange(Call call, int maxDays) {
        LocalDateTime[] range = dateRange(call.query("dateRange"));
        if (range[0].plusDays(maxDays).isBefore(range[1])) {
            throw badRequest("Validation failed", "The date range may span at most " + maxDays + " days");
        }
        return range;
    }

    /** One vehicle's rows of a data list whose day at the clock time timeKey lies in the range, each with that time. */
    private List<Map.Entry<JsonObject, LocalDateTime>> rowsIn(Call call, List<JsonObject> rows, String ouid, String timeKey, LocalDateTime[] range) {
        List<Map.Entry<JsonObject, LocalDateTime>> out = new ArrayList<>();
        for (JsonObject row : rows) {
            LocalDateTime time = ouid.equals(TrackerState.str(row, "ouid")) ? dayTime(call, row, "day", timeKey) : null;
            if (time != null && !time.isBefore(range[0]) && !time.isAfter(range[1])) out.add(Map.entry(row, time));
        }
        return out;
    }

    /**
     * rest/v4/fuel/fill/report: the vehicle's fuel fills and ejections that start in the date
     * range (at most 7 days), of the asked types (none asked = both), oldest first.
     */
    private JsonObject fuelFillReport(Call call) {
        String ouid = TrackerState.str(queryVehicle(call), "ouid");
        LocalDateTime[] range = limitedRange(call, 7);
        List<String> types = call.queryAll("reportTypes");
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<JsonObject, LocalDateTime> r : rowsIn(call, state.fuelEvents, ouid, "start", range)) {
            JsonObject e = r.getKey();
            if (!types.isEmpty() && !types.contains(TrackerState.str(e, "type"))) continue;
            rows.add(obj("reportType", TrackerState.str(e, "type"), "startDate", DATE_TIME.format(r.getValue()),
                    "endDate", DATE_TIME.format(dayTime(call, e, "day", "end")), "fuelQuntity", e.get("quantity").getAsDouble(),
                    "location", e.get("lat").getAsDouble() + "," + e.get("lng").getAsDouble(),
                    "address", TrackerState.str(e, "address")));
        }
        rows.sort(Comparator.comparing((JsonObject r) -> LocalDateTime.parse(r.get("startDate").getAsString(), DATE_TIME)));
        return ok(rows);
    }

    /** rest/v4/fuel/consumption/report: the vehicle's fuel days (at most 31 days). */
    private JsonObject fuelConsumptionReport(Call call) {
        String ouid = TrackerState.str(queryVehicle(call), "ouid");
        return ok(fuelDays(call, ouid, limitedRange(call, 31)));
    }

    /**
     * One row per day of the range on which the vehicle has a fuel record, oldest first: the tank
     * at the start and end of the day, the day's distance, running and idle time and speeds (its
     * status segments), litres burnt, and its fills and thefts (fuel events).
     */
    private List<JsonObject> fuelDays(Call call, String ouid, LocalDateTime[] range) {
        LocalDate today = state.loadedAt.atZone(call.zone()).toLocalDate();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : state.fuelDays) {
            if (!ouid.equals(TrackerState.str(f, "ouid"))) continue;
            LocalDate day = today.minusDays(f.get("day").getAsLong());
            LocalDateTime[] whole = {day.atStartOfDay(), day.atTime(23, 59, 59)};
            if (whole[1].isBefore(range[0]) || whole[0].isAfter(range[1])) continue;
            double distance = 0, maxSpeed = 0, filled = 0, theft = 0;
            long running = 0, idle = 0;
            int fills = 0, thefts = 0;
            for (Map.Entry<JsonObject, LocalDateTime[]> s : segmentsIn(call, ouid, whole)) {
                JsonObject g = s.getKey();
                long seconds = Duration.between(s.getValue()[0], s.getValue()[1]).getSeconds();
                String status = TrackerState.str(g, "status");
                if ("Idle".equals(status)) idle += seconds;
                if (!g.has("distance")) continue;
                running += seconds;
                distance += g.get("distance").getAsDouble();
                maxSpeed = Math.max(maxSpeed, g.get("maxSpeed").getAsDouble());
            }
            for (Map.Entry<JsonObject, LocalDateTime> r : rowsIn(call, state.fuelEvents, ouid, "start", whole)) {
                JsonObject e = r.getKey();
                if ("FUEL_FILL".equals(TrackerState.str(e, "type"))) {
                    filled += e.get("quantity").getAsDouble();
                    fills++;
                } else {
                    theft += e.get("quantity").getAsDouble();
                    thefts++;
                }
            }
            double runningFuel = f.get("runningFuel").getAsDouble(), idleFuel = f.get("idleFuel").getAsDouble();
            double initial = f.get("initialFuel").getAsDouble(), consumed = runningFuel + idleFuel;
            rows.add(obj("added", DATE.format(day), "initialFuel", initial,
                    "finalFuel", round2(initial - consumed + filled - theft), "distance", round2(distance),
                    "runningDuration", running, "idleDuration", idle, "fuelConsume", round2(consumed),
                    "runningFuelConsumption", runningFuel, "idleFuelConsumption", idleFuel, "fuelFilled", filled,
                    "fuelFillCount", fills, "fuelTheft", theft, "fuelEjectCount", thefts,
                    "averageSpeed", running == 0 ? 0.0 : round2(distance * 3600 / running), "maxSpeed", maxSpeed));
        }
        rows.sort(Comparator.comparing((JsonObject r) -> LocalDate.parse(r.get("added").getAsString(), DATE)));
        return rows;
    }

    /**
     * v4/analog/report/temperature: the vehicle's temperature readings in the date range (at most
     * 7 days), oldest first, in the shape of FuelChartReportData.
     */
    private JsonObject temperatureReport(Call call) {
        String ouid = TrackerState.str(queryVehicle(call), "ouid");
        LocalDateTime[] range = limitedRange(call, 7);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<JsonObject, LocalDateTime> r : rowsIn(call, state.temperatureReadings, ouid, "time", range)) {
            JsonObject t = r.getKey();
            LocalDateTime time = r.getValue();
            double lat = t.get("lat").getAsDouble(), lng = t.get("lng").getAsDouble();
            rows.add(obj("added", DATE_TIME.format(time), "temp", t.get("temp").getAsDouble(), "y", t.get("temp").getAsDouble(),
                    "loc", lat + "," + lng, "latitude", lat, "longitude", lng, "address", TrackerState.str(t, "address")));
        }
        rows.sort(Comparator.comparing((JsonObject r) -> LocalDateTime.parse(r.get("added").getAsString(), DATE_TIME)));
        return ok(rows);
    }

    // --- vehicle lock ---

    /**
     * rest/v1/vehicle/lock: a LOCK cuts off, an UNLOCK restores the engine of one of the caller's
     * vehicles whose lock is enabled. The request is stored (lock report) and the vehicle's lock
     * state follows it. The reply names the vehicle and "Cut off" or "Restore".
     */
    private JsonObject lockVehicle(Call call) {
        String ouid = call.query("ouid"), medium = call.query("medium"), type = call.query("requestType");
        List<String> missing = new ArrayList<>();
        if (ouid == null || ouid.isBlank()) missing.add("ouid must not be empty");
        if (!"LOCK".equals(type) && !"UNLOCK".equals(type)) missing.add("requestType must be LOCK or UNLOCK");
        if (!missing.isEmpty()) throw badRequest("Validation failed", missing.toArray(new String[0]));
        JsonObject vehicle = visibleVehicle(call.user, ouid);
        String vehicleNo = TrackerState.str(vehicle, "vehicleNo");
        if (!vehicle.has("lockEnable") || !vehicle.get("lockEnable").getAsBoolean()) throw notAcceptable("Lock is not enabled for " + vehicleNo);
        boolean lock = "LOCK".equals(type);
        String result = vehicleNo + (lock ? ": engine Cut off" : ": engine Restore") + " command sent";
        // Only the stored vehicle's lock flag and the request list change here; no command reaches
        // any device, unlike a live tracker server, whose engine cut-off or restore is relayed to
        // the unit in the vehicle.
        vehicle.addProperty("lock", lock);
        state.lockRequests.add(obj("ouid", ouid.trim(), "vehicleNo", vehicleNo, "requestType", type, "medium", medium,
                "result", result, "at", Instant.now().toString(), "by", call.user.username));
        JsonObject answer = ok(obj("ouid", ouid.trim(), "requestType", type));
        answer.addProperty("message", result);
        return answer;
    }

    /** rest/v3/lock/report/detail: the lock/unlock requests of the caller's vehicles among ouids (comma separated), newest first. */
    private JsonObject lockReportDetail(Call call) {
        String ouids = call.query("ouids");
        if (ouids == null || ouids.isBlank()) throw badRequest("Validation failed", "ouids must not be empty");
        Set<String> wanted = new HashSet<>();
        for (String ouid : ouids.split(",")) wanted.add(visibleVehicle(call.user, ouid).get("ouid").getAsString());
        JsonArray list = new JsonArray();
        for (int i = state.lockRequests.size() - 1; i >= 0; i--) {
            JsonObject r = state.lockRequests.get(i);
            if (!wanted.contains(TrackerState.str(r, "ouid"))) continue;
            list.add(obj("vehicleNo", TrackerState.str(r, "vehicleNo"), "requestType", TrackerState.str(r, "requestType"),
                    "result", TrackerState.str(r, "result"), "added", DATE_TIME.format(Instant.parse(TrackerState.str(r, "at")).atZone(call.zone()))));
        }
        return ok(list);
    }

    // --- SIM (mobile) devices ---

    /**
     * rest/v1/vehicle/add (SimDetail): registers a phone as a tracked vehicle of the caller; the
     * vehicle number must be new and the device needs a SIM/IMEI number.
     */
    private JsonObject addVehicle(Call call) {
        JsonObject body = call.body();
        String vehicleNo = call.field("vehicleNo");
        JsonObject device = body.has("deviceDTO") && body.get("deviceDTO").isJsonObject() ? body.getAsJsonObject("deviceDTO") : new JsonObject();
        String simNo = TrackerState.str(device, "simNo"), imei = TrackerState.str(device, "imei");
        List<String> missing = new ArrayList<>();
        if (vehicleNo == null || vehicleNo.isBlank()) missing.add("vehicleNo must not be empty");
        if ((simNo == null || simNo.isBlank()) && (imei == null || imei.isBlank())) missing.add("deviceDTO.simNo must not be empty");
        if (!missing.isEmpty()) throw badRequest("Validation failed", missing.toArray(new String[0]));
        String transporter = call.field("transporterUsername");
        if (transporter == null || transporter.isBlank()) transporter = call.user.username;
        if (!state.transportersOf(call.user).contains(transporter.trim())) throw new ApiError(403, 403, "FORBIDDEN", "Transporter " + transporter + " is not yours");
        for (JsonObject v : state.vehicles.values()) {
            if (vehicleNo.trim().equalsIgnoreCase(TrackerState.str(v, "vehicleNo"))) throw notAcceptable("Vehicle " + vehicleNo.trim() + " already exists");
        }
        String ouid = "V" + (3001 + state.vehicles.size());
        JsonObject vehicle = obj("ouid", ouid, "vehicleNo", vehicleNo.trim(), "transporterUsername", transporter.trim(),
                "vehicleType", call.field("type"), "deviceType", TrackerState.str(device, "deviceType"),
                "imei", imei, "simNo", simNo, "operator", TrackerState.str(device, "operator"),
                "state", "New", "active", true, "speed", 0, "todayKm", 0,
                "mileage", body.has("mileage") ? body.get("mileage").getAsDouble() : null,
                "overspeed", body.has("overspeed") ? body.get("overspeed").getAsInt() : null);
        state.vehicles.put(ouid, vehicle);
        return ok(obj("ouid", ouid, "vehicleNo", vehicleNo.trim()));
    }

    /**
     * rest/v3/sim/tracking/schedule/add: tracks one of the caller's mobile vehicles from start to
     * end ("dd/MM/yyyy HH:mm") every frequency minutes, a positive multiple of 30.
     */
    private JsonObject addSimSchedule(Call call) {
        String ouid = call.query("ouid"), start = call.query("start"), end = call.query("end"), frequency = call.query("frequency");
        List<String> missing = new ArrayList<>();
        if (ouid == null || ouid.isBlank()) missing.add("ouid must not be empty");
        java.time.LocalDateTime from = dateMinute(start), to = dateMinute(end);
        if (from == null) missing.add("start must be dd/MM/yyyy HH:mm");
        if (to == null) missing.add("end must be dd/MM/yyyy HH:mm");
        Integer minutes = null;
        try {
            minutes = frequency == null ? null : Integer.valueOf(frequency.trim());
        } catch (NumberFormatException e) {
            // reported below
        }
        if (minutes == null || minutes <= 0 || minutes % 30 != 0) missing.add("frequency must be a positive multiple of 30");
        if (!missing.isEmpty()) throw badRequest("Validation failed", missing.toArray(new String[0]));
        JsonObject vehicle = visibleVehicle(call.user, ouid);
        if (!"MOBILE".equals(TrackerState.str(vehicle, "deviceType"))) throw notAcceptable(TrackerState.str(vehicle, "vehicleNo") + " is not a mobile device");
        if (!to.isAfter(from)) throw badRequest("Validation failed", "end must be after start");
        JsonObject schedule = obj("ouid", ouid, "vehicleNo", TrackerState.str(vehicle, "vehicleNo"), "start", start.trim(),
                "end", end.trim(), "frequency", minutes, "username", call.user.username);
        state.simSchedules.add(schedule);
        return ok(schedule);
    }

    /**
     * rest/v3/sim/tracking/report: the caller's SIM-tracked (MOBILE) vehicles with their last fix
     * and the latest tracking schedule added for each.
     */
    private JsonObject simTrackingReport(Call call) {
        List<String> transporters = state.transportersOf(call.user);
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : state.vehicles.values()) {
            if (!"MOBILE".equals(TrackerState.str(vehicle, "deviceType"))
                    || !transporters.contains(TrackerState.str(vehicle, "transporterUsername"))) continue;
            JsonObject row = obj("vehicleNo", TrackerState.str(vehicle, "vehicleNo"), "simNo", TrackerState.str(vehicle, "simNo"),
                    "lastUpdate", minutesBeforeStart(vehicle, "lastUpdateMinutesAgo", call.zone()), "address", TrackerState.str(vehicle, "address"));
            for (JsonObject schedule : state.simSchedules) {
                if (!TrackerState.str(vehicle, "ouid").equals(TrackerState.str(schedule, "ouid"))) continue;
                row.addProperty("schedule", TrackerState.str(schedule, "start") + " - " + TrackerState.str(schedule, "end"));
                row.add("frequency", schedule.get("frequency"));
            }
            rows.add(row);
        }
        return ok(obj("trackingData", rows));
    }

    private static java.time.LocalDateTime dateMinute(String text) {
        try {
            return text == null ? null : java.time.LocalDateTime.parse(text.trim(), DATE_MINUTE);
        } catch (DateTimeException e) {
            return null;
        }
    }

    // --- drivers ---

    /** rest/v3/geofence/detail/list: the geofences and POIs created by the caller's transporters, oldest first. */
    private JsonObject geofenceList(Call call) {
        List<String> transporters = state.transportersOf(call.user);
        JsonArray list = new JsonArray();
        for (JsonObject g : state.geofences.values()) {
            if (transporters.contains(TrackerState.str(g, "createdBy"))) list.add(g.deepCopy());
        }
        return ok(list);
    }

    /** rest/v3/geofence/save (GeoDetailData): a new geofence or POI of the calling transporter. */
    private JsonObject saveGeofence(Call call) {
        if (!"TRANSPORTER".equals(call.user.role)) throw new ApiError(403, 403, "FORBIDDEN", "Only a transporter can add geofences");
        JsonObject geofence = geofenceFields(call);
        int n = state.geofences.size() + 1;
        while (state.geofences.containsKey("G" + n)) n++;
        geofence.addProperty("id", "G" + n);
        geofence.addProperty("createdBy", call.user.username);
        state.geofences.put("G" + n, geofence);
        return ok(geofence.deepCopy());
    }

    /** rest/v3/geofence/edit (GeoDetailData with id): replaces the shape and fields of one of the caller's geofences. */
    private JsonObject editGeofence(Call call) {
        String id = call.field("id");
        if (id == null || id.isBlank()) throw badRequest("Validation failed", "id must not be empty");
        JsonObject stored = state.geofences.get(id);
        if (stored == null || !state.transportersOf(call.user).contains(TrackerState.str(stored, "createdBy"))) {
            throw new ApiError(404, 404, "NOT_FOUND", "Geofence " + id + " not found");
        }
        JsonObject geofence = geofenceFields(call);
        geofence.addProperty("id", id);
        geofence.add("createdBy", stored.get("createdBy"));
        state.geofences.put(id, geofence);
        return ok(geofence.deepCopy());
    }

    /** rest/v3/group/list: the vehicle groups of the caller's transporters, id -> name. */
    private JsonObject groupList(Call call) {
        List<String> transporters = state.transportersOf(call.user);
        JsonObject groups = new JsonObject();
        for (JsonObject g : state.groups) {
            if (transporters.contains(TrackerState.str(g, "transporterUsername"))) groups.add(TrackerState.str(g, "id"), g.get("name"));
        }
        return ok(groups);
    }

    private static final List<String> GEOMETRIES = List.of("CIRCLE", "POLYGON", "RECTANGLE");
    private static final List<String> ASSIGN_TYPES = List.of("All_Vehicles", "CLIENT", "VEHICLE", "TRANSPORTER", "GROUP");

    /** The fields of the request's GeoDetailData, checked as the server's validation does. */
    private JsonObject geofenceFields(Call call) {
        JsonObject body = call.body();
        JsonObject g = new JsonObject();
        for (String f : new String[] {"name", "type", "geometryType", "points", "radius", "assignType", "geoAssignTo", "poi"}) {
            if (body.has(f) && !body.get(f).isJsonNull()) g.add(f, body.get(f));
        }
        List<String> errors = new ArrayList<>();
        String name = TrackerState.str(g, "name");
        if (name == null || name.isBlank()) errors.add("name must not be empty");
        String geometry = TrackerState.str(g, "geometryType");
        if (!GEOMETRIES.contains(geometry)) errors.add("geometryType must be one of " + GEOMETRIES);
        int points = g.has("points") && g.get("points").isJsonArray() ? g.getAsJsonArray("points").size() : 0;
        if ("CIRCLE".equals(geometry) && (points < 1 || !g.has("radius") || g.get("radius").getAsDouble() <= 0)) {
            errors.add("a circle needs a centre and a radius above 0");
        } else if (!"CIRCLE".equals(geometry) && points < 2) {
            errors.add("a polygon or rectangle needs at least 2 points");
        }
        if (g.has("assignType") && !ASSIGN_TYPES.contains(TrackerState.str(g, "assignType"))) errors.add("unknown assignType");
        if (!errors.isEmpty()) throw badRequest("Validation failed", errors.toArray(new String[0]));
        if (!g.has("poi")) g.addProperty("poi", false);
        return g;
    }

    private JsonObject driverList(Call call) {
        List<String> transporters = state.transportersOf(call.user);
        JsonArray list = new JsonArray();
        for (JsonObject d : state.drivers.values()) {
            if (transporters.contains(TrackerState.str(d, "transporterUsername"))) list.add(driverOut(d));
        }
        return ok(list);
    }

    /** rest/v3/driver/fetch/all/{ouid}: the drivers assigned to one of the caller's vehicles. */
    private JsonObject vehicleDrivers(Call call) {
        String ouid = TrackerState.str(visibleVehicle(call.user, call.pathParam(1)), "ouid");
        JsonArray list = new JsonArray();
        for (JsonObject d : state.drivers.values()) {
            if (ouid.equals(TrackerState.str(d, "vehicleOuid"))) list.add(driverOut(d));
        }
        return ok(list);
    }

    /** rest/v3/driver/save/app (DriverData): a new driver of the caller; names and phone required. */
    private JsonObject saveDriver(Call call) {
        if (!"TRANSPORTER".equals(call.user.role)) throw new ApiError(403, 403, "FORBIDDEN", "Only a transporter can add drivers");
        JsonObject driver = driverFields(call);
        String id = "D" + (4001 + state.drivers.size());
        while (state.drivers.containsKey(id)) id = "D" + (Integer.parseInt(id.substring(1)) + 1);
        driver.addProperty("id", id);
        driver.addProperty("transporterUsername", call.user.username);
        state.drivers.put(id, driver);
        return ok(driverOut(driver));
    }

    /** rest/v3/driver/edit/app (DriverData with id): replaces the form fields of one of the caller's drivers. */
    private JsonObject editDriver(Call call) {
        String id = call.field("id");
        if (id == null || id.isBlank()) throw badRequest("Validation failed", "id must not be empty");
        JsonObject stored = ownDriver(call, id);
        JsonObject driver = driverFields(call);
        for (String kept : new String[] {"id", "transporterUsername", "vehicleOuid"}) {
            if (stored.has(kept)) driver.add(kept, stored.get(kept));
        }
        state.drivers.put(id, driver);
        return ok(driverOut(driver));
    }

    private static final String[] DRIVER_FORM = {"firstName", "lastName", "phoneNo", "isEnabled", "salary", "experience", "age",
            "mediclaimNo", "mediclaimExpiry", "licenseType", "licenseNumber", "licenseIssue", "licenseExpiry", "isLicenseAvailable",
            "insuranceNo", "insuranceExpiry", "dob", "dateOfJoining", "dateOfLeaving", "address", "aadhaarNo"};

    /** The form fields of the request's DriverData, checked as the server's validation does. */
    private JsonObject driverFields(Call call) {
        JsonObject body = call.body();
        JsonObject driver = new JsonObject();
        for (String f : DRIVER_FORM) {
            if (body.has(f) && !body.get(f).isJsonNull()) driver.add(f, body.get(f));
        }
        List<String> missing = new ArrayList<>();
        for (String f : new String[] {"firstName", "lastName", "phoneNo"}) {
            String v = TrackerState.str(driver, f);
            if (v == null || v.isBlank()) missing.add(f + " must not be empty");
        }
        java.time.LocalDate issue = date(TrackerState.str(driver, "licenseIssue")), expiry = date(TrackerState.str(driver, "licenseExpiry"));
        if (issue != null && expiry != null && expiry.isBefore(issue)) missing.add("licenseExpiry must not be before licenseIssue");
        java.time.LocalDate joining = date(TrackerState.str(driver, "dateOfJoining")), leaving = date(TrackerState.str(driver, "dateOfLeaving"));
        if (joining != null && leaving != null && leaving.isBefore(joining)) missing.add("dateOfLeaving must not be before dateOfJoining");
        if (!missing.isEmpty()) throw badRequest("Validation failed", missing.toArray(new String[0]));
        return driver;
    }

    private static java.time.LocalDate date(String text) {
        try {
            return text == null || text.isBlank() ? null : java.time.LocalDate.parse(text.trim(), DATE);
        } catch (DateTimeException e) {
            return null;
        }
    }

    /** One of the caller's drivers, or 404. */
    private JsonObject ownDriver(Call call, String id) {
        JsonObject stored = id == null ? null : state.drivers.get(id);
        if (stored == null || !state.transportersOf(call.user).contains(TrackerState.str(stored, "transporterUsername"))) {
            throw new ApiError(404, 404, "NOT_FOUND", "Driver " + id + " not found");
        }
        return stored;
    }

    /** rest/v3/driver/remove/{driverId}: takes one of the caller's drivers off its vehicle. */
    private JsonObject removeDriver(Call call) {
        JsonObject driver = ownDriver(call, call.pathParam(1));
        endAssignment(driver);
        driver.remove("vehicleOuid");
        return ok(driverOut(driver));
    }

    /** rest/v3/driver/assign (DriverAssignData): puts one of the caller's drivers on one of the caller's vehicles. */
    private JsonObject assignDriver(Call call) {
        JsonObject driver = ownDriver(call, call.field("driverId"));
        JsonObject vehicle = visibleVehicle(call.user, call.field("ouid"));
        endAssignment(driver);
        driver.addProperty("vehicleOuid", TrackerState.str(vehicle, "ouid"));
        state.driverAssignments.add(obj("driver", TrackerState.str(driver, "id"), "ouid", TrackerState.str(vehicle, "ouid"),
                "assignedInstant", Instant.now().toString()));
        JsonObject out = new JsonObject();
        out.addProperty("driverId", TrackerState.str(driver, "id"));
        out.addProperty("ouid", TrackerState.str(vehicle, "ouid"));
        out.addProperty("vehicleNo", TrackerState.str(vehicle, "vehicleNo"));
        return ok(out);
    }

    /** Ends the driver's open assignment (the allocation report's history), now. */
    private void endAssignment(JsonObject driver) {
        for (JsonObject a : state.driverAssignments) {
            boolean open = !a.has("unassignedDay") && !a.has("unassignedInstant");
            if (open && TrackerState.str(driver, "id").equals(TrackerState.str(a, "driver"))) a.addProperty("unassignedInstant", Instant.now().toString());
        }
    }

    private JsonObject driverOut(JsonObject driver) {
        JsonObject out = driver.deepCopy();
        JsonObject vehicle = state.vehicles.get(TrackerState.str(driver, "vehicleOuid"));
        out.remove("vehicleOuid");
        out.remove("transporterUsername");
        out.addProperty("isAssigned", vehicle != null);
        if (vehicle != null) out.addProperty("vehicleNo", TrackerState.str(vehicle, "vehicleNo"));
        return out;
    }

    // --- e-lock, geofence (POI) and driver assignment reports ---

    /** A data row's "day" (days before the server's start date) at a clock time, in the caller's zone. */
    private LocalDateTime dayTime(Call call, JsonObject row, String dayKey, String timeKey) {
        LocalDate today = state.loadedAt.atZone(call.zone()).toLocalDate();
        return today.minusDays(row.get(dayKey).getAsLong()).atTime(LocalTime.parse(TrackerState.str(row, timeKey)));
    }

    /** The asked vehicles (ReportRequestData/SearchDTO ouids), each one the caller may see. */
    private List<JsonObject> askedVehicles(Call call) {
        JsonElement ouids = call.body().get("ouids");
        if (ouids == null || !ouids.isJsonArray() || ouids.getAsJsonArray().size() == 0) {
            throw badRequest("Validation failed", "ouids must not be empty");
        }
        List<JsonObject> vehicles = new ArrayList<>();
        for (JsonElement id : ouids.getAsJsonArray()) vehicles.add(visibleVehicle(call.user, id.getAsString()));
        return vehicles;
    }

    /**
     * ajax/v3/elock/history/report: the lock/unlock events of the asked vehicles' e-locks in the
     * date range (the device's own events and the requests sent from the app), oldest first.
     */
    private JsonObject eLockHistory(Call call) {
        LocalDateTime[] range = dateRange(call.field("dateRange"));
        List<JsonObject> rows = new ArrayList<>();
        List<LocalDateTime> times = new ArrayList<>();
        for (JsonObject vehicle : askedVehicles(call)) {
            String ouid = TrackerState.str(vehicle, "ouid");
            for (JsonObject e : state.eLockEvents) {
                if (!ouid.equals(TrackerState.str(e, "ouid"))) continue;
                LocalDateTime at = dayTime(call, e, "day", "at");
                if (at.isBefore(range[0]) || at.isAfter(range[1])) continue;
                rows.add(obj("vehicleNo", TrackerState.str(vehicle, "vehicleNo"), "requestType", TrackerState.str(e, "requestType"),
                        "medium", TrackerState.str(e, "medium"), "result", TrackerState.str(e, "result"), "added", DATE_TIME.format(at)));
                times.add(at);
            }
            for (JsonObject r : state.lockRequests) {
                if (!ouid.equals(TrackerState.str(r, "ouid"))) continue;
                LocalDateTime at = LocalDateTime.ofInstant(Instant.parse(TrackerState.str(r, "at")), call.zone());
                if (at.isBefore(range[0]) || at.isAfter(range[1])) continue;
                rows.add(obj("vehicleNo", TrackerState.str(r, "vehicleNo"), "requestType", TrackerState.str(r, "requestType"),
                        "medium", TrackerState.str(r, "medium"), "result", TrackerState.str(r, "result"), "added", DATE_TIME.format(at)));
                times.add(at);
            }
        }
        Integer[] order = new Integer[rows.size()];
        for (int i = 0; i < order.length; i++) order[i] = i;
        java.util.Arrays.sort(order, Comparator.comparing(times::get));
        List<JsonObject> sorted = new ArrayList<>();
        for (int i : order) sorted.add(rows.get(i));
        return ok(sorted);
    }

    /**
     * rest/v3/geofence/report/poi (PoiRequestModel): one report per asked id with visits (type VEHICLE: a
     * vehicle's visits; GEOFENCE: the visits of the caller's vehicles to one geofence) over the
     * date range: the place's name, entry and exit times, halt time and fuel at entry and exit,
     * oldest entry first.
     */
    private JsonObject poiReport(Call call) {
        LocalDateTime[] range = dateRange(call.field("dateRange"));
        String type = call.field("type");
        if (!"VEHICLE".equals(type) && !"GEOFENCE".equals(type)) throw badRequest("Validation failed", "type must be VEHICLE or GEOFENCE");
        JsonElement ids = call.body().get("ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw badRequest("Validation failed", "ids must not be empty");
        List<String> transporters = state.transportersOf(call.user);
        List<JsonObject> reports = new ArrayList<>();
        for (JsonElement idElement : ids.getAsJsonArray()) {
            String id = idElement.isJsonNull() ? null : idElement.getAsString();
            if ("VEHICLE".equals(type)) {
                visibleVehicle(call.user, id);
            } else if (id == null || !state.geofences.containsKey(id)) {
                throw new ApiError(404, 404, "NOT_FOUND", "Geofence " + id + " not found");
            }
            List<JsonObject> visits = new ArrayList<>();
            for (JsonObject v : state.geofenceVisits) {
                if (!id.equals(TrackerState.str(v, "VEHICLE".equals(type) ? "ouid" : "geofence"))) continue;
                if (!transporters.contains(TrackerState.str(state.vehicles.get(TrackerState.str(v, "ouid")), "transporterUsername"))) continue;
                LocalDateTime in = dayTime(call, v, "day", "in"), out = dayTime(call, v, "day", "out");
                if (out.isBefore(range[0]) || in.isAfter(range[1])) continue;
                long seconds = Duration.between(in, out).getSeconds();
                visits.add(obj("name", TrackerState.str(state.geofences.get(TrackerState.str(v, "geofence")), "name"),
                        "inTime", DATE_TIME.format(in), "outTime", DATE_TIME.format(out),
                        "haltTime", String.format("%d h %02d min", seconds / 3600, seconds % 3600 / 60),
                        "entryFuel", v.has("entryFuel") ? v.get("entryFuel").getAsDouble() : null,
                        "exitFuel", v.has("exitFuel") ? v.get("exitFuel").getAsDouble() : null));
            }
            if (visits.isEmpty()) continue;   // an id without visits has no entry
            visits.sort(Comparator.comparing((JsonObject r) -> LocalDateTime.parse(r.get("inTime").getAsString(), DATE_TIME)));
            JsonObject report = new JsonObject();
            report.add("geoFenceReportModels", GSON.toJsonTree(visits));
            reports.add(report);
        }
        return ok(reports);
    }

    /**
     * rest/v3/driver/allocation/report (SearchDTO): the driver assignments of the asked vehicles
     * that overlap the date range (an assignment not ended runs until now), with the driver's
     * name and phone, oldest first.
     */
    private JsonObject driverAllocationReport(Call call) {
        LocalDateTime[] range = dateRange(call.field("dateRange"));
        LocalDateTime now = LocalDateTime.ofInstant(Instant.now(), call.zone());
        List<JsonObject> rows = new ArrayList<>();
        List<LocalDateTime> starts = new ArrayList<>();
        for (JsonObject vehicle : askedVehicles(call)) {
            String ouid = TrackerState.str(vehicle, "ouid");
            for (JsonObject a : state.driverAssignments) {
                if (!ouid.equals(TrackerState.str(a, "ouid"))) continue;
                LocalDateTime assigned = a.has("assignedInstant") ? LocalDateTime.ofInstant(Instant.parse(TrackerState.str(a, "assignedInstant")), call.zone())
                        : dayTime(call, a, "assignedDay", "assignedAt");
                LocalDateTime unassigned = a.has("unassignedInstant") ? LocalDateTime.ofInstant(Instant.parse(TrackerState.str(a, "unassignedInstant")), call.zone())
                        : a.has("unassignedDay") ? dayTime(call, a, "unassignedDay", "unassignedAt") : null;
                if ((unassigned == null ? now : unassigned).isBefore(range[0]) || assigned.isAfter(range[1])) continue;
                JsonObject driver = state.drivers.get(TrackerState.str(a, "driver"));
                String name = (TrackerState.str(driver, "firstName") + " " + (driver.has("lastName") ? TrackerState.str(driver, "lastName") : "")).trim();
                rows.add(obj("vehicleNo", TrackerState.str(vehicle, "vehicleNo"), "driverName", name,
                        "phoneNo", TrackerState.str(driver, "phoneNo"), "assignedDate", DATE_TIME.format(assigned),
                        "unassignedDate", unassigned == null ? null : DATE_TIME.format(unassigned)));
                starts.add(assigned);
            }
        }
        Integer[] order = new Integer[rows.size()];
        for (int i = 0; i < order.length; i++) order[i] = i;
        java.util.Arrays.sort(order, Comparator.comparing(starts::get));
        List<JsonObject> sorted = new ArrayList<>();
        for (int i : order) sorted.add(rows.get(i));
        return ok(sorted);
    }

    // --- profile and support tickets ---

    private JsonObject raisedTickets(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : state.tickets.values()) if (call.user.username.equals(TrackerState.str(t, "createdBy"))) list.add(ticketData(t));
        return ok(list);
    }

    private JsonObject answeredTickets(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : state.tickets.values()) if (call.user.username.equals(TrackerState.str(t, "assignedTo"))) list.add(ticketData(t));
        return ok(list);
    }

    /** rest/v3/ticket/save: a new PENDING ticket of the caller whose first message is the description. */
    private JsonObject saveTicket(Call call) {
        String description = call.query("description"), type = call.query("type");
        List<String> missing = new ArrayList<>();
        if (description == null || description.isBlank()) missing.add("description must not be empty");
        if (type == null || type.isBlank()) missing.add("type must not be empty");
        if (!missing.isEmpty()) throw badRequest("Validation failed", missing.toArray(new String[0]));
        int n = 3000 + state.tickets.size() + 1;
        while (state.tickets.containsKey("TK-" + n)) n++;
        String id = "TK-" + n;
        JsonObject t = obj("id", id, "createdBy", call.user.username, "type", type, "status", "PENDING", "addedMinutesAgo", 0,
                "description", description, "phoneNo", call.query("phoneNo"), "email", call.query("email"));
        t.add("messages", new com.google.gson.JsonArray());
        t.getAsJsonArray("messages").add(obj("by", call.user.username, "message", description, "minutesAgo", 0));
        state.tickets.put(id, t);
        return ok(id);
    }

    private JsonObject completeTicket(Call call) {
        JsonObject t = ticketOf(call);
        t.addProperty("status", "CLOSED");
        return ok(TrackerState.str(t, "id"));
    }

    /** Only a closed ticket may be deleted. */
    private JsonObject deleteTicket(Call call) {
        JsonObject t = ticketOf(call);
        if (!"CLOSED".equals(TrackerState.str(t, "status"))) throw notAcceptable("Only a closed ticket can be deleted");
        state.tickets.remove(TrackerState.str(t, "id"));
        return ok(TrackerState.str(t, "id"));
    }

    private JsonObject reopenTicket(Call call) {
        JsonObject t = ticketOf(call);
        if (!"CLOSED".equals(TrackerState.str(t, "status"))) throw notAcceptable("Only a closed ticket can be reopened");
        t.addProperty("status", "PENDING");
        return ok(ticketData(t));
    }

    private JsonObject ticketChat(Call call) { return ok(ticketData(ticketOf(call))); }

    /** rest/v3/ticket/chat/{id}?msg=: adds the caller's message; the other party's reply answers a pending ticket. */
    private JsonObject addTicketComment(Call call) {
        JsonObject t = ticketOf(call);
        String msg = call.query("msg");
        if (msg == null || msg.isBlank()) throw badRequest("Validation failed", "msg must not be empty");
        t.getAsJsonArray("messages").add(obj("by", call.user.username, "message", msg, "minutesAgo", 0));
        boolean creator = call.user.username.equals(TrackerState.str(t, "createdBy"));
        if (!creator && "PENDING".equals(TrackerState.str(t, "status"))) t.addProperty("status", "ANSWERED");
        return ok(ticketData(t));
    }

    private JsonObject ticketOf(Call call) {
        JsonObject t = state.tickets.get(call.pathParam(1));
        String me = call.user.username;
        if (t == null || !(me.equals(TrackerState.str(t, "createdBy")) || me.equals(TrackerState.str(t, "assignedTo"))))
            throw new ApiError(404, 404, "NOT_FOUND", "Ticket " + call.pathParam(1) + " not found");
        return t;
    }

    /** TicketDetailData: phone and e-mail from the ticket or its creator; isUserMsg marks the creator's messages. */
    private JsonObject ticketData(JsonObject t) {
        TrackerState.User creator = state.user(TrackerState.str(t, "createdBy"));
        String phone = TrackerState.str(t, "phoneNo"), email = TrackerState.str(t, "email");
        com.google.gson.JsonArray messages = new com.google.gson.JsonArray();
        String updated = null;
        for (com.google.gson.JsonElement e : t.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            updated = ticketTime(m.get("minutesAgo").getAsLong());
            messages.add(obj("message", TrackerState.str(m, "message"), "added", updated,
                    "isUserMsg", creator.username.equals(TrackerState.str(m, "by"))));
        }
        JsonObject d = obj("id", TrackerState.str(t, "id"), "type", TrackerState.str(t, "type"), "status", TrackerState.str(t, "status"),
                "createdBy", creator.username, "phoneNo", phone != null ? phone : creator.mobileNumber,
                "email", email != null ? email : creator.email, "added", ticketTime(t.get("addedMinutesAgo").getAsLong()),
                "updated", updated, "description", TrackerState.str(t, "description"));
        d.add("ticketDescriptionData", messages);
        return d;
    }

    private String ticketTime(long minutesAgo) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(java.time.ZoneOffset.UTC)
                .format(state.loadedAt.minusSeconds(minutesAgo * 60));
    }

    private TrackerState.User knownUser(String username) {
        TrackerState.User user = state.user(username);
        if (user == null) throw notAcceptable("User does not exists");
        return user;
    }

    // --- analytics dashboard ---

    private static final String[] DB_EVENTS = {"harshAcceleration", "harshBraking", "harshCornering", "overSpeed"};
    private static final String[] ADAS_EVENTS = {"ldwRight", "ldwLeft", "safeDistanceAlarm", "frontVehicleStart", "forwardProximity",
            "forwardCollision", "pedestrianCollision", "lowVisiblity", "cameraBlocking", "errorCode"};
    private static final String[] DMS_EVENTS = {"drowsiness", "distraction", "yawning", "phone", "smoking", "driverAbsence", "cameraBlocking"};

    /**
     * analytics/dashboard/data {dateRange, ouids}: the asked vehicles' figures (dayFigures) summed
     * per vehicle (top and least five) and per day of the range (graph, x = dd/MM): distance,
     * moving time, driving behaviour, ADAS/DMS events and fuel consumed/filled/ejected (with the
     * same-length period before).
     */
    private JsonObject analyticsDashboard(Call call) {
        LocalDateTime[] range = dateRange(call.field("dateRange"));
        Map<String, Map<String, Double>> perVehicle = new LinkedHashMap<>();
        for (JsonObject vehicle : askedVehicles(call)) perVehicle.putIfAbsent(TrackerState.str(vehicle, "ouid"), new HashMap<>());
        LocalDate from = range[0].toLocalDate(), to = range[1].toLocalDate();
        long length = java.time.temporal.ChronoUnit.DAYS.between(from, to) + 1;
        LocalDateTime[] prior = {range[0].minusDays(length), range[1].minusDays(length)};
        Map<LocalDate, Map<String, Double>> perDay = new java.util.TreeMap<>();
        Map<String, Double> totals = new HashMap<>(), before = new HashMap<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) perDay.put(d, new HashMap<>());
        perVehicle.forEach((ouid, sums) -> {
            dayFigures(call, ouid, range).forEach((day, m) -> m.forEach((k, v) -> {
                sums.merge(k, v, Double::sum);
                perDay.computeIfAbsent(day, d -> new HashMap<>()).merge(k, v, Double::sum);
                totals.merge(k, v, Double::sum);
            }));
            dayFigures(call, ouid, prior).values().forEach(m -> m.forEach((k, v) -> before.merge(k, v, Double::sum)));
        });
        java.time.format.DateTimeFormatter dayLabel = java.time.format.DateTimeFormatter.ofPattern("dd/MM");
        JsonObject out = new JsonObject();

        JsonObject distance = new JsonObject();
        distance.addProperty("totalDistance", round2(totals.getOrDefault("distance", 0.0)));
        distance.add("top5Distance", ranked(perVehicle, "distance", true, "distance", false));
        distance.add("least5Distance", ranked(perVehicle, "distance", false, "distance", false));
        JsonArray distanceGraph = new JsonArray();
        perDay.forEach((d, m) -> distanceGraph.add(obj("x", dayLabel.format(d), "y", round2(m.getOrDefault("distance", 0.0)))));
        distance.add("graphData", distanceGraph);
        out.add("distanceDTO", distance);

        JsonObject duration = new JsonObject();
        duration.add("top5Durations", ranked(perVehicle, "seconds", true, "duration", true));
        duration.add("least5Durations", ranked(perVehicle, "seconds", false, "duration", true));
        JsonArray durationGraph = new JsonArray();
        perDay.forEach((d, m) -> durationGraph.add(obj("x", dayLabel.format(d), "yaxis", Math.round(m.getOrDefault("seconds", 0.0)))));
        duration.add("graphData", durationGraph);
        out.add("durationDTO", duration);

        Map<String, Map<String, Double>> dbCounts = new LinkedHashMap<>(), eventCounts = new LinkedHashMap<>();
        perVehicle.forEach((ouid, m) -> {
            dbCounts.put(ouid, Map.of("count", (double) sum(m, "DB.", DB_EVENTS)));
            eventCounts.put(ouid, Map.of("count", (double) sum(m, "ADAS.", ADAS_EVENTS) + sum(m, "DMS.", DMS_EVENTS)));
        });
        JsonObject behaviour = new JsonObject();
        behaviour.add("top5Efficient", ranked(dbCounts, "count", false, "totalEventCount", true));
        behaviour.add("least5Efficient", ranked(dbCounts, "count", true, "totalEventCount", true));
        behaviour.add("drivingViolationEvents", counts(totals, "DB.", DB_EVENTS));
        behaviour.addProperty("totalDBViolationEvents", sum(totals, "DB.", DB_EVENTS));
        out.add("drivingBehaviourDTO", behaviour);

        JsonObject events = new JsonObject();
        events.add("top5Efficient", ranked(eventCounts, "count", false, "totalEventCount", true));
        events.add("least5Efficient", ranked(eventCounts, "count", true, "totalEventCount", true));
        events.add("adasEvents", counts(totals, "ADAS.", ADAS_EVENTS));
        events.add("dmsEvents", counts(totals, "DMS.", DMS_EVENTS));
        events.addProperty("totalAdasEvents", sum(totals, "ADAS.", ADAS_EVENTS));
        events.addProperty("totalDmsEvents", sum(totals, "DMS.", DMS_EVENTS));
        out.add("dmsAndAdasEventDTO", events);

        String[][] fuels = {{"fuelConsumeDTO", "fuelConsume"}, {"fuelFillDTO", "FUEL_FILL"}, {"fuelTheftDTO", "FUEL_EJECT"}};
        for (String[] f : fuels) {
            JsonObject fuel = new JsonObject();
            double now = round2(totals.getOrDefault(f[1], 0.0)), last = round2(before.getOrDefault(f[1], 0.0));
            fuel.addProperty("mCurrentFuel", now);
            fuel.addProperty("mLastFuel", last);
            fuel.addProperty("comparison", round2(now - last));
            fuel.addProperty("mComparison", last == 0 ? 0.0 : Math.round((now - last) * 10000 / last) / 100.0);
            fuel.add("topFuel", ranked(perVehicle, f[1], true, "fuel", false));
            fuel.add("leastFuel", ranked(perVehicle, f[1], false, "fuel", false));
            JsonArray graph = new JsonArray();
            perDay.forEach((d, m) -> graph.add(obj("x", dayLabel.format(d), "yAxis", round2(m.getOrDefault(f[1], 0.0)))));
            fuel.add("graphData", graph);
            out.add(f[0], fuel);
        }
        return ok(out);
    }

    /**
     * One vehicle's figures per day of the range, read as the reports read them: km and moving
     * seconds of its status segments that cover distance (day-wise km report), litres burnt
     * (fuelConsume of its fuel days), litres filled and ejected (its fuel events by type) and its
     * DMS, ADAS and driving-behaviour events counted by kind and name ("ADAS.ldwLeft").
     */
    private Map<LocalDate, Map<String, Double>> dayFigures(Call call, String ouid, LocalDateTime[] range) {
        Map<LocalDate, Map<String, Double>> days = new HashMap<>();
        for (Map.Entry<JsonObject, LocalDateTime[]> e : segmentsIn(call, ouid, range)) {
            if (!e.getKey().has("distance")) continue;
            add(days, e.getValue()[0].toLocalDate(), "distance", e.getKey().get("distance").getAsDouble());
            add(days, e.getValue()[0].toLocalDate(), "seconds", Duration.between(e.getValue()[0], e.getValue()[1]).getSeconds());
        }
        for (JsonObject f : fuelDays(call, ouid, range)) add(days, LocalDate.parse(TrackerState.str(f, "added"), DATE), "fuelConsume", f.get("fuelConsume").getAsDouble());
        for (Map.Entry<JsonObject, LocalDateTime> e : rowsIn(call, state.fuelEvents, ouid, "start", range)) {
            add(days, e.getValue().toLocalDate(), TrackerState.str(e.getKey(), "type"), e.getKey().get("quantity").getAsDouble());
        }
        for (Map.Entry<JsonObject, LocalDateTime> e : rowsIn(call, state.videoEvents, ouid, "time", range)) {
            String event = TrackerState.str(e.getKey(), "event");
            // the event's name as the app's field (AdasAnalysis spells Low Visibility's lowVisiblity)
            String name = (event.substring(0, 1).toLowerCase() + event.substring(1)).replace(" ", "").replace("Visibility", "Visiblity");
            add(days, e.getValue().toLocalDate(), TrackerState.str(e.getKey(), "kind") + "." + name, 1);
        }
        return days;
    }

    private static void add(Map<LocalDate, Map<String, Double>> days, LocalDate day, String key, double value) {
        days.computeIfAbsent(day, d -> new HashMap<>()).merge(key, value, Double::sum);
    }

    /** Up to five vehicles by a summed value, highest or lowest first, as {ouid, field}. */
    private static JsonArray ranked(Map<String, Map<String, Double>> perVehicle, String key, boolean highest, String field, boolean whole) {
        List<Map.Entry<String, Map<String, Double>>> entries = new ArrayList<>(perVehicle.entrySet());
        Comparator<Map.Entry<String, Map<String, Double>>> by = Comparator.comparingDouble(e -> e.getValue().getOrDefault(key, 0.0));
        entries.sort(highest ? by.reversed() : by);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Map<String, Double>> e : entries.subList(0, Math.min(5, entries.size()))) {
            double v = e.getValue().getOrDefault(key, 0.0);
            out.add(obj("ouid", e.getKey(), field, whole ? (Object) Math.round(v) : (Object) round2(v)));
        }
        return out;
    }

    private static JsonObject counts(Map<String, Double> totals, String prefix, String[] keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) out.addProperty(k, Math.round(totals.getOrDefault(prefix + k, 0.0)));
        return out;
    }

    private static long sum(Map<String, Double> totals, String prefix, String[] keys) {
        long total = 0;
        for (String k : keys) total += Math.round(totals.getOrDefault(prefix + k, 0.0));
        return total;
    }

    // --- maintenance reminders ---

    /** Reminder kinds by code, as the app's MaintenanceType numbers them. */
    private static final List<String> SERVICE_TYPES = List.of("Service", "Insurance", "Pollution", "Permit", "Fitness", "Road Tax");

    /** rest/v1/vehicle/service/{vehicleId}: the vehicle's reminders, soonest due first, as maintenanceAlertDataArrayList. */
    private JsonObject vehicleServices(Call call) {
        String ouid = TrackerState.str(visibleVehicle(call.user, call.pathParam(1)), "ouid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : state.services.values()) if (ouid.equals(TrackerState.str(r, "vehicleId"))) list.add(r);
        list.sort(java.util.Comparator.comparing((JsonObject r) -> serviceDay(TrackerState.str(r, "dueDate")),
                java.util.Comparator.nullsLast(java.util.Comparator.naturalOrder())));
        JsonObject answer = ok(list.size());
        answer.add("maintenanceAlertDataArrayList", GSON.toJsonTree(list));
        return answer;
    }

    /**
     * rest/v1/vehicle/service: saves a reminder (a known serviceEntityId edits it, else a new one of
     * vehicleId). Type code 1..6 and a due date (dd/MM/yyyy) are required; a service needs both odometer
     * readings, the next above the last; other kinds need a start date not after the due date.
     */
    private JsonObject saveVehicleService(Call call) {
        JsonObject body = call.body();
        String id = TrackerState.str(body, "serviceEntityId");
        JsonObject old = id == null ? null : state.services.get(id);
        if (id != null && old == null) throw new ApiError(404, 404, "NOT_FOUND", "Alert " + id + " not found");
        String ouid = TrackerState.str(visibleVehicle(call.user, old != null ? TrackerState.str(old, "vehicleId") : TrackerState.str(body, "vehicleId")), "ouid");
        int code = body.has("code") && !body.get("code").isJsonNull() ? body.get("code").getAsInt() : 0;
        List<String> problems = new ArrayList<>();
        if (code < 1 || code > SERVICE_TYPES.size()) problems.add("code must be 1.." + SERVICE_TYPES.size());
        java.time.LocalDate due = serviceDay(TrackerState.str(body, "dueDate"));
        if (due == null) problems.add("dueDate must be dd/MM/yyyy");
        if (code == 1) {
            int last = intOf(body, "lastOdometerReading"), next = intOf(body, "nextOdometerReading");
            if (last <= 0 || next <= last) problems.add("nextOdometerReading must be above lastOdometerReading");
            if (serviceDay(TrackerState.str(body, "lastServiceDate")) == null) problems.add("lastServiceDate must be dd/MM/yyyy");
        } else {
            java.time.LocalDate start = serviceDay(TrackerState.str(body, "startDate"));
            if (start == null || (due != null && start.isAfter(due))) problems.add("startDate must be dd/MM/yyyy, not after dueDate");
        }
        if (!problems.isEmpty()) throw badRequest("Validation failed", problems.toArray(new String[0]));
        for (int n = state.services.size() + 1; id == null; n++) if (!state.services.containsKey("S-" + (5000 + n))) id = "S-" + (5000 + n);
        JsonObject saved = obj("serviceEntityId", id, "vehicleId", ouid, "code", code, "uiValue", SERVICE_TYPES.get(code - 1),
                "dueDate", TrackerState.str(body, "dueDate"), "remark", TrackerState.str(body, "remark"));
        if (code == 1) {
            saved.addProperty("lastServiceDate", TrackerState.str(body, "lastServiceDate"));
            saved.addProperty("lastOdometerReading", intOf(body, "lastOdometerReading"));
            saved.addProperty("nextOdometerReading", intOf(body, "nextOdometerReading"));
        } else {
            saved.addProperty("startDate", TrackerState.str(body, "startDate"));
        }
        state.services.put(id, saved);
        return ok(id);
    }

    /** rest/v1/vehicle/service/{serviceId}: removes a reminder of a vehicle the caller sees. */
    private JsonObject deleteVehicleService(Call call) {
        JsonObject r = state.services.get(call.pathParam(1));
        if (r == null) throw new ApiError(404, 404, "NOT_FOUND", "Alert " + call.pathParam(1) + " not found");
        visibleVehicle(call.user, TrackerState.str(r, "vehicleId"));
        state.services.remove(call.pathParam(1));
        return ok(call.pathParam(1));
    }

    private static java.time.LocalDate serviceDay(String text) {
        try {
            return text == null ? null : java.time.LocalDate.parse(text, java.time.format.DateTimeFormatter.ofPattern("dd/MM/uuuu"));
        } catch (java.time.format.DateTimeParseException e) {
            return null;
        }
    }

    private static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    // --- fuel ---

    /**
     * rest/v3/fuel/price/state/city/wise?city=&state=: the prices of the named city, else of every
     * city of the named state (names compared ignoring case), each dated from its "day".
     */
    private JsonObject fuelPrices(Call call) {
        String city = call.query("city"), region = call.query("state");
        boolean byCity = city != null && !city.isBlank();
        if (!byCity && (region == null || region.isBlank())) throw badRequest("Validation failed", "city or state must be given");
        LocalDate today = state.loadedAt.atZone(call.zone()).toLocalDate();
        JsonArray list = new JsonArray();
        for (JsonObject f : state.fuelPrices) {
            if (byCity ? !city.trim().equalsIgnoreCase(TrackerState.str(f, "city")) : !region.trim().equalsIgnoreCase(TrackerState.str(f, "state"))) continue;
            list.add(obj("dieselPrice", TrackerState.str(f, "dieselPrice"), "dieselChange", f.get("dieselChange").getAsDouble(),
                    "petrolPrice", TrackerState.str(f, "petrolPrice"), "petrolChange", f.get("petrolChange").getAsDouble(),
                    "priceDate", DATE.format(today.minusDays(f.has("day") ? f.get("day").getAsLong() : 0))));
        }
        return ok(list);
    }

    /** rest/v3/vehicle/max/fuel/info: tank capacity (maxFuel, litres) of the caller's vehicles that have a tank, by ouid. */
    private JsonObject maxFuelInfo(Call call) {
        JsonObject map = new JsonObject();
        List<String> mine = state.transportersOf(call.user);
        state.fuelTanks.forEach((ouid, litres) -> {
            if (mine.contains(TrackerState.str(state.vehicles.get(ouid), "transporterUsername"))) map.add(ouid, obj("maxFuel", litres));
        });
        return ok(map);
    }

    /** The vehicle's fuel readings within the range, oldest first, each with its time. */
    private List<Map.Entry<LocalDateTime, JsonObject>> fuelReadings(String ouid, LocalDateTime[] range, ZoneId zone) {
        LocalDate today = state.loadedAt.atZone(zone).toLocalDate();
        List<Map.Entry<LocalDateTime, JsonObject>> out = new ArrayList<>();
        for (JsonObject f : state.fuelReadings) {
            if (!ouid.equals(TrackerState.str(f, "ouid"))) continue;
            LocalDateTime at = today.minusDays(f.get("day").getAsLong()).atTime(LocalTime.parse(TrackerState.str(f, "time")));
            if (at.isBefore(range[0]) || at.isAfter(range[1])) continue;
            out.add(Map.entry(at, f));
        }
        out.sort(Map.Entry.comparingByKey());
        return out;
    }

    /**
     * rest/v4/fuel/report/chart?ouid=&dateRange=: the vehicle's fuel readings in the range (fuel
     * and raw fuel litres, voltage, status, speed, place), each with the time since the previous
     * one, and a fill or eject with its quantity.
     */
    private JsonObject fuelChart(Call call) {
        String ouid = TrackerState.str(visibleVehicle(call.user, call.query("ouid")), "ouid");
        LocalDateTime[] range = dateRange(call.query("dateRange"));
        JsonArray list = new JsonArray();
        LocalDateTime previous = null;
        for (Map.Entry<LocalDateTime, JsonObject> e : fuelReadings(ouid, range, call.zone())) {
            JsonObject f = e.getValue();
            long minutes = previous == null ? 0 : Duration.between(previous, e.getKey()).toMinutes();
            previous = e.getKey();
            JsonObject row = obj("y", f.get("fuel").getAsDouble(), "rawFuelQuantity", f.has("rawFuel") ? f.get("rawFuel").getAsDouble() : f.get("fuel").getAsDouble(),
                    "fuelVoltage", f.has("fuelVoltage") ? f.get("fuelVoltage").getAsDouble() : 0.0, "status", TrackerState.str(f, "status"),
                    "speed", f.has("speed") ? f.get("speed").getAsDouble() : 0.0, "added", DATE_TIME.format(e.getKey()),
                    "duration", String.format("%02d:%02d", minutes / 60, minutes % 60), "address", TrackerState.str(f, "address"),
                    "latitude", f.get("lat").getAsDouble(), "longitude", f.get("lng").getAsDouble(), "mileage", 0.0);
            if (f.has("reportType")) {
                row.addProperty("reportTpe", TrackerState.str(f, "reportType"));
                row.addProperty("quantity", f.get("quantity").getAsDouble());
            }
            list.add(row);
        }
        return ok(list);
    }

    /** Fuel and travel figures of consecutive readings: volumes, speeds, distance, moving and engine-on seconds. */
    private static JsonObject fuelFigures(List<Map.Entry<LocalDateTime, JsonObject>> readings) {
        double distance = 0, speedSum = 0, maxSpeed = 0;
        int moving = 0;
        long movement = 0, engine = 0;
        for (int i = 0; i < readings.size(); i++) {
            JsonObject f = readings.get(i).getValue();
            double speed = f.has("speed") ? f.get("speed").getAsDouble() : 0;
            if (speed > 0) {
                speedSum += speed;
                moving++;
            }
            maxSpeed = Math.max(maxSpeed, speed);
            if (i == 0) continue;
            JsonObject before = readings.get(i - 1).getValue();
            long seconds = Duration.between(readings.get(i - 1).getKey(), readings.get(i).getKey()).getSeconds();
            String status = TrackerState.str(before, "status");
            if ("Running".equals(status) || "Overspeed".equals(status)) {
                movement += seconds;
                engine += seconds;
                distance += km(before.get("lat").getAsDouble(), before.get("lng").getAsDouble(), f.get("lat").getAsDouble(), f.get("lng").getAsDouble());
            } else if ("Idle".equals(status)) {
                engine += seconds;
            }
        }
        return obj("initialVolume", readings.get(0).getValue().get("fuel").getAsDouble(),
                "finalVolume", readings.get(readings.size() - 1).getValue().get("fuel").getAsDouble(),
                "avgSpeed", moving == 0 ? 0.0 : round2(speedSum / moving), "maxSpeed", maxSpeed, "distance", round2(distance),
                "movementTime", movement, "engineTime", engine);
    }

    /**
     * rest/v3/fuel/detail/summary {dateRange, ouids}: per asked vehicle with readings in the range
     * its fuel figures over the range (date = "from - to") and per day (dayWiseFuelSummary, oldest
     * day first).
     */
    private JsonObject fuelSummary(Call call) {
        LocalDateTime[] range = dateRange(call.field("dateRange"));
        JsonElement asked = call.body().get("ouids");
        if (asked == null || !asked.isJsonArray() || asked.getAsJsonArray().size() == 0) throw badRequest("Validation failed", "ouids must not be empty");
        JsonArray list = new JsonArray();
        for (JsonElement o : asked.getAsJsonArray()) {
            JsonObject vehicle = visibleVehicle(call.user, o.getAsString());
            String ouid = TrackerState.str(vehicle, "ouid");
            List<Map.Entry<LocalDateTime, JsonObject>> readings = fuelReadings(ouid, range, call.zone());
            if (readings.isEmpty()) continue;
            JsonObject row = fuelFigures(readings);
            row.addProperty("ouid", ouid);
            row.addProperty("vehicleNo", TrackerState.str(vehicle, "vehicleNo"));
            row.addProperty("date", DATE.format(range[0]) + " - " + DATE.format(range[1]));
            java.util.TreeMap<LocalDate, List<Map.Entry<LocalDateTime, JsonObject>>> days = new java.util.TreeMap<>();
            for (Map.Entry<LocalDateTime, JsonObject> e : readings) days.computeIfAbsent(e.getKey().toLocalDate(), d -> new ArrayList<>()).add(e);
            JsonArray dayRows = new JsonArray();
            days.forEach((day, dayReadings) -> {
                JsonObject d = fuelFigures(dayReadings);
                d.addProperty("date", DATE.format(day));
                dayRows.add(d);
            });
            row.add("dayWiseFuelSummary", dayRows);
            list.add(row);
        }
        return ok(list);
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
