/* Stand-in for the monitoring platform's map data (the platform is not available): maps, their
 * symbols and links, read from the map tables. */
package com.adventnet.nms.webclient.map.view;

import java.util.Properties;
import java.util.Vector;

public class MapViewDataFetcher {

	public Properties getMapProperties(String userName, String viewId) throws Exception {
		throw new UnsupportedOperationException("map view");
	}

	public Vector getMapSymbolData(String userName, String viewId) throws Exception {
		throw new UnsupportedOperationException("map view");
	}
}
