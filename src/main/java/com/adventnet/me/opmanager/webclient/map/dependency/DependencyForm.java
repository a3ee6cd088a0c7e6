/*
 * Struts form bean holding two request strings, devicename and dependency, which Struts fills
 * through the setters by parameter name and actions read through the getters.
 */
package com.adventnet.me.opmanager.webclient.map.dependency;

import org.apache.struts.action.ActionForm;

/**
 * The form of the dependency pages.
 */
public class DependencyForm extends ActionForm {

	private String devicename;

	private String dependency;

	public String getDevicename() {
		return devicename;
	}

	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}

	public String getDependency() {
		return dependency;
	}

	public void setDependency(String dependency) {
		this.dependency = dependency;
	}
}
