/* Stand-in for the monitoring server's service list (the server is not available). */
package com.adventnet.me.opmanager.server.util;

import java.util.Properties;

public class ServiceXML {

	private static final ServiceXML INSTANCE = new ServiceXML();

	public static ServiceXML getInstance() {
		return INSTANCE;
	}

	public Properties getCurrentServiceList() throws Exception {
		throw new UnsupportedOperationException("map view");
	}
}
