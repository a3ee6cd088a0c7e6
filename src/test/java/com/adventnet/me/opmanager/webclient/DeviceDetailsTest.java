/*
 * Tests the device-detail, graph and chart helpers by calling them directly rather than through
 * requests. They use an HttpSession and an HttpServletResponse built as dynamic proxies that share
 * one attribute map. The class-level fixture inserts a few managed objects, polled data rows and
 * samples around NOW and yesterday, and each test checks the figures that the handlers derive from
 * those rows. Tests that create charts check that the image file exists in java.io.tmpdir, and one
 * of them also fetches the image through DisplayChart.
 */
package com.adventnet.me.opmanager.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.jfree.chart.servlet.ServletUtilities;
import org.junit.BeforeClass;
import org.junit.Test;

import com.adventnet.me.opmanager.webclient.chart.OpManagerChart;
import com.adventnet.me.opmanager.webclient.devices.GraphDetailsHandler;

/** The device-detail and graph helpers, called directly with a session and a response. */
public class DeviceDetailsTest extends WebClientTestCase {

	/**
	 * All samples are placed relative to this one instant, so the today-based ranges include them
	 * no matter when the class runs.
	 */
	private static final long NOW = System.currentTimeMillis();

	private static final Calendar YESTERDAY = Calendar.getInstance();

	/**
	 * A fresh map for each test instance, shared by the session proxy and the response proxy.
	 */
	private final Map attributes = new HashMap();

	private final HttpSession session = (HttpSession) proxy(HttpSession.class);

	private final HttpServletResponse response = (HttpServletResponse) proxy(HttpServletResponse.class);

	@BeforeClass
	public static void fixture() throws Exception {
		// Yesterday at minute 0. The loop below then sets the hour, giving samples at 9:30, 11:30
		// and 13:30 yesterday.
		YESTERDAY.add(Calendar.DATE, -1);
		YESTERDAY.set(Calendar.MINUTE, 0);
		// Each row holds the name, class name, category and parent key. The two ports have ddsw as
		// their parent, which setManaged relies on.
		for (String[] mo : new String[][] {{"dddev", "Node", "Server", null}, {"ddsw", "SwitchObject", "Switch", null}, {"ddsw_Port1", "PortObject", null, "ddsw"}, {"ddsw_Port2", "PortObject", null, "ddsw"}, {"graphdev", "Node", "Server", null}}) {
			sql("INSERT INTO ManagedObject (name, classname, parentKey, managed) VALUES (?, ?, ?, 'true')", mo[0], mo[1], mo[3]);
			sql("INSERT INTO OpManagerObject (name, category) VALUES (?, ?)", mo[0], mo[2]);
		}
		sql("INSERT INTO PolledData (id, name, agent, oid, policyName, lastTimeValue) VALUES (8001, 'stat', 'dddev', '2.2.1.16', 'OpManagerServerObjectStatusPoll', ?)", NOW);
		sql("INSERT INTO PolledData (id, name, agent, oid, policyName, thresholdEnabled, displayName) VALUES (8002, 'CPUUtilization', 'dddev', '1.3.6.1.2.1.25.3.3.1.2', 'CPUUtilization', 'true', 'CPU Utilization')");
		sql("INSERT INTO PolledData (id, name, agent, oid, policyName) VALUES (8101, 'graphIfIn', 'graphdev', '1.3.6.1.2.1.2.2.1.10', 'graphTraffic')");
		// A severity 2 alert on the CPU poll, entity 8002. Together with the enabled threshold on
		// 8002, this makes the monitor count as Violated.
		sql("INSERT INTO Alert (entity, source, severity) VALUES ('8002', 'dddev', 2)");
		// The CPU samples 17 and 42. The later value, 42, is the one expected as CPU_USAGE.
		sample(8002, NOW - 3000, 17, "Device");
		sample(8002, NOW - 2000, 42, "Device");
		sample(8001, NOW - 2000, 7, "Device");
		sample(8001, NOW - 1000, 9, "Device");
		// Instance 1 has 10 and 30 (average 20), and instance 2 has 100 and 300 (average 200).
		sample(8101, NOW - 2000, 10, "1");
		sample(8101, NOW - 1000, 30, "1");
		sample(8101, NOW - 2000, 100, "2");
		sample(8101, NOW - 1000, 300, "2");
		// The loop runs for hours 9, 11 and 13 and stores the hour itself as the value. A 10:00 to
		// 12:00 range therefore holds only the 11:30 sample, whose value is 11.
		for (int hour = 9; hour <= 13; hour += 2) {
			YESTERDAY.set(Calendar.HOUR_OF_DAY, hour);
			sample(8001, YESTERDAY.getTimeInMillis() + 30 * 60000, hour, "Device");
		}
		// An aggregate row for instance 1 only, carrying 50, 5 and 95. The WEEK test reads these
		// as average 50, minimum 5 and maximum 95.
		sql("INSERT INTO HourlyStatsData VALUES (8101, ?, '1', 50, 5, 95)", YESTERDAY.getTimeInMillis());
	}

