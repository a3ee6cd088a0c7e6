/*
 * Renders the device snapshot page from the details, name, Level and RouterGraph request
 * attributes into one buffered HTML string. details holds the device's own Properties under
 * MO_PROPERTIES, poll and alarm strings, a SERVICE_STATUS table, interface rows under IF_DATA with
 * their headers, and dial rows; without details only the heading, messages and graphs appear. Its
 * static helpers for messages, graphs, chart images and escaping are shared with the interface
 * page in the same package.
 */
package org.apache.jsp.webclient.devices.jsp;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.struts.util.ResponseUtils;

import com.adventnet.nms.severity.SeverityInfo;

/**
 * The device snapshot view: the device's properties, services, response time, latest alarm,
 * availability, interfaces, dials, poll times and router graphs (request attributes details,
 * name, Level, RouterGraph) and any message passed on.
 */
public final class DeviceDetails_jsp extends HttpJspBase {

    /**
     * Pairs of MO_PROPERTIES key and row label, written in this order; a missing property gives an
     * empty cell.
     */
    private static final String[][] PROPS = {{"displayName", "Display Name"}, {"category", "Category"}, {"type", "Type"},
        {"ipAddress", "IP Address"}, {"managed", "Managed"}, {"status", "Status"}, {"statusUpdateTime", "Status Updated"}};

