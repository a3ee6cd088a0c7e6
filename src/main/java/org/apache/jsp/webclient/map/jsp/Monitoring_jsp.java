/*
 * Renders the monitoring settings form for a single device from request attributes. The form has a
 * hidden devicename field, a pollenabled checkbox and an interval text field, and it posts to
 * updateMonitoring.do.
 */
package org.apache.jsp.webclient.map.jsp;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.struts.util.ResponseUtils;

/**
 * The monitoring view: whether the device is polled and its interval in minutes.
 */
public final class Monitoring_jsp extends HttpJspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/html;charset=UTF-8");
        String device = (String) request.getAttribute("devicename");
        // The heading falls back to the device name when no displayname attribute is set.
        Object label = request.getAttribute("displayname") != null ? request.getAttribute("displayname") : device;
        Object interval = request.getAttribute("interval");
        // The box is checked only when pollenabled is the String "true". A Boolean.TRUE or any
        // other value leaves it unchecked.
        String checked = "true".equals(request.getAttribute("pollenabled")) ? " checked=\"checked\"" : "";
        StringBuffer out = new StringBuffer("<html><head><title>Monitoring</title></head><body>\n");
        out.append("<h2>Monitoring of " + ResponseUtils.filter(label + "") + "</h2>\n");
        out.append("<form method=\"post\" action=\"" + request.getContextPath() + "/map/updateMonitoring.do\">\n");
        out.append("<input type=\"hidden\" name=\"devicename\" value=\"" + ResponseUtils.filter(device) + "\"/>\n");
        // Browsers send nothing for an unchecked box, so the handler sees the pollenabled
        // parameter only when the box is ticked.
        out.append("Monitoring enabled <input type=\"checkbox\" name=\"pollenabled\" value=\"true\"" + checked + "/>\n");
        // A missing interval leaves the field empty rather than showing the text "null".
        out.append("Interval (minutes) <input type=\"text\" name=\"interval\" value=\"" + ResponseUtils.filter(interval == null ? "" : interval + "") + "\"/>\n");
        out.append("<input type=\"submit\" value=\"Save\"/></form>\n");
        response.getWriter().print(out.append("</body></html>"));
    }
}
