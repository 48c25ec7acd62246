package app.cache4;

import app.config.ConfigCenter;
import app.dns.resolve.DnsManager;
import app.service.ServiceRegistry;
import bootstrap.ConfigDelegate;
import bootstrap.DefaultService;
import media.cache.AwesomeSoLoader;
import media.cache.IjkSoLoader;
import media.cache.MediaCache;
import media.cache.SoLoader;

import android.app.Application;
import android.content.Context;

import com.kwai.cache.AwesomeCache;
import com.kwai.cache.AwesomeCacheInitConfig;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayerInitConfig;
import tv.danmaku.ijk.media.player.kwai_player.KwaiMediaPlayer;

import y.a.h;
import y.a.m;
import y.a.n;
import y.a.o;
import y.a.p;

/**
 * Process-wide holder for the Application, the host callback, the native loader and the global
 * Rx-style hooks.
 */
public final class AppGlobals {
    public static Application application;
    public static Callback hostCallback;

    /**
     * Clears hostCallback, which turns off log forwarding in SafeLibraryLoader.
     */
    public static void setApplication(Application app) {
        application = app;
        hostCallback = null;
    }

    public static void registerDefaultService() {
        ServiceRegistry.Holder.INSTANCE.register(new DefaultService());
    }

    public static void installConfigDelegate() {
        ConfigCenter.Holder.INSTANCE.delegate = new ConfigDelegate();
    }

    public static void setApplication(Application app, Callback callback) {
        application = app;
        hostCallback = callback;
    }

    /**
     * Fails fast when neither setApplication overload has run. ProcessChecker and
     * SafeLibraryLoader call this, so they throw too.
     */
    public static Application getApplication() {
        if(application == null) {
            throw new IllegalStateException("app has not been initialized!");
        }

        return application;
    }

    /**
     * Marker only. Code checks just whether an instance is set.
     */
    public static interface Callback {}

    public static final <A, B> b0.h<A, B> newPair(A a, B b) {
        return new b0.h<>(a, b);
    }

    public static final <K, V> Map<K, V> toSingletonMap(b0.h<? extends K, ? extends V> p) {
        Map map = Collections.singletonMap(p.a_5, p.b);
        b0.u.c.j.a(map, "java.util.Collections.si\u2026(pair.first, pair.second)");
        return map;
    }

    public static volatile SoLoader soLoader;
    public static void setSoLoader(SoLoader loader) {
        soLoader = loader;
    }

    /**
     * MediaCache must be initialised before AwesomeCacheInitConfig.init reads its config. Each
     * so-loader is installed before the matching init call.
     */
    public static void initMedia(Context context, String cacheDir) {
        MediaCache.getInstance().init();
        AwesomeSoLoader aSoLoader = new AwesomeSoLoader(context);
        AwesomeCacheInitConfig.setSoLoader(aSoLoader);
        AwesomeCacheInitConfig.init(context, cacheDir, MediaCache.getInstance().config);
        AwesomeCache.globalEnableCache(true);
        IjkMediaPlayerInitConfig.setSoLoader(new IjkSoLoader(context));
        IjkMediaPlayerInitConfig.init(context);
        IjkMediaPlayer.native_profileBegin("libkwaiplayer.so");
        KwaiMediaPlayer.native_setLogLevel(4);
        KwaiMediaPlayer.native_setKwaiLogLevel(4);
        DnsManager.getInstance().init(context);
    }

    /**
     * A null becomes a NullPointerException. Any type outside the listed five is wrapped in
     * y.a.s.d before it is reported.
     */
    public static void onError(Throwable e) {
        // Read the volatile field once, so a concurrent reset cannot change the handler between
        // the check and the call.
        y.a.t.c ec = onErrorHandler;
        if(e == null) {
            e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }else if( !(e instanceof y.a.s.b)
               && !(e instanceof IllegalStateException)
               && !(e instanceof NullPointerException)
               && !(e instanceof IllegalArgumentException)
               && !(e instanceof y.a.s.a_2)
         ){
            e = new y.a.s.d(e);
        }

        if(ec != null) {
            try {
                ec.a(e);
                return;
            }catch(Throwable ee) {
                ee.printStackTrace();
                Thread t = Thread.currentThread();
                Thread.UncaughtExceptionHandler h = t.getUncaughtExceptionHandler();
                h.uncaughtException(t, ee);
            }
        }

        // With no handler set, the error is printed and passed to the current thread's
        // uncaught-exception handler.
        e.printStackTrace();
        Thread t = Thread.currentThread();
        Thread.UncaughtExceptionHandler h = t.getUncaughtExceptionHandler();
        h.uncaughtException(t, e);
    }

    /**
     * run must be non-null. It comes back unchanged when no schedule hook is set.
     */
    public static Runnable wrapRunnable(Runnable run) {
        y.a.u.b.b.a(run, "run is null");

        y.a.t.d oh = onScheduleHook;
        if(oh == null) {
            return run;
        }else{
            return (Runnable)applyFunction(oh, run);
        }
    }

