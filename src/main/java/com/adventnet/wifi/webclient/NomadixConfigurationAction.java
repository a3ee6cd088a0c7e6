package com.adventnet.wifi.webclient;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import com.adventnet.me.opmanager.server.commlayer.RequestDispatcher;
import com.adventnet.wifi.xml.ColumnMap;
import com.adventnet.wifi.xml.TableMap;

/**
 * The start of the TableConfigure page: puts the definition of the table "tablename" into the
 * request attribute tableMap. The page reads moname, dispName and modeltype from the request
 * itself.
 *
 * The page's own form posts "tableName": the table as posted is applied to the device moname and
 * to each of moNames (request 229), and the page is shown again for moname with the request
 * attribute message.
 */
public class NomadixConfigurationAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String tableName = request.getParameter("tableName");
		if (tableName == null) {
			request.setAttribute("tableMap", TableMap.getTableMap(request.getParameter("tablename")));
			return mapping.findForward("TableConfigure");
		}
		TableMap tableMap = TableMap.getTableMap(tableName);
		List columnMaps = tableMap.getColumnMaps();
		Vector columns = new Vector();
		for (int i = 0; i < columnMaps.size(); i++) {
			columns.add(((ColumnMap) columnMaps.get(i)).getPropName());
		}
		// Entry n-1 of rows is the page's row n (null when deleted); a table without rows is one
		// row of inputs named by propName alone. The rows of newRowsAdded go in addedRows.
		Vector rows = new Vector();
		Vector addedRows = new Vector();
		int rowcount = Integer.parseInt(request.getParameter("rowcount"));
		List deleted = Arrays.asList(request.getParameter("deletedRows").split(","));
		for (int n = 1; n <= rowcount; n++) {
			rows.add(deleted.contains("" + n) ? null : row(request, columns, "" + n));
		}
		if (rowcount == -1) {
			rows.add(row(request, columns, ""));
		}
		String[] added = request.getParameter("newRowsAdded").split(",");
		for (int i = 0; i < added.length; i++) {
			if (added[i].length() > 0) {
				addedRows.add(row(request, columns, added[i]));
			}
		}

		String moname = request.getParameter("moname");
		String[] moNames = request.getParameterValues("moNames");
		Set devices = new LinkedHashSet();
		devices.add(moname);
		String dispName = moname;
		String[] displayNames = request.getParameter("displayNames").split(",");
		for (int i = 0; moNames != null && i < moNames.length; i++) {
			devices.add(moNames[i]);
			if (moNames[i].equals(moname) && i < displayNames.length) {
				dispName = displayNames[i];
			}
		}
		StringBuffer message = new StringBuffer();
		for (Object device : devices) {
			Properties set = new Properties();
			set.setProperty("objName", (String) device);
			set.setProperty("reboot", request.getParameter("reboot"));
			set.put("columns", columns);
			set.put("rows", rows);
			set.put("addedRows", addedRows);
			message.append(RequestDispatcher.getInstance().getResultForRequest(set, 229, 0).getProperty("message")).append(' ');
		}
		request.setAttribute("tableMap", tableMap);
		request.setAttribute("message", message.toString().trim());
		return new ActionForward(mapping.findForward("TableConfigure").getPath() + "?tablename=" + URLEncoder.encode(tableName, "UTF-8") + "&moname=" + URLEncoder.encode(moname, "UTF-8")
				+ "&dispName=" + URLEncoder.encode(dispName, "UTF-8") + "&modeltype=" + URLEncoder.encode(request.getParameter("model"), "UTF-8"));
	}

	/** The posted values of one row, in the order of columns; inputs are named propName + suffix. */
	private static Vector row(HttpServletRequest request, Vector columns, String suffix) {
		Vector row = new Vector();
		for (int i = 0; i < columns.size(); i++) {
			row.add(request.getParameter(columns.get(i) + suffix));
		}
		return row;
	}
}
