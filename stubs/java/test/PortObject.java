/* Stand-in for the monitoring server's switch port object (the server is not available): a port
 * of switch S with ifIndex I is named S_PortI. */
package test;

import com.adventnet.nms.topodb.ManagedObject;

public class PortObject extends ManagedObject {

	public int getPortIfIndex() {
		return (int) getLong("portIfIndex");
	}

	public long getPortIfSpeed() {
		return getLong("portIfSpeed");
	}

	public String getPortState() {
		return get("portState");
	}

	public String getPortAdminStatus() {
		return get("portAdminStatus");
	}

	public String getPortIfDescr() {
		return get("portIfDescr");
	}
}
