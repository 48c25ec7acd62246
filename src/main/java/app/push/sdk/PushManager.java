/*
 * Singleton that sets up the push SDK and routes token registration and notification clicks. init
 * must run first: it stores the config, which is also cast to PushSdkCallbacks, runs debug checks,
 * starts the "push" worker thread, registers vendor channel clients, creates the API service,
 * replays tasks queued earlier and installs lifecycle callbacks. Tokens from registerToken or
 * restoreTokens are handled on the worker thread by registerChannel, which throttles repeats using
 * times and tokens from PushSettings; on server success saveRegistration writes them back. Clicked
 * notifications are read from intent extras and reported through the API service.
 */
package app.push.sdk;

import app.push.core.PushUtils;
import app.push.init.PushIntentFactory;
import app.push.init.PushSdkCallbacks;
import push.core.PushCallback;
import push.core.PushConfig;
import push.core.PushMarker;
import push.core.PushMessageHandler;
import push.huawei.HuaweiPushChannel;
import push.oppo.OppoPushChannel;
import push.util.ProcessUtils;
import app.push.sdk.vivo.VivoPushChannel;
import app.push.sdk.xiaomi.XiaomiPushChannel;
import app.text2.TextHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.kwai.mv.router.RouterActivity;
import com.velbeno.gifshow.push.PushSdkLifecycleCallbacks;
import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.model.PushRegisterResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * 推送管理器，所有初始化工作都在其中完成；
 */
public class PushManager {

    /**
     * Set from createPushApiService during init; getPushApiService throws while it is still null.
     */
    public PushCallback pushApiService;
    public PushConfig config;

    /**
     * Taken from the config in init and used by parsePushMessage to turn JSON into the configured
     * message class.
     */
    public Gson gson;

    /**
     * 按推送渠道存储的提供者
     */
    public final Map<PushChannel, push.core.PushChannel> providers = new HashMap<>(16);

    /**
     * SDK初始化标识
     */
    public boolean initialized;

    /**
     * 推送通知通道
     */
    public NotificationChannel notificationChannel;

    // 初始化完成前缓存的任务，初始化时依次执行
    public List<Runnable> pendingTasks;

    /**
     * Created at the end of init; onForeground also adds it as a process lifecycle observer, so
     * onForeground needs init to have run first.
     */
    public PushSdkLifecycleCallbacks lifecycleCallbacks;

    // 工作线程，主要是执行Push注册任务
    public Handler workHandler;
    // 主线程
    public Handler mainHandler;

    // 日志输出
    public PushErrorHandler pushLogger;

    /**
     * Initialize holder pattern
     */
    public static class Holder {
        /**
         * The instance is built when Holder is first loaded, which the JVM's class initialization
         * makes lazy and thread-safe without explicit locking.
         */
        public static final PushManager instance = new PushManager();
    }

    private PushManager() {
        // Created here rather than in init so restoreTokens can queue itself before init has run.
        this.pendingTasks = new LinkedList<>();
        this.initialized = false;
    }

    public static PushManager getInstance() {
        return Holder.instance;
    }

