package org.apache.jsp.webclient.devices.jsp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;

public final class DeviceDetails_jsp extends HttpJspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response) {
        throw new UnsupportedOperationException("view not written yet");
    }
}
