/* Stand-in for the monitoring server's request handler (the server is not available). */
package com.adventnet.me.opmanager.server.commlayer;

import java.util.Hashtable;

public class RequestHandler3 {

	public static Hashtable getRouterInterfaceValues() throws Exception {
		throw new UnsupportedOperationException("map view");
	}
}
