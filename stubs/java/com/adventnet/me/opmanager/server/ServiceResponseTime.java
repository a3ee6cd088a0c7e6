/* Stand-in for the monitoring server's response time monitor (the server is not available). */
package com.adventnet.me.opmanager.server;

public class ServiceResponseTime {

	public static String getDeviceResponseTime(String objName) {
		throw new UnsupportedOperationException("device snapshot");
	}
}
