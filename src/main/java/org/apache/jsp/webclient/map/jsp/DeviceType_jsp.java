/*
 * Renders the device type selection form through Dependency_jsp.choicePage, posting the chosen
 * type to updateDeviceType.do.
 */
package org.apache.jsp.webclient.map.jsp;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * The device type view: the device types to choose from, the device's type marked.
 */
public final class DeviceType_jsp extends HttpJspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/html;charset=UTF-8");
        // The same array serves as both option values and labels, so each type is shown under its
        // own name.
        Object[] types = (Object[]) request.getAttribute("devicetypes");
        response.getWriter().print(Dependency_jsp.choicePage(request, "Device type", "Type of ", "/map/updateDeviceType.do", "devicetype",
                types, types, request.getAttribute("selectedtype")));
    }
}
