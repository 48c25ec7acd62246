// Part of the stand-in for the app's own server (see StandInServer): phone login (a code is issued
// and printed, only that code verifies, once), tickets (refreshed with the token from the login;
// a call that needs the login answers 100501 once the ticket has expired), user info and update,
// visitor info, follow, template favourites, likes, albums of the uploaded videos, privacy, the
// VIP calls (VIP only after the app's activation call by a logged-in user; while a VIP festival
// runs, a visitor's info offers the VIP, not active, that a login activates) and video codes (those
// listed are taken). Users come from data/account.json; the state is kept in memory for the
// server's life.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps all account state in memory behind one lock: every handler that reads or changes these
 * maps is synchronized on this object, and all clients share one logged-in user.
 */
public final class Account {

    /**
     * Returned by verify when no code is pending for the phone or the code sent differs.
     */
    public static final int BAD_CODE = 100401;
    /**
     * Returned by loggedIn and by the follow, favourite and favourites-list calls while
     * currentUser is 0.
     */
    public static final int NOT_LOGGED_IN = 100403;
    /**
     * Returned by the ticket call when the token is unknown or belongs to a different user id than
     * uidForToken.
     */
    public static final int LOGIN_EXPIRED = 100502;

    private final StandInServer server;
    private final Templates templates;
    private final JsonObject data;
    /**
     * Supplies the digits of verification codes.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * Keyed by userId in account.json order; verify appends users made for new phones.
     */
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    /**
     * Phone key "countryCode cellNumber" to the last code sent; a new send replaces it and a
     * successful verify removes it, so each code works at most once.
     */
    private final Map<String, String> codes = new HashMap<>();
    /**
     * Phone key to the user id given at that phone's first successful verify, so later logins from
     * the same phone reuse the user.
     */
    private final Map<String, Long> phones = new HashMap<>();
    /**
     * Every token ever issued by verify, mapped to its user; none is removed, so logout does not
     * stop a token from getting a new ticket.
     */
    private final Map<String, Long> tokens = new HashMap<>();
    /**
     * User id to liked template ids, in the order they were added.
     */
    private final Map<Long, Set<Long>> favourites = new HashMap<>();
    /**
     * Follower id to the ids they follow; userInfo derives fan counts by scanning every set.
     */
    private final Map<Long, Set<Long>> follows = new HashMap<>();
    /**
     * Entries are "userId:videoId" strings, the same form isLiked builds.
     */
    private final Set<String> likes = new HashSet<>();
    /**
     * Expiry of each activated VIP as epoch milliseconds; entries stay after they pass.
     */
    private final Map<Long, Long> vipUntil = new HashMap<>();
    /**
     * Newest first, because addVideo inserts at index 0.
     */
    final List<JsonObject> videos = new ArrayList<>();
    /**
     * Set only by a successful ticket call and cleared by logout; 0 means a visitor.
     */
    private long currentUser;
    /**
     * Epoch milliseconds; 0 until a ticket is issued and again after expireTicket.
     */
    private long ticketExpiry;

