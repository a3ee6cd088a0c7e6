package com.adventnet.me.opmanager.webclient.fault.util;

import java.util.Vector;

/**
 * The alarm, event and note operations of the alarm pages.
 */
public class OpManagerFaultUtil {

	private static final OpManagerFaultUtil INSTANCE = new OpManagerFaultUtil();

	public static OpManagerFaultUtil getInstance() {
		return INSTANCE;
	}

	public Object getHeaderList(String viewName, String userName) {
		throw new UnsupportedOperationException("alarms");
	}

	public Object getData(String viewName, String userName, String entity) {
		throw new UnsupportedOperationException("alarms");
	}

	public boolean updateNotes(String userName, String entity, String notes) {
		throw new UnsupportedOperationException("alarms");
	}

	public Vector getAnnotation(String userName, String entity) {
		throw new UnsupportedOperationException("alarms");
	}

	public boolean updateAlerts(Vector entities) {
		throw new UnsupportedOperationException("alarms");
	}
}
