// Part of the stand-in for the app's own server (see StandInServer): the web container's config
// checks. The app config and the biz configs and offline packages newer than the versions the
// app sent (bizList, packageList) come from data/web.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Web {

    Web(StandInServer server) {
        JsonObject data = server.data("web.json");
        server.route("POST", "zt/appsupport/hybrid/biz/checkupdate", call -> {
            JsonObject reply = Uploads.result();
            reply.addProperty("degraded", false);
            reply.add("appConfig", data.get("appConfig"));
            reply.add("bizConfigs", newer(data.getAsJsonArray("bizConfigs"), call.param("bizList"), "bizId"));
            return reply;
        });
        server.route("POST", "zt/appsupport/hybrid/pkg/checkupdate", call -> {
            JsonObject reply = Uploads.result();
            reply.add("hybridPackages", newer(data.getAsJsonArray("packages"), call.param("packageList"), "hyId"));
            return reply;
        });
    }

    /** The entries whose version is above the one the app holds for the same id. */
    private static JsonArray newer(JsonArray entries, String held, String idKey) {
        JsonArray have = held == null || held.isEmpty() ? new JsonArray() : JsonParser.parseString(held).getAsJsonArray();
        JsonArray list = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            int version = 0;
            for (JsonElement h : have) {
                if (h.getAsJsonObject().get(idKey).getAsString().equals(entry.get(idKey).getAsString())) {
                    version = h.getAsJsonObject().get("version").getAsInt();
                }
            }
            if (entry.get("version").getAsInt() > version) {
                list.add(entry);
            }
        }
        return list;
    }
}
