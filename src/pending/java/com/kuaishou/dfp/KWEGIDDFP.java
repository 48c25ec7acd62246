/*
 * Resolves a device identifier (mEgid) and hands it once to a ResponseDfpCallback, working as one
 * process-wide instance reached through instance(). init runs the lookup on the caller's thread:
 * memory, then a cached pair, then a settings value or a storage copy keyed by product key, and
 * otherwise a server report through AppUtils.reportEgid. init releases mCb when it finishes; the
 * task from getEGidByCallback waits on mCb for up to 120 seconds before calling getEGid, and
 * doPolicyAndEnv waits up to 10 seconds before starting background collection. Static fields
 * (PROCESSALLOW, IsInited, STT_FLAG, RETRY_TIMES and the three id caches) are shared by every
 * call, and any value starting with "KWE" counts as no id. All real work runs only in the process
 * whose name equals the package name.
 */
package com.kuaishou.dfp;

import lib.device.dfp.DfpCore;
import lib.device.dfp.DfpCore.AppUtils;
import lib.device.dfp.DfpCore.CollectCallback;
import lib.device.dfp.DfpCore.CollectConfig;
import lib.device.dfp.DfpCore.DfpReadyListener;
import lib.device.dfp.DfpCore.DfpWorker;
import lib.device.dfp.DfpCore.ReceiverRegistrar;
import app.device.info.DfpConfig;
import app.device.info.EgidStore;
import app.common.Logger;
import app.common.PermissionChecker;
import lib.device.dfp.base.util.task.BaseTask;
import lib.device.dfp.base.util.task.DelayedTaskExecutor;
import app.device.identity.DeviceIdentifier;
import app.device.identity.EnvCollector;
import app.applist.AppListCollector;
import lib.device.dfp.sync.DfpSyncManager;
import lib.device.dfp.sync.receiver.NetChangeReceiver;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.kuaishou.android.security.KSecurity;
import com.kuaishou.romid.inlet.IdCallBack;
import com.kuaishou.romid.inlet.OaHelper;
import com.kuaishou.romid.providers.KIdSupplier;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class KWEGIDDFP {
    /**
     * Negative codes are failure reasons passed to ResponseDfpCallback.onFailed or kept in
     * mErroCode, and 0 means success; getEGid treats any nonzero mErroCode as a failure to report.
     */
    public static final int ERROR_TYPE_FORMAT = -1;
    public static final int ERROR_TYPE_ACCESS_EXPTION = -2;
    public static final int ERROR_TYPE_UNKNOW = -3;
    public static final int ERROR_TYPE_NETWORK = -5;
    public static final int ERROR_TYPE_TIMEOUT = -7;
    public static final int ERROR_TYPE_STRIKE = -8;
    public static final int ERROR_TYPE_INIT = -9;
    public static final int SUCCESS_TYPE_FORMAT = 0;
    public static final int ERROR_TYPE_PROCESS = -6;

    /**
     * When mErroCode holds -33, getEGid reports the failure and then calls releaseRetryWays; -32
     * gets no special handling here.
     */
    public static final int ERROR_TYPE_REQUEST_FAIL_CODE = -32;
    public static final int ERROR_TYPE_REQUEST_FAIL_RES = -33;

    /**
     * Three states: -1 not yet worked out, 1 when the current process name equals the package
     * name, 0 otherwise. init or doPolicyAndEnv sets it once, and 0 then blocks init, the env work
     * and the callback path.
     */
    public static int PROCESSALLOW = -1;

    /**
     * The first init call sets this before doing anything else, so later init calls return at
     * once. It stays true even when init leaves early outside the main process; the callback task
     * reports ERROR_TYPE_INIT only if init has not started.
     */
    public static AtomicBoolean IsInited = new AtomicBoolean(false);
    /**
     * getEGidImpl passes the current count to setRetryState and then increments it, so the first
     * lookup without an id passes 0.
     */
    public static int RETRY_TIMES = 0;
    /**
     * Trail of step markers appended as the flow goes on and never cleared here, so repeated runs
     * accumulate. A full run that reaches the report appends "1,2,3,4,5,6,7,15,16,", and that text
     * is appended to the timeout and unknown failure messages.
     */
    public static StringBuilder STT_FLAG = new StringBuilder();
    /**
     * getEGidImpl resets this to "" and then sets it to the check string from the cache pair, to
     * "6" when the cached id has no flag pair, or to "9" on a first run.
     */
    public static String RETRY_CHECK = "";

    public static final long TIM_1000 = 1000L;

    public String mEgid;
    public String mErrMessage;
    public int mErroCode;

    /**
     * "KWE_NS" is the default and has the "KWE" prefix, so every check in this class treats it as
     * no id until the OAID callback stores a real value.
     */
    public static String mOAID = "KWE_NS";
    public static String mVAID = "KWE_NS";
    public static String mAAID = "KWE_NS";


    public ResponseDfpCallback mCallBack;
    public CollectCallback mBean;
    public Context mParamContext;
    public CollectConfig mPre;
    /**
     * Ensures onSuccess runs at most once for this instance; nothing here sets it back to false.
     */
    public AtomicBoolean mIsBack = new AtomicBoolean(false);
    /**
     * Claimed before doPolicyAndEnv starts waiting, so a second caller returns at once even while
     * the first is still blocked on mCb.
     */
    public AtomicBoolean IsEnvCalled = new AtomicBoolean(false);
    /**
     * Count of 1, so only the first countDown matters. init releases it on every exit path, and
     * getEGidImpl releases it as soon as it finds an id.
     */
    public CountDownLatch mCb = new CountDownLatch(1);
    /**
     * Created anew for each bounded OAID wait in getEGidImpl; the OAID callback counts it down
     * only in onlyOAID mode.
     */
    public CountDownLatch mCdOAID;
    /**
     * Set in init when the secondary key differs from the stored one or on a first run. It turns
     * on the recordStep calls, the listener registration in getEGid and the event report in
     * callDfpCallBack.
     */
    public boolean mDidChanged;
    /**
     * Registered only while there is no network and no id, and only if it is still null;
     * releaseRetryWays unregisters it.
     */
    public NetChangeReceiver myReceiver;

    /**
     * Holds getEGidImpl's result, which is true only when the report step was reached. In the
     * ready listener it forces the assist-service check even after the stored flag has been set to
     * false.
     */
    public boolean mNeedMtt = false;

    public KWEGIDDFP() {
        mBean = null;
        mEgid = "";
        mErrMessage = "";
        mErroCode = 0;
        mDidChanged = false;
        mCdOAID = null;
    }

    /**
     * Runs only for one host package, in the main process, and once. It waits up to 10 seconds for
     * init to release mCb, then needs IsInited; any other package gets the same work straight from
     * init instead.
     */
    private void doPolicyAndEnv() {
        try {
            if (mParamContext == null) {
                mParamContext = KSecurity.getkSecurityParameterContext().getContext();
            }
            if ("com.smile.gifmaker".equals(mParamContext.getPackageName())) {
                if (-1 == PROCESSALLOW) {
                    String mainProcessName = mParamContext.getPackageName();
                    String currProcessName = PermissionChecker.getProcessName(android.os.Process.myPid());
                    if (mainProcessName.equals(currProcessName)) {
                        PROCESSALLOW = 1;
                    } else {
                        PROCESSALLOW = 0;
                    }
                }
                if (0 == PROCESSALLOW) {
                    Logger.log("env only in main");
                    return;
                }
                if (!IsEnvCalled.compareAndSet(false, true)) {
                    return;
                }
                // The await result is not checked, so after a 10 second timeout the code still
                // proceeds if init has started.
                mCb.await(10, TimeUnit.SECONDS);

                if (!IsInited.get()) {
                    Logger.log("ENV CHECK init failed");
                    return;
                }
                doPolicyAndEnvImpl();
            } else {
                Logger.log("env only in kuai app");
            }
        } catch (Throwable t) {
            Logger.log(t);
        }
    }

    /**
     * Starts the worker only when online, then defers the rest until DfpCore is ready. Inside the
     * listener, nothing runs when the DFP switch is closed, and an exception in the first block
     * returns before the assist-service block.
     */
    private void doPolicyAndEnvImpl() {
        if (mDidChanged) {
            AppUtils.recordStep(mParamContext, 8);
        }
        if (PermissionChecker.hasNetwork(mParamContext)) {
            DfpWorker.getInstance().start();
        }


        DfpCore.getInstance(mParamContext).whenReady(new DfpReadyListener() {
            public void onReady() {

                try {
                    if (!mPre.isDfpOpen()) {
                        Logger.log("DFP closed");
                        return;
                    }

                    if (mPre.isRpEnabled()) {
                        Logger.log("rp start");
                        DfpSyncManager.getInstance(mParamContext).start();
                    } else {
                        Logger.log("rp closed!");
                    }


                    AppListCollector.getInstance(mParamContext).scheduleCollect(true);
                    // The stored value is in seconds: 30 gives a 30000 ms delay on the task
                    // executor, while 0 or a negative value runs env collection at once on the
                    // listener's thread.
                    int ext = mPre.prefs.getInt("env_ks_destttt1", 0);
                    long de = ext * 1000;
                    if (de > 0) {
                        DelayedTaskExecutor.getInstance().schedule(new BaseTask() {
                            @Override
                            public void run() {
                                try {
                                    EnvCollector.init(mParamContext, true);
                                    AppUtils.runEnvTask(mPre, mParamContext);
                                } catch (Throwable e) {
                                    Logger.log(e);
                                }
                            }
                        }, de);

                    } else {
                        Logger.log("no delay in Env!");
                        EnvCollector.init(mParamContext, true);
                        AppUtils.runEnvTask(mPre, mParamContext);
                    }
                } catch (Throwable e) {
                    Logger.log(e);
                    return;
                }

                try {
                    // Runs when mNeedMtt is set or the stored flag still has its default of true.
                    // It also needs feature "plc39" on and at least 86400000 ms since the stored
                    // timestamp; a timestamp of 0 always passes.
                    if (mNeedMtt || mPre.prefs.getBoolean("mtt_ks_fwit", true)) {
                        boolean isMttFlagOpen = AppUtils.isFeatureOn(mPre, "plc39", false);
                        if (isMttFlagOpen) {
                            long old = mPre.prefs.getLong("mtt_f_g_ks_ts", 0);
                            // run the assist service at most once a day
                            if (System.currentTimeMillis() - old >= 86400000L) {
                                // The flag is cleared before startService and the timestamp is
                                // written only after it. If startService throws, the flag stays
                                // false without a new timestamp, and the catch below swallows the
                                // error.
                                mPre.editor.putBoolean("mtt_ks_fwit", false);
                                mPre.editor.commit();

                                // The explicit component keeps the intent inside this app's own
                                // package, aimed at DfpAssistService.
                                Intent mtt = new Intent("com.dfp.mttassist");
                                mtt.setComponent(new ComponentName(
                                        mParamContext.getPackageName(),
                                        DfpAssistService.class.getCanonicalName()));
                                mParamContext.startService(mtt);
                                mPre.editor.putLong("mtt_f_g_ks_ts", System.currentTimeMillis());
                                mPre.editor.commit();
                            } else {
                                Logger.log("in s d");
                            }
                        } else {
                            Logger.log("mtt off");
                        }
                    } else {
                        Logger.log("dd mtt");
                    }
                } catch (Throwable tt) {
                }
            }
        });
    }

    /**
     * Only the first call does any work. Its order is: read the first-run flag, pick a context,
     * check the process, persist both keys, run the sync task synchronously, then look up the id.
     * Every exit after the process check counts down mCb so waiters are released.
     */
    public void init(Context ctx, String proKey, String ddKey) {
        try {
            if (!IsInited.compareAndSet(false, true)) {
                return;
            }
            long s_ststst = System.currentTimeMillis();
            boolean x_n = true;
            SharedPreferences xwwww = null;
            try {
                xwwww = ctx.getSharedPreferences("kscfgdfp", Context.MODE_PRIVATE);
                xwwww.edit();
            } catch (Throwable t) {
                Logger.log(t);
            }
            // A missing key reads as true, which marks a first run; getEGidImpl writes false once
            // it finds an id.
            x_n = xwwww.getBoolean("xytk", true);
            mBean = new CollectCallback();
            mBean.startTime = s_ststst;
            mBean.firstRun = x_n;
            if (ctx != null) {
                mParamContext = ctx;
            } else {
                mParamContext = KSecurity.getkSecurityParameterContext().getContext();
            }
            if (-1 == PROCESSALLOW) {
                String mainProcessName = mParamContext.getPackageName();
                String currProcessName = PermissionChecker.getProcessName(android.os.Process.myPid());
                if (mainProcessName.equals(currProcessName)) {
                    PROCESSALLOW = 1;
                } else {
                    PROCESSALLOW = 0;
                }
            }
            // Releasing mCb here stops the callback task from blocking the full 120 seconds; it
            // then reports ERROR_TYPE_PROCESS.
            if (0 == PROCESSALLOW) {
                Logger.log("init limit in main process!");
                mCb.countDown();
                return;
            }

            STT_FLAG.append("1").append(",");
            if (mPre == null) {
                mPre = new CollectConfig(ctx);
            }

            // A null or empty product key is stored and published as "unknow".
            if (!TextUtils.isEmpty(proKey)) {
                mPre.editor.putString("kwtk_pro", proKey);
                mPre.editor.commit();
                DfpConfig.getInstance().productKey = proKey;
            } else {
                mPre.editor.putString("kwtk_pro", "unknow");
                mPre.editor.commit();
                DfpConfig.getInstance().productKey = "unknow";
            }

            if (!TextUtils.isEmpty(ddKey)) {
                DfpConfig.getInstance().secondaryKey = ddKey;
                String pitt = mPre.prefs.getString("kwddk_pro", "");
                // Compared before the new key is stored, so a changed key or any first run sets
                // mDidChanged and records step 1.
                if (!ddKey.equals(pitt) || x_n) {
                    mDidChanged = true;
                    AppUtils.recordStep(mParamContext, 1);
                }
                mPre.editor.putString("kwddk_pro", ddKey);
                mPre.editor.commit();
            }

            // The sync task runs on the caller's thread, before the lookup, and syncTime marks its
            // end.
            DfpSyncManager.getInstance(ctx).task.run();
            if (mBean != null) {
                mBean.syncTime = System.currentTimeMillis();
            }
            // A valid stored OAID means lookup first and an asynchronous OAID refresh after. With
            // no stored OAID, API 29 and above passes allOaid so getEGidImpl waits up to 2 seconds
            // for one; below 29 the OAID request starts first and the lookup does not wait for it.
            String oaid = mPre.getStoredOaid();
            if (!TextUtils.isEmpty(oaid) && !oaid.startsWith("KWE")) {
                STT_FLAG.append("2").append(",");
                mNeedMtt = getEGidImpl(proKey, x_n, false);
                mCb.countDown();
                initOAID(mParamContext);

            } else {
                if (Build.VERSION.SDK_INT >= 29) {
                    STT_FLAG.append("2").append(",");
                    mNeedMtt = getEGidImpl(proKey, x_n, true);
                    mCb.countDown();
                } else {
                    initOAID(ctx);
                    STT_FLAG.append("2").append(",");
                    mNeedMtt = getEGidImpl(proKey, x_n, false);
                    mCb.countDown();
                }
            }

            STT_FLAG.append("16").append(",");

            // For the host package this step is left to doPolicyAndEnv, which waits on mCb.
            if (!"com.smile.gifmaker".equals(mParamContext.getPackageName())) {
                doPolicyAndEnvImpl();
            }
            Logger.log("dfp init end");
        } catch (Throwable e) {
            // Any exception is kept as ERROR_TYPE_ACCESS_EXPTION with the stack trace, so getEGid
            // reports it to the callback.
            Logger.log(e);
            mErroCode = ERROR_TYPE_ACCESS_EXPTION;
            mErrMessage = PermissionChecker.stackTraceOf(e);
            mCb.countDown();
        }
    }


    /**
     * Returns the in-memory id when set, otherwise whatever AppUtils finds in its cache for the
     * product key; it does not assign mEgid.
     */
    public String getEGidLocal(Context ctx, String prdk, boolean dind) {
        if (!TextUtils.isEmpty(mEgid)) {
            return mEgid;
        }
        return AppUtils.getEgidFromCache(ctx, prdk, dind);
    }

    public void initOAID(Context ctx) {
        initOAIDImpl(ctx, false);
    }

    /**
     * The callback keeps a non-empty OAID in the static mOAID and persists it when it is valid and
     * differs from the stored copy. The finally block releases the supplier and, in onlyOAID mode,
     * the mCdOAID latch.
     */
    private void initOAIDImpl(Context ctx, boolean onlyOAID) {
        try {
            OaHelper.getSingletonInstance().initSdk(ctx, onlyOAID, new IdCallBack() {
                @Override
                public void OnSupport(boolean b, KIdSupplier kIdSupplier) {

                    try {
                        if (b || !(kIdSupplier == null)) {
                            String oId = kIdSupplier.getOAID();

                            Logger.log("get OAID " + oId);
                            if (!TextUtils.isEmpty(oId)) {
                                mOAID = oId;
                            }
                            // An equal stored value skips the write: stored "abc" with new "abc"
                            // is left alone, while stored "" or "xyz" is overwritten.
                            if (!TextUtils.isEmpty(mOAID) && !mOAID.startsWith("KWE")
                                    && ((TextUtils.isEmpty(mPre.getStoredOaid())) ||
                                    (!mOAID.equals(mPre.getStoredOaid())))) {
                                mPre.editor.putString("oai_ll_sn_d", mOAID);
                                mPre.editor.commit();
                            }
                        } else {
                            Logger.log("ddd suppp");
                        }
                    } catch (Throwable ttt) {
                        Logger.log(ttt);
                    } finally {
                        try {
                            if (!(kIdSupplier == null)) {
                                kIdSupplier.releaseService();
                            }
                            // Only the bounded wait in getEGidImpl uses onlyOAID; the asynchronous
                            // refresh from init leaves any latch untouched.
                            if (onlyOAID) {
                                if (!(null == mCdOAID)) {
                                    Logger.log("tt cbcou");
                                    mCdOAID.countDown();
                                }
                            }
                        } catch (Throwable g) {
                        }
                    }
                }
            });
        } catch (Throwable tt) {
            Logger.log(tt);
        }
    }

    /**
     * Undoes the retry means: the network receiver, the retry state, every receiver known to
     * ReceiverRegistrar, and DfpConfig. It runs after a successful callback or a -33 failure.
     */
    public void releaseRetryWays() {
        try {
            if (mParamContext != null && myReceiver != null) {
                mParamContext.unregisterReceiver(myReceiver);
            }
            AppUtils.setRetryState(mParamContext, 0, true);
            ReceiverRegistrar.unregisterAll();
            DfpConfig.getInstance().reset();
        } catch (Throwable xx) {
            Logger.log(xx);
        }
    }

    /**
     * Returns true only when it reaches reportEgid; a cached id whose flag is false, no network, a
     * closed switch, or an exception all return false. Steps: the cache (skipped on a first run),
     * then settings or storage, then bookkeeping, an optional OAID wait, the checks, and the
     * report.
     */
    private boolean getEGidImpl(String productKey, boolean isMgr, boolean allOaid) {
        try {
            RETRY_CHECK = "";
            STT_FLAG.append("3").append(",");
            if (!(null == mBean)) {
                mBean.fetchStartTime = System.currentTimeMillis();
            }

            if (!isMgr) {
                // In the pair, second holds the cached id under "cache_e" and first holds a flag
                // plus a check string. A false flag stops here with the id already in mEgid, so
                // nothing is reported and mNeedMtt ends false.
                Pair<Pair<Boolean, String>, ConcurrentHashMap<String, String>> cPair = EgidStore.getInstance(mParamContext).loadCache();
                if (cPair != null && cPair.second != null) {
                    String data = (cPair.second).get("cache_e");
                    if (!TextUtils.isEmpty(data)) {
                        mEgid = data;
                        mCb.countDown();
                        if (cPair.first != null) {
                            if (!cPair.first.first) {
                                Logger.log("dp in");
                                return false;
                            }
                            RETRY_CHECK = cPair.first.second;
                        } else {
                            RETRY_CHECK = "6";
                        }
                    }
                }
            } else {
                RETRY_CHECK = "9";
            }

            STT_FLAG.append("4").append(",");
            if (TextUtils.isEmpty(mEgid)) {
                try {
                    // Storage is read only when the settings value is empty, and only under scoped
                    // storage or with both storage permissions granted.
                    String egidkv = DeviceIdentifier.readSettingsValue(mParamContext, "k_w_o_d_com_kw");
                    String egidAll = "";
                    if (TextUtils.isEmpty(egidkv)) {
                        if (AppUtils.isScopedStorage()) {
                            egidAll = EgidStore.getInstance(mParamContext).loadEgidFromStorage();
                        } else if (PermissionChecker.checkPermissions(mParamContext,
                                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                            egidAll = EgidStore.getInstance(mParamContext).loadEgidFromStorage();
                        }
                    }
                    if (!TextUtils.isEmpty(egidkv) || !TextUtils.isEmpty(egidAll)) {
                        LinkedHashMap<String, String> map =
                                EgidStore.getInstance(mParamContext).parseEgidMap(egidkv);

                        // When the settings value was present but parsed empty, egidAll is still
                        // "", so this fallback parses an empty string.
                        if (map == null || map.size() == 0) {
                            map = EgidStore.getInstance(mParamContext).parseEgidMap(egidAll);
                        }
                        if (map != null && map.size() > 0 && !TextUtils.isEmpty(productKey)) {
                            String ett = map.get(productKey);
                            if (!TextUtils.isEmpty(ett)) {
                                mEgid = ett;
                                mCb.countDown();
                                Logger.log("ttcb");
                            }
                        }
                    }
                } catch (Throwable t) {
                    Logger.log(t);
                }
            }
            STT_FLAG.append("5").append(",");
            if (null == mPre) {
                mPre = new CollectConfig(mParamContext);
            }

            if (!TextUtils.isEmpty(mEgid)) {
                // Finding an id on a first run writes the flag false so the next init is not a
                // first run, and the report then goes out with isMgr false.
                if (isMgr) {
                    SharedPreferences x = null;
                    Context xx = mParamContext;
                    try {
                        x = xx.getSharedPreferences("kscfgdfp", Context.MODE_PRIVATE);
                        x.edit();
                    } catch (Throwable t) {
                        Logger.log(t);
                    }
                    x.edit().putBoolean("xytk", false).commit();
                    isMgr = false;
                }
            } else {
                AppUtils.setRetryState(mParamContext, RETRY_TIMES, false);
                RETRY_TIMES += 1;
            }

            // Runs only on the API 29 and above path with no stored OAID. The wait is capped at 2
            // seconds, and the flow continues either way.
            if (allOaid && (TextUtils.isEmpty(mOAID) || mOAID.startsWith("KWE"))) {
                mCdOAID = new CountDownLatch(1);
                initOAIDImpl(mParamContext, true);
                mCdOAID.await(2, TimeUnit.SECONDS);
            }
            Logger.log("check net!");
            boolean hasNet = PermissionChecker.hasNetwork(mParamContext);
            // Without network, the receiver is registered only when no id was found. Returning
            // false lets init carry on and release mCb.
            if (!hasNet) {
                mErroCode = ERROR_TYPE_NETWORK;
                mErrMessage = "No net";
                if (TextUtils.isEmpty(mEgid) && myReceiver == null) {
                    myReceiver = new NetChangeReceiver();
                    myReceiver.init();
                    IntentFilter fln = new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
                    mParamContext.registerReceiver(myReceiver, fln);
                }
                if (mDidChanged) {
                    AppUtils.recordStep(mParamContext, 2);
                }
                return false;
            }

            STT_FLAG.append("6").append(",");
            if (!mPre.isDfpOpen()) {
                mErroCode = ERROR_TYPE_STRIKE;
                mErrMessage = "ko_le";
                return false;
            }

            // hasNet is always true at this point, so only a found id starts the worker.
            if (!TextUtils.isEmpty(mEgid) && hasNet) {
                DfpWorker.getInstance().start();
            }
            if (mDidChanged) {
                AppUtils.recordStep(mParamContext, 3);
            }
            // mBean is set by init before init calls this method.
            mBean.fetchCost = System.currentTimeMillis() - mBean.fetchStartTime;
            STT_FLAG.append("7").append(",");
            AppUtils.reportEgid(mParamContext, isMgr, mBean, mCb, 1, mDidChanged);
            STT_FLAG.append("15").append(",");
            return true;
        } catch (Throwable x) {
            mErroCode = ERROR_TYPE_ACCESS_EXPTION;
            mErrMessage = PermissionChecker.stackTraceOf(x);
            Logger.log(x);
            return false;
        }
    }

    /**
     * Tries memory, then EgidStore.loadEgid, then the settings or storage map, and success goes
     * through callDfpCallBack. Otherwise it reports the stored error, a timeout or an unknown
     * failure; finally clears the error pair so each stored error is reported once.
     */
    private void getEGid(Context ctx, String productKey, ResponseDfpCallback callBack, boolean fromTimeOut) {
        try {
            if (!TextUtils.isEmpty(mEgid)) {
                callDfpCallBack(mEgid);
                return;
            }
            mEgid = EgidStore.getInstance(ctx).loadEgid();
            if (TextUtils.isEmpty(mEgid)) {
                String egidkv = DeviceIdentifier.readSettingsValue(ctx, "k_w_o_d_com_kw");
                String egidAll = "";
                if (TextUtils.isEmpty(egidkv)) {
                    if (AppUtils.isScopedStorage()) {
                        egidAll = EgidStore.getInstance(ctx).loadEgidFromStorage();
                    } else if (PermissionChecker.checkPermissions(ctx,
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                        egidAll = EgidStore.getInstance(ctx).loadEgidFromStorage();
                    }
                }
                if (!TextUtils.isEmpty(egidkv) || !TextUtils.isEmpty(egidAll)) {
                    LinkedHashMap<String, String> map = EgidStore.getInstance(ctx).parseEgidMap(egidkv);
                    if (map == null || map.size() == 0) {
                        map = EgidStore.getInstance(ctx).parseEgidMap(egidAll);
                    }
                    // Unlike getEGidImpl, this checks containsKey; a key mapped to an empty value
                    // leaves mEgid empty and falls through to the failure path.
                    if (map != null && map.size() > 0 && !TextUtils.isEmpty(productKey) && map.containsKey(productKey)) {
                        mEgid = map.get(productKey);
                    }
                }
            }
            if (!TextUtils.isEmpty(mEgid)) {
                callDfpCallBack(mEgid);
                return;
            }

            if (mDidChanged) {
                try {
                    // resolve the current Application through ActivityThread
                    Class xx = Class.forName("android.app.ActivityThread");
                    Method m1 = xx.getDeclaredMethod("currentActivityThread");
                    Object p1 = m1.invoke(null);
                    Method m2 = xx.getDeclaredMethod("currentApplication");
                    Object p2 = m2.invoke(p1);
                    Logger.log("rere app listen");
                    // A failure to resolve the Application is only logged and does not stop the
                    // failure report below.
                    ReceiverRegistrar.registerAppListener((Application) p2);
                } catch (Throwable tttt) {
                    Logger.log(tttt);
                }
            }
            if (!(mErroCode == 0)) {
                if (callBack != null) {
                    try {
                        callBack.onFailed(mErroCode, mErrMessage);
                    } catch (Throwable t) {
                    }
                }
                if (mErroCode == ERROR_TYPE_REQUEST_FAIL_RES) {
                    Logger.log("FAIL_RELS");
                    releaseRetryWays();
                }
                return;
            }

            // fromTimeOut is true when mCb was not released within 120 seconds.
            if (fromTimeOut) {
                if (callBack != null) {
                    try {
                        callBack.onFailed(ERROR_TYPE_TIMEOUT, "Just OverTime " + STT_FLAG.toString());
                    } catch (Throwable t) {
                    }
                }
            } else {
                if (callBack != null) {
                    try {
                        callBack.onFailed(ERROR_TYPE_UNKNOW, "unknow " + STT_FLAG.toString());
                    } catch (Throwable t) {
                    }
                }
            }
        } catch (Throwable t) {
            if (callBack != null) {
                try {
                    callBack.onFailed(ERROR_TYPE_ACCESS_EXPTION, PermissionChecker.stackTraceOf(t));
                } catch (Throwable t1) {
                    throw t1;
                } finally {
                    mErrMessage = "";
                    mErroCode = 0;
                }
            }
        } finally {
            mErrMessage = "";
            mErroCode = 0;
        }
    }

    /**
     * Only the first call with a callback and a non-empty key delivers onSuccess and releases the
     * retry means; a later call logs and returns true. With mDidChanged set, it also reports event
     * "900100" carrying the key. It returns whether any call has delivered.
     */
    public boolean callDfpCallBack(String realKey) {
        try {
            if ((null != mCallBack) && !TextUtils.isEmpty(realKey)) {
                if (mIsBack.compareAndSet(false, true)) {
                    Logger.log("ca by me");
                    try {
                        mCallBack.onSuccess(realKey);
                    } catch (Throwable t) {
                    }
                    releaseRetryWays();
                } else {
                    Logger.log("back give up");
                    return mIsBack.get();
                }
                if (!mDidChanged) {
                    return mIsBack.get();
                }
                try {
                    JSONObject ppl = new JSONObject();
                    ppl.put("0", 10 + "");
                    ppl.put("net", Boolean.toString(PermissionChecker.isOnline(mParamContext)));
                    ppl.put("1", DfpConfig.getInstance().getChannel());
                    ppl.put("2", Integer.toString(9));
                    ppl.put("out", realKey);
                    AppUtils.reportEvent(mParamContext, "900100", ppl.toString());
                } catch (Throwable t) {
                }
            }
        } catch (Throwable t) {
            Logger.log(t);
        }
        return mIsBack.get();
    }

    /**
     * Replaces any earlier callback and schedules a task that waits up to 120 seconds for mCb. It
     * then fails with ERROR_TYPE_INIT or ERROR_TYPE_PROCESS, or calls getEGid.
     */
    private void getEGidByCallback(final Context ctx, final String productKey, ResponseDfpCallback callBack) {
        try {
            mCallBack = callBack;
            DelayedTaskExecutor.getInstance().schedule(new BaseTask() {
                @Override
                public void run() {
                    try {
                        boolean fromTimeOut = false;
                        // await returns false when the 120 seconds run out before mCb is released.
                        fromTimeOut = !mCb.await(120, TimeUnit.SECONDS);

                        if (!IsInited.get()) {
                            if (null != mCallBack) {
                                mCallBack.onFailed(ERROR_TYPE_INIT,"Please call init first!");
                            }
                            return;
                        }

                        if (0 == PROCESSALLOW) {
                            if (null != mCallBack) {
                                mCallBack.onFailed(ERROR_TYPE_PROCESS, "Limited in main process!");
                            }
                        } else {
                            Logger.log("getEGidByCallback");
                            getEGid(ctx, productKey, mCallBack, fromTimeOut);
                        }
                    } catch (Throwable e) {
                        Logger.log(e);
                    }
                }
            });
            return;
        } catch (Throwable e) {
            String info = PermissionChecker.stackTraceOf(e);
            if (callBack != null) {
                callBack.onFailed(ERROR_TYPE_ACCESS_EXPTION, info);
            }
        }
    }

    /**
     * The holder class is initialised on first access, and class initialisation in the JVM creates
     * exactly one instance even when threads race.
     */
    public static final KWEGIDDFP instance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public static final KWEGIDDFP instance = new KWEGIDDFP();
    }

    /**
     * Returns the static value when it is set and not "KWE"-prefixed, otherwise the stored
     * "aa_ll_sn_d" value, with "" for empty or prefixed values. A null context returns "" even if
     * the static value is set.
     */
    public static String getAAID(Context c) {
        try {
            if (c != null) {
                String curr = KWEGIDDFP.mAAID;
                if (TextUtils.isEmpty(curr) || curr.startsWith("KWE")) {
                    SharedPreferences xwwww = null;
                    try {
                        xwwww = c.getSharedPreferences("kspocfp", Context.MODE_PRIVATE);
                        xwwww.edit();
                    } catch (Throwable t) {
                        Logger.log(t);
                    }
                    String opp = xwwww.getString("aa_ll_sn_d", "");
                    return (TextUtils.isEmpty(opp) || opp.startsWith("KWE")) ? "" : opp;
                } else {
                    return curr;
                }
            }
        } catch (Throwable t) {
            Logger.log(t);
        }
        return "";
    }

    /**
     * Works like getAAID but reads "va_ll_sn_d"; a null context likewise returns "".
     */
    public static String getVAID(Context c) {
        try {
            if (c != null) {
                String curr = KWEGIDDFP.mVAID;
                if (TextUtils.isEmpty(curr) || curr.startsWith("KWE")) {
                    SharedPreferences xwwww = null;
                    try {
                        xwwww = c.getSharedPreferences("kspocfp", Context.MODE_PRIVATE);
                        xwwww.edit();
                    } catch (Throwable t) {
                        Logger.log(t);
                    }
                    String opp = xwwww.getString("va_ll_sn_d", "");
                    return (TextUtils.isEmpty(opp) || opp.startsWith("KWE")) ? "" : opp;
                } else {
                    return curr;
                }
            }
        } catch (Throwable t) {
            Logger.log(t);
        }
        return "";
    }

    /**
     * Checks the static value before the context, so unlike getAAID and getVAID it can return a
     * real OAID when given a null context.
     */
    public static String getOAID(Context c) {
        try {
            String o = KWEGIDDFP.mOAID;
            if (!TextUtils.isEmpty(o) && !o.startsWith("KWE")) {
                return o;
            }
            if (c != null) {
                SharedPreferences xwwww = null;
                try {
                    xwwww = c.getSharedPreferences("kspocfp", Context.MODE_PRIVATE);
                    xwwww.edit();
                } catch (Throwable t) {
                    Logger.log(t);
                }
                String opp = xwwww.getString("oai_ll_sn_d", "");
                return (TextUtils.isEmpty(opp) || opp.startsWith("KWE")) ? "" : opp;
            }
        } catch (Throwable t) {
            Logger.log(t);
        }
        return "";
    }

    /**
     * An empty value is ignored. Setting mEgid does not call the callback by itself; the next
     * getEGid delivers it.
     */
    public void setIdInternal(String egid) {
        if (!TextUtils.isEmpty(egid)) {
            mEgid = egid;
        }
    }

    /**
     * The next getEGid consumes this pair: -33, for example, leads to onFailed(-33, message), then
     * releaseRetryWays, and then the pair is cleared.
     */
    public void setNeMessageInternal(int code, String message) {
        mErroCode = code;
        mErrMessage = message;
    }

    public String getSdkVersion() {
        return "1.1.6.7_r2";
    }

    /**
     * Sets a static Logger switch, so it affects all logging in the process.
     */
    public void setLog(boolean enable) {
        Logger.enabled = enable;
    }
}
