/* Stand-in for the monitoring platform's alarm operations (the platform is not available): alarms
 * read from and changed in the Alert table. */
package com.adventnet.nms.webclient.fault.alarm;

import java.util.Properties;

public class AlarmOperationsUtility {

	private static final AlarmOperationsUtility INSTANCE = new AlarmOperationsUtility();

	public static AlarmOperationsUtility getInstance() {
		return INSTANCE;
	}

	public Properties getAlertProperties(String userName, String entity) {
		throw new UnsupportedOperationException("alarms");
	}

	public Properties customizeTheProperties(String userName, Properties alertProps) {
		throw new UnsupportedOperationException("alarms");
	}

	public String clearTheAlert(String userName, String entity) {
		throw new UnsupportedOperationException("alarms");
	}

	public String deleteTheAlert(String userName, String entity) {
		throw new UnsupportedOperationException("alarms");
	}
}
