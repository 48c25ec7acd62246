// Part of the stand-in for the app's own server (see StandInServer): quote catalogs, the mapping
// of template categories to quote categories, random quotes, paged quotes and the sensitive-word
// check, from data/quotes.json.
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class Quotes {

    Quotes(StandInServer server) {
        JsonObject data = server.data("quotes.json");
        List<JsonObject> quotes = StandInServer.objects(data.get("quotes"));
        server.route("GET", "mv/text/categories", call -> StandInServer.ok(data.get("categories")));
        server.route("GET", "mv/text/mapping", call -> StandInServer.ok(data.get("mapping")));
        server.route("GET", "mv/text/category/{category}", call -> StandInServer.page(
                of(quotes, call.longParam("category", 0)), call.longParam("startCursor", 0), (int) call.longParam("size", 20)));
        server.route("GET", "mv/text/random/{category}", call -> {
            // A random pick of size quotes of the category, a new order on each call.
            List<JsonObject> list = of(quotes, call.longParam("category", 0));
            Collections.shuffle(list);
            return StandInServer.ok(Templates.toArray(list.subList(0, (int) Math.min(list.size(), call.longParam("size", 20)))));
        });
        server.route("GET", "mv/sensitive/word/checkCNWords", call -> {
            // true when the words pass: none holds a word of the list.
            String words = String.valueOf(call.param("words")).toLowerCase(Locale.ROOT);
            boolean clean = true;
            for (var word : data.getAsJsonArray("sensitiveWords")) {
                clean &= !words.contains(word.getAsString());
            }
            return StandInServer.ok(clean);
        });
    }

    private static List<JsonObject> of(List<JsonObject> quotes, long category) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : quotes) {
            if (q.get("categoryId").getAsLong() == category) {
                list.add(q);
            }
        }
        return list;
    }
}
