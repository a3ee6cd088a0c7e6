/* Stand-in for the monitoring server's report utilities (the server is not available). */
package com.adventnet.me.opmanager.server.report;

import java.util.Calendar;
import java.util.Vector;

import com.adventnet.nms.util.NmsUtil;

public class ReportUtil {

	private static final ReportUtil INSTANCE = new ReportUtil();

	public static ReportUtil getInstance() {
		return INSTANCE;
	}

	public boolean isTableExist(String tableName) {
		try {
			return NmsUtil.relapi.selectOne("SELECT name FROM sqlite_master WHERE type = ? AND lower(name) = lower(?)", "table", tableName) != null;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The table of hourly aggregates (POLLID, TTIME, INSTANCE, VAL, MINVALUE, MAXVALUE) for a range
	 * that starts before today; "PollAPI", the raw per-day tables, for one that starts today.
	 */
	public String getMoreGranularTableName(long startTime) {
		return startTime < startOfDay(System.currentTimeMillis()).getTimeInMillis() ? "HourlyStatsData" : "PollAPI";
	}

	/** The per-day sample tables STATSDATA<month>_<day>_<year> that exist for the days from start to end. */
	public Vector getDayTables(long startTime, long endTime) {
		Vector tables = new Vector();
		for (Calendar day = startOfDay(startTime); day.getTimeInMillis() <= endTime; day.add(Calendar.DATE, 1)) {
			String table = "STATSDATA" + (day.get(Calendar.MONTH) + 1) + "_" + day.get(Calendar.DATE) + "_" + day.get(Calendar.YEAR);
			if (isTableExist(table)) {
				tables.add(table);
			}
		}
		return tables;
	}

	/** The local midnight that starts the day of the time. */
	static Calendar startOfDay(long time) {
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(time);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day;
	}
}
