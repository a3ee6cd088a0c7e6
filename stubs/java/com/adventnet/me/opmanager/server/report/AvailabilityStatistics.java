/* Stand-in for the monitoring server's availability report (the server is not available). */
package com.adventnet.me.opmanager.server.report;

import java.util.Properties;

public class AvailabilityStatistics {

	private static final AvailabilityStatistics INSTANCE = new AvailabilityStatistics();

	public static AvailabilityStatistics getInstance() {
		return INSTANCE;
	}

	public Properties getAvailability(String name, String instance) {
		return getAvailability(name, instance, -1, -1);
	}

	public Properties getAvailability(String name, String instance, long startTime, long endTime) {
		throw new UnsupportedOperationException("device snapshot");
	}
}
