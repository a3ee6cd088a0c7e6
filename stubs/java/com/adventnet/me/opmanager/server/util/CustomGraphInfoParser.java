/* Stand-in for the monitoring server's custom graph definitions (the server is not available). */
package com.adventnet.me.opmanager.server.util;

import java.util.Properties;

public class CustomGraphInfoParser {

	private static final CustomGraphInfoParser INSTANCE = new CustomGraphInfoParser();

	public static CustomGraphInfoParser getInstance() {
		return INSTANCE;
	}

	public Properties getSingleGraphInfo(String info) {
		throw new UnsupportedOperationException("device details");
	}
}
