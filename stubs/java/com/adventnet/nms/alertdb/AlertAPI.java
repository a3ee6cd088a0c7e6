/* Stand-in for the monitoring server's alarm API (the server is not available): alarms read from the Alert table. */
package com.adventnet.nms.alertdb;

import java.util.Properties;
import java.util.Vector;

import com.adventnet.nms.util.NmsUtil;

public class AlertAPI {

	public static final AlertAPI INSTANCE = new AlertAPI();

	/** The alarms whose columns hold all the given values (type "Alert"). */
	public Vector getObjects(String type, Properties match) throws Exception {
		Vector rows = NmsUtil.relapi.selectMatching("SELECT * FROM Alert", match, "modTime");
		Vector alerts = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			alerts.add(new Alert((Properties) rows.get(i)));
		}
		return alerts;
	}
}
