/*
 * Renders the preferences page as one HTML string built from the preferencesForm request
 * attribute, the session's chosen skin and the optional message, action and layer attributes. The
 * form posts back to /common/preferences.do with SavePreferences=true, carrying the refresh
 * interval, session expiry, skin and three password fields. Values taken from the request, session
 * or form pass through the Struts HTML filter before they are written.
 */
package org.apache.jsp.webclient.common.jsp;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.util.ResponseUtils;

/**
 * The preferences view: the message, the layer shown and the preferences form (refresh interval
 * and session expiry in minutes, skin, empty password fields).
 */
public final class Preferences_jsp extends HttpJspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/html;charset=UTF-8");
        DynaActionForm form = (DynaActionForm) request.getAttribute("preferencesForm");
        Object skin = request.getSession().getAttribute("selectedskin");
        // With no skin chosen in this session, the defaultSkin context init parameter is shown
        // instead.
        if (skin == null) {
            skin = getServletContext().getInitParameter("defaultSkin");
        }
        StringBuffer out = new StringBuffer("<html><head><title>Preferences</title></head><body>\n");
        if (request.getAttribute("message") != null) {
            out.append("<p class=\"message\">" + ResponseUtils.filter(request.getAttribute("message") + "") + "</p>\n");
        }
        if ("apply".equals(request.getAttribute("action"))) {
            out.append("<p class=\"success\">The preferences were saved</p>\n");
        }
        out.append("<div id=\"" + ResponseUtils.filter(request.getAttribute("layer") + "") + "\">\n");
        out.append("<form method=\"post\" action=\"" + request.getContextPath() + "/common/preferences.do\">\n");
        out.append("<input type=\"hidden\" name=\"SavePreferences\" value=\"true\"/>\n");
        // The box is checked whenever the refresh interval value is anything but the empty string,
        // e.g. 5 checks it, while a missing form or field leaves it clear.
        out.append("Refresh the page <input type=\"checkbox\" name=\"pageorsession\" value=\"true\"" + ("".equals(value(form, "pagerefreshinterval")) ? "" : " checked=\"checked\"") + "/>\n");
        out.append("every (minutes) <input type=\"text\" name=\"pagerefreshinterval\" value=\"" + ResponseUtils.filter(value(form, "pagerefreshinterval") + "") + "\"/>\n");
        out.append("Session expiry (minutes, -1 never) <input type=\"text\" name=\"sessionexpiryinterval\" value=\"" + ResponseUtils.filter(value(form, "sessionexpiryinterval") + "") + "\"/>\n");
        out.append("Skin <input type=\"text\" name=\"skins\" value=\"" + ResponseUtils.filter(skin + "") + "\"/>\n");
        // The three password inputs are always written empty, so no earlier entry is echoed back
        // into the page.
        out.append("Current password <input type=\"password\" name=\"oldpassword\" value=\"\"/>\n");
        out.append("New password <input type=\"password\" name=\"newpassword\" value=\"\"/>\n");
        out.append("Confirm password <input type=\"password\" name=\"confirmpassword\" value=\"\"/>\n");
        out.append("<input type=\"submit\" value=\"Save\"/></form></div>\n");
        response.getWriter().print(out.append("</body></html>"));
    }

    private static Object value(DynaActionForm form, String name) {
        // Returns the empty string when there is no form or the field is null, so callers never
        // see null; any other value comes back unconverted.
        return form == null || form.get(name) == null ? "" : form.get(name);
    }
}
