// Stand-in for ReLinker (native library loader; not served here). Only the members the app uses:
// a recursive instance with a logger that loads a library by name through System.loadLibrary.
package com.getkeepsafe.relinker;

import android.content.Context;

public class ReLinkerInstance {
    protected boolean recursive;
    protected ReLinker.Logger logger;

    public ReLinkerInstance recursively() {
        recursive = true;
        return this;
    }

    public ReLinkerInstance log(ReLinker.Logger logger) {
        this.logger = logger;
        return this;
    }

    public void loadLibrary(Context context, String library, String version, ReLinker.LoadListener listener) {
        if (logger != null) logger.log("Beginning load of " + library + "...");
        try {
            System.loadLibrary(library);
            if (logger != null) logger.log(library + " was loaded normally!");
            if (listener != null) listener.success();
        } catch (UnsatisfiedLinkError e) {
            if (logger != null) logger.log("Loading the library normally failed: " + e);
            if (listener == null) throw e;
            listener.failure(e);
        }
    }
}
