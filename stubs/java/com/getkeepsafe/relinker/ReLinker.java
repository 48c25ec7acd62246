// Stand-in for ReLinker (native library loader; not served here). Only the members the app uses:
// a recursive instance with a logger that loads a library by name through System.loadLibrary.
package com.getkeepsafe.relinker;

public final class ReLinker {

    public interface Logger {
        void log(String message);
    }

    public interface LoadListener {
        void success();

        void failure(Throwable t);
    }

    private ReLinker() {
    }

    public static ReLinkerInstance recursively() {
        return new ReLinkerInstance().recursively();
    }
}
