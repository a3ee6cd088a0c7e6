/* Stand-in for the monitoring server's discovery settings (the server is not available). */
package com.adventnet.me.opmanager.server.util;

import java.util.Properties;

public class DiscoverySettingsApi {

	private static final DiscoverySettingsApi INSTANCE = new DiscoverySettingsApi();

	public static DiscoverySettingsApi getHandle() {
		return INSTANCE;
	}

	public boolean setRediscovery(Properties props) throws Exception {
		throw new UnsupportedOperationException("device settings");
	}
}
