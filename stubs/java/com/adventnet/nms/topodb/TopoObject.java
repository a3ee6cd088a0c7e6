/* Stand-in for the monitoring platform's topology object with an IP address (the platform is not available). */
package com.adventnet.nms.topodb;

public class TopoObject extends ManagedObject {

	public String getIpAddress() {
		return get("ipAddress");
	}
}
