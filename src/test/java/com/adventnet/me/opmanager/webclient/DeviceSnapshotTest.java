/*
 * Exercises device search, the device snapshot page and the interface and port details page over
 * HTTP, against rows the class inserts once before any test. The fixture runs after the inherited
 * web-app start-up, so its SQL reaches the same database the pages read. That database is shared
 * with the other test classes, which is why every name here carries a snap or srch prefix. Each
 * test starts from a fresh root session, and one test calls DeviceSnapshot directly to check the
 * dial lookup by category and type.
 */
package com.adventnet.me.opmanager.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Properties;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Device search, device snapshot and interface details. */
public class DeviceSnapshotTest extends WebClientTestCase {

	@BeforeClass
	public static void fixture() throws Exception {
		// One timestamp feeds every row: the samples are written at now − 1000, the polls'
		// lastTimeValue at now − 2000 and their timeVal at now + 300000, and sampleTable picks the
		// per-day table of that same instant.
		long now = System.currentTimeMillis();
		String stats = sampleTable(now);
		// Each entry is name, display name (also used as the custom display name), category and
		// class name; the search terms below match the second column, not the first, e.g.
		// srchMulti hits the two Server entries.
		String[][] devices = {{"snaprouter", "srchOnlyRouter", "Router", "Node"}, {"srchmultia", "srchMulti A", "Server", "Node"},
			{"srchmultib", "srchMulti B", "Server", "Node"}, {"snapswitch", "snapSwitch", "Switch", "SwitchObject"}, {"snapws", "snapWs", "Switch", "WirelessSwitch"}};
		for (int i = 0; i < devices.length; i++) {
			sql("INSERT INTO ManagedObject (name, displayName, customDisplayName, type, ownerName, classname, statusUpdateTime) VALUES (?, ?, ?, 'Linux', 'snap', ?, ?)",
					devices[i][0], devices[i][1], devices[i][1], devices[i][3], now);
			sql("INSERT INTO TopoObject VALUES (?, 'snap', ?, 'true')", devices[i][0], "10.77.0." + i);
			sql("INSERT INTO OpManagerObject (name, category) VALUES (?, ?)", devices[i][0], devices[i][2]);
		}
		sql("INSERT INTO ManagedObject (name, displayName, classname) VALUES ('snaprouter_IF2', 'snapr-eth0', 'SnmpInterface')");
		sql("INSERT INTO SnmpInterface VALUES ('snaprouter_IF2', 2, 'snapEth0', 100000000)");
		sql("INSERT INTO IpAddress VALUES ('snaprouter_IF2', 'snaprouter')");
		sql("INSERT INTO TopoObject VALUES ('snaprouter_IF2', 'snap', '10.77.1.2', 'true')");
		// Each poll is id, name (reused as policy name), OID, sample instance and sample value;
		// the two .2 rows feed the interface row, device feeds the CPU dial showing 37, and Device
		// feeds the 12 cell.
		String[][] polls = {{"9301", "InterfaceInOctets", "1.3.6.1.2.1.2.2.1.10", ".2", "125000"}, {"9302", "InterfaceInUtilization", "1.3.6.1.2.1.2.2.1.10", ".2", "42"},
			{"9303", "CPUUtilization", "1.3.6.1.2.1.25.3.3.1.2", "device", "37"}, {"9304", "stat", "2.2.1.16", "Device", "12"}};
		for (int i = 0; i < polls.length; i++) {
			sql("INSERT INTO PolledData (id, name, agent, oid, parentObj, policyName, lastTimeValue, timeVal) VALUES (?, ?, 'snaprouter', ?, 'snaprouter', ?, ?, ?)",
					polls[i][0], polls[i][1], polls[i][2], polls[i][1], now - 2000, now + 300000);
			sql("INSERT INTO " + stats + " VALUES (?, ?, ?, ?)", polls[i][0], now - 1000, polls[i][4], polls[i][3]);
		}
		// Two services, with values 5 and 1; the snapshot is expected to report one of these two
		// as down.
		sql("INSERT INTO DeviceService VALUES ('snaprouter', 'HTTP', 5), ('snaprouter', 'Telnet', 1)");
		sql("INSERT INTO ManagedObject (name, displayName, classname, parentKey) VALUES ('snapswitch_Port3', 'snapPort3', 'PortObject', 'snapswitch')");
		sql("INSERT INTO PortObject VALUES ('snapswitch_Port3', 3, 'snapGi0/3', 1000000000, 'up', 'up')");
		// Links the switch port to snap:00:11:22, whose display name snapPrinter the port details
		// page is expected to show beside it.
		sql("INSERT INTO PortObjectToDevice VALUES ('snapswitch_Port3', 'snap:00:11:22')");
		sql("INSERT INTO ManagedObject (name, displayName, classname, parentKey) VALUES ('snapws_Port1', 'wsPort1', 'PortObject', 'snapws')");
		sql("INSERT INTO PortObject VALUES ('snapws_Port1', 1, 'wsGi1', 100000000, 'up', 'up')");
		sql("INSERT INTO WirelessSwitchPort VALUES ('snapws_Port1', 'yes', 'access', 'full', '15', 'auto')");
		sql("INSERT INTO ManagedObject (name, displayName) VALUES ('snap:00:11:22', 'snapPrinter')");
		// srchuser's only view is srchmap, and srchmap holds only srchmultia, so a srchMulti
		// search by this user can match just one device.
		sql("INSERT INTO UserPasswordTable VALUES ('srchuser', 'pw', 'false')");
		sql("INSERT INTO UserToBViewList VALUES ('srchuser', 'srchmap')");
		sql("INSERT INTO MapSymbol (name, mapName, objName) VALUES ('srchmultia', 'srchmap', 'srchmultia')");
	}

