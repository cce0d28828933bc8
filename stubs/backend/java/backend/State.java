// The backend stand-in's state: the data file's lists (dates given as "today+N" made real), sessions, uploads.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class State {
    private static final Pattern DAY = Pattern.compile("today([+-]\\d+)?( .*)?");
    private final JsonObject data;
    /** Session → driver id, for the sessions login issued and logout has not ended. */
    public final Map<String, String> sessions = new HashMap<>();
    /** Uploaded files by name, served at /files/<name>. */
    public final Map<String, byte[]> files = new HashMap<>();

    State(JsonObject data) {
        this.data = data;
        dates(data);
    }

    /** The rows of one list of the data file (companies, drivers, cars, services, stops, feeds, payroll, ...). */
    public List<JsonObject> all(String list) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : data.getAsJsonArray(list)) rows.add(row.getAsJsonObject());
        return rows;
    }

    public void add(String list, JsonObject row) {
        data.getAsJsonArray(list).add(row);
    }

    public List<JsonObject> where(String list, String key, String value) {
        List<JsonObject> rows = all(list);
        rows.removeIf(row -> !str(row, key).equals(value));
        return rows;
    }

    public JsonObject find(String list, String key, String value) {
        List<JsonObject> rows = where(list, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The driver whose session the request carries, or null. */
    public JsonObject driverOf(JsonObject request) {
        String id = sessions.get(str(request, "session"));
        return id == null ? null : find("drivers", "id", id);
    }

    /** The value as text; "" when missing or null. */
    public static String str(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void dates(JsonElement element) {
        if (element.isJsonArray()) for (JsonElement row : element.getAsJsonArray()) dates(row);
        else if (element.isJsonObject()) for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            Matcher m = DAY.matcher(entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : "");
            if (m.matches()) entry.setValue(new JsonPrimitive(LocalDate.now()
                    .plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))) + Objects.toString(m.group(2), "")));
            else dates(entry.getValue());
        }
    }
}
