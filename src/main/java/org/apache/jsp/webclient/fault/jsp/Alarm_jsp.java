/*
 * Renders an alarm page from request attributes, building HTML in a StringBuffer and printing it
 * once. Each section is written only when its attribute is present, always in this order: success
 * and failure messages, the property table, the events table, the notes list, then the operation
 * links. The helpers cells and text share one rule: every value goes through String.valueOf and
 * then the Struts ResponseUtils.filter before it reaches the page. A null value therefore shows as
 * the text "null" rather than being skipped.
 */
package org.apache.jsp.webclient.fault.jsp;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.struts.util.ResponseUtils;

/**
 * The alarm view (addNote, viewAlarm, viewProp): the success or failure text, the alarm's
 * properties, its events, its notes and links to the operations that Level offers, whichever are set.
 */
public final class Alarm_jsp extends HttpJspBase {

    /** The operations offered, by their number in the action's Level. */
    private static final String[] OPERATIONS = {"Clear", "Ack", "UnAck", "Delete"};

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/html;charset=UTF-8");
        StringBuffer out = new StringBuffer("<html><head><title>Alarm</title></head><body>\n");
        // When both attributes are set, the success message is always written above the failure
        // message.
        String[] texts = {"success", "failure"};
        for (int i = 0; i < texts.length; i++) {
            if (request.getAttribute(texts[i]) != null) {
                out.append("<p class=\"" + texts[i] + "\">" + text(request.getAttribute(texts[i])) + "</p>\n");
            }
        }
        Properties prop = (Properties) request.getAttribute("prop");
        if (prop != null) {
            out.append("<table class=\"prop\">\n");
            // Copying into a TreeMap lists the properties sorted by key rather than in the
            // Properties hash order, so the table rows keep a stable order.
            for (Iterator it = new TreeMap(prop).entrySet().iterator(); it.hasNext();) {
                java.util.Map.Entry e = (java.util.Map.Entry) it.next();
                out.append("<tr><th>" + text(e.getKey()) + "</th><td>" + text(e.getValue()) + "</td></tr>\n");
            }
            out.append("</table>\n");
        }
        Collection headers = (Collection) request.getAttribute("eventHeaderList");
        Collection rows = (Collection) request.getAttribute("eventViewData");
        // The events table needs both the header collection and the row collection. If either one
        // is missing, the whole table is left out. Each row is itself a Collection of cell values.
        if (headers != null && rows != null) {
            out.append("<table class=\"events\">\n<tr>" + cells("th", headers) + "</tr>\n");
            for (Iterator it = rows.iterator(); it.hasNext();) {
                out.append("<tr>" + cells("td", (Collection) it.next()) + "</tr>\n");
            }
            out.append("</table>\n");
        }
        Properties noteProp = (Properties) request.getAttribute("noteProp");
        // noteProp must hold a Collection under the key "collection". Each element must be a
        // Properties with the keys who, when and notes.
        if (noteProp != null && noteProp.get("collection") != null) {
            out.append("<h3>" + text(noteProp.getProperty("title")) + "</h3>\n<ul class=\"notes\">\n");
            for (Iterator it = ((Collection) noteProp.get("collection")).iterator(); it.hasNext();) {
                Properties note = (Properties) it.next();
                out.append("<li>" + text(note.getProperty("who")) + " (" + text(note.getProperty("when")) + "): " + text(note.getProperty("notes")) + "</li>\n");
            }
            out.append("</ul>\n");
        }
        if (request.getAttribute("Level") != null) {
            out.append("<p class=\"operations\">");
            // Level is a comma-separated list of 1-based numbers that index OPERATIONS. For
            // example, "1,3" yields links for Clear and UnAck. Surrounding spaces, a non-numeric
            // entry or a number outside 1..4 throws from parseInt or from the array access.
            String[] levels = ((String) request.getAttribute("Level")).split(",");
            for (int i = 0; i < levels.length; i++) {
                String operation = OPERATIONS[Integer.parseInt(levels[i]) - 1];
                // Every link carries the same URL-encoded entity attribute and differs only in its
                // operation name.
                out.append(" <a href=\"alarm.do?method=alarmProperties&amp;entity=" + URLEncoder.encode(String.valueOf(request.getAttribute("entity")), "UTF-8")
                        + "&amp;operation=" + operation + "\">" + operation + "</a>");
            }
            out.append("</p>\n");
        }
        response.getWriter().print(out.append("</body></html>"));
    }

    /**
     * Wraps each element of the collection in the given tag, in the collection's iteration order.
     * An empty collection yields the empty string.
     */
    private static String cells(String tag, Collection values) {
        StringBuffer out = new StringBuffer();
        for (Iterator it = values.iterator(); it.hasNext();) {
            out.append("<" + tag + ">" + text(it.next()) + "</" + tag + ">");
        }
        return out.toString();
    }

    private static String text(Object value) {
        return ResponseUtils.filter(String.valueOf(value));
    }
}
