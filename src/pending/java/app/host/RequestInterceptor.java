package app.host;

import c0.a0_2;

public interface RequestInterceptor {

	/**
	 * Receives one request and returns a value of the same type.
	 */
	a0_2 intercept(a0_2 request);

}
