/* Stand-in for the monitoring server's service settings (the server is not available). */
package com.adventnet.me.opmanager.server.util;

import java.util.Properties;

public class ServiceSettingsApi {

	private static final ServiceSettingsApi INSTANCE = new ServiceSettingsApi();

	public static ServiceSettingsApi getHandle() {
		return INSTANCE;
	}

	public void updateDependency(String deviceName, Properties props) throws Exception {
		throw new UnsupportedOperationException("device settings");
	}
}
