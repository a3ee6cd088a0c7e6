/* Stand-in for the monitoring platform's SNMP interface object (the platform is not available). */
package com.adventnet.nms.topodb;

public class SnmpInterface extends TopoObject {

	public int getIfIndex() {
		return (int) getLong("ifIndex");
	}

	public long getIfSpeed() {
		return getLong("ifSpeed");
	}

	public String getIfDescr() {
		return get("ifDescr");
	}
}
