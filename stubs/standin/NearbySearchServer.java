// Stand-in for the Places nearby search (not had here): GET /maps/api/place/nearbysearch/json
// with location=lat,lng and name= (case-insensitive, part of the place's name) or type= answers
// {"htmlAttributions": [], "status": ..., "results": [...]} from stubs/data/places.json,
// nearest first.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

/**
 * Results always come nearest first from within a fixed 50 km, and radius, rankby, key and
 * pagetoken are ignored, unlike the Places service, which ranks by prominence unless
 * rankby=distance and searches within the given radius.
 */
public class NearbySearchServer extends StandInServer {
    public NearbySearchServer() throws IOException {
        super("/maps/api/place/nearbysearch/json", "stubs/data/places.json");
    }

    @Override
    protected double[] point(Map<String, String> query) {
        String[] location = query.get("location").split(",");
        return new double[]{Double.parseDouble(location[0]), Double.parseDouble(location[1])};
    }

    @Override
    protected double[] position(JsonObject place) {
        JsonObject location = place.getAsJsonObject("geometry").getAsJsonObject("location");
        return new double[]{location.get("lat").getAsDouble(), location.get("lng").getAsDouble()};
    }

    @Override
    protected boolean matches(JsonObject place, Map<String, String> query) {
        String name = query.get("name");
        if (name != null && !place.get("name").getAsString().toLowerCase(Locale.US)
                .contains(name.toLowerCase(Locale.US))) {
            return false;
        }
        String type = query.get("type");
        if (type != null) {
            for (JsonElement placeType : place.getAsJsonArray("types")) {
                if (placeType.getAsString().equals(type)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    protected JsonObject reply(JsonArray places) {
        JsonObject reply = new JsonObject();
        reply.add("htmlAttributions", new JsonArray());
        reply.addProperty("status", places.size() == 0 ? "ZERO_RESULTS" : "OK");
        reply.add("results", places);
        return reply;
    }
}
