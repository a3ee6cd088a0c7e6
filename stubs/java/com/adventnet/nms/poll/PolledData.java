/* Stand-in for the monitoring server's polled data (the server is not available): one row of the PolledData table. */
package com.adventnet.nms.poll;

import java.util.Properties;

public class PolledData {

	private final Properties props;

	public PolledData(Properties props) {
		this.props = props;
	}

	/** The time of the last poll; 0 when never polled. */
	public long getLastTimeValue() {
		return Long.parseLong(props.getProperty("lastTimeValue", "0"));
	}

	/** The time of the next poll. */
	public long getTimeVal() {
		return Long.parseLong(props.getProperty("timeVal", "0"));
	}
}
