/*
 * Host-switching settings: an enabled flag, the hosts for each traffic kind, a selector, and the
 * update and expiry times that refreshHosts passes to the speed tester. Equality and hashing cover
 * all five fields.
 */
package app.host.config;

import java.util.Objects;

public class HostConfig {
	public boolean enabled;
	public HostList hostList;
	public HostSelector strategy;
	public long updateTime;
	public long expireTime;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof HostConfig)) return false;
		HostConfig that = (HostConfig) o;
		return Objects.equals(hostList, that.hostList) &&
				Objects.equals(strategy, that.strategy) &&
				Objects.equals(enabled, that.enabled) &&
				Objects.equals(updateTime, that.updateTime) &&
				Objects.equals(expireTime, that.expireTime);
	}

	@Override
	public int hashCode() {
		return Objects.hash(hostList, strategy, enabled, updateTime, expireTime);
	}
}
