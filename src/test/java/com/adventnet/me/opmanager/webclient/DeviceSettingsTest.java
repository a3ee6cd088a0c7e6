/*
 * Tests the device-settings pages end to end with HTTP requests through WebClientTestCase's post,
 * get and signIn. The class fixture inserts three devices and a user with no grant, and root signs
 * in before each test. Each test posts a change, then checks both the stored column through column
 * and the HTML the page shows.
 */
package com.adventnet.me.opmanager.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.adventnet.nms.util.NmsUtil;

public class DeviceSettingsTest extends WebClientTestCase {

	@BeforeClass
	public static void devices() throws Exception {
		// settingsA starts as a router, and settingsB and settingsC are servers. These types drive
		// the single-occurrence check in the device-type test.
		sql("INSERT INTO ManagedObject (name, displayName, type) VALUES ('settingsA', 'Settings A', 'settingsRouter'), ('settingsB', 'Settings B', 'settingsServer'), ('settingsC', 'Settings C', 'settingsServer')");
		sql("INSERT INTO OpManagerObject (name) VALUES ('settingsA'), ('settingsB'), ('settingsC')");
		// A user who can sign in but lacks the grant the settings pages require.
		sql("INSERT INTO UserPasswordTable (userName, password) VALUES ('settingsNobody', 'nobody')");
	}

	@Before
	public void root() throws Exception {
		signIn("root", "public");
	}

	private static String column(String sql) throws Exception {
		// Each query must name its selected column v.
		return NmsUtil.relapi.selectOne(sql).getProperty("v");
	}

	@Test
	public void dependencyIsStoredShownAndClearedWithNone() throws Exception {
		// The dependency choices leave out the device itself, so settingsA never appears as an
		// option on its own page.
		String page = post("/map/updateDependency.do", "devicename", "settingsA", "dependency", "settingsB");
		assertTrue(page.contains("<option value=\"settingsB\" selected=\"selected\">Settings B</option>"));
		assertFalse(page.contains("<option value=\"settingsA\""));
		assertEquals("settingsB", column("SELECT dependency AS v FROM OpManagerObject WHERE name = 'settingsA'"));
		// Choosing "None" stores null in the dependency column and shows None as selected.
		page = post("/map/updateDependency.do", "devicename", "settingsA", "dependency", "None");
		assertTrue(page.contains("<option value=\"None\" selected=\"selected\">"));
		assertNull(column("SELECT dependency AS v FROM OpManagerObject WHERE name = 'settingsA'"));
		assertTrue(get("/map/dependency.do?devicename=settingsNoSuch").contains("Device not found"));
	}

	@Test
	public void deviceTypeChangeShowsTheNewTypeOnce() throws Exception {
		String page = post("/map/updateDeviceType.do", "devicename", "settingsA", "devicetype", "settingsServer");
		assertTrue(page.contains("<option value=\"settingsServer\" selected=\"selected\">"));
		// indexOf equals lastIndexOf only if settingsServer appears exactly once among the
		// options.
		assertEquals(page.indexOf("value=\"settingsServer\""), page.lastIndexOf("value=\"settingsServer\""));
		// Leaving out devicename gives an error page instead of an update.
		assertTrue(post("/map/updateDeviceType.do", "devicetype", "settingsServer").contains("Device Name not specified"));
	}

	@Test
	public void monitoringIntervalIsStoredInSecondsAndShownInMinutes() throws Exception {
		// 10 minutes is stored as 600 seconds. With no pollenabled parameter, polling is stored as
		// false and the box is shown unchecked.
		String page = post("/map/updateMonitoring.do", "devicename", "settingsB", "interval", "10");
		assertEquals("600", column("SELECT pollPeriod AS v FROM ManagedObject WHERE name = 'settingsB'"));
		assertEquals("false", column("SELECT pollEnabled AS v FROM ManagedObject WHERE name = 'settingsB'"));
		assertTrue(page.contains("name=\"interval\" value=\"10\""));
		assertFalse(page.contains("checked"));
		page = post("/map/updateMonitoring.do", "devicename", "settingsB", "interval", "ten");
		assertTrue(page.contains("Please enter a valid value for Monitoring interval"));
	}

	@Test
	public void rediscoveryStoresDaysTimes24() throws Exception {
		// 3 days is stored as 72 hours, and the page shows the value back in days.
		String page = get("/topo/rediscovery.do?rediscoveryinterval=3");
		assertEquals("72", column("SELECT value AS v FROM Settings WHERE name = 'REDISCOVER_INTERVAL'"));
		assertTrue(page.contains("The rediscovery interval was saved"));
		assertTrue(page.contains("Rediscovery interval (days): 3"));
	}

	@Test
	public void aUserWithoutTheGrantIsRefused() throws Exception {
		signIn("settingsNobody", "nobody");
		String[] paths = {"/map/dependency.do", "/map/updateDeviceType.do", "/map/monitoring.do", "/topo/rediscovery.do"};
		for (int i = 0; i < paths.length; i++) {
			// Every path must refuse this user. rediscoveryinterval=9 would be stored as 216
			// hours, which the next line checks was not saved.
			assertTrue(paths[i], get(paths[i] + "?devicename=settingsA&rediscoveryinterval=9").contains("User not authorized to perform this operation"));
		}
		assertFalse("216".equals(column("SELECT value AS v FROM Settings WHERE name = 'REDISCOVER_INTERVAL'")));
	}
}
