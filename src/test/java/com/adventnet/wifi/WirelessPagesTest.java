package com.adventnet.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.adventnet.me.opmanager.webclient.WebClientTestCase;

public class WirelessPagesTest extends WebClientTestCase {

	@BeforeClass
	public static void rows() throws Exception {
		String insert = "INSERT INTO SnmpTableRow (objName, rowIndex, columnName, value) VALUES (?, ?, ?, ?)";
		for (int row = 1; row <= 2; row++) {
			sql(insert, "wifiGateway", row, "subscriberIndex", "" + row);
			sql(insert, "wifiGateway", row, "subscriberMac", "00:0a:0b:0c:0d:0" + row);
			sql(insert, "wifiGateway", row, "subscriberIp", "10.9.0." + row);
		}
		sql(insert, "wifiGateway", 0, "adminEmail", "wifi@example.org");
	}

	@Test
	public void thePagesRenderInFull() throws Exception {
		String auth = get("/webclient/devices/jsp/authSettings.jsp?getID=7'*/");
		assertEquals(200, status);
		assertTrue(auth.contains("<title>Network Monitor</title>") && auth.contains("/webclient/common/css/default.css"));
		assertTrue(auth.contains("arrID = '7\\u0027\\u002a\\u002f'") && auth.contains("</body>"));
		assertTrue(get("/webclient/devices/jsp/vlanSettings.jsp").contains("<form name=\"VLANSettingForm\">"));
		String radio = get("/webclient/devices/jsp/SwitchRadioProfiles.jsp");
		assertTrue(radio.contains("SwitchRadioProfiles.jsp,v") && !radio.contains("<c:"));
		String sets = get("/webclient/devices/jsp/SwitchServiceSetProfiles.jsp");
		assertTrue(sets.contains("SwitchServiceSetProfiles.jsp,v") && !sets.contains("<c:"));
		Map<String, String> profile = Collections.singletonMap("profileName", "wifiProfile");
		webApp.getServletContext().setAttribute("radioProfiles", Arrays.asList(profile, profile));
		webApp.getServletContext().setAttribute("serviceProfiles", Arrays.asList("wifiSet"));
		webApp.getServletContext().setAttribute("spList", Arrays.asList(profile));
		radio = get("/webclient/devices/jsp/SwitchRadioProfiles.jsp");
		assertTrue(radio.contains("radioProfileDetailsArray[index].profileName = 'wifiProfile';") && radio.contains("serviceProfileArray[ind] = 'wifiSet';"));
		assertTrue(radio.contains("<tr class=\"tableOddRow\" id=\"div_wifiProfile\" >") && radio.contains("deleteRadioProfile('wifiProfile','1')") && !radio.contains("${"));
		sets = get("/webclient/devices/jsp/SwitchServiceSetProfiles.jsp");
		assertTrue(sets.contains("serviceSetDetailsArray[index].profileName = 'wifiProfile';") && sets.contains("<tr class=\"tableEvenRow\" id=\"div_wifiProfile\">") && !sets.contains("${"));
		String thinAP = get("/webclient/devices/jsp/SwitchThinAPSetup.jsp");
		assertEquals(200, status);
		assertTrue(thinAP.contains("<img src=\"../temp/\" width=500") && thinAP.contains("SwitchThinAPSetup.jsp,v"));
	}

	@Test
	public void theRadiusFormShowsThePostedValues() throws Exception {
		assertTrue(get("/RADIUSServerConfig.do").contains("<input type=\"text\" name=\"maxRetry\" value=\"\""));
		String page = post("/RADIUSServerConfig.do?reqType=set&templateType=AddRADIUS", "serverName", "wifiRadius", "authPort", "1812");
		assertEquals(200, status);
		assertTrue(page.contains("name=\"serverName\" value=\"wifiRadius\"") && page.contains("name=\"authPort\" value=\"1812\""));
	}

