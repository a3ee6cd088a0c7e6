/*
 * Gathers a device's details for the web snapshot pages: interface and port status, managed-state
 * changes, dispatcher-backed snapshot and asset data, time-series charts saved as image files, and
 * a per-monitor threshold summary. Graph requests go through one of three builders: all charts of
 * a named snapshot, one chart, or a zoom view. Each builder fetches every series through getData,
 * which uses getChartProperties to build the request and getDataForRouter to query ReportingAPI,
 * then draws through OpManagerChart. The static reqDispatcher is set on first use and reused,
 * while topoAPI is fetched again by each method that needs it. Results mark missing values with
 * the string "NODATA" rather than leaving keys out.
 */
package com.adventnet.me.opmanager.webclient;

import com.adventnet.me.opmanager.server.commlayer.RequestDispatcher;
import com.adventnet.me.opmanager.server.report.ReportingAPI;
import com.adventnet.me.opmanager.server.util.CustomGraphInfoParser;
import com.adventnet.me.opmanager.server.util.DataCollectionForDevice;
import com.adventnet.me.opmanager.server.util.DeviceDetailsUtil;
import com.adventnet.me.opmanager.server.util.SnapShotInfoParser;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.me.opmanager.utils.OpManagerLogger;
import com.adventnet.me.opmanager.webclient.chart.OpManagerChart;
import com.adventnet.nms.alertdb.AlertAPI;
import com.adventnet.nms.fe.topo.TopoSessionBean;
import com.adventnet.nms.poll.PollAPI;
import com.adventnet.nms.poll.PolledData;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.SnmpInterface;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.topodb.TopoObject;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.webclient.common.WebClientUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import test.PortObject;

/**
 * Almost every method is static; the lazily created instance exists for getAssociatedMonitors and
 * customizeMonitorDetails, which read the instance severity fields and the monitor arrays.
 */
public class DeviceDetailsHandler {
	/**
	 * Created by the first getInstance call and returned by every later one.
	 */
	private static DeviceDetailsHandler m_deviceDetailsHandler;
	/**
	 * Of the static service handles, topoAPI is reassigned from NmsUtil at the start of each
	 * method that uses it, and reqDispatcher is filled by whichever method first needs it;
	 * getDataForRouter uses its own local ReportingAPI rather than repAPI.
	 */
	private static TopoSessionBean topoSession = null;
	private static TopoAPI topoAPI = null;
	private static AlertAPI alertAPI = null;
	private static RequestDispatcher reqDispatcher = null;
	private static ReportingAPI repAPI = null;
	private static PollAPI pollAPI = null;
	/**
	 * monitors, disName and iconName are read with the same index in customizeMonitorDetails, so
	 * they must stay the same length: monitors holds the group key matched against a monitor's
	 * Monitor value, disName the key used in the result, and iconName the icon path stored under
	 * that key.
	 */
	public String[] monitors = {"Custom"};
    public String[] disName = {"Custom"};
    public String[] iconName = {"/webclient/devices/images/htmlSnapshotCustomMonitors.jpg"};	
	 /**
	  * The four severity levels are read from SeverityInfo when the instance is built and are
	  * compared with each monitor's severity in customizeMonitorDetails.
	  */
	 private int criticalSeverity = com.adventnet.nms.severity.SeverityInfo.getInstance().getCritical();  
	    
	 private int attSeverity = com.adventnet.nms.severity.SeverityInfo.getInstance().getAttention();
	    
	 private int troubleSeverity = com.adventnet.nms.severity.SeverityInfo.getInstance().getTrouble();
	    
	 private int clearSeverity = com.adventnet.nms.severity.SeverityInfo.getInstance().getClear();

	/**
	 * Returns the single shared instance, creating it on the first call.
	 */
	public static DeviceDetailsHandler getInstance() {
		if (m_deviceDetailsHandler == null) {
			m_deviceDetailsHandler = new DeviceDetailsHandler();
		}
		return m_deviceDetailsHandler;
	}
	
