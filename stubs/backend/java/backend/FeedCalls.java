// The backend stand-in's feed calls: the driver's feeds, paged, and their deletion (or reading).
package backend;

import static backend.Backend.state;
import static backend.Backend.status;
import static backend.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class FeedCalls {
    /** Rows per page of the paged lists. */
    static final int PAGE = 10;

    static void register() {
        Backend.call("get_driver_feeds", FeedCalls::feeds);
        Backend.call("update_driver_feeds", FeedCalls::update);
    }

    /** One page (the request's page, from 1) of the rows, each with only the keys given; the caller adds total_rows. */
    static JsonArray page(List<JsonObject> rows, JsonObject request, String... keys) {
        JsonArray page = new JsonArray();
        rows.stream().skip((request.get("page").getAsInt() - 1L) * PAGE).limit(PAGE).forEach(row -> page.add(pick(row, keys)));
        return page;
    }

    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) out.add(key, row.get(key));
        return out;
    }

    /** The driver's feeds not deleted, newest first. */
    private static JsonObject feeds(JsonObject request) {
        List<JsonObject> feeds = state.where("feeds", "driver_id", str(state.driverOf(request), "id"));
        feeds.removeIf(feed -> str(feed, "is_delete").equals("1"));
        feeds.sort(Comparator.comparing((JsonObject feed) -> str(feed, "created_on")).reversed());
        JsonObject reply = status("success", null);
        reply.addProperty("total_rows", feeds.size());
        reply.add("feeds", page(feeds, request, "feed_id", "created_on", "subject", "message"));
        return reply;
    }

    /** Sets is_read and is_delete on the driver's feeds named in feed_id ("12,15"). */
    private static JsonObject update(JsonObject request) {
        List<String> ids = Arrays.asList(str(request, "feed_id").split(","));
        for (JsonObject feed : state.where("feeds", "driver_id", str(state.driverOf(request), "id")))
            if (ids.contains(str(feed, "feed_id"))) {
                feed.addProperty("is_read", str(request, "is_read"));
                feed.addProperty("is_delete", str(request, "is_delete"));
            }
        return status("success", "Feeds updated.");
    }
}
