// The backend stand-in's calls about a service being run (its details, status steps, stops, passenger number,
// attachments, geofence events, rates, completion), and the map web services' routes by great circle.
package backend;

import static backend.Backend.state;
import static backend.Backend.status;
import static backend.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

final class OngoingCalls {
    /** Town speed for the routes, in metres a second. */
    private static final double SPEED = 30 / 3.6;

    static void register() {
        Backend.call("driverstatustrack", of(OngoingCalls::statusTrack));
        Backend.call("completeservice", of(OngoingCalls::complete));
        Backend.call("get_rates", of(OngoingCalls::rates));
        Backend.call("reservation_payment", of(OngoingCalls::payment));
        Backend.call("add_stops", of(OngoingCalls::addStop));
        Backend.call("getTwilioMaskingNumber", of((request, s) -> reply("success", null, "maskingNumber",
                str(s, "masking_number"))));
        Backend.call("saveDriverImage", of(OngoingCalls::upload));
        Backend.call("drvrattachments", of(OngoingCalls::attach));
        Backend.call("geofenceEvent", of((request, s) -> {
            // The company's put-chauffeur-on-location setting: arriving within its radius puts the service On location
            if (str(request, "eventType").equals("on_location")) statusTrack(request, s, "On location");
            return event(s, str(request, "eventType"), "You are "
                    + (int) meters(str(request, "lat_lng"), place(s, "")) + " m from " + str(s, "fullAddress") + ".");
        }));
        Backend.call("driverGeofenceEventUpdate", of((request, s) -> event(s, str(request, "event"), "You are "
                + (int) meters(str(request, "latitude") + "," + str(request, "logitude"), place(s, "dropoff_"))
                + " m from the drop-off at " + str(s, "dropoff_address") + ". Is the service done?")));
        Backend.WEB.put("here/route/routing/7.2/calculateroute.json", OngoingCalls::route);
        Backend.WEB.put("maps/api/distancematrix/json", OngoingCalls::matrix);
    }

    /** A call on the requesting driver's service that the request names (its segment, or the reservation's first). */
    private static Function<JsonObject, JsonObject> of(BiFunction<JsonObject, JsonObject, JsonObject> handler) {
        return request -> {
            String driver = str(state.driverOf(request), "id");
            for (JsonObject s : state.where("services", "reservation_id", str(request, "reservation_id")))
                if (str(s, "driver_id").equals(driver) && (str(request, "segment_id").isEmpty()
                        || str(s, "segment_id").equals(str(request, "segment_id")))) return handler.apply(request, s);
            return status("error", "No such service.");
        };
    }

    /** A service's details, with what the ongoing screen reads: its ends' flights, drop-off, stops, attachments and passenger. */
    static JsonObject details(JsonObject s) {
        JsonObject record = s.deepCopy();
        JsonObject dropoff = new JsonObject();
        for (String key : new String[]{"address", "latitude", "longitude"}) dropoff.addProperty(key, str(s, "dropoff_" + key));
        record.add("pickup", new JsonObject());
        record.add("dropoff", dropoff);
        for (String end : new String[]{"pickup", "dropoff"})
            if (s.has(end + "_flight")) for (Map.Entry<String, JsonElement> field : s.getAsJsonObject(end + "_flight").entrySet())
                record.getAsJsonObject(end).add(field.getKey(), field.getValue());
        record.add("stops", stops(s));
        JsonObject files = new JsonObject();
        files.add("servicefiles", new JsonArray());
        files.add("driverfiles", new JsonArray());
        for (JsonObject file : state.where("attachments", "reservation_id", str(s, "reservation_id")))
            if (str(file, "service_segment_id").equals(str(s, "segment_id")) && !str(file, "saved").equals("0"))
                files.getAsJsonArray(str(file, "driver_id").isEmpty() ? "servicefiles" : "driverfiles").add(resfile(file));
        record.add("attachments", files);
        record.addProperty("passenger_name", str(s, "passenger_name"));
        record.addProperty("pass_phone", str(s, "passenger_phone"));
        record.addProperty("account_company_name", str(state.find("companies", "company_id", str(s, "company_id")), "name"));
        return record;
    }

    private static JsonObject resfile(JsonObject file) {
        JsonObject row = file.deepCopy();
        String on = str(file, "created_on");
        row.addProperty("imagename", Backend.url("files/" + str(file, "file_name")));
        row.addProperty("thumb", Backend.url("files/" + str(file, "file_name")));
        row.addProperty("created_date", on.substring(0, 10));
        row.addProperty("day", LocalDateTime.parse(on.replace(' ', 'T')).getDayOfWeek().toString());
        row.addProperty("updated_on", on);
        return row;
    }

    private static JsonArray stops(JsonObject s) {
        JsonArray stops = new JsonArray();
        for (JsonObject stop : state.where("stops", "reservation_id", str(s, "reservation_id")))
            if (str(stop, "segment_id").equals(str(s, "segment_id"))) stops.add(stop);
        return stops;
    }

