// The backend stand-in's calls for Home and the location service: the HERE reverse geocode from the table of
// places, and what the dispatcher does to a service (POST /dispatcher/<action>, or dispatch(...) in process).
package backend;

import static backend.Backend.state;
import static backend.Backend.status;
import static backend.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Function;

public final class HomeCalls {
    static void register() {
        Backend.WEB.put("here/reverse/6.2/reversegeocode.json", HomeCalls::reverseGeocode);
        Backend.DISPATCHER.put("unassign", service(s -> s.addProperty("sgstatus", "Unassigned")));
        Backend.DISPATCHER.put("cancel", service(s -> s.addProperty("sgstatus", "cancelled")));
        Backend.DISPATCHER.put("grant_bailout", service(s -> s.addProperty("sgstatus", "bail out")));
        Backend.DISPATCHER.put("deny_bailout", service(s ->
                state.find("drivers", "id", str(s, "driver_id")).addProperty("bailoutdrivercount", "-1")));
        // {"end": "pickup" or "dropoff", and the flight's fields to change}
        Backend.DISPATCHER.put("flight", request -> service(s -> {
            JsonObject flight = s.getAsJsonObject(str(request, "end") + "_flight");
            for (String key : request.keySet()) if (flight.has(key)) flight.add(key, request.get(key));
        }).apply(request));
    }

    /** The dispatcher's action on the service {reservation_id, segment_id, and the pairs given}, as over HTTP. */
    public static JsonObject dispatch(String action, String reservationId, String segmentId, String... pairs) {
        JsonObject request = new JsonObject();
        request.addProperty("reservation_id", reservationId);
        request.addProperty("segment_id", segmentId);
        for (int i = 0; i < pairs.length; i += 2) request.addProperty(pairs[i], pairs[i + 1]);
        synchronized (Backend.class) {
            return Backend.DISPATCHER.get(action).apply(request);
        }
    }

    private static Function<JsonObject, JsonObject> service(Consumer<JsonObject> action) {
        return request -> {
            for (JsonObject s : state.where("services", "reservation_id", str(request, "reservation_id")))
                if (str(s, "segment_id").equals(str(request, "segment_id"))) {
                    action.accept(s);
                    return status("success", null);
                }
            return status("error", "No such service.");
        };
    }

    /** HERE 6.2: the nearest place within the radius of prox "lat,lng,radius", or no view. */
    private static JsonObject reverseGeocode(JsonObject query) {
        String[] prox = str(query, "prox").split(",");
        double lat = Double.parseDouble(prox[0]), lng = Double.parseDouble(prox[1]), nearest = Double.parseDouble(prox[2]);
        JsonObject place = null;
        // Unlike HERE's reverse geocoder, which searches its own map data, this stub looks only at
        // the places table and answers the single closest place whose great-circle distance is
        // within the radius given in prox, or an empty View when no place is that near; other
        // query parameters, such as mode or maxresults, are ignored.
        for (JsonObject p : state.all("places")) {
            double meters = meters(lat, lng, Double.parseDouble(str(p, "latitude")), Double.parseDouble(str(p, "longitude")));
            if (meters <= nearest) {
                nearest = meters;
                place = p;
            }
        }
        JsonArray view = new JsonArray();
        if (place != null) {
            JsonObject position = new JsonObject();
            position.addProperty("Latitude", Double.parseDouble(str(place, "latitude")));
            position.addProperty("Longitude", Double.parseDouble(str(place, "longitude")));
            JsonObject address = new JsonObject();
            address.addProperty("Label", str(place, "address"));
            address.addProperty("Country", new Locale("", str(place, "countryshort")).getISO3Country());
            address.addProperty("State", str(place, "stateshort"));
            address.addProperty("City", str(place, "city"));
            address.addProperty("PostalCode", str(place, "postal_code"));
            JsonArray more = new JsonArray();
            more.add(keyValue("CountryName", str(place, "country")));
            more.add(keyValue("StateName", str(place, "state")));
            address.add("AdditionalData", more);
            JsonObject location = new JsonObject();
            location.add("DisplayPosition", position);
            location.add("Address", address);
            JsonObject result = new JsonObject();
            result.add("Location", location);
            JsonArray results = new JsonArray();
            results.add(result);
            JsonObject v = new JsonObject();
            v.add("Result", results);
            view.add(v);
        }
        JsonObject response = new JsonObject();
        response.add("View", view);
        JsonObject reply = new JsonObject();
        reply.add("Response", response);
        return reply;
    }

    private static JsonObject keyValue(String key, String value) {
        JsonObject pair = new JsonObject();
        pair.addProperty("key", key);
        pair.addProperty("value", value);
        return pair;
    }

    /** Great-circle distance in meters. */
    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