	@Test
	public void aTableShowsTheDevicesRowsInTheInputsTheScriptReads() throws Exception {
		String page = get("/devices/NomadixConfiguration.do?moname=wifiGateway&dispName=wifi+gw&modeltype=AG&tablename=SubscriberTable");
		assertEquals(200, status);
		assertTrue(page.contains("<div id=\"maindiv_SubscriberTable\"") && page.contains("<table id=\"maintab_SubscriberTable\""));
		assertTrue(page.contains("columnTypeList[2]=new columnTypes(\"subscriberIp\",\"64\",\"-1\")") && !page.contains("columnTypes(\"subscriberIndex\""));
		assertTrue(page.contains("id=\"rowcount\" name=\"rowcount\" value=\"2\"") && page.contains("id=\"maincheckbox\""));
		assertTrue(page.contains("<tr id=\"2h\"><td><input type=\"checkbox\" id=\"2_checkbox\" name=\"2_checkbox\" value=\"2\""));
		assertTrue(page.contains("id=\"subscriberMac2\" name=\"subscriberMac2\" value=\"00:0a:0b:0c:0d:02\""));
		assertTrue(page.contains("<tr id=\"7h\" style=\"display:none\">") && !page.contains("id=\"8h\""));
		assertTrue(page.contains("<option value=\"wifiGateway\">wifi gw\n[wifiGateway]"));
	}

	@Test
	public void aTableWithoutRowsHasOneInputPerColumnAndRowcountMinusOne() throws Exception {
		String page = get("/devices/NomadixConfiguration.do?moname=wifiGateway&dispName=wifiGateway&modeltype=AG&tablename=SystemSettings");
		assertEquals(200, status);
		assertTrue(page.contains("id=\"rowcount\" name=\"rowcount\" value=\"-1\""));
		assertTrue(page.contains("id=\"adminEmail\" name=\"adminEmail\" value=\"wifi@example.org\"") && page.contains("id=\"radiusServer\" name=\"radiusServer\" value=\"\""));
	}

	@Test
	public void configureAppliesTheTableToEachDeviceChosen() throws Exception {
		for (String device : new String[] {"wifiA", "wifiB"}) {
			sql("INSERT INTO SnmpTableRow SELECT ?, rowIndex, columnName, value FROM SnmpTableRow WHERE objName = ?", device, "wifiGateway");
		}
		sql("INSERT INTO SnmpTableRow (objName, rowIndex, columnName, value) VALUES (?, ?, ?, ?)", "wifiB", 3, "subscriberMac", "00:0a:0b:0c:0d:33");
		String page = post("/devices/NomadixConfiguration.do", "tableName", "SubscriberTable", "moname", "wifiA", "moNames", "wifiA", "moNames", "wifiB", "displayNames", "wifi a,wifiB", "model", "AG", "rowcount", "2",
				"deletedRows", "1,", "newRowsAdded", "3", "reboot", "1", "subscriberMac2", "00:0a:0b:0c:0d:22", "subscriberIp2", "10.9.0.2", "subscriberMac3", "00:0a:0b:0c:0d:03", "subscriberIp3", "10.9.0.3");
		assertEquals(200, status);
		assertTrue(page.contains("The settings were applied to wifiA.") && page.contains("<option value=\"wifiA\">wifi a\n[wifiA]"));
		post("/devices/NomadixConfiguration.do", "tableName", "SystemSettings", "moname", "wifiA", "moNames", "wifiA", "moNames", "wifiB", "displayNames", "wifi a,wifiB", "model", "AG", "rowcount", "-1",
				"deletedRows", "", "newRowsAdded", "", "reboot", "0", "adminEmail", "new@example.org");
		for (String device : new String[] {"wifiA", "wifiB"}) {
			page = get("/devices/NomadixConfiguration.do?moname=" + device + "&dispName=" + device + "&modeltype=AG&tablename=SubscriberTable");
			String last = device.equals("wifiA") ? "2" : "3";
			assertTrue(page.contains("value=\"" + last + "\"/>") && page.contains("name=\"subscriberMac1\" value=\"00:0a:0b:0c:0d:22\"") && page.contains("name=\"subscriberIp" + last + "\" value=\"10.9.0.3\""));
			assertEquals(device.equals("wifiB"), page.contains("name=\"subscriberMac2\" value=\"00:0a:0b:0c:0d:33\""));
			assertTrue(get("/devices/NomadixConfiguration.do?moname=" + device + "&dispName=" + device + "&modeltype=AG&tablename=SystemSettings").contains("name=\"adminEmail\" value=\"new@example.org\""));
		}
	}
}
