/*
 * Binds each traffic kind to a single HostChannel; because enum constants are singletons, every
 * caller shares that channel's hosts and position.
 */
package app.host;

import app.host.channel.ApiChannel;
import app.host.channel.HostChannel;
import app.host.channel.PushChannel;
import app.host.channel.UlogChannel;
import app.host.channel.UploadChannel;

public enum  HostType {
	API(new ApiChannel()),
	UPLOAD(new UploadChannel()),
	ULOG(new UlogChannel()),
	PUSH(new PushChannel());

	public final HostChannel channel;

	HostType(HostChannel channel) {
		this.channel = channel;
	}
}
