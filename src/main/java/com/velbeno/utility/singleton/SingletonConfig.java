/*
 * Kept registry for singleton factories: register stores each factory under id 1 in its own static
 * ConfigRegistry, and getConfig runs doRegister before returning the entries as a class-keyed map.
 */
package com.velbeno.utility.singleton;

import app.provider.runtime.factory.base.ObjectFactory;
import app.utility.framework.registry.ConfigEntry;
import app.utility.framework.registry.ConfigRegistry;

import androidx.annotation.Keep;

import java.util.Collection;
import java.util.Map;

@Keep
public class SingletonConfig {

  public final static String INVOKER_ID = "SINGLETON_REG";

  public static final ConfigRegistry sConfig = new ConfigRegistry();

  /**
   * The body is empty, so getConfig returns only entries added through register;
   * ImplConfig.doRegister still calls it.
   */
  public static void doRegister() {

  }

  /**
   * Takes no id and always uses 1, the same id PluginConfig passes for every pair.
   */
  public static <T> void register(Class<T> clazz, ObjectFactory<? extends T> factory) {
    sConfig.register(clazz, factory, 1);
  }

  public static Map<Class, Collection<ConfigEntry>> getConfig() {
    doRegister();
    return sConfig.entries.asMap();
  }

}
