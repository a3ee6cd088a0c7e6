/* Stand-in for the monitoring server's general utilities (the server is not available). */
package com.adventnet.me.opmanager.util;

import java.io.Closeable;

public class GenUtil {

	/** Closes the stream, if any, ignoring a failure. */
	public static void close(Closeable stream) {
		try {
			if (stream != null) {
				stream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
