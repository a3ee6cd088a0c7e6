/*
 * Checks the map view page for several kinds of map, all built in one class fixture of MapDB,
 * MapSymbol, MapLink, PortObject, PolledData and sample rows with MV-prefixed names in the shared
 * database. Tests read the page over HTTP and match fragments of its tables; the SSID test also
 * queries MapSymbol directly, since the page is expected to delete a symbol whose SSID has gone.
 * Only the access test signs in, and it leaves a root session behind for the rest.
 */
package com.adventnet.me.opmanager.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.adventnet.nms.util.NmsUtil;

public class MapViewTest extends WebClientTestCase {

	/**
	 * Parameter order for every symbol insert: name, map, managed object, label, icon, parent
	 * symbol, group and class.
	 */
	private static final String SYMBOL = "INSERT INTO MapSymbol (name, mapName, objName, label, iconName, parentName, groupName, className) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";

	@BeforeClass
	public static void maps() throws Exception {
		for (String map : new String[] {"MVmap.netmap", "Printers.netmap", "WirelessSwitches.netmap", "SSID.netmap", "Switches.netmap"}) {
			sql("INSERT INTO MapDB (name, label) VALUES (?, ?)", map, map + " label");
		}
		sql("INSERT INTO ManagedObject (name, status) VALUES ('MVrouter', 1)");
		sql(SYMBOL, "MVrouter", "MVmap.netmap", "MVrouter", "Core&Art", "router.png", null, null, "MapSymbol");
		sql(SYMBOL, "MVbox", "MVmap.netmap", null, "MVbox", null, null, null, "MapContainer");
		sql(SYMBOL, "MVchild", "MVmap.netmap", null, "Child", null, "MVbox", null, "MapSymbol");
		sql(SYMBOL, "MVgrouped", "MVmap.netmap", null, "Grouped", null, null, "MVgrp", "MapSymbol");
		sql("INSERT INTO MapLink (name, mapName, label, source, dest) VALUES ('MVlink', 'MVmap.netmap', 'uplink', 'MVrouter', 'MVbox')");
		sql("INSERT INTO PrinterObject VALUES ('MVprinter', 5)");
		sql(SYMBOL, "MVprinter", "Printers.netmap", "MVprinter", "Printer", null, null, null, "MapSymbol");
		sql(SYMBOL, "MVws", "WirelessSwitches.netmap", "MVws", "WS", null, null, null, "MapContainer");
		// Ports go in as 3 then 1 so that the ascending order expected on the page differs from
		// insertion order.
		for (int port : new int[] {3, 1}) {
			sql("INSERT INTO PortObject (name, portIfIndex) VALUES (?, ?)", "MVws_Port" + port, port);
			sql(SYMBOL, "MVws_Port" + port, "WirelessSwitches.netmap", "MVws_Port" + port, "Port " + port, null, "MVws", null, "MapSymbol");
		}
		sql(SYMBOL, "MVsw", "Switches.netmap", "MVsw", "SW", null, null, null, "MapContainer");
		for (int port : new int[] {1, 3, 4, 2, 5}) {
			sql("INSERT INTO PortObject (name, portIfIndex) VALUES (?, ?)", "MVsw_Port" + port, port);
			sql(SYMBOL, "MVsw_Port" + port, "Switches.netmap", "MVsw_Port" + port, "P" + port, null, "MVsw", null, "MapSymbol");
		}
		sql("INSERT INTO MapLink (name, mapName, label, source, dest) VALUES ('MVswlink', 'Switches.netmap', 'trunk', 'MVsw', 'MVrouter')");
		String table = sampleTable(System.currentTimeMillis());
		// Both polls use the same policy; MVwt has no PortObject rows, yet its sample for instance
		// .1 is expected to show as MVwt_Port1, the parent name joined with _Port and the instance
		// number.
		sql("INSERT INTO PolledData (id, name, parentObj, policyName, lastTimeValue) VALUES (4001, 'MVin', 'MVws', 'InterfaceInUtilizationForSwitch', 100)");
		sql(SYMBOL, "MVwt", "WirelessSwitches.netmap", "MVwt", "WT", null, null, null, "MapContainer");
		sql("INSERT INTO PolledData (id, name, parentObj, policyName, lastTimeValue) VALUES (4002, 'MVin2', 'MVwt', 'InterfaceInUtilizationForSwitch', 100)");
		// For poll 4001 the sample at time 200 (value 42) is newer than the one at 50 (value 7),
		// so MVws_Port3 is expected to show 42, not 7.
		sql("INSERT INTO " + table + " VALUES (4001, 50, 7, '.3'), (4001, 200, 42, '.3'), (4002, 200, 9, '.1')");
		// Only MVssid gets a row here; MVgone has none, which is the case the SSID test checks.
		sql("INSERT INTO SSIDDetails VALUES ('MVap', 'MVssid')");
		sql(SYMBOL, "MVssid", "SSID.netmap", null, "MVssid", null, null, null, "MapSymbol");
		sql(SYMBOL, "MVgone", "SSID.netmap", null, "MVgone", null, null, null, "MapSymbol");
		sql("INSERT INTO UserPasswordTable (userName, password) VALUES ('MVuser', 'pw')");
		sql("INSERT INTO UserToBViewList VALUES ('MVuser', 'MVmap.netmap')");
	}

