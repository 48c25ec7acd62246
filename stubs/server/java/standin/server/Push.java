// Part of the stand-in for the app's own server (see StandInServer): push token binding (android
// and firebase) and push acks (arrive, click, report), kept in memory and answered in the push
// reply form {"result":1}. GET /stand-in/push lists what came in, one record a line.
package standin.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Push {

    /** The push token bound per device id. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /**
     * What came in, as "bind <provider> <token>", "bind firebase <token>", "arrive <push_back>",
     * "click <push_back>", "report <push_id> <code> <reason>".
     */
    public final List<String> acks = new ArrayList<>();

    Push(StandInServer server) {
        server.route("POST", "infra/push/token/mv_master/bind/android", call -> {
            tokens.put(String.valueOf(call.param("did")), call.param("provider") + ":" + call.param("provider_token"));
            JsonObject reply = ack("bind " + call.param("provider") + " " + call.param("provider_token"));
            reply.addProperty("bind_interval_ms", 3600000L);
            return reply;
        });
        server.route("POST", "infra/push/token/mv_master/bind/firebase", call -> {
            tokens.put(String.valueOf(call.param("did")), "firebase:" + call.param("provider_token"));
            return ack("bind firebase " + call.param("provider_token"));
        });
        server.route("POST", "infra/push/ack/mv_master/arrive", call -> ack("arrive " + call.param("push_back")));
        server.route("POST", "infra/push/ack/mv_master/click", call -> ack("click " + call.param("push_back")));
        server.route("POST", "infra/push/ack/mv_master/report", call ->
                ack("report " + call.param("push_id") + " " + call.param("code") + " " + call.param("reason")));
        server.route("GET", "/stand-in/push", call -> received().getBytes(StandardCharsets.UTF_8));
    }

    private synchronized JsonObject ack(String ack) {
        acks.add(ack);
        return Uploads.result();
    }

    private synchronized String received() {
        return String.join("\n", acks);
    }
}
