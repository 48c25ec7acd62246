/*
 * Base for per-platform logout; every subclass clears its keys from one shared preferences store.
 */
package app.login.signout;

import android.content.SharedPreferences;

import app.cache3.CacheProvider;

public abstract class LogoutHandler {

  public SharedPreferences prefs = CacheProvider.getPreferences("login_third_platform");



  public abstract void clear();

}
