// Stand-in for the store locations API (not had here): GET /bff/locations?lat=&lng= answers
// {"paging": {...}, "stores": [...]} from stubs/data/stores.json, nearest first.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

public class StoreLocationsServer extends StandInServer {
    public StoreLocationsServer() throws IOException {
        super("/bff/locations", "stubs/data/stores.json");
    }

    @Override
    protected double[] point(Map<String, String> query) {
        return new double[]{Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lng"))};
    }

    @Override
    protected double[] position(JsonObject store) {
        JsonObject coordinates = store.getAsJsonObject("coordinates");
        return new double[]{coordinates.get("latitude").getAsDouble(), coordinates.get("longitude").getAsDouble()};
    }

    @Override
    protected boolean matches(JsonObject store, Map<String, String> query) {
        return true;
    }

    @Override
    protected JsonObject reply(JsonArray stores) {
        JsonObject paging = new JsonObject();
        paging.addProperty("total", stores.size());
        paging.addProperty("returned", stores.size());
        paging.addProperty("limit", 50);
        paging.addProperty("offset", 0);
        JsonObject reply = new JsonObject();
        reply.add("paging", paging);
        reply.add("stores", stores);
        return reply;
    }
}
