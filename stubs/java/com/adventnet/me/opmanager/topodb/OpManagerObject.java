/* Stand-in for the monitoring server's device object (the server is not available). */
package com.adventnet.me.opmanager.topodb;

import com.adventnet.nms.topodb.TopoObject;

public class OpManagerObject extends TopoObject {

	public String getCategory() {
		return get("category");
	}

	public String getDisplayName() {
		return get("displayName");
	}

	public String getCustDisplayName() {
		return get("customDisplayName") != null ? get("customDisplayName") : getDisplayName();
	}

	public String getClassname() {
		return get("classname");
	}

	public String getType() {
		return get("type");
	}
}
