package app.ui.adapter;

import com.google.gson.Gson;

public class SharedLocks {

    /**
     * One Gson for the whole process, shared by every user of lock.
     */
    public static final Gson lock = new Gson();

}
