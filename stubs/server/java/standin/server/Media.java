// Part of the stand-in for the app's own server (see StandInServer): beauty filters, watermarks
// and masks (all, or by ids), from data/media.json. Their files lie under data/static (filter zips
// are built from the directories filters/<n>/<name>/; a mask is a video).
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Media {

    Media(StandInServer server) {
        JsonObject data = server.data("media.json");
        server.route("GET", "mv/beautyFilter", call -> StandInServer.ok(data.get("beautyFilters")));
        server.route("GET", "mv/watermark/list", call -> StandInServer.ok(data.get("watermarks")));
        server.route("GET", "mv/mask", call -> StandInServer.ok(data.get("masks")));
        server.route("GET", "mv/mask/id", call -> {
            List<Long> ids = Templates.ids(call.param("ids"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject mask : StandInServer.objects(data.get("masks"))) {
                if (ids.contains(mask.get("maskId").getAsLong())) {
                    list.add(mask);
                }
            }
            return StandInServer.ok(Templates.toArray(list));
        });
    }
}
