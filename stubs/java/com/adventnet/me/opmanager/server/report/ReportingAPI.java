/* Stand-in for the monitoring server's reporting API (the server is not available): the samples of
 * a polled data, read from the per-day tables. */
package com.adventnet.me.opmanager.server.report;

import java.util.Properties;
import java.util.Vector;

import com.adventnet.nms.util.NmsUtil;

public class ReportingAPI {

	private static final ReportingAPI INSTANCE = new ReportingAPI();

	public static ReportingAPI getInstance() {
		return INSTANCE;
	}

	/**
	 * The samples from startTime to endTime of the polled data "name TAB agent TAB oid": "Times" and
	 * "Values" (Long[]), in time order, without "Values" when there are none; null when there is no
	 * such polled data. A device-level instance ("-1", "Device", empty) takes the samples of every
	 * instance.
	 */
	public Properties getDataForAgent(String instance, String pollDataKey, long startTime, long endTime) throws Exception {
		String[] key = pollDataKey.split("\t", -1);
		Properties polledData = NmsUtil.relapi.selectOne("SELECT id FROM PolledData WHERE name = ? AND lower(agent) = ? AND oid = ?", key[0], key[1].trim().toLowerCase(), key[2]);
		if (polledData == null) {
			return null;
		}
		boolean anyInstance = instance == null || instance.equals("") || instance.equals("-1") || instance.equalsIgnoreCase("Device");
		Vector times = new Vector();
		Vector values = new Vector();
		Vector tables = ReportUtil.getInstance().getDayTables(startTime, endTime);
		for (int t = 0; t < tables.size(); t++) {
			Vector rows = NmsUtil.relapi.select("SELECT TTIME, VAL FROM " + tables.get(t) + " WHERE POLLID = ? AND TTIME >= ? AND TTIME <= ? AND (? OR INSTANCE = ?) ORDER BY TTIME",
					polledData.getProperty("id"), startTime, endTime, anyInstance, instance);
			for (int i = 0; i < rows.size(); i++) {
				Properties row = (Properties) rows.get(i);
				times.add(Long.valueOf(row.getProperty("TTIME")));
				values.add(Long.valueOf(Math.round(Double.parseDouble(row.getProperty("VAL")))));
			}
		}
		Properties data = new Properties();
		data.put("Times", times.toArray(new Long[times.size()]));
		if (!values.isEmpty()) {
			data.put("Values", values.toArray(new Long[values.size()]));
		}
		return data;
	}
}
