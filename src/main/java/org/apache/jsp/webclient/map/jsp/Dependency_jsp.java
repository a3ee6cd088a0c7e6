/*
 * Builds the dependency selection form and provides choicePage, the shared form builder that
 * DeviceType_jsp also uses. _jspService passes the device names as the option values and the
 * display names as the option labels. choicePage adds a hidden devicename field and a select, and
 * marks the option equal to the current value as selected. Request attribute values are escaped
 * with ResponseUtils.filter. The title, heading and action passed in by the callers are written as
 * they are.
 */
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
        // devicenames and devicedisplaynames are parallel arrays: the label at index i belongs to
        // the value at index i.
        response.getWriter().print(choicePage(request, "Dependency", "Dependency of ", "/map/updateDependency.do", "dependency",
                (Object[]) request.getAttribute("devicenames"), (Object[]) request.getAttribute("devicedisplaynames"), request.getAttribute("dependency")));
    }

    /**
     * A page whose form sets the device's field to one of the values (shown by their labels), the
     * selected one marked.
     */
    static String choicePage(HttpServletRequest request, String title, String heading, String action, String field, Object[] values, Object[] labels, Object selected) {
        // The header falls back to the device name when no displayname attribute is set.
        String device = (String) request.getAttribute("devicename");
        Object label = request.getAttribute("displayname") != null ? request.getAttribute("displayname") : device;
        StringBuffer out = new StringBuffer("<html><head><title>" + title + "</title></head><body>\n");
        out.append("<h2>" + heading + ResponseUtils.filter(label + "") + "</h2>\n");
        // The form posts to the context path plus action, so the page works under any deployment
        // path.
        out.append("<form method=\"post\" action=\"" + request.getContextPath() + action + "\">\n");
        out.append("<input type=\"hidden\" name=\"devicename\" value=\"" + ResponseUtils.filter(device) + "\"/>\n");
        out.append("<select name=\"" + field + "\">\n");
        // A null values array produces an empty select. labels must be at least as long as values,
        // or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; values != null && i < values.length; i++) {
            // Matching uses values[i].equals(selected), so a null selected marks nothing, and a
            // null element in values throws a NullPointerException.
            String mark = values[i].equals(selected) ? " selected=\"selected\"" : "";
            out.append("<option value=\"" + ResponseUtils.filter(values[i] + "") + "\"" + mark + ">" + ResponseUtils.filter(labels[i] + "") + "</option>\n");
        }
        return out.append("</select>\n<input type=\"submit\" value=\"Save\"/></form>\n</body></html>").toString();
    }
}
