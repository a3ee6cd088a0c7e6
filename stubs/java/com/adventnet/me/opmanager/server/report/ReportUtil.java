/* Stand-in for the monitoring server's report utilities (the server is not available). */
package com.adventnet.me.opmanager.server.report;

public class ReportUtil {

	private static final ReportUtil INSTANCE = new ReportUtil();

	public static ReportUtil getInstance() {
		return INSTANCE;
	}

	public boolean isTableExist(String tableName) {
		throw new UnsupportedOperationException("device details");
	}

	public String getMoreGranularTableName(long startTime) {
		throw new UnsupportedOperationException("device details");
	}
}