    private static JsonObject statusTrack(JsonObject request, JsonObject s) {
        statusTrack(request, s, str(request, "jobstatus"));
        return reply("success", "Status changed to " + str(request, "jobstatus") + ".", "nextSpotholder", str(s, "nextSpotholder"));
    }

    private static void statusTrack(JsonObject request, JsonObject s, String status) {
        s.addProperty("sgstatus", status);
        s.addProperty("time_" + status, str(request, "job_time"));
    }

    private static JsonObject complete(JsonObject request, JsonObject s) {
        s.addProperty("sgstatus", "Complete");
        s.add("phaseData", request.get("phaseData"));
        return status("success", "Service #" + str(s, "conf_id") + " completed.");
    }

    /** The times the status steps and waits took, the mileage in and out, and the company's extra rates to fill in. */
    private static JsonObject rates(JsonObject request, JsonObject s) {
        JsonArray times = new JsonArray();
        String[][] steps = {{"left_garage", "En Route"}, {"chauffeur_arrival", "On location"},
                {"passenger_incoming", "Customer in car"}, {"passenger_outgoing", "Service Done"}, {"return_garage", ""}};
        for (String[] step : steps) {
            String at = str(s, "time_" + step[1]);
            times.add(object("time_name", step[0], "amount", at.length() < 16 ? at : at.substring(0, 16)));
        }
        int wait = 0;
        for (JsonElement stop : stops(s)) wait += (int) number(str(stop.getAsJsonObject(), "wait_time"));
        times.add(object("time_name", "wait_time", "amount", String.valueOf(wait)));
        for (String mileage : new String[]{"mile/kmin", "mile/kmout"}) times.add(object("time_name", mileage, "amount", ""));
        JsonObject company = company(s);
        JsonObject record = object("notes", "", "signature", "");
        record.add("keys", new JsonArray());
        record.add("times", times);
        record.add("rates", company.getAsJsonArray("rates").deepCopy());
        JsonObject reply = reply("success", null, "grace_time", str(company, "grace_time"), "wait_time_rate",
                str(company, "wait_time_rate"));
        reply.add("record", record);
        return reply;
    }

    /** The fare at the company's rates: the service hours, the extra rates entered, and the wait beyond the grace minutes. */
    private static JsonObject payment(JsonObject request, JsonObject s) {
        JsonObject company = company(s);
        double total = number(str(company, "hourly_rate")) * number(str(s, "serviceHours"))
                + Math.max(0, number(str(request, "wait_time")) - number(str(company, "grace_time"))) * number(str(company, "wait_time_rate"));
        for (JsonElement rate : request.getAsJsonObject("record").getAsJsonArray("rates"))
            total += number(str(rate.getAsJsonObject(), "amount"));
        s.add("payment", request.get("record"));
        s.addProperty("totalfare", String.format("%.2f", total));
        s.addProperty("currency_symbol", str(company, "currency_name"));
        return reply("success", "Fare saved.", "totalfare", str(s, "totalfare"), "currency_symbol", str(s, "currency_symbol"),
                "payment_method", str(s, "payment_method"), "allow_car_payment", str(s, "allow_car_payment"));
    }

    private static JsonObject company(JsonObject s) {
        return state.find("companies", "company_id", str(s, "company_id"));
    }

    /** Adds a driver stop, or updates the named stop's place and wait; answers the service's stops. */
    private static JsonObject addStop(JsonObject request, JsonObject s) {
        JsonObject stop = request.getAsJsonObject("stops");
        JsonObject row = str(stop, "id").isEmpty() ? null : state.find("stops", "id", str(stop, "id"));
        if (row == null) {
            row = object("id", next("stops"), "reservation_id", str(s, "reservation_id"), "segment_id", str(s, "segment_id"),
                    "from_driver_app", "1");
            state.add("stops", row);
        }
        String at = str(stop, "latitude") + "," + str(stop, "longitude");
        if (!at.equals(str(row, "latitude") + "," + str(row, "longitude"))) {
            row.addProperty("latitude", str(stop, "latitude"));
            row.addProperty("longitude", str(stop, "longitude"));
            row.addProperty("address", address(at));
        }
        if (!str(request, "stop_time").isEmpty()) row.addProperty("stop_time", str(request, "stop_time"));
        row.addProperty("wait_time", str(request, "wait_time"));
        JsonObject reply = status("success", "Stop saved.");
        reply.add("record", stops(s));
        return reply;
    }

