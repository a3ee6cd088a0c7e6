/*
 * Saves a device's monitoring settings. After the "Configure Monitor" check, it reads the device
 * name, polling flag and interval from the submitted MonitoringActionForm and turns them into
 * pollEnabled and pollPeriod properties. These are sent through the RequestDispatcher in the same
 * OBJECT_NAME and MO_PROPERTIES shape that device-type updates use. Failures set an error
 * attribute and forward to "failure", and a sent request forwards to "success".
 */
package com.adventnet.me.opmanager.webclient.map.monitor;

import com.adventnet.me.opmanager.server.commlayer.RequestDispatcher;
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

public class UpdateMonitoring extends Action {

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
        String deviceName = af.getDevicename();
        // A null flag is stored as "false" below, so any submission without pollenabled switches
        // polling off.
        String pollenabled = af.getPollenabled();
        String interval = af.getInterval();
        if(deviceName != null)
        {
        	int requestid = 204;
		RequestDispatcher req = RequestDispatcher.getInstance();
           Properties reqProps = new Properties();
           Properties props = new Properties();
           reqProps.setProperty( "OBJECT_NAME", deviceName);
           if(pollenabled != null)
   	   {	
   	        props.setProperty("pollEnabled",pollenabled);
		}
	   else
	   {
		props.setProperty("pollEnabled","false");
	   }
	   // For example, "5" becomes pollPeriod "300", while a non-numeric value such as "abc"
	   // returns "failure" before anything is sent; a missing interval is stored as "0".
	   if(interval != null)
	   {
		try
		{
		// interval is entered in minutes, poll period is stored in seconds
		props.setProperty("pollPeriod",""+(Integer.parseInt(interval) * 60));
		}
		catch(NumberFormatException e)
		{
			request.setAttribute("error","Please enter a valid value for Monitoring interval");
        	 	     	 return mapping.findForward("failure");
		}
	    }
	   else
	   {
		props.setProperty("pollPeriod","0");
	   }
	 
           reqProps.put( "MO_PROPERTIES", props );
           // The dispatcher's return value is not checked, so the forward to "success" only means
           // the call returned.
           req.getResultForRequest(reqProps, requestid, 1);
           return mapping.findForward("success");
        }
       // This is reached only when the form carries no device name.
       request.setAttribute("error","Error updating value. Please try again later");
       return mapping.findForward("failure");
  }
}
