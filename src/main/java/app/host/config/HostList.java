/*
 * Four host lists, one per traffic kind, whose Gson names api, upload, ulog and push are the JSON
 * keys. Each list starts as an empty ArrayList, so a fresh instance has no hosts. Equality
 * compares the lists element by element, in order.
 */
package app.host.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HostList {
	@SerializedName("api") public List<String> apiHosts = new ArrayList<>();
	@SerializedName("upload") public List<String> uploadHosts = new ArrayList<>();
	@SerializedName("ulog") public List<String> ulogHosts = new ArrayList<>();
	@SerializedName("push") public List<String> pushHosts = new ArrayList<>();

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof HostList)) return false;
		HostList hostList = (HostList) o;
		return Objects.equals(apiHosts, hostList.apiHosts) &&
				Objects.equals(uploadHosts, hostList.uploadHosts) &&
				Objects.equals(ulogHosts, hostList.ulogHosts) &&
				Objects.equals(pushHosts, hostList.pushHosts);
	}

	@Override
	public int hashCode() {
		return Objects.hash(apiHosts, uploadHosts, ulogHosts, pushHosts);
	}
}