	@Before
	public void signInAsRoot() throws Exception {
		// signIn replaces the process-wide cookie jar, so a test that signs in as another user
		// leaves no session behind for the next test.
		signIn("root", "public");
	}

	@Test
	public void searchLandsOnTheOneMatchOrListsSeveralOrSaysNone() throws Exception {
		// A term matching a single display name goes straight to that device's snapshot instead of
		// a result list.
		assertTrue(get("/SearchDevice.do?searchTerm=srchOnly").contains("<title>Device Snapshot</title></head><body>\n<h1>snaprouter</h1>"));
		String list = get("/SearchDevice.do?searchTerm=srchMulti");
		assertTrue(list.contains("Matches: 2") && list.contains("name=srchmultia\">srchMulti A</a>") && list.contains("srchMulti B"));
		assertTrue(get("/SearchDevice.do?searchTerm=srchNothing").contains("Sorry your search returned no results."));
		assertTrue(get("/SearchDevice.do").contains("srchMulti B"));
	}

	@Test
	public void aRestrictedUserFindsOnlyDevicesInTheirViews() throws Exception {
		signIn("srchuser", "pw");
		String page = get("/SearchDevice.do?searchTerm=srchMulti");
		// With one visible match the restricted user lands on the snapshot, and srchmultib is left
		// out.
		assertTrue(page.contains("<h1>srchmultia</h1>"));
		assertFalse(page.contains("srchMulti B"));
	}

	@Test
	public void theSnapshotShowsInterfaceFiguresDialsAndServices() throws Exception {
		String page = get("/devices/snapshot.do?name=snaprouter&requestid=SNAPSHOT");
		assertTrue(page.contains("<td>snapEth0</td><td>100.0</td><td>5</td><td><a href=\"/devices/intfDetails.do?requestid=GET_IF_DETAILS&amp;name=snaprouter&amp;Instance=2\">snapr-eth0</a></td><td>42</td><td>NA</td><td>1000.0</td><td>NA</td>"));
		assertTrue(page.contains("<tr><th>CPU Utilization</th><td>37</td><td><img src=\"/servlet/DisplayChart?filename="));
		assertTrue(page.contains("<td>12</td>") && page.contains("Critical: 1 of 2 services are down"));
		assertTrue(get("/devices/snapshot.do?name=snapws&requestid=SNAPSHOT").contains("<td>wsGi1</td><td>100.0</td>"));
		assertTrue(get("/devices/snapshot.do?name=snapNone&requestid=SNAPSHOT").contains("Unable to find the object : snapNone"));
	}

	@Test
	public void interfaceAndPortDetails() throws Exception {
		String intf = get("/devices/intfDetails.do?name=snaprouter&Instance=2&requestid=GET_IF_DETAILS");
		assertTrue(intf.contains("<td>snapEth0</td>") && intf.contains("<td>10.77.1.2</td>") && intf.contains("3,Router,RouterSNMP,map1,map2,map4"));
		String port = get("/devices/intfDetails.do?name=snapswitch&Instance=3&requestid=GET_IF_DETAILS");
		assertTrue(port.contains("<td>snapGi0/3</td>") && port.contains("<td>snap:00:11:22</td><td>snapPrinter</td>") && port.contains("3,Enable,Switch,SwitchSNMP"));
		String back = get("/devices/intfDetails.do?name=snaprouter&Instance=99&requestid=GET_IF_DETAILS");
		// Instance 99 matches nothing, so the request falls back to the router's snapshot;
		// splitting on the message gives exactly two parts, meaning it appears once.
		assertTrue(back.contains("<h1>snaprouter</h1>") && back.split("The interface instance was not found").length == 2);
	}

	@Test
	public void mainResolvesTheDialsOfACategory() {
		DeviceSnapshot.main(new String[] {"Server", "Linux"});
		assertTrue(DeviceSnapshot.getInstance().isInSpecialCase("Server"));
		// Server with Linux gives three dials led by LinuxCPUUtilization, while Server with
		// Windows starts with the plain CPUUtilization key.
		Vector dials = DeviceSnapshot.getInstance().getDials("Server", "Linux");
		assertEquals(3, dials.size());
		assertEquals("LinuxCPUUtilization", ((Properties) dials.get(0)).getProperty("pollKey"));
		assertEquals("CPUUtilization", ((Properties) DeviceSnapshot.getInstance().getDials("Server", "Windows").get(0)).getProperty("pollKey"));
	}
}
