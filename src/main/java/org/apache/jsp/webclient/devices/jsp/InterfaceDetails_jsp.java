/*
 * Renders the interface or switch port page from the info, name, instance, Level,
 * AvailabilityImagePath and IntfGraph request attributes into one buffered HTML string. It reuses
 * the package-private helpers of DeviceDetails_jsp for escaping, passed-on messages, chart images
 * and graphs, so those parts look the same as on the device page. The availability image and
 * graphs are written even when info is absent.
 */
package org.apache.jsp.webclient.devices.jsp;

import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * The interface (or switch port) view: its details (info), the devices seen on a switch port,
 * the Level string, the interface graphs (IntfGraph) and the availability pie.
 */
public final class InterfaceDetails_jsp extends HttpJspBase {

    /**
     * Pairs of info key and row label, in display order.
     */
    private static final String[][] PROPS = {{"desc", "Description"}, {"rstime", "Speed (Mbps)"}, {"stringStatus", "Status"},
        {"portStatus", "Port State"}, {"portAdminStatus", "Admin Status"}, {"ipaddress", "IP Address"}, {"intfmanaged", "Managed"}};

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/html;charset=UTF-8");
        StringBuffer out = new StringBuffer("<html><head><title>Interface Details</title></head><body>\n");
        Properties info = (Properties) request.getAttribute("info");
        out.append("<h1>" + DeviceDetails_jsp.filter(request.getAttribute("name")) + " - " + DeviceDetails_jsp.filter(request.getAttribute("instance")) + "</h1>\n");
        DeviceDetails_jsp.messages(request, out);
        if (info != null) {
            out.append("<table class=\"properties\">\n");
            for (int i = 0; i < PROPS.length; i++) {
                // Unlike the device page, a key missing from info drops its whole row rather than
                // showing an empty cell.
                if (info.getProperty(PROPS[i][0]) != null) {
                    out.append("<tr><th>" + PROPS[i][1] + "</th><td>" + DeviceDetails_jsp.filter(info.getProperty(PROPS[i][0])) + "</td></tr>\n");
                }
            }
            out.append("<tr><th>Level</th><td>" + DeviceDetails_jsp.filter(request.getAttribute("Level")) + "</td></tr>\n</table>\n");
            Vector devices = (Vector) info.get("connectedDevice");
            // The connected devices table appears only when info carries a connectedDevice Vector;
            // each entry is a Properties giving MAC address, display name and category.
            if (devices != null) {
                out.append("<h2>Connected Devices</h2>\n<table class=\"connected\">\n<tr><th>MAC Address</th><th>Display Name</th><th>Category</th></tr>\n");
                for (int d = 0; d < devices.size(); d++) {
                    Properties device = (Properties) devices.get(d);
                    out.append("<tr><td>" + DeviceDetails_jsp.filter(device.getProperty("macAddress")) + "</td><td>" + DeviceDetails_jsp.filter(device.getProperty("displayName"))
                            + "</td><td>" + DeviceDetails_jsp.filter(device.getProperty("category")) + "</td></tr>\n");
                }
                out.append("</table>\n");
            }
        }
        // A missing, empty or NODATA availability path shows No data instead of an image.
        out.append("<h2>Availability</h2>\n" + DeviceDetails_jsp.image((String) request.getAttribute("AvailabilityImagePath")));
        DeviceDetails_jsp.graphs((Properties) request.getAttribute("IntfGraph"), out);
        response.getWriter().print(out.append("</body></html>"));
    }
}
