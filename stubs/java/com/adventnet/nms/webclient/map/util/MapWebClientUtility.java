/* Stand-in for the monitoring platform's map utilities (the platform is not available). */
package com.adventnet.nms.webclient.map.util;

public class MapWebClientUtility {

	private static final MapWebClientUtility INSTANCE = new MapWebClientUtility();

	public static MapWebClientUtility getInstance() {
		return INSTANCE;
	}

	public String getIconForMap(String stringStatus, String moType) {
		throw new UnsupportedOperationException("map view");
	}

	public String getMenuNames(String type) {
		throw new UnsupportedOperationException("map view");
	}
}
