/*
 * Builds the data for a device's snapshot page. A singleton loads category-to-dial definitions
 * once from an XML file under the conf directory. Each request then merges into one Properties map
 * the discovered service status, device response time, the most recent alarm, an availability
 * image, per-interface rows joined with the day's statistics, dial values with chart images, and
 * last and next poll times. Dial definitions pass from XML through parseCategory and parseDial
 * into DialObject vectors; getDials turns them into Properties, and updateDialValues fills each
 * from the current STATSDATA table. The interface queries take one of three shapes: SwitchObject,
 * class WirelessSwitch, or any other object.
 */
package com.adventnet.me.opmanager.webclient;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.server.ServiceResponseTime;
import com.adventnet.me.opmanager.server.report.AvailabilityStatistics;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.me.opmanager.webclient.chart.OpManagerChart;
import com.adventnet.nms.alertdb.Alert;
import com.adventnet.nms.alertdb.AlertAPI;
import com.adventnet.nms.extranet.utils.server.SAXErrorHandler;
import com.adventnet.nms.poll.PollAPI;
import com.adventnet.nms.poll.PolledData;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.webclient.common.WebClientUtil;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.crimson.parser.Resolver;
import org.apache.crimson.tree.XmlDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;

import test.SwitchObject;

public class DeviceSnapshot
{
	/**
	 * Single shared instance, created lazily by getInstance and never replaced afterwards.
	 */
	private	static DeviceSnapshot		handle			=	null;

	/**
	 * Maps each category's name attribute to a Vector of DialObject, one per dial element; filled
	 * only by populateHash during construction and only read afterwards.
	 */
	Hashtable					categoryTable;
	/**
	 * Eleven localized headers for the interface table built by getSnapshotProps, which pairs them
	 * with ifColumnCount "11".
	 */
	ArrayList     localizedColumnsForSpecialcases=null;
	/**
	 * Statistic names that getFormattedValue converts by multiplying by 8 and dividing by 1000.
	 */
	ArrayList     forKbps=null;
	/**
	 * Five localized headers used by updateDeviceDetails, which pairs them with ifColumnCount "5".
	 */
	ArrayList localizedColumns=null;
	/**
	 * The six statistic names copied onto every interface row by updateStatsData; any that are
	 * missing are set to "NA".
	 */
	String[] statsDataKeys={"InterfaceInUtilization","InterfaceOutUtilization","InterfaceInOctets","InterfaceOutOctets","ReceiveErrors","TransmitErrors"};

	/**
	 * Construction parses the XML at once; if parsing fails, getXmlDocument returns null and
	 * populateHash throws NullPointerException, so getInstance throws and handle stays null.
	 */
	private DeviceSnapshot()
	{
		categoryTable		=	null;
		localizedColumnsForSpecialcases=null;
		localizedColumns=null;
		forKbps=null;
		initialize();
	}

	/**
	 * Synchronized so concurrent first callers share a single instance and the XML is parsed only
	 * once.
	 */
	public static synchronized DeviceSnapshot getInstance()
	{
		if(handle == null)
		{
			handle		=	new DeviceSnapshot();
		}

		return handle;
	}

	private void initialize()
	{
		// Must exist before populateHash adds categories to it.
		categoryTable	=	new Hashtable();

		String		dir		=	NmsUtil.AIM_ROOT + "conf";
		XmlDocument	categoryDoc	=	getXmlDocument(dir, "opmanager_snapshot_dial.xml");

		populateHash(categoryDoc);
		initializeHeaders();
	}

	private void initializeHeaders()
	{
		localizedColumns=new ArrayList();
		localizedColumnsForSpecialcases=new ArrayList();
		localizedColumns.add(NmsUtil.GetString("webclient.devices.details.index"));
		localizedColumns.add(NmsUtil.GetString("webclient.devices.details.desc"));
		localizedColumns.add(NmsUtil.GetString("webclient.devices.details.speed"));
		localizedColumns.add(NmsUtil.GetString("webclient.devices.details.status"));
		localizedColumns.add(NmsUtil.GetString("webclient.devices.details.mac"));
		
		localizedColumnsForSpecialcases.add(NmsUtil.GetString("webclient.devices.details.index"));
		localizedColumnsForSpecialcases.add(NmsUtil.GetString("webclient.devices.details.desc"));
		localizedColumnsForSpecialcases.add(NmsUtil.GetString("webclient.devices.details.speed"));
		localizedColumnsForSpecialcases.add(NmsUtil.GetString("webclient.devices.details.status"));
		localizedColumnsForSpecialcases.add(NmsUtil.GetString("webclient.map.view.displayname"));
		localizedColumnsForSpecialcases.add(NmsUtil.GetString("webclient.map.view.rxutil"));
		localizedColumnsForSpecialcases.add(NmsUtil.GetString("webclient.map.view.txutil"));
		localizedColumnsForSpecialcases.add(NmsUtil.GetString("webclient.map.view.rxtraffic"));
		localizedColumnsForSpecialcases.add(NmsUtil.GetString("webclient.map.view.txtraffic"));
		localizedColumnsForSpecialcases.add(NmsUtil.GetString("webclient.map.view.rxerrors"));
		localizedColumnsForSpecialcases.add(NmsUtil.GetString("webclient.map.view.txerrors"));
		forKbps=new ArrayList();
		forKbps.add("InterfaceInOctets");
		forKbps.add("InterfaceOutOctets");
	}

