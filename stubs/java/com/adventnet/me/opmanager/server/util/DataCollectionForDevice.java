/* Stand-in for the monitoring server's data collections (the server is not available). */
package com.adventnet.me.opmanager.server.util;

import java.util.Properties;

public class DataCollectionForDevice {

	private static final DataCollectionForDevice INSTANCE = new DataCollectionForDevice();

	public static DataCollectionForDevice getInstance() {
		return INSTANCE;
	}

	public Properties getAllDataCollPropsAssociatedWithAgent(String agentName) {
		throw new UnsupportedOperationException("device details");
	}

	public Properties getAllDataCollPropsAssociatedWithAgent(String agentName, String instance, String graphName) {
		throw new UnsupportedOperationException("device details");
	}
}
