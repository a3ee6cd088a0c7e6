package com.adventnet.wifi.xml;

import java.util.List;

/**
 * A wireless table definition: its name, whether it has rows, and its columns.
 */
public class TableMap {

	public List getColumnMaps() {
		throw new UnsupportedOperationException("wireless pages");
	}

	public boolean isMultiValued() {
		throw new UnsupportedOperationException("wireless pages");
	}
}
