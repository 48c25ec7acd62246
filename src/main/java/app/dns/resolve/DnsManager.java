/*
 * Process-wide entry point that connects an HttpDnsClient to remote configuration and network
 * changes, and turns its results into DnsRecord lists. init builds the client and registers
 * NetworkChangeReceiver. It then either applies the "smartdns" config at once or waits for a
 * config callback. lookup and onNetworkChanged do nothing until applyConfig accepts a config with
 * host entries and sets started. Each method that touches the client, config, networkId or started
 * holds lock.
 */
package app.dns.resolve;

import com.app.media.common.util.BridgeUtils;
import app.dns.resolve.httpdns.HttpDnsClient;
import app.dns.resolve.httpdns.ResolveConfig2;
import app.dns.resolve.httpdns.ResolvedAddress;
import app.dns.resolve.httpdns.ResolvedIp;
import com.app.platform.core.ShareKit;
import com.app.platform.core.service.ConfigListener;
import com.app.platform.core.service.ConfigService;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.cache4.SafeLibraryLoader;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.kuaishou.godzilla.Godzilla;
import com.kwai.kanas.interfaces.Task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DnsManager {
    public interface LoaderHook {
    }

    /**
     * Guards resolver, config, networkId and started; init calls applyConfig while holding it, and
     * Java monitors allow that re-entry.
     */
    public Object lock = new Object();
    /**
     * Set only by applyConfig, after a config with at least one host entry has reached the
     * resolver.
     */
    public boolean started = false;

    public LoaderHook loaderHook = new LoaderHook() {
    };

    public Context appContext;
    public HttpDnsClient resolver;
    public ResolveConfig2 config;
    public String networkId;

    public static DnsManager instance;

    /**
     * Creates the singleton lazily under the class lock, so concurrent first callers share one
     * instance.
     */
    public static DnsManager getInstance() {
        synchronized (DnsManager.class) {
            if (instance == null) {
                instance = new DnsManager();
            }
            return instance;
        }
    }

    public boolean init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Input Parameter should not be null!");
        }

        synchronized (lock) {
            // A second init returns at once and leaves the first call's setup in place.
            if (resolver != null) {
                return true;
            }

            // Assigned before the client is built, so the loader callback below sees a non-null
            // context.
            appContext = context.getApplicationContext();
            resolver = new HttpDnsClient(appContext, new Godzilla.LibraryLoader() {
                @Override
                public void loadLibrary(String libName) {
                    // A library goes through SafeLibraryLoader only when both a hook and the app
                    // context exist. Otherwise it uses System.loadLibrary.
                    if (loaderHook != null && appContext != null) {
                        SafeLibraryLoader.loadLibrary(libName);
                    } else {
                        System.loadLibrary(libName);
                    }
                }
            });

            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            appContext.registerReceiver(new NetworkChangeReceiver(), filter);

            ConfigService configService = (ConfigService) ShareKit.ShareKitGlobal.AppEnvironment.getServices();
            String configJson = configService.getConfig("smartdns");
            // With a stored config the service starts now; otherwise started stays false until the
            // listener delivers one.
            if (!TextUtils.isEmpty(configJson)) {
                applyConfig(configJson);
                return true;
            }

            // no config yet: report it and wait for the config to arrive
            reportEvent("START_SERVICE_FAIL");
            configService = (ConfigService) ShareKit.ShareKitGlobal.AppEnvironment.getServices();
            configService.registerListener("smartdns", configCallback);
        }
        return true;
    }

    public List<DnsRecord> lookup(String host) {
        List<DnsRecord> records = new ArrayList<>();
        if (TextUtils.isEmpty(host)) {
            return records;
        }

        synchronized (lock) {
            if (!started) {
                return records;
            }
            // May return an empty list, for example when host is a dotted IPv4 address, and then
            // no records are produced.
            List<ResolvedIp> ips = resolver.resolve(host);
            if (ips.isEmpty()) {
                return records;
            }

            for (ResolvedIp ip : ips) {
                // The IP's rttMs goes into ResolvedAddress's timestamp slot, which is what
                // CacheEntry later sorts on.
                records.add(new ResolvedAddress(
                        ip.ip,
                        ip.rttMs,
                        ip.expireTime,
                        ip.mode
                ));
            }
        }

        return records;
    }

    public boolean onNetworkChanged(Context context) {
        synchronized (lock) {
            if (!started) {
                return false;
            }
            if (!BridgeUtils.isNetworkConnected(context)) {
                return false;
            }
            String newNetworkId = BridgeUtils.getNetworkId(context);
            // Only a changed id is pushed to the inner HttpDnsResolver; reconnecting to the same
            // network leaves it alone.
            if (!networkId.equals(newNetworkId)) {
                networkId = newNetworkId;
                resolver.resolver.updateNetworkId(networkId);
            }
            return true;
        }
    }

    public final void applyConfig(String configJson) {
        synchronized (lock) {
            String jsonStr = "";
            try {
                // Expects an outer object whose "config" value holds the ResolveConfig2 JSON,
                // which Gson then maps.
                JSONObject configObj = new JSONObject(configJson);
                jsonStr = configObj.getString("config");
                config = new Gson().fromJson(jsonStr, ResolveConfig2.class);
            } catch (JSONException ignored) {
                return;
            }
            if (config == null) {
                return;
            }
            // Keys missing from the JSON keep ResolveConfig2's defaults. A config without
            // hostConfigs therefore ends here with the empty default list, and the service is not
            // started, although the field now holds that config.
            if (config.hostConfigs == null || config.hostConfigs.isEmpty()) {
                return;
            }
            // The network id is captured together with the config, so that later onNetworkChanged
            // calls have a value to compare against.
            networkId = BridgeUtils.getNetworkId(appContext);
            resolver.updateConfig(this.config, this.networkId);
            started = true;
        }
    }

    public ConfigListener configCallback = new ConfigListener() {
        @Override
        public void onConfigUpdated(String key) {
            applyConfig(key);
        }
    };

    /**
     * Sends a non-realtime VP_SMARTDNS task whose details nest the reason as a JSON string: reason
     * START_SERVICE_FAIL gives {"status":"{\"reason\":\"START_SERVICE_FAIL\"}"}.
     */
    public final void reportEvent(final String reason){
        JsonObject status = new JsonObject();
        JsonObject detailsObj = new JsonObject();
        detailsObj.addProperty("reason", reason);
        status.addProperty("status", detailsObj.toString());
        Task smartDns = Task.builder()
                .action("VP_SMARTDNS")
                .details(status.toString())
                .realtime(false)
                .build();
        com.kwai.kanas.Kanas kanas = com.kwai.kanas.Kanas.get();
        kanas.addTaskEvent(smartDns);
    }

}