	/**
	 * The parser comes from the default JAXP factory and its result is cast to crimson's
	 * XmlDocument; a missing file, parse error or failed cast is printed and null is returned.
	 */
	private XmlDocument getXmlDocument(String dir, String xmlName)
	{
		File		file		=	new File(dir, xmlName);
		XmlDocument	doc		=	null;

		try
		{
			InputSource		input		=    Resolver.createInputSource(file);

			DocumentBuilderFactory	dfactory	=    DocumentBuilderFactory.newInstance();
			DocumentBuilder		builder		=    dfactory.newDocumentBuilder();
			ErrorHandler		eh		=    new SAXErrorHandler();

			builder.setErrorHandler(eh);
			doc = (XmlDocument)builder.parse(input);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		return doc;
	}

	/**
	 * Each element child of the root is one category. A later category with the same name
	 * attribute replaces an earlier one in the table.
	 */
	private void populateHash(XmlDocument categoryDoc)
	{
		Element		root	=	categoryDoc.getDocumentElement();
		// Merges adjacent text nodes; text and whitespace children are then skipped by the
		// element-node check below.
		root.normalize();
		NodeList	list	=	root.getChildNodes();
		int	length		=	list.getLength();
		Node		nextNode;
		Element		categoryNode;
		String		name;
		Vector		dialList;

		for(int i=0; i < length; i++)
		{
			nextNode	=	list.item(i);
			if(nextNode.getNodeType() == Node.ELEMENT_NODE)
			{
				categoryNode	=	(Element)nextNode;
				name		=	categoryNode.getAttribute("name");
				dialList	=	parseCategory(categoryNode);

				categoryTable.put(name, dialList);
			}
		}
	}

	/**
	 * Every element child becomes a dial, whatever its tag name, in document order.
	 */
	private Vector parseCategory(Element categoryNode)
	{
		Vector		dialList	=	new Vector();

		NodeList	list		=	categoryNode.getChildNodes();
		int	length			=	list.getLength();
		Node		nextNode;
		Element		dialNode;

		for(int i=0; i < length; i++)
		{
			nextNode	=	list.item(i);
			if(nextNode.getNodeType() == Node.ELEMENT_NODE)
			{
				dialNode	=	(Element)nextNode;
				dialList.addElement(parseDial(dialNode));
			}
		}

		return dialList;
	}

	/**
	 * The displayName attribute is used as a resource key and localized here. A DEFAULT child sets
	 * the default poll key, and if there are several the last one wins. Every other element child
	 * becomes a ParamObject built from its type and pollKey attributes.
	 */
	private DialObject parseDial(Element dialNode)
	{
		DialObject	dial		=	new DialObject();
		dial.setName(dialNode.getAttribute("name"));
		dial.setDisplayName(NmsUtil.GetString(dialNode.getAttribute("displayName")));
		dial.setDialType(dialNode.getAttribute("dialType"));
		dial.setShortKey(dialNode.getAttribute("shortKey"));

		Vector		paramsList	=	new Vector();

		NodeList	list		=	dialNode.getChildNodes();
		int	length			=	list.getLength();
		ParamObject	param;
		Node		nextNode;
		Element		paramNode;

		for(int i=0; i < length; i++)
		{
			nextNode	=	list.item(i);
			if(nextNode.getNodeType() == Node.ELEMENT_NODE)
			{
				paramNode	=	(Element)nextNode;

				if(paramNode.getTagName().equalsIgnoreCase("DEFAULT"))
				{
					dial.setDefaultPoll(paramNode.getAttribute("pollKey"));
				}
				else
				{
					param = new ParamObject(paramNode.getAttribute("type"), paramNode.getAttribute("pollKey"));
					paramsList.addElement(param);
				}
			}
		}

		dial.setParams(paramsList);

		return dial;
	}

	/**
	 * An unknown category falls back to the "Unknown" entry; if that is also absent, an empty
	 * Vector is returned. Each dial becomes a new Properties, with its poll key chosen by
	 * dial.getPoll(type).
	 */
	public Vector getDials(String category, String type)
	{
		Vector		toReturn	=	new Vector();
		Vector		dialList	=	(Vector)categoryTable.get(category);
		if(dialList == null)
		{
			dialList	=	(Vector)categoryTable.get("Unknown");
			if(dialList == null)
				return toReturn;
		}

		Enumeration	en		=	dialList.elements();
		DialObject	dial;

		while(en.hasMoreElements())
		{
			dial	=	(DialObject)en.nextElement();
			toReturn.addElement(getDialProps(dial, type));
		}

		return toReturn;
	}

	/**
	 * Properties rejects null values, so if any getter here returns null, setProperty throws
	 * NullPointerException.
	 */
	private Properties getDialProps(DialObject dial, String type)
	{
		Properties	toReturn = new Properties();

		toReturn.setProperty("name", dial.getName());
		toReturn.setProperty("displayName", dial.getDisplayName());
		toReturn.setProperty("pollKey", dial.getPoll(type));
		toReturn.setProperty("dialType", dial.getDialType());
		toReturn.setProperty("shortKey", dial.getShortKey());

		return toReturn;
	}

	/**
	 * True only for category names read from the XML file; the "Unknown" fallback in getDials is
	 * not considered here.
	 */
	public boolean isInSpecialCase(String category)
	{
		return categoryTable.containsKey(category);
	}

	public void updateDialValues(Vector dials, String objName, String userName, HttpSession session,HttpServletResponse response,OpManagerChart chart)
	{
		// The table name is computed once, so every dial in this call reads the same day's table.
		String		statTableName	=	"STATSDATA" + getTableName(System. currentTimeMillis());
		Enumeration	en		=	dials.elements();

		while(en.hasMoreElements())
		{
			updateValue((Properties)en.nextElement(), objName, statTableName, userName,session,response,chart);
		}
	}

	/**
	 * Reads the first sample from the day's table for the PolledData row whose policyname is
	 * pollKey and whose parentobj is objName, keeping only samples at or after that row's
	 * LASTTIMEVALUE. With no ORDER BY, the database decides which matching row comes first. With
	 * no row, the dial gets neither "value" nor "imagePath". Any exception is printed and
	 * swallowed, so the remaining dials are still processed.
	 */
	private void updateValue(Properties dialProp, String objName, String statTableName, String userName, HttpSession session,HttpServletResponse response,OpManagerChart chart)
	{
		String		query		=	null;
		String		pollKey		=	dialProp.getProperty("pollKey");

		ResultSet	rs		=	null;
		PreparedStatement	stmt		=	null;

		try
		{
			// Only the table name is concatenated into the SQL; the poll key and object name are
			// bound as parameters.
			query = new StringBuffer("select st.val from ").append(statTableName).append(" st,PolledData po where po.id=st.pollid AND st.ttime >= po.LASTTIMEVALUE AND po.policyname=? AND po.parentobj=?").toString();
			stmt		=	ConnectionPool.getInstance().getConnection().prepareStatement(query);
			stmt.setString(1, pollKey);
			stmt.setString(2, objName);
			rs		=	stmt.executeQuery();

			long		val;
			if(rs.next())
			{
				val		=	rs.getLong(1);

				dialProp.setProperty("value", val+"");

				createChart(objName, userName, dialProp, val, session, response, chart);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Result set and statement are closed in separate try blocks, so a failure closing one
			// still lets the other close.
			try
			{
				if(rs != null)
					rs.close();
				}
			catch(Exception ignore){}
			try
			{
				if(stmt != null)
					stmt.close();
			}
			catch(Exception ignore){}
			rs		=	null;
			stmt		=	null;
		}
	}

	// Statistics tables are suffixed per day as month_day_year
	private String getTableName(long forTime)
	{
		// Uses the JVM default time zone. MONTH is zero-based, hence the +1, and no zero padding
		// is added: the 5th day of the first month gives "1_5_" followed by the year.
		Calendar	cal	=	Calendar.getInstance();
		cal.setTime(new java.util.Date(forTime));

		return (cal.get(Calendar.MONTH)+1)+"_"+cal.get(Calendar.DATE)+"_"+cal.get(Calendar.YEAR);
	}

	/**
	 * obj must be non-null, since its category, type and interfaces are read. The service-status
	 * table must also be non-null because size() is called on it.
	 */
	public Properties getSnapshotProps(String objName, String userName, HttpSession session, HttpServletResponse response, OpManagerObject obj)
	{
		Properties toReturn = new Properties();

		Hashtable servStatus = OpManagerServerUtil.getDiscoveredServiceStatus(objName);
		if (servStatus.size()>0)
		{
			// Removing the message and icon means the SERVICE_STATUS entry put below holds only
			// the remaining service entries.
			String servStatusMsg = (String)servStatus.remove("serviceStatusMsg");
			String servStatusIcon = (String)servStatus.remove("serviceStatusIcon");

			if(servStatusMsg!=null)
				toReturn.put("servStatusMsg",servStatusMsg);

			if(servStatusIcon!=null)
				toReturn.put("servStatusIcon",servStatusIcon);
		}

		toReturn.put("DEVICERESPONSETIME", ""+ServiceResponseTime.getDeviceResponseTime(objName));
		toReturn.put("SERVICE_STATUS", servStatus);

		Properties	lastAlarmProps = getLastAlarm(objName);
		if(lastAlarmProps != null)
		{
			toReturn.setProperty("ALARM_SEVERITY", lastAlarmProps.getProperty("ALARM_SEVERITY"));
			toReturn.setProperty("ALARM_MESSAGE", lastAlarmProps.getProperty("ALARM_MESSAGE"));
		}
		else
		{
			// Without an alarm, or when the alarm lookup fails, the page gets severity "0" and a
			// fixed message.
			toReturn.setProperty("ALARM_SEVERITY", "0");
			toReturn.setProperty("ALARM_MESSAGE", "No Alarms for this Device");
		}
		// The returned instance is not kept; the availability image comes from the static
		// DeviceDetailsHandler.getAvailability call below.
		DeviceDetailsHandler.getInstance();

		String availImagePath=DeviceDetailsHandler.getAvailability(objName,"Device",userName,session,response);
		toReturn.setProperty("availImagePath",availImagePath);
		// Interface rows carry the six statistic columns, which is why the eleven special-case
		// headers and column count go with them.
		toReturn.put("IF_DATA", getInstance().getIfData(obj));
		toReturn.put("ifDataHeaders", localizedColumnsForSpecialcases);
		toReturn.setProperty("ifColumnCount","11");

		// A new chart object is created for each call and passed down through handleDials and
		// updateDialValues into createChart.
		OpManagerChart chart=new OpManagerChart();
		Vector dials = handleDials(objName, obj.getCategory(), obj.getType(), userName,session,response,chart);

		toReturn.put("dials", dials);

		String		pollDataKey = "stat\t"+objName.toLowerCase().trim()+"\t"+"2.2.1.16";
		long		lastTime , nextTime;
		try
			{
			PollAPI apiobj=(PollAPI) NmsUtil.getAPI("PollAPI");
			PolledData	polledData=	apiobj.getPolledData(pollDataKey);


			if(polledData != null)
			{
				lastTime	=	polledData.getLastTimeValue( );
				nextTime	=	polledData.getTimeVal( );
				String nextDate="";
				String lastDate="";
				// A last time of 0 leaves lastPolled empty, while nextPoll is always formatted. If
				// no PolledData is found, neither property is set.
				if(lastTime != 0)
				{
					lastDate	=	WebClientUtil.formatDate(userName, lastTime);
				}
				else
				{
					lastDate	=	"";
				}

				nextDate	=	WebClientUtil.formatDate(userName, nextTime);
				toReturn.setProperty("lastPolled", lastDate);
				toReturn.setProperty("nextPoll", nextDate);
			}
		}
		catch(Exception e)
		{
			System.err.println("Exception while getting the last polled time from the PolledData for the details page.  The key of the pd is :"+pollDataKey);
			e.printStackTrace();
		}
		return toReturn;
	}

	/**
	 * updateDialValues changes the Properties inside the Vector in place, so the returned Vector
	 * already carries the values and image paths.
	 */
	private Vector handleDials(String objName, String category, String type, String userName,HttpSession session,HttpServletResponse response,OpManagerChart chart)
	{
		Vector dials = getInstance().getDials(category, type);
		getInstance().updateDialValues(dials, objName, userName,session,response,chart);
		return dials;
	}

	/**
	 * A "meter" dial gets a meter chart and any other type gets a pie chart; both calls pass the
	 * fixed key "CPU_USAGE". A null dialType throws NullPointerException, which updateValue
	 * catches. A null image path is stored as "NODATA".
	 */
	private void createChart(String objName, String userName, Properties chartProp, long value,HttpSession session,HttpServletResponse response,OpManagerChart chart)
	{
		String dialType = chartProp.getProperty("dialType");
		String imagePath = "";

		if(dialType.equals("meter"))
		{
			imagePath=OpManagerChart.createMeterChart(objName,value+"",userName,"CPU_USAGE",session,response);

		}
		else
		{
			imagePath=OpManagerChart.createPieChart(objName,value+"",userName,"CPU_USAGE",session,response);
		}
		if(imagePath != null)
		{
			chartProp.setProperty("imagePath", imagePath);
		}
		else
		{
			chartProp.setProperty("imagePath", "NODATA");
		}
	}


	/**
	 * Fetches every Alert whose source matches and keeps the one with the largest modTime. Because
	 * the comparison is strict, ties keep the earlier element: mod times 5, 9, 9 select the second
	 * alert. Returns null when AlertAPI is unavailable, when no alert matches, or on any
	 * exception. A null message also ends up as null, because setProperty throws and the exception
	 * is caught.
	 */
	public Properties getLastAlarm(String source)
	{
		AlertAPI	api		=	(AlertAPI)NmsUtil.getAPI("AlertAPI");
			if(api == null)
		{
			return null;
		}

		try
		{
			Properties	matchingProperties	=	new Properties();
			matchingProperties.setProperty("source", source);

			Vector		alarmsVector		=	api.getObjects("Alert", matchingProperties);

			if(alarmsVector != null && (alarmsVector.size() >0))
			{
				int	severity	=	0;
				String		message		=	"";

				Alert latestAlarm = (Alert)alarmsVector.elementAt(0);
				long modTime = latestAlarm.getModTime();
				long nextModTime = 0;

				Enumeration alms = alarmsVector.elements();

				while( alms.hasMoreElements() ) {

					Alert alert = (Alert)alms.nextElement();
					nextModTime = alert.getModTime();

					if( nextModTime > modTime ) {
						modTime = nextModTime;
						latestAlarm = alert;
					}
				}
				Properties	almProps = new Properties();
				almProps.setProperty("ALARM_SEVERITY",latestAlarm.getSeverity()+"");
				almProps.setProperty("ALARM_MESSAGE",latestAlarm.getMessage());

				return almProps;
			}
		}
		catch(Exception almEx)
		{
			// The failure is printed and null is returned.
			almEx.printStackTrace();
		}
		return null;
	}

	/**
	 * Per-interface statistics are gathered first and keyed by interface index, then the main
	 * query builds one row per interface. If an exception stops the loop, for example a null
	 * column passed to setProperty, the rows already added are still returned.
	 */
	public Vector getIfData(OpManagerObject obj)
	{
		Hashtable statsData=getIfDataForSpecialCases(obj);

		Vector		toReturn	=	new Vector();
		String		query		=	null;
		ResultSet	rs	=	null;
		PreparedStatement	stmt	=	null;

			try
			{
			query	=	getQuery(obj);
			stmt	=	ConnectionPool.getInstance().getConnection().prepareStatement(query);
			stmt.setString(1, obj.getName());
			rs	=	stmt.executeQuery();

			Properties	rowData;
			String statusStr,tempStr,name,className;
			int status	=	0;
			String ifIndex="";
			// A null class name throws NullPointerException at trim, which the catch below
			// absorbs, returning whatever rows were already added.
			className=obj.getClassname();
			while(rs.next())
			{
				rowData		=	new Properties();
				ifIndex=rs.getString(1);
				rowData.setProperty("ifIndex", ifIndex);
				rowData.setProperty("desc", rs.getString(2));
				rowData.setProperty("speed", rs.getString(3));

				// getInt returns 0 for an SQL NULL status.
				status =      rs.getInt(4);

				statusStr	=	status+"";
				rowData.setProperty("status", statusStr);
				name=rs.getString(5);
				rowData.setProperty("name", name);
				// Names longer than 18 characters are shortened by trimName for display; the full
				// name stays under "name".
				rowData.setProperty("displayName", trimName(name,18));

				if(className.trim().equalsIgnoreCase("WirelessSwitch"))
				{
					tempStr= rs.getString(6);
					rowData.setProperty("portAdminStatus", tempStr);
					tempStr= rs.getString(7);
					rowData.setProperty("ws_poe", tempStr);
					tempStr= rs.getString(8);
					rowData.setProperty("ws_type", tempStr);
					tempStr= rs.getString(9);
					rowData.setProperty("ws_duplex", tempStr);
					tempStr= rs.getString(10);
					rowData.setProperty("ws_power", tempStr);
					tempStr= rs.getString(11);
					rowData.setProperty("ws_configSpeed", tempStr);
					tempStr= rs.getString(12);
					// The ThinAP columns come from left joins and may be null for ports without an
					// access point, so they are set only when present.
					if(tempStr!=null)					rowData.setProperty("connectedAP", tempStr);
					tempStr= rs.getString(13);
					if(tempStr!=null)					rowData.setProperty("connectedAPCDN", tempStr);
				}
				// The join works only when this index string equals the one read by the
				// special-cases query; otherwise all six statistics become "NA".
				updateStatsData(statsData, rowData,ifIndex);
				toReturn.addElement(rowData);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(rs != null)
					rs.close();
				}
			catch(Exception ignore){}
			try
			{
				if(stmt != null)
					stmt.close();
			}
			catch(Exception ignore){}
			rs	=	null;
			stmt	=	null;
		}

		return toReturn;
	}

	/**
	 * Chart settings are fixed at 250 by 200, 3D, with an "Availability" title. Without
	 * availability statistics, the result is "NODATA" and no image is stored.
	 */
	public String getAvailability(String nameOfTheMO, String instance,String userName,HttpSession session,HttpServletResponse response)
	{
		AvailabilityStatistics statsHandler=	AvailabilityStatistics.getInstance();
		Properties props=	statsHandler.getAvailability(nameOfTheMO,instance);

		Properties	graphProps	=	new Properties();
		graphProps.setProperty("Width", "250");
		graphProps.setProperty("Height", "200");
		graphProps.setProperty("3D", "true");
		graphProps.setProperty("Alapha", "1.0");
		graphProps.setProperty("Title", "Availability");
		graphProps.setProperty("LabelType","3");
		String	availImagePath	=	"";

		if(props!= null)
		{
			availImagePath	=	OpManagerChart.getInstance().storeAvailAsImage(props, graphProps,userName,"Avail", session,response);
		}
		else
		{
			availImagePath	=	"NODATA";
		}
		return availImagePath;
	}

	/**
	 * Returns a Hashtable from interface index to a Properties of statistic name to formatted
	 * value. For example, rows ("3", 2500, InterfaceInOctets) and ("3", 4, ReceiveErrors) give 3 →
	 * {InterfaceInOctets=20.0, ReceiveErrors=4}. A repeated index and name pair overwrites the
	 * earlier value, and on error the entries gathered so far are returned.
	 */
	private Hashtable getIfDataForSpecialCases(OpManagerObject obj)
	{
		Hashtable toReturn=new Hashtable();
		String		query		=	null;
		ResultSet	rs	=	null;
		PreparedStatement	stmt	=	null;

			try
			{
			query	=	getQueryForSpecialCases(obj);
			stmt	=	ConnectionPool.getInstance().getConnection().prepareStatement(query);
			stmt.setString(1, obj.getName());
			rs	=	stmt.executeQuery();

			while(rs.next())
			{

				String ifIndex=rs.getString(1);
				long value=rs.getLong(2);
				String name=rs.getString(3);
				String valueStr=getFormattedValue(name,value);
				// The Properties for an index is created the first time that index appears; later
				// rows add to it.
				Properties statsProp=(Properties)toReturn.get(ifIndex);
				if(statsProp==null)
				{
					statsProp=new Properties();
					statsProp.setProperty(name,valueStr);
					toReturn.put(ifIndex,statsProp);
				}
				else
				{
					statsProp.setProperty(name,valueStr);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(rs != null)
					rs.close();
				}
			catch(Exception ignore){}
			try
			{
				if(stmt != null)
					stmt.close();
			}
			catch(Exception ignore){}
			rs	=	null;
			stmt	=	null;
		}

		return toReturn;


	}


	/**
	 * value*8 is computed as a long before the division by a double: 2500 becomes 20000/1000.0,
	 * giving "20.0". Other names give the plain integer string.
	 */
	private String getFormattedValue(String name,long value)
	{
		if(forKbps.contains(name))
		{	return value*8/(1000.0*1.0)+"";	}
		else
		{return value+"";}
	}

	/**
	 * An interface with no statistics gets "NA" for all six keys; otherwise each missing key alone
	 * becomes "NA". InDiscards and OutDiscards are not in statsDataKeys, so they are never copied.
	 */
	private void updateStatsData(Hashtable statsData,Properties rowData,String ifIndex)
	{
		Properties statsProp=(Properties)statsData.get(ifIndex);
		if(statsProp==null)
		{
			for(int i=0;i<statsDataKeys.length;i++)
			{
				rowData.setProperty(statsDataKeys[i],"NA");
			}
			return;
		}

		for(int i=0;i<statsDataKeys.length;i++)
		{
			 String value="NA";
			 String tempVal=null;
			if((tempVal=statsProp.getProperty(statsDataKeys[i]))!=null)
			{
					value=tempVal;
			}
			rowData.setProperty(statsDataKeys[i],value);
		}


	}

	/**
	 * The SwitchObject test comes first, so a SwitchObject whose class is WirelessSwitch takes the
	 * first branch; both port branches return the same SQL. Samples are matched on instance "."
	 * plus the interface index, for example ".3". Other objects reach their interfaces through
	 * IpAddress.parentnode, and a null class name on a non-switch object throws at trim.
	 */
	private String getQueryForSpecialCases(OpManagerObject devObj)
	{
		String statTableName	=	"STATSDATA" +  getTableName(System.currentTimeMillis());
		String className=devObj.getClassname();
		if(devObj instanceof SwitchObject)
		{
			return "select PortObject.PortIfIndex,st.val,PolledData.name from "+statTableName+" as st,PolledData,ManagedObject,PortObject where PolledData.parentobj=? and ManagedObject.parentkey=PolledData.parentobj and ManagedObject.name=PortObject.name and st.instance=concat('.',PortObject.PortIfIndex) and PolledData.id=st.pollid and st.ttime>=PolledData.lasttimevalue and PolledData.name in ('InDiscards','InterfaceInOctets','InterfaceInUtilization','InterfaceOutOctets','InterfaceOutUtilization','OutDiscards','ReceiveErrors','TransmitErrors') and ManagedObject.managed='true'";
		}
		else if(className.trim().equalsIgnoreCase("WirelessSwitch"))
		{
			return "select PortObject.PortIfIndex,st.val,PolledData.name from "+statTableName+" as st,PolledData,ManagedObject,PortObject where PolledData.parentobj=? and ManagedObject.parentkey=PolledData.parentobj and ManagedObject.name=PortObject.name and st.instance=concat('.',PortObject.PortIfIndex) and PolledData.id=st.pollid and st.ttime>=PolledData.lasttimevalue and PolledData.name in ('InDiscards','InterfaceInOctets','InterfaceInUtilization','InterfaceOutOctets','InterfaceOutUtilization','OutDiscards','ReceiveErrors','TransmitErrors') and ManagedObject.managed='true'";
		}
		else
		{
			return "select SnmpInterface.IfIndex,st.val,PolledData.name from "+statTableName+" as st,PolledData,ManagedObject,SnmpInterface,IpAddress where PolledData.parentobj=? and IpAddress.parentnode=PolledData.parentobj and ManagedObject.name=SnmpInterface.name and SnmpInterface.name=IpAddress.name and st.instance=concat('.',SnmpInterface.IfIndex) and PolledData.id=st.pollid and st.ttime>=PolledData.lasttimevalue and PolledData.name in ('InDiscards','InterfaceInOctets','InterfaceInUtilization','InterfaceOutOctets','InterfaceOutUtilization','OutDiscards','ReceiveErrors','TransmitErrors') and ManagedObject.managed='true'";
		}


	}

	/**
	 * Speeds are divided by 1000*1000, so 100000000 becomes 100. Port branches select ports whose
	 * names match the object name followed by "_Port"; other objects select interfaces whose
	 * IpAddress PARENTNODE equals the object name. The first bound parameter is the object name in
	 * all three shapes.
	 */
	private String getQuery(OpManagerObject devObj)
	{
		String className=devObj.getClassname();
		if(devObj instanceof SwitchObject)
		{
			return "select PortObject.PORTIFINDEX,PortObject.PORTIFDESCR,PortObject.PORTIFSPEED/(1000*1000),ManagedObject.STATUS,ManagedObject.DISPLAYNAME from ManagedObject,PortObject where ManagedObject.NAME=PortObject.NAME AND ManagedObject.managed='true' AND ManagedObject.NAME like concat(?,'_Port%') order by PortObject.PORTIFINDEX";
		}
		else if(className.trim().equalsIgnoreCase("WirelessSwitch"))
		{
			// Speeds are divided by 1000*1000 as in the other two. This branch selects 13
			// columns, which getIfData reads only for this class.
			return "select PortObject.PORTIFINDEX,PortObject.PORTIFDESCR,PortObject.PORTIFSPEED/(1000*1000),portMo.STATUS,portMo.DISPLAYNAME , PortObject.PORTADMINSTATUS , WirelessSwitchPort.WS_POE , WirelessSwitchPort.WS_TYPE,WirelessSwitchPort.WS_DUPLEX , WirelessSwitchPort.WS_POWER , WirelessSwitchPort.WS_CONFIGSPEED ,ThinAP.NAME,apMo.CUSTOMDISPLAYNAME from PortObject inner join ManagedObject as portMo on portMo.NAME=PortObject.NAME inner join WirelessSwitchPort on PortObject.NAME=WirelessSwitchPort.NAME left join ThinAP on PortObject.NAME=ThinAP.WS_PORTNAME left join ManagedObject as apMo on ThinAP.NAME=apMo.NAME where PortObject.NAME like concat(?,'_Port%') order by PortObject.PORTIFINDEX";

		}
		else
		{
			return "select SnmpInterface.IFINDEX,SnmpInterface.IFDESCR,SnmpInterface.IFSPEED/(1000*1000),ManagedObject.STATUS,ManagedObject.DISPLAYNAME from ManagedObject,IpAddress,SnmpInterface where ManagedObject.managed='true' AND ManagedObject.NAME=IpAddress.NAME And IpAddress.NAME=SnmpInterface.NAME AND IpAddress.PARENTNODE=? order by SnmpInterface.IFINDEX";
		}


	}

	/**
	 * Moves the CPU, memory and disk values and image paths out of the map and back in as three
	 * dials in that order. The display names are stored as resource keys, not localized text, and
	 * an absent value or image just leaves that dial entry out.
	 */
	public void updateDeviceDetails(Properties moDetails)
	{
		moDetails.setProperty("ifColumnCount","5");
		moDetails.put("ifDataHeaders", localizedColumns);
		Vector dials = new Vector();

		String cpuValue  = (String)moDetails.remove("CPU_USAGE");
		String cpuImage = (String)moDetails.remove("cpuImagePath");
		String cpuDisplay="webclient.devices.details.cpu";

		String ramValue  = (String)moDetails.remove("RAM_USAGE");
		String ramImage = (String)moDetails.remove("memImagePath");
		String ramDisplay="webclient.devices.details.mem";

		String diskValue = (String)moDetails.remove("DISK_USAGE");
		String diskImage = (String)moDetails.remove("diskImagePath");
		String diskDisplay="webclient.devices.details.disk";

		dials.addElement(getDial(cpuValue,cpuImage,cpuDisplay));
		dials.addElement(getDial(ramValue,ramImage,ramDisplay));
		dials.addElement(getDial(diskValue,diskImage,diskDisplay));

		moDetails.put("dials", dials);
	}

	/**
	 * Only non-null values are set, because Properties rejects null values.
	 */
	private Properties getDial(String value,String imagePath,String displayName)
	{
		Properties toReturn = new Properties();

		if(value!=null)
			toReturn.setProperty("value", value);

		if(imagePath!=null)
			toReturn.setProperty("imagePath", imagePath);

		toReturn.setProperty("displayName", displayName);
		return toReturn;
	}

	/**
	 * A name longer than size keeps its first size-1 characters plus "...": with size 18, a
	 * 25-character name becomes 17 characters and "...", 20 in all. A null name throws
	 * NullPointerException.
	 */
	private String trimName(String name,int size)
	{
		String smartName="";
		int length=name.length();
		if(length>size)
		{
			 smartName=name.substring(0,size-1)+"...";
		}
		else
		{
			smartName=name;
		}
		return smartName;
	}
	 /**
	  * Returns null when TopoAPI is unavailable, when no object has that name, or on any
	  * exception, including a failed cast to OpManagerObject.
	  */
	 public OpManagerObject getMO(String objName)
        {
                OpManagerObject obj	=	null;
                TopoAPI tApi=(TopoAPI)NmsUtil.getAPI("TopoAPI");

                try
                {
                       if(tApi == null || (obj	=	(OpManagerObject)tApi.getByName(objName)) == null)
                       {
                               return null;
                       }
                }
                catch(Exception e)
                {
                       e.printStackTrace();
                       return null;
                }

                return obj;
        }

	/**
	 * Expects a category and a type as the first two arguments; with fewer, indexing args throws
	 * ArrayIndexOutOfBoundsException. getInstance parses the dial XML first.
	 */
	public static void main(String args[])
	{
		String category = args[0];
		String type = args[1];

		boolean isSpecialCase = DeviceSnapshot.getInstance().isInSpecialCase(category);

		if(isSpecialCase)
		{
			Vector dials = DeviceSnapshot.getInstance().getDials(category, type);
		}
	}
}
