/*
 * Ulog channel without SSL: the default ulog hosts go to the plain list, and a non-null config's
 * ulog hosts go to the SSL list.
 */
package app.host.channel;

import app.host.config.HostConfig;
import app.host.config.HostList;

import java.util.List;

public class UlogChannel extends HostChannel {

	public UlogChannel() {
		super("ulog", false);
	}

	@Override
	public void fillHosts(List<String> hosts, List<String> sslHosts, HostList defHostList, HostConfig config) {
		hosts.addAll(defHostList.ulogHosts);
		if (config != null) {
			sslHosts.addAll(config.hostList.ulogHosts);
		}
	}
}
