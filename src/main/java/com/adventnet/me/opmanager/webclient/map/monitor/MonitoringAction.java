/*
 * Prepares the monitoring-settings page for one device. After the session user passes the
 * "Configure Monitor" check, it echoes the device and display names from the request. When the
 * device's managed-object properties are found, it also exposes whether polling is enabled and the
 * poll interval in minutes. Unauthorized users get a saved error and the "authError" forward;
 * every other path forwards to "success".
 */
package com.adventnet.me.opmanager.webclient.map.monitor;

import com.adventnet.me.opmanager.server.util.DeviceDetailsUtil;
import com.adventnet.nms.util.GenericUtility;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action used to show the monitoring settings of a device
 */
public class MonitoringAction  extends Action {

  public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response)
        throws Exception {

  	 HttpSession session = request.getSession();
    	String userName = (String)session.getAttribute("userName");
        if(!(GenericUtility.isAuthorized(userName,"Configure Monitor"))){
		ActionErrors errors = new ActionErrors();
		errors.add("authError",new ActionError("User not authorized to perform this operation"));
		saveErrors(request,errors);
		return mapping.findForward("authError");
    	}
	 MonitoringActionForm af = (MonitoringActionForm) form;
    	 if(af == null)
         	af = new MonitoringActionForm();
         String deviceName= request.getParameter("devicename");
         request.setAttribute("devicename",deviceName);
         // displayname is optional and is only forwarded when present, whereas devicename is set
         // even when it is null.
         String displayName = request.getParameter("displayname");
         if(displayName!= null)
         {
      	 	request.setAttribute("displayname",displayName);
         }
        	 Properties moProps = DeviceDetailsUtil.getMOProperties(deviceName);
        // Without properties neither pollenabled nor interval is set, leaving the view without
        // current values.
        if (moProps != null)
        {
        	 // The next statement uses integer division, which truncates, so a stored pollPeriod
        	 // of 150 seconds shows as 2 minutes and anything under 60 shows as 0.
        	 request.setAttribute("pollenabled", moProps.getProperty("pollEnabled"));
        	 // poll period is stored in seconds and shown in minutes
        	 request.setAttribute("interval", ((Integer.valueOf(moProps.getProperty("pollPeriod")).intValue()) / 60) + "");
         	}
          return mapping.findForward("success");
  }
}
