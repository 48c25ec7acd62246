/*
 * Stand-in for the native-library loaders of the vendor's video player and media cache SDKs (not
 * served by any registry): a loader loads one library by name.
 */
package media.cache;

public interface SoLoader {
    void loadLibrary(String libName);
}
