/* Stand-in for the monitoring platform's alarm operations (the platform is not available): alarms
 * read from and changed in the Alert table. */
package com.adventnet.nms.webclient.fault.alarm;

import java.sql.SQLException;
import java.util.Properties;

import com.adventnet.nms.severity.SeverityInfo;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.webclient.common.WebClientUtil;

public class AlarmOperationsUtility {

	private static final AlarmOperationsUtility INSTANCE = new AlarmOperationsUtility();

	public static AlarmOperationsUtility getInstance() {
		return INSTANCE;
	}

	/** The alarm's row, or null when there is no such alarm. */
	public Properties getAlertProperties(String userName, String entity) {
		try {
			return NmsUtil.relapi.selectOne("SELECT * FROM Alert WHERE entity = ?", entity);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The alarm's properties for display: the severity's name as stringseverity, the times
	 * formatted, and as owner "Acknowledge" (the operation offered) while nobody owns the alarm.
	 */
	public Properties customizeTheProperties(String userName, Properties alertProps) {
		Properties props = new Properties();
		props.putAll(alertProps);
		props.setProperty("category", alertProps.getProperty("category", ""));
		String owner = alertProps.getProperty("owner", "");
		props.setProperty("owner", owner.length() == 0 ? "Acknowledge" : owner);
		props.setProperty("stringseverity", SeverityInfo.getInstance().getName(Integer.parseInt(alertProps.getProperty("severity", "0"))));
		String[] times = {"createTime", "modTime"};
		for (int i = 0; i < times.length; i++) {
			if (alertProps.getProperty(times[i]) != null) {
				props.setProperty(times[i], WebClientUtil.formatDate(userName, Long.parseLong(alertProps.getProperty(times[i]))));
			}
		}
		return props;
	}

	/** Sets the alarm to the clear severity; "true" when the alarm exists. */
	public String clearTheAlert(String userName, String entity) {
		try {
			return String.valueOf(NmsUtil.relapi.update("UPDATE Alert SET previousSeverity = severity, severity = ?, modTime = ? WHERE entity = ?",
					new Integer(SeverityInfo.getInstance().getClear()), new Long(System.currentTimeMillis()), entity) > 0);
		} catch (SQLException e) {
			e.printStackTrace();
			return "false";
		}
	}

	/** Removes the alarm and its notes; "true" when the alarm existed. */
	public String deleteTheAlert(String userName, String entity) {
		try {
			NmsUtil.relapi.update("DELETE FROM Annotation WHERE entity = ?", entity);
			return String.valueOf(NmsUtil.relapi.update("DELETE FROM Alert WHERE entity = ?", entity) > 0);
		} catch (SQLException e) {
			e.printStackTrace();
			return "false";
		}
	}
}
