/* Stand-in for the monitoring server's topology API (the server is not available): topology
 * objects built from their rows; the Java class is picked by the object's class name. */
package com.adventnet.nms.topodb;

import java.util.Properties;
import java.util.Vector;

import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.util.NmsUtil;

public class TopoAPI {

	public static final TopoAPI INSTANCE = new TopoAPI();

	private static final String[] TABLES = {"ManagedObject", "TopoObject", "OpManagerObject", "SnmpInterface", "IpAddress", "PortObject"};

	/** The object of that name, or null when there is none. */
	public ManagedObject getByName(String name) throws Exception {
		Properties props = NmsUtil.relapi.selectOne("SELECT * FROM ManagedObject WHERE name = ?", name);
		if (props == null) {
			return null;
		}
		for (int i = 1; i < TABLES.length; i++) {
			Properties row = NmsUtil.relapi.selectOne("SELECT * FROM " + TABLES[i] + " WHERE name = ?", name);
			if (row != null) {
				props.putAll(row);
			}
		}
		String className = props.getProperty("classname", "");
		ManagedObject mo;
		if (className.equals("SnmpInterface")) {
			mo = new SnmpInterface();
		} else if (className.equals("SwitchObject")) {
			mo = new test.SwitchObject();
		} else if (className.equals("PortObject")) {
			mo = new test.PortObject();
		} else {
			mo = new OpManagerObject();
		}
		mo.props = props;
		return mo;
	}

	/** The names of the interfaces whose IP address belongs to the node. */
	public Vector getInterfacesOfNode(String nodeName) throws Exception {
		return names(NmsUtil.relapi.select("SELECT name FROM IpAddress WHERE parentNode = ? ORDER BY name", nodeName));
	}

	public void setManaged(String name, boolean managed) throws Exception {
		NmsUtil.relapi.update("UPDATE ManagedObject SET managed = ? WHERE name = ?", managed + "", name);
	}

	/** The names of the objects whose ManagedObject columns hold all the given values. */
	public Vector getObjectNamesWithProps(Properties match) throws Exception {
		return names(NmsUtil.relapi.selectMatching("SELECT name FROM ManagedObject", match, "name"));
	}

	public Object checkOut(String name, int timeout) throws Exception {
		return getByName(name);
	}

	public void unlock(ManagedObject mo) {
	}

	private static Vector names(Vector rows) {
		Vector names = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			names.add(((Properties) rows.get(i)).getProperty("name"));
		}
		return names;
	}
}