    /** Keeps each uploaded image as a file of the service, to be listed once drvrattachments saves it. */
    private static JsonObject upload(JsonObject request, JsonObject s) {
        JsonArray names = new JsonArray();
        for (JsonElement element : request.getAsJsonArray("attachments")) {
            JsonObject attachment = element.getAsJsonObject();
            String id = next("attachments");
            JsonObject file = object("id", id, "file_name", "drv" + id + ".jpg", "comment", str(attachment, "comment"),
                    "lat_lng", str(attachment, "lat_lng"), "reservation_id", str(s, "reservation_id"), "service_segment_id",
                    str(s, "segment_id"), "driver_id", str(request, "driver_id"), "file_ext", "jpg", "created_on",
                    LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "saved", "0");
            state.files.put(str(file, "file_name"), Base64.getMimeDecoder().decode(str(attachment, "image")));
            state.add("attachments", file);
            names.add(str(file, "file_name"));
        }
        JsonObject reply = status("success", names.size() + " file(s) uploaded.");
        reply.add("attachments", names);
        return reply;
    }

    private static JsonObject attach(JsonObject request, JsonObject s) {
        for (JsonElement name : request.getAsJsonArray("attachments"))
            state.find("attachments", "file_name", name.getAsString()).addProperty("saved", "1");
        JsonObject reply = status("success", "Attachments saved.");
        reply.add("attachments", request.get("attachments"));
        return reply;
    }

    private static JsonObject event(JsonObject s, String event, String message) {
        s.addProperty("geofence_" + event, LocalDateTime.now().toString());
        return reply("success", message, "nextSpotholder", str(s, "nextSpotholder"));
    }

    /**
     * HERE's routing measures distance and time along roads, but this stub reads only waypoint0
     * and waypoint1 and ignores the other query keys. Its distance is the great-circle metres
     * between them, and its baseTime is that distance at a fixed 30 km/h, so 1000 m gives a
     * baseTime of 120 s. Its summary carries only distance and baseTime.
     */
    private static JsonObject route(JsonObject query) {
        double metres = meters(str(query, "waypoint0"), str(query, "waypoint1"));
        JsonObject summary = new JsonObject();
        summary.addProperty("distance", Math.round(metres));
        summary.addProperty("baseTime", Math.round(metres / SPEED));
        JsonObject route = new JsonObject();
        route.add("summary", summary);
        JsonObject response = new JsonObject();
        response.add("route", new JsonArray());
        response.getAsJsonArray("route").add(route);
        JsonObject reply = new JsonObject();
        reply.add("response", response);
        return reply;
    }

    /**
     * Google's Distance Matrix gives one element for each origin and destination pair, measured by
     * road, with both text and value for each figure. This stub instead takes origins and
     * destinations as one place each and answers one row with one element. That element holds the
     * great-circle distance and a duration at a fixed 30 km/h, each as value only. It always
     * includes duration_in_traffic, equal to duration, which Google gives only when a departure
     * time is asked for, and it leaves out origin_addresses and destination_addresses.
     */
    private static JsonObject matrix(JsonObject query) {
        double metres = meters(str(query, "origins"), str(query, "destinations"));
        JsonObject element = object("status", "OK");
        element.add("distance", value(metres));
        element.add("duration", value(metres / SPEED));
        element.add("duration_in_traffic", value(metres / SPEED));
        JsonObject row = new JsonObject();
        row.add("elements", new JsonArray());
        row.getAsJsonArray("elements").add(element);
        JsonObject reply = object("status", "OK");
        reply.add("rows", new JsonArray());
        reply.getAsJsonArray("rows").add(row);
        return reply;
    }

    private static JsonObject value(double value) {
        JsonObject object = new JsonObject();
        object.addProperty("value", Math.round(value));
        return object;
    }

    /** The id after the list's highest. */
    private static String next(String list) {
        return String.valueOf(1 + state.all(list).stream().mapToInt(r -> (int) number(str(r, "id"))).max().orElse(0));
    }

    /** A known place's address within 300 m, else the coordinates. */
    private static String address(String at) {
        for (JsonObject place : state.all("places"))
            if (meters(at, place(place, "")) < 300) return str(place, "address");
        return at;
    }

    private static String place(JsonObject row, String prefix) {
        return str(row, prefix + "latitude") + "," + str(row, prefix + "longitude");
    }

    /** Great-circle distance between two "lat,lng" places (a "geo!" prefix allowed). */
    static double meters(String from, String to) {
        String[] a = from.replace("geo!", "").split(","), b = to.replace("geo!", "").split(",");
        double la1 = Math.toRadians(Double.parseDouble(a[0])), la2 = Math.toRadians(Double.parseDouble(b[0]));
        double dLo = Math.toRadians(Double.parseDouble(b[1]) - Double.parseDouble(a[1]));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An object of the given keys and text values. */
    private static JsonObject object(String... pairs) {
        return put(new JsonObject(), pairs);
    }

    private static JsonObject reply(String status, String message, String... pairs) {
        return put(status(status, message), pairs);
    }

    private static JsonObject put(JsonObject object, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) object.addProperty(pairs[i], pairs[i + 1]);
        return object;
    }
}
