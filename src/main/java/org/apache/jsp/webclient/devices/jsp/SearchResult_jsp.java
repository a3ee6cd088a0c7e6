/*
 * Renders the search results page as one HTML string, built in a StringBuffer and printed once at
 * the end. It reads only request attributes: the search term, an optional noresult message, and an
 * optional Vector of Properties with one entry per device. Each device becomes a table row whose
 * display name links to that device's snapshot page. Every attribute value is passed through
 * DeviceDetails_jsp.filter before it is written into the page.
 */
package org.apache.jsp.webclient.devices.jsp;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * The search result view: the devices matching the term (MOS, Matches), each linking to its
 * snapshot, or the noresult text.
 */
public final class SearchResult_jsp extends HttpJspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/html;charset=UTF-8");
        StringBuffer out = new StringBuffer("<html><head><title>Search</title></head><body>\n");
        out.append("<h1>Search results for " + DeviceDetails_jsp.filter(request.getAttribute("term")) + "</h1>\n");
        // The noresult paragraph and the results table are independent. A request that sets both
        // attributes shows both.
        if (request.getAttribute("noresult") != null) {
            out.append("<p class=\"noresult\">" + DeviceDetails_jsp.filter(request.getAttribute("noresult")) + "</p>\n");
        }
        // When MOS is absent, no table is written at all, not even its header row. When MOS is
        // present but empty, only the Matches line and the header row appear.
        Vector mos = (Vector) request.getAttribute("MOS");
        if (mos != null) {
            out.append("<p>Matches: " + DeviceDetails_jsp.filter(request.getAttribute("Matches")) + "</p>\n<table>\n");
            out.append("<tr><th>Display Name</th><th>Name</th><th>IP Address</th><th>Category</th><th>Type</th></tr>\n");
            for (Iterator it = mos.iterator(); it.hasNext();) {
                Properties mo = (Properties) it.next();
                // The name is URL-encoded for the query string first and then passed through
                // filter, so the value is fit both for a URL and for an attribute inside the tag.
                out.append("<tr><td><a href=\"/devices/snapshot.do?requestid=SNAPSHOT&amp;name=" + DeviceDetails_jsp.filter(URLEncoder.encode(mo.getProperty("name"), "UTF-8")) + "\">"
                        + DeviceDetails_jsp.filter(mo.getProperty("displayName")) + "</a></td><td>" + DeviceDetails_jsp.filter(mo.getProperty("name")) + "</td><td>" + DeviceDetails_jsp.filter(mo.getProperty("ipAddress"))
                        + "</td><td>" + DeviceDetails_jsp.filter(mo.getProperty("category")) + "</td><td>" + DeviceDetails_jsp.filter(mo.getProperty("type")) + "</td></tr>\n");
            }
            out.append("</table>\n");
        }
        response.getWriter().print(out.append("</body></html>"));
    }
}
