/*
 * Struts form bean holding two request strings, devicename and devicetype, which Struts fills
 * through the setters by parameter name; both start as null.
 */
package com.adventnet.me.opmanager.webclient.map.devicetype;

import org.apache.struts.action.ActionForm;

/**
 * The form of the devicetype pages.
 */
public class DeviceTypeForm extends ActionForm {

	private String devicename;

	private String devicetype;

	public String getDevicename() {
		return devicename;
	}

	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}

	public String getDevicetype() {
		return devicetype;
	}

	public void setDevicetype(String devicetype) {
		this.devicetype = devicetype;
	}
}
