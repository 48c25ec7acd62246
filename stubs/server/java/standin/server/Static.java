// Part of the stand-in for the app's own server (see StandInServer): the static files behind every
// URL in its JSON (covers, videos, template resource zips, filters, masks, music, avatars), served
// from stubs/server/data/static with byte ranges. A ".zip" that has no file but a directory of the
// same name (data/static/templates/<name>/) is zipped from that directory, with fixed entry order
// and times so that its md5 stays the same. The replies' "/static/..." (and uploaded "/uploads/...")
// paths become URLs of this
// server, and each "<x>Md5" beside a "<x>Url" gets the md5 of the file behind it.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class Static {

    static final String PREFIX = "/static/";

    private final File root;
    private final File uploads;

    Static(StandInServer server) {
        root = new File(server.dataDir, "static");
        uploads = new File(server.storeDir, "uploads");
        server.route("GET", PREFIX, call -> bytes(call.path.substring(PREFIX.length())));
        server.route("HEAD", PREFIX, call -> bytes(call.path.substring(PREFIX.length())));
    }

    /** The bytes behind a static path ("templates/t1.zip"), or null when there is none. */
    public byte[] bytes(String path) throws IOException {
        // An image asked for resized ("c1.png_resize_w150_h150_q100") is sent as it is.
        path = path.replaceAll("_resize_w\\d+_h\\d+_q\\d+$", "");
        File file = new File(root, path);
        if (!file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
            return null;
        }
        if (file.isFile()) {
            return Files.readAllBytes(file.toPath());
        }
        File dir = new File(root, path.replaceAll("\\.zip$", ""));
        if (path.endsWith(".zip") && dir.isDirectory()) {
            return zip(dir);
        }
        return null;
    }

    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (File file : list(dir)) {
                String name = dir.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
                ZipEntry entry = new ZipEntry(file.isDirectory() ? name + "/" : name);
                entry.setTime(0L);
                zip.putNextEntry(entry);
                if (file.isFile()) {
                    zip.write(Files.readAllBytes(file.toPath()));
                }
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    private static List<File> list(File dir) {
        List<File> all = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children != null) {
            Arrays.sort(children);
            for (File child : children) {
                all.add(child);
                if (child.isDirectory()) {
                    all.addAll(list(child));
                }
            }
        }
        return all;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes the static paths in a reply URLs of origin ("http://host:port") and fills their md5s. */
    void resolve(JsonElement json, String origin) throws IOException {
        if (json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) {
                resolve(e, origin);
            }
        } else if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : new ArrayList<>(object.entrySet())) {
                JsonElement value = e.getValue();
                String path = value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() ? value.getAsString() : "";
                if (path.startsWith(PREFIX) || path.startsWith("/uploads/")) {
                    object.addProperty(e.getKey(), origin + path);
                    String md5Key = e.getKey().replaceAll("Url$", "Md5");
                    if (!md5Key.equals(e.getKey()) && object.has(md5Key)) {
                        File upload = new File(uploads, new File(path).getName());
                        byte[] data = path.startsWith(PREFIX) ? bytes(path.substring(PREFIX.length()))
                                : upload.isFile() ? Files.readAllBytes(upload.toPath()) : null;
                        object.addProperty(md5Key, data == null ? "" : md5(data));
                    }
                } else {
                    resolve(value, origin);
                }
            }
        }
    }
}
