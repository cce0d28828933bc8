// The backend stand-in's calls on the driver's services: the future and past lists (date filter, pages of
// total_rows), a service's details, accept / reject, start and bail-out.
package backend;

import static backend.Backend.state;
import static backend.Backend.status;
import static backend.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

final class ServiceCalls {
    private static final int PAGE = 5;
    /** The app's dates, with or without zero padding ("2026-5-7"). */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");

    static void register() {
        Backend.call("get_driver_future_jobs", r -> list(r, false, s -> !AccountCalls.RUNNING.contains(str(s, "sgstatus"))
                && !AccountCalls.ENDED.contains(str(s, "sgstatus"))));
        Backend.call("get_driver_past_jobs", r -> list(r, true, s -> AccountCalls.ENDED.contains(str(s, "sgstatus"))));
        Backend.call("get_job_detail", of((r, s) -> {
            JsonObject reply = geofence(status("success", null), s);
            reply.add("record", OngoingCalls.details(s));
            return reply;
        }));
        Backend.call("driver_job_accept_reject", of(ServiceCalls::acceptReject));
        Backend.call("driver_start_ridelaterjob", of(ServiceCalls::start));
        Backend.call("driver_cancel_job", of((r, s) -> {
            s.addProperty("bailout_reason", str(r, "message"));
            state.driverOf(r).addProperty("bailoutdrivercount", "");
            return status("success", "Bail-out request sent to the dispatcher.");
        }));
    }

    /** One page of the driver's services that are in the list and the request's dates; future soonest first. */
    private static JsonObject list(JsonObject r, boolean past, Predicate<JsonObject> inList) {
        List<JsonObject> rows = state.where("services", "driver_id", str(state.driverOf(r), "id"));
        rows.removeIf(s -> !inList.test(s) || !inDates(r, s, past));
        Comparator<JsonObject> byTime = Comparator.comparing(s -> str(s, "segment_date") + " " + str(s, "segment_time"));
        rows.sort(past ? byTime.reversed() : byTime);
        JsonArray record = new JsonArray();
        int from = (r.get("page").getAsInt() - 1) * PAGE;
        for (JsonObject s : rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size()))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"reservation_id", "segment_id", "driver_accept_reject", "segment_date",
                    "segment_time", "fullAddress", "conf_id", "sequenceNo", "structureType"})
                row.addProperty(key.toLowerCase(), str(s, key));
            record.add(row);
        }
        JsonObject reply = status("success", null);
        reply.add("record", record);
        reply.addProperty("total_rows", String.valueOf(rows.size()));
        return reply;
    }

    /** date_type "single": the day from; "week": from to to; none: from on (future) or up to from_date from_time (past). */
    private static boolean inDates(JsonObject r, JsonObject s, boolean past) {
        LocalDate day = LocalDate.parse(str(s, "segment_date"));
        switch (str(r, "date_type")) {
            case "single":
                return day.equals(LocalDate.parse(str(r, "from"), DAY));
            case "week":
                return !day.isBefore(LocalDate.parse(str(r, "from"), DAY)) && !day.isAfter(LocalDate.parse(str(r, "to"), DAY));
            default:
                return past ? (str(s, "segment_date") + " " + str(s, "segment_time"))
                        .compareTo(str(r, "from_date") + " " + str(r, "from_time")) <= 0
                        : !day.isBefore(LocalDate.parse(str(r, "from"), DAY));
        }
    }

    /** A call on the requesting driver's service that the request names (its segment, or the reservation's first). */
    private static Function<JsonObject, JsonObject> of(BiFunction<JsonObject, JsonObject, JsonObject> handler) {
        return r -> {
            for (JsonObject s : state.where("services", "reservation_id", str(r, "reservation_id")))
                if ((str(r, "segment_id").isEmpty() || str(s, "segment_id").equals(str(r, "segment_id")))
                        && str(s, "driver_id").equals(str(state.driverOf(r), "id"))) return handler.apply(r, s);
            return status("error", "No such service.");
        };
    }

    /** Accepted, the service is the driver's to start; rejected, it goes back to the dispatcher. */
    private static JsonObject acceptReject(JsonObject r, JsonObject s) {
        boolean accept = str(r, "status").equals("accept");
        s.addProperty("driver_accept_reject", accept ? "ACCEPT" : "REJECT");
        if (accept) s.addProperty("sgstatus", "Dispatched");
        else s.addProperty("driver_id", "");
        return status("success", "Service #" + str(s, "conf_id") + "*" + str(s, "sequenceNo") + (accept ? " accepted." : " rejected."));
    }

    /** The service runs, with its geofence. */
    private static JsonObject start(JsonObject r, JsonObject s) {
        s.addProperty("sgstatus", "En Route");
        return geofence(status("success", "Service #" + str(s, "conf_id") + "*" + str(s, "sequenceNo") + " started."), s);
    }

    /** The company's geofence radius, if it sets one, for arriving on location. */
    private static JsonObject geofence(JsonObject reply, JsonObject s) {
        String radius = str(state.find("companies", "company_id", str(s, "company_id")), "geofence_radius");
        reply.addProperty("geolocation", radius.isEmpty() ? "0" : "1");
        JsonObject setting = new JsonObject();
        setting.addProperty("geofenceradius", radius);
        reply.add("geolocationsetting", setting);
        return reply;
    }
}
