/* Stand-in for the monitoring server's service settings (the server is not available). */
package com.adventnet.me.opmanager.server.util;

import java.util.Properties;

import com.adventnet.nms.util.NmsUtil;

public class ServiceSettingsApi {

	private static final ServiceSettingsApi INSTANCE = new ServiceSettingsApi();

	public static ServiceSettingsApi getHandle() {
		return INSTANCE;
	}

	/** Stores props' "device" as the device's dependency; none or "None" removes it. */
	public void updateDependency(String deviceName, Properties props) throws Exception {
		String device = props.getProperty("device");
		NmsUtil.relapi.update("UPDATE OpManagerObject SET dependency = ? WHERE name = ?", "None".equals(device) ? null : device, deviceName);
	}
}
