/*
 * One shared Gson instance, built when the class first loads.
 */
package app.uploader.net;

import com.google.gson.Gson;

public final class GsonHolder {
    public static final Gson GSON = new Gson();
}
