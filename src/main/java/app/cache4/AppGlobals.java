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

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.observables.ConnectableObservable;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds process-wide static state and startup helpers: the Application, an optional host callback,
 * a native library loader, and a set of volatile hook fields typed on RxJava functions.
 * getApplication throws until one of the setApplication overloads has run, so ProcessChecker and
 * SafeLibraryLoader depend on that order. initMedia sets up the media cache, the player natives
 * and DNS in a fixed sequence. The wrap and apply helpers pass a value through whatever hook is
 * installed. onError sends errors to the installed handler or, failing that, to the thread's
 * uncaught-exception handler.
 */
public final class AppGlobals {
    public static Application application;
    /**
     * This is non-null only after the two-argument setApplication. SafeLibraryLoader forwards its
     * log messages to BuglyLog only while it is set.
     */
    public static Callback hostCallback;

    public static void setApplication(Application app) {
        application = app;
        // Clears any callback left by an earlier two-argument call, which also stops
        // SafeLibraryLoader's log forwarding.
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

    public static Application getApplication() {
        // Fails fast with IllegalStateException instead of returning null. Callers such as
        // ProcessChecker.isMainProcess and SafeLibraryLoader.loadLibrary therefore need
        // setApplication to have run first.
        if(application == null) {
            throw new IllegalStateException("app has not been initialized!");
        }

        return application;
    }

    /**
     * Has no methods; SafeLibraryLoader only tests whether one is set.
     */
    public static interface Callback {}

    public static final <A, B> Pair<A, B> newPair(A a, B b) {
        return new Pair<>(a, b);
    }

    public static final <K, V> Map<K, V> toSingletonMap(Pair<? extends K, ? extends V> p) {
        // Collections.singletonMap returns an immutable one-entry map, so put or remove on the
        // result throws UnsupportedOperationException; a null key or value is accepted. The raw
        // type lets it be returned as Map<K, V>.
        Map map = Collections.singletonMap(p.getFirst(), p.getSecond());
        Intrinsics.checkNotNullExpressionValue(map, "java.util.Collections.si\u2026(pair.first, pair.second)");
        return map;
    }

    /**
     * Volatile, so a loader set on one thread is seen by others; nothing in this class reads it.
     */
    public static volatile SoLoader soLoader;
    public static void setSoLoader(SoLoader loader) {
        soLoader = loader;
    }

    public static void initMedia(Context context, String cacheDir) {
        // MediaCache is initialized first because its config field is handed to
        // AwesomeCacheInitConfig.init a few lines later.
        MediaCache.getInstance().init();
        AwesomeSoLoader aSoLoader = new AwesomeSoLoader(context);
        // Each library gets its so-loader before its own init call: AwesomeCacheInitConfig here
        // and IjkMediaPlayerInitConfig below.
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
     * UndeliverableException before it is reported.
     */
    public static void onError(Throwable e) {
        // The volatile handler is read once, so a concurrent setErrorHandler cannot swap it
        // between the null check and the call.
        Consumer ec = onErrorHandler;
        if(e == null) {
            e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }else if( !(e instanceof OnErrorNotImplementedException)
               && !(e instanceof IllegalStateException)
               && !(e instanceof NullPointerException)
               && !(e instanceof IllegalArgumentException)
               && !(e instanceof CompositeException)
         ){
            // For example, an IOException is reported as an UndeliverableException with the
            // IOException as its cause, while an IllegalArgumentException passes through
            // unchanged.
            e = new UndeliverableException(e);
        }

        if(ec != null) {
            try {
                ec.accept(e);
                // A handler that returns normally ends reporting here, and nothing is printed.
                return;
            }catch(Throwable ee) {
                // If the handler itself throws, its exception goes to the uncaught handler first.
                // If that handler returns, there is no return in this block, so the original error
                // is also printed and reported below.
                ee.printStackTrace();
                Thread t = Thread.currentThread();
                Thread.UncaughtExceptionHandler h = t.getUncaughtExceptionHandler();
                h.uncaughtException(t, ee);
            }
        }

        // Reached when no handler is set or the handler failed. getUncaughtExceptionHandler falls
        // back to the thread group when the thread has no handler of its own.
        e.printStackTrace();
        Thread t = Thread.currentThread();
        Thread.UncaughtExceptionHandler h = t.getUncaughtExceptionHandler();
        h.uncaughtException(t, e);
    }

    public static Runnable wrapRunnable(Runnable run) {
        ObjectHelper.requireNonNull(run, "run is null");

        // Uses the same read-once pattern as onError; with no hook, the same Runnable is returned.
        Function oh = onScheduleHook;
        if(oh == null) {
            return run;
        }else{
            // A hook failure is rethrown unchecked by applyFunction, and the hook's result is cast
            // to Runnable without a null check.
            return (Runnable)applyFunction(oh, run);
        }
    }

    public static void setErrorHandler(Consumer<? super Throwable> handler) {
        // Setting null removes the handler, so onError then goes straight to the uncaught handler.
        onErrorHandler = handler;
    }

    public static volatile Consumer<? super Throwable> onErrorHandler;

    public static volatile Function<? super Runnable, ? extends Runnable> onScheduleHook;

    /**
     * Four init hooks that take the default scheduler factory and return a Scheduler;
     * applyScheduler has the matching signature. None of them is read in this class.
     */
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> onInitComputationScheduler;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> onInitIoScheduler;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> onInitSingleScheduler;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> onInitNewThreadScheduler;

    /**
     * Hooks that replace an already built scheduler; they are not read in this class.
     */
    public static volatile Function<? super Scheduler, ? extends Scheduler> onComputationScheduler;
    public static volatile Function<? super Scheduler, ? extends Scheduler> onIoScheduler;
    public static volatile Function<? super Scheduler, ? extends Scheduler> onSingleScheduler;
    public static volatile Function<? super Scheduler, ? extends Scheduler> onNewThreadScheduler;

    /**
     * Assembly hooks, one per reactive type, each read by the matching wrap method below.
     */
    public static volatile Function<? super Flowable, ? extends Flowable> onFlowableAssembly;
    public static volatile Function<? super Observable, ? extends Observable> onObservableAssembly;
    public static volatile Function<? super ConnectableObservable, ? extends ConnectableObservable> onConnectableObservableAssembly;
    public static volatile Function<? super Maybe, ? extends Maybe> onMaybeAssembly;
    public static volatile Function<? super Single, ? extends Single> onSingleAssembly;
    public static volatile Function<? super Completable, ? extends Completable> onCompletableAssembly;

    /**
     * Subscribe hooks that take the source and an observer and return the observer to use;
     * applyBiFunction fits their type. They are not read in this class.
     */
    public static volatile BiFunction<? super Maybe, ? super MaybeObserver, ? extends MaybeObserver> onFlowableSubscribe;
    public static volatile BiFunction<? super Observable, ? super Observer, ? extends Observer> onObservableSubscribe;
    public static volatile BiFunction<? super Single, ? super SingleObserver, ? extends SingleObserver> onSingleSubscribe;
    public static volatile BiFunction<? super Completable, ? super CompletableObserver, ? extends CompletableObserver> onCompletableSubscribe;


    public static <T> Maybe<T> wrapMaybe(Maybe<T> m) {
        Function

        oh = onMaybeAssembly;
        // Each wrap method reads its hook once and returns the argument itself when no hook is
        // set; otherwise it returns the hook's result cast back to the same type.
        if(oh != null) {
            return (Maybe<T>)applyFunction(oh, m);
        }
        return m;
    }

    public static <T> Flowable<T> wrapFlowable(Flowable<T> m) {
        Function

        oh = onFlowableAssembly;
        if(oh != null) {
            return (Flowable<T>)applyFunction(oh, m);
        }
        return m;
    }

    public static <T> Observable<T> wrapObservable(Observable<T> m) {
        Function

        oh = onObservableAssembly;
        if(oh != null) {
            return (Observable<T>)applyFunction(oh, m);
        }
        return m;
    }

    public static <T> ConnectableObservable<T> wrapConnectableObservable(ConnectableObservable<T> m) {
        Function

        oh = onConnectableObservableAssembly;
        if(oh != null) {
            return (ConnectableObservable<T>)applyFunction(oh, m);
        }
        return m;
    }

    public static <T> Single<T> wrapSingle(Single<T> m) {
        Function

        oh = onSingleAssembly;
        if(oh != null) {
            return (Single<T>)applyFunction(oh, m);
        }
        return m;
    }

    public static Completable wrapCompletable(Completable m) {
        Function

        oh = onCompletableAssembly;
        if(oh != null) {
            return (Completable)applyFunction(oh, m);
        }
        return m;
    }

    /**
     * Any Throwable from f is passed to ExceptionHelper.wrapOrThrow and the result is thrown, so callers need not
     * declare checked exceptions.
     */
    public static <T, R>  R applyFunction(Function<T, R> f, T t) {
        try {
            return f.apply(t);
        }catch(Throwable th) {
            // ExceptionHelper.wrapOrThrow throws an Error as it is, returns a RuntimeException
            // unchanged and wraps a checked exception in a RuntimeException. The returned
            // exception is thrown here.
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    /**
     * The two-argument counterpart of applyFunction, with the same exception handling.
     */
    public static <T, U, R> R applyBiFunction(BiFunction<T, U, R> f, T t, U u) {
        try {
            return f.apply(t, u);
        }catch(Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    public static Scheduler callScheduler(Callable<Scheduler> s) {
        try {
            Scheduler scheduler = s.call();
            // The null check sits inside the try, so its NullPointerException passes through
            // wrapOrThrow unchanged.
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        }catch(Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    public static Scheduler applyScheduler(Function<? super Callable<Scheduler>, ? extends Scheduler> sh, Callable<Scheduler> c) {
        Scheduler scheduler = applyFunction(sh, c);
        // Here the check is outside the try, so a null from the hook throws directly. An exception
        // raised inside the hook is rethrown by applyFunction.
        ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
        return scheduler;
    }
}