	@Test
	public void deviceDetailsCarryTheCpuFigureAndAMeterImage() throws Exception {
		// The chart temp-file prefix is changed for this call and restored in finally, so the
		// other tests keep the default prefix.
		String prefix = ServletUtilities.getTempFilePrefix();
		ServletUtilities.setTempFilePrefix("public-dd");
		Properties details;
		try {
			details = DeviceDetailsHandler.getManagedObjectDetails("dddev", "root", 216, null, session, response);
		} finally {
			ServletUtilities.setTempFilePrefix(prefix);
		}
		assertEquals("42", details.getProperty("CPU_USAGE"));
		// The fixture has no memory samples, so the memory meter reports NODATA.
		assertEquals("NODATA", details.getProperty("memImagePath"));
		String image = details.getProperty("cpuImagePath");
		assertTrue(new File(System.getProperty("java.io.tmpdir"), image).isFile());
		get("/servlet/DisplayChart?filename=" + image);
		assertEquals(200, status);
		// A device with no ManagedObject row yields null rather than an empty Properties.
		assertEquals(null, DeviceDetailsHandler.getManagedObjectDetails("ddnone", "root", 216, null, session, response));
	}

	@Test
	public void setManagedOnASwitchPortChangesThatPortOnly() throws Exception {
		// Port index "2" on ddsw unmanages only ddsw_Port2. The return value of 1 is the number of
		// objects changed, and the sibling port and the switch stay managed.
		assertEquals(1, DeviceDetailsHandler.setManaged("root", "ddsw", "2", false));
		assertEquals("false", managed("ddsw_Port2"));
		assertEquals("true", managed("ddsw_Port1"));
		assertEquals("true", managed("ddsw"));
	}

	@Test
	public void aCustomRangeGraphIsBuiltFromTheSamplesInsideTheRange() throws Exception {
		Properties chart = props("snapshot", "ResponseTime", "graphName", "ResponseTime", "chartType", "", "startTime", yesterday("10:00"), "endTime", yesterday("12:00"));
		// With the CUSTOM range, the handler reads startTime and endTime from the chart properties
		// in the format produced by yesterday.
		Properties graph = (Properties) DeviceDetailsHandler.getSingleGraphDetails("dddev", "root", 0, "CUSTOM", "device", chart, session, response).get("ResponseTime");
		assertTrue(new File(System.getProperty("java.io.tmpdir"), graph.getProperty("imageFileName")).isFile());
		Properties series = (Properties) ((Properties) graph.get("data")).get("Response Time (ms)");
		assertEquals(1, series.size());
		assertEquals("11", ((Properties) series.get(0)).getProperty("Values"));
		assertEquals("11:30", ((Properties) series.get(0)).getProperty("Hours"));
		Calendar today = Calendar.getInstance();
		// The TODAY range starts at midnight. The sum of hour and minute is 0 only at 00:00.
		today.setTimeInMillis(Long.parseLong(GraphDetailsHandler.getTimeForGraph("TODAY").getProperty("startTime")));
		assertEquals(0, today.get(Calendar.HOUR_OF_DAY) + today.get(Calendar.MINUTE));
	}

	@Test
	public void theCsvDataOfASeriesListsItsSamples() throws Exception {
		Properties chart = props("snapshot", "ResponseTime", "graphName", "ResponseTime", "chartType", "ZOOM");
		// The empty range string returns only today's two status samples, 7 and 9, and leaves out
		// yesterday's three.
		Properties graph = (Properties) DeviceDetailsHandler.getZoomGraphDetails("dddev", "root", 0, "", "device", chart, session, response).get("graph");
		Properties series = (Properties) ((Properties) graph.get("data")).get("Response Time (ms)");
		assertEquals("7", ((Properties) series.get(0)).getProperty("Values"));
		assertEquals("9", ((Properties) series.get(1)).getProperty("Values"));
		assertEquals(2, series.size());
	}

