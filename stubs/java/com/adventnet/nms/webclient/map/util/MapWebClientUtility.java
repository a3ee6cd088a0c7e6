/* Stand-in for the monitoring platform's map utilities (the platform is not available). */
package com.adventnet.nms.webclient.map.util;

import java.sql.SQLException;
import java.util.Properties;

import com.adventnet.nms.util.NmsUtil;

public class MapWebClientUtility {

	private static final MapWebClientUtility INSTANCE = new MapWebClientUtility();

	public static MapWebClientUtility getInstance() {
		return INSTANCE;
	}

	/** The web client's map icon for the type in the given status. */
	public String getIconForMap(String stringStatus, String moType) {
		return "/webclient/map/images/" + moType.toLowerCase().replace(' ', '_') + "_" + stringStatus.toLowerCase().replace(" ", "") + ".gif";
	}

	/** The menu names configured for the type (setting menu.TYPE), or null. */
	public String getMenuNames(String type) {
		try {
			Properties row = NmsUtil.relapi.selectOne("SELECT value FROM Settings WHERE name = ?", "menu." + type);
			return row == null ? null : row.getProperty("value");
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
