/*
 * Kept registry that binds service interfaces to the factories that build them. doRegister calls
 * register once per interface, and register forwards class, factory and id to the shared static
 * ConfigRegistry. getConfig runs doRegister and returns the registry's entries as a map from each
 * class to its ConfigEntry collection. The bound on register limits keys to LazyService subtypes.
 * ImplConfig.doRegister also calls doRegister, so the registry may be filled from either path.
 */
package com.velbeno.utility.plugin;

import app.attach.LocaleAttachable;
import app.attach.LocaleAttachableImpl;
import app.detail.EditorRouter;
import app.detail.HolderFactory;
import app.favorite.FavoriteRouter;
import app.core.feature.favorite.FavoriteRouterFactory;
import app.factory.blank.BlankItemFactory;
import app.factory.blank.FeedbackServiceKey;
import app.home.HomeNavigator;
import app.home.api.HomeFeature;
import app.music.base.MusicBaseService;
import a.a.a.musiceffect.EffectService;
import a.a.a.musiceffect.MusicEffectFactory;
import app.music.page.MusicPageService;
import app.music.launcher.CategoryFactory;
import app.provider.ObjectProvider;
import app.mv.listener.MvTemplateListener;
import app.res.v2.EffectFactory;
import app.res.v2.MvWebNavigator;
import app.factory.EntryFactory;
import app.factory.ProfileNavigator;
import app.factory2.ItemFactory;
import app.launch2.RouteProvider;
import app.res.drawable2.SearchNavigator;
import app.core.feature.search.SearchNavigatorFactory;
import app.res.drawable.SettingsService;
import app.core.feature.settings.SettingsServiceFactory;
import app.factory3.ProviderFactory;
import app.factory3.ShareEventListener;
import app.core.navigation.HomeFeatureFactory;
import app.extension.music.MusicBaseServiceFactory;
import app.provider.runtime.factory.base.ObjectFactory;
import app.style.provider.ResourceProvider;
import app.style.provider.ResourceProviderImpl;
import app.util2.LazyService;
import app.utility.framework.registry.ConfigEntry;
import app.utility.framework.registry.ConfigRegistry;

import androidx.annotation.Keep;

import java.util.Collection;
import java.util.Map;

@Keep
public class PluginConfig {
    /**
     * Name string for this registry, alongside IMPL_REG and SINGLETON_REG in the sibling
     * registries.
     */
    public static final String INVOKER_ID = "PLUGIN_REG";


    /**
     * Static, so one registry serves the whole process; getConfig reads entries as a map to
     * collections, so one class can hold several ConfigEntry values.
     */
    public static final ConfigRegistry sConfig = new ConfigRegistry();

    /**
     * Every pair uses id 1. Factories are paired with interfaces from other packages, so check
     * both sides of a pair before moving or renaming one. Each call adds all sixteen pairs again.
     */
    public static void doRegister() {
        // Factory and interface names differ in several pairs, for example MusicPageService with
        // CategoryFactory and RouteProvider with ItemFactory, so match pairs by the class argument
        // rather than by name.
        register(MusicBaseService.class, new MusicBaseServiceFactory(), 1);
        register(FavoriteRouter.class, new FavoriteRouterFactory(), 1);
        register(FeedbackServiceKey.class, new BlankItemFactory(), 1);
        // Fully qualified because the simple name would clash with the imported base ObjectFactory
        // used in register's signature.
        register(HomeNavigator.class, new app.home.ObjectFactory(), 1);
        register(MusicPageService.class, new CategoryFactory(), 1);
        register(EffectService.class, new MusicEffectFactory(), 1);
        register(ProfileNavigator.class, new EntryFactory(), 1);
        register(RouteProvider.class, new ItemFactory(), 1);
        register(SearchNavigator.class, new SearchNavigatorFactory(), 1);
        register(SettingsService.class, new SettingsServiceFactory(), 1);
        register(ShareEventListener.class, new ProviderFactory(), 1);
        register(EditorRouter.class, new HolderFactory(), 1);
        // This EffectFactory from app.res.v2 builds the MvWebNavigator and is a different class
        // from MusicEffectFactory above.
        register(MvWebNavigator.class, new EffectFactory(), 1);
        // ObjectProvider is passed as the factory, so it must implement ObjectFactory for
        // MvTemplateListener or this line would not compile.
        register(MvTemplateListener.class, new ObjectProvider(), 1);
        register(HomeFeature.class, new HomeFeatureFactory(), 1);
        // The factory here is a nested class inside the implementation type.
        register(ResourceProvider.class, new ResourceProviderImpl.Factory(), 1);
        // A constructor reference serves as the factory, which compiles only because ObjectFactory
        // has a single abstract method; each call to it builds a new LocaleAttachableImpl.
        register(LocaleAttachable.class, LocaleAttachableImpl::new, 1);
    }

    /**
     * The bound T extends LazyService means only LazyService subtypes compile as keys; the id is
     * passed through unchanged.
     */
    public static <T extends LazyService> void register(Class<T> clazz, ObjectFactory<? extends T> factory,
                                                 int id) {
        sConfig.register(clazz, factory, id);
    }

    public static Map<Class, Collection<ConfigEntry>> getConfig() {
        // Because ImplConfig.doRegister also calls doRegister, the registry may already have been
        // filled several times before this map is read.
        doRegister();
        return sConfig.entries.asMap();
    }
}