    Account(StandInServer server, Templates templates) {
        this.server = server;
        this.templates = templates;
        data = server.data("account.json");
        for (JsonObject user : StandInServer.objects(data.get("users"))) {
            users.put(user.get("userId").getAsLong(), user);
        }
        server.route("POST", "mv/auth/send", this::sendCode);
        server.route("POST", "mv/auth/verify", this::verify);
        server.route("GET", "mv/auth/ticket", this::ticket);
        // Only currentUser is cleared; the ticket expiry and the issued tokens remain.
        server.route("POST", "mv/auth/logout", call -> {
            currentUser = 0;
            JsonObject reply = new JsonObject();
            reply.addProperty("userId", 0);
            return StandInServer.ok(reply);
        });
        // A visitor gets the visitor's info; a logged-in user needs a live ticket.
        server.route("GET", "mv/user/info", call -> currentUserId() == 0 ? StandInServer.ok(userInfo(0))
                : loggedIn(() -> StandInServer.ok(userInfo(currentUser))));
        // Both update routes share one handler, and loggedIn ensures currentUser is set before
        // update runs.
        server.route("POST", "mv/user/update", call -> loggedIn(() -> update(call)));
        // A video code is taken when account.json lists it.
        server.route("POST", "mv/video/code", call -> data.getAsJsonArray("videoCodes")
                .contains(new JsonPrimitive(String.valueOf(call.param("code")))) ? StandInServer.ok("")
                : StandInServer.error(100404, "no such video code"));
        // Same handler as the route without the version suffix.
        server.route("POST", "mv/user/update/v1", call -> loggedIn(() -> update(call)));
        server.route("GET", "mv/visitor/info", call -> {
            // A missing target_user_id reads as 0, which gets the error unless account.json holds
            // a user 0.
            long id = call.longParam("target_user_id", 0);
            return users.containsKey(id) ? StandInServer.ok(userInfo(id)) : StandInServer.error(100404, "no such user");
        });
        server.route("POST", "mv/opfollow/follow", call -> follow(call, true));
        server.route("POST", "mv/opfollow/unFollow", call -> follow(call, false));
        server.route("POST", "mv/template/user/add/favorite", call -> favourite(call, true));
        server.route("POST", "mv/template/user/delete/favorite", call -> favourite(call, false));
        // Checks only that someone is logged in, not the ticket's expiry, unlike the routes
        // wrapped in loggedIn.
        server.route("GET", "mv/template/user/favorites", call -> {
            if (currentUserId() == 0) {
                return StandInServer.error(NOT_LOGGED_IN, "please log in");
            }
            List<JsonObject> list = new ArrayList<>();
            for (long id : favourites.getOrDefault(currentUser, new LinkedHashSet<>())) {
                list.add(templates.template(id));
            }
            // Paging defaults to cursor 0 and 20 items; the size is narrowed to int.
            return StandInServer.page(list, call.longParam("startCursor", 0), (int) call.longParam("size", 20));
        });
        server.route("POST", "mv/oplike/like", call -> like(call, true));
        server.route("POST", "mv/oplike/unLike", call -> like(call, false));
        // The user's own public album needs a live ticket; the guests route below needs no login
        // at all.
        server.route("GET", "mv/album/public/v2", call -> loggedIn(() -> StandInServer.page(
                album(currentUser, true), call.longParam("startCursor", 0), (int) call.longParam("size", 20))));
        server.route("GET", "mv/album/public/guests/v2", call -> StandInServer.page(
                album(call.longParam("targetUser", 0), true), call.longParam("startCursor", 0), (int) call.longParam("size", 20)));
        server.route("GET", "mv/album/journal/view/v2", call -> loggedIn(() -> StandInServer.page(
                journal(), call.longParam("startCursor", 0), (int) call.longParam("size", 20))));
        // Any isPublic other than "true", a missing one included, gives status "0", which album
        // hides from public listings.
        server.route("POST", "mv/ugc/privacy", call -> video(call, v ->
                v.addProperty("status", Boolean.parseBoolean(call.param("isPublic")) ? "2" : "0")));
        // Status "4" is not "0", so the video stays in public albums.
        server.route("POST", "mv/featureMeV2", call -> video(call, v -> v.addProperty("status", "4")));
        server.route("POST", "mv/featureInfo", call -> video(call, v -> v.addProperty("description", call.param("desc"))));
        server.route("POST", "mv/vip/activate", call -> loggedIn(() -> {
            // For example, vipDays 30 adds 30 * 86400000 = 2,592,000,000 ms to the current time.
            long until = System.currentTimeMillis() + data.get("vipDays").getAsLong() * 86400000L;
            vipUntil.put(currentUser, until);
            return StandInServer.ok(String.valueOf(until));
        }));
        // The VIP offer is presented to whoever is not VIP yet.
        server.route("GET", "mv/vip/presenting", call ->
                StandInServer.ok(isVip(currentUserId()) ? null : data.get("vipTip")));
        // For tests, which reach this server only over HTTP: the phone's inbox of codes sent, and
        // the ticket's lifetime cut short.
        server.route("GET", "/stand-in/sms", call -> smsInbox().getBytes(StandardCharsets.UTF_8));
        // After this call every loggedIn route answers ticket expired until the app asks for a new
        // ticket.
        server.route("POST", "/stand-in/expire-ticket", call -> {
            expireTicket();
            return StandInServer.ok("");
        });
    }

