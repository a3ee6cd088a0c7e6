/* Stand-in for the monitoring server's reporting API (the server is not available): samples read
 * from the per-day tables. */
package com.adventnet.me.opmanager.server.report;

import java.util.Properties;

public class ReportingAPI {

	private static final ReportingAPI INSTANCE = new ReportingAPI();

	public static ReportingAPI getInstance() {
		return INSTANCE;
	}

	public Properties getDataForAgent(String instance, String pollDataKey, long startTime, long endTime) throws Exception {
		throw new UnsupportedOperationException("device snapshot");
	}
}
