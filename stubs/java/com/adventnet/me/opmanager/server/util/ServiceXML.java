/* Stand-in for the monitoring server's service list (the server is not available). */
package com.adventnet.me.opmanager.server.util;

import java.util.Properties;
import java.util.Vector;

import com.adventnet.nms.util.NmsUtil;

public class ServiceXML {

	private static final ServiceXML INSTANCE = new ServiceXML();

	public static ServiceXML getInstance() {
		return INSTANCE;
	}

	/** The services the server monitors: name to port. */
	public Properties getCurrentServiceList() throws Exception {
		Properties services = new Properties();
		Vector rows = NmsUtil.relapi.select("SELECT name, COALESCE(port, ?) AS port FROM ServiceList", "");
		for (int i = 0; i < rows.size(); i++) {
			Properties row = (Properties) rows.get(i);
			services.setProperty(row.getProperty("name"), row.getProperty("port"));
		}
		return services;
	}
}
