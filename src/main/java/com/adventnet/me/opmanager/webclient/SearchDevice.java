/*
 * Runs a device search for the current request and picks the page that shows the result. The
 * search term comes from the request parameter, or else from a request attribute. It is matched
 * against IP address substrings, exact object name, sensor, mobile unit and access point MAC
 * addresses, and display name substrings. Rows from NmsUtil.relapi become Properties. Exactly one
 * match forwards to "snapshot" with that device's attributes; otherwise "MOList" gets the list or
 * a no-result message. Users not flagged for all views only see objects on maps listed for them in
 * UserToBViewList.
 */
package com.adventnet.me.opmanager.webclient;

import com.adventnet.nms.util.NmsUtil;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SearchDevice extends Action{
	/**
	 * Method to perform action for Search Device
	 * @param mapping
	 * The ActionMapping used to select this instance.
	 * @param form
	 * The ActionForm bean for this request (if any).
	 * @param request
	 * The HTTP request we are processing.
	 * @param response
	 * The HTTP response we are creating.
	 * @return
	 * ActionForward
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String userName = (String)request.getSession().getAttribute("userName");
		
		String searchString = request.getParameter("searchTerm");
		// A missing or blank parameter falls back to a "searchTerm" attribute already set on this
		// request.
		if(searchString == null || searchString.trim().equals("")) {
			searchString = (String)request.getAttribute("searchTerm");
		}
		// With no term anywhere this becomes "", so both LIKE '%%' clauses match every row with a
		// non-null IP address or display name.
		searchString=searchString == null ? "" : searchString.trim();
		
		request.setAttribute("term", searchString);
		// Quotes are doubled for the SQL literals, e.g. O'Neil becomes O''Neil.
		String sqlTerm = escapeQuotes(searchString);
		String sqlUser = escapeQuotes(userName);
	    // Boolean.valueOf returns false for a missing attribute, so absence selects the restricted
	    // query below.
	    boolean isUserAuthForAllViews= Boolean.valueOf((String)request.getSession().getAttribute("isUserAuthForAllBViews"));
	    String sql=null;
	    if(!isUserAuthForAllViews){
	    	// Adds a user restriction: the object must be on a map assigned to the user, or be a
	    	// mobile unit whose access point is on such a map.
	    	sql = new StringBuffer().append("select ManagedObject.NAME,ManagedObject.CUSTOMDISPLAYNAME,TopoObject.IPADDRESS,OpManagerObject.CATEGORY,ManagedObject.TYPE from ManagedObject,TopoObject,OpManagerObject LEFT JOIN SensorObject ON SensorObject.NAME=ManagedObject.NAME LEFT JOIN MobileUnit ON MobileUnit.NAME=ManagedObject.NAME LEFT JOIN AccessPoint ON AccessPoint.NAME=ManagedObject.NAME where ManagedObject.NAME = TopoObject.NAME and ManagedObject.OWNERNAME = TopoObject.OWNERNAME and (TopoObject.IPADDRESS like '%").append(sqlTerm)
			.append("%' or ManagedObject.NAME = '").append(sqlTerm).append("' or SensorObject.MACADDRESS = '").append(sqlTerm).append("' or MobileUnit.MUMACADDRESS = '").append(sqlTerm).append("' or AccessPoint.MACADDRESS = '").append(sqlTerm).append("' or ManagedObject.CUSTOMDISPLAYNAME like '%").append(sqlTerm).append("%')")
			.append(" and (OpManagerObject.NAME = ManagedObject.NAME)").append(" and (ManagedObject.NAME IN (Select OBJNAME from MapSymbol,UserToBViewList where MapSymbol.MAPNAME=UserToBViewList.BVIEWNAME and UserToBViewList.USERNAME = '").append(sqlUser).append("') or MobileUnit.APNAME IN (Select OBJNAME from MapSymbol,UserToBViewList where MapSymbol.MAPNAME=UserToBViewList.BVIEWNAME and UserToBViewList.USERNAME = '").append(sqlUser).append("'))").append(" ORDER BY ManagedObject.CUSTOMDISPLAYNAME ").toString();
	    }
	    else{
			sql = new StringBuffer().append("select ManagedObject.NAME,ManagedObject.CUSTOMDISPLAYNAME,TopoObject.IPADDRESS,OpManagerObject.CATEGORY,ManagedObject.TYPE from ManagedObject,TopoObject,OpManagerObject LEFT JOIN SensorObject ON SensorObject.NAME=ManagedObject.NAME LEFT JOIN MobileUnit ON MobileUnit.NAME=ManagedObject.NAME LEFT JOIN AccessPoint ON AccessPoint.NAME=ManagedObject.NAME where ManagedObject.NAME = TopoObject.NAME and ManagedObject.OWNERNAME = TopoObject.OWNERNAME and (TopoObject.IPADDRESS like '%").append(sqlTerm)
			.append("%' or ManagedObject.NAME = '").append(sqlTerm).append("' or SensorObject.MACADDRESS = '").append(sqlTerm).append("' or MobileUnit.MUMACADDRESS = '").append(sqlTerm).append("' or AccessPoint.MACADDRESS = '").append(sqlTerm).append("' or ManagedObject.CUSTOMDISPLAYNAME like '%").append(sqlTerm).append("%')")
			.append(" and (OpManagerObject.NAME = ManagedObject.NAME)").append(" ORDER BY ManagedObject.CUSTOMDISPLAYNAME").toString();	    	
	    }
		ResultSet rs = null;
		Vector ret = new Vector();
		Statement stmt = null;
		try{
			stmt = NmsUtil.relapi.query(sql,true);
			rs = stmt.getResultSet();
			while(rs.next()) {
				// Each row has its own try, so one bad row is logged and skipped while the rest
				// are still collected.
				try {
					Properties props = new Properties();
					// Properties.setProperty throws on a null value, so a null NAME drops that row
					// through the catch below; the other columns fall back to "".
					props.setProperty("name",rs.getString(1));
					props.setProperty("displayName",rs.getString(2) == null ? "" : rs.getString(2));
					props.setProperty("ipAddress",rs.getString(3) == null ? "" : rs.getString(3));
					props.setProperty("category",rs.getString(4) == null ? "" : rs.getString(4));
					props.setProperty("type",rs.getString(5) == null ? "" : rs.getString(5));
					ret.add(props);
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		catch(Exception e) {
			// A failed query is logged and rethrown to the caller, after the finally block has
			// closed what was opened.
			e.printStackTrace();
			throw e;
		}
		finally {
			// Close errors are ignored so they cannot replace the result or the exception being
			// rethrown.
			try {
				if(rs != null) {
					rs.close();
				}
				if(stmt != null) {
					stmt.close();
				}
			}
			catch(Exception e) {
				//No handling
			}
		}
		
		
		
		if(!ret.isEmpty()) {
			String deviceName = ((Properties)ret.get(0)).getProperty("name");
			String deviceType = ((Properties)ret.get(0)).getProperty("category");
			//The size of the vector will be 1 only where the search term matches exactly one device
			if(ret.size() == 1) {
				request.setAttribute("name", deviceName);
				request.setAttribute("type", deviceType);
				request.setAttribute("requestid", "SNAPSHOT");
				request.setAttribute("selectedTab", "Network Database");
				// The link is the category with an "s" added, e.g. category Router gives Routers.
				request.setAttribute("selectedLink", deviceType+"s");
				return mapping.findForward("snapshot");
			}
			// With several matches the page gets the full list and the count as a string, e.g.
			// "3".
			request.setAttribute("MOS", ret);
			request.setAttribute("Matches", ret.size()+"");
		}
		else {
			request.setAttribute("noresult", "Sorry your search returned no results.");
		}
		return mapping.findForward("MOList");
	}

	/**
	 * Doubles single quotes so the value can be placed inside an SQL string literal
	 */
	private static String escapeQuotes(String value) {
		// Null passes through unchanged; any other value gets every single quote doubled.
		return value == null ? null : value.replace("'", "''");
	}
}