	@Test
	public void theZoomGraphTakesACustomRangeSkipsASeriesWithoutSamplesAndNamesEachInstance() throws Exception {
		Properties chart = props("snapshot", "ResponseTime", "graphName", "ResponseTime", "chartType", "ZOOM", "startTime", yesterday("10:00"), "endTime", yesterday("12:00"));
		Properties series = (Properties) ((Properties) ((Properties) DeviceDetailsHandler.getZoomGraphDetails("dddev", "root", 0, "CUSTOM", "device", chart, session, response).get("graph")).get("data")).get("Response Time (ms)");
		assertEquals("11", ((Properties) series.get(0)).getProperty("Values"));
		assertEquals(1, series.size());
		// Ending at 10:10 leaves no sample in the range, so the graph reports NODATA instead of a
		// series.
		chart.setProperty("endTime", yesterday("10:10"));
		assertEquals("NODATA", ((Properties) DeviceDetailsHandler.getZoomGraphDetails("dddev", "root", 0, "CUSTOM", "device", chart, session, response).get("graph")).getProperty("stat"));
		Vector instances = GraphDetailsHandler.getInstanceForDevice(props("graphName", "graphTraffic", "nameOfTheMO", "graphdev"), session, response);
		Properties data = (Properties) ((Properties) GraphDetailsHandler.getZoomCustomGraphForInstance("graphdev", "root", "", new Properties(), instances, session, response).get("graph")).get("data");
		// Per-instance series are keyed by the instance, a space and the poll name. The second
		// sample of instance 2 is 300.
		assertEquals("300", ((Properties) ((Properties) data.get("2 graphIfIn")).get(1)).getProperty("Values"));
		assertEquals(2, data.size());
		// An entry without an instance gathers all four traffic samples under the name followed by
		// YAXISTEXT.
		Vector whole = new Vector(Collections.singleton(props("name", "graphIfIn", "oid", "1.3.6.1.2.1.2.2.1.10", "DISPLAYNAME", "Traffic", "YAXISTEXT", "octets")));
		data = (Properties) ((Properties) GraphDetailsHandler.getZoomCustomGraphForInstance("graphdev", "root", "", new Properties(), whole, session, response).get("graph")).get("data");
		assertEquals(4, ((Properties) data.get("graphIfIn octets")).size());
		// a series without samples, one totally down and one with figures
		Vector entries = new Vector(Collections.singleton(props("YAXISTEXT", "none")));
		for (Long[] values : new Long[][] {{-1L, -1L}, {5L, 7L}}) {
			Properties entry = props("YAXISTEXT", "s" + values[0]);
			entry.put("Times", new Long[] {NOW - 2000, NOW - 1000});
			entry.put("Values", values);
			entries.add(entry);
		}
		Properties size = props("start", NOW - 3000 + "", "end", NOW + "", "Width", "600", "Height", "250");
		assertTrue(OpManagerChart.generateMultiLineChart("t", entries, session, response) != null);
		assertTrue(OpManagerChart.generateAreaChart("t", entries, session, response, size) != null);
		// The zoom area chart returns two items for three entries, skipping the entry that has no
		// samples.
		assertEquals(2, OpManagerChart.generateZoomAreaChart("t", entries, session, response, size).size());
	}

	@Test
	public void aMonitorWithItsThresholdEnabledAndATroubleAlarmIsViolated() throws Exception {
		// Only the CPU poll, 8002, is a Custom monitor of dddev. Its enabled threshold and open
		// alert give the Violated severity and the trouble icon.
		Vector monitors = (Vector) DeviceDetailsHandler.getInstance().getAssociatedMonitors("dddev").get("Custom");
		Properties cpu = (Properties) monitors.get(0);
		assertEquals(1, monitors.size());
		assertEquals("Violated", cpu.getProperty("thresholdSeverity"));
		assertEquals("/webclient/devices/images/thresholdConTrouble.gif", cpu.getProperty("severityIcon"));
		Properties named = new Properties();
		named.put("m", props("name", "Tom's", "policyName", "Tom's", "DISPLAYNAME", "T", "oid", "1.2", "THRESHOLDENABLED", "false", "Monitor", "", "interval", "5", "Vendor", "", "Protocol", "SNMP"));
		// A device and monitor name containing an apostrophe test how the handler escapes the
		// generated JavaScript links.
		Properties links = (Properties) ((Vector) DeviceDetailsHandler.getInstance().customizeMonitorDetails(named, "dd'dev").get("Custom")).get(0);
		// The apostrophe appears as %27, with its percent sign written as the JavaScript escape
		// \x25, so the quoted argument stays intact.
		assertEquals("javascript:openGraphWindow('/devices/dynamicGraph.do?name=dd\\x2527dev&index=Tom\\x2527s&requestid=DynamicGraph&graphName=Tom\\x2527s','GRAPH',800,600)", links.getProperty("link"));
		assertFalse((links.getProperty("delLink") + links.getProperty("testlink")).matches(".*(dd'|Tom').*"));
	}

