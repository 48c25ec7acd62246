// Part of the stand-in for the app's own server (see StandInServer): cold start, hot start, the
// speed test and the campaign reports, from data/startup.json. The cold start names this server
// as the api, upload and image resize host, and the logged-in user (0 for a visitor). Test
// helper: POST /stand-in/vip-festival?on=true names a VIP festival in the cold start until ?on=false.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Startup {

    /** The campaign reports received. */
    final List<String> reports = new ArrayList<>();
    volatile boolean vipFestival;

    Startup(StandInServer server) {
        JsonObject data = server.data("startup.json");
        vipFestival = data.getAsJsonObject("coldStart").get("vipFestival").getAsBoolean();
        server.route("GET", "mv/cold/start", call -> {
            JsonObject reply = data.getAsJsonObject("coldStart").deepCopy();
            JsonArray self = new JsonArray();
            self.add(call.host());
            JsonObject domain = new JsonObject();
            domain.add("apiDomain", self);
            domain.add("uploadDomain", self);
            reply.add("domain", domain);
            reply.add("resizeHosts", self);
            reply.addProperty("userId", server.account.currentUserId());
            reply.addProperty("vipFestival", vipFestival);
            return StandInServer.ok(reply);
        });
        server.route("POST", "/stand-in/vip-festival", call -> {
            vipFestival = Boolean.parseBoolean(call.param("on"));
            return StandInServer.ok(vipFestival);
        });
        server.route("GET", "mv/hot/start", call -> StandInServer.ok(data.get("hotStart")));
        server.route("*", "mv/speed", call -> StandInServer.ok(System.currentTimeMillis()));
        // The campaign reports: each is kept; no hit message comes back.
        server.route("GET", "mv/sf2020/task/share/video", call -> campaign("share " + call.param("templateId")));
        server.route("GET", "mv/ks/spring/festival/download", call -> campaign("download " + call.param("gid")));
        server.route("GET", "mv/ks/spring/festival/open", call -> campaign("open " + call.param("gid")));
        // Test helper: the campaign reports received, one a line.
        server.route("GET", "/stand-in/campaign", call -> received().getBytes(StandardCharsets.UTF_8));
    }

    private synchronized String received() {
        return String.join("\n", reports);
    }

    private synchronized Object campaign(String report) {
        reports.add(report);
        return StandInServer.ok("");
    }
}
