/* Stand-in for the monitoring platform's GenericUtility (the platform is not available): severity
 * colours and the user's granted operations. */
package com.adventnet.nms.util;

import java.awt.Color;

public class GenericUtility {

	public static Color getColor(String status) {
		throw new UnsupportedOperationException("map view");
	}

	public static String getHtmlColor(Color color) {
		throw new UnsupportedOperationException("map view");
	}

	/** True when the user's rows grant the operation. */
	public static boolean isAuthorized(String userName, String operation) throws Exception {
		return NmsUtil.relapi.selectOne("SELECT 1 FROM UserOperations WHERE userName = ? AND operation = ?", userName, operation) != null;
	}
}