	@Test
	public void aMapShowsItsTopLevelSymbolsLinksAndChildren() throws Exception {
		String page = get("/map/MapView.do?viewId=MVmap");
		// Two objects: MVrouter and MVbox, the only symbols on this map with neither a parent nor
		// a group.
		assertTrue(page.contains("2 objects"));
		// The label Core&Art is expected to read Core(Art) as the smart label and Core as the
		// compact name, and the icon name to gain an /images/ prefix.
		assertTrue(page.contains("<td class=\"smartLabel\">Core(Art)</td><td class=\"compactName\">Core</td><td class=\"iconName\">/images/router.png</td>"));
		assertTrue(page.contains("#ff0000") && page.contains("/webclient/common/images/critical.gif"));
		assertTrue(page.contains("/webclient/map/images/container_clear.gif"));
		assertTrue(page.contains("/map/MapView.do?viewId=MVmap.netmap&amp;viewName=MVbox&amp;titleName=MVbox"));
		assertTrue(page.contains("<td>MVlink</td><td>uplink</td><td>MVrouter</td><td>MVbox</td>"));
		assertTrue(page.contains("MVbox: MVchild (Child)") && page.contains("MVgrp: MVgrouped (Grouped)"));
		assertFalse(page.contains("<td>MVchild</td>"));
	}

	@Test
	public void aMapUnknownOrNotGrantedGivesTheMessage() throws Exception {
		assertTrue(get("/map/MapView.do?viewId=MVnone").contains("The map is not available"));
		signIn("MVuser", "pw");
		// Printers is not among MVuser's maps, so it gets the same message as a map that does not
		// exist.
		assertTrue(get("/map/MapView.do?viewId=Printers").contains("The map is not available"));
		assertTrue(get("/map/MapView.do?viewId=MVmap").contains("Core(Art)"));
		// Restores a root session, since the other tests in this class use the shared cookie jar
		// without signing in.
		signIn("root", "public");
	}

	@Test
	public void aPrintersStatusBitsGiveItsColours() throws Exception {
		assertTrue(get("/map/MapView.do?viewId=Printers&displayName=Printers").contains("<td>MVprinter</td><td>{prn_paperjam=ff9900, prn_ready=00ff00}</td>"));
	}

	@Test
	public void theWirelessSwitchMapShowsPortUtilizationAndSortedPorts() throws Exception {
		String page = get("/map/MapView.do?viewId=WirelessSwitches.netmap");
		assertTrue(page.contains("<table class=\"WSInUtil\">\n<tr><td>MVws_Port3</td><td>42</td></tr>"));
		assertTrue(page.contains("<tr><td>MVwt_Port1</td><td>9</td></tr>"));
		assertTrue(page.contains("MVws: MVws_Port1 (Port 1) MVws_Port3 (Port 3)"));
	}

	@Test
	public void aSwitchMapWithALinkShowsTheLinkAndItsPortsInOrder() throws Exception {
		String page = get("/map/MapView.do?viewId=Switches");
		assertTrue(page.contains("<td>MVswlink</td><td>trunk</td><td>MVsw</td><td>MVrouter</td><td class=\"bgColor\">"));
		assertTrue(page.contains("MVsw: MVsw_Port1 (P1) MVsw_Port2 (P2) MVsw_Port3 (P3) MVsw_Port4 (P4) MVsw_Port5 (P5)"));
	}

	@Test
	public void anSSIDSymbolWhoseSSIDIsGoneIsLeftOutAndRemoved() throws Exception {
		// Renaming the table makes the SSID lookup fail; MVgone is then expected to stay listed
		// and kept, so a failed lookup alone does not remove a symbol.
		sql("ALTER TABLE SSIDDetails RENAME TO SSIDDetailsAway");
		assertTrue(get("/map/MapView.do?viewId=SSID").contains("<td>MVgone</td>"));
		sql("ALTER TABLE SSIDDetailsAway RENAME TO SSIDDetails");
		// With the table back, MVgone has no SSID row, so it is dropped from the page and its
		// MapSymbol row deleted, leaving one symbol on SSID.netmap.
		String page = get("/map/MapView.do?viewId=SSID");
		assertTrue(page.contains("<td>MVssid</td>"));
		assertFalse(page.contains("MVgone"));
		assertNull(NmsUtil.relapi.selectOne("SELECT 1 FROM MapSymbol WHERE name = 'MVgone'"));
		assertEquals(1, NmsUtil.relapi.select("SELECT 1 FROM MapSymbol WHERE mapName = 'SSID.netmap'").size());
	}
}