    /**
     * One "phone code" line per phone whose code is still unused; codes that verified are gone.
     */
    private synchronized String smsInbox() {
        StringBuilder inbox = new StringBuilder();
        codes.forEach((phone, code) -> inbox.append(phone).append(' ').append(code).append('\n'));
        return inbox.toString();
    }

    /** The logged-in user, 0 for a visitor. */
    public synchronized long currentUserId() {
        return currentUser;
    }

    /** The last code issued for a phone ("+86" and "13800000000"), as the text message would bring it. */
    public synchronized String issuedCode(String countryCode, String cellNumber) {
        // Null when no code was sent for the phone or its code has already verified.
        return codes.get(countryCode + " " + cellNumber);
    }

    /** Lets the current ticket run out, as its lifetime would. */
    public synchronized void expireTicket() {
        // currentUser is kept, so the next loggedIn call fails on the expiry check rather than the
        // login check.
        ticketExpiry = 0;
    }

    synchronized boolean isFavourite(long templateId) {
        // Reads the current user's set without adding an empty one to the map.
        return favourites.getOrDefault(currentUser, new HashSet<>()).contains(templateId);
    }

    private synchronized boolean isVip(long userId) {
        // Strictly later than now, so an expiry equal to the current millisecond already counts as
        // lapsed.
        return vipUntil.getOrDefault(userId, 0L) > System.currentTimeMillis();
    }

    synchronized boolean isLiked(long videoId) {
        // Likes are kept per user, so the same video can be liked by one user and not another.
        return likes.contains(currentUser + ":" + videoId);
    }

    /**
     * Lets the wrapped answer throw IOException through loggedIn to the route.
     */
    private interface Answer {
        Object get() throws IOException;
    }

    private synchronized Object loggedIn(Answer answer) throws IOException {
        // Tested before the expiry so a visitor gets NOT_LOGGED_IN, never ticket expired.
        if (currentUser == 0) {
            return StandInServer.error(NOT_LOGGED_IN, "please log in");
        }
        // A call in the exact millisecond of expiry still passes, since the test is strictly
        // greater.
        if (System.currentTimeMillis() > ticketExpiry) {
            return StandInServer.error(StandInServer.TICKET_EXPIRED, "ticket expired");
        }
        return answer.get();
    }

    private synchronized Object sendCode(Call call) {
        // The key is built before the check and countryCode itself is never validated.
        String phone = call.param("countryCode") + " " + call.param("cellNumber");
        // Only 5 to 15 ASCII digits pass; a missing number is refused here.
        if (call.param("cellNumber") == null || !call.param("cellNumber").matches("\\d{5,15}")) {
            return StandInServer.error(100400, "bad phone number");
        }
        // Each of codeLength digits is drawn separately from 0 to 9, so leading zeros are kept in
        // the string, for example "042917" with a length of 6.
        int length = data.get("codeLength").getAsInt();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        codes.put(phone, code.toString());
        System.out.println("stand-in server: verification code for " + phone + " is " + code);
        return StandInServer.ok("");
    }

    private synchronized Object verify(Call call) {
        String phone = call.param("countryCode") + " " + call.param("cellNumber");
        String code = codes.get(phone);
        // Comparison is exact text; a wrong code leaves the stored code in place, so the user can
        // try again.
        if (code == null || !code.equals(call.param("verificationCode"))) {
            return StandInServer.error(BAD_CODE, "wrong verification code");
        }
        codes.remove(phone);
        Long id = phones.get(phone);
        if (id == null) {
            // New ids follow the count of known phones: the first new phone gets 10001, the second
            // 10002.
            id = 10000L + phones.size() + 1;
            phones.put(phone, id);
            JsonObject user = new JsonObject();
            user.addProperty("userId", id);
            String cell = call.param("cellNumber");
            // Names end with the number's last four digits, e.g. cell 13800000000 gives "User
            // 0000"; shorter cells use the whole number.
            user.addProperty("name", "User " + cell.substring(Math.max(0, cell.length() - 4)));
            user.addProperty("avatar", "/static/avatars/u9001.png");
            users.put(id, user);
        }
        // Verify does not log the user in; currentUser changes only when this token is traded for
        // a ticket.
        String token = UUID.randomUUID().toString();
        tokens.put(token, id);
        JsonObject reply = new JsonObject();
        reply.add("user", userInfo(id));
        reply.addProperty("token", token);
        reply.addProperty("userId", id);
        return StandInServer.ok(reply);
    }

