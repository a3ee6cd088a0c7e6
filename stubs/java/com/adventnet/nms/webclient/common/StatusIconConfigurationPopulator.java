/* Stand-in for the monitoring platform's status icon configuration (the platform is not available). */
package com.adventnet.nms.webclient.common;

public class StatusIconConfigurationPopulator {

	private static final StatusIconConfigurationPopulator INSTANCE = new StatusIconConfigurationPopulator();

	public static StatusIconConfigurationPopulator getInstance() {
		return INSTANCE;
	}

	public String getStatusImage(String status) {
		throw new UnsupportedOperationException("map view");
	}
}
