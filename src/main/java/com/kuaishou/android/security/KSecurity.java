/*
 * Acts as a static front door to a security SDK. The Initialize overloads build a KSecurityContext
 * and pass it to startInit, which stores it in parameterContext and runs SdkInitializer either
 * synchronously or asynchronously, opening initCondition when that run ends. Every crypto,
 * signing, environment and value call first goes through isInitialize, which blocks on
 * loadingLatch and initCondition and triggers one retryInit if init did not succeed. The call then
 * goes to a singleton resolved from the stored Android Context, and most such calls are timed with
 * PerfTracker. Device-identifier helpers reach a separate DFP class only by reflection and fall
 * back to empty strings or failure callbacks when that fails.
 */
package com.kuaishou.android.security;

import android.content.Context;
import android.os.ConditionVariable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kuaishou.android.security.adapter.common.ClientRpcPack;
import com.kuaishou.android.security.adapter.common.InitResultDispatcher;
import com.kuaishou.android.security.adapter.common.KSecurityContext;
import com.kuaishou.android.security.adapter.common.behavior.track.KSecurityTrack;
import com.kuaishou.android.security.kfree.DfpCallbackHandler;
import com.kuaishou.android.security.kfree.ExceptionProxy;
import com.kuaishou.android.security.kfree.ISecurityDfpCallback;
import com.kuaishou.android.security.kfree.sdk.init.InitCallback;
import com.kuaishou.android.security.ku.KSException;
import com.kuaishou.android.security.ku.ReflectProxy;
import com.kuaishou.android.security.ku.klog.KSecuritySdkILog;
import com.kuaishou.android.security.ku.perf.FalconTag;
import com.kuaishou.android.security.ku.perf.KGuardPerf;
import com.kuaishou.android.security.ku.perf.KSecurityErrorEnum;
import com.kuaishou.android.security.ku.perf.KSecurityPerfReport;
import com.kuaishou.android.security.ku.perf.PerfClock;
import com.kuaishou.android.security.ku.perf.PerfRecord;
import com.kuaishou.android.security.ku.perf.PerfTracker;
import com.kuaishou.android.security.ku.util.ExceptionUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class KSecurity {

    public static final String SDK_PREFIX = "kwsg";

    /**
     * startInit sets this through setParameterContext before any init work begins. Every accessor,
     * log call and reflective helper reads the Android Context or the log callback from it, so
     * calls made before an Initialize overload find null here.
     */
    public static KSecurityContext parameterContext = null;

    public static String extraInfoA = "";
    public static String extraInfoB = "";

    public final static String CUSTOM_REPORT_KEY = "kwsecurity_custom_report_key_01";
    public final static String CUSTOM_ERROR_KEY = "kwsecurity_custom_error_key_01";
    public final static String SDK_CHANNEL = "AIO";

    /**
     * detectEnvironment passes one of these strings to EnvChecker.checkEnv and counts an exact
     * echo of the same string as a positive detection.
     */
    public static final String ROOT_STATE_CODE = "1:0:0:0:0";
    public static final String MALWARE_STATE_CODE = "0:1:0:0:0";
    public static final String HOOK_STATE_CODE = "0:0:1:0:0";
    public static final String EMULATOR_STATE_CODE = "0:0:0:1:0";
    public static final String ANTIDEBUG_STATE_CODE = "0:0:0:0:1";

    public final boolean debugFlag = false;

    /**
     * Opened when initialization ends, whichever path of startInit ends it: async onResult or
     * onError, after initSync, or in its catch block. isInitialize blocks on it, and closes it
     * again before a retry.
     */
    public static ConditionVariable initCondition = new ConditionVariable();
    public static boolean async = false;
    /**
     * Read without locking by every guarded call. Within this class only setIsInitialize writes
     * it; startInit does not, so isInitialize passes only once that setter has been called with
     * true.
     */
    public static volatile boolean initialized = false;
    public static long initTime = 0;
    public static long appTime = 0;
    /**
     * Set true at the start of startInit and false when init finishes or throws. When isInitialize
     * finds it false and initialized also false, it first waits on loadingLatch for some init to
     * begin.
     */
    public static volatile boolean loading = false;
    /**
     * Set only inside isInitialize under initLock and never cleared in this class, so without an
     * outside reset the retry it guards runs once.
     */
    public static volatile boolean initStarted = false;
    /**
     * Opened by every startInit that does not return early, and closed only just before a retry.
     */
    public static ConditionVariable loadingLatch = new ConditionVariable();
    public static ConditionVariable sdkLatch = new ConditionVariable();
    /**
     * Makes the check-and-set of initStarted atomic, so concurrent callers of isInitialize cannot
     * start two retries.
     */
    public static Lock initLock = new ReentrantLock();
    public static KSecuritySdkILog sdkLog = null;

    /**
     * Records initTime, then builds a context with Feature.ALL in ASYNC mode. The result comes
     * from startInit, so in this mode it is normally SUCCESS even if the background init later
     * fails. synchronized covers only the Initialize overloads, not direct calls to startInit.
     */
    public synchronized static int Initialize(@NonNull final Context context,
                                              @NonNull final String appId, @NonNull final String key,
                                              @NonNull final String channel, @NonNull final String extra,
                                              @NonNull final KSecuritySdkILog logInterface) {
        initTime = System.currentTimeMillis();
        KSecurityContext ksc = new KSecurityContext(context, appId, key, channel, extra, KSecurityContext.Feature.ALL, logInterface, KSecurityContext.Mode.ASYNC, KSecurityTrack.getDelegateCb());
        return startInit(ksc);
    }

    /**
     * Returns the same object as getmKSecurityCV; the async callbacks in startInit open it through
     * this accessor.
     */
    public static ConditionVariable getInitCondition() {
        return initCondition;
    }

    /**
     * The initialization check comes first and may block. Missing arguments are then logged with
     * code 10005 and answered with null rather than an exception. Only a call that passes both
     * checks reaches AsymmetricCrypto.decrypt, with false as its third argument, and is timed
     * under ASMDEC.
     */
    public static byte[] asymmetricDecrypt(byte[] body, final ClientRpcPack clientRpcPack) throws KSException {
        if (!isInitialize()) {
            if (getkSecurityParameterContext() != null) {
                getkSecurityParameterContext().getLogCallback().onSeucrityError(new KSException(String.format("[KGE]KWSecurity asymmetricDecrypt dont init [%s]", PerfClock.now()), 10004));
            }
            throw new KSException(10004);
        }

        if (body == null || clientRpcPack == null) {
            if (getkSecurityParameterContext() != null) {
                getkSecurityParameterContext().getLogCallback().onSeucrityError(new KSException(String.format("[KGE]KWSecurity asymmetricDecrypt invalid parameter [%s]", PerfClock.now()), 10005));
            }
            return null;
        }

        PerfRecord perrf= PerfTracker.start();
        byte[] ret = getAsymmetricCrypto().decrypt(body, clientRpcPack, false);
        PerfTracker.end(FalconTag.FUNCTYPE.ASMDEC,perrf);
        return ret;
    }

    /**
     * Uses the same guards as asymmetricDecrypt, but the delegate gets true as its third argument
     * and timing is recorded under ASMENC.
     */
    public static byte[] asymmetricEncrypt(byte[] body, final ClientRpcPack clientRpcPack) throws KSException {
        if (!isInitialize()) {
            if (getkSecurityParameterContext() != null) {
                getkSecurityParameterContext().getLogCallback().onSeucrityError(new KSException(String.format("[KGE]KWSecurity asymmetricEncrypt dont init [%s]", PerfClock.now()), 10004));
            }
            throw new KSException(10004);
        }

        if (body == null || clientRpcPack == null) {
            if (getkSecurityParameterContext() != null) {
                getkSecurityParameterContext().getLogCallback().onSeucrityError(new KSException(String.format("[KGE]KWSecurity asymmetricEncrypt invalid parameter [%s]", PerfClock.now()), 10005));
            }
            return null;
        }
        PerfRecord perrf= PerfTracker.start();
        byte[] ret = getAsymmetricCrypto().encrypt(body, clientRpcPack, true);
        PerfTracker.end(FalconTag.FUNCTYPE.ASMENC,perrf);
        return ret;
    }

    /**
     * Passes the body to SymmetricCrypto.atlasDecrypt with false as the flag and times it under
     * ADEC. A null body is logged with 10005 and returns null.
     */
    public static byte[] atlasDecrypt(byte[] body) throws KSException {
        if (!isInitialize() && getkSecurityParameterContext() != null) {
            getkSecurityParameterContext().getLogCallback().onSeucrityError(new KSException(String.format("[KGE]KWSecurity atlasDecrypt dont init [%s]", PerfClock.now()), 10004));
            throw new KSException(10004);
        }

        if (body == null) {
            if (getkSecurityParameterContext() != null) {
                getkSecurityParameterContext().getLogCallback().onSeucrityError(new KSException(String.format("[KGE]KWSecurity atlasDecrypt invalid parameter [%s]", PerfClock.now()), 10005));
            }
            return null;
        }
        PerfRecord perrf= PerfTracker.start();
        byte[] ret = getSymmetricCrypto().atlasDecrypt(body, false);
        PerfTracker.end(FalconTag.FUNCTYPE.ADEC,perrf);
        return ret;
    }

    /**
     * Mirrors atlasDecrypt, but passes true to the symmetric crypto and records timing under AENC.
     */
    public static byte[] atlasEncrypt(byte[] body) throws KSException {
        if (!isInitialize()) {
            if (getkSecurityParameterContext() != null) {
                getkSecurityParameterContext().getLogCallback().onSeucrityError(new KSException(String.format("[KGE]KWSecurity atlasEncrypt dont init [%s]", PerfClock.now()), 10004));
            }
            throw new KSException(10004);
        }

        if (body == null ) {
            if (getkSecurityParameterContext() != null) {
                getkSecurityParameterContext().getLogCallback().onSeucrityError(new KSException(String.format("[KGE]KWSecurity atlasEncrypt invalid parameter [%s]", PerfClock.now()), 10005));
            }
            return null;
        }
        PerfRecord perrf= PerfTracker.start();
        byte[] ret = getSymmetricCrypto().atlasEncrypt(body, true);
        PerfTracker.end(FalconTag.FUNCTYPE.AENC,perrf);
        return ret;
    }

    /**
     * Declares no checked exception. The whole body runs in a try whose catch hands any Throwable
     * to sneakyThrow, including the KSException raised when init has not finished, so callers
     * receive the original exception unchanged. A null or empty body yields an empty string rather
     * than null.
     */
    public static String atlasSign(String body) {
        try {
            // Captured before isInitialize, which may block, so the time logged on failure marks
            // when the caller arrived rather than when the wait ended.
            long preTime = System.currentTimeMillis();
            if (!isInitialize()) {
                KSecurityTrack.sLog(99, preTime);
                KSecurityTrack.sLog(-99);
                String debugLog = String.format("[KGE]KWSecurity atlassign dont init [isloadding:{%s}][%s]",KSecurity.loading,PerfClock.now());
                KSException kse= new KSException(debugLog, 10004);
                if (getkSecurityParameterContext() != null) {
                    getkSecurityParameterContext().getLogCallback().onSeucrityError(kse);
                }
                // Besides the context's log callback, this failure also goes to KGuardPerf, which
                // the other guarded methods do not do for their init check.
                KGuardPerf.report(KGuardPerf.RType.ALL,debugLog,10004);

                throw kse;
            }

            if (body == null || body.length() == 0) {
                getkSecurityParameterContext().getLogCallback().onSeucrityError(new KSException(String.format("[KGE]KWSecurity atlasSign invalid parameter [%s]", PerfClock.now()), 10005));
                return "";
            }

            return getSigner().sign(body);
        } catch (Throwable t) {
            // Written as a throw so the compiler sees the branch end; sneakyThrow itself always
            // throws and never returns.
            throw sneakyThrow(t);
        }
    }

    /**
     * Switches tracking back on, because every init path switches it off when done. It then
     * refreshes the retry session id, reruns startInit with the same stored context and marks that
     * context as retried. Any Throwable, including one from a null stored context, is printed and
     * swallowed, and the method returns true whatever happened.
     */
    public static boolean retryInit() {
        try {
            KSecurityTrack.setbEnableTrack(true);
            getkSecurityParameterContext().updateRetrySessionId();
            int ret = startInit(getkSecurityParameterContext());
            getkSecurityParameterContext().setHasRetryInit(true);
            String debugLog = "retry init securitysdk ret" + ret;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return true;
    }

    /**
     * Like the other singleton accessors, this resolves its instance from the stored context's
     * Android Context, so startInit must already have stored a context.
     */
    public static SymmetricCrypto getSymmetricCrypto() {
        return SymmetricCrypto.getInstance(getkSecurityParameterContext().getContext());
    }

    /**
     * A null or empty argument is logged with 10005 and gives an empty string. Any other argument
     * is answered by EnvChecker as is, timed under ENV.
     */
    public static String checkEnv(String enctryption) throws KSException {
        if (!isInitialize()) {
            if (getkSecurityParameterContext() != null) {
                getkSecurityParameterContext().getLogCallback().onSeucrityError(new KSException(String.format("[KGE]KWSecurity checkEnv dont init [%s]", PerfClock.now()), 10004));
            }
            throw new KSException(10004);
        }

        if (enctryption == null || enctryption.length() == 0) {
            if (getkSecurityParameterContext() != null) {
                getkSecurityParameterContext().getLogCallback().onSeucrityError(new KSException(String.format("[KGE]KWSecurity checkEnv invalid parameter [%s]", PerfClock.now()), 10005));
            }
            return "";
        }
        PerfRecord perrf= PerfTracker.start();
        String ret = getEnvChecker().checkEnv(enctryption);
        PerfTracker.end(FalconTag.FUNCTYPE.ENV,perrf);
        return ret;
    }

    public static SignProvider getSigner() {
        return SignProvider.getInstance(getkSecurityParameterContext().getContext());
    }

    /**
     * Returns false without asking any checker when ExceptionProxy.canRun(1) is 0 or env is null;
     * the two tMethod calls run in that fixed order around the null check. For ROOT, the checker
     * is asked with 1:0:0:0:0 and an identical answer returns true. Any other answer falls back to
     * the reflective getrooted call, which counts only if it returns the string 1.
     */
    public static boolean detectEnvironment(ENV env) throws KSException {

        if (!isInitialize()) {
            if (getkSecurityParameterContext() != null) {
                getkSecurityParameterContext().getLogCallback().onSeucrityError(new KSException(String.format("[KGE]KWSecurity detectEnvironment dont init [%s]", PerfClock.now()), 10004));
            }
            throw new KSException(10004);
        }
        if (ExceptionProxy.canRun(1)==0) {
            return false;
        }

        ExceptionProxy.tMethod(1, 0);

        if (env == null) {
            return false;
        }

        ExceptionProxy.tMethod(1, 1);
        switch (env) {
            case ROOT:
                String ret = getEnvChecker().checkEnv(ROOT_STATE_CODE);
                if (ret == null || TextUtils.isEmpty(ret) || !ret.equals(ROOT_STATE_CODE)) {
                    // Only for ROOT is a non-matching answer not final: the engine class is called
                    // by reflection with the stored Android Context, and its result is cast to
                    // String.
                    String engineRet = (String) ReflectProxy.on("com.kuaishou.dfp.env.Proxy.EngineProxy").call("getrooted", new Object[]{getkSecurityParameterContext().getContext()}).get();
                    if ("1".equals(engineRet)) {
                        return true;
                    }
                } else {
                    return true;
                }
                break;
            // MALWARE, HOOK and EMULATOR have no fallback, so anything but an exact echo of their
            // state code drops to the final return false.
            case MALWARE:
                ret = getEnvChecker().checkEnv(MALWARE_STATE_CODE);
                if (ret == null || TextUtils.isEmpty(ret) || !ret.equals(MALWARE_STATE_CODE)) {

                } else {
                    return true;
                }
                break;
            case HOOK:
                ret = getEnvChecker().checkEnv(HOOK_STATE_CODE);
                if (ret == null || TextUtils.isEmpty(ret) || !ret.equals(HOOK_STATE_CODE)) {

                } else {
                    return true;
                }
                break;
            case EMULATOR:
                ret = getEnvChecker().checkEnv(EMULATOR_STATE_CODE);
                if (ret == null || TextUtils.isEmpty(ret) || !ret.equals(EMULATOR_STATE_CODE)) {

                } else {
                    return true;
                }
                break;
            // A plain null-and-equals test gives the same outcome as the fuller check in the other
            // cases, since an empty string cannot equal the code.
            case ANTIDEBUG:
                ret = getEnvChecker().checkEnv(ANTIDEBUG_STATE_CODE);
                if (ret != null && ret.equals(ANTIDEBUG_STATE_CODE)) {
                    return true;
                }
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Reaches the DFP class by reflection: its public static instance method yields the singleton,
     * and the non-public doPolicyAndEnv is made accessible and run on it. Every failure, from a
     * missing class to an exception inside the target, is swallowed, so callers cannot tell
     * whether anything ran.
     */
    public static void doEGidEnv() {
        try {
            Class<?> dfpclz = Class.forName("com.kuaishou.dfp.KWEGIDDFP");

            Method instancem = dfpclz.getMethod("instance");
            Object dfp = instancem.invoke(null);

            Method doPolicyAndEnvm = dfpclz.getDeclaredMethod("doPolicyAndEnv");
            doPolicyAndEnvm.setAccessible(true);
            doPolicyAndEnvm.invoke(dfp);


        } catch (Throwable t) {
        }
    }

    public static EnvChecker getEnvChecker() {
        return EnvChecker.getInstance(getkSecurityParameterContext().getContext());
    }


    public static ValueProvider getValueProvider() {
        return ValueProvider.getInstance(getkSecurityParameterContext().getContext());
    }

    public static AsymmetricCrypto getAsymmetricCrypto() {
        return AsymmetricCrypto.getInstance(getkSecurityParameterContext().getContext());
    }

    /**
     * Returns an empty string when the stored context has no Android Context or the reflective
     * call throws. The stored KSecurityContext itself must be non-null, because it is read outside
     * the try.
     */
    public static String getAAID() {
        String ret = "";
        Context context = getkSecurityParameterContext().getContext();

        if (context != null) {
            try {
                ret = (String) ReflectProxy.on("com.kuaishou.dfp.KWEGIDDFP").call("getAAID", new Object[]{context}).get();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * getAppStartTime and getAppTime read the same appTime field, and both setters write it, so
     * the two pairs are interchangeable.
     */
    public static long getAppStartTime() {
        return appTime;
    }

    public static long getAppTime() {
        return appTime;
    }

    /**
     * Without a stored context the callback gets 101. The context's feature must be ALL or DFP, so
     * a context built by the four-argument Initialize, which uses GUARD, gets -100 with UnSupport.
     * Any reflective or invoked failure also reaches cb as -100 with the throwable's text. When cb
     * is null, failures go unreported.
     */
    public static void getEGidByCallback(String channel, ISecurityDfpCallback cb) {
        try {
            if (getkSecurityParameterContext() == null) {
                if (cb != null) {
                    cb.onFailed(101, "[KGE]-100");
                }
                return;
            }

            if (getkSecurityParameterContext().getWithFeature() == KSecurityContext.Feature.ALL || getkSecurityParameterContext().getWithFeature() == KSecurityContext.Feature.DFP) {


                Class<?> dfpclz = Class.forName("com.kuaishou.dfp.KWEGIDDFP");

                Method instancem = dfpclz.getMethod("instance");
                Object dfp = instancem.invoke(null);

                // The callback interface is known only at run time, so it is looked up by name and
                // used both to find the matching overload and to build the proxy.
                Class<?> iresponseDfpCallbacl = Class.forName("com.kuaishou.dfp.ResponseDfpCallback");
                Method getEGidByCallbackm = dfpclz.getDeclaredMethod("getEGidByCallback", new Class[]{Context.class, String.class, iresponseDfpCallbacl});

                getEGidByCallbackm.setAccessible(true);

                Class<?>[] interfaces = new Class<?>[]{iresponseDfpCallbacl};

                // A dynamic proxy implementing that interface forwards its calls to
                // DfpCallbackHandler, which wraps cb. This lets the reflected class report into an
                // ISecurityDfpCallback without this class referring to its types at compile time.
                DfpCallbackHandler ih = new DfpCallbackHandler(cb);

                Object proxy = Proxy.newProxyInstance(KSecurity.class.getClassLoader(), interfaces, ih);

                getEGidByCallbackm.invoke(dfp, getkSecurityParameterContext().getContext(), channel, proxy);

                // Registration happens first; init is then called with the channel and the stored
                // context's did.
                Method initm = dfpclz.getDeclaredMethod("init", new Class[]{Context.class, String.class, String.class});

                initm.invoke(dfp, getkSecurityParameterContext().getContext(), channel, getkSecurityParameterContext().getDid());
            } else {
                if (cb != null) {
                    cb.onFailed(-100, "UnSupport");
                }
            }
        } catch (Throwable t) {

            if (cb != null) {
                cb.onFailed(-100, t.toString());
            }
        }
    }

    public static long getInitTime() {
        return initTime;
    }

    /**
     * Works like getAAID, with the same fallbacks, but calls getOAID on the DFP class.
     */
    public static String getOAID() {
        String ret = "";
        Context context = getkSecurityParameterContext().getContext();

        if (context != null) {
            try {
                ret = (String) ReflectProxy.on("com.kuaishou.dfp.KWEGIDDFP").call("getOAID", new Object[]{context}).get();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Has no argument check: after the initialization guard, every int key is passed to
     * ValueProvider, timed under GETSVALUE.
     */
    public static String getSecurityValue(final int key) throws KSException {
        if (!isInitialize()) {
            if (getkSecurityParameterContext() != null) {
                getkSecurityParameterContext().getLogCallback().onSeucrityError(new KSException(String.format("[KGE]KWSecurity getSecurityValue dont init [%s]", PerfClock.now()), 10004));
            }
            throw new KSException(10004);
        }

          PerfRecord perrf= PerfTracker.start();
        String ret = getValueProvider().getSecurityValue(key);
        PerfTracker.end(FalconTag.FUNCTYPE.GETSVALUE,perrf);
        return ret;
    }

    /**
     * Works like getAAID, with the same fallbacks, but calls getVAID on the DFP class.
     */
    public static String getVAID() {
        String ret = "";
        Context context = getkSecurityParameterContext().getContext();

        if (context != null) {
            try {
                ret = (String) ReflectProxy.on("com.kuaishou.dfp.KWEGIDDFP").call("getVAID", new Object[]{context}).get();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        return ret;
    }

    public static KSecurityContext getkSecurityParameterContext() {
        return parameterContext;
    }

    /**
     * Alias of getInitCondition, returning the same ConditionVariable.
     */
    public static ConditionVariable getmKSecurityCV() {
        return initCondition;
    }

    public static boolean isAsync() {
        return async;
    }

    /**
     * This blocking check runs at the start of every guarded call. If init has not succeeded and
     * none is loading, it first waits on loadingLatch until some startInit opens it, then on
     * initCondition until that init ends. Neither wait has a timeout. If initialized is still
     * false afterwards, the first caller to take initLock starts the retry.
     */
    public static boolean isInitialize() {
        if (!initialized) {
            if (!loading) {
                loadingLatch.block();
            }
            initCondition.block();
        }

        // initialization finished without success: retry once
        if (!initialized) {
            initLock.lock();
            if (!initStarted) {
                initStarted = true;
                // Closing both latches before retryInit means later callers block on the retried
                // run rather than passing the finished one; startInit reopens loadingLatch when it
                // begins.
                loadingLatch.close();
                initCondition.close();
                retryInit();
            }
            initLock.unlock();
        }


        // After an async retry this may still be false, because startInit returns as soon as the
        // background init has been started.
        return initialized;
    }

    public static boolean isIsInitialize() {
        return initialized;
    }

    /**
     * Forwards to the engine's sendTraceInfoOut by reflection, flattening the JSON to a string and
     * passing true as the last argument. customstringdata must be non-null, since toString is
     * called on it directly.
     */
    public static void sendReportLog(Context context, String key, String tag, JSONObject customstringdata) {
        ReflectProxy.on("com.kuaishou.dfp.env.Proxy.EngineProxy").call("sendTraceInfoOut", new Object[]{context, key, tag, customstringdata.toString(), Boolean.valueOf(true)});
    }

    public static void setAppStartTime(long time) {
        appTime = time;
    }

    public static void setAppTime(long time) {
        appTime = time;
    }

    public static void setInitTime(long initTime) {
        KSecurity.initTime = initTime;
    }

    /**
     * The only writer of initialized in this class; the success path of init has to call it with
     * true for isInitialize to pass.
     */
    public static void setIsInitialize(boolean bIsinit) {
        KSecurity.initialized = bIsinit;
    }

    public static void setIsLoadding(boolean bIsloadding) {
        KSecurity.loading = bIsloadding;
    }

    public static void setmIsInitSecuritySDKAsync(boolean mIsInitSecuritySDKAsync) {
        KSecurity.async = mIsInitSecuritySDKAsync;
    }

    /**
     * Guarded like the other byte-array methods; it passes the body to SymmetricCrypto.uDecrypt
     * with false as the flag and times the call under UDEC.
     */
    public static byte[] uDecrypt(byte[] body) throws KSException {
        if (!isInitialize()) {
            if (getkSecurityParameterContext() != null) {
                getkSecurityParameterContext().getLogCallback().onSeucrityError(new KSException(String.format("[KGE]KWSecurity uDecrypt dont init [%s]", PerfClock.now()), 10004));
            }
            throw new KSException(10004);
        }

        if (body == null) {
            if (getkSecurityParameterContext() != null) {
                getkSecurityParameterContext().getLogCallback().onSeucrityError(new KSException(String.format("[KGE]KWSecurity uDecrypt invalid parameter [%s]", PerfClock.now()), 10005));
            }
            return null;
        }
        PerfRecord perrf= PerfTracker.start();
        byte[] ret = getSymmetricCrypto().uDecrypt(body,false);
        PerfTracker.end(FalconTag.FUNCTYPE.UDEC,perrf);
        return ret;
    }

    /**
     * Guarded like uDecrypt; it calls SymmetricCrypto.uEncrypt with false as the flag and times
     * the call under UENC.
     */
    public static byte[] uEncrypt(byte[] body) throws KSException {
        if (!isInitialize()) {
            if (getkSecurityParameterContext() != null) {
                getkSecurityParameterContext().getLogCallback().onSeucrityError(new KSException(String.format("[KGE]KWSecurity uEncrypt dont init [%s]", PerfClock.now()), 10004));
            }
            throw new KSException(10004);
        }

        if (body == null) {
            if (getkSecurityParameterContext() != null) {
                getkSecurityParameterContext().getLogCallback().onSeucrityError(new KSException(String.format("[KGE]KWSecurity uEncrypt invalid parameter [%s]", PerfClock.now()), 10005));

            }
            return null;
        }
        PerfRecord perrf= PerfTracker.start();
        byte[] ret = getSymmetricCrypto().uEncrypt(body,false);
        PerfTracker.end(FalconTag.FUNCTYPE.UENC,perrf);
        return ret;
    }

    /**
     * Sets loading and returns the value passed in, so it can be used inline.
     */
    public static boolean updateLoading(boolean bIsloading) {
        loading = bIsloading;
        return bIsloading;
    }


    /**
     * Returns SUCCESS at once when already initialized, without touching the stored context or the
     * latches. Otherwise it opens loadingLatch and sets loading before storing the context, so
     * waiters in isInitialize move on to initCondition. In async mode it returns right after
     * initAsync, so the result is SUCCESS unless a callback has already run. In sync mode only
     * errorExit counts as failure.
     */
    public static int startInit(KSecurityContext context) {
        // A one-element array, because the anonymous callback can only write through an
        // effectively final holder.
        final  int[] realRet= {KSecurityErrorEnum.SUCCESS};
        if(initialized){
            return KSecurityErrorEnum.SUCCESS;
        }
        loadingLatch.open();
        KSecurity.loading = true;
        setParameterContext(context);
        KSecurityTrack.sLog(KSecurityErrorEnum.LOG_START);
        try {
            if (context.getInitMode() == KSecurityContext.Mode.ASYNC) {
                KSecurityTrack.sLog(KSecurityErrorEnum.LOG_START_INIT_ASYNC);
                // Registered before initAsync is called. Both callback methods clear loading, open
                // initCondition, report to InitResultDispatcher and switch tracking off.
                SdkInitializer.getInstance().setInitCallback(new InitCallback() {
                    @Override
                    public void onResult(int ret) {
                        KSecurity.updateLoading(false);
                        realRet[0]=ret;
                        KSecurityTrack.sLog(60);
                        KSecurity.getInitCondition().open();
                        // Any ret other than SUCCESS counts as failure and is dispatched as
                        // asyncinitfailed, while the raw ret goes into the message and the perf
                        // report.
                        if (ret == KSecurityErrorEnum.SUCCESS) {
                            KSecurityTrack.sLog(61);
                            KSecurity.getkSecurityParameterContext().getLogCallback().onSecuriySuccess();
                            InitResultDispatcher.getInstance().onSuccess();
                        } else {
                            KSecurityTrack.sLog(62);
                            String message = String.format(Locale.getDefault(), "async init onsuccess ret fail t[%s] retcode[%d]", PerfClock.now(), ret);
                            KSecurityPerfReport.report(KSecurityPerfReport.TAG.KSG_INITFAILURE, context, message, ret);
                            KGuardPerf.report(KGuardPerf.RType.CBACK_R_E, message, KSecurityErrorEnum.asyncinitfailed);
                            InitResultDispatcher.getInstance().onFailure(KSecurityErrorEnum.asyncinitfailed);

                        }
                        KSecurityTrack.setbEnableTrack(false);
                        return;
                    }

                    @Override
                    public void onError(int ret) {
                        KSecurity.updateLoading(false);
                        KSecurityTrack.sLog(63);
                        // Stores errorExit rather than the code it receives; the received code
                        // goes only to KSecurityPerfReport.
                        realRet[0]=KSecurityErrorEnum.errorExit;
                        KSecurity.getInitCondition().open();
                        KSecurityPerfReport.report(KSecurityPerfReport.TAG.KSG_INITFAILURE, context, "async init onerror", ret);
                        KGuardPerf.report(KGuardPerf.RType.ALL,"async init onerror",KSecurityErrorEnum.initError);
                        InitResultDispatcher.getInstance().onFailure(KSecurityErrorEnum.initError);
                        KSecurityTrack.setbEnableTrack(false);
                    }
                });
                SdkInitializer.getInstance().initAsync(context.getContext());
            } else {

                KSecurityTrack.sLog(KSecurityErrorEnum.LOG_START_INIT_SYNC);
                int ret = SdkInitializer.getInstance().initSync(context.getContext());
                KSecurity.loading =false;
                // Opened before the outcome is reported, so threads blocked in isInitialize wake
                // even when the result is a failure.
                KSecurity.initCondition.open();
                KSecurityTrack.sLog(65);
                if (ret == KSecurityErrorEnum.errorExit) {
                    KSecurityTrack.sLog(64);
                    realRet[0]=ret;
                    KSecurityPerfReport.report(KSecurityPerfReport.TAG.KSG_INITFAILURE, context, "sync onerror", ret);
                    String message = String.format(Locale.getDefault(), "KWSecurity sync initialize report:[%d]", ret);
                    KGuardPerf.report(KGuardPerf.RType.ALL, message, KSecurityErrorEnum.syncinitfailed);
                    InitResultDispatcher.getInstance().onFailure(KSecurityErrorEnum.syncinitfailed);
                } else {
                    KSecurityTrack.sLog(66);
                    KSecurity.getkSecurityParameterContext().getLogCallback().onSecuriySuccess();
                    InitResultDispatcher.getInstance().onSuccess();
                }
                KSecurityTrack.setbEnableTrack(false);
            }
        } catch (Throwable throwable) {
            // Clears loading and opens initCondition so that waiters in isInitialize are not left
            // blocked. It reports the KSException error code when there is one, then rethrows the
            // original. The plain throw compiles because the try body throws no checked
            // exceptions.
            KSecurity.loading = false;
            KSecurity.getInitCondition().open();
            KSecurityTrack.sLog(67);
            String message= throwable instanceof KSException ? String.format("[KGE]KWSecurity catch exception [%s] [%s]", ExceptionUtils.getStackTraceString(throwable), ((KSException) throwable).getErrorCode()) : String.format("[KGE]KWSecurity catch exception [%s]", ExceptionUtils.getStackTraceString(throwable));
            KGuardPerf.report(KGuardPerf.RType.ALL,message,KSecurityErrorEnum.initError);
            InitResultDispatcher.getInstance().onFailure(KSecurityErrorEnum.initError);
            throw throwable;
        }

        return realRet[0];

    }

    /**
     * Same as the six-argument overload, but the caller chooses the mode; in SYNC the calling
     * thread runs the whole init and the return value is the real outcome.
     */
    public synchronized static int Initialize(@NonNull final Context context,
                                              @NonNull final String appId, @NonNull final String key,
                                              @NonNull final String channel, @NonNull final String extra,
                                              @NonNull final KSecuritySdkILog logInterface, @NonNull final KSecurityContext.Mode mode) {
        initTime = System.currentTimeMillis();
        KSecurityContext ksc = new KSecurityContext(context, appId, key, channel, extra, KSecurityContext.Feature.ALL, logInterface, mode, KSecurityTrack.getDelegateCb());
        return startInit(ksc);
    }

    /**
     * Replaces the context shared by every accessor. startInit calls it on each run that does not
     * return early, and retryInit passes the already stored object back in.
     */
    public static void setParameterContext(KSecurityContext context) {
        parameterContext = context;
    }

    /**
     * Minimal overload: empty channel and extra, GUARD feature only and ASYNC mode, which makes
     * getEGidByCallback answer UnSupport.
     */
    public synchronized static int Initialize(@NonNull Context context, @NonNull String appId, @NonNull String key, @NonNull KSecuritySdkILog iLog) {
        initTime = System.currentTimeMillis();
        KSecurityContext ksc = new KSecurityContext(context, appId, key, "", "", KSecurityContext.Feature.GUARD, iLog, KSecurityContext.Mode.ASYNC, KSecurityTrack.getDelegateCb());
        return startInit(ksc);

    }

    /**
     * Calls init on the DFP singleton by reflection, passing the stored Android Context, the app
     * key and did. Every failure is swallowed.
     */
    public static void initDfp(String app_key, String did) {
        try {
            Class<?> dfpclz = Class.forName("com.kuaishou.dfp.KWEGIDDFP");
            Method instancem = dfpclz.getMethod("instance");
            Object dfp = instancem.invoke(null);

            Method initm = dfpclz.getDeclaredMethod("init", new Class[]{Context.class, String.class, String.class});
            initm.invoke(dfp, getkSecurityParameterContext().getContext(), app_key, did);
        } catch (Throwable t) {

        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so a checked
        // exception passes through without wrapping.
        throw (T) thrown;
    }

    /**
     * Declaration order matches the flag positions in the state code constants, with ROOT first
     * through ANTIDEBUG fifth.
     */
    public static enum ENV {
        ROOT,
        MALWARE,
        HOOK,
        EMULATOR,
        ANTIDEBUG;

        private ENV() {
        }
    }

}
