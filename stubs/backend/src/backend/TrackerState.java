// Stand-in for the tracker's REST server, written from the app's calls: the data file held in
// memory, plus the sessions, OTPs and records that calls create. Nothing is written back to disk.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class TrackerState {

    /** Strings the app understands (enums Authorities, VehicleStatus.uiValue, VehicleType, MessageTypes). */
    private static final Set<String> ROLES = Set.of("Admin", "CLIENT", "TRANSPORTER", "TEMPUSER", "RESELLER", "SUPPORT");
    private static final Set<String> STATES = Set.of("Running", "Overspeed", "Idle", "Stopped", "AC On", "Started",
            "Unreachable", "Inactive", "New");
    static final Set<String> TYPES = Set.of("Car", "Bus", "Truck", "Bike", "Tractor", "Asset");
    private static final Set<String> MESSAGE_TYPES = Set.of("TEXT", "IMAGE", "RAZORPAY_MODE", "OTHER_MODE", "PAYMENT_SUCCESS");

    static final class User {
        String username, password, role, name, mobileNumber, email, address, imgUrl, company, timezone, language;
        boolean phoneAuth;
        List<String> authorities = List.of();
        List<String> transporters = List.of();   // a client's transporters
        JsonObject units;                        // UserProfileSettingDTO

        boolean isClient() { return "CLIENT".equals(role); }
    }

    static final class Subscription {
        String ouid;
        int startInDays;
        int dueInDays;
    }

    private static final class Data {
        List<User> users = List.of();
        List<JsonObject> eLockEvents = List.of();
        List<JsonObject> geofenceVisits = List.of();
        List<JsonObject> driverAssignments = List.of();
        List<JsonObject> vehicles = List.of();
        List<JsonObject> announcements = List.of();
        List<Subscription> subscriptions = List.of();
        List<JsonObject> drivers = List.of();
        List<JsonObject> tickets = List.of();
        List<JsonObject> notifications = List.of();
        List<JsonObject> vault = List.of();
        List<JsonObject> positions = List.of();
        List<JsonObject> statusSegments = List.of();
        List<JsonObject> fuelEvents = List.of();
        List<JsonObject> fuelDays = List.of();
        List<JsonObject> temperatureReadings = List.of();
        List<JsonObject> geofences = List.of();
        List<JsonObject> groups = List.of();
        List<JsonObject> services = List.of();
        List<JsonObject> videoEvents = List.of();
        List<JsonObject> sensorEvents = List.of();
        List<JsonObject> coins = List.of();
        List<JsonObject> places = List.of();
        List<JsonObject> fuelReadings = List.of();
        Map<String, Integer> fuelTanks = Map.of();
        List<JsonObject> fuelPrices = List.of();
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final Instant loadedAt = Instant.now();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, JsonObject> vehicles = new LinkedHashMap<>();          // by ouid
    final List<JsonObject> announcements;
    final List<Subscription> subscriptions;
    final Map<String, JsonObject> drivers = new LinkedHashMap<>();           // by id
    final List<JsonObject> simSchedules = new ArrayList<>();                 // SIM tracking schedules added
    final List<JsonObject> lockRequests = new ArrayList<>();                 // vehicle lock/unlock requests, oldest first
    final List<JsonObject> eLockEvents;                                       // e-lock device lock/unlock events (day, at)
    final List<JsonObject> geofenceVisits;                                    // vehicle entries into geofences (day, in, out, fuel)
    final List<JsonObject> driverAssignments;                                 // driver-to-vehicle assignments (day and time, or the instant of an assign/remove call)
    final Map<String, JsonObject> tickets = new LinkedHashMap<>();           // by id; raised, answered and chatted on
    final List<JsonObject> notifications;                                     // alerts (minutesAgo before start)
    final Map<String, List<JsonObject>> vault = new HashMap<>();        // ouid -> documents {title, imageUrl, viewType}
    final Map<String, String> documents = new HashMap<>();              // a document's imageUrl (storage path) -> its image as a data URL
    final Map<String, List<JsonObject>> positions = new HashMap<>();         // ouid -> stored positions, oldest first
    final List<JsonObject> statusSegments;                                  // status report segments
    final List<JsonObject> fuelEvents;                                        // fuel fills and ejections (thefts)
    final List<JsonObject> fuelDays;                                          // per vehicle and day: tank level at the start, litres burnt
    final List<JsonObject> temperatureReadings;                               // temperature sensor readings
    final Map<String, JsonObject> geofences = new LinkedHashMap<>();        // by id; geofences and POIs, saved and edited
    final List<JsonObject> groups;                                            // vehicle groups {id, name, transporterUsername}
    final Map<String, JsonObject> services = new LinkedHashMap<>();          // maintenance reminders by serviceEntityId
    final List<JsonObject> videoEvents;                                       // DMS, ADAS and driving-behaviour events
    final List<JsonObject> sensorEvents;                                      // sensor (parking, panic, battery) events
    final List<JsonObject> coins;                                             // prepaid coins per vehicle, with expiry
    final List<JsonObject> places;                                            // known places {refk, lat, lng, address} for address look-ups
    final List<JsonObject> fuelReadings;                                      // fuel sensor readings (day, time), oldest first per vehicle
    final Map<String, Integer> fuelTanks;                                     // ouid -> tank capacity (litres)
    final List<JsonObject> fuelPrices;                                        // diesel/petrol prices per state and city

    private final Map<String, String> sessions = new ConcurrentHashMap<>();  // token -> username
    private final Map<String, String> otps = new ConcurrentHashMap<>();      // username -> pending OTP
    final Map<String, Map<String, JsonObject>> devices = new HashMap<>();    // username -> deviceId -> GcmRegisterData
    final Map<String, List<JsonObject>> loginHistory = new HashMap<>();      // username -> LoginHistoryData
    final Map<String, Set<String>> dismissed = new HashMap<>();              // username -> announcement ids
    final List<JsonObject> enquiries = new java.util.concurrent.CopyOnWriteArrayList<>();   // enquiries sent, in order
    final Map<String, JsonObject> sensorModes = new ConcurrentHashMap<>();   // vehicleNo -> last SensorDTO saved

    private TrackerState(Data data) {
        for (User u : data.users) {
            check(u.username != null && u.password != null, "user without username/password");
            check(ROLES.contains(u.role), "user " + u.username + ": unknown role " + u.role);
            check(users.put(u.username, u) == null, "duplicate user " + u.username);
        }
        for (User u : users.values()) {
            for (String t : u.transporters) check(isTransporter(t), u.username + ": unknown transporter " + t);
        }
        for (JsonObject v : data.vehicles) {
            String id = str(v, "ouid");
            check(id != null && vehicles.put(id, v) == null, "vehicle without or with duplicate ouid: " + id);
            check(isTransporter(str(v, "transporterUsername")), id + ": unknown transporterUsername");
            check(STATES.contains(str(v, "state")), id + ": state must be a VehicleStatus uiValue");
            check(TYPES.contains(str(v, "vehicleType")), id + ": vehicleType must be a VehicleType name");
        }
        for (JsonObject a : data.announcements) {
            check(str(a, "id") != null && a.has("roles"), "announcement needs id and roles");
            check(MESSAGE_TYPES.contains(str(a, "messageType")), str(a, "id") + ": unknown messageType");
        }
        for (Subscription s : data.subscriptions) check(vehicles.containsKey(s.ouid), "subscription for unknown vehicle " + s.ouid);
        for (JsonObject d : data.drivers) {
            String id = str(d, "id");
            check(id != null && drivers.put(id, d) == null, "driver without or with duplicate id: " + id);
            check(isTransporter(str(d, "transporterUsername")), id + ": unknown transporterUsername");
            check(str(d, "vehicleOuid") == null || vehicles.containsKey(str(d, "vehicleOuid")), id + ": unknown vehicleOuid");
        }
        for (JsonObject t : data.tickets) {
            check(str(t, "id") != null && tickets.put(str(t, "id"), t) == null, "ticket without or with duplicate id");
            check(user(str(t, "createdBy")) != null, str(t, "id") + ": unknown createdBy");
        }
        for (JsonObject n : data.notifications) check(vehicles.containsKey(str(n, "ouid")), "notification for unknown vehicle " + str(n, "ouid"));
        for (JsonObject d : data.vault) {
            String ouid = str(d, "ouid");
            check(vehicles.containsKey(ouid) && str(d, "title") != null && str(d, "imageUrl") != null, "vault document needs a known ouid, title and imageUrl");
            JsonObject item = d.deepCopy();
            item.remove("ouid");
            item.addProperty("viewType", 1);
            if (item.has("image")) documents.put(str(d, "imageUrl"), item.remove("image").getAsString());
            vault.computeIfAbsent(ouid, k -> new ArrayList<>()).add(item);
        }
        for (JsonObject p : data.positions) {
            check(vehicles.containsKey(str(p, "ouid")), "position for unknown vehicle " + str(p, "ouid"));
            check(p.has("minutesAgo") && p.has("lat") && p.has("lng"), str(p, "ouid") + ": position needs minutesAgo, lat, lng");
            positions.computeIfAbsent(str(p, "ouid"), k -> new ArrayList<>()).add(p);
        }
        positions.values().forEach(list -> list.sort((a, b) -> Long.compare(b.get("minutesAgo").getAsLong(), a.get("minutesAgo").getAsLong())));
        for (JsonObject g : data.geofences) {
            String id = str(g, "id");
            check(id != null && geofences.put(id, g) == null, "geofence without or with duplicate id: " + id);
            check(isTransporter(str(g, "createdBy")), id + ": createdBy must be a transporter");
        }
        for (JsonObject g : data.groups) check(str(g, "id") != null && str(g, "name") != null && isTransporter(str(g, "transporterUsername")), "group needs an id, a name and a transporterUsername");
        groups = data.groups;
        for (JsonObject e : data.eLockEvents) check(vehicles.containsKey(str(e, "ouid")) && e.has("day") && str(e, "at") != null, "e-lock event needs a known ouid, day and at");
        eLockEvents = data.eLockEvents;
        for (JsonObject v : data.geofenceVisits) {
            check(vehicles.containsKey(str(v, "ouid")) && geofences.containsKey(str(v, "geofence")), "geofence visit needs a known ouid and geofence");
            check(v.has("day") && str(v, "in") != null && str(v, "out") != null, "geofence visit needs day, in and out");
        }
        geofenceVisits = data.geofenceVisits;
        for (JsonObject a : data.driverAssignments) {
            check(drivers.containsKey(str(a, "driver")) && vehicles.containsKey(str(a, "ouid")), "driver assignment needs a known driver and ouid");
            check(a.has("assignedDay") && str(a, "assignedAt") != null, "driver assignment needs assignedDay and assignedAt");
        }
        driverAssignments = new ArrayList<>(data.driverAssignments);
        announcements = data.announcements;
        notifications = data.notifications;
        subscriptions = data.subscriptions;
        for (JsonObject g : data.statusSegments) {
            check(vehicles.containsKey(str(g, "ouid")), "status segment for unknown vehicle " + str(g, "ouid"));
            check(STATES.contains(str(g, "status")), "status segment: status must be a VehicleStatus uiValue");
        }
        statusSegments = data.statusSegments;
        for (JsonObject e : data.fuelEvents) {
            check(vehicles.containsKey(str(e, "ouid")) && e.has("day"), "fuel event needs a known ouid and day");
            check(Set.of("FUEL_FILL", "FUEL_EJECT").contains(str(e, "type")), "fuel event type must be FUEL_FILL or FUEL_EJECT");
        }
        fuelEvents = data.fuelEvents;
        for (JsonObject f : data.fuelDays) check(vehicles.containsKey(str(f, "ouid")) && f.has("day"), "fuel day needs a known ouid and day");
        fuelDays = data.fuelDays;
        for (JsonObject t : data.temperatureReadings) check(vehicles.containsKey(str(t, "ouid")) && t.has("day"), "temperature reading needs a known ouid and day");
        temperatureReadings = data.temperatureReadings;
        for (JsonObject e : data.videoEvents) check(vehicles.containsKey(str(e, "ouid")) && Set.of("DMS", "ADAS", "DB").contains(str(e, "kind")), "video event needs a known ouid and kind DMS, ADAS or DB");
        videoEvents = data.videoEvents;
        for (JsonObject e : data.sensorEvents) check(vehicles.containsKey(str(e, "ouid")) && str(e, "type") != null, "sensor event needs a known ouid and a type");
        sensorEvents = data.sensorEvents;
        for (JsonObject c : data.coins) check(vehicles.containsKey(str(c, "ouid")) && str(c, "coinNo") != null, "coin needs a known ouid and coinNo");
        coins = data.coins;
        Set<Integer> refks = new HashSet<>();
        for (JsonObject p : data.places) {
            check(p.has("refk") && refks.add(p.get("refk").getAsInt()) && p.has("lat") && p.has("lng") && str(p, "address") != null,
                    "place needs a unique refk, lat, lng and address");
        }
        places = data.places;
        for (JsonObject f : data.fuelReadings) {
            check(vehicles.containsKey(str(f, "ouid")) && f.has("day") && str(f, "time") != null && f.has("fuel"), "fuel reading needs a known ouid, day, time and fuel");
            check(STATES.contains(str(f, "status")), "fuel reading: status must be a VehicleStatus uiValue");
        }
        fuelReadings = data.fuelReadings;
        for (String ouid : data.fuelTanks.keySet()) check(vehicles.containsKey(ouid), "fuel tank for unknown vehicle " + ouid);
        fuelTanks = data.fuelTanks;
        for (JsonObject f : data.fuelPrices) check(str(f, "state") != null && str(f, "city") != null, "fuel price needs state and city");
        fuelPrices = data.fuelPrices;
        for (JsonObject r : data.services) {
            check(str(r, "serviceEntityId") != null && services.put(str(r, "serviceEntityId"), r) == null, "service reminder without or with duplicate serviceEntityId");
            check(vehicles.containsKey(str(r, "vehicleId")), str(r, "serviceEntityId") + ": unknown vehicleId");
        }
    }

    static TrackerState load(Path file) throws IOException {
        Data data = new Gson().fromJson(Files.readString(file), Data.class);
        check(data != null, "empty data file " + file);
        return new TrackerState(data);
    }

    User user(String username) { return username == null ? null : users.get(username); }

    private boolean isTransporter(String username) {
        User u = user(username);
        return u != null && "TRANSPORTER".equals(u.role);
    }

    /** Transporters whose vehicles the user may see: a transporter itself, a client its transporters. */
    List<String> transportersOf(User u) {
        if ("TRANSPORTER".equals(u.role)) return List.of(u.username);
        return u.isClient() ? u.transporters : List.of();
    }

    List<User> clientsOf(String transporter) {
        List<User> result = new ArrayList<>();
        for (User u : users.values()) if (u.isClient() && u.transporters.contains(transporter)) result.add(u);
        return result;
    }

    // --- sessions and OTPs ---

    String issueToken(User u) {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        sessions.put(token.toString(), u.username);
        return token.toString();
    }

    User userForToken(String token) { return token == null ? null : user(sessions.get(token)); }

    void revoke(String token) { sessions.remove(token); }

    String newOtp(User u) {
        String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        otps.put(u.username, otp);
        return otp;
    }

    String pendingOtp(String username) { return otps.get(username); }

    /** True once for the right OTP, which is then used up. */
    boolean useOtp(User u, String otp) { return otp != null && otps.remove(u.username, otp.trim()); }

    // --- per-user records ---

    Set<String> dismissedBy(User u) { return dismissed.computeIfAbsent(u.username, k -> new HashSet<>()); }

    static String str(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    private static void check(boolean ok, String message) {
        if (!ok) throw new IllegalArgumentException("data.json: " + message);
    }
}
