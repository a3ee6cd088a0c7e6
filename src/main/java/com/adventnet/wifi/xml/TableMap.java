package com.adventnet.wifi.xml;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.adventnet.nms.util.NmsUtil;

/**
 * A wireless table definition: its name, whether it has rows, and its columns.
 */
public class TableMap {

	private Element table;

	private List columnMaps = new ArrayList();

	/**
	 * The table tableName as conf/WirelessTables.xml defines it, or null if it is not defined
	 * there.
	 */
	public static TableMap getTableMap(String tableName) throws Exception {
		NodeList tables = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(NmsUtil.AIM_ROOT + "conf", "WirelessTables.xml")).getElementsByTagName("table");
		for (int i = 0; i < tables.getLength(); i++) {
			Element table = (Element) tables.item(i);
			if (table.getAttribute("name").equals(tableName)) {
				return new TableMap(table);
			}
		}
		return null;
	}

	private TableMap(Element table) {
		this.table = table;
		NodeList columns = table.getElementsByTagName("column");
		for (int i = 0; i < columns.getLength(); i++) {
			columnMaps.add(new ColumnMap((Element) columns.item(i)));
		}
	}

	public String getName() {
		return table.getAttribute("name");
	}

	public List getColumnMaps() {
		return columnMaps;
	}

	public boolean isMultiValued() {
		return "true".equals(table.getAttribute("multiValued"));
	}
}
