/* Stand-in for the monitoring server's device utilities (the server is not available): devices
 * read from the topology tables. */
package com.adventnet.me.opmanager.server.util;

import java.util.Properties;
import java.util.Vector;

import com.adventnet.nms.util.NmsUtil;

public class DeviceDetailsUtil {

	/** The types of the devices, one for each device. */
	public static Vector getAllDeviceTypes() throws Exception {
		Vector rows = NmsUtil.relapi.select("SELECT type FROM ManagedObject, OpManagerObject WHERE ManagedObject.name = OpManagerObject.name AND type IS NOT NULL");
		Vector types = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			types.add(((Properties) rows.get(i)).getProperty("type"));
		}
		return types;
	}

	/** The device's ManagedObject columns, or null when there is no such device. */
	public static Properties getMOProperties(String deviceName) throws Exception {
		return NmsUtil.relapi.selectOne("SELECT * FROM ManagedObject WHERE name = ?", deviceName);
	}

	/** The device names and, in the same order, their display names. */
	public static Vector[] getAllDevices() throws Exception {
		Vector rows = NmsUtil.relapi.select("SELECT ManagedObject.name AS name, COALESCE(displayName, ManagedObject.name) AS displayName FROM ManagedObject, OpManagerObject WHERE ManagedObject.name = OpManagerObject.name ORDER BY ManagedObject.name");
		Vector[] devices = {new Vector(), new Vector()};
		for (int i = 0; i < rows.size(); i++) {
			devices[0].add(((Properties) rows.get(i)).getProperty("name"));
			devices[1].add(((Properties) rows.get(i)).getProperty("displayName"));
		}
		return devices;
	}

	/** The device the given one depends on, or null. */
	public static String getDependentDevice(String deviceName) throws Exception {
		Properties row = NmsUtil.relapi.selectOne("SELECT dependency FROM OpManagerObject WHERE name = ?", deviceName);
		return row == null ? null : row.getProperty("dependency");
	}

	/** The device's alarms (Alert rows with the device as source): entity to severity. */
	public static Properties getAlertPropForDevice(String deviceName) {
		Properties alarms = new Properties();
		try {
			Vector rows = NmsUtil.relapi.select("SELECT entity, severity FROM Alert WHERE source = ?", deviceName);
			for (int i = 0; i < rows.size(); i++) {
				alarms.setProperty(((Properties) rows.get(i)).getProperty("entity"), ((Properties) rows.get(i)).getProperty("severity"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return alarms;
	}
}
