/*
 * Keeps one current host for each traffic kind (api, upload, ulog, push) and reorders those hosts
 * by speed test when the network changes. The constructor seeds a default HostList, then loads
 * each HostType channel's saved hosts from RouterPrefs, building and saving defaults only when
 * nothing was stored. Once both config and a speed tester are set, refreshHosts runs one test per
 * channel and replaces that channel's host list with the results. The network receiver starts a
 * refresh only when the network type differs from the one recorded at the last refresh and the
 * device is connected.
 */
package app.host;

import app.cache2.CacheDirs;
import app.cache4.SafeLibraryLoader;
import app.diary.decor.AppUtils;
import app.api.RequestConfig;
import app.host.config.HostConfig;
import app.host.config.HostList;
import app.host.channel.HostChannel;
import app.host.config.HostSelector;
import app.host.speed.HostSpeedRequestGenerator;
import app.host.speed.SpeedTestService;
import app.router.RouterPrefs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Pair;

import com.kuaishou.godzilla.Godzilla;
import com.kuaishou.godzilla.idc.SpeedTester;

import java.util.ArrayList;
import java.util.List;

public class HostManager {

	static {
		// Runs once when the class loads, before any SpeedTester can be built, and hands native
		// library loading to SafeLibraryLoader.
		Godzilla.initialize(SafeLibraryLoader::loadLibrary);
	}

	public final Context context;
	public final NetworkChangeReceiver receiver;

	public SpeedTester speedTester;
	public RouterPrefs routerPrefs;

	public HostList hostList;
	public HostSelector hostSelector;
	public HostConfig config;
	public String lastNetworkKey;
	public RequestInterceptor requestInterceptor;

	public HostManager(Context context) {
		this.context = context;
		routerPrefs = new RouterPrefs(context);

		// register receiver
		receiver = new NetworkChangeReceiver();
		// Registered on construction and unregistered only in finalize, so the receiver stays
		// active for as long as this object lives.
		context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		// init hosts
		hostList = new HostList();
		hostList.apiHosts.add(RequestConfig.hostOr("api.example"));
		hostList.uploadHosts.add(RequestConfig.hostOr("api.example"));
		hostList.ulogHosts.add(RequestConfig.hostOr("api.example"));
		hostList.pushHosts.add(RequestConfig.hostOr("push.example"));

		hostSelector = new HostSelector();
		for (HostType hostType : HostType.values()) {
			// load returns false when no plain hosts are stored for the channel. Only then are
			// defaults built with a null config and persisted, so hosts saved on an earlier run
			// take precedence.
			if(!hostType.channel.load(routerPrefs)){
				Pair<List<String>, List<String>> hosts = AppUtils.buildShareTargets(hostType, hostList, hostSelector, null);
				hostType.channel.setHostsAndSsl(hosts.first, hosts.second);
				hostType.channel.save(routerPrefs);
			}
		}
	}

	public String getCurrentHost(HostType hostType) {
		return hostType.channel.getCurrentHost();
	}

	/**
	 * Called when a request to host failed: the channel moves on to its next host.
	 */
	public void purgeHttpCache(String host, HostChannel channel) {
		channel.onHostFailed(host);
	}

	/**
	 * Unregisters the connectivity receiver when the object is collected. Failures are printed and
	 * ignored, so super.finalize still runs.
	 */
	@Override
	public void finalize() throws Throwable {
		try {
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finalize();
	}

	public void setSpeedTestService(SpeedTestService speedTestService) {
		speedTester = new SpeedTester(new HostSpeedRequestGenerator(speedTestService));
	}

	public final void refreshHosts() {
		// Does nothing until config is assigned and setSpeedTestService has created speedTester;
		// neither is set by this class's constructor.
		if (config == null) {
			return;
		}
		if (speedTester == null) {
			return;
		}

		for (final HostType hostType : HostType.values()) {
			final String tag = hostType.channel.name;
			Pair<List<String>, List<String>> hosts = AppUtils.buildShareTargets(
					hostType, hostList, hostSelector, config);
			SpeedTester.HostArgs hostArgs = new SpeedTester.HostArgs(tag,
					hostType.channel.useSsl, hosts.first, config.updateTime, config.expireTime);
			// The callback replaces only the plain host list, keeps sslHosts, resets position to 0
			// and saves. It ignores the success and cached flags and takes hosts in the order the
			// tester reports them.
			speedTester.testSpeed(hostArgs, (success, cached, results) -> {
				List<String> faster = new ArrayList<>();
				for (SpeedTester.SpeedTestResult result : results) {
					faster.add(result.mHost);
				}
				hostType.channel.setHosts(faster);
				hostType.channel.save(routerPrefs);
			});
		}

		// Recorded as soon as the tests are started, not when they finish; the receiver compares
		// against it so repeated broadcasts on the same network type do not refresh again.
		lastNetworkKey = CacheDirs.getNetworkType();
	}

	public class NetworkChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!TextUtils.equals(CacheDirs.getNetworkType(), lastNetworkKey)) {
				if (CacheDirs.isNetworkConnected()) {
					refreshHosts();
				}
			}
		}
	}
}
