package com.adventnet.me.opmanager.webclient.fault.util;

import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

import com.adventnet.nms.severity.SeverityInfo;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.webclient.common.WebClientUtil;

/**
 * The alarm, event and note operations of the alarm pages.
 */
public class OpManagerFaultUtil {

	private static final OpManagerFaultUtil INSTANCE = new OpManagerFaultUtil();

	private static final String[] EVENT_HEADERS = {"Message", "Source", "Severity", "Time"};

	public static OpManagerFaultUtil getInstance() {
		return INSTANCE;
	}

	/** The column labels of the events view. */
	public Object getHeaderList(String viewName, String userName) {
		return new Vector(Arrays.asList(EVENT_HEADERS));
	}

	/** The events of the entity, latest first: one Vector per event in the header order. */
	public Object getData(String viewName, String userName, String entity) {
		Vector data = new Vector();
		try {
			Vector events = NmsUtil.relapi.select("SELECT text, source, severity, time FROM Event WHERE entity = ? ORDER BY time DESC, id DESC", entity);
			for (int i = 0; i < events.size(); i++) {
				Properties event = (Properties) events.get(i);
				Vector row = new Vector();
				row.add(event.getProperty("text", ""));
				row.add(event.getProperty("source", ""));
				row.add(SeverityInfo.getInstance().getName(Integer.parseInt(event.getProperty("severity", "0"))));
				row.add(WebClientUtil.formatDate(userName, Long.parseLong(event.getProperty("time", "0"))));
				data.add(row);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/** Adds the user's note to the alarm; false when there is no such alarm. */
	public boolean updateNotes(String userName, String entity, String notes) {
		try {
			return NmsUtil.relapi.update("INSERT INTO Annotation (entity, who, time, notes) SELECT entity, ?, ?, ? FROM Alert WHERE entity = ?",
					userName, new Long(System.currentTimeMillis()), notes, entity) > 0;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** The notes of the alarm in the order they were added, each with who, when and notes. */
	public Vector getAnnotation(String userName, String entity) {
		Vector annotations = new Vector();
		try {
			Vector rows = NmsUtil.relapi.select("SELECT who, time, notes FROM Annotation WHERE entity = ? ORDER BY time, rowid", entity);
			for (int i = 0; i < rows.size(); i++) {
				Properties row = (Properties) rows.get(i);
				Properties note = new Properties();
				note.setProperty("who", row.getProperty("who", ""));
				note.setProperty("when", WebClientUtil.formatDate(userName, Long.parseLong(row.getProperty("time", "0"))));
				note.setProperty("notes", row.getProperty("notes", ""));
				annotations.add(note);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return annotations;
	}

	/**
	 * Acknowledges ("Acknowledge" true: the owner becomes "who") or unacknowledges (the owner is
	 * cleared) each alarm named by "entity"; true when at least one alarm changed.
	 */
	public boolean updateAlerts(Vector entities) {
		int changed = 0;
		try {
			for (int i = 0; i < entities.size(); i++) {
				Properties entity = (Properties) entities.get(i);
				if ("true".equals(entity.getProperty("Acknowledge"))) {
					changed += NmsUtil.relapi.update("UPDATE Alert SET owner = ? WHERE entity = ? AND (owner IS NULL OR owner = ?)",
							entity.getProperty("who"), entity.getProperty("entity"), "");
				} else {
					changed += NmsUtil.relapi.update("UPDATE Alert SET owner = NULL WHERE entity = ? AND owner <> ?", entity.getProperty("entity"), "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return changed > 0;
	}
}
