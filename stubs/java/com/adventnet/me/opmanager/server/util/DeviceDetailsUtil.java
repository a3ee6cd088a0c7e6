/* Stand-in for the monitoring server's device utilities (the server is not available): devices
 * read from the topology tables. */
package com.adventnet.me.opmanager.server.util;

import java.util.Properties;
import java.util.Vector;

public class DeviceDetailsUtil {

	public static Vector getAllDeviceTypes() throws Exception {
		throw new UnsupportedOperationException("device settings");
	}

	public static Properties getMOProperties(String deviceName) throws Exception {
		throw new UnsupportedOperationException("device settings");
	}

	public static Vector[] getAllDevices() throws Exception {
		throw new UnsupportedOperationException("device settings");
	}

	public static String getDependentDevice(String deviceName) throws Exception {
		throw new UnsupportedOperationException("device settings");
	}

	/** The device's alarms (Alert rows with the device as source): entity to severity. */
	public static Properties getAlertPropForDevice(String deviceName) {
		Properties alarms = new Properties();
		try {
			Vector rows = com.adventnet.nms.util.NmsUtil.relapi.select("SELECT entity, severity FROM Alert WHERE source = ?", deviceName);
			for (int i = 0; i < rows.size(); i++) {
				alarms.setProperty(((Properties) rows.get(i)).getProperty("entity"), ((Properties) rows.get(i)).getProperty("severity"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return alarms;
	}
}
