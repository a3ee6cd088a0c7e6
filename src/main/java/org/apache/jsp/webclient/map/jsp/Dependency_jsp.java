package org.apache.jsp.webclient.map.jsp;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.struts.util.ResponseUtils;

/**
 * The dependency view: the other devices (and "None") to choose from, the device's dependency
 * marked.
 */
public final class Dependency_jsp extends HttpJspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/html;charset=UTF-8");
        String device = (String) request.getAttribute("devicename");
        Object label = request.getAttribute("displayname") != null ? request.getAttribute("displayname") : device;
        Object[] names = (Object[]) request.getAttribute("devicenames");
        Object[] displayNames = (Object[]) request.getAttribute("devicedisplaynames");
        StringBuffer out = new StringBuffer("<html><head><title>Dependency</title></head><body>\n");
        out.append("<h2>Dependency of " + ResponseUtils.filter(label + "") + "</h2>\n");
        out.append("<form method=\"post\" action=\"" + request.getContextPath() + "/map/updateDependency.do\">\n");
        out.append("<input type=\"hidden\" name=\"devicename\" value=\"" + ResponseUtils.filter(device) + "\"/>\n");
        out.append("<select name=\"dependency\">\n");
        for (int i = 0; names != null && i < names.length; i++) {
            String selected = names[i].equals(request.getAttribute("dependency")) ? " selected=\"selected\"" : "";
            out.append("<option value=\"" + ResponseUtils.filter(names[i] + "") + "\"" + selected + ">" + ResponseUtils.filter(displayNames[i] + "") + "</option>\n");
        }
        out.append("</select>\n<input type=\"submit\" value=\"Save\"/></form>\n");
        response.getWriter().print(out.append("</body></html>"));
    }
}
