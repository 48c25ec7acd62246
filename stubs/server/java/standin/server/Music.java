// Part of the stand-in for the app's own server (see StandInServer): music categories, paged
// lists, search, the user's history (music marked used) and music favourites (kept, shown as
// userRelation 2), from data/music.json.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Music {

    private final Map<Long, JsonObject> music = new LinkedHashMap<>();
    private final Set<Long> favourites = new LinkedHashSet<>();
    private final LinkedHashSet<Long> history = new LinkedHashSet<>();

    Music(StandInServer server) {
        JsonObject data = server.data("music.json");
        for (JsonObject m : StandInServer.objects(data.get("music"))) {
            music.put(m.get("musicId").getAsLong(), m);
        }
        List<JsonObject> categories = StandInServer.objects(data.get("categories"));
        server.route("GET", "mv/music/categories", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : categories) {
                JsonObject copy = c.deepCopy();
                copy.remove("musicIds");
                list.add(copy);
            }
            return StandInServer.ok(Templates.toArray(list));
        });
        server.route("GET", "mv/music/category/{category}", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : categories) {
                if (c.get("categoryId").getAsLong() == call.longParam("category", 0)) {
                    for (JsonElement id : c.getAsJsonArray("musicIds")) {
                        list.add(music(id.getAsLong()));
                    }
                }
            }
            return StandInServer.page(list, call.longParam("startCursor", 0), (int) call.longParam("size", 20));
        });
        server.route("GET", "mv/music/search", call -> {
            // Every word of the key must be in the name or the artist. The app URL-encodes the key
            // itself before its query is encoded: that encoding is undone here.
            String key = URLDecoder.decode(String.valueOf(call.param("key")), StandardCharsets.UTF_8);
            String[] words = key.toLowerCase(Locale.ROOT).trim().split("\\s+");
            List<JsonObject> list = new ArrayList<>();
            for (long id : music.keySet()) {
                String text = (music.get(id).get("name").getAsString() + " " + music.get(id).get("artist").getAsString())
                        .toLowerCase(Locale.ROOT);
                boolean all = !words[0].isEmpty();
                for (String word : words) {
                    all &= text.contains(word);
                }
                if (all) {
                    list.add(music(id));
                }
            }
            return StandInServer.ok(Templates.toArray(list));
        });
        server.route("GET", "mv/music/user/history/get", call -> {
            List<JsonObject> list = new ArrayList<>();
            List<Long> ids = new ArrayList<>(history);
            for (int i = ids.size() - 1; i >= 0; i--) {
                list.add(music(ids.get(i)));
            }
            return StandInServer.page(list, call.longParam("startCursor", 0), (int) call.longParam("size", 20));
        });
        server.route("POST", "mv/music/user/used/add", call -> mark(call, history, true));
        server.route("POST", "mv/music/user/favorite/add", call -> mark(call, favourites, true));
        server.route("POST", "mv/music/user/favorite/delete", call -> mark(call, favourites, false));
    }

    private synchronized JsonObject music(long id) {
        JsonObject m = music.get(id).deepCopy();
        m.addProperty("userRelation", favourites.contains(id) ? 2 : 0);
        return m;
    }

    private synchronized Object mark(Call call, Set<Long> set, boolean on) {
        long id = call.longParam("musicId", 0);
        if (!music.containsKey(id)) {
            return StandInServer.error(100404, "no such music");
        }
        set.remove(id);
        if (on) {
            set.add(id);
        }
        return StandInServer.ok("");
    }
}
