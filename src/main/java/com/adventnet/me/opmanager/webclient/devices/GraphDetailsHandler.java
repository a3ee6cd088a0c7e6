/*
 * Builds performance graphs and min/max/average tables for one managed object's polled data.
 * getInstanceForDevice asks the request dispatcher for the instances of each polled data linked to
 * a graph and returns them as chart descriptors. getCustomGraphForInstance and
 * getZoomCustomGraphForInstance walk those descriptors and fetch each series through
 * getDataForGraph, which stamps a time range and poll data key via getChartInfoProperties and
 * reads values from the reporting API; the series then go to the chart generator together with CSV
 * data. getCustomDataForInstance follows the same descriptors but computes aggregates with SQL
 * over aggregated or per-day raw statistics tables. Time ranges come from the names TODAY, WEEK,
 * MONTH or CUSTOM, the last parsed from 'yyyy-mm-dd hh:mm' strings.
 */
package com.adventnet.me.opmanager.webclient.devices;

import com.adventnet.me.opmanager.server.commlayer.RequestDispatcher;
import com.adventnet.me.opmanager.server.report.ReportUtil;
import com.adventnet.me.opmanager.server.report.ReportingAPI;
import com.adventnet.me.opmanager.server.util.DataCollectionForDevice;
import com.adventnet.me.opmanager.utils.OpManagerLogger;
import com.adventnet.me.opmanager.webclient.DeviceDetailsHandler;
import com.adventnet.me.opmanager.webclient.chart.OpManagerChart;
import com.adventnet.nms.alertdb.AlertAPI;
import com.adventnet.nms.fe.common.ModuleNotInitializedException;
import com.adventnet.nms.fe.topo.TopoSessionBean;
import com.adventnet.nms.poll.PollAPI;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Singleton whose instance only loads the poll API; the public methods are static and work on the
 * Properties passed to them, often changing them in place.
 */
public class GraphDetailsHandler {

    private static TopoSessionBean topoSession = null;
	private static TopoAPI topoAPI = null;
	private static AlertAPI alertAPI = null;
	private static RequestDispatcher reqDispatcher = null;

	private static GraphDetailsHandler graphDetailsHandler;

	private static ReportingAPI repAPI = null;
	private static PollAPI pollAPI = null;


	/**
	 * Constant switch for printDebug; while it is false, every debug message is dropped.
	 */
	private static final boolean DEBUG = false;





	/**
	 * Runs only when getInstance first builds the singleton, so the poll API lookup happens once.
	 */
	private GraphDetailsHandler() {
		pollAPI = (PollAPI) NmsUtil.getAPI("PollAPI");
	}

	/**
	 * Creates the singleton lazily on the first call and returns that same object on later calls.
	 */
	public static GraphDetailsHandler getInstance() {
		if (graphDetailsHandler == null) {
			graphDetailsHandler = new GraphDetailsHandler();
		}
		return graphDetailsHandler;
	}

