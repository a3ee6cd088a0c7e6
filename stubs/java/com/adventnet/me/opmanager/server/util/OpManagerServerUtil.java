/* Stand-in for the monitoring server's utilities (the server is not available). */
package com.adventnet.me.opmanager.server.util;

import java.util.Hashtable;

public class OpManagerServerUtil {

	/** The icon configured on the server for the type (setting icon.TYPE), or null when none is. */
	public static String getIconNameFromType(String moType) {
		try {
			java.util.Properties row = com.adventnet.nms.util.NmsUtil.relapi.selectOne("SELECT value FROM Settings WHERE name = ?", "icon." + moType);
			return row == null ? null : row.getProperty("value");
		} catch (java.sql.SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public static Hashtable getDiscoveredServiceStatus(String objName) {
		throw new UnsupportedOperationException("device snapshot");
	}
}
