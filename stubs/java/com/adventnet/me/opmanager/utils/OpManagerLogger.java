/* Stand-in for the monitoring server's logger (the server is not available): writes to the
 * servlet container's standard error. */
package com.adventnet.me.opmanager.utils;

public class OpManagerLogger {

	public static void printLog(int level, String message) {
		System.err.println("[" + level + "] " + message);
	}

	public static void printErr(int level, String message, Throwable t) {
		printLog(level, message);
		t.printStackTrace();
	}
}
