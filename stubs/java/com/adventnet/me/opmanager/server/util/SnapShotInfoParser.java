/* Stand-in for the monitoring server's snapshot graph definitions (the server is not available):
 * read from conf/snapshot_graphs.xml. */
package com.adventnet.me.opmanager.server.util;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import com.adventnet.nms.util.NmsUtil;

public class SnapShotInfoParser {

	private static final SnapShotInfoParser INSTANCE = new SnapShotInfoParser();

	public static SnapShotInfoParser getInstance() {
		return INSTANCE;
	}

	/**
	 * The charts of the snapshot: each a Hashtable of its attributes (Name, Title, Type, Width,
	 * Height) and "ChartInfo", the Vector of its series as Properties (PolledDataName, oid,
	 * YAXISTEXT, Color); null for an unknown snapshot.
	 */
	public Vector getSingleSnapShotInfo(String snapshotName) {
		try {
			NodeList snapshots = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(NmsUtil.AIM_ROOT + "conf", "snapshot_graphs.xml")).getElementsByTagName("SnapShot");
			for (int s = 0; s < snapshots.getLength(); s++) {
				Element snapshot = (Element) snapshots.item(s);
				if (snapshot.getAttribute("name").equals(snapshotName)) {
					Vector charts = new Vector();
					NodeList chartNodes = snapshot.getElementsByTagName("Chart");
					for (int c = 0; c < chartNodes.getLength(); c++) {
						Element chartNode = (Element) chartNodes.item(c);
						Hashtable chart = new Hashtable(attributes(chartNode));
						Vector chartInfo = new Vector();
						NodeList infoNodes = chartNode.getElementsByTagName("ChartInfo");
						for (int i = 0; i < infoNodes.getLength(); i++) {
							chartInfo.add(attributes((Element) infoNodes.item(i)));
						}
						chart.put("ChartInfo", chartInfo);
						charts.add(chart);
					}
					return charts;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static Properties attributes(Element element) {
		Properties props = new Properties();
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			props.setProperty(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
		}
		return props;
	}
}
