/* Stand-in for the monitoring platform's sign-in (the platform is not available): a user name and
 * password checked against the user table; the session then holds the user, whether all maps are
 * granted, and the preferences saved in the user's web client state file. */
package com.adventnet.nms.webclient.login;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.ResponseUtils;

import com.adventnet.me.opmanager.util.GenUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;

public class LoginAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String userName = request.getParameter("userName");
		String message = "";
		if (userName != null) {
			Properties user = NmsUtil.relapi.selectOne("SELECT allBViews FROM UserPasswordTable WHERE userName = ? AND password = ?", userName, request.getParameter("password"));
			if (user != null) {
				HttpSession session = request.getSession();
				session.setAttribute("userName", userName);
				session.setAttribute("isUserAuthForAllBViews", user.getProperty("allBViews", "false"));
				File userDir = new File(PureUtils.rootDir + "users/" + userName);
				userDir.mkdirs();
				File stateFile = new File(userDir, servlet.getServletContext().getInitParameter("webClientStateFile"));
				if (stateFile.exists()) {
					Properties prefs = new Properties();
					FileInputStream in = new FileInputStream(stateFile);
					prefs.load(in);
					GenUtil.close(in);
					for (Enumeration e = prefs.propertyNames(); e.hasMoreElements();) {
						String key = (String) e.nextElement();
						session.setAttribute(key, prefs.getProperty(key));
					}
					session.setMaxInactiveInterval(Integer.parseInt(prefs.getProperty("sessiontimeout", session.getMaxInactiveInterval() + "")));
				}
				response.sendRedirect(request.getContextPath() + "/map/MapView.do");
				return null;
			}
			message = "The user name or password is not correct";
		}
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.println("<html><head><title>Sign in</title></head><body>");
		out.println("<p class=\"message\">" + message + "</p>");
		out.println("<form method=\"post\" action=\"" + request.getContextPath() + "/LoginPage.do\">");
		out.println("User name <input type=\"text\" name=\"userName\" value=\"" + ResponseUtils.filter(userName == null ? "" : userName) + "\"/>");
		out.println("Password <input type=\"password\" name=\"password\"/>");
		out.println("<input type=\"submit\" value=\"Sign in\"/></form></body></html>");
		return null;
	}
}
