package app.host.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Extra hosts that go with a host config: apiHosts from the config's strategy, extraHosts from
 * the manager's own selector. Compared by value, so equal configs compare equal.
 */
public class HostSelector {
	public List<String> apiHosts = new ArrayList<>();
	public List<String> extraHosts = new ArrayList<>();

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof HostSelector)) return false;
		HostSelector that = (HostSelector) o;
		return Objects.equals(apiHosts, that.apiHosts) &&
				Objects.equals(extraHosts, that.extraHosts);
	}

	@Override
	public int hashCode() {
		return Objects.hash(apiHosts, extraHosts);
	}
}
