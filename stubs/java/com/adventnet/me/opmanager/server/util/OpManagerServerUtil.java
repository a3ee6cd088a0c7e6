/* Stand-in for the monitoring server's utilities (the server is not available): the discovered
 * services of a device are the rows of the DeviceService table. */
package com.adventnet.me.opmanager.server.util;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import com.adventnet.nms.severity.SeverityInfo;
import com.adventnet.nms.util.NmsUtil;

public class OpManagerServerUtil {

	/** The icon configured on the server for the type (setting icon.TYPE), or null when none is. */
	public static String getIconNameFromType(String moType) {
		try {
			Properties row = NmsUtil.relapi.selectOne("SELECT value FROM Settings WHERE name = ?", "icon." + moType);
			return row == null ? null : row.getProperty("value");
		} catch (java.sql.SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Service name -> its status name, plus "serviceStatusMsg" (how many are down) and
	 * "serviceStatusIcon" (the worst status); empty when the device has no discovered service.
	 */
	public static Hashtable getDiscoveredServiceStatus(String objName) {
		Hashtable status = new Hashtable();
		try {
			Vector rows = NmsUtil.relapi.select("SELECT service, status FROM DeviceService WHERE name = ? ORDER BY service", objName);
			SeverityInfo severity = SeverityInfo.getInstance();
			int down = 0;
			int worst = severity.getClear();
			for (int i = 0; i < rows.size(); i++) {
				Properties row = (Properties) rows.get(i);
				int value = Integer.parseInt(row.getProperty("status"));
				status.put(row.getProperty("service"), severity.getName(value));
				if (value != severity.getClear()) {
					down++;
					worst = Math.min(worst, value);
				}
			}
			if (rows.size() > 0) {
				status.put("serviceStatusMsg", down == 0 ? "All services are up" : down + " of " + rows.size() + " services are down");
				status.put("serviceStatusIcon", severity.getName(worst));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
}
