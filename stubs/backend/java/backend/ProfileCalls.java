// The backend stand-in's profile calls: the driver's profile, photos, documents, default car, edit request.
package backend;

import static backend.Backend.state;
import static backend.Backend.status;
import static backend.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;

final class ProfileCalls {
    /** The document types the app sends as imagetype; each is kept as <type>_image on the driver. */
    private static final Set<String> DOCUMENTS = Set.of("DLC", "VIR", "VIS", "VRG", "SSC");

    static void register() {
        Backend.call("get_driver_info", ProfileCalls::info);
        Backend.call("update_profile_image", ProfileCalls::photos);
        Backend.call("update_driver_docs", ProfileCalls::document);
        Backend.call("saveDefaultCar", ProfileCalls::defaultCar);
        Backend.call("update_driverprofile_req", ProfileCalls::editRequest);
    }

    /** The driver's row of the profiles list (driver_allowed, cars), or an empty one. */
    private static JsonObject profile(JsonObject driver) {
        JsonObject profile = state.find("profiles", "driver_id", str(driver, "id"));
        return profile == null ? new JsonObject() : profile;
    }

    private static List<String> cars(JsonObject driver) {
        List<String> ids = new ArrayList<>();
        JsonElement cars = profile(driver).get("cars");
        if (cars != null) for (JsonElement id : cars.getAsJsonArray()) ids.add(id.getAsString());
        return ids;
    }

    private static boolean allowed(JsonObject driver) {
        return str(profile(driver), "driver_allowed").equals("1");
    }

    /** Keeps a Base64 picture as a new file, served at the URL returned. */
    private static String keep(String prefix, String base64) {
        String name = prefix + "-" + (state.files.size() + 1) + ".jpg";
        state.files.put(name, Base64.getMimeDecoder().decode(base64));
        return Backend.url("files/" + name);
    }

    private static JsonObject info(JsonObject request) {
        JsonObject driver = state.driverOf(request), record = new JsonObject();
        for (String key : new String[]{"id", "company_id", "first_name", "last_name", "email", "cellular_phone",
                "driver_fleet_id", "license_expiry", "dlc_image", "vir_image", "vis_image", "vrg_image", "ssc_image"})
            record.addProperty(key, str(driver, key));
        record.addProperty("driver_license", str(driver, "licenceno"));
        if (driver.has("driver_vaccinated"))
            record.addProperty("driver_vaccinated", str(driver, "driver_vaccinated").equals("Yes") ? "1" : "0");
        record.addProperty("image", str(driver, "image_url"));
        record.addProperty("driver_allowed", str(profile(driver), "driver_allowed"));
        JsonObject car = state.find("cars", "fleet_id", str(driver, "driver_fleet_id"));
        record.addProperty("assign_driver_to_car", car == null ? "" : str(car, "description"));
        record.addProperty("plate_number", car == null ? "" : str(car, "plate_number"));
        record.addProperty("car_image", car == null ? "" : str(car, "image_url"));
        JsonArray cars = new JsonArray();
        for (String id : cars(driver)) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"fleet_id", "description", "plate_number"})
                row.addProperty(key, str(state.find("cars", "fleet_id", id), key));
            cars.add(row);
        }
        record.add("assign_driver_cars", cars);
        JsonObject reply = status("success", null);
        reply.add("record", record);
        return reply;
    }

    /** The app sends both photos each time, "" for one not picked on its screen. */
    private static JsonObject photos(JsonObject request) {
        JsonObject driver = state.driverOf(request);
        if (!allowed(driver)) return status("error", "You may not change your profile.");
        String profile = str(request, "profile_image"), car = str(request, "car_image");
        if (!profile.isEmpty()) driver.addProperty("image_url", keep("profile-" + str(driver, "id"), profile));
        if (!car.isEmpty()) state.find("cars", "fleet_id", str(driver, "driver_fleet_id"))
                .addProperty("image_url", keep("car-" + str(driver, "driver_fleet_id"), car));
        return status("success", profile.isEmpty() ? "Car photo updated." : car.isEmpty() ? "Profile photo updated."
                : "Profile and car photos updated.");
    }

    /** A document's picture; the app marks it uploaded only on a reply without message. */
    private static JsonObject document(JsonObject request) {
        JsonObject driver = state.driverOf(request);
        String type = str(request, "imagetype");
        if (!allowed(driver)) return status("error", "You may not change your profile.");
        if (!DOCUMENTS.contains(type)) return status("error", "Unknown document type.");
        driver.addProperty(type.toLowerCase() + "_image", keep(type.toLowerCase() + "-" + str(driver, "id"), str(request, "imagedata")));
        return status("success", null);
    }

    private static JsonObject defaultCar(JsonObject request) {
        JsonObject driver = state.driverOf(request);
        String fleet = str(request, "driver_fleet_id");
        if (!cars(driver).contains(fleet)) return status("error", "This car is not assigned to you.");
        driver.addProperty("driver_fleet_id", fleet);
        return status("success", str(request, "driver_fleet_name") + " is now your car.");
    }

    private static JsonObject editRequest(JsonObject request) {
        JsonObject driver = state.driverOf(request);
        if (str(driver, "edit_request").equals("1"))
            return status("success", "Your request to edit the profile is already with the office.");
        driver.addProperty("edit_request", "1");
        return status("success", "Your request to edit the profile was sent to the office.");
    }
}
