/* Stand-in for the monitoring server's request handler (the server is not available). */
package com.adventnet.me.opmanager.server.commlayer;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import com.adventnet.me.opmanager.server.report.ReportUtil;
import com.adventnet.nms.util.NmsUtil;

public class RequestHandler3 {

	/**
	 * Each router interface by name: its node, ifIndex and description, and the latest value of
	 * each of its node's polls from today's samples for that ifIndex.
	 */
	public static Hashtable getRouterInterfaceValues() throws Exception {
		long now = System.currentTimeMillis();
		Vector today = ReportUtil.getInstance().getDayTables(now, now);
		Hashtable values = new Hashtable();
		Vector intfs = NmsUtil.relapi.select("SELECT si.name, si.ifIndex, si.ifDescr, ip.parentNode FROM SnmpInterface si, IpAddress ip, OpManagerObject om"
				+ " WHERE ip.name = si.name AND om.name = ip.parentNode AND om.category = ?", "Router");
		for (int i = 0; i < intfs.size(); i++) {
			Properties intf = (Properties) intfs.get(i);
			if (!today.isEmpty()) {
				Vector rows = NmsUtil.relapi.select("SELECT po.name, st.VAL FROM " + today.get(0) + " st, PolledData po WHERE po.id = st.POLLID AND po.parentObj = ?"
						+ " AND st.INSTANCE = ? ORDER BY st.TTIME", intf.getProperty("parentNode"), "." + intf.getProperty("ifIndex"));
				for (int j = 0; j < rows.size(); j++) {
					Properties row = (Properties) rows.get(j);
					intf.setProperty(row.getProperty("name"), row.getProperty("VAL", ""));
				}
			}
			values.put(intf.getProperty("name"), intf);
		}
		return values;
	}
}
