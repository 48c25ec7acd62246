package app.tracer.upload;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {

    /**
     * Adds a file, or a folder with everything under it, to the zip. Entries are named by their
     * path below parentPath; a null parentPath puts the file or folder at the root.
     */
    public static void addToZip(ZipOutputStream stream, File file, String parentPath, byte[] buffer)
            throws IOException {
        String entryName = parentPath == null ? file.getName() : parentPath + "/" + file.getName();
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addToZip(stream, child, entryName, buffer);
                }
            }
            return;
        }
        stream.putNextEntry(new ZipEntry(entryName));
        try (InputStream input = new BufferedInputStream(new FileInputStream(file))) {
            int read;
            while ((read = input.read(buffer)) != -1) {
                stream.write(buffer, 0, read);
            }
        }
        stream.closeEntry();
    }

    /**
     * The MD5 digest of the file's bytes.
     */
    public static byte[] fileMd5(String path) throws NoSuchAlgorithmException, IOException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] buffer = new byte[4096];
        try (InputStream input = new FileInputStream(path)) {
            int read;
            while ((read = input.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        return digest.digest();
    }
}
