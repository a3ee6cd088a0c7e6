/* Stand-in for the monitoring server's response time monitor (the server is not available): the
 * latest sample of the device's "stat" polled data, read from the per-day sample tables. */
package com.adventnet.me.opmanager.server;

import com.adventnet.me.opmanager.server.report.ReportingAPI;
import com.adventnet.nms.poll.PollAPI;
import com.adventnet.nms.poll.PolledData;

public class ServiceResponseTime {

	/** The response time (ms) sampled at the device's last poll; "NA" when there is none. */
	public static String getDeviceResponseTime(String objName) {
		try {
			String key = "stat\t" + objName.toLowerCase().trim() + "\t2.2.1.16";
			PolledData pd = PollAPI.INSTANCE.getPolledData(key);
			if (pd == null || pd.getLastTimeValue() == 0) {
				return "NA";
			}
			Long[] values = (Long[]) ReportingAPI.getInstance().getDataForAgent("Device", key, pd.getLastTimeValue(), System.currentTimeMillis()).get("Values");
			return values == null ? "NA" : values[values.length - 1] + "";
		} catch (Exception e) {
			e.printStackTrace();
			return "NA";
		}
	}
}
