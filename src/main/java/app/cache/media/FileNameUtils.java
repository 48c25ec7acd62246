package app.cache.media;

/**
 * Filename helpers for extension lookups.
 */
public final class FileNameUtils {

    /**
     * Shared result of the index methods when no dot or separator is found.
     */
    private static final int NOT_FOUND = -1;

    /**
     * The extension separator character.
     */
    private static final char EXTENSION_SEPARATOR_CHAR = '.';

    /**
     * The extension separator String.
     */
    private static final String EXTENSION_SEPARATOR = Character.toString(EXTENSION_SEPARATOR_CHAR);

    /**
     * The Unix separator character.
     */
    private static final char UNIX_SEPARATOR_CHAR = '/';

    /**
     * The Windows separator character.
     */
    private static final char WINDOWS_SEPARATOR_CHAR = '\\';

    /**
     * Gets the extension of a filename.
     * <p/>
     * This method returns the textual part of the filename after the last dot.
     * There must be no directory separator after the dot.
     * <pre>
     * foo.txt      --> "txt"
     * a/b/c.jpg    --> "jpg"
     * a/b.txt/c    --> ""
     * a/b/c        --> ""
     * </pre>
     * <p/>
     * The output will be the same irrespective of the machine that the code is running on.
     *
     * @param filename the filename to retrieve the EXTENSION of.
     * @return the EXTENSION of the file or an empty string if none exists or {@code null}
     * if the filename is {@code null}.
     */
    public static String getName(String filename) {
        if (filename == null) {
            return null;
        }
        return filename.substring(indexOfLastSeparator(filename) + 1);
    }

    public static String removeExtension(String filename) {
        if (filename == null) {
            return null;
        }
        int index = indexOfExtension(filename);
        return index == NOT_FOUND ? filename : filename.substring(0, index);
    }

    public static String getExtension(String filename) {
        if (filename == null) {
            return null;
        }
        int index = indexOfExtension(filename);
        if (index == NOT_FOUND) {
            return "";
        } else {
            // The +1 drops the dot itself: "c.jpg" gives "jpg", and a trailing dot as in "c."
            // gives "".
            return filename.substring(index + 1);
        }
    }

    /**
     * Returns the index of the last EXTENSION separator character, which is a dot.
     * <p/>
     * This method also checks that there is no directory separator after the last dot.
     * To do this it uses {@link #indexOfLastSeparator(String)} which will
     * handle a file in either Unix or Windows format.
     * <p/>
     * The output will be the same irrespective of the machine that the code is running on.
     *
     * @param filename the filename to find the last path separator in, null returns -1
     * @return the index of the last separator character, or -1 if there
     * is no such character
     */
    public static int indexOfExtension(String filename) {
        if (filename == null) {
            return NOT_FOUND;
        }
        // A leading dot counts: ".bashrc" gives index 0 and extension "bashrc".
        int extensionPos = filename.lastIndexOf(EXTENSION_SEPARATOR_CHAR);
        int lastSeparator = indexOfLastSeparator(filename);
        // A dot before the last separator is a directory dot: for "a.b/c", dot 1 < separator 3,
        // giving -1. The two values are equal only when both are -1.
        return lastSeparator > extensionPos ? NOT_FOUND : extensionPos;
    }

    /**
     * Returns the index of the last directory separator character.
     * <p/>
     * This method will handle a file in either Unix or Windows format.
     * The position of the last forward or backslash is returned.
     * <p/>
     * The output will be the same irrespective of the machine that the code is running on.
     *
     * @param filename the filename to find the last path separator in, null returns -1
     * @return the index of the last separator character, or -1 if there
     * is no such character
     */
    public static int indexOfLastSeparator(String filename) {
        if (filename == null) {
            return NOT_FOUND;
        }
        int lastUnixPos = filename.lastIndexOf(UNIX_SEPARATOR_CHAR);
        int lastWindowsPos = filename.lastIndexOf(WINDOWS_SEPARATOR_CHAR);
        // Unix and Windows separators are treated alike. For "a\b/c", max(3, 1) gives 3. The
        // result is -1 only when neither occurs.
        return Math.max(lastUnixPos, lastWindowsPos);
    }

    /**
     * Checks whether the extension of the filename is that specified.
     * <p/>
     * This method obtains the extension as the textual part of the filename
     * after the last dot. There must be no directory separator after the dot.
     * The extension check is case-sensitive on all platforms.
     *
     * @param filename  the filename to query, null returns false
     * @param extension the extension to check for, null or empty checks for no EXTENSION
     * @return true if the filename has the specified extension
     */
    public static boolean isExtension(String filename, String extension) {
        if (filename == null) {
            return false;
        }
        // "No extension" means no qualifying dot, so "file." returns false here even though its
        // extension is "".
        if (extension == null || extension.length() == 0) {
            return indexOfExtension(filename) == NOT_FOUND;
        }
        String fileExt = getExtension(filename);
        // fileExt is non-null because filename was checked above.
        return fileExt.equals(extension);
    }

    /**
     * Checks whether the extension of the filename is one of those specified.
     * <p/>
     * This method obtains the extension as the textual part of the filename
     * after the last dot. There must be no directory separator after the dot.
     * The extension check is case-sensitive on all platforms.
     *
     * @param filename   the filename to query, null returns false
     * @param extensions the extensions to check for, null or empty checks for no EXTENSION
     * @return true if the filename is one of the extensions
     */
    public static boolean isExtensionIn(String filename, final String[] extensions) {
        if (filename == null) {
            return false;
        }
        // A null or empty array behaves like isExtension with an empty extension.
        if (extensions == null || extensions.length == 0) {
            return indexOfExtension(filename) == NOT_FOUND;
        }
        final String fileExt = getExtension(filename);
        // A null entry never matches, because fileExt is non-null and equals(null) is false.
        for (final String extension : extensions) {
            if (fileExt.equals(extension)) {
                return true;
            }
        }
        return false;
    }
}
