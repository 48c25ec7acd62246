/*
 * Adapts the speed tester's request hook to a Retrofit service: each test request for a host sends
 * an OPTIONS call to that host's /rest/mv/speed path, over https or http as the channel's SSL flag
 * says. The tag argument is not used.
 */
package app.host.speed;

import com.kuaishou.godzilla.idc.SpeedTestRequest;
import com.kuaishou.godzilla.idc.SpeedTestRequestGenerator;

public class HostSpeedRequestGenerator implements SpeedTestRequestGenerator {
	public final SpeedTestService speedTestService;

	public HostSpeedRequestGenerator(SpeedTestService speedTestService) {
		this.speedTestService = speedTestService;
	}

	@Override public SpeedTestRequest createTestRequest(String host, String tag, boolean useSsl) {
		return new SpeedTestRequestImpl(host, useSsl, speedTestService);
	}

	public static class SpeedTestRequestImpl implements SpeedTestRequest {
		public final String host;
		public final boolean https;
		public final SpeedTestService service;

		public SpeedTestRequestImpl(String host, boolean https, SpeedTestService service) {
			this.host = host;
			this.https = https;
			this.service = service;
		}

		@Override
		public SpeedTestRequestResult request() {
			SpeedTestRequestResult result = new SpeedTestRequestResult();
			try {
				String url = (https ? "https://" : "http://") + host + "/rest/mv/speed";
				service.getSpeed(url).execute();
				// Any call that returns without throwing counts as 200, whatever status the server
				// actually sent. Any thrown error leaves responseCode unset, so an unreachable
				// host does not report 200.
				result.responseCode = 200;
			} catch (Throwable e) {
				e.printStackTrace();
			}
			return result;
		}
	}
}
