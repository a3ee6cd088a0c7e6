/*
 * Renders a map page as one HTML string. The sections appear in this order: the map properties
 * table, one row per symbol, one row per link, one paragraph per parent listing its children, then
 * optional tables for the extra figures. The table helper writes any Map sorted by key and skips
 * it when it is null. Every value is written through f, which turns null into an empty cell and
 * escapes everything else with ResponseUtils.filter.
 */
package org.apache.jsp.webclient.map.jsp;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.struts.util.ResponseUtils;

/**
 * The map view: the map's properties, its symbols with their labels, icons, colours and links, the
 * links between them, the children of each group and container, and the map's extra figures
 * (printer colours, router statistics, port utilization, services).
 */
public final class MapView_jsp extends HttpJspBase {

    /**
     * The order of these keys is the order of the symbol columns after the name column. A key
     * missing from a symbol gives an empty cell.
     */
    private static final String[] SYMBOL_KEYS = {"label", "smartLabel", "compactName", "iconName", "smallIconName", "serverIconName", "stringStatus",
            "bgColor", "statusImage", "link", "ifIndex", "smartName", "RouterPortType"};

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/html;charset=UTF-8");
        Properties mapProps = (Properties) request.getAttribute("mapProps");
        // The title is the map's label when mapProps is present, and otherwise the viewId
        // attribute.
        StringBuffer out = new StringBuffer("<html><head><title>" + f(mapProps == null ? request.getAttribute("viewId") : mapProps.getProperty("label"))
                + "</title></head><body>\n");
        out.append("<h1>" + f(request.getAttribute("viewId")) + "</h1>\n<p>View: " + f(request.getAttribute("selectedView")) + ", "
                + f(request.getAttribute("objectsInViewCount")) + " objects</p>\n");
        table(out, "mapProps", mapProps);
        Vector objects = (Vector) request.getAttribute("objectsInView");
        out.append("<table class=\"objectsInView\">\n");
        // A null objectsInView still produces an empty table element, while a missing extra map
        // produces no table at all.
        for (int i = 0; objects != null && i < objects.size(); i++) {
            Properties symbol = (Properties) objects.get(i);
            out.append("<tr style=\"background:" + f(symbol.getProperty("bgColor")) + "\"><td>" + f(symbol.getProperty("name")) + "</td>");
            for (int k = 0; k < SYMBOL_KEYS.length; k++) {
                out.append("<td class=\"" + SYMBOL_KEYS[k] + "\">" + f(symbol.getProperty(SYMBOL_KEYS[k])) + "</td>");
            }
            out.append("</tr>\n");
        }
        out.append("</table>\n<table class=\"mapLinks\">\n");
        Vector links = (Vector) request.getAttribute("mapLinks");
        for (int i = 0; links != null && i < links.size(); i++) {
            Properties link = (Properties) links.get(i);
            out.append("<tr><td>" + f(link.getProperty("name")) + "</td><td>" + f(link.getProperty("label")) + "</td><td>" + f(link.getProperty("source"))
                    + "</td><td>" + f(link.getProperty("dest")) + "</td><td class=\"bgColor\">" + f(link.getProperty("bgColor"))
                    + "</td><td class=\"stringStatus\">" + f(link.getProperty("stringStatus")) + "</td></tr>\n");
        }
        out.append("</table>\n");
        Map children = (Map) request.getAttribute("parentVsChild");
        // The iterator is left null when parentVsChild is missing, so the loop body never runs.
        // The parents are walked in sorted key order.
        for (Iterator it = children == null ? null : new TreeMap(children).entrySet().iterator(); it != null && it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            out.append("<p class=\"children\">" + f(entry.getKey()) + ":");
            // Each value in parentVsChild must be a Vector of Properties. A null value throws a
            // NullPointerException on size.
            Vector list = (Vector) entry.getValue();
            for (int i = 0; i < list.size(); i++) {
                Properties child = (Properties) list.get(i);
                out.append(" " + f(child.getProperty("name")) + " (" + f(child.getProperty("label")) + ")");
            }
            out.append("</p>\n");
        }
        // Each extra figure set is optional and is read as a Map. Each one that is present becomes
        // a table whose class is the attribute name.
        String[] extras = {"statusIntDetails", "routerStatistics", "WSInUtil", "WSOutUtil", "servList"};
        for (int i = 0; i < extras.length; i++) {
            table(out, extras[i], (Map) request.getAttribute(extras[i]));
        }
        response.getWriter().print(out.append("</body></html>"));
    }

    /** A table of a map's entries in key order. */
    private static void table(StringBuffer out, String name, Map map) {
        if (map == null) {
            return;
        }
        out.append("<table class=\"" + name + "\">\n");
        for (Iterator it = new TreeMap(map).entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            // A nested Map is copied into a TreeMap so that its toString lists its entries in key
            // order. For example, {b=2, a=1} is shown as {a=1, b=2}.
            Object value = entry.getValue() instanceof Map ? new TreeMap((Map) entry.getValue()) : entry.getValue();
            out.append("<tr><td>" + f(entry.getKey()) + "</td><td>" + f(value) + "</td></tr>\n");
        }
        out.append("</table>\n");
    }

    private static String f(Object value) {
        return value == null ? "" : ResponseUtils.filter(value.toString());
    }
}
