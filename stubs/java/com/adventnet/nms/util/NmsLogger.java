/* Stand-in for the monitoring platform's loggers (the platform is not available): writes to the
 * servlet container's standard error. */
package com.adventnet.nms.util;

public class NmsLogger {

	private final String name;

	public NmsLogger(String name) {
		this.name = name;
	}

	public void fail(String message, Throwable t) {
		System.err.println(name + ": " + message);
		if (t != null) {
			t.printStackTrace();
		}
	}
}
