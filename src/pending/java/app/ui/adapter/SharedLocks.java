package app.ui.adapter;

import app.util.concurrent.Mutex;

public class SharedLocks {

    /**
     * One Mutex for the whole process, and every user of lock contends on it.
     */
    public static final Mutex lock = new Mutex();

}
