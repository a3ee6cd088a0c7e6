/* Stand-in for the monitoring platform's PureUtils (the platform is not available): the install
 * root, from the system property nms.home (default the working directory), with a trailing /. */
package com.adventnet.nms.util;

import java.io.File;

public class PureUtils {

	public static String rootDir = new File(System.getProperty("nms.home", ".")).getAbsolutePath() + "/";
}
