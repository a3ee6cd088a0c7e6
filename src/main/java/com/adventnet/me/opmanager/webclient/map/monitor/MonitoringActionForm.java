/*
 * Struts form bean holding three request strings, devicename, pollenabled and interval, which
 * Struts fills through the setters by parameter name.
 */
package com.adventnet.me.opmanager.webclient.map.monitor;

import org.apache.struts.action.ActionForm;

/**
 * The form of the monitor pages.
 */
public class MonitoringActionForm extends ActionForm {

	private String devicename;

	/**
	 * Kept exactly as posted, as is interval; nothing here parses either to a boolean or a number,
	 * so readers must convert them.
	 */
	private String pollenabled;

	private String interval;

	public String getDevicename() {
		return devicename;
	}

	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}

	public String getPollenabled() {
		return pollenabled;
	}

	public void setPollenabled(String pollenabled) {
		this.pollenabled = pollenabled;
	}

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}
}