	/**
	 * Returns one Properties per polled data that answered the dispatcher request, each holding a
	 * Vector of instance rows plus YAXISTEXT and DISPLAYNAME. Any exception, such as a missing
	 * graphName lookup result or a missing policyName, makes it return null instead of a partial
	 * list. The session and response arguments play no part in the result.
	 */
	public static Vector getInstanceForDevice(Properties prop,
			HttpSession session, HttpServletResponse response) {
		Vector statVec = null;
		Enumeration enu = null;
		Properties p = null;
		Vector propVec = null;
		Vector reqVec = new Vector();
		Properties polledDataProps = null;

		try {
			String graphName = prop.getProperty("graphName");
			String nameOfTheMO = prop.getProperty("nameOfTheMO");

			// The returned map holds polled data Properties keyed by name and may also hold
			// graph-level YAXISTEXT and DISPLAYNAME strings, which the loop below skips.
			polledDataProps = DataCollectionForDevice.getInstance()
					.getAllDataCollPropsAssociatedWithAgent(nameOfTheMO, null,
							graphName);
			Properties polledData = null;

			String key = null;
			Properties tempProp = null;
			OpManagerLogger.printLog(4, "PolledData Properties of "
					+ nameOfTheMO + " "
					+ polledDataProps);

			// More than one entry means several polled data, or one polled data plus the
			// graph-level strings. Example: two polled data and a YAXISTEXT string give size 3 and
			// take this branch; a map with a single entry goes to the else branch.
			if (polledDataProps.size() > 1) {
				enu = polledDataProps.keys();
				while (enu.hasMoreElements()) {
					key = (String) enu.nextElement();
					// the map's own YAXISTEXT and DISPLAYNAME strings are no polled data
					if (!(polledDataProps.get(key) instanceof Properties)) {
						continue;
					}
					polledData = (Properties) polledDataProps.get(key);
					
					// Labels set on the polled data win; otherwise the graph-level label is copied
					// in, and as a last resort the polled data name becomes the axis text and the
					// graph name the display name.
					if(polledData.getProperty("YAXISTEXT") == null){
						if(polledDataProps.getProperty("YAXISTEXT") != null){
							polledData.setProperty("YAXISTEXT",polledDataProps.getProperty("YAXISTEXT"));
						}
						else
							polledData.setProperty("YAXISTEXT",polledData.getProperty("name"));
					}
					
					if(polledData.getProperty("DISPLAYNAME") == null){
						if(polledDataProps.getProperty("DISPLAYNAME") != null){
							polledData.setProperty("DISPLAYNAME",polledDataProps.getProperty("DISPLAYNAME"));
						}
						else
							polledData.setProperty("DISPLAYNAME",graphName);
					}
						
					// A fresh request per polled data, so the agent, name and OID of one entry
					// never carry over to the next.
					tempProp = new Properties();

					tempProp.setProperty("AgentName", nameOfTheMO);
					
					// The server object status poll is requested under the fixed status OID
					if(polledData.getProperty("policyName").equals("OpManagerServerObjectStatusPoll") && polledData.getProperty("name").equals("stat")){
						tempProp.setProperty("PolledDataName", "stat");
						tempProp.setProperty("OID", "2.2.1.16");
					}else {
						tempProp.setProperty("PolledDataName", polledData
								.getProperty("name"));
						tempProp.setProperty("OID", polledData
								.getProperty("oid"));
					}

					// Request id 116 with agent, polled data name and OID; the answer is expected
					// to carry the instance rows under the key Vector.
					p = RequestDispatcher.getInstance().getResultForRequest(
							tempProp, 116, 0);

					if (p != null) {
						if (p.get("Vector") != null) {
							propVec = (Vector) p.get("Vector");
							// Polled data that come back with no instance rows are left out, so
							// the result can be shorter than the number of polled data.
							if (propVec.size() > 0) {
								p.setProperty("YAXISTEXT",polledData.getProperty("YAXISTEXT"));
								p.setProperty("DISPLAYNAME",polledData.getProperty("DISPLAYNAME"));
								reqVec.addElement(p);
							}
						}
					}
				}

				return reqVec;
			}
			else {

				// Single-entry case: the lone value is treated as polled data, and any polled data
				// named stat gets the fixed status OID whatever its policy.
				enu = polledDataProps.keys();

				while (enu.hasMoreElements()) {
					key = (String) enu.nextElement();
					polledData = (Properties) polledDataProps.get(key);

					tempProp = new Properties();

					tempProp.setProperty("AgentName", nameOfTheMO);
					
					if(polledData.getProperty("name").equals("stat")){
						tempProp.setProperty("PolledDataName", "stat");
						tempProp.setProperty("OID", "2.2.1.16");
						}
						else{

					tempProp.setProperty("PolledDataName", polledData
							.getProperty("name"));
					tempProp.setProperty("OID", polledData
							.getProperty("oid"));
						}
					p = RequestDispatcher.getInstance().getResultForRequest(
							tempProp, 116, 0);

					if (p != null) {
						if (p.get("Vector") != null) {
							statVec = (Vector) p.get("Vector");
							Properties temp = null;

							int size = statVec.size();
							// Keeps only the row whose instance is Device by replacing the whole
							// instance Vector with a one-element Vector; if no row matches, the
							// full list stays. A row without an instance stops the scan at once,
							// so Device rows after it are not reached.
							for (int i = 0; i < size; i++) {
								temp = (Properties) statVec.elementAt(i);
								if(temp.getProperty("instance") == null){
									break;
								}
								else if (temp.getProperty("instance").equals("Device")) {
									Vector tempVec = new Vector();
									tempVec.addElement(temp);
									p.put("Vector", tempVec);
								}
							}
							// Unlike the multi-entry branch, the result is added even when the
							// instance Vector is empty, and the labels are taken from the polled
							// data without the fallbacks applied above.
							p.setProperty("YAXISTEXT",polledData.getProperty("YAXISTEXT"));
							p.setProperty("DISPLAYNAME",polledData.getProperty("DISPLAYNAME"));
							reqVec.addElement(p);
						}
					}
				}

				return reqVec;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Reached only after an exception; callers get null rather than a partial list.
		return null;
	}

	/**
	 * Turns descriptors from getInstanceForDevice into one chart. A descriptor without a Vector
	 * yields one series for its own instance, one with a Vector yields a series per instance row.
	 * The result maps graphName to a Properties holding Title, imageFileName and CSV data, or to
	 * NODATA; for ZOOM it instead holds graph and chartType. Returns null when collecting the
	 * series throws.
	 */
	public static Properties getCustomGraphForInstance(String nameOfTheMO,
			String userName, String domainRange, Properties prop,
			Vector chartsVect, HttpSession session,
			HttpServletResponse response) {

		Enumeration enu = null;
		Vector v = null;
		Properties Props = null;
		String Title = "";
		String instance = null;
		String name = "";
		Properties chartProps = null;
		Vector tempVec = null;
		Properties propData = null;
		String chartType = prop.getProperty("chartType");
		String filename = "";
		Properties reqProp = new Properties();
		v = new Vector();
		try {
			enu = chartsVect.elements();

			

			while (enu.hasMoreElements()) {
				Props = (Properties) enu.nextElement();
				tempVec = (Vector) Props.get("Vector");
				// Title and the YAXISTEXT in prop are overwritten per descriptor, so the chart
				// title comes from the last descriptor while each series uses its own descriptor's
				// axis text.
				Title = Props.getProperty("DISPLAYNAME");
				
				prop.setProperty("YAXISTEXT",Props.getProperty("YAXISTEXT"));

				if (tempVec == null) {

					instance = (String) Props.get("instance");
					// An empty or absent instance is requested as -1, which getDataForGraph uses
					// to name the series after the polled data.
					if(instance == null || instance.equals("")){
						instance = "-1";
					}
					propData = getDataForGraph(nameOfTheMO, userName, 102,
							domainRange, instance, Props, prop);

					if (propData != null) {
						v.addElement(propData);
					}
					
				} else {
					Enumeration en = tempVec.elements();

					while (en.hasMoreElements()) {
						chartProps = (Properties) en.nextElement();

						instance = (String) chartProps.get("instance");
						name =  (String)chartProps.get("name");
						
						chartProps.setProperty("YAXISTEXT",prop.getProperty("YAXISTEXT"));
						// This seriesName lands on the request properties; getDataForGraph sets
						// its own seriesName on the data it returns.
						chartProps.setProperty("seriesName",name+" "+name+" "+prop.getProperty("YAXISTEXT"));
						propData = getDataForGraph(nameOfTheMO, userName, 102,
								domainRange, instance, chartProps, prop);

						if (propData != null) {
							v.addElement(propData);
						}
					}
				}
			}
		
			

			filename = prop.getProperty("graphName");
			
			
			try {
				Properties graphProps = new Properties();
				graphProps.setProperty("Height", "400");
				graphProps.setProperty("Width", "600");


				// start and end in graphProps are epoch milliseconds for the chart axis: CUSTOM
				// parses startTime and endTime from prop, while any other value, empty or null
				// goes through getTimeForGraph.
				if ((domainRange != null) && (!domainRange.equals(""))) {
					if (domainRange.equals("CUSTOM")) {
						Date stDate = new Date();
						Date endDate = new Date();

						stDate = parseAndSetDate(stDate, prop
								.getProperty("startTime"));
						endDate = parseAndSetDate(endDate, prop
								.getProperty("endTime"));

						graphProps.setProperty("start", stDate.getTime() + "");
						graphProps.setProperty("end", endDate.getTime() + "");
					}
					else {
						Properties timeProp = getTimeForGraph(domainRange);
						graphProps.setProperty("start", timeProp
								.getProperty("startTime"));
						graphProps.setProperty("end", timeProp
								.getProperty("endTime"));
					}
				} else {
					Properties timeProp = getTimeForGraph(domainRange);
					graphProps.setProperty("start", timeProp
							.getProperty("startTime"));
					graphProps.setProperty("end", timeProp
							.getProperty("endTime"));
				}
				printDebug(" The Data for plotting - v : " + v);
				
				String imgFile = "";
				if ((v != null) && (v.size() > 0)) {
					// Too many series for a single static chart: use the zoomable chart
					if(v.size() > 5){
						chartType = "ZOOM";
					}
					if (v.size() == 0) {
            			reqProp.put("form", v);
            			return reqProp;
            		}
            		
					printDebug(" Graph Props "+graphProps);
					printDebug(" Prop is "+prop);
					String displayName = prop.getProperty("displayName");

					// The chart title reads '<Title> of <displayName>', falling back to the
					// managed object name when prop has no displayName.
					if(displayName==null) {
						displayName = nameOfTheMO;
					}
        			// A missing chart type means AREA. STACKEDAREA and AREA draw images sized 600
        			// by 400, ZOOM returns chart properties at once, and any other type draws a
        			// multi-line chart without the size properties.
        			if((chartType==null) || (chartType.equals(""))) {
						chartType="AREA";
					}
					
					if (chartType != null) {
						
						if (chartType.equals("STACKEDAREA")) {
							imgFile = OpManagerChart.generateStackedAreaChart(
									Title + " of " + displayName, v,
									session, response, graphProps);
						} 
						
						else if(chartType.equals("AREA")) {
							imgFile = OpManagerChart.generateAreaChart(
									Title + " of " + displayName, v,
									session, response, graphProps);
						} 
						else {
							if(chartType.equals("ZOOM")){
								// ZOOM returns here, so no CSV data is built for it. Example:
								// seven series force ZOOM even when prop asked for AREA.
								reqProp = OpManagerChart.generateZoomAreaChart(
    									Title, v, session, response, graphProps);
								Properties resProp = new Properties();
								resProp.put("graph", reqProp);
								resProp.put("chartType", "ZOOM");
								return resProp;
							}
							else{
							imgFile = OpManagerChart.generateMultiLineChart(
									Title + " of " + displayName, v,
									session, response);
							}
						}
						Properties p = new Properties();
						// CSV data covers every series in v and is attached whenever the generator
						// returned an image file name.
						Properties csv = DeviceDetailsHandler.getInstance()
								.getCSVData(userName, v);

						if (imgFile != null) {
							p.setProperty("Title", Title);
							p.setProperty("imageFileName", imgFile);
							
								p.put("data", csv);

							reqProp.put(filename, p);

							printDebug("Saved imageFileName : "
									+ imgFile);
						} else {
							// NODATA under the graph name tells the caller there is nothing to
							// draw because the chart generator returned no file.
							reqProp.setProperty(filename, "NODATA");
							printDebug(" There is NODATA. Since there is no chart available. ");
						}

					}


				} else {
					// No series had values, so the graph name maps to NODATA.
					reqProp.setProperty(filename, "NODATA");
				}
			}
			catch (Exception e){
				// Chart errors are reported as NODATA instead of failing the call; only errors
				// while collecting series give null.
				e.printStackTrace();
				reqProp.setProperty(filename, "NODATA");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}

			
			return reqProp;
	}
	
	/**
	 * Collects series the same way as getCustomGraphForInstance, but always draws the zoomable
	 * chart at 600 by 300. Returns a Properties whose graph entry holds the chart properties, or
	 * NODATA under graphName when no series has values, plus CSV data when there are few series.
	 * Returns null when collecting the series throws.
	 */
	public static Properties getZoomCustomGraphForInstance(String nameOfTheMO,
			String userName, String domainRange, Properties prop,
			Vector chartsVect, HttpSession session,
			HttpServletResponse response) {

		Enumeration enu = null;
		Vector v = null;
		Properties Props = null;
		String Title = "";
		String instance = null;
		Properties chartProps = null;
		Vector tempVec = null;
		Properties propData = null;
		String chartType = prop.getProperty("chartType");
		String filename = "";
		Properties reqProp = new Properties();
		// csvVec receives the same series as v and feeds the CSV export at the end.
		Vector csvVec = new Vector();
		v = new Vector();
		
		try {
			enu = chartsVect.elements();

			

			while (enu.hasMoreElements()) {
				Props = (Properties) enu.nextElement();
				tempVec = (Vector) Props.get("Vector");
				Title = Props.getProperty("DISPLAYNAME");
				
				prop.setProperty("YAXISTEXT",Props.getProperty("YAXISTEXT"));

				if (tempVec == null) {

					instance = (String) Props.get("instance");
					if(instance == null || instance.equals("")){
						instance = "-1";
					}
					propData = getDataForGraph(nameOfTheMO, userName, 102,
							domainRange, instance, Props, prop);

					if (propData != null) {
						v.addElement(propData);
						csvVec.addElement(propData);
						
					}
					
				} else {
					Enumeration en = tempVec.elements();

					while (en.hasMoreElements()) {
						chartProps = (Properties) en.nextElement();

						instance = (String) chartProps.get("instance");
						
						chartProps.setProperty("YAXISTEXT",prop.getProperty("YAXISTEXT"));
						
						propData = getDataForGraph(nameOfTheMO, userName, 102,
								domainRange, instance, chartProps, prop);
						if (propData != null) {
							// Names the series after the row's DISPLAYNAME and the axis text, e.g.
							// DISPLAYNAME eth0 and axis text Mbps give 'eth0 Mbps'.
							propData.setProperty("seriesName",chartProps.getProperty("DISPLAYNAME")+" "+prop.getProperty("YAXISTEXT"));
						}
						if (propData != null) {
							v.addElement(propData);
							csvVec.addElement(propData);
						}
					}
				}
			}
		
			

			filename = prop.getProperty("graphName");
			
			
			try {
				Properties graphProps = new Properties();
				graphProps.setProperty("Height", "300");
				graphProps.setProperty("Width", "600");


				if ((domainRange != null) && (!domainRange.equals(""))) {
					if (domainRange.equals("CUSTOM")) {
						Date stDate = new Date();
						Date endDate = new Date();

						stDate = parseAndSetDate(stDate, prop
								.getProperty("startTime"));
						endDate = parseAndSetDate(endDate, prop
								.getProperty("endTime"));

						graphProps.setProperty("start", stDate.getTime() + "");
						graphProps.setProperty("end", endDate.getTime() + "");
					}
					else {
						Properties timeProp = getTimeForGraph(domainRange);
						graphProps.setProperty("start", timeProp
								.getProperty("startTime"));
						graphProps.setProperty("end", timeProp
								.getProperty("endTime"));
					}
				} else {
					Properties timeProp = getTimeForGraph(domainRange);
					graphProps.setProperty("start", timeProp
							.getProperty("startTime"));
					graphProps.setProperty("end", timeProp
							.getProperty("endTime"));
				}
				
				
				if ((v != null) && (v.size() > 0)) {
					
					if (v.size() == 0) {
            			reqProp.put("form", v);
            			return reqProp;
            		}
            		
				
        			// chartType only has to be non-empty here; every type is drawn as a zoom
        			// chart.
        			if((chartType==null) || (chartType.equals(""))) {
						chartType="AREA";
					}
					
					if (chartType != null) {
    							reqProp = OpManagerChart.generateZoomAreaChart(
    									Title, v, session, response, graphProps);
						
					}


				} else {
					// No series had values, so the graph name maps to NODATA.
					reqProp.setProperty(filename, "NODATA");
				}
			}
			catch (Exception e){
				// Drawing errors are only printed; the CSV step below still runs on whatever
				// reqProp holds.
				e.printStackTrace();
			}
			
			Properties resProp = new Properties();
			// CSV data is attached only when there are few series
			if(csvVec.size() < 5){
				Properties csv = DeviceDetailsHandler.getInstance()
				.getCSVData(userName, csvVec);
				// Example: four series get CSV data, while five or more do not.
				reqProp.put("data", csv);
			}
			resProp.put("graph", reqProp);
			return resProp;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Fetches one series: getChartInfoProperties adds time range and poll data key to
	 * chartInfoProps, getDataForPlot reads the values, and the result gains YAXISTEXT and a
	 * seriesName. Returns null when the reporting API gives nothing, when the result lacks Values,
	 * or on any error, which is logged at level 1.
	 */
	public static Properties getDataForGraph(String nameOfTheMO,
			String userName, int requestid, String domainRange,
			String Instance, Properties chartInfoProps, Properties timeProp)
			throws ModuleNotInitializedException {
		try {
			Properties reqProp = getChartInfoProperties(nameOfTheMO, Instance,
					chartInfoProps, domainRange, timeProp);

			Properties toReturn = getDataForPlot(reqProp, 102, 0);

			printDebug(" getDataForGraph : getChartInfoProperties : "
					+ reqProp);

			

			// Either null means no plottable series; callers skip a null result.
			if (toReturn == null) {
				return null;
			}

			Long[] value = (Long[]) toReturn.get("Values");

			

			if (value == null) {
				return null;
			}
			
			toReturn.put("YAXISTEXT",chartInfoProps.getProperty("YAXISTEXT"));
			// Instance "-1" marks data without an instance: name the series after the polled data
			if(!Instance.equals("-1")) {

				// With DISPLAYNAME eth0 and YAXISTEXT Mbps this gives 'eth0 Mbps'; for instance -1
				// the polled data name takes the place of DISPLAYNAME.
				toReturn.put("seriesName",chartInfoProps.getProperty("DISPLAYNAME")+" "+chartInfoProps.getProperty("YAXISTEXT"));
			}else{
				toReturn.put("seriesName",chartInfoProps.getProperty("name")+" "+chartInfoProps.getProperty("YAXISTEXT"));
			}
			
			return toReturn;
		} catch (Exception ex) {
			OpManagerLogger.printLog(1,
					"Error while Collecting data for Graph." + nameOfTheMO
							+ " " + ex);
		}
		return null;
	}

	/**
	 * Adds Instance, PollDataKey, StartTime and EndTime to reqProp and returns that same object,
	 * so the caller's descriptor is changed in place. Returns null on any error, for example a
	 * descriptor without a name or a CUSTOM range without a startTime.
	 */
	public static Properties getChartInfoProperties(String nameOfTheMO,
			String Instance, Properties reqProp, String domainRange,
			Properties timeProp) {

		Date startDateSel = null;
		Date endDateSel = null;
		String name = "";
		try {

			// The agent part of the poll data key is lowercased and trimmed, so ' Router1 '
			// becomes 'router1'.
			nameOfTheMO = nameOfTheMO.toLowerCase().trim();

			startDateSel = new Date();
			endDateSel = new Date();

			if ((domainRange != null) && (!domainRange.equals(""))
					&& (!domainRange.equals("TODAY"))) {
				if (domainRange.equals("WEEK")) {
					// 7*24*60*60*1000 is 604,800,000 and fits in an int; the month uses a long
					// because 30 days is 2,592,000,000 ms, above the int maximum of 2,147,483,647.
					startDateSel = new Date(endDateSel.getTime()
							- (7 * 24 * 60 * 60 * 1000));
				} else if (domainRange.equals("MONTH")) {
					startDateSel = new Date(endDateSel.getTime()
							- (30L * 24 * 60 * 60 * 1000));
				} else if (domainRange.equals("CUSTOM")) {
					startDateSel = parseAndSetDate(startDateSel, timeProp
							.getProperty("startTime"));
					endDateSel = parseAndSetDate(endDateSel, timeProp
							.getProperty("endTime"));
				}
			} else {
				// TODAY, an empty or a null range starts at local midnight today and ends now. An
				// unknown range name enters the branch above but matches nothing, leaving start
				// and end both at now.
				startDateSel.setHours(0);
				startDateSel.setMinutes(0);
				startDateSel.setSeconds(0);
			}


				name = reqProp.getProperty("name");
				
				// The key is name, agent and OID joined by tabs; stat always uses the fixed status
				// OID, matching the request made in getInstanceForDevice.
				if(name.equals("stat")){
					reqProp.setProperty("Instance",Instance);
					String PollDataKey = name + "\t" + nameOfTheMO + "\t"
											+ "2.2.1.16";
					reqProp.setProperty("PollDataKey", PollDataKey);
				}				
				else{
					// Other polled data only get Instance when one is given; a null instance keeps
					// any Instance already present in reqProp.
					if(Instance!=null)
					{
						reqProp.setProperty("Instance",Instance);
					}
					String PollDataKey = name + "\t" + nameOfTheMO + "\t"
										+ reqProp.getProperty("oid");
					reqProp.setProperty("PollDataKey", PollDataKey);

				}

			reqProp.setProperty("StartTime", startDateSel.getTime() + "");
			reqProp.setProperty("EndTime", endDateSel.getTime() + "");
						
			return reqProp;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Hands instance, poll data key and the millisecond range to the reporting API. A missing or
	 * non-numeric StartTime or EndTime makes parseLong throw, which is printed and yields null.
	 */
	private static Properties getDataForPlot(Properties reqProp, int requestid,
			int temp) {

		String instance = reqProp.getProperty("Instance");
		String startTime = reqProp.getProperty("StartTime");
		String endTime = reqProp.getProperty("EndTime");
		String pollDataKey = reqProp.getProperty("PollDataKey");

		try {
			return ReportingAPI.getInstance()
					.getDataForAgent(instance, pollDataKey,
							Long.parseLong(startTime), Long.parseLong(endTime));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Sets year, month, day, hour and minute of dt from text shaped 'yyyy-mm-dd hh:mm' and returns
	 * that same Date; seconds and milliseconds keep whatever they held. Text without a space,
	 * three dash-separated parts or a colon throws to the caller.
	 */
	public static Date parseAndSetDate(Date dt, String str) {

		int i = str.indexOf(" ");
		String s1 = str.substring(0, i);
		String s2 = str.substring(i + 1);

		StringTokenizer tk1 = new StringTokenizer(s1, "-");
		String yr = tk1.nextToken();
		String mon = tk1.nextToken();
		String date = tk1.nextToken();

		String hr = s2.substring(0, s2.indexOf(":"));
		String min = s2.substring(s2.indexOf(":") + 1);

		// Date counts years from 1900 and months from 0, hence the subtractions: year Y is stored
		// as Y-1900 and month M as M-1.
		dt.setYear(Integer.parseInt(yr) - 1900);
		dt.setMonth(Integer.parseInt(mon) - 1);
		dt.setDate(Integer.parseInt(date));

		dt.setHours(Integer.parseInt(hr));
		dt.setMinutes(Integer.parseInt(min));

		return dt;
	}

	/**
	 * Applies the same range rules as getChartInfoProperties but has no CUSTOM case: CUSTOM or any
	 * unknown name gives start equal to end, both now. Both times are returned as strings of epoch
	 * milliseconds.
	 */
	public static Properties getTimeForGraph(String domainRange) {
		Properties timeProp = new Properties();

		Date startDateSel = null;
		Date endDateSel = null;

		startDateSel = new Date();
		endDateSel = new Date();

		if ((domainRange != null) && (!domainRange.equals(""))
				&& (!domainRange.equals("TODAY"))) {
			if (domainRange.equals("WEEK")) {
				startDateSel = new Date(endDateSel.getTime()
						- (7 * 24 * 60 * 60 * 1000));
			} else if (domainRange.equals("MONTH")) {
				startDateSel = new Date(endDateSel.getTime()
						- (30L * 24 * 60 * 60 * 1000));
			}
		} else {
			startDateSel.setHours(0);
			startDateSel.setMinutes(0);
			startDateSel.setSeconds(0);
		}

		timeProp.setProperty("startTime", startDateSel.getTime() + "");
		timeProp.setProperty("endTime", endDateSel.getTime() + "");

		return timeProp;
	}

	private static void printDebug(String mesg) {
		if (DEBUG)
			System.out.println(mesg);
	}

	/**
	 * Lists the per-day raw tables, named STATSDATA plus month_day_year without zero padding, from
	 * startTime's day onward, keeping only those that exist. Example: a 36-hour range gives
	 * dateDifference 1, so the start day and the following day are checked.
	 */
	private static ArrayList getRawTableNames(long startTime, long endTime) {


		String intendedSrcTableName = "STATSDATA";
		ArrayList sourceTableName = new ArrayList();
		// Whole days between the two ends, truncated; the loop runs dateDifference + 1 times.
		int dateDifference = (int) ((endTime - startTime) / (24 * 60 * 60 * 1000));
		printDebug(" dateDifference :: " + dateDifference);
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(startTime));
		for (int i = 0; i <= dateDifference; i++) {
			String addDate = (c.get(c.MONTH) + 1) + "_" + c.get(c.DAY_OF_MONTH)
					+ "_" + c.get(c.YEAR);
			String tempTable = intendedSrcTableName + addDate;
			if (ReportUtil.getInstance().isTableExist(tempTable)) {
				sourceTableName.add(tempTable);
			}else {printDebug(" tempTable doesnot exist  :: "+tempTable);}
			long diff = c.getTimeInMillis() + 24 * 60 * 60 * 1000;					// Date is incremented by one here
			Date d = new Date(diff);
			c.setTime(d);
		}
		printDebug(" sourceTableName :: " + sourceTableName);
		return sourceTableName;
	}

	/**
	 * Unpacks the fields set by getChartInfoProperties; a missing StartTime or EndTime makes
	 * parseLong throw to the caller.
	 */
	private static HashMap getMinMaxAvgOfData(Properties reqProp) {
		String instance = reqProp.getProperty("Instance");
		String startTime = reqProp.getProperty("StartTime");
		String endTime = reqProp.getProperty("EndTime");
		String pollDataKey = reqProp.getProperty("PollDataKey");

		return calculateMinMaxAvgData(instance, pollDataKey, Long
				.parseLong(startTime), Long.parseLong(endTime));
	}

	// Doubles embedded backslashes and double quotes so a value cannot end its quoted SQL literal.
	private static String escapeQuotes(String value) {
		// Example: the value 5" becomes 5"", which the SQL reads back as 5".
		return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\"\"");
	}

	/**
	 * Returns avgval, minval and maxval as BigDecimal. It first reads the aggregated table
	 * ReportUtil picks for startTime; when that table is PollAPI or gives no row, it reads a union
	 * over the existing raw day tables instead. The map may come back empty when nothing matches
	 * or any step fails; failures are logged.
	 */
	private static HashMap calculateMinMaxAvgData(String instance,
			String pollDataKey, long startTime, long endTime) {
		HashMap vals = new HashMap();

		try {

			// Only one open end is filled per call: when both are -1, only the start is set.
			if (startTime == -1) {
				// No start time given: take data from midnight today.
				Date today = new Date();
				today.setHours(0);
				today.setMinutes(0);
				today.setSeconds(0);
				startTime = today.getTime();
			} else if (endTime == -1) {
				// No end time given: take data up to now.
				endTime = System.currentTimeMillis();
			}

			// The key must hold name, agent and OID separated by tabs, as built in
			// getChartInfoProperties; fewer tokens throw NoSuchElementException, which the outer
			// handler logs.
			StringTokenizer pollDataKeyTokens = new StringTokenizer(
					pollDataKey, "\t");
			String name = pollDataKeyTokens.nextToken();
			String agent = pollDataKeyTokens.nextToken();
			String oid = pollDataKeyTokens.nextToken();

			String tableName = ReportUtil.getInstance()
					.getMoreGranularTableName(startTime);
			printDebug(" The tablename is : " + tableName);

			// PollAPI as the table name means the range needs raw data, so the aggregated query is
			// skipped.
			if (!tableName.equals("PollAPI")) {
				ResultSet rs = null;
				PreparedStatement ps = null;
				Statement stmt = null;

				try {

					// Every quoted literal passes through escapeQuotes. Grouping by POLLID and
					// INSTANCE can return several rows, and the values of the last row read are
					// kept.
					String query = "select avg(VAL), min(MINVALUE), max(MAXVALUE) from "
							+ tableName
							+ " ,PolledData where id=POLLID and TTIME>= "
							+ startTime
							+ " and TTIME <= "
							+ endTime
							+ " and agent=\""
							+ escapeQuotes(agent)
							+ "\" and name=\""
							+ escapeQuotes(name)
							+ "\" and oid=\""
							+ escapeQuotes(oid)
							+ "\" and INSTANCE=\""
							+ escapeQuotes(instance)
							+ "\" group by POLLID,INSTANCE";

					stmt = NmsUtil.relapi.query(query,
							true);
					rs = stmt.getResultSet();

					while (rs.next()) {
						vals.put("avgval", rs.getBigDecimal(1));
						vals.put("minval", rs.getBigDecimal(2));
						vals.put("maxval", rs.getBigDecimal(3));
					}

					printDebug(" The tablename is NOT rawdatatable & query is  : "
							+ query);
					
					// Nothing in the aggregated table: fall back to the raw data tables
					if(vals.isEmpty()) {
						tableName="PollAPI";
					}

				} catch (NoSuchElementException nsee) {
					throw new Exception("Wrong poll data key format "
							+ "\"" + pollDataKey + "\"");
				} finally {
					if (rs != null) {
						rs.close();
					}
					if (ps != null) {
						ps.close();
					}
					if (stmt != null) {
						stmt.close();
					}
				}
			}
			OpManagerLogger.printLog(4,"Table Name after fetching data "+tableName);
			
			
			if (tableName.equals("PollAPI")) {

				ArrayList tablesList = getRawTableNames(startTime, endTime);
				
				boolean firstTime = true;
				// The outer query recombines per-table partial results: the average is the total
				// sum over the total count, so each day weighs by its sample count. Example: daily
				// sums 10 and 30 over 2 and 3 samples give 40/5 = 8, not the mean of 5 and 10.
				StringBuffer minMaxAvgSQL = new StringBuffer(
						"select (sum(sumval)/sum(cnt)),min(minval),max(maxval) from ( ");

				// UNION joins one subquery per raw table; each returns min, max, count and sum of
				// VAL per poll.
				for (int i = 0; i < tablesList.size(); i++) {
					if (!firstTime) {
						minMaxAvgSQL.append(" UNION ");
					} else {
						firstTime = false;
					}

					minMaxAvgSQL
							.append(
									" select POLLID, INSTANCE, min(VAL) minval, max(VAL) maxval, count(VAL) cnt, sum(VAL) sumval from ")
							.append((String) tablesList.get(i))
							.append(", PolledData where id=POLLID and TTIME>= ")
							.append(startTime)
							.append(" and TTIME <= ")
							.append(endTime)
							.append(" and agent=\"")
							.append(escapeQuotes(agent))
							.append("\" and name=\"")
							.append(escapeQuotes(name))
							.append("\" and oid=\"")
							.append(escapeQuotes(oid))
							.append("\" and INSTANCE=\"")
							.append(escapeQuotes(instance))
							.append("\" group by POLLID ");
				}
				minMaxAvgSQL.append(" ) tt");
				printDebug(" The rawdatatable query is  : "
						+ minMaxAvgSQL);

				ResultSet rs = null;
				PreparedStatement ps = null;
				Statement stmt = null;

				try {

					stmt = NmsUtil.relapi.query(
							minMaxAvgSQL.toString(), true);
					rs = stmt.getResultSet();

					while (rs.next()) {
						vals.put("avgval", rs.getBigDecimal(1));
						vals.put("minval", rs.getBigDecimal(2));
						vals.put("maxval", rs.getBigDecimal(3));
					}

				} catch (NoSuchElementException nsee) {
					throw new Exception("Wrong poll data key format " + "\""
							+ pollDataKey + "\"");
				} finally {
					if (rs != null) {
						rs.close();
					}
					if (ps != null) {
						ps.close();
					}
					if (stmt != null) {
						stmt.close();
					}
				}
			}

		} catch (Exception ex) {
			OpManagerLogger.printErr(2, "Exception while fetching values for "
					+ pollDataKey, ex);
			ex.printStackTrace();
		}
		printDebug(" valuesList is : " + vals);
		return vals;
	}

	// Fetches min, max and average values for tabular display of custom data
	public static Vector getCustomDataForInstance(String nameOfTheMO,
			String domainRange, Properties prop, Vector chartsVect,
			HttpSession session) {

		Enumeration enu = null;
		Vector v = null;
		Properties chartProps = null;
		v = new Vector();

		Vector tempVec = null;
		Properties rProp = null;
		HashMap propData = null;
		String ifName = "";
		// units from prop is only copied into each row as a label by applyUnits; the numbers are
		// not scaled.
		String units = prop.getProperty("units");

		try {

			enu = chartsVect.elements();

			while (enu.hasMoreElements()) {
				chartProps = (Properties) enu.nextElement();
				tempVec = (Vector) chartProps.get("Vector");

				// A descriptor without a Vector gives one row for its own instance, or -1 when
				// that is empty; otherwise there is one row per instance entry, as in the chart
				// methods.
				if (tempVec == null) {

					String instance = (String) chartProps.get("instance");
					if(instance == null || instance.equals("")){
						
						instance = "-1";
					}
					rProp = getChartInfoProperties(nameOfTheMO, instance,
							chartProps, domainRange, prop);

					propData = getMinMaxAvgOfData(rProp);
					// Row label: DISPLAYNAME, defaulting to the word instance, then a space and
					// TableText, defaulting to empty, e.g. 'eth0 ' when TableText is absent.
					ifName = rProp.getProperty("DISPLAYNAME", "instance");
					ifName += " " + rProp.getProperty("TableText", "");
					propData.put("ifName", ifName);
					
					if(units != null) {
						applyUnits(units,propData);
					}

					if (propData != null) {
						v.addElement(propData);
					}

				} else {
					Enumeration en = tempVec.elements();

					while (en.hasMoreElements()) {
						Properties Props = (Properties) en.nextElement();

						String instance = (String) Props.get("instance");
						rProp = getChartInfoProperties(nameOfTheMO, instance,
								Props, domainRange, prop);

						propData = getMinMaxAvgOfData(rProp);
						ifName = rProp.getProperty("DISPLAYNAME", "instance");
						ifName += " " + rProp.getProperty("TableText", "");
						propData.put("ifName", ifName);
						if(units != null) {
							applyUnits(units,propData);
						}
						if (propData != null) {
							v.addElement(propData);
						}
					}
				}

			}

			printDebug(" getMinMaxAvgOfData : " + v);

		} catch (Exception ex) {
			// An error in any row abandons the whole list, so callers get null rather than the
			// rows collected so far.
			ex.printStackTrace();
			return null;
		}

		return v;
	}

	private static DecimalFormat df = new DecimalFormat("0.#");
	/**
	 * Records the unit name under units and leaves the min, max and average values as computed.
	 */
	private static void applyUnits(String units,HashMap vals) {
		
		vals.put("units", units);
	}

}
