// Part of the stand-in for the app's own server (see StandInServer): uploads. Each file sent is
// stored under the store directory (target/stand-in-store/uploads) and served back under
// /uploads/; a video upload joins the user's album (Account), with the frame size read from its
// file, and returns its id. Log syncs, log files and crash zips are stored too (applog.txt, logs/).
package standin.server;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.UUID;

public final class Uploads {

    public final File uploads;
    public final File logs;
    private int logLines;

    Uploads(StandInServer server) {
        uploads = new File(server.storeDir, "uploads");
        logs = new File(server.storeDir, "logs");
        uploads.mkdirs();
        logs.mkdirs();
        server.route("POST", "mv/upload/ugc/video", call -> {
            if (!call.parts.containsKey("videoFile")) {
                return NO_FILE;
            }
            JsonObject video = new JsonObject();
            video.addProperty("templateId", call.longParam("templateId", 0));
            video.addProperty("description", "");
            video.addProperty("coverUrl", store(call, "coverFile"));
            video.addProperty("videoUrl", store(call, "videoFile"));
            video.addProperty("videoMd5", "");
            int[] size = frameSize(call.parts.get("videoFile").body);
            video.addProperty("width", size[0]);
            video.addProperty("height", size[1]);
            return StandInServer.ok(server.account.addVideo(video));
        });
        server.route("POST", "mv/upload/head", call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("url", store(call, null));
            return reply.get("url").isJsonNull() ? NO_FILE : StandInServer.ok(reply);
        });
        server.route("POST", "mv/upload/ugc/audio", call -> stored(store(call, null)));
        server.route("POST", "mv/upload/ugc/pic", call -> stored(store(call, null)));
        // The content check passes every file that arrives.
        server.route("POST", "mv/ks/adapter/mmu/checkMmu", call -> stored(store(call, null) != null ? true : null));
        server.route("POST", "applog/log/sync", call -> {
            append("applog.txt", call.param("uploadKey") + " " + call.param("logContent") + "\n");
            return StandInServer.ok(++logLines);
        });
        server.route("POST", "applog/log", call -> {
            Files.write(new File(logs, "applog-" + UUID.randomUUID() + ".gz").toPath(), call.body);
            JsonObject reply = new JsonObject();
            reply.addProperty("err_code", StandInServer.OK);
            reply.addProperty("err_msg", "");
            return reply;
        });
        server.route("POST", "log/sdk/file/token", call -> {
            JsonObject reply = result();
            reply.addProperty("uploadToken", call.param("bizType") + "-" + UUID.randomUUID());
            return reply;
        });
        server.route("POST", "log/sdk/file/upload", call -> {
            JsonObject reply = result();
            String path = null;
            for (Call.Part part : call.parts.values()) {
                if (part.fileName != null) {
                    File file = new File(logs, call.param("uploadToken") + "-" + new File(part.fileName).getName());
                    Files.write(file.toPath(), part.body);
                    path = file.getName();
                }
            }
            reply.addProperty("url", path);
            return reply;
        });
        server.route("POST", "log/sdk/task/checkBegin", call -> task(call, "begin"));
        server.route("POST", "log/sdk/task/notifyEnd", call -> task(call, "end " + call.param("progress")));
        server.route("GET", "/uploads/", call -> {
            File file = new File(uploads, new File(call.path).getName());
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        });
    }

    private static final JsonObject NO_FILE = StandInServer.error(100400, "no file");

    private static Object stored(Object value) {
        return value == null ? NO_FILE : StandInServer.ok(value);
    }

    /** Stores the file part of that name (any file part when null); its path under /uploads/. */
    private String store(Call call, String name) throws IOException {
        for (Call.Part part : call.parts.values()) {
            if (part.fileName != null && (name == null || name.equals(part.name))) {
                File file = new File(uploads, UUID.randomUUID() + "-" + new File(part.fileName).getName());
                Files.write(file.toPath(), part.body);
                return "/uploads/" + file.getName();
            }
        }
        return null;
    }

    /**
     * The frame size of an MP4 video as the server reads it from the file: the width and height
     * (16.16 fixed point) that end the first track header (tkhd) with a non-zero size; 0x0 when
     * there is none.
     */
    static int[] frameSize(byte[] mp4) {
        ByteBuffer in = ByteBuffer.wrap(mp4);
        for (int i = 4; i + 4 <= mp4.length; i++) {
            if (mp4[i] == 't' && mp4[i + 1] == 'k' && mp4[i + 2] == 'h' && mp4[i + 3] == 'd') {
                int end = i - 4 + in.getInt(i - 4);
                if (end > i && end <= mp4.length && in.getInt(end - 8) != 0) {
                    return new int[] {in.getInt(end - 8) >>> 16, in.getInt(end - 4) >>> 16};
                }
            }
        }
        return new int[2];
    }

    private Object task(Call call, String what) throws IOException {
        append("tasks.txt", call.param("taskId") + " " + call.param("did") + " " + what + "\n");
        JsonObject reply = result();
        JsonObject data = new JsonObject();
        data.addProperty("allowed", true);
        reply.add("data", data);
        return reply;
    }

    private synchronized void append(String name, String text) throws IOException {
        Files.write(new File(logs, name).toPath(), text.getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    static JsonObject result() {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", 1);
        return reply;
    }
}
