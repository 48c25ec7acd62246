/*
 * Kept registry entry point. doRegister fills the plugin and singleton registries. register adds a
 * factory under an id to this class's own ConfigRegistry. getConfig runs doRegister and then
 * returns this registry's entries as a map keyed by class.
 */
package com.velbeno.utility.impl;

import app.provider.runtime.factory.base.ObjectFactory;
import app.utility.framework.registry.ConfigEntry;
import app.utility.framework.registry.ConfigRegistry;

import androidx.annotation.Keep;

import com.velbeno.utility.plugin.PluginConfig;
import com.velbeno.utility.singleton.SingletonConfig;

import java.util.Collection;
import java.util.Map;

@Keep
public class ImplConfig {

  public static final String IMPL_INVOKER_ID = "IMPL_REG";

  public static final ConfigRegistry sConfig = new ConfigRegistry();

  public static void doRegister() {
    PluginConfig.doRegister();
    SingletonConfig.doRegister();
  }

  public static <T> void register(Class<T> clazz, ObjectFactory<? extends T> factory, int id) {
    // Forwards to the shared static registry unchanged, with no LazyService bound on T, unlike
    // PluginConfig.register.
    sConfig.register(clazz, factory, id);
  }

  public static Map<Class, Collection<ConfigEntry>> getConfig() {
    // Running this fills PluginConfig's registry, not this one; the returned map holds only what
    // was passed to register here, and each call repeats PluginConfig's registrations.
    doRegister();
    return sConfig.entries.asMap();
  }
}
