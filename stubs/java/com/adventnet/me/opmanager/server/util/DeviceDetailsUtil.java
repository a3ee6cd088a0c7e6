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

	public static Properties getAlertPropForDevice(String deviceName) {
		throw new UnsupportedOperationException("device details");
	}
}
