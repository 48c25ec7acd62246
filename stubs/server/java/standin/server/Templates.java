// Part of the stand-in for the app's own server (see StandInServer): template categories, library
// lists, candidates, search, the featured feed (cursor paging), templates and feeds by ids, the
// zao tip and the for-you lists, from data/templates.json. A template that the user keeps as a
// favourite (Account) comes with relation 2. Test helper: POST /stand-in/offline?on=true makes the
// paged library lists fail (as a lost network does for the app) until ?on=false.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Templates {

    private final StandInServer server;
    private final List<JsonObject> categories;
    final Map<Long, JsonObject> templates = new LinkedHashMap<>();
    private final List<JsonObject> featured;
    private final Set<Long> used = new java.util.LinkedHashSet<>();
    private volatile boolean offline;

    Templates(StandInServer server) {
        this.server = server;
        JsonObject data = server.data("templates.json");
        categories = StandInServer.objects(data.get("categories"));
        for (JsonObject t : StandInServer.objects(data.get("templates"))) {
            templates.put(t.get("templateId").getAsLong(), t);
        }
        featured = StandInServer.objects(data.get("featured"));

        server.route("GET", "mv/templates/categories", call -> StandInServer.ok(catalogs(call)));
        server.route("GET", "mv/forYou/categories", call -> StandInServer.ok(catalogs(call)));
        server.route("GET", "mv/templates/library/v4/{category}", call ->
                StandInServer.ok(toArray(library(call.longParam("category", 0), call))));
        server.route("GET", "mv/templates/library/v5/{category}", call -> {
            if (offline) {
                throw new java.io.IOException("offline");
            }
            return StandInServer.page(library(call.longParam("category", 0), call),
                    call.longParam("startCursor", 0), (int) call.longParam("size", 20));
        });
        server.route("POST", "/stand-in/offline", call -> {
            offline = Boolean.parseBoolean(call.param("on"));
            return StandInServer.ok(offline);
        });
        server.route("GET", "mv/templates/libraryForYou/v5", call -> {
            List<JsonObject> tags = new ArrayList<>();
            for (JsonObject category : categories) {
                JsonObject tag = new JsonObject();
                tag.add("category", catalog(category));
                tag.add("templates", toArray(library(category.get("categoryId").getAsLong(), call)));
                tags.add(tag);
            }
            return StandInServer.page(tags, call.longParam("startCursor", 0), (int) call.longParam("size", 10));
        });
        server.route("GET", "mv/templates/candidate/v4", call -> {
            JsonObject reply = new JsonObject();
            reply.add("templates", toArray(all(call)));
            reply.add("opActivities", data.get("opActivities"));
            return StandInServer.ok(reply);
        });
        server.route("GET", "mv/get/all/templates", call -> StandInServer.ok(toArray(all(call))));
        server.route("GET", "mv/get/templates/new", call -> {
            // The newest first: templates tagged new ("showTag" 1), then the rest by id, highest first.
            List<JsonObject> list = all(call);
            list.sort((a, b) -> Long.compare(b.get("templateId").getAsLong(), a.get("templateId").getAsLong()));
            list.sort((a, b) -> Boolean.compare(isNew(b), isNew(a)));
            return StandInServer.ok(toArray(list));
        });
        server.route("GET", "mv/templates/ids/v4", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (long id : ids(call.param("ids"))) {
                if (templates.containsKey(id)) {
                    list.add(template(id));
                }
            }
            return StandInServer.ok(toArray(list));
        });
        server.route("GET", "mv/template/search", call -> {
            // Every word of the key must be in the template's name or in one of its categories' names.
            String[] words = String.valueOf(call.param("key")).toLowerCase(Locale.ROOT).trim().split("\\s+");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : all(call)) {
                String text = searchText(t);
                boolean all = words.length > 0 && !words[0].isEmpty();
                for (String word : words) {
                    all &= text.contains(word);
                }
                if (all) {
                    found.add(t);
                }
            }
            return StandInServer.ok(toArray(found));
        });
        server.route("GET", "mv/hot/featured/v3", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject feed : featured) {
                list.add(feed(feed));
            }
            // The feed goes round: a resume from its end (the app keeps its last end cursor) starts again
            // from its start.
            long cursor = call.longParam("startCursor", 0);
            return StandInServer.page(list, cursor < list.size() ? cursor : 0, (int) call.longParam("size", 20));
        });
        server.route("GET", "mv/featured/ids/v2", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (long id : ids(call.param("ids"))) {
                for (JsonObject feed : featured) {
                    if (feed.get("feedId").getAsLong() == id || feed.get("videoId").getAsLong() == id) {
                        list.add(feed(feed));
                    }
                }
            }
            return StandInServer.ok(toArray(list));
        });
        server.route("GET", "mv/template/zao/tip", call -> StandInServer.ok(data.get("zaoTip")));
        server.route("POST", "mv/template/user/add/using", call -> {
            long id = call.longParam("templateId", 0);
            if (!templates.containsKey(id)) {
                return StandInServer.error(100404, "no such template");
            }
            used.add(id);
            return StandInServer.ok(String.valueOf(id));
        });
    }

    /** A template as the app gets it, with relation 2 when it is one of the user's favourites. */
    JsonObject template(long id) {
        JsonObject t = templates.get(id).deepCopy();
        t.addProperty("relation", server.account.isFavourite(id) ? 2 : 0);
        return t;
    }

    /** A feed entry with its author, its template's favourite state and the user's like. */
    JsonObject feed(JsonObject feed) {
        JsonObject f = feed.deepCopy();
        long templateId = f.get("templateId").getAsLong();
        f.addProperty("templateCollected", server.account.isFavourite(templateId));
        f.add("user", server.account.userInfo(f.remove("userId").getAsLong()));
        JsonObject social = f.has("social") ? f.getAsJsonObject("social") : new JsonObject();
        social.addProperty("liked", server.account.isLiked(f.get("videoId").getAsLong()));
        f.add("social", social);
        return f;
    }

    /** The templates the app's editor version can run (minSdkVersion up to sdk_version). */
    private List<JsonObject> all(Call call) {
        long sdk = call.longParam("sdk_version", Long.MAX_VALUE);
        List<JsonObject> list = new ArrayList<>();
        for (long id : templates.keySet()) {
            if (templates.get(id).get("minSdkVersion").getAsLong() <= sdk) {
                list.add(template(id));
            }
        }
        return list;
    }

    private List<JsonObject> library(long categoryId, Call call) {
        long sdk = call.longParam("sdk_version", Long.MAX_VALUE);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject category : categories) {
            if (category.get("categoryId").getAsLong() == categoryId) {
                for (JsonElement id : category.getAsJsonArray("templateIds")) {
                    if (templates.containsKey(id.getAsLong())
                            && templates.get(id.getAsLong()).get("minSdkVersion").getAsLong() <= sdk) {
                        list.add(template(id.getAsLong()));
                    }
                }
            }
        }
        return list;
    }

    /** The categories that hold a template the app's editor version can run. */
    private JsonArray catalogs(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject category : categories) {
            if (!library(category.get("categoryId").getAsLong(), call).isEmpty()) {
                list.add(catalog(category));
            }
        }
        return list;
    }

    private static JsonObject catalog(JsonObject category) {
        JsonObject c = category.deepCopy();
        c.remove("templateIds");
        return c;
    }

    private String searchText(JsonObject t) {
        StringBuilder text = new StringBuilder(t.get("templateDisplayName").getAsString());
        for (JsonObject category : categories) {
            for (JsonElement id : category.getAsJsonArray("templateIds")) {
                if (id.getAsLong() == t.get("templateId").getAsLong()) {
                    text.append(' ').append(category.get("categoryName").getAsString());
                }
            }
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }

    private static boolean isNew(JsonObject t) {
        return t.has("showTag") && "1".equals(t.get("showTag").getAsString());
    }

    static List<Long> ids(String ids) {
        List<Long> list = new ArrayList<>();
        if (ids != null) {
            for (String id : ids.split("[,\\s]+")) {
                if (!id.isEmpty()) {
                    list.add(Long.parseLong(id));
                }
            }
        }
        return list;
    }

    static JsonArray toArray(List<? extends JsonElement> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }
}
