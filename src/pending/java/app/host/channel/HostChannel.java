package app.host.channel;

import app.host.config.HostConfig;
import app.host.config.HostList;
import app.router.RouterPrefs;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Ordered host list with a rotating position, persisted under keys ending in the channel name, for
 * example "hosts_api".
 */
public abstract class HostChannel {
	public final String name;
	public final boolean useSsl;
	public final List<String> hosts;
	public final List<String> sslHosts;
	public int position;

	public HostChannel(String name, boolean useSsl) {
		this.name = name;
		this.hosts = new ArrayList<>();
		this.sslHosts = new ArrayList<>();
		this.useSsl = useSsl;
	}

	/**
	 * Hosts are stored comma-joined, so a host name must not contain a comma. apply writes
	 * asynchronously.
	 */
	public final synchronized void save(RouterPrefs routerPrefs) {
		routerPrefs.getMConfig().edit()
				.putString("hosts_" + name, TextUtils.join(",", hosts))
				.putString("ssl_hosts_" + name, TextUtils.join(",", sslHosts))
				.putInt("position_" + name, position)
				.apply();
	}

	/**
	 * Returns true only when plain hosts were stored; the SSL hosts may still be empty.
	 */
	public final synchronized boolean load(RouterPrefs routerPrefs) {
		hosts.clear();
		sslHosts.clear();
		hosts.addAll(readHosts(routerPrefs, "hosts"));
		sslHosts.addAll(readHosts(routerPrefs, "ssl_hosts"));
		position = routerPrefs.getMConfig().getInt("position_" + name, 0);

		return !hosts.isEmpty();
	}

	public final Collection<String> readHosts(RouterPrefs routerPrefs, String prefChannelList) {
		String hostList = routerPrefs.getMConfig().getString(prefChannelList + "_" + name, "");
		// A missing or empty value yields no hosts, not one empty entry.
		if (TextUtils.isEmpty(hostList)) {
			return Collections.emptyList();
		}
		return Arrays.asList(hostList.split(","));
	}

	public abstract void fillHosts(List<String> hosts, List<String> sslHosts, HostList hostList, HostConfig hostConfig);

	public final synchronized void setHostsAndSsl(List<String> hosts, List<String> sslHosts) {
		position = 0;

		this.hosts.clear();
		this.hosts.addAll(hosts);

		this.sslHosts.clear();
		this.sslHosts.addAll(sslHosts);
	}

	public final synchronized void setHosts(List<String> hosts) {
		position = 0;

		this.hosts.clear();
		this.hosts.addAll(hosts);
	}

	/**
	 * Needs at least one host. Position grows without bound and wraps around: three hosts at
	 * position 4 give index 1.
	 */
	public final synchronized String getCurrentHost() {
		return hosts.get(position % hosts.size());
	}

	/**
	 * Advances when the failed host is the current one or is no longer listed. A failure of
	 * another listed host leaves the position unchanged.
	 */
	public final synchronized void onHostFailed(String host) {
		String currentHost = getCurrentHost();
		if (currentHost.equals(host)) {
			position++;
		} else if (!hosts.contains(host)) {
			position++;
		}
	}
}
