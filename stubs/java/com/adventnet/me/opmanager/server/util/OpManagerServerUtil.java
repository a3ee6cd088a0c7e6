/* Stand-in for the monitoring server's utilities (the server is not available). */
package com.adventnet.me.opmanager.server.util;

import java.util.Hashtable;

public class OpManagerServerUtil {

	public static String getIconNameFromType(String moType) {
		throw new UnsupportedOperationException("map view");
	}

	public static Hashtable getDiscoveredServiceStatus(String objName) {
		throw new UnsupportedOperationException("device snapshot");
	}
}
