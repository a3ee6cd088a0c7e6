/* Stand-in for the monitoring server's request handler (the server is not available). */
package com.adventnet.me.opmanager.server.commlayer;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import com.adventnet.nms.util.NmsUtil;

public class RequestHandler3 {

	/**
	 * Each router interface by name: its node, ifIndex and description, and the latest value of
	 * each of its node's polls from today's samples for that ifIndex.
	 */
	public static Hashtable getRouterInterfaceValues() throws Exception {
		Calendar cal = Calendar.getInstance();
		String table = "STATSDATA" + (cal.get(Calendar.MONTH) + 1) + "_" + cal.get(Calendar.DAY_OF_MONTH) + "_" + cal.get(Calendar.YEAR);
		boolean samples = NmsUtil.relapi.selectOne("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", table) != null;
		Hashtable values = new Hashtable();
		Vector intfs = NmsUtil.relapi.select("SELECT si.name, si.ifIndex, si.ifDescr, ip.parentNode FROM SnmpInterface si, IpAddress ip, OpManagerObject om"
				+ " WHERE ip.name = si.name AND om.name = ip.parentNode AND om.category = 'Router'");
		for (int i = 0; i < intfs.size(); i++) {
			Properties intf = (Properties) intfs.get(i);
			if (samples) {
				Vector rows = NmsUtil.relapi.select("SELECT po.name, st.VAL FROM " + table + " st, PolledData po WHERE po.id = st.POLLID AND po.parentObj = ?"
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
