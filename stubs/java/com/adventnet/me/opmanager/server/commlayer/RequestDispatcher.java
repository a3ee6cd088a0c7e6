/* Stand-in for the monitoring server's request dispatcher (the server is not available): answers
 * the requests the web client sends from the database. */
package com.adventnet.me.opmanager.server.commlayer;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.RelationalAPI;

public class RequestDispatcher {

	private static final RequestDispatcher INSTANCE = new RequestDispatcher();

	public static RequestDispatcher getInstance() {
		return INSTANCE;
	}

	/** The answer to request requestId; on a failure, result "false" and the message. */
	public Properties getResultForRequest(Properties request, int requestId, int mode) {
		try {
			switch (requestId) {
			case 204:
				return updateDevice(request);
			case 216:
				return deviceDetails(request);
			case 226:
				return changePassword(request);
			case 228:
				return snmpTable(request);
			case 229:
				return setSnmpTable(request);
			case 116:
				return polledDataInstances(request);
			default:
				throw new IllegalArgumentException("Unknown request " + requestId);
			}
		} catch (Exception e) {
			Properties failure = new Properties();
			failure.setProperty("result", "false");
			failure.setProperty("message", e.getMessage() + "");
			return failure;
		}
	}

	/** 204: stores MO_PROPERTIES (columns of ManagedObject) for the device OBJECT_NAME. */
	private Properties updateDevice(Properties request) throws Exception {
		Properties props = (Properties) request.get("MO_PROPERTIES");
		for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			NmsUtil.relapi.update("UPDATE ManagedObject SET " + RelationalAPI.column(key) + " = ? WHERE name = ?", props.getProperty(key), request.getProperty("OBJECT_NAME"));
		}
		return result("true", "");
	}

	/**
	 * 216: the device objName's properties (MO_PROPERTIES, left out for an unknown device) and the
	 * latest samples of its polled data CPUUtilization, MemoryUtilization and DiskUtilization as
	 * whole numbers (CPU_USAGE, RAM_USAGE, DISK_USAGE), "NODATA" where it has none.
	 */
	private Properties deviceDetails(Properties request) throws Exception {
		String name = request.getProperty("objName");
		ManagedObject mo = TopoAPI.INSTANCE.getByName(name);
		Properties answer = result("true", "");
		if (mo != null) {
			answer.put("MO_PROPERTIES", mo.getProperties());
		}
		String[][] figures = {{"CPU_USAGE", "CPUUtilization"}, {"RAM_USAGE", "MemoryUtilization"}, {"DISK_USAGE", "DiskUtilization"}};
		String samples = samples();
		for (int i = 0; i < figures.length; i++) {
			Properties latest = samples == null ? null : NmsUtil.relapi.selectOne("SELECT VAL FROM (" + samples + "), PolledData WHERE id = POLLID AND name = ? AND lower(agent) = lower(?) ORDER BY TTIME DESC LIMIT 1", figures[i][1], name);
			answer.setProperty(figures[i][0], latest == null ? "NODATA" : Math.round(Double.parseDouble(latest.getProperty("VAL"))) + "");
		}
		return answer;
	}

	/** 226: checks username's oldPassword and stores newPassword. */
	private Properties changePassword(Properties request) throws Exception {
		int changed = NmsUtil.relapi.update("UPDATE UserPasswordTable SET password = ? WHERE userName = ? AND password = ?", request.getProperty("newPassword"), request.getProperty("username"), request.getProperty("oldPassword"));
		return changed == 1 ? result("true", "Password changed successfully") : result("false", "The current password is not correct");
	}

	/**
	 * 228: the device objName's SNMP table rows held in the database, for the columns
	 * "column=Label;...": "headers" is the Vector of labels, "rows" a Vector of rows, each the
	 * Vector of its values in the order of the columns.
	 */
	private Properties snmpTable(Properties request) throws Exception {
		String[] columns = request.getProperty("columns").split(";");
		Vector headers = new Vector();
		Vector rows = new Vector();
		Vector indexes = NmsUtil.relapi.select("SELECT DISTINCT rowIndex FROM SnmpTableRow WHERE objName = ? ORDER BY rowIndex", request.getProperty("objName"));
		for (int i = 0; i < columns.length; i++) {
			headers.add(columns[i].substring(columns[i].indexOf('=') + 1).trim());
		}
		for (int r = 0; r < indexes.size(); r++) {
			String index = ((Properties) indexes.get(r)).getProperty("rowIndex");
			Vector row = new Vector();
			boolean found = false;
			for (int i = 0; i < columns.length; i++) {
				Properties cell = NmsUtil.relapi.selectOne("SELECT value FROM SnmpTableRow WHERE objName = ? AND rowIndex = ? AND columnName = ?", request.getProperty("objName"), index, columns[i].split("=")[0].trim());
				row.add(cell == null ? "" : cell.getProperty("value", ""));
				found |= cell != null;
			}
			if (found) {
				rows.add(row);
			}
		}
		Properties answer = result("true", "");
		answer.put("headers", headers);
		answer.put("rows", rows);
		return answer;
	}

	/**
	 * 229: sets the device objName's SNMP table of the columns (Vector of names): entry n of "rows"
	 * is the values of the n-th row that 228 reads (null deletes it; added when the device has no
	 * such row), and each entry of "addedRows" is added after the device's rows; a null value
	 * leaves its cell. "reboot" is taken but a stand-in device does not restart.
	 */
	private Properties setSnmpTable(Properties request) throws Exception {
		String objName = request.getProperty("objName");
		Vector columns = (Vector) request.get("columns");
		Vector rows = new Vector((Vector) request.get("rows"));
		int pageRows = rows.size();
		rows.addAll((Vector) request.get("addedRows"));
		Vector params = new Vector(columns);
		params.add(0, objName);
		StringBuffer marks = new StringBuffer();
		for (int i = 0; i < columns.size(); i++) {
			marks.append(i == 0 ? "?" : ", ?");
		}
		Vector indexes = NmsUtil.relapi.select("SELECT DISTINCT rowIndex FROM SnmpTableRow WHERE objName = ? AND columnName IN (" + marks + ") ORDER BY rowIndex", params.toArray());
		Properties top = NmsUtil.relapi.selectOne("SELECT max(rowIndex) AS top FROM SnmpTableRow WHERE objName = ?", objName);
		int next = top.getProperty("top") == null ? 1 : Integer.parseInt(top.getProperty("top")) + 1;
		for (int r = 0; r < rows.size(); r++) {
			Vector row = (Vector) rows.get(r);
			String index = r < pageRows && r < indexes.size() ? ((Properties) indexes.get(r)).getProperty("rowIndex") : "" + next++;
			for (int i = 0; i < columns.size(); i++) {
				if (row == null || row.get(i) != null) {
					NmsUtil.relapi.update("DELETE FROM SnmpTableRow WHERE objName = ? AND rowIndex = ? AND columnName = ?", objName, index, columns.get(i));
				}
				if (row != null && row.get(i) != null) {
					NmsUtil.relapi.update("INSERT INTO SnmpTableRow (objName, rowIndex, columnName, value) VALUES (?, ?, ?, ?)", objName, index, columns.get(i), row.get(i));
				}
			}
		}
		return result("true", "The settings were applied to " + objName + ".");
	}

	/**
	 * 116: the instances that the samples of the polled data PolledDataName / OID of AgentName hold:
	 * "Vector" of Properties with instance, DISPLAYNAME (the instance too), and the polled data's
	 * name and oid.
	 */
	private Properties polledDataInstances(Properties request) throws Exception {
		Vector instances = new Vector();
		String samples = samples();
		Properties polledData = NmsUtil.relapi.selectOne("SELECT id FROM PolledData WHERE name = ? AND lower(agent) = lower(?) AND oid = ?", request.getProperty("PolledDataName"), request.getProperty("AgentName"), request.getProperty("OID"));
		if (polledData != null && samples != null) {
			Vector rows = NmsUtil.relapi.select("SELECT DISTINCT INSTANCE FROM (" + samples + ") WHERE POLLID = ? ORDER BY INSTANCE", polledData.getProperty("id"));
			for (int i = 0; i < rows.size(); i++) {
				Properties instance = new Properties();
				instance.setProperty("instance", ((Properties) rows.get(i)).getProperty("INSTANCE"));
				instance.setProperty("DISPLAYNAME", instance.getProperty("instance"));
				instance.setProperty("name", request.getProperty("PolledDataName"));
				instance.setProperty("oid", request.getProperty("OID"));
				instances.add(instance);
			}
		}
		Properties answer = result("true", "");
		answer.put("Vector", instances);
		return answer;
	}

	/** The samples of all the per-day tables as one SELECT (POLLID, TTIME, VAL, INSTANCE); null when there are none. */
	private static String samples() throws Exception {
		Vector tables = NmsUtil.relapi.select("SELECT name FROM sqlite_master WHERE type = ? AND name GLOB ?", "table", "STATSDATA[0-9]*");
		StringBuffer sql = new StringBuffer();
		for (int i = 0; i < tables.size(); i++) {
			sql.append(i == 0 ? "" : " UNION ALL ").append("SELECT POLLID, TTIME, VAL, INSTANCE FROM ").append(((Properties) tables.get(i)).getProperty("name"));
		}
		return tables.isEmpty() ? null : sql.toString();
	}

	private static Properties result(String result, String message) {
		Properties answer = new Properties();
		answer.setProperty("result", result);
		answer.setProperty("message", message);
		return answer;
	}
}
