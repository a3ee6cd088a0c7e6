/* Stand-in for the monitoring platform's web client utilities (the platform is not available). */
package com.adventnet.nms.webclient.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WebClientUtil {

	public static String getStringStatus(String status) {
		throw new UnsupportedOperationException("map view");
	}

	public static String replaceFirst(String s, String search, String replacement) {
		throw new UnsupportedOperationException("map view");
	}

	/** The time in the web client's date format. */
	public static String formatDate(String userName, long timeMillis) {
		return new SimpleDateFormat("MMM d, yyyy hh:mm:ss a").format(new Date(timeMillis));
	}
}
