/* Stand-in for the monitoring server's data collections (the server is not available): the
 * PolledData rows of an agent. */
package com.adventnet.me.opmanager.server.util;

import java.util.Properties;
import java.util.Vector;

import com.adventnet.nms.util.NmsUtil;

public class DataCollectionForDevice {

	private static final DataCollectionForDevice INSTANCE = new DataCollectionForDevice();

	public static DataCollectionForDevice getInstance() {
		return INSTANCE;
	}

	/** The agent's data collections, keyed by name; never null. */
	public Properties getAllDataCollPropsAssociatedWithAgent(String agentName) {
		return collections(agentName, null);
	}

	/** The agent's data collections of the graph (policy) graphName, keyed by name. */
	public Properties getAllDataCollPropsAssociatedWithAgent(String agentName, String instance, String graphName) {
		return collections(agentName, graphName);
	}

	/**
	 * One Properties per PolledData row: Id, name, oid, policyName and DISPLAYNAME (the name when
	 * unset), YAXISTEXT (the name), THRESHOLDENABLED, isMultiple, interval (the period). Every data
	 * collection here is an SNMP one of the custom monitors, on the device as a whole: Monitor and
	 * Instance are empty, Protocol is SNMP and the Vendor is not known.
	 */
	private static Properties collections(String agentName, String policyName) {
		Properties collections = new Properties();
		try {
			Vector rows = NmsUtil.relapi.select("SELECT * FROM PolledData WHERE lower(agent) = lower(?) AND (? IS NULL OR policyName = ?)", agentName, policyName, policyName);
			for (int i = 0; i < rows.size(); i++) {
				Properties row = (Properties) rows.get(i);
				String name = row.getProperty("name");
				Properties collection = new Properties();
				collection.setProperty("Id", row.getProperty("id"));
				collection.setProperty("name", name);
				collection.setProperty("oid", row.getProperty("oid", ""));
				collection.setProperty("policyName", row.getProperty("policyName", name));
				collection.setProperty("DISPLAYNAME", row.getProperty("displayName", name));
				collection.setProperty("YAXISTEXT", name);
				collection.setProperty("THRESHOLDENABLED", row.getProperty("thresholdEnabled"));
				collection.setProperty("isMultiple", row.getProperty("isMultiple"));
				collection.setProperty("interval", row.getProperty("period"));
				collection.setProperty("Monitor", "");
				collection.setProperty("Instance", "");
				collection.setProperty("Protocol", "SNMP");
				collection.setProperty("Vendor", "");
				collections.put(name, collection);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return collections;
	}
}
