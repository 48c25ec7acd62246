/*
 * Upload channel without SSL: the default upload hosts go to the plain list, and a non-null
 * config's upload hosts go to the SSL list.
 */
package app.host.channel;

import app.host.config.HostConfig;
import app.host.config.HostList;

import java.util.List;

public class UploadChannel extends HostChannel {

	public UploadChannel() {
		super("upload", false);
	}

	@Override
	public void fillHosts(List<String> hosts, List<String> sslHosts, HostList defHostList, HostConfig config) {
		hosts.addAll(defHostList.uploadHosts);
		if (config != null) {
			sslHosts.addAll(config.hostList.uploadHosts);
		}
	}
}