    /**
     * Properties keys of one interface row in column order; cells follow this order, so the
     * ifDataHeaders list must name its columns in the same order for headers and cells to line up.
     */
    private static final String[] IF_KEYS = {"ifIndex", "desc", "speed", "status", "displayName", "InterfaceInUtilization",
        "InterfaceOutUtilization", "InterfaceInOctets", "InterfaceOutOctets", "ReceiveErrors", "TransmitErrors"};

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/html;charset=UTF-8");
        StringBuffer out = new StringBuffer("<html><head><title>Device Snapshot</title></head><body>\n");
        String name = (String) request.getAttribute("name");
        out.append("<h1>" + filter(name) + "</h1>\n");
        messages(request, out);
        Properties details = (Properties) request.getAttribute("details");
        if (details != null) {
            Properties mo = (Properties) details.get("MO_PROPERTIES");
            out.append("<table class=\"properties\">\n");
            for (int i = 0; i < PROPS.length; i++) {
                out.append("<tr><th>" + PROPS[i][1] + "</th><td>" + filter(mo.getProperty(PROPS[i][0])) + "</td></tr>\n");
            }
            out.append("<tr><th>Level</th><td>" + filter(request.getAttribute("Level")) + "</td></tr>\n");
            out.append("<tr><th>Response Time (ms)</th><td>" + filter(details.getProperty("DEVICERESPONSETIME")) + "</td></tr>\n");
            out.append("<tr><th>Last Polled</th><td>" + filter(details.getProperty("lastPolled")) + "</td></tr>\n");
            out.append("<tr><th>Next Poll</th><td>" + filter(details.getProperty("nextPoll")) + "</td></tr>\n");
            // Severity 0 means no alarm, so the cell holds only the alarm message; any other
            // severity puts its name and a colon before the message.
            int severity = Integer.parseInt(details.getProperty("ALARM_SEVERITY"));
            out.append("<tr><th>Alarm</th><td>" + (severity == 0 ? "" : filter(SeverityInfo.getInstance().getName(severity)) + ": ")
                    + filter(details.getProperty("ALARM_MESSAGE")) + "</td></tr>\n</table>\n");
            Hashtable services = (Hashtable) details.get("SERVICE_STATUS");
            // The services list is written only when a status message is present; each
            // SERVICE_STATUS key becomes an item with its status, in the Hashtable's own unordered
            // key order.
            if (details.getProperty("servStatusMsg") != null) {
                out.append("<h2>Services</h2>\n<p class=\"services\">" + filter(details.getProperty("servStatusIcon")) + ": "
                        + filter(details.getProperty("servStatusMsg")) + "</p>\n<ul>\n");
                for (Enumeration e = services.keys(); e.hasMoreElements();) {
                    Object service = e.nextElement();
                    out.append("<li>" + filter(service) + ": " + filter(services.get(service)) + "</li>\n");
                }
                out.append("</ul>\n");
            }
            out.append("<h2>Availability</h2>\n" + image(details.getProperty("availImagePath")));
            out.append("<h2>Interfaces</h2>\n<table class=\"interfaces\">\n<tr>");
            for (Iterator it = ((List) details.get("ifDataHeaders")).iterator(); it.hasNext();) {
                out.append("<th>" + filter(it.next()) + "</th>");
            }
            out.append("</tr>\n");
            Vector ifData = (Vector) details.get("IF_DATA");
            for (int r = 0; r < ifData.size(); r++) {
                Properties row = (Properties) ifData.get(r);
                out.append("<tr>");
                for (int i = 0; i < IF_KEYS.length; i++) {
                    String cell = filter(row.getProperty(IF_KEYS[i]));
                    if (IF_KEYS[i].equals("displayName")) {
                        // The display name links to the interface details action for this device
                        // and ifIndex; the name is URL-encoded for the query, then HTML-escaped
                        // like every other value in the attribute.
                        cell = "<a href=\"/devices/intfDetails.do?requestid=GET_IF_DETAILS&amp;name=" + filter(URLEncoder.encode(name, "UTF-8"))
                                + "&amp;Instance=" + filter(row.getProperty("ifIndex")) + "\">" + cell + "</a>";
                    }
                    out.append("<td>" + cell + "</td>");
                }
                out.append("</tr>\n");
            }
            out.append("</table>\n<h2>Dials</h2>\n<table class=\"dials\">\n");
            Vector dials = (Vector) details.get("dials");
            for (int d = 0; d < dials.size(); d++) {
                Properties dial = (Properties) dials.get(d);
                // A dial without a value shows NA, and one without an image path shows No data.
                out.append("<tr><th>" + filter(dial.getProperty("displayName")) + "</th><td>" + filter(dial.getProperty("value", "NA"))
                        + "</td><td>" + image(dial.getProperty("imagePath")) + "</td></tr>\n");
            }
            out.append("</table>\n");
        }
        // Router graphs are written even when details is absent; graphs returns at once when the
        // attribute is missing.
        graphs((Properties) request.getAttribute("RouterGraph"), out);
        response.getWriter().print(out.append("</body></html>"));
    }

    /** The messages an earlier action passed on (messages, failure, successmsg, failuremsg), each once. */
    static void messages(HttpServletRequest request, StringBuffer out) {
        Collection messages = (Collection) request.getAttribute("messages");
        if (messages != null) {
            for (Iterator it = messages.iterator(); it.hasNext();) {
                out.append("<p class=\"message\">" + filter(it.next()) + "</p>\n");
            }
        }
        String[] keys = {"success", "failure", "successmsg", "failuremsg"};
        for (int i = 0; i < keys.length; i++) {
            // The contains check compares by equality, so a text already in the messages
            // collection is skipped, e.g. messages holding Saved and success equal to Saved prints
            // Saved once.
            if (request.getAttribute(keys[i]) != null && (messages == null || !messages.contains(request.getAttribute(keys[i])))) {
                out.append("<p class=\"" + keys[i] + "\">" + filter(request.getAttribute(keys[i])) + "</p>\n");
            }
        }
    }

    /** The graphs of a graph set: each chart's title and image, or no data. */
    static void graphs(Properties graphs, StringBuffer out) {
        if (graphs == null) {
            return;
        }
        out.append("<h2>Graphs</h2>\n");
        // Graphs come out in the Properties' hash order, not in any insertion order; a value that
        // is not a Properties shows its key as the title with No data.
        for (Enumeration e = graphs.keys(); e.hasMoreElements();) {
            Object key = e.nextElement();
            Object graph = graphs.get(key);
            if (graph instanceof Properties) {
                out.append("<h3>" + filter(((Properties) graph).getProperty("Title")) + "</h3>\n" + image(((Properties) graph).getProperty("imageFileName")));
            } else {
                out.append("<h3>" + filter(key) + "</h3>\n" + image(null));
            }
        }
    }

    /** A chart image, or "No data" for a chart that could not be made (NODATA). */
    static String image(String fileName) {
        // The empty string counts as no chart too; any other name is escaped into a DisplayChart
        // servlet URL.
        if (fileName == null || fileName.equals("") || fileName.equals("NODATA")) {
            return "<p class=\"nodata\">No data</p>\n";
        }
        return "<img src=\"/servlet/DisplayChart?filename=" + filter(fileName) + "\">\n";
    }

    static String filter(Object value) {
        // Null becomes the empty string rather than the text null; anything else is turned into a
        // string and HTML-escaped by Struts ResponseUtils.
        return value == null ? "" : ResponseUtils.filter(value + "");
    }
}
