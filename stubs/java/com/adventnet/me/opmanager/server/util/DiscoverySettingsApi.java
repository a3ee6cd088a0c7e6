/* Stand-in for the monitoring server's discovery settings (the server is not available). */
package com.adventnet.me.opmanager.server.util;

import java.util.Enumeration;
import java.util.Properties;

import com.adventnet.nms.util.NmsUtil;

public class DiscoverySettingsApi {

	private static final DiscoverySettingsApi INSTANCE = new DiscoverySettingsApi();

	public static DiscoverySettingsApi getHandle() {
		return INSTANCE;
	}

	/** Stores the settings (REDISCOVER_INTERVAL in hours) in the Settings table. */
	public boolean setRediscovery(Properties props) throws Exception {
		for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			NmsUtil.relapi.update("INSERT OR REPLACE INTO Settings (name, value) VALUES (?, ?)", name, props.getProperty(name));
		}
		return true;
	}
}
