/* Stand-in for the monitoring platform's status icon configuration (the platform is not available). */
package com.adventnet.nms.webclient.common;

public class StatusIconConfigurationPopulator {

	private static final StatusIconConfigurationPopulator INSTANCE = new StatusIconConfigurationPopulator();

	public static StatusIconConfigurationPopulator getInstance() {
		return INSTANCE;
	}

	/** The web client's image for the status: its severity name in lower case, without spaces. */
	public String getStatusImage(String status) {
		return "/webclient/common/images/" + WebClientUtil.getStringStatus(status).toLowerCase().replace(" ", "") + ".gif";
	}
}
