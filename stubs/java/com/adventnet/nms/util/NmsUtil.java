/* Stand-in for the monitoring platform's NmsUtil (the platform is not available): the install
 * root, the message bundle, the server APIs by name and the relational API on the database. */
package com.adventnet.nms.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import com.adventnet.nms.alertdb.AlertAPI;
import com.adventnet.nms.poll.PollAPI;
import com.adventnet.nms.topodb.TopoAPI;

public class NmsUtil {

	public static String AIM_ROOT = PureUtils.rootDir;

	public static RelationalAPI relapi = new RelationalAPI();

	/** The English text of a key of WebClientResources, or the key itself when the bundle lacks it. */
	public static String GetString(String key) {
		try {
			return ResourceBundle.getBundle("WebClientResources").getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public static Object getAPI(String name) {
		if ("TopoAPI".equals(name)) {
			return TopoAPI.INSTANCE;
		}
		if ("PollAPI".equals(name)) {
			return PollAPI.INSTANCE;
		}
		if ("AlertAPI".equals(name)) {
			return AlertAPI.INSTANCE;
		}
		return null;
	}
}
