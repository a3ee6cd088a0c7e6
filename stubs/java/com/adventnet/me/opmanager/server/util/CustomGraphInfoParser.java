/* Stand-in for the monitoring server's custom graph definitions (the server is not available):
 * read from conf/custom_graphs.xml. */
package com.adventnet.me.opmanager.server.util;

import java.io.File;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import com.adventnet.nms.util.NmsUtil;

public class CustomGraphInfoParser {

	private static final CustomGraphInfoParser INSTANCE = new CustomGraphInfoParser();

	public static CustomGraphInfoParser getInstance() {
		return INSTANCE;
	}

	/** The attributes (name, oid, YAXISTEXT) of the custom graph named info; null for an unknown one. */
	public Properties getSingleGraphInfo(String info) {
		try {
			NodeList graphs = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(NmsUtil.AIM_ROOT + "conf", "custom_graphs.xml")).getElementsByTagName("CustomGraph");
			for (int g = 0; g < graphs.getLength(); g++) {
				NamedNodeMap attributes = graphs.item(g).getAttributes();
				if (attributes.getNamedItem("name").getNodeValue().equals(info)) {
					Properties props = new Properties();
					for (int i = 0; i < attributes.getLength(); i++) {
						props.setProperty(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
					}
					return props;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
