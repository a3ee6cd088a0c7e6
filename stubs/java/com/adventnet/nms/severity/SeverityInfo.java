/* Stand-in for the monitoring platform's severity configuration (the platform is not available):
 * critical 1, trouble 2, attention 3, service down 4, clear 5. */
package com.adventnet.nms.severity;

public class SeverityInfo {

	private static final SeverityInfo INSTANCE = new SeverityInfo();

	private static final String[] NAMES = {"Unknown", "Critical", "Trouble", "Attention", "Service Down", "Clear"};

	public static SeverityInfo getInstance() {
		return INSTANCE;
	}

	public int getCritical() {
		return 1;
	}

	public int getTrouble() {
		return 2;
	}

	public int getAttention() {
		return 3;
	}

	public int getClear() {
		return 5;
	}

	/** The name of a severity number; "Unknown" for any other. */
	public String getName(int severity) {
		return severity > 0 && severity < NAMES.length ? NAMES[severity] : NAMES[0];
	}
}
