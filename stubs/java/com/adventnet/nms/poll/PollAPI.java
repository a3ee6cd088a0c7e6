/* Stand-in for the monitoring server's polling API (the server is not available): polled data read
 * from the PolledData table. */
package com.adventnet.nms.poll;

import java.util.Properties;

import com.adventnet.nms.util.NmsUtil;

public class PollAPI {

	public static final PollAPI INSTANCE = new PollAPI();

	/** The polled data of the key "name TAB agent TAB oid", or null. */
	public PolledData getPolledData(String key) throws Exception {
		String[] parts = key.split("\t", -1);
		Properties row = NmsUtil.relapi.selectOne("SELECT * FROM PolledData WHERE name = ? AND lower(agent) = ? AND oid = ?", parts[0], parts[1].trim().toLowerCase(), parts[2]);
		return row == null ? null : new PolledData(row);
	}
}
