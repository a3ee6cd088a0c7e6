/* Stand-in for the monitoring server's snapshot graph definitions (the server is not available). */
package com.adventnet.me.opmanager.server.util;

import java.util.Vector;

public class SnapShotInfoParser {

	private static final SnapShotInfoParser INSTANCE = new SnapShotInfoParser();

	public static SnapShotInfoParser getInstance() {
		return INSTANCE;
	}

	public Vector getSingleSnapShotInfo(String snapshotName) {
		throw new UnsupportedOperationException("device snapshot");
	}
}
