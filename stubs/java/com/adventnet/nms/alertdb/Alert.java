/* Stand-in for the monitoring server's alarm (the server is not available): one row of the Alert table. */
package com.adventnet.nms.alertdb;

import java.util.Properties;

public class Alert {

	private final Properties props;

	public Alert(Properties props) {
		this.props = props;
	}

	public long getModTime() {
		return Long.parseLong(props.getProperty("modTime", "0"));
	}

	public int getSeverity() {
		return Integer.parseInt(props.getProperty("severity", "0"));
	}

	public String getMessage() {
		return props.getProperty("message", "");
	}
}
