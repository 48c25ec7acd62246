package com.kuaishou.godzilla;

/**
 * Stand-in for the Godzilla network SDK (not served by any registry). Only what the app calls:
 * initialize with the loader of native libraries. The speed tests of this stand-in are plain
 * Java (see idc.SpeedTester), so no native library is loaded.
 */
public final class Godzilla {

    public interface LibraryLoader {
        void loadLibrary(String name);
    }

    public static LibraryLoader libraryLoader;

    private Godzilla() {
    }

    public static void initialize(LibraryLoader loader) {
        libraryLoader = loader;
    }
}
