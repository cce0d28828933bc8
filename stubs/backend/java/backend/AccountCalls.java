// The backend stand-in's account calls: login, forgot password, logout, duty status, tracking, running service.
package backend;

import static backend.Backend.state;
import static backend.Backend.status;
import static backend.State.str;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Set;
import java.util.UUID;

final class AccountCalls {
    /** A service's sgstatus while its driver runs it, as OnGoingJobStatusEnum spells them, and once it has ended. */
    static final Set<String> RUNNING = Set.of("En Route", "On location", "Circling", "Customer in car", "Service Done");
    static final Set<String> ENDED = Set.of("Complete", "cancelled", "No Show", "bail out", "Unassigned");

    static void register() {
        Backend.open("driver_login", AccountCalls::login);
        Backend.open("forgot_password_send_email", AccountCalls::forgotPassword);
        Backend.call("logout", AccountCalls::logout);
        Backend.call("driver_status_update", AccountCalls::dutyStatus);
        Backend.call("drivertrack", AccountCalls::track);
        Backend.call("driverLocationUpdate", AccountCalls::position);
        Backend.plain("getDriverOngoingJobId", AccountCalls::ongoingJobId);
    }

    /** The driver of the company whose code the app sends as company_name, with that username; null if none. */
    private static JsonObject driver(JsonObject request) {
        JsonObject company = state.find("companies", "code", str(request, "company_name").toUpperCase());
        if (company == null) return null;
        for (JsonObject driver : state.where("drivers", "company_id", str(company, "company_id")))
            if (str(driver, "username").equalsIgnoreCase(str(request, "username"))) return driver;
        return null;
    }

    private static JsonObject login(JsonObject request) {
        JsonObject driver = driver(request);
        if (driver == null || !str(driver, "password").equals(str(request, "password")))
            return status("error", "Invalid company id, user name or password.");
        JsonObject company = state.find("companies", "company_id", str(driver, "company_id"));
        JsonObject record = new JsonObject();
        for (String key : new String[]{"id", "first_name", "last_name", "driver_fleet_id", "cellular_phone", "company_id",
                "licenceno", "taxilicience", "image_url"})
            record.addProperty(key, str(driver, key));
        for (String key : new String[]{"currency_name", "show_fare_driver", "job_time", "start_meter", "date_format",
                "time_format", "on_demand_radius", "radiusunit"})
            record.addProperty(key, str(company, key));
        JsonObject car = state.find("cars", "fleet_id", str(driver, "driver_fleet_id"));
        record.addProperty("fleet_name", car == null ? "" : str(car, "description"));
        record.addProperty("vechile_url", car == null ? "" : str(car, "image_url"));
        String session = UUID.randomUUID().toString();
        state.sessions.put(session, str(driver, "id"));
        record.addProperty("session", session);
        JsonObject reply = status("success", "Welcome, " + str(driver, "first_name") + ".");
        reply.addProperty("status_availability", str(driver, "status_availability"));
        reply.add("record", record);
        return reply;
    }

    private static JsonObject forgotPassword(JsonObject request) {
        JsonObject driver = driver(request);
        return driver == null ? status("error", "No driver with this user name in this company.")
                : status("success", "A link to reset the password was sent to " + str(driver, "email") + ".");
    }

    private static JsonObject logout(JsonObject request) {
        state.sessions.remove(str(request, "session"));
        return status("success", "Logged out.");
    }

    private static JsonObject dutyStatus(JsonObject request) {
        state.driverOf(request).addProperty("status_availability", str(request, "status"));
        JsonObject reply = status("success", str(request, "status").equals("1") ? "You are on duty." : "You are off duty.");
        reply.addProperty("job_status", str(request, "status"));
        return reply;
    }

    private static JsonObject position(JsonObject request) {
        JsonObject driver = state.driverOf(request);
        driver.addProperty("latitude", str(request, "latitude"));
        driver.addProperty("longitude", str(request, "logitude"));
        return status("success", null);
    }

    /** The tracking reply: the driver's badges and settings, and the dispatcher's status of the service being run. */
    private static JsonObject track(JsonObject request) {
        JsonObject driver = state.driverOf(request);
        position(request);
        String id = str(driver, "id"), today = LocalDate.now().toString();
        long future = state.where("services", "driver_id", id).stream().filter(s -> str(s, "segment_date").compareTo(today) >= 0
                && !RUNNING.contains(str(s, "sgstatus")) && !ENDED.contains(str(s, "sgstatus"))).count();
        long feeds = state.where("feeds", "driver_id", id).stream()
                .filter(f -> str(f, "is_read").equals("0") && str(f, "is_delete").equals("0")).count();
        JsonObject company = state.find("companies", "company_id", str(driver, "company_id"));
        JsonObject reply = status("success", null);
        reply.addProperty("futurejobcount", String.valueOf(future));
        reply.addProperty("driver_feeds_count", String.valueOf(feeds));
        reply.addProperty("driver_type", str(driver, "driver_type"));
        reply.addProperty("bailoutdrivercount", str(driver, "bailoutdrivercount"));
        reply.addProperty("show_passenger_no", str(company, "show_passenger_no"));
        reply.addProperty("show_company_name", str(company, "show_company_name"));
        String serviceStatus = "";
        for (JsonObject service : state.where("services", "reservation_id", str(request, "reservation_id")))
            if (str(request, "segment_id").isEmpty() || str(service, "segment_id").equals(str(request, "segment_id")))
                serviceStatus = str(service, "sgstatus");
        reply.addProperty("serviceStatus", serviceStatus);
        return reply;
    }

    /** The plain call: the service the driver is running, if any. */
    private static JsonObject ongoingJobId(JsonObject request) {
        JsonObject record = new JsonObject();
        record.addProperty("reservation_id", "");
        for (JsonObject service : state.where("services", "driver_id", str(state.driverOf(request), "id")))
            if (RUNNING.contains(str(service, "sgstatus"))) record.addProperty("reservation_id", str(service, "reservation_id"));
        JsonObject reply = status("success", null);
        reply.add("record", record);
        return reply;
    }
}