	@Test
	public void theFiguresOfTwoInstancesComeEachFromItsOwnSamples() throws Exception {
		// With no range, the figures come straight from the samples of each instance: 10, 30 and
		// 20 for instance 1, and 100, 300 and 200 for instance 2.
		Vector data = minMaxAvg("");
		assertFigures(10, 30, 20, data.get(0));
		assertFigures(100, 300, 200, data.get(1));
	}

	@Test
	public void aRangeBeforeTodayTakesTheAggregatesAndFallsBackToTheSamples() throws Exception {
		// Instance 1 takes the aggregate row (5, 95 and 50). Instance 2 has no aggregate and falls
		// back to its samples.
		Vector data = minMaxAvg("WEEK");
		assertFigures(5, 95, 50, data.get(0));
		assertFigures(100, 300, 200, data.get(1));
	}

	private Vector minMaxAvg(String range) throws Exception {
		Vector instances = GraphDetailsHandler.getInstanceForDevice(props("graphName", "graphTraffic", "nameOfTheMO", "graphdev"), session, response);
		return GraphDetailsHandler.getCustomDataForInstance("graphdev", range, new Properties(), instances, session);
	}

	/**
	 * A tolerance of 0.001 allows for averages computed in floating point.
	 */
	private static void assertFigures(double min, double max, double avg, Object figures) {
		Map map = (Map) figures;
		assertEquals(min, ((Number) map.get("minval")).doubleValue(), 0.001);
		assertEquals(max, ((Number) map.get("maxval")).doubleValue(), 0.001);
		assertEquals(avg, ((Number) map.get("avgval")).doubleValue(), 0.001);
	}

	/** The time of day yesterday, as the custom range's "yyyy-M-d HH:mm". */
	private static String yesterday(String time) {
		// Calendar.MONTH counts from 0, hence the +1. Month and day are not padded, so 5 March at
		// 10:00 becomes "2-3-5 10:00" after the year, for example 2024-3-5 10:00.
		return YESTERDAY.get(Calendar.YEAR) + "-" + (YESTERDAY.get(Calendar.MONTH) + 1) + "-" + YESTERDAY.get(Calendar.DATE) + " " + time;
	}

	private static void sample(int pollId, long time, int value, String instance) throws Exception {
		// Each sample goes into the table that sampleTable chooses for its time. The columns are
		// poll id, time, value and instance.
		sql("INSERT INTO " + sampleTable(time) + " VALUES (?, ?, ?, ?)", pollId, time, value, instance);
	}

	private static String managed(String name) throws Exception {
		return com.adventnet.nms.util.NmsUtil.relapi.selectOne("SELECT managed FROM ManagedObject WHERE name = ?", name).getProperty("managed");
	}

	private static Properties props(String... pairs) {
		Properties props = new Properties();
		// The arguments are key and value pairs. An odd count throws
		// ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < pairs.length; i += 2) {
			props.setProperty(pairs[i], pairs[i + 1]);
		}
		return props;
	}

	private Object proxy(Class type) {
		// getAttribute and setAttribute read and write the shared map, and getWriter hands out a
		// new writer whose output is discarded. Every other method returns null, so a call to one
		// that returns a primitive would throw a NullPointerException when the value is unboxed.
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (p, m, a) -> m.getName().equals("getAttribute") ? attributes.get(a[0])
				: m.getName().equals("setAttribute") ? attributes.put(a[0], a[1]) : m.getName().equals("getWriter") ? new PrintWriter(new StringWriter()) : null);
	}
}
