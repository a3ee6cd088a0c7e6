/* Stand-in for the monitoring server's availability report (the server is not available): the
 * availability of an object today, from the outages recorded in the Outage table. */
package com.adventnet.me.opmanager.server.report;

import java.util.Properties;
import java.util.Vector;

import com.adventnet.nms.util.NmsUtil;

public class AvailabilityStatistics {

	private static final AvailabilityStatistics INSTANCE = new AvailabilityStatistics();

	public static AvailabilityStatistics getInstance() {
		return INSTANCE;
	}

	public Properties getAvailability(String name, String instance) {
		return getAvailability(name, instance, -1, -1);
	}

	/**
	 * TotalTime, DownTime and UpTime (seconds) and the whole-number DownPercentage and UpPercentage
	 * of the object's instance from startTime to endTime (-1: from today's midnight to now); null
	 * for an object that is not monitored.
	 */
	public Properties getAvailability(String name, String instance, long startTime, long endTime) {
		try {
			if (NmsUtil.relapi.selectOne("SELECT name FROM ManagedObject WHERE name = ?", name) == null) {
				return null;
			}
			if (endTime == -1) {
				endTime = System.currentTimeMillis();
			}
			if (startTime == -1) {
				startTime = ReportUtil.startOfDay(System.currentTimeMillis()).getTimeInMillis();
			}
			long down = 0;
			Vector outages = NmsUtil.relapi.select("SELECT max(startTime, ?) AS fromTime, min(coalesce(endTime, ?), ?) AS toTime FROM Outage WHERE name = ? AND instance = ? AND startTime < ? AND coalesce(endTime, ?) > ?",
					startTime, endTime, endTime, name, instance, endTime, endTime, startTime);
			for (int i = 0; i < outages.size(); i++) {
				Properties outage = (Properties) outages.get(i);
				down += Long.parseLong(outage.getProperty("toTime")) - Long.parseLong(outage.getProperty("fromTime"));
			}
			long total = Math.max(endTime - startTime, 1);
			int downPercentage = (int) Math.round(down * 100.0 / total);
			Properties props = new Properties();
			props.setProperty("TotalTime", total / 1000 + "");
			props.setProperty("DownTime", down / 1000 + "");
			props.setProperty("UpTime", (total - down) / 1000 + "");
			props.setProperty("DownPercentage", downPercentage + "");
			props.setProperty("UpPercentage", 100 - downPercentage + "");
			return props;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