    public static void setErrorHandler(y.a.t.c<? super Throwable> handler) {
        onErrorHandler = handler;
    }

    public static volatile y.a.t.c<? super Throwable> onErrorHandler;

    public static volatile y.a.t.d<? super Runnable, ? extends Runnable> onScheduleHook;

    public static volatile y.a.t.d<? super Callable<n>, ? extends n> onInitComputationScheduler;
    public static volatile y.a.t.d<? super Callable<n>, ? extends n> onInitIoScheduler;
    public static volatile y.a.t.d<? super Callable<n>, ? extends n> onInitSingleScheduler;
    public static volatile y.a.t.d<? super Callable<n>, ? extends n> onInitNewThreadScheduler;

    public static volatile y.a.t.d<? super n, ? extends n> onComputationScheduler;
    public static volatile y.a.t.d<? super n, ? extends n> onIoScheduler;
    public static volatile y.a.t.d<? super n, ? extends n> onSingleScheduler;
    public static volatile y.a.t.d<? super n, ? extends n> onNewThreadScheduler;

    public static volatile y.a.t.d<? super y.a.e, ? extends y.a.e> onFlowableAssembly;
    public static volatile y.a.t.d<? super h, ? extends h> onObservableAssembly;
    public static volatile y.a.t.d<? super y.a.v.a_2, ? extends y.a.v.a_2> onConnectableObservableAssembly;
    public static volatile y.a.t.d<? super y.a.f, ? extends y.a.f> onMaybeAssembly;
    public static volatile y.a.t.d<? super o, ? extends o> onSingleAssembly;
    public static volatile y.a.t.d<? super y.a.b, ? extends y.a.b> onCompletableAssembly;

    public static volatile y.a.t.b<? super y.a.f, ? super y.a.g, ? extends y.a.g> onFlowableSubscribe;
    public static volatile y.a.t.b<? super h, ? super m, ? extends m> onObservableSubscribe;
    public static volatile y.a.t.b<? super o, ? super p, ? extends p> onSingleSubscribe;
    public static volatile y.a.t.b<? super y.a.b, ? super y.a.c, ? extends y.a.c> onCompletableSubscribe;


    /**
     * All wrap* methods copy the volatile hook into a local first and return the argument
     * unchanged when the hook is null.
     */
    public static <T> y.a.f<T> wrapMaybe(y.a.f<T> m) {
        y.a.t.d

        oh = onMaybeAssembly;
        if(oh != null) {
            return (y.a.f<T>)applyFunction(oh, m);
        }
        return m;
    }

    public static <T> y.a.e<T> wrapFlowable(y.a.e<T> m) {
        y.a.t.d

        oh = onFlowableAssembly;
        if(oh != null) {
            return (y.a.e<T>)applyFunction(oh, m);
        }
        return m;
    }

    public static <T> h<T> wrapObservable(h<T> m) {
        y.a.t.d

        oh = onObservableAssembly;
        if(oh != null) {
            return (h<T>)applyFunction(oh, m);
        }
        return m;
    }

    public static <T> y.a.v.a_2<T> wrapConnectableObservable(y.a.v.a_2<T> m) {
        y.a.t.d

        oh = onConnectableObservableAssembly;
        if(oh != null) {
            return (y.a.v.a_2<T>)applyFunction(oh, m);
        }
        return m;
    }

    public static <T> o<T> wrapSingle(o<T> m) {
        y.a.t.d

        oh = onSingleAssembly;
        if(oh != null) {
            return (o<T>)applyFunction(oh, m);
        }
        return m;
    }

    public static y.a.b wrapCompletable(y.a.b m) {
        y.a.t.d

        oh = onCompletableAssembly;
        if(oh != null) {
            return (y.a.b)applyFunction(oh, m);
        }
        return m;
    }

    /**
     * Any Throwable from f is passed to y.a.u.h.e.a and the result is thrown, so callers need not
     * declare checked exceptions.
     */
    public static <T, R>  R applyFunction(y.a.t.d<T, R> f, T t) {
        try {
            return f.a(t);
        }catch(Throwable th) {
            throw y.a.u.h.e.a(th);
        }
    }

    public static <T, U, R> R applyBiFunction(y.a.t.b<T, U, R> f, T t, U u) {
        try {
            return f.a(t, u);
        }catch(Throwable th) {
            throw y.a.u.h.e.a(th);
        }
    }

    /**
     * A null scheduler from the Callable is rejected with the message below instead of being
     * returned.
     */
    public static n callScheduler(Callable<n> s) {
        try {
            Object r = s.call();
            y.a.u.b.b.a(r, "Scheduler Callable result can't be null");
            return (n)r;
        }catch(Throwable th) {
            throw y.a.u.h.e.a(th);
        }
    }

    /**
     * Like callScheduler, but the hook produces the scheduler, and its result gets the same null
     * check.
     */
    public static n applyScheduler(y.a.t.d<? super Callable<n>, ? extends n> sh, Callable<n> c) {
        Object r = applyFunction(sh, c);
        y.a.u.b.b.a(r, "Scheduler Callable result can't be null");
        return (n)r;
    }
}