    private synchronized Object ticket(Call call) {
        Long id = tokens.get(String.valueOf(call.param("token")));
        // Unboxed comparison with the requested uid; the default of -1 matches no token's user.
        if (id == null || id != call.longParam("uidForToken", -1)) {
            return StandInServer.error(LOGIN_EXPIRED, "login expired");
        }
        currentUser = id;
        // A fresh ticket call also revives a ticket cut short by expireTicket.
        ticketExpiry = System.currentTimeMillis() + data.get("ticketLifetimeMs").getAsLong();
        JsonObject passport = new JsonObject();
        passport.addProperty("userId", id);
        passport.addProperty("passportToken", call.param("token"));
        passport.addProperty("security", UUID.randomUUID().toString());
        JsonObject reply = new JsonObject();
        // The ticket string is random and is not checked by later calls, which go by currentUser
        // alone.
        reply.addProperty("ticket", UUID.randomUUID().toString());
        reply.addProperty("algorithm", 0);
        reply.add("passport", passport);
        return StandInServer.ok(reply);
    }

    private Object update(Call call) {
        JsonObject user = users.get(currentUser);
        for (String key : new String[] {"userName", "avatar"}) {
            if (call.param(key) != null) {
                // userName is stored under "name"; avatar keeps its own key.
                user.addProperty(key.equals("userName") ? "name" : key, call.param(key));
            }
        }
        if (call.param("sex") != null) {
            // Sending sex replaces the whole attr object; fields not sent become JSON null and
            // location becomes 0.
            JsonObject attr = new JsonObject();
            attr.addProperty("birthday", call.param("birthday"));
            attr.addProperty("description", call.param("desc"));
            attr.addProperty("sex", call.param("sex"));
            attr.addProperty("locationId", call.longParam("location", 0));
            // The app sends the area's id; its name is the region list's (data "locations").
            JsonElement location = data.getAsJsonObject("locations").get(String.valueOf(call.longParam("location", 0)));
            attr.addProperty("locationName", location == null ? null : location.getAsString());
            user.add("attr", attr);
        }
        return StandInServer.ok("");
    }

    /** A user as the app gets it: follow state and counts seen from the current user, and VIP state. */
    synchronized JsonObject userInfo(long id) {
        // Works on a deep copy so the flags and counts added below never reach the stored user; an
        // unknown id yields just its userId and these fields.
        JsonObject user = users.containsKey(id) ? users.get(id).deepCopy() : new JsonObject();
        user.addProperty("userId", id);
        boolean following = follows.getOrDefault(currentUser, new HashSet<>()).contains(id);
        boolean fan = follows.getOrDefault(id, new HashSet<>()).contains(currentUser);
        long fans = 0;
        for (Set<Long> set : follows.values()) {
            // Counts every user whose follow set holds id; e.g. a stored fansCount of 12 and two
            // followers here gives 14.
            fans += set.contains(id) ? 1 : 0;
        }
        user.addProperty("following", following);
        user.addProperty("fans", fan);
        user.addProperty("fansCount", (user.has("fansCount") ? user.get("fansCount").getAsLong() : 0) + fans);
        user.addProperty("followingCount", (user.has("followingCount") ? user.get("followingCount").getAsLong() : 0)
                + follows.getOrDefault(id, new HashSet<>()).size());
        long until = vipUntil.getOrDefault(id, 0L);
        JsonObject vip = new JsonObject();
        // While a VIP festival runs, a visitor is offered the VIP that a login activates.
        vip.addProperty("vip", isVip(id) || id == 0 && server.startup.vipFestival);
        vip.addProperty("active", isVip(id));
        // 0 for a user who never activated VIP.
        vip.addProperty("expireTime", until);
        user.add("vipInfo", vip);
        return user;
    }