	/**
	 * Returns one Properties per row whose MAC address is non-null, keyed macAddress, plus
	 * displayName, name and category when those columns are non-null. Because ManagedObject and
	 * OpManagerObject are left-joined, a MAC with no matching device still gives a row holding
	 * only macAddress. On any error the rows gathered so far are returned.
	 */
	private static Vector getConnectedDeviceDetails(String portObjName){
		Vector returnVec = new Vector();
		ResultSet rs = null;
		Statement stmt = null;
		try{
			// the port name is placed inside a double-quoted SQL literal, so escape it
			String qry = new StringBuffer()
									.append("SELECT ManagedObject.DISPLAYNAME,ManagedObject.NAME,OpManagerObject.CATEGORY,PortObjectToDevice.MACADDRESS FROM PortObject INNER Join PortObjectToDevice on PortObjectToDevice.NAME=PortObject.NAME")
									.append(" LEFT Join ManagedObject on ManagedObject.NAME=PortObjectToDevice.MACADDRESS LEFT Join OpManagerObject on OpManagerObject.NAME=ManagedObject.NAME WHERE PortObject.name like \"")
									.append(portObjName.replace("\\", "\\\\").replace("\"", "\\\""))
									.append("\";").toString();
			// The second argument asks relapi for a statement whose result set is read below.
			stmt = NmsUtil.relapi.query(qry,true);
			rs = stmt.getResultSet();
			while(rs.next()){
				String macAddress = rs.getString(4);
				if (macAddress != null) {
					Properties prop = new Properties();
					prop.setProperty("macAddress", macAddress);
					String displayName = rs.getString(1);
					if (displayName != null) {
						prop.setProperty("displayName", displayName);
					}
					String name = rs.getString(2);
					if (name != null) {
						prop.setProperty("name", name);
					}
					String category = rs.getString(3);
					if (category != null) {
						prop.setProperty("category", category);
					}
					returnVec.addElement(prop);
				}
			}
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			// Both close calls share one try block, so if closing the statement throws, the result
			// set close is skipped and only the stack trace is printed.
			try {
				if (stmt != null) {
					stmt.close();
				}
				if (rs != null) {
					rs.close();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
		return returnVec;
	}

	/**
	 * Builds a Properties describing one interface of a device, or one port of a switch. For
	 * devices whose class is not SwitchObject or WirelessSwitch, the SNMP interface whose ifIndex
	 * equals Instance is used. For switches, the port object named after the device with a "_Port"
	 * suffix and the instance is used. Returns null when no interface matches on a non-switch
	 * device, or when any step throws, for example when the object is not an OpManagerObject.
	 */
	public static Properties getInterfaceDetails(String nameOfTheMO, String userName, String Instance) {
		try {

			topoAPI = (TopoAPI) NmsUtil.getAPI("TopoAPI");
			// Acts as a found flag: it stays 1 until an interface matches, then becomes 0 to stop
			// the scan and to skip the not-found branch below.
			int count = 1;
			Properties prop = new Properties();
			OpManagerObject mo = (OpManagerObject) topoAPI.getByName(nameOfTheMO);

			prop.setProperty("category", mo.getCategory());
			prop.setProperty("displayName", mo.getDisplayName());
			prop.setProperty("customDisplayName", mo.getCustDisplayName());
			prop.setProperty("managed", mo.getManaged() + "");

			String className = mo.getClassname();
			
			// The class name check ignores case, so "switchobject" also takes the port path.
			if (!className.equalsIgnoreCase("SwitchObject") && !className.equalsIgnoreCase("WirelessSwitch")) {
				
				Vector interfaces = topoAPI.getInterfacesOfNode(nameOfTheMO);
				Enumeration items = interfaces.elements();
				
			while (items.hasMoreElements()) {

					String intfName = (String) items.nextElement();
					ManagedObject mobj = topoAPI.getByName(intfName);
					
					if (mobj != null && mobj instanceof SnmpInterface) {
						
						SnmpInterface snmpInf = (SnmpInterface) mobj;
						String ifIndex = snmpInf.getIfIndex() + "";
						// The index is compared as text, so ifIndex 3 matches Instance "3" but not
						// "03".
						if (ifIndex.equals(Instance)) {
							count = 0;
							double ifSpeed = snmpInf.getIfSpeed();
							int status = mobj.getStatus();
							// Speed is divided by one million, so an ifSpeed of 100000000 gives
							// "100.0". Both 0 and -1 are reported as "0".
							if (ifSpeed == 0.0 || ifSpeed == -1) {
								prop.setProperty("rstime", "0");
							} else {
								prop.setProperty("rstime", ifSpeed / 1000000 + "");
							}
							prop.setProperty("ipaddress", ((TopoObject) mobj).getIpAddress());
							prop.setProperty("desc", snmpInf.getIfDescr());
							prop.setProperty("status", status + "");
							prop.setProperty("stringStatus", getStringStatus(status));
							prop.setProperty("intfmanaged", mobj.getManaged() + "");
							}
						}
					if (count == 0) {
						break;
					}
				}
				// No interface matched. The two properties set here are dropped because prop is
				// then nulled, so the caller receives null.
				if (count == 1) {
					prop.setProperty("desc", Instance);
					prop.setProperty("status", "Up");
					prop = null;
				}

			} else {
				// For device "sw1" and Instance "12", the port object looked up is "sw1_Port12".
				String portObjName = nameOfTheMO + "_Port" + Instance;
				ManagedObject mobj = topoAPI.getByName(portObjName);
				if (mobj != null) {
					prop.setProperty("status", mobj.getStatus() + "");
					prop.setProperty("intfmanaged", mobj.getManaged() + "");
					prop.setProperty("stringStatus", getSwitchStringStatus(mobj.getStatus()));
					
					// Only a PortObject adds speed, port state, admin status, description and
					// connected devices; any other object at that name contributes just the status
					// fields above.
					if (mobj instanceof PortObject) {
						PortObject port = (PortObject) mobj;
						String ifIndex = port.getPortIfIndex()+"";
                        double ifSpeed = port.getPortIfSpeed();
                        prop.setProperty("portStatus", port.getPortState());
                        prop.setProperty("portAdminStatus", port.getPortAdminStatus());
                        if(ifSpeed==0 || ifSpeed == -1){
                        	prop.setProperty("rstime","0");
                        }else{
                        	prop.setProperty("rstime", ifSpeed/1000000+"");
                        }
						prop.setProperty("desc", port.getPortIfDescr());
						// Stored with put because the value is a Vector, so getProperty on
						// "connectedDevice" returns null and callers must use get.
						prop.put("connectedDevice",getConnectedDeviceDetails(portObjName));
					}	
				} else {
					// With no port object, only the description is filled, using the raw instance
					// text.
					prop.setProperty("desc", Instance);
				}
			}
			return prop;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns 1 when no exception occurs and 6 when one is caught. A return of 1 does not confirm
	 * that a change was made: if no interface or port matches the instance, nothing is changed.
	 * Instance "Device" acts on the whole device. A Router acts on the SNMP interface whose
	 * ifIndex matches, a Switch on its child port named with the "_Port" suffix, and any other
	 * category on the whole device.
	 */
	public static int setManaged(String userName, String nameOfTheMO, String instance, boolean managedState) {
		int operationStatus = 1;
		try {

			topoAPI = (TopoAPI) NmsUtil.getAPI("TopoAPI");
			if(instance.equals("Device")) {
				topoAPI.setManaged(nameOfTheMO, managedState);
			}
			else {
				OpManagerObject mo = (OpManagerObject) topoAPI.getByName(nameOfTheMO);
				int count = 1;
				// Category is compared ignoring case, so "router" and "ROUTER" take this branch.
				if (mo.getCategory().equalsIgnoreCase("Router")) {
					Vector interfaces = topoAPI.getInterfacesOfNode(nameOfTheMO);
					Enumeration items = interfaces.elements();
					while (items.hasMoreElements()) {
						String intfName = (String) items.nextElement();
						ManagedObject mobj = topoAPI.getByName(intfName);
						if (mobj != null && mobj instanceof SnmpInterface) {
							SnmpInterface snmpInf = (SnmpInterface) mobj;
							String ifIndex = snmpInf.getIfIndex() + "";
							if (ifIndex.equals(instance)) {
								count = 0;
								topoAPI.setManaged(mobj.getName(), managedState);
							}
						}
						if (count == 0) {
							break;
						}
					}
				} else if (mo.getCategory().equalsIgnoreCase("Switch")) {
					Properties p = new Properties();
					p.setProperty("parentKey",mo.getKey());
					// Finds the names of every object whose parentKey equals this device's key,
					// that is, its child ports.
					Vector portNames = topoAPI.getObjectNamesWithProps(p);
					Enumeration items = portNames.elements();
					while (items.hasMoreElements()) {
						String portName = (String) items.nextElement();
						// For device "sw1" and instance "3", only the child named "sw1_Port3" is
						// changed.
						if (portName.equals(nameOfTheMO + "_Port" + instance)) {
							ManagedObject mobj = topoAPI.getByName(portName);
							if (mobj != null) {
								count = 0;
								topoAPI.setManaged(mobj.getName(), managedState);
							}
						}
						if (count == 0) {
							break;
						}
					}
				} else {
					topoAPI.setManaged(nameOfTheMO, managedState);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			operationStatus = 6;
		}
		return operationStatus;
	}
	
	/**
	 * Fetches a device's snapshot data from the dispatcher and adds chart image paths, poll times
	 * and an availability chart to it. Returns null when the dispatcher gives no MO_PROPERTIES, or
	 * gives an empty set. If a later step throws, the map is returned with only the keys set
	 * before the failure.
	 */
	public static Properties getManagedObjectDetails(String nameOfTheMO, String userName, int requestid, String category, HttpSession session, HttpServletResponse response)
			throws com.adventnet.nms.fe.common.ModuleNotInitializedException {

		Properties toReturn = null;

		// The request carries only the object name. The requestid selects what the dispatcher
		// returns.
		Properties reqProp = new Properties();
		reqProp.setProperty("objName", nameOfTheMO);
		// If getInstance fails, reqDispatcher stays null. The call below then throws inside the
		// try, and null is returned because toReturn was never assigned.
		if (reqDispatcher == null) {
			try {
				reqDispatcher = RequestDispatcher.getInstance();
			} catch (Exception me) {
				me.printStackTrace();
			}
		}
		try {
			toReturn = reqDispatcher.getResultForRequest(reqProp, requestid, 0);
			Properties tempProp = (Properties) toReturn.get("MO_PROPERTIES");
			
			if (tempProp == null || tempProp.size() == 0) {
				return null;
			}
			if (category == null) {
				category = tempProp.getProperty("category");
			}
			// Each of cpuImagePath, memImagePath and diskImagePath is set to either a chart path
			// or "NODATA". A usage value that is missing or equal to "NODATA" skips the chart
			// call.
			String cpu = toReturn.getProperty("CPU_USAGE");
			if (cpu != null && !cpu.equals("NODATA")) {
				String cpuImagePath = OpManagerChart.createMeterChart(nameOfTheMO, cpu, userName, "CPU_USAGE",session,response);
				if (cpuImagePath != null) {
					toReturn.setProperty("cpuImagePath", cpuImagePath);
				} else {
					toReturn.setProperty("cpuImagePath", "NODATA");
				}
			} else {
				toReturn.setProperty("cpuImagePath", "NODATA");
			}
			String mem = toReturn.getProperty("RAM_USAGE");
			if (mem != null && !mem.equals("NODATA")) {
				if (mem.equals("NODATA")) {
					toReturn.setProperty("memImagePath", "NODATA");
				} else {
					String memImagePath = OpManagerChart.createMeterChart(nameOfTheMO, mem, userName, "MEM_USAGE",session,response);

					if (memImagePath != null) {
						toReturn.setProperty("memImagePath", memImagePath);
					} else {
						toReturn.setProperty("memImagePath", "NODATA");
					}

				}
			} else {
				toReturn.setProperty("memImagePath", "NODATA");
			}
			// Disk usage is drawn as a pie chart, unlike CPU and memory, which use meter charts.
			String disk = toReturn.getProperty("DISK_USAGE");
			if (disk == null) {
				toReturn.setProperty("diskImagePath", "NODATA");
			} else {
				if (disk.equals("NODATA")) {
					toReturn.setProperty("diskImagePath", "NODATA");
				} else {
					String diskImagePath = OpManagerChart.createPieChart(nameOfTheMO, disk, userName, "DISK_USAGE",session,response);
					if (diskImagePath != null) {
						toReturn.setProperty("diskImagePath", diskImagePath);
					} else {
						toReturn.setProperty("diskImagePath", "NODATA");
					}
				}
			}
			pollAPI = (PollAPI) NmsUtil.getAPI("PollAPI");
			String pollDataKey = new StringBuffer().append("stat").append("\t").append(nameOfTheMO.toLowerCase().trim()).append("\t").append("2.2.1.16").toString();
			PolledData polledData = pollAPI.getPolledData(pollDataKey);
			long lastTime = polledData.getLastTimeValue();
			long nextTime = polledData.getTimeVal();
			String lastDate = "";
			// A last-poll time of 0 is shown as an empty string instead of being formatted as a
			// date.
			if (lastTime != 0) {
				lastDate = WebClientUtil.formatDate(userName, lastTime);
			} else {
				lastDate = "";
			}
			String nextDate = WebClientUtil.formatDate(userName, nextTime);
			toReturn.setProperty("lastPolled", lastDate);
			toReturn.setProperty("nextPoll", nextDate);
			// Returns "NODATA" when no availability statistics exist for the device.
			String availImagePath = getAvailability(nameOfTheMO, "Device", userName,session,response);
			toReturn.setProperty("availImagePath", availImagePath);
		} catch (Exception e) {
			OpManagerLogger.printLog(1, "Error while Collecting Snapshot details. " + e);
			e.printStackTrace();
		}
		return toReturn;

	}

	/**
	 * Returns the stored image path for the availability chart, or "NODATA" when there are no
	 * statistics or when anything throws. The graph settings are passed to OpManagerChart with
	 * their keys spelled exactly as written.
	 */
	public static String getAvailability(String nameOfTheMO, String instance, String userName, HttpSession session, HttpServletResponse response) {
		String availImagePath = "NODATA";
		try {
			com.adventnet.me.opmanager.server.report.AvailabilityStatistics availStatHandler = com.adventnet.me.opmanager.server.report.AvailabilityStatistics.getInstance();
			Properties props = availStatHandler.getAvailability(nameOfTheMO, instance);
			Properties graphProps = new Properties();
			graphProps.setProperty("Width", "250");
			graphProps.setProperty("Height", "200");
			graphProps.setProperty("3D", "true");
			graphProps.setProperty("Alapha", "1.0");
			graphProps.setProperty("Title", "Availability");
			graphProps.setProperty("LabelType", "3");
			if (props != null) {
				OpManagerChart chartHandler = OpManagerChart.getInstance();
				availImagePath = chartHandler.storeAvailAsImage(props, graphProps, userName, "Avail",session,response);
			}
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		return availImagePath;
	}

	/**
	 * Checks out the object and unlocks it straight away, then asks it to poll its status. Returns
	 * true only when all three calls complete; a failure is logged and gives false.
	 */
	public static boolean UpdateStatus(String nameOfTheMO) {
		try {
			topoAPI = (TopoAPI) NmsUtil.getAPI("TopoAPI");
			ManagedObject mo = (ManagedObject) topoAPI.checkOut(nameOfTheMO, 5);
			topoAPI.unlock(mo);
			mo.pollStatus();
			return true;
		} catch (Exception e) {
			OpManagerLogger.printLog(1, "Error while updating the status of the Managed Object. " + e);
		}
		return false;
	}
	
	/**
	 * Requestid 228 is a table request: it sends objName plus a columns spec of column=Header
	 * pairs separated by semicolons. With info "PROCESS" that spec lists running processes; any
	 * other info lists installed software. Every other requestid sends only MOName. Returns null
	 * on any failure, including a null info with 228.
	 */
	public static Properties getAssetDetails(String nameOfTheMO, String userName, int requestid, String info) throws com.adventnet.nms.fe.common.ModuleNotInitializedException {

		Properties toReturn = null;
		Properties reqProp = new Properties();
		try{
			if (requestid == 228) {
				reqProp.setProperty("objName", nameOfTheMO);
				if (info.equals("PROCESS"))
					reqProp.setProperty("columns", "hrSWRunName=Process;hrSWRunStatus=Process Status;hrSWRunType=Process Type");
				else
					reqProp.setProperty("columns", "hrSWInstalledName=Name of the Software;hrSWInstalledDate=Installed On");

			} else {
				reqProp.setProperty("MOName", nameOfTheMO);
			}
			if (reqDispatcher == null) {
				try {
					reqDispatcher = RequestDispatcher.getInstance();
				} catch (Exception me) {
					me.printStackTrace();
					OpManagerLogger.printLog(1, "Error while getting RequestDispatcher Instance. " + me);
				}
			}
			toReturn = reqDispatcher.getResultForRequest(reqProp, requestid, 0);
		}catch (Exception e) {
			OpManagerLogger.printLog(1, "Error while Collecting data for Server info. " + e);
		}	
		return toReturn;
	}
	
	/**
	 * Works like getAssetDetails, but for requestid 228 it chooses routing-table columns when info
	 * is "ROUTING" and address-table columns otherwise. Both branches send the same tableName.
	 * Returns null on any failure.
	 */
	public static Properties getRouterInfoDetails(String nameOfTheMO, String userName, int requestid, String info) throws com.adventnet.nms.fe.common.ModuleNotInitializedException {

		Properties toReturn = null;
		Properties reqProp = new Properties();
		try{
			if (requestid == 228) {
				reqProp.setProperty("objName", nameOfTheMO);
				if (info.equals("ROUTING")) {
					
					reqProp.setProperty("columns", "ipRouteDest=Route Destination;ipRouteIfIndex=Interface Name;ipRouteNextHop=NextHop;ipRouteType=Type");
					reqProp.setProperty("tableName", "RoutingTable");
			    }	
				else{
					
				    reqProp.setProperty("columns", "ipAdEntAddr=IpAddress;ipAdEntIfIndex=Interface Name;ipAdEntNetMask=Netmask");
					reqProp.setProperty("tableName", "RoutingTable");
					}
				

			} else {
				reqProp.setProperty("MOName", nameOfTheMO);
			}
			if (reqDispatcher == null) {
				try {
					reqDispatcher = RequestDispatcher.getInstance();
				} catch (Exception me) {
					me.printStackTrace();
				}
			}
			toReturn = reqDispatcher.getResultForRequest(reqProp, requestid, 0);
		}catch (Exception e) {
			OpManagerLogger.printLog(1, "Error while Collecting data for Server info. " + e);
		}	
		return toReturn;
	}
	
	/**
	 * For requestid 228 it requests the spanning-tree port columns as column=Header pairs. For
	 * other ids it sends MOName. Returns null on any failure.
	 */
	public static Properties getSwitchInfoDetails(String nameOfTheMO, String userName, int requestid, String info) throws com.adventnet.nms.fe.common.ModuleNotInitializedException {

		Properties toReturn = null;
		Properties reqProp = new Properties();
		try{
			if (requestid == 228) {
				reqProp.setProperty("objName", nameOfTheMO);
				reqProp.setProperty("columns", "dot1dStpPort=Port No.;dot1dStpPortPriority=Priority;dot1dStpPortEnable= Port State;dot1dStpPortState=Status;dot1dStpPortPathCost=Path Cost;dot1dStpPortDesignatedRoot= Designated Root ;dot1dStpPortDesignatedCost=Root Cost;dot1dStpPortDesignatedBridge=Designated Bridge;dot1dStpPortDesignatedPort=Bridge Port;dot1dStpPortForwardTransitions=Forward Transitions");
			} else {
				reqProp.setProperty("MOName", nameOfTheMO);
			}
			if (reqDispatcher == null) {
				try {
					reqDispatcher = RequestDispatcher.getInstance();
				} catch (Exception me) {
					me.printStackTrace();
				}
			}
			toReturn = reqDispatcher.getResultForRequest(reqProp, requestid, 0);
		}catch (Exception e) {
			OpManagerLogger.printLog(1, "Error while Collecting data for Server info. " + e);
		}	
		return toReturn;
	}
	
	
	/**
	 * Builds the request for one device graph: the instance, a tab-separated poll key, and
	 * StartTime and EndTime as epoch-millisecond strings. WEEK starts 604800000 ms (7 days) before
	 * now, and MONTH starts 2592000000 ms (30 days) before now. Any other non-empty range leaves
	 * start equal to end, both now. A null or empty range starts at today's local midnight, with
	 * the milliseconds of now kept. Returns null if any step throws.
	 */
	public static Properties getDeviceProperties(String nameOfTheMO, String Instance, String info, String domainRange){
	  try {
		  
	    String MOname = nameOfTheMO.toLowerCase().trim();
		java.util.Date startDateSel = new java.util.Date();
		java.util.Date endDateSel = new java.util.Date();
		if (domainRange != null && !domainRange.equals("")) {
			if (domainRange.equals("WEEK")) {
				startDateSel = new java.util.Date(endDateSel.getTime() - 604800000);
			} else if (domainRange.equals("MONTH")) {
				startDateSel = new java.util.Date(endDateSel.getTime() - 2592000000l);
					}
		}else{
			startDateSel.setHours(0);
			startDateSel.setMinutes(0);
			startDateSel.setSeconds(0);
		}
		
		Properties reqProp = new Properties();
		 if(info.equals("stat")){
			 reqProp.setProperty("Instance", Instance);
		 	String PollDataKey = new StringBuffer().append(info).append("\t").append(MOname).append("\t").append("2.2.1.16").toString();
		 	reqProp.setProperty("PollDataKey", PollDataKey);
		 }else{
			 // Instance "-1" is passed through unchanged. Any other value gets a leading dot, so
			 // "3" becomes ".3".
			 if(Instance.equals("-1")){
				CustomGraphInfoParser customGraphInfoParser = CustomGraphInfoParser.getInstance();
				reqProp = customGraphInfoParser.getSingleGraphInfo(info);
				reqProp.setProperty("Instance", Instance);
				String PollDataKey = new StringBuffer().append(info).append("\t").append(MOname).append("\t").append(reqProp.getProperty("oid")).toString();
			 	reqProp.setProperty("PollDataKey", PollDataKey);
			 }else{
				 CustomGraphInfoParser customGraphInfoParser = CustomGraphInfoParser.getInstance();
				 reqProp = customGraphInfoParser.getSingleGraphInfo(info);
				 reqProp.setProperty("Instance", new StringBuffer().append(".").append(Instance).toString());
				 String PollDataKey = new StringBuffer().append(info).append("\t").append(MOname).append("\t").append(reqProp.getProperty("oid")).toString();
				 reqProp.setProperty("PollDataKey", PollDataKey);
		     }
		 }
		 reqProp.setProperty("StartTime",startDateSel.getTime()+"");
		 reqProp.setProperty("EndTime",endDateSel.getTime()+"");
		 
		 return reqProp;
		
	  }catch (Exception e) {
		e.printStackTrace();
	  }
		return null;
	}
	
	/**
	 * Sends a prepared request to the dispatcher, creating the dispatcher first if needed, and
	 * returns null on any error.
	 */
	private static Properties getDataForRequest(Properties reqProp, int requestid, int temp){
		try{
			if (reqDispatcher == null) {
				try {
					reqDispatcher = RequestDispatcher.getInstance();
				} catch (Exception me) {
					me.printStackTrace();
				}
			}
			return reqDispatcher.getResultForRequest(reqProp, requestid, temp);
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Routes a response-time graph request. When chartProp has a non-empty "snapshot", chartType
	 * "ZOOM" selects the zoom view and any other value selects the single-chart view; in that case
	 * chartType must be non-null. With no snapshot, every chart of the "ResponseTime" snapshot is
	 * drawn.
	 */
	public static Properties getServiceResponseGraph(String nameOfTheMO, String userName,int requestid,  String domainRange,String Instance,Properties chartProp, HttpSession session, HttpServletResponse response) throws com.adventnet.nms.fe.common.ModuleNotInitializedException{
		Properties prop = new Properties();
		String snapshot = chartProp.getProperty("snapshot");
		String chartType = chartProp.getProperty("chartType");
		if(snapshot != null && !snapshot.equals("")){
			if(chartType.equals("ZOOM")){
				prop = getZoomGraphDetails(nameOfTheMO, userName,requestid,  domainRange,Instance,chartProp, session, response);
			}else{
				prop = getSingleGraphDetails(nameOfTheMO, userName,requestid,  domainRange,Instance,chartProp, session, response);
			}
		}else{
			prop = getDeviceGraphDetails(nameOfTheMO, userName,requestid,  domainRange,Instance,chartProp, session, response, "ResponseTime");
		}
		return prop;
	}

	//for Router
	public static Properties getRouterGraphDetails(String nameOfTheMO, String userName,int requestid,  String domainRange,String Instance,Properties chartProp, HttpSession session, HttpServletResponse response) throws com.adventnet.nms.fe.common.ModuleNotInitializedException{
		// Same routing as getServiceResponseGraph; with no snapshot, the default set of charts is
		// the "RouterSnapshot" snapshot.
		Properties prop = new Properties();
		String snapshot = chartProp.getProperty("snapshot");
		String chartType = chartProp.getProperty("chartType");
		if(snapshot != null && !snapshot.equals("")){
			if(chartType.equals("ZOOM")){
				prop = getZoomGraphDetails(nameOfTheMO, userName,requestid,  domainRange,Instance,chartProp, session, response);
			}else{
				prop = getSingleGraphDetails(nameOfTheMO, userName,requestid,  domainRange,Instance,chartProp, session, response);
			}
		}else{
			prop = getDeviceGraphDetails(nameOfTheMO, userName,requestid,  domainRange,Instance,chartProp, session, response, "RouterSnapshot");
		}
		return prop;
	}
	
	
	/**
	 * Draws every chart of the snapshot named graphName. For each chart it gathers the series with
	 * getData, sets the time window on the chart's properties, builds the title, and draws by the
	 * chart's own Type. The result maps each chart's Name to a Properties holding Title and
	 * imageFileName, or to "NODATA". Returns null when the snapshot is unknown. domainRange must
	 * be non-null, because it is compared before any null check.
	 */
	public static Properties getDeviceGraphDetails(String nameOfTheMO, String userName,int requestid, String domainRange,String Instance,Properties chartProp, HttpSession session, HttpServletResponse response, String graphName) throws com.adventnet.nms.fe.common.ModuleNotInitializedException{
		SnapShotInfoParser snapShotInfoParser = SnapShotInfoParser.getInstance();
		// This request value is replaced by each chart's own Type before drawing, so it does not
		// affect the chart drawn.
		String chartType = chartProp.getProperty("chartType");
		Vector chartsVect = snapShotInfoParser.getSingleSnapShotInfo(graphName); 
		String Title = null;
		Properties prop = new Properties();
		if(chartsVect == null){
			OpManagerLogger.printLog(1, "Error while Collecting Snapshot Graph Info  details. ");
			return null;
		}
		Enumeration charts = chartsVect.elements();
		while(charts.hasMoreElements()){
			Hashtable chartProps = (Hashtable) charts.nextElement();
			Title = (String)chartProps.get("Title");
			OpManagerLogger.printLog(4, "\nChart name " + chartProps.get("Name"));
			OpManagerLogger.printLog(4, "Chart Type " + chartProps.get("Type"));
			
			Vector chartInfoVect = (Vector) chartProps.get("ChartInfo");
			Vector dataVec = new Vector();
			
			String filename = (String) chartProps.get("Name");

			Enumeration infos = chartInfoVect.elements();
			
			while(infos.hasMoreElements()) {
				
				Properties chartInfoProps = (Properties) infos.nextElement();
				// For CUSTOM, the page's start and end strings are copied into the series
				// properties, because getChartProperties reads them from there.
				if (domainRange.equals("CUSTOM")) {
					chartInfoProps.setProperty("startTime", chartProp.getProperty("startTime"));
					chartInfoProps.setProperty("endTime", chartProp.getProperty("endTime"));
					}
				// getData always fetches with request id 102, whatever requestid is passed. It
				// also writes Instance, PollDataKey, StartTime and EndTime into chartInfoProps
				// itself.
				Properties p = getData(nameOfTheMO, userName, requestid, domainRange,Instance,chartInfoProps);
				
				// A series with no data is skipped, so a chart draws only from the series that
				// returned values.
				if(p == null){
					continue;
				}
				dataVec.addElement(p);
				OpManagerLogger.printLog(4, "\tChart info PolledDataName " + chartInfoProps.get("PolledDataName"));
				OpManagerLogger.printLog(4, "\tChart info Color " + chartInfoProps.get("Color") + "\n");
			}
			
			try {

				String imgFile = "";

				if (dataVec != null && dataVec.size() > 0) {
					chartType = (String) chartProps.get("Type");
					Properties timeProp;
					if (domainRange != null && !domainRange.equals("")) {

							// CUSTOM times are parsed from the "year-month-day hour:minute"
							// strings. Other ranges get their window from getTimeForGraph.
							if (domainRange.equals("CUSTOM")) {
								java.util.Date stDate = new java.util.Date();
								java.util.Date endDate = new java.util.Date();
								stDate = parseAndSetDate(stDate,chartProp.getProperty("startTime"));
								endDate = parseAndSetDate(endDate,chartProp.getProperty("endTime"));
								chartProps.put("start", stDate.getTime() + "");
								chartProps.put("end", endDate.getTime() + "");
							} else {

							timeProp = getTimeForGraph(domainRange);
							chartProps.put("start",timeProp.getProperty("startTime"));
							chartProps.put("end",timeProp.getProperty("endTime"));
							}
					} else {

						timeProp = getTimeForGraph(domainRange);
						chartProps.put("start",timeProp.getProperty("startTime"));
						chartProps.put("end",timeProp.getProperty("endTime"));
					}
                    // For chart title "Traffic", Instance "device" gives "Traffic of r1", and
                    // Instance "2" gives "Traffic - 2  - r1", with two spaces before the second
                    // dash.
                    if(Instance.equals("device")){
						Title = Title + " of "+nameOfTheMO;
					}else{
						Title = Title +" - "+Instance+"  - "+nameOfTheMO;
					}
					// A chart whose Type is null gets no entry at all, neither an image nor
					// "NODATA".
					if (chartType != null) {
						if (chartType.equals("STACKEDAREA")) {
							imgFile = OpManagerChart.generateStackedAreaChart(Title, dataVec, session, response, chartProps);
						} else if (chartType.equals("AREA")) {
							imgFile = OpManagerChart.generateAreaChart(Title, dataVec, session, response, chartProps);
						} else {
							imgFile = OpManagerChart.generateMultiLineChart(Title, dataVec, session, response);
						}
						Properties p = new Properties();
						if (imgFile != null) {
							p.setProperty("Title", Title);
							p.setProperty("imageFileName", imgFile);
							prop.put(filename, p);
						} else {
							prop.setProperty(filename, "NODATA");
						}
					}
				} else {
					prop.setProperty(filename, "NODATA");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return prop;
	}
	
	/**
	 * Draws only the chart of the named snapshot whose Name equals graphName, and stores the
	 * series' CSV under "data" beside the image. A non-empty chartType in the request overrides
	 * the chart's own Type. The drawn title has " of " and the device name appended, but Title is
	 * stored without that suffix. Returns null when the snapshot is unknown.
	 */
	public static Properties getSingleGraphDetails(String nameOfTheMO, String userName,int requestid,  String domainRange,String Instance,Properties chartProp, HttpSession session, HttpServletResponse response) throws com.adventnet.nms.fe.common.ModuleNotInitializedException{
		
		SnapShotInfoParser snapShotInfoParser = SnapShotInfoParser.getInstance();
		String chartType = chartProp.getProperty("chartType");
		String snapshotName = chartProp.getProperty("snapshot");
		String graphName = chartProp.getProperty("graphName");
		Vector chartsVect = snapShotInfoParser.getSingleSnapShotInfo(snapshotName); 
		String Title = null;
		Properties prop = new Properties();
		if(chartsVect == null){
			return null;
		}
		Enumeration charts = chartsVect.elements();
		while(charts.hasMoreElements()){
			Hashtable chartProps = (Hashtable) charts.nextElement();
			String chartName = (String) chartProps.get("Name");
			// The chart's Name must be non-null here; a chart with no Name throws.
			if(chartName.equals(graphName)){
				Title = (String)chartProps.get("Title");
				OpManagerLogger.printLog(4, "\nChart name " + chartProps.get("Name"));
				OpManagerLogger.printLog(4, "Chart Type " + chartProps.get("Type"));
				
				Vector chartInfoVect = (Vector) chartProps.get("ChartInfo");
				Vector dataVec = new Vector();
				
				String filename = (String) chartProps.get("Name");

				Enumeration infos = chartInfoVect.elements();
				
				while(infos.hasMoreElements()) {
					
					Properties chartInfoProps = (Properties) infos.nextElement();
					if (domainRange.equals("CUSTOM")) {
						chartInfoProps.setProperty("startTime", chartProp.getProperty("startTime"));
						chartInfoProps.setProperty("endTime", chartProp.getProperty("endTime"));
						}
					
					Properties p = getData(nameOfTheMO, userName,requestid,  domainRange,Instance,chartInfoProps);
					if(p == null){
						continue;
					}
					dataVec.addElement(p);
					OpManagerLogger.printLog(4, "\tChart info PolledDataName " + chartInfoProps.get("PolledDataName"));
					OpManagerLogger.printLog(4, "\tChart info Color " + chartInfoProps.get("Color") + "\n");
				}
				
				// CSV is built before the empty check. A series without samples has no CSV entry.
				Properties csv = getCSVData(userName, dataVec);
				
				try {

					String imgFile = "";
					Properties timeProp;
					// The time window is set on the chart before the empty-data check, so it is in
					// place even when the chart ends up as "NODATA".
					if (domainRange != null && !domainRange.equals("")) {
				
						if (domainRange.equals("CUSTOM")) {
							java.util.Date stDate = new java.util.Date();
							java.util.Date endDate = new java.util.Date();
							stDate = parseAndSetDate(stDate,chartProp.getProperty("startTime"));
							endDate = parseAndSetDate(endDate,chartProp.getProperty("endTime"));
							chartProps.put("start", stDate.getTime() + "");
							chartProps.put("end", endDate.getTime() + "");
						} else {

						timeProp = getTimeForGraph(domainRange);
						chartProps.put("start",timeProp.getProperty("startTime"));
						chartProps.put("end",timeProp.getProperty("endTime"));
						}
				} else {

					timeProp = getTimeForGraph(domainRange);
					chartProps.put("start",timeProp.getProperty("startTime"));
					chartProps.put("end",timeProp.getProperty("endTime"));
				}
					if (dataVec != null && dataVec.size() > 0) {

						if(chartType == null || chartType.equals("")){
							chartType = (String) chartProps.get("Type");
						}
						if (chartType != null) {
							
							if (chartType.equals("STACKEDAREA")) {
								imgFile = OpManagerChart.generateStackedAreaChart(Title+" of "+nameOfTheMO, dataVec, session, response, chartProps);
							} else if (chartType.equals("AREA")) {
								imgFile = OpManagerChart.generateAreaChart(Title+" of "+nameOfTheMO, dataVec, session, response, chartProps);
							} else {
								imgFile = OpManagerChart.generateMultiLineChart(Title+" of "+nameOfTheMO, dataVec, session, response);
							}
							Properties p = new Properties();
							if (imgFile != null) {
								p.setProperty("Title", Title);
								p.setProperty("imageFileName", imgFile);
								p.put("data", csv);
								prop.put(filename, p);
							} else {
								prop.setProperty(filename, "NODATA");
							}
						}
					} else {
						prop.setProperty(filename, "NODATA");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		return prop;
	}

	/**
	 * Returns {"graph": prop}, where prop carries "data" with the CSV of every matching chart's
	 * series. For AREA and STACKEDAREA, prop becomes the map from generateZoomAreaChart. For other
	 * types, prop holds the one line chart's file under "graph0". A chart that cannot be drawn
	 * leaves NODATA under the last series' PolledDataName.
	 */
	public static Properties getZoomGraphDetails(String nameOfTheMO, String userName,int requestid,  String domainRange,String Instance,Properties chartProp, HttpSession session, HttpServletResponse response) throws com.adventnet.nms.fe.common.ModuleNotInitializedException{
		SnapShotInfoParser snapShotInfoParser = SnapShotInfoParser.getInstance();
		String chartType = chartProp.getProperty("chartType");
		String snapshotName = chartProp.getProperty("snapshot");
		String graphName = chartProp.getProperty("graphName");
		Vector chartsVect = snapShotInfoParser.getSingleSnapShotInfo(snapshotName); 
		String Title = null;
		Properties prop = new Properties();
		// p is the outer wrapper, returned as {"graph": prop}. prop itself may be replaced below
		// by the map that the area-chart generator returns.
		Properties p = new Properties();
		// Collects series from every matching chart, so the CSV covers all of them, not only the
		// last chart drawn.
		Vector csvVec = new Vector();
		if(chartsVect == null){
			return null;
		}
		Enumeration charts = chartsVect.elements();
		while(charts.hasMoreElements()){
			Hashtable chartProps = (Hashtable) charts.nextElement();
			String chartName = (String) chartProps.get("Name");
			if(chartName.equals(graphName)){
				
				OpManagerLogger.printLog(4, "\nChart name " + chartProps.get("Name"));
				OpManagerLogger.printLog(4, "Chart Type " + chartProps.get("Type"));
				
				Vector chartInfoVect = (Vector) chartProps.get("ChartInfo");
				Vector dataVec = new Vector();
				// The chart's Name, not its Title, is used as the title of the zoom chart.
				Title = (String) chartProps.get("Name");
				String filename = "";

				Enumeration infos = chartInfoVect.elements();
				while(infos.hasMoreElements()) {
					
					Properties chartInfoProps = (Properties) infos.nextElement();
					if (domainRange.equals("CUSTOM")) {
						chartInfoProps.setProperty("startTime", chartProp.getProperty("startTime"));
						chartInfoProps.setProperty("endTime", chartProp.getProperty("endTime"));
					}
					
					// Set before the null check, so a series with no data still decides the key
					// used for a "NODATA" entry.
					filename = (String) chartInfoProps.get("PolledDataName");
					Properties chartData = getData(nameOfTheMO, userName,requestid,  domainRange,Instance,chartInfoProps);
					if(chartData == null){
						continue;
					}
					dataVec.addElement(chartData);
					csvVec.addElement(chartData);
					
				}
				
				try {

					String imgFile = "";
					if (dataVec != null && dataVec.size()>0) {
						// The chart's own Type always overrides the chart type from the request.
						chartType = (String) chartProps.get("Type");
						if (chartType != null) {
							if (chartType.equals("AREA") || chartType.equals("STACKEDAREA")) {
								prop = OpManagerChart.generateZoomAreaChart(Title+" of "+nameOfTheMO, dataVec, session, response, chartProps);
							} else {
								imgFile = OpManagerChart.generateMultiLineChart(Title+" of "+nameOfTheMO, dataVec, session, response);
								if (imgFile != null) {
									prop.setProperty("graph0", imgFile);
								}
							}
							// A chart that could not be drawn is NODATA, as when there is no data.
							if (prop == null || imgFile == null) {
								prop = new Properties();
								prop.setProperty(filename, "NODATA");
							}
						}
					}else{
						// With no series data, "NODATA" is stored under the last series'
						// PolledDataName. If no chart matched, prop stays empty but still gets the
						// "data" entry below.
						prop.setProperty(filename,"NODATA");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Computed even when nothing matched; an empty series list gives an empty CSV map.
		Properties csv = getCSVData(userName, csvVec);
		prop.put("data", csv);
		p.put("graph", prop);
		return p;
	}
	
	/**
	 * Builds a map from series name to a map of Integer index to {Date, Hours, Values}. Hours are
	 * not zero-padded but minutes are, so 9:05 gives "9:05" and 14:30 gives "14:30". A series
	 * with no timestamps is left out. A later series with the same name replaces an earlier one.
	 */
	public static Properties getCSVData(String userName, Vector chartData){
		Properties p = new Properties();
		Enumeration dataEnum = chartData.elements();
		
		while(dataEnum.hasMoreElements()){
			Properties pr = new Properties();
			
			Properties prop = (Properties) dataEnum.nextElement();
			// Each series needs a non-null Long[] under "Times" and a Long[] under "Values" at
			// least as long. A missing "Times" array throws.
			Long[] times = (Long[]) prop.get("Times");
			Long[] values = (Long[]) prop.get("Values");
			
			int len1 = times.length;	
			
			if(len1 > 0){
				for(int i=0; i< len1 ; i++){
					Properties tempProp = new Properties();
					// Uses the server's default time zone and locale. The pattern gives an
					// abbreviated month name, an unpadded day and the year, joined by dashes.
					SimpleDateFormat sdf = new SimpleDateFormat("MMM-d-y");
					java.util.Date dateTime = new java.util.Date(times[i].longValue());
					String date = sdf.format(dateTime);
					int min = dateTime.getMinutes();
					String minuteStr = "";
					if(min < 10){
						minuteStr = "0"+min;
					}else{
						minuteStr = min+"";
					}
					String time = dateTime.getHours()+":"+minuteStr;
					tempProp.setProperty("Date", date);
					tempProp.setProperty("Hours", time);
					tempProp.setProperty("Values", values[i]+"");
					// Keys are Integer objects counting from 0, in the order of the Times array.
					pr.put(new Integer(i+""),tempProp);
				}
			}else{
				continue;
			}
			// When a series has neither seriesName nor YAXISTEXT, col is null, and Properties,
			// being a Hashtable, rejects a null key, so the call throws.
			String col = prop.getProperty("seriesName");
			if(col == null){
				col = prop.getProperty("YAXISTEXT");
			}
			p.put(col, pr);
		}

		return p;
	}
	
	/**
	 * Fetches one series for a chart and returns the reporting result with YAXISTEXT added from
	 * the chart info. Returns null when the result or its Values array is missing, or when any
	 * step throws. A chart info without YAXISTEXT also gives null, because Hashtable.put rejects a
	 * null value. The requestid argument is not used.
	 */
	public static Properties getData(String nameOfTheMO, String userName, int requestid, String domainRange,String Instance, Properties chartInfoProps) throws com.adventnet.nms.fe.common.ModuleNotInitializedException {

		try {

			// getChartProperties fills in and returns the same chartInfoProps object, or null on
			// error. A null result makes getDataForRouter throw, and the catch below turns that
			// into null.
			Properties reqProp = getChartProperties(nameOfTheMO,Instance,chartInfoProps,domainRange);
			Properties toReturn = getDataForRouter(reqProp, 102, 0);
			if(toReturn == null){
				return null;
			}
			Long[] value = (Long[]) toReturn.get("Values");
			if(value == null){
				return null;
			}
			toReturn.put("YAXISTEXT", chartInfoProps.getProperty("YAXISTEXT"));
			return toReturn;

		} catch (Exception e) {

			OpManagerLogger.printLog(1, "Error while Collecting data for Graph." + nameOfTheMO + " " + e);
			return null;
		}

	}
	
	/**
	 * Reads the four request keys and asks ReportingAPI for the agent data in that window. A
	 * missing StartTime or EndTime makes parseLong throw, which is caught, giving null. requestid
	 * and temp are not used.
	 */
	private static Properties getDataForRouter(Properties reqProp, int requestid, int temp){
		String instance = reqProp.getProperty("Instance");
		String startTime = reqProp.getProperty("StartTime");
		String endTime = reqProp.getProperty("EndTime");
		String pollDataKey = reqProp.getProperty("PollDataKey");
		try{
			ReportingAPI repAPI = ReportingAPI.getInstance();
			return repAPI.getDataForAgent(instance, pollDataKey, Long.parseLong(startTime), Long.parseLong(endTime));
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Fills reqProp in place with Instance, PollDataKey, StartTime and EndTime, then returns it;
	 * returns null if any step throws, such as when PolledDataName is missing. The time window
	 * follows the same rules as getTimeForGraph, and adds CUSTOM, which parses the startTime and
	 * endTime already in reqProp.
	 */
	public static Properties getChartProperties(String nameOfTheMO, String Instance,Properties reqProp,
			String domainRange) {
		try {
			
			String MOname = nameOfTheMO.toLowerCase().trim();
			java.util.Date startDateSel = new java.util.Date();
			java.util.Date endDateSel = new java.util.Date();
			if (domainRange != null && !domainRange.equals("")) {
				if (domainRange.equals("WEEK")) {
					startDateSel = new java.util.Date(endDateSel.getTime() - 604800000);
				} else if (domainRange.equals("MONTH")) {
					startDateSel = new java.util.Date(endDateSel.getTime() - 2592000000l);
				}else if (domainRange.equals("CUSTOM")) {
					// parseAndSetDate changes only the date, hour and minute, so the current
					// seconds and milliseconds stay in both ends of a CUSTOM window.
					startDateSel = parseAndSetDate(startDateSel,reqProp.getProperty("startTime"));
					endDateSel = parseAndSetDate(endDateSel,reqProp.getProperty("endTime"));
				}
			}else{
				startDateSel.setHours(0);
				startDateSel.setMinutes(0);
				startDateSel.setSeconds(0);
			}
			
			String info = reqProp.getProperty("PolledDataName");
			if (info.equals("stat")) {
				if(Instance!=null)
					reqProp.setProperty("Instance", Instance);
				else
					reqProp.setProperty("Instance", "Device");
			
				String PollDataKey = new StringBuffer().append(info).append("\t").append(MOname).append("\t").append("2.2.1.16").toString();
				reqProp.setProperty("PollDataKey", PollDataKey);
			} else {
				if(Instance!=null){
					// The names CPUUSAGE, RAMUSAGE, DISKUSAGE and device are kept unchanged. Any
					// other instance gets a leading dot, so "5" becomes ".5". A null Instance
					// leaves whatever Instance reqProp already held.
					if(Instance.equals("CPUUSAGE") || Instance.equals("RAMUSAGE") || Instance.equals("DISKUSAGE"))
						reqProp.setProperty("Instance", Instance);						
					else if(Instance.equals("device"))
						reqProp.setProperty("Instance", Instance);
					else
						reqProp.setProperty("Instance", new StringBuffer().append(".").append(Instance).toString());
				}
				
				// The key is PolledDataName, a tab, the lowercased and trimmed device name, a tab,
				// and the oid from reqProp; a missing oid gives the text "null" there.
				String PollDataKey = new StringBuffer().append(info).append("\t").append(MOname).append("\t").append(reqProp.getProperty("oid")).toString();
				reqProp.setProperty("PollDataKey", PollDataKey);
			}
			reqProp.setProperty("StartTime",startDateSel.getTime()+"");
			reqProp.setProperty("EndTime",endDateSel.getTime()+"");
			 
			 return reqProp;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same routing as getServiceResponseGraph; with no snapshot, the default set of charts is the
	 * "Interface" snapshot.
	 */
	public static Properties getInterfaceGraph(String nameOfTheMO, String userName, int requestid, String domainRange, String Instance, Properties chartProp, HttpSession session, HttpServletResponse response)
			throws com.adventnet.nms.fe.common.ModuleNotInitializedException {

		Properties prop = new Properties();
		String snapshot = chartProp.getProperty("snapshot");
		String chartType = chartProp.getProperty("chartType");
		if (snapshot != null && !snapshot.equals("")) {
			if (chartType.equals("ZOOM")) {
				prop = getZoomGraphDetails(nameOfTheMO, userName, requestid, domainRange, Instance, chartProp, session, response);
			} else {
				prop = getSingleGraphDetails(nameOfTheMO, userName, requestid, domainRange, Instance, chartProp, session, response);
			}
		} else {
			prop = getDeviceGraphDetails(nameOfTheMO, userName, requestid, domainRange, Instance, chartProp, session, response, "Interface");
		}
		return prop;
	}
	
	/**
	 * Status 5 maps to "Up", 7 to "UnManaged", and every other value to "Down".
	 */
	public static String getStringStatus(int value) {
		String statusStr = "";
		if (value == 5) {
			statusStr = "Up";
		} else if (value == 7) {
			statusStr = "UnManaged";
		} else {
			statusStr = "Down";
		}
		return statusStr;
	}

	/**
	 * Only status 5 maps to "Operationally Up"; every other value, 7 included, maps to
	 * "Operationally Down".
	 */
	public static String getSwitchStringStatus(int value) {
		String statusStr = "";
		if (value == 5) {
			statusStr = "Operationally Up";
		} else {
			statusStr = "Operationally Down";
		}
		return statusStr;
	}
	
	
	/**
	 * Parses "year-month-day hour:minute" into dt, changes dt in place, and returns it. The month
	 * is 1-based in the text, and the year is given in full. The text must contain a space, and
	 * the time must be exactly hour:minute, because anything after the first colon is parsed as
	 * the minute, so a seconds part makes parseInt throw.
	 */
	public static java.util.Date parseAndSetDate(java.util.Date dt, String dateTimeStr) {
		int spaceIndex = dateTimeStr.indexOf(" ");
		String datePart = dateTimeStr.substring(0, spaceIndex);
		String timePart = dateTimeStr.substring(spaceIndex + 1);
		StringTokenizer tokenizer = new StringTokenizer(datePart, "-");
		String yr = tokenizer.nextToken();
		String mon = tokenizer.nextToken();
		String date = tokenizer.nextToken();
		String hr = timePart.substring(0, timePart.indexOf(":"));
		String min = timePart.substring(timePart.indexOf(":") + 1);
		// The deprecated Date setters take years counted from 1900 and months counted from 0, so
		// year 1900 would become 0 and month 1 would become 0.
		dt.setYear(Integer.parseInt(yr) - 1900);
		dt.setMonth(Integer.parseInt(mon) - 1);
		dt.setDate(Integer.parseInt(date));
		dt.setHours(Integer.parseInt(hr));
		dt.setMinutes(Integer.parseInt(min));
		return dt;
	}
	
	/**
	 * Returns startTime and endTime as epoch-millisecond strings. WEEK spans 7 days back and MONTH
	 * spans 30 days back. A null or empty range starts at today's local midnight. Any other value,
	 * CUSTOM included, gives start equal to end, both now.
	 */
	public static Properties getTimeForGraph(String domainRange){
		Properties timeProp = new Properties();
		java.util.Date startDateSel = new java.util.Date();
		java.util.Date endDateSel = new java.util.Date();
		if (domainRange != null && !domainRange.equals("")) {
			if (domainRange.equals("WEEK")) {
				startDateSel = new java.util.Date(endDateSel.getTime() - 604800000);
			} else if (domainRange.equals("MONTH")) {
				startDateSel = new java.util.Date(endDateSel.getTime() - 2592000000l);
			}
		}else{
			startDateSel.setHours(0);
			startDateSel.setMinutes(0);
			startDateSel.setSeconds(0);
		}
		timeProp.setProperty("startTime",startDateSel.getTime()+"");
		timeProp.setProperty("endTime",endDateSel.getTime()+"");
		return timeProp;
	}
	
	/**
	 * Works on a clone of the device's data-collection map. Hashtable.clone is shallow, so the
	 * inner monitor Properties are shared, but customizeMonitorDetails only reads them.
	 */
	public  Properties getAssociatedMonitors(String nameOfTheMO) {
		Properties deviceGraphs = (Properties)DataCollectionForDevice.getInstance().getAllDataCollPropsAssociatedWithAgent(nameOfTheMO).clone();
		if (deviceGraphs != null) {
			return customizeMonitorDetails(deviceGraphs, nameOfTheMO);
		} 
		return null;
	}
	
	 /**
	  * Turns the device's data-collection entries into display rows grouped by their Monitor
	  * value, skipping the "stat" entry and any entry without a Monitor. Each row gets a severity,
	  * an icon, labels and three javascript links. Then, for each group named in monitors, the
	  * rows are sorted with MonitorComparator and a status message is built. Groups whose names
	  * are not in monitors are built but not returned. The result holds disName keys mapped to row
	  * Vectors, plus "Message" and "icon" maps keyed by disName.
	  */
	 public  Properties customizeMonitorDetails(Properties prop, String nameOfTheMO){
	    	Properties resProp = new Properties();
	    	Properties alarmProp = getAlarmProp(nameOfTheMO);
	    	Properties graphProps = new Properties();
	    	Enumeration keys = prop.keys();
	    	while(keys.hasMoreElements()) {
	    		String key = (String) keys.nextElement();
	    		if(key.equals("stat")){
	    			continue;
	    		}
	    		Properties monitorProps = (Properties) prop.get(key);
	    		String monitor = monitorProps.getProperty("Monitor");
	    		if (monitor == null) {
	    			continue;
	    		}
	    		// An empty Monitor value is grouped as "Custom".
	    		if(monitor.equals("")){
	    			monitor = "Custom";
	    		}
	    		Properties graphLists = (Properties) graphProps.get(monitor);
	    		if (graphLists == null) {
	    			graphLists = new Properties();
	    			graphLists.put("list",new Vector());
	    			graphProps.put(monitor, graphLists);
	    		}
	    		String name = monitorProps.getProperty("name");
	    		Vector list = (Vector) graphLists.get("list");
	    		Properties singleGraphProps = new Properties();
	    		// setProperty rejects null values, so each entry must carry DISPLAYNAME,
	    		// policyName, oid, interval, Vendor, Protocol and THRESHOLDENABLED; otherwise this
	    		// method throws.
	    		singleGraphProps.setProperty("DISPLAYNAME",monitorProps.getProperty("DISPLAYNAME"));
	    		singleGraphProps.setProperty("policyName", monitorProps.getProperty("policyName"));
	    		singleGraphProps.setProperty("oid",monitorProps.getProperty("oid"));
	    		
	    		String instance = monitorProps.getProperty("Instance");
	    		if(monitorProps.getProperty("thresholdName") != null){
	    			singleGraphProps.setProperty("thresholdName", monitorProps.getProperty("thresholdName"));
	    		}
	    		singleGraphProps.setProperty("interval", monitorProps.getProperty("interval"));
	    		singleGraphProps.setProperty("Vendor", monitorProps.getProperty("Vendor"));
	    		singleGraphProps.setProperty("Protocol", monitorProps.getProperty("Protocol"));
	    		singleGraphProps.setProperty("THRESHOLDENABLED", monitorProps.getProperty("THRESHOLDENABLED"));
	    		
	    		String thresholdEnabled = monitorProps.getProperty("THRESHOLDENABLED");
	    		String monSeverity = null;
	    		// With thresholds enabled, the alarm entity is the monitor Id with the instance
	    		// appended when the instance is non-empty: Id "42" and instance "2" give "42_2".
	    		// The instance must be non-null here.
	    		if(thresholdEnabled.equalsIgnoreCase("true")) {
	    			String entity = monitorProps.getProperty("Id"); 
	    			if(!instance.equals("")) {   
		    			entity = entity + "_" + instance;  
		    			}
	    			monSeverity = getSeverity(entity, alarmProp, monitorProps.getProperty("isMultiple"));
	    			}
	    		// When no alarm severity is found, the row defaults to "5", and the summary below
	    		// counts 5 as clear.
	    		if(monSeverity == null || monSeverity.equals("")){
	    			monSeverity = "5";
	    		}
	    		singleGraphProps.setProperty("PREVIOUSSEVERITY",monSeverity);
	    		int severity = Integer.parseInt(monSeverity);
	    		
	    		String severityIcon = "";
	    		String thresholdSeverity = "";
	    		String thresholdSevFont = "";
	    		String displayName = "";
	    		String policyName = monitorProps.getProperty("policyName");
	    		// DISPLAYNAME alone is used when the policy name equals the monitor name, ignoring
	    		// case, or when the monitor is MemoryUtilization or CPUUtilization. Otherwise the
	    		// result is "DISPLAYNAME - name".
	    		if(monitorProps.getProperty("policyName").equalsIgnoreCase(monitorProps.getProperty("name"))){
	    			displayName = monitorProps.getProperty("DISPLAYNAME");
	    		}else if(monitorProps.getProperty("name").equals("MemoryUtilization") || monitorProps.getProperty("name").equals("CPUUtilization")) {
	    			displayName = monitorProps.getProperty("DISPLAYNAME");
	    		}else{
	    			displayName = monitorProps.getProperty("DISPLAYNAME")+" - "+monitorProps.getProperty("name");
	    		}
	    		singleGraphProps.setProperty("displayName",displayName);
	    		// This match is case-sensitive, so a value such as "TRUE" looks up a severity
	    		// above but is shown as not enabled.
	    		if (monitorProps.getProperty("THRESHOLDENABLED").equals("true")) {
	    			// A severity matching none of the four levels leaves the icon, label and
	    			// colour as empty strings.
	    			if (severity == clearSeverity) {
	    				thresholdSeverity = "Normal";
	    				thresholdSevFont = "#99cc66";
	    				severityIcon = "/webclient/devices/images/thresholdConOK.gif";
	    			} else  if (severity == attSeverity) {
	    				thresholdSeverity = "Violated";
	    				thresholdSevFont = "#ff6600";
	    				severityIcon = "/webclient/devices/images/thresholdConAttention.gif";
	    			}else if (severity == troubleSeverity) {
	    				thresholdSeverity = "Violated";
	    				thresholdSevFont = "#ff6600";
	    				severityIcon = "/webclient/devices/images/thresholdConTrouble.gif";
	    			}else if (severity == criticalSeverity) {
	    				thresholdSeverity = "Violated";
	    				thresholdSevFont = "#ff6600";
	    				severityIcon = "/webclient/devices/images/thresholdConCritical.gif";
	    			}
	    		} else {
	    			severityIcon = "/webclient/devices/images/thresholdNonConfigured.gif";
	    			thresholdSeverity = NmsUtil.GetString("webclient.snapshot.notenabled");
	    			thresholdSevFont = "#999999";
	    		}
	    		singleGraphProps.setProperty("severityIcon",severityIcon);
	    		singleGraphProps.setProperty("thresholdSeverity", thresholdSeverity);
	    		singleGraphProps.setProperty("thresholdFontColor", thresholdSevFont);
	    		singleGraphProps.setProperty("name", monitorProps.getProperty("name"));
	    		String oid = monitorProps.getProperty("oid");
	    		String thresholdName = monitorProps.getProperty("thresholdName");
	    		if(thresholdName == null){
	    			thresholdName = "";
	    		}
	    		// Encoded once here and reused in both the graph link and the delete link.
	    		String encodedName = encodeForLink(name);
	    		String encodedGraphName = encodeForLink(policyName);
	    		// These strings are javascript: URLs for the page. The device, monitor, policy and
	    		// threshold names and the OIDs go in through encodeForLink.
	    		String link = new StringBuffer().append("javascript:openGraphWindow('/devices/dynamicGraph.do?name=").append(encodeForLink(nameOfTheMO)).append("&index=").append(encodedName).append("&requestid=DynamicGraph&graphName=").append(encodedGraphName).append("','GRAPH',800,600)").toString();
	    		// The delete link carries the device, polled name, policy, threshold name and oid,
	    		// with a missing threshold name sent as an empty value.
	    		String delLink = new StringBuffer().append("javascript:confirmDelMonitor('/map/addMonitors.do?requestid=DELETE&deviceName=").append(encodeForLink(nameOfTheMO)).append("&polledName=").append(encodedName).append("&policyName=").append(encodedGraphName).append("&thresholdName=").append(encodeForLink(thresholdName)).append("&oid=").append(encodeForLink(oid)).append("','GRAPH',800,600)").toString();
	    		String testLink = new StringBuffer().append("javascript:MM_openBrWindow('/devices/testMonitorLinks.do?requestid=MONITOR&devicename=").append(encodeForLink(nameOfTheMO)).append("&protocol=").append(monitorProps.getProperty("Protocol")).append("&pollinterval=").append(monitorProps.getProperty("interval")).append("&oid=").append(encodeForLink(oid)).append("&graphName=").append(encodedGraphName).append("','DeviceProperties','scrollbars=yes,width=450,height=300,screenX=300,screenY=200,location=no,directories=no,status=no,menubar=no,toolbar=no,resizable=no')").toString();
	    		singleGraphProps.setProperty("link", link);
	    		singleGraphProps.setProperty("delLink", delLink);
	    		singleGraphProps.setProperty("testlink", testLink);
	    		// The row is added to the group's Vector held in graphProps, so the Vector fetched
	    		// for the group collects every row of that monitor.
	    		list.add(singleGraphProps);
	    	}
	    	Properties msgProp = new Properties();
	    	Properties iconProp = new Properties();
	    	// i indexes monitors, disName and iconName together. A group with no rows still gets a
	    	// message and an icon.
	    	for(int i=0; i<monitors.length; i++){
	    		int clrMonitor = 0;
	    		int downMonitor = 0;
	    		if (graphProps.get(monitors[i]) != null) {
	    			Properties grpList = (Properties) graphProps.get(monitors[i]);
	    			Vector vec = (Vector) grpList.get("list");
	    			// Sorts in place, so the Vector stored in resProp is this same sorted Vector.
	    			Collections.sort(vec,new MonitorComparator());
	    			resProp.put(disName[i],vec);
	    			Vector listVec = (Vector) grpList.get("list");
	    			for(int j=0; j<listVec.size(); j++){
	    				Properties grpProp = (Properties) listVec.elementAt(j);
						// Any severity other than 5 counts as in error, including the
						// empty-severity case that was defaulted to 5 and is counted clear.
						if(Integer.parseInt(grpProp.getProperty("PREVIOUSSEVERITY")) != 5){
	    					downMonitor++;
	    				}else{
	    					clrMonitor++;
	    				}
	    			}
				}
	    		Properties statusProp = new Properties();
				// A total of 0, reached when the group is absent, gives the no-monitors-associated
				// message with the clear status icon.
				int total = downMonitor+clrMonitor;
				String downMonitorStr = "";
				if(downMonitor > 0){
					statusProp.setProperty("statusIcon", "/webclient/devices/images/servicestatus4.gif");
					downMonitorStr = downMonitor + NmsUtil.GetString("webclient.snapshot.inerror");
				}else{
					statusProp.setProperty("statusIcon", "/webclient/devices/images/servicestatus5.gif");
					downMonitorStr = NmsUtil.GetString("webclient.snapshot.noneinerror");
				}
				if (total > 0) {
					statusProp.setProperty("StatusMsg", NmsUtil.GetString("webclient.devices.monitor.total")+" "+total+", "+downMonitorStr);
				} else {
					statusProp.setProperty("StatusMsg",NmsUtil.GetString("webclient.devices.monitor.noasso"));
				}
				msgProp.put(disName[i],statusProp);
	    		iconProp.put(disName[i], iconName[i]);
	    	}
	    	resProp.put("Message", msgProp);
	    	resProp.put("icon", iconProp);
	    	return resProp;
	    }
	
	 /**
	  * A value for a query parameter of a page script link: URL-encoded, with each % then written
	  * as the script escape \x25, because a javascript: link is percent-decoded before it runs.
	  * What is left is letters, digits, . - * _ + and those escapes: no quote or markup character.
	  */
	 private static String encodeForLink(String value) {
	    	try {
	    		// For "a b&c", URLEncoder gives "a+b%26c", and the replacement gives "a+b\x2526c".
	    		// When the script string runs, it yields "a+b%26c" again. Every Java platform must
	    		// support UTF-8, so the catch below is not expected to run.
	    		return URLEncoder.encode(value, "UTF-8").replace("%", "\\x25");
	    	} catch (UnsupportedEncodingException e) {
	    		throw new IllegalStateException(e);
	    	}
	    }

	 /**
	  * Returns the device's alarms as alarm key mapped to severity text, as read by getSeverity.
	  */
	 private  Properties getAlarmProp(String deviceName){
	    	return DeviceDetailsUtil.getAlertPropForDevice(deviceName);
	    }
	    
	    /**
	     * With isMultiple "true", every alarm key that contains pdName as a substring is checked,
	     * and the numerically smallest non-zero severity is returned. For example, "42_1"=3 and
	     * "42_2"=1 give "1". Substring matching means "42" also matches "142_1". With no match it
	     * returns null. Otherwise it looks up the exact key. A null isMultiple throws, which is
	     * caught, and null is returned.
	     */
	    private String getSeverity(String pdName, Properties alarmProp,String isMultiple){
	    	try{
	    		if(isMultiple.equals("true")){
	    			int severity = 0;
	    			Enumeration keys = alarmProp.keys();
	    			while(keys.hasMoreElements()){
	    				String key = (String) keys.nextElement();
	    				if(key.indexOf(pdName) != -1 ){
	    					int keySeverity = Integer.parseInt(alarmProp.getProperty(key));
	    					if(severity == 0 || keySeverity < severity){
	    						severity = keySeverity;
	    					}
	    				}
	    			}
	    			if(severity != 0){
	    				return severity+"";
	    			}else{
	    				return null;
	    			}
	    		}else{
	    			return alarmProp.getProperty(pdName);
	    		}
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	return null;
	    }

}
