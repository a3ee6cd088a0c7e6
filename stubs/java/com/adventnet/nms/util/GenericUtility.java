/* Stand-in for the monitoring platform's GenericUtility (the platform is not available): severity
 * colours and the user's granted operations. */
package com.adventnet.nms.util;

import java.awt.Color;

public class GenericUtility {

	/** The colour of each severity, by number (see SeverityInfo); none for unknown. */
	private static final Color[] COLORS = {null, Color.red, Color.orange, Color.yellow, new Color(0x99, 0x33, 0x00), Color.green};

	/** The colour of a status number, or null when it is no known severity. */
	public static Color getColor(String status) {
		int severity = Integer.parseInt(status.trim());
		return severity > 0 && severity < COLORS.length ? COLORS[severity] : null;
	}

	/** The colour as #rrggbb, or null. */
	public static String getHtmlColor(Color color) {
		return color == null ? null : String.format("#%06x", color.getRGB() & 0xffffff);
	}

	/** True when the user's rows grant the operation. */
	public static boolean isAuthorized(String userName, String operation) throws Exception {
		return NmsUtil.relapi.selectOne("SELECT 1 FROM UserOperations WHERE userName = ? AND operation = ?", userName, operation) != null;
	}
}
