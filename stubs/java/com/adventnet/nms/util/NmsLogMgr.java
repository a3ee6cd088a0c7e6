/* Stand-in for the monitoring platform's log manager (the platform is not available). */
package com.adventnet.nms.util;

public class NmsLogMgr {

	public static NmsLogger TOPOERR = new NmsLogger("TOPOERR");

	public static NmsLogger MISCUSER = new NmsLogger("MISCUSER");
}
