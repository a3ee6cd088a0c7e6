/* Stand-in for the monitoring platform's map data (the platform is not available): maps, their
 * symbols and links, read from the map tables. */
package com.adventnet.nms.webclient.map.view;

import java.util.Properties;
import java.util.Vector;

import com.adventnet.nms.util.NmsUtil;

public class MapViewDataFetcher {

	/** The map's row of MapDB; null when there is none or the user may not see the map. */
	public Properties getMapProperties(String userName, String viewId) throws Exception {
		Properties map = NmsUtil.relapi.selectOne("SELECT * FROM MapDB WHERE name = ?", viewId);
		if (map == null || NmsUtil.relapi.selectOne("SELECT 1 FROM UserPasswordTable WHERE userName = ? AND allBViews = ?", userName, "true") != null) {
			return map;
		}
		return NmsUtil.relapi.selectOne("SELECT 1 FROM UserToBViewList WHERE userName = ? AND bviewName = ?", userName, viewId) == null ? null : map;
	}

	/** The map's symbols, with the status, type and state of their objects, then its links (with an empty iconName, as a symbol has one). */
	public Vector getMapSymbolData(String userName, String viewId) throws Exception {
		Vector data = NmsUtil.relapi.select("SELECT ms.name, ms.mapName, ms.objName, ms.label, ms.iconName, COALESCE(ms.type, mo.type) AS type, ms.objType,"
				+ " ms.parentName, ms.groupName, ms.menuName, ms.className, mo.status, mo.managed, COALESCE(po.portIfIndex, si.ifIndex) AS ifIndex,"
				+ " pr.statusInt, nw.discover FROM MapSymbol ms LEFT JOIN ManagedObject mo ON mo.name = ms.objName"
				+ " LEFT JOIN PortObject po ON po.name = ms.objName LEFT JOIN SnmpInterface si ON si.name = ms.objName"
				+ " LEFT JOIN PrinterObject pr ON pr.name = ms.objName LEFT JOIN Network nw ON nw.name = ms.objName"
				+ " WHERE ms.mapName = ? ORDER BY ms.rowid", viewId);
		data.addAll(NmsUtil.relapi.select("SELECT ml.name, ml.mapName, ml.objName, ml.label, ml.source, ml.dest, ? AS iconName, ? AS className, mo.status"
				+ " FROM MapLink ml LEFT JOIN ManagedObject mo ON mo.name = ml.objName WHERE ml.mapName = ? ORDER BY ml.rowid", "", "MapLink", viewId));
		return data;
	}
}