    /**
     * Precondition: pushConfig must also be a PushSdkCallbacks, or the casts below throw
     * ClassCastException. initialized is set before any check, so it is already true if a later
     * step throws.
     */
    public void init(@NonNull final PushConfig pushConfig) {
        initialized = true;
        config = pushConfig;

        gson = config.getGson();
        pushLogger = config.getErrorHandler();
        // Falls back to a default handler so later pushLogger calls need no null checks.
        if (pushLogger == null) {
            pushLogger = new PushErrorHandler();
        }

        // 记住推送消息接收回调
        PushSdkCallbacks sdkCallbacks = (PushSdkCallbacks) config;
        PushUtils.messageProcessor = new PushIntentFactory(sdkCallbacks.context);

        // debug模式下的检查的代码
        if (((PushSdkCallbacks) config).isPushEnabled()) {
            // Stays Object.class if no matching generic interface is found, so the check then
            // passes only when the configured message class is Object.
            Class<?> handlerMessageClass = Object.class;
            // 通过反射获得 PushProcessListener<T> 泛型中T的对象信息
            Type[] handlers = PushIntentFactory.class.getGenericInterfaces();
            if (handlers != null && handlers.length > 0) {
                for (Type type : handlers) {
                    // getGenericInterfaces covers only interfaces PushIntentFactory declares
                    // directly. The type argument is taken only from a parameterized
                    // PushMessageHandler<T> whose T is a concrete Class.
                    if (type instanceof ParameterizedType
                            && PushMessageHandler.class.
                            equals(((ParameterizedType) type).getRawType())) {
                        Type[] typeArguments = ((ParameterizedType) type).getActualTypeArguments();
                        if (typeArguments.length > 0 && typeArguments[0] instanceof Class) {
                            // 获得处理器PushProcessListener<T>, listener类型
                            handlerMessageClass = (Class<?>) typeArguments[0];
                        }
                    }
                }
            }

            // 检查，如果二者不一致，就抛出异常
            if (!config.getPushMessageClass().equals(handlerMessageClass)) {
                // Thrown when the class returned by getPushMessageClass differs from the T found
                // on PushIntentFactory's PushMessageHandler.
                throw new IllegalStateException("PushInitConfig\u7684getPushMsgDataClass() "
                        + config.getPushMessageClass()
                        + " \u548c getPushProcessListener()\u6cdb\u578b\u7684\u7c7b\u578b "
                        + handlerMessageClass
                        + " \u8bf7\u4fdd\u6301\u4e00\u81f4!");
            }

            // Debug检查资源是否存在
            Context context = ((PushSdkCallbacks) config).context;
            // A result of 0 is treated as a missing drawable; both notification icons must
            // resolve.
            if (ProcessUtils.getDrawableId(context, "notification_icon_small") == 0
                    || ProcessUtils.getDrawableId(context, "notification_icon_large") == 0) {
                throw new IllegalArgumentException("You must add icon for notification_icon_small and notification_icon_large");
            }
        }

        // 创建工作线程的handler
        HandlerThread thread = new HandlerThread("push");
        // The thread is started before getLooper, which returns null for a thread that is not
        // running. All registration work is serialized on this single looper.
        thread.start();
        workHandler = new Handler(thread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());

        // 注册 Channel
        HuaweiPushChannel.install();
        PushUtils.registerChannelClient(PushChannel.OPPO, new OppoPushChannel());
        PushUtils.registerChannelClient(PushChannel.VIVO, new VivoPushChannel());
        PushUtils.registerChannelClient(PushChannel.XIAOMI, new XiaomiPushChannel());

        // 遍历已登记的 Push Provider
        for (PushChannel channel : providers.keySet()) {
            config.getPlatformConfig();
        }

        // Created only after the handlers exist, because the queued tasks below may post work that
        // calls getPushApiService.
        pushApiService = ((PushSdkCallbacks) config).createPushApiService();
        if (pushApiService == null) {
            throw new IllegalStateException("Must depends on push-api-retrofit " +
                    "aar, or implements PushInitConfig.getPushApiService()");
        }
        // 执行初始化前缓存的任务
        for (Runnable task : pendingTasks) {
            // Replays calls made before init, such as restoreTokens, now that workHandler and
            // pushApiService are set.
            task.run();
        }

        // 初始化SDK后, 则注册生命周期监听SDK
        lifecycleCallbacks = new PushSdkLifecycleCallbacks();
        // The application is taken from the config context, so lifecycle events are seen for every
        // activity of the app.
        ProcessUtils.getApplication(((PushSdkCallbacks) config).context)
                .registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public PushCallback getPushApiService() {
        if (pushApiService == null) {
            throw new IllegalStateException("\u8bf7\u6dfb\u52a0PushApiService\u7684\u5b9e\u73b0");
        }
        return pushApiService;
    }

    /**
     * Every call goes through the PushSettings singleton, built from the config context on first
     * use, so it needs init to have run.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public PushSettings getPushSettings() {
        return PushSettings.getInstance(((PushSdkCallbacks) config).context);
    }

    public boolean isDebug() {
        return ((PushSdkCallbacks) config).isPushEnabled();
    }

    public boolean isBackground() {
        return getPushSettings().isBackground();
    }

    @SuppressWarnings("unused")
    public void onForeground() {
        // Only the main process writes the flag; the value itself goes through PushSettings, so
        // other processes can read it.
        if (ProcessUtils.isMainProcess(((PushSdkCallbacks) config).context)) {
            // Background until the lifecycle observer added below reports ON_START.
            getPushSettings().setBackground(true);
        }
        // Posted to the main thread because lifecycle observers must be added there; adding one
        // from a background thread throws.
        mainHandler.post(() -> {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleCallbacks);
        });
    }

    /**
     * Restore push tokens to push api service.
     */
    public void restoreTokens() {
        // Before init there is no worker handler, so the call is queued and replayed by init.
        if (!initialized) {
            pendingTasks.add(this::restoreTokens);
            return;
        }
        // Runs on the worker thread because reading tokens may query a ContentProvider. Each
        // stored token is re-registered with forceRegister true, which skips the throttle; for
        // example, {"xiaomi":"abc"} becomes registerChannel(XIAOMI, "abc", true), and an
        // unrecognized key maps to UNKNOWN.
        workHandler.post(() -> {
            Map<String, String> tokens = getPushSettings().getProviderTokens();
            if (tokens == null) {
                tokens = Collections.emptyMap();
            }
            for (Map.Entry<String, String> entry : tokens.entrySet()) {
                registerChannel(PushChannel.fromName(entry.getKey()), entry.getValue(), true);
            }
        });
    }

    /**
     * 获取Push Token(每个渠道)，做注册和存储等操作
     */
    public void registerToken(@NonNull PushChannel channel, String token) {
        // onTokenRegistered runs right after registerChannel returns, including when the channel
        // was skipped or had an empty token.
        workHandler.post(() -> {
            registerChannel(channel, token, false);
            config.onTokenRegistered();
        });
    }

    /**
     * 解析收到的消息
     */
    public PushMessageData parsePushMessage(String message) {
        // Returns null when the JSON is malformed. Primitives.wrap maps a primitive class to its
        // boxed type and leaves other classes unchanged. The configured class must be a
        // PushMessageData type, or the cast throws ClassCastException, which is not caught here.
        try {
            Gson parser = this.gson;
            Class<?> messageClass = config.getPushMessageClass();
            Object dataObj = parser.fromJson(message, (Type) messageClass);
            return (PushMessageData) Primitives.wrap(messageClass)
                    .cast(dataObj);
        } catch (JsonSyntaxException e) {
            if (PushManager.getInstance().isDebug()) {
                Log.e("push", "parsePushMsgData fail", e);
            }
            PushManager.getInstance().pushLogger.onParseFailed();
        }
        return null;
    }

    /**
     * Returns silently for a null intent or when the "provider" or "message_id" extra is empty.
     * The "PUSH_MSG_DATA" extra may be absent, in which case null data is logged and reported.
     */
    public void onNotificationClicked(Intent intent,
                                      PushMarker marker) {
        if (intent == null) {
            return;
        }
        PushMessageData pushMsgData =
                (PushMessageData) intent.getSerializableExtra("PUSH_MSG_DATA");
        String msgId = intent.getStringExtra("message_id");
        String providerName = intent.getStringExtra("provider");
        if (TextUtils.isEmpty(providerName) || TextUtils.isEmpty(msgId)) {
            return;
        }
        PushChannel providerChannel = PushChannel.fromName(providerName);
        if (isDebug()) {
            Log.i("push", "onPushClicked channel: " + providerChannel
                    + "\ndata: " + pushMsgData);
        }
        pushLogger.onPushClicked();
        // A non-null marker must implement RouterActivity.RouterProvider, or this cast throws.
        if (marker != null) {
            RouterActivity.RouterProvider markerRouter = (RouterActivity.RouterProvider) marker;
            Log.e("push", "msg of channel " + providerChannel + " clicked, the msg is: " + pushMsgData);
        }
        // The click is reported even when the data extra is null, once provider and message id are
        // present.
        PushManager.getInstance().getPushApiService().reportPushClick(providerChannel, pushMsgData);
    }

    public final void createNotificationChannel() {
        // Notification channels exist only from API 26 (O). On older devices nothing is created
        // and notificationChannel stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "default_push_sdk_notify_channel";
            CharSequence name = ((PushSdkCallbacks) config).context.getString(StringIds.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH; // 重要!显示出来, 不重要!折叠起来
            NotificationChannel defaultChannel = new NotificationChannel(id, name, importance);
            // 显示闪光
            defaultChannel.enableLights(true);
            // 震动
            defaultChannel.enableVibration(true);
            // 角标
            defaultChannel.setShowBadge(true);
            NotificationManager notifyManager =
                    (NotificationManager) ((PushSdkCallbacks) config).context
                            .getSystemService(Context.NOTIFICATION_SERVICE);
            // The field is set only after the system manager has accepted the channel.
            if (notifyManager != null) {
                notifyManager.createNotificationChannel(defaultChannel);
                notificationChannel = defaultChannel;
            }
        }
    }

    /**
     * Unsupported platforms and empty tokens are skipped. Unless forceRegister is set, a request
     * is also skipped when the channel registered within the TTL and the token equals the stored
     * one. Otherwise the token goes to the API service, and success persists it through
     * saveRegistration.
     */
    public final void registerChannel(@NonNull PushChannel pushChannel,
                                      String pushToken,
                                      boolean forceRegister) {
        if (isDebug()) {
            Log.i("push", "KwaiPushManager register pushChannel: " + pushChannel
                    + " , pushToken: " + pushToken
                    + " , forceRegister: " + forceRegister);
        }

        config.getPlatformConfig();
        if (config.isPlatformSupported(pushChannel)) {
            if (!forceRegister) {
                config.isEnabled();
            }
            // An empty token ends registration whether or not debug is on; only the log and
            // onRegisterSkipped depend on debug.
            if (TextUtils.isEmpty(pushToken)) {
                if (PushManager.getInstance().isDebug()) {
                    Log.w("push", "KwaiPushManager register pushChannel: "
                            + pushChannel + " , pushToken is null");
                    pushLogger.onRegisterSkipped();
                }
                return;
            }

            if (!forceRegister) {
                boolean needReRegister = true;
                // The stored times are keyed by channelName, such as "xiaomi", not by the enum
                // constant.
                Long lastTime = getPushSettings().getLastRegisterTimes().get(pushChannel.channelName);
                if (lastTime != null) {
                    long timeDiff = System.currentTimeMillis() - lastTime;
                    String interval =
                            getPushSettings().loadValue("push_register_interval_string", "");
                    // The default TTL is 1800000 ms, 30 minutes. A stored interval string replaces
                    // it and must be numeric, or Long.valueOf throws NumberFormatException.
                    long ttl = 1800000L;
                    if (!TextUtils.isEmpty(interval)) {
                        ttl = Long.valueOf(interval);
                    }
                    // Example: last registration 600000 ms ago with the default TTL gives timeDiff
                    // 600000 <= 1800000, so needReRegister becomes false.
                    if (timeDiff <= ttl) {
                        needReRegister = false;
                    }
                }

                // Skipping needs both conditions: recent enough and an unchanged token. A new
                // token is always sent, even right after a registration.
                if (!needReRegister && TextUtils.equals(pushToken, getPushSettings().getProviderTokens().get(pushChannel.channelName))) {
                    if (PushManager.getInstance().isDebug()) {
                        Log.w("push", "KwaiPushManager register pushChannel: "
                                + pushChannel + " , pushToken: " +
                                pushToken + " is not need register again");
                        pushLogger.onRegisterSkipped();
                    }
                    return;
                }
            }

            final PushChannel finalPushChannel = pushChannel;
            // On success the token, the time and the server's interval are persisted; on failure
            // nothing is stored, so the next attempt is not throttled.
            PushCallback.Token callback = new PushCallback.Token() {
                @Override
                public void success(PushRegisterResponse response) {
                    saveRegistration(finalPushChannel, pushToken, response);
                }

                @Override
                public void fail(Throwable throwable) {
                    pushLogger.onException(throwable);
                }
            };
            getPushApiService().pushRegisterToken(finalPushChannel,
                    pushToken,
                    callback);
        } else {
            // Unsupported platforms are never sent to the server; the diagnostic is built only in
            // debug mode.
            if (isDebug()) {
                StringBuilder builder = new StringBuilder();
                TextHelper.appendFourStrings(builder, pushChannel.channelName, " token: ", pushToken, " , needInit: ");
                builder.append(config.isPlatformSupported(pushChannel))
                        .append(" , needRegisterToken: ");
                config.isEnabled();
                String log = builder.append(true).toString();
                Log.w("push", log);
                pushLogger.onRegisterSkipped();
            }
        }
    }

    /**
     * Each getter parses a fresh map, so each map is modified and saved back whole. The token and
     * time entries use channelName as key, and the response's interval becomes the TTL
     * registerChannel reads next time.
     */
    public void saveRegistration(PushChannel channel, String pushToken, PushRegisterResponse pushRegisterResponse) {
        // 存储
        String name = channel.channelName;
        Map<String, String> tokens = getPushSettings().getProviderTokens();
        tokens.put(name, pushToken);
        getPushSettings().saveProviderTokens(tokens);
        Long current = System.currentTimeMillis();
        Map<String, Long> lastRegisterTimes = getPushSettings().getLastRegisterTimes();
        lastRegisterTimes.put(name, current);
        getPushSettings().saveRegisterTimes(lastRegisterTimes);
        getPushSettings().saveRegisterInterval(pushRegisterResponse);
    }
}
