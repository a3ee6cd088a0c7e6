/* Stand-in for the monitoring platform's topology object (the platform is not available): the
 * properties of one object, read from its rows in the topology tables. */
package com.adventnet.nms.topodb;

import java.util.Properties;

import com.adventnet.nms.util.NmsUtil;

public class ManagedObject {

	protected Properties props = new Properties();

	public Properties getProperties() {
		return props;
	}

	protected String get(String key) {
		return props.getProperty(key);
	}

	protected long getLong(String key) {
		String value = props.getProperty(key);
		return value == null ? 0 : (long) Double.parseDouble(value);
	}

	public String getName() {
		return get("name");
	}

	public String getKey() {
		return get("name");
	}

	public boolean getManaged() {
		return "true".equals(get("managed"));
	}

	public int getStatus() {
		return (int) getLong("status");
	}

	/** The status poll: no device is contacted, the poll's time is recorded. */
	public void pollStatus() throws Exception {
		String now = System.currentTimeMillis() + "";
		NmsUtil.relapi.update("UPDATE ManagedObject SET statusPollTime = ?, statusUpdateTime = ? WHERE name = ?", now, now, getName());
		props.setProperty("statusPollTime", now);
		props.setProperty("statusUpdateTime", now);
	}
}
