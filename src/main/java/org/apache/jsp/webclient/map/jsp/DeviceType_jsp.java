package org.apache.jsp.webclient.map.jsp;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.struts.util.ResponseUtils;

/**
 * The device type view: the device types to choose from, the device's type marked.
 */
public final class DeviceType_jsp extends HttpJspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/html;charset=UTF-8");
        String device = (String) request.getAttribute("devicename");
        Object label = request.getAttribute("displayname") != null ? request.getAttribute("displayname") : device;
        Object[] types = (Object[]) request.getAttribute("devicetypes");
        StringBuffer out = new StringBuffer("<html><head><title>Device type</title></head><body>\n");
        out.append("<h2>Type of " + ResponseUtils.filter(label + "") + "</h2>\n");
        out.append("<form method=\"post\" action=\"" + request.getContextPath() + "/map/updateDeviceType.do\">\n");
        out.append("<input type=\"hidden\" name=\"devicename\" value=\"" + ResponseUtils.filter(device) + "\"/>\n");
        out.append("<select name=\"devicetype\">\n");
        for (int i = 0; types != null && i < types.length; i++) {
            String selected = types[i].equals(request.getAttribute("selectedtype")) ? " selected=\"selected\"" : "";
            out.append("<option value=\"" + ResponseUtils.filter(types[i] + "") + "\"" + selected + ">" + ResponseUtils.filter(types[i] + "") + "</option>\n");
        }
        out.append("</select>\n<input type=\"submit\" value=\"Save\"/></form>\n");
        response.getWriter().print(out.append("</body></html>"));
    }
}
