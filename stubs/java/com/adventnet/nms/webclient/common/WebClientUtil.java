/* Stand-in for the monitoring platform's web client utilities (the platform is not available). */
package com.adventnet.nms.webclient.common;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.adventnet.nms.severity.SeverityInfo;

public class WebClientUtil {

	/** The severity name of a status number. */
	public static String getStringStatus(String status) {
		return SeverityInfo.getInstance().getName(Integer.parseInt(status.trim()));
	}

	/** s with the first occurrence of search (taken literally) replaced. */
	public static String replaceFirst(String s, String search, String replacement) {
		int index = s.indexOf(search);
		return index < 0 ? s : s.substring(0, index) + replacement + s.substring(index + search.length());
	}

	/** The time in the web client's date format. */
	public static String formatDate(String userName, long timeMillis) {
		return new SimpleDateFormat("MMM d, yyyy hh:mm:ss a").format(new Date(timeMillis));
	}
}