    private synchronized Object follow(Call call, boolean on) {
        // Read before the login check; a missing targetUser is 0, which fails the lookup below.
        long target = call.longParam("targetUser", 0);
        if (currentUser == 0) {
            return StandInServer.error(NOT_LOGGED_IN, "please log in");
        }
        // Nobody may follow themselves; unfollowing someone not followed still answers ok.
        if (!users.containsKey(target) || target == currentUser) {
            return StandInServer.error(100404, "no such user");
        }
        Set<Long> set = follows.computeIfAbsent(currentUser, k -> new LinkedHashSet<>());
        if (on) {
            set.add(target);
        } else {
            set.remove(target);
        }
        return StandInServer.ok("");
    }

    private synchronized Object favourite(Call call, boolean on) {
        long id = call.longParam("templateId", 0);
        if (currentUser == 0) {
            return StandInServer.error(NOT_LOGGED_IN, "please log in");
        }
        // Only ids the template store holds can be added or removed.
        if (!templates.templates.containsKey(id)) {
            return StandInServer.error(100404, "no such template");
        }
        Set<Long> set = favourites.computeIfAbsent(currentUser, k -> new LinkedHashSet<>());
        if (on) {
            set.add(id);
        } else {
            set.remove(id);
        }
        return StandInServer.ok("");
    }

    /**
     * No login or video check: a visitor's likes are stored under user 0.
     */
    private synchronized Object like(Call call, boolean on) {
        String key = currentUser + ":" + call.longParam("videoId", 0);
        if (on) {
            likes.add(key);
        } else {
            likes.remove(key);
        }
        return StandInServer.ok("");
    }

    /** Adds an uploaded video to the user's album (Uploads), newest first; returns its id. */
    synchronized long addVideo(JsonObject video) {
        // Ids count up from 7001 with each upload, and feedId reuses the same number.
        long id = 7001 + videos.size();
        video.addProperty("videoId", id);
        video.addProperty("feedId", id);
        video.addProperty("userId", currentUser);
        // Status "2" makes a new upload public until the privacy call changes it.
        video.addProperty("status", "2");
        video.addProperty("createTime", System.currentTimeMillis());
        videos.add(0, video);
        return id;
    }

    private synchronized List<JsonObject> album(long userId, boolean publicOnly) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : videos) {
            // With publicOnly, videos marked "0" are left out; each kept video is turned into a
            // feed item by templates.feed.
            if (v.get("userId").getAsLong() == userId && (!publicOnly || !"0".equals(v.get("status").getAsString()))) {
                list.add(templates.feed(v));
            }
        }
        return list;
    }

    /** The user's videos grouped by day, newest day first. */
    private List<JsonObject> journal() {
        // Days keep the order they are first seen, and album lists newest first, so both days and
        // the videos in each day run newest first.
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject v : album(currentUser, false)) {
            Date date = new Date(v.get("createTime").getAsLong());
            // Day keys come from the JVM's default time zone, so a video near midnight may fall on
            // different days on different hosts.
            String key = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(date);
            JsonObject day = days.computeIfAbsent(key, k -> {
                JsonObject d = new JsonObject();
                d.addProperty("date", k);
                d.addProperty("dateKey", k);
                d.addProperty("residualCount", 0);
                d.add("ugcList", new JsonArray());
                return d;
            });
            day.getAsJsonArray("ugcList").add(v);
        }
        return new ArrayList<>(days.values());
    }

    private interface Edit {
        void apply(JsonObject video);
    }

    /**
     * Only the current user's own video can be edited; the first match is changed and any other id
     * gives 100404.
     */
    private synchronized Object video(Call call, Edit edit) {
        long id = call.longParam("videoId", 0);
        for (JsonObject v : videos) {
            if (v.get("videoId").getAsLong() == id && v.get("userId").getAsLong() == currentUser) {
                edit.apply(v);
                return StandInServer.ok("");
            }
        }
        return StandInServer.error(100404, "no such video");
    }
}
