/*
 * Applies a new category to one device. Once the session user passes the "Change Category" check,
 * it takes the device name and type from the submitted DeviceTypeForm. It wraps them in a request
 * keyed by OBJECT_NAME, with the new properties nested under MO_PROPERTIES, and hands that to the
 * RequestDispatcher singleton. A missing device name forwards to "failure" with an error
 * attribute, and an unauthorized user goes to "authError".
 */
package com.adventnet.me.opmanager.webclient.map.devicetype;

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

public class UpdateDeviceType extends Action {

  public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response)
        throws Exception {

        HttpSession session = request.getSession();
	String userName = (String)session.getAttribute("userName");
    	if(!(GenericUtility.isAuthorized(userName,"Change Category"))){
		ActionErrors errors = new ActionErrors();
		errors.add("authError",new ActionError("User not authorized to perform this operation"));
		saveErrors(request,errors);
		return mapping.findForward("authError");
    	}

	DeviceTypeForm af = (DeviceTypeForm) form;
    	 if(af == null)
         	 af = new DeviceTypeForm();
        // Unlike the listing action, these values come from the bound form rather than from raw
        // request parameters.
        String deviceName = af.getDevicename();
        String devicetype = af.getDevicetype();
        if(deviceName == null)
        {
        	request.setAttribute("error","Device Name not specified. Please specify the device name");
        	return mapping.findForward("failure");
        }
    	if(deviceName != null)
    	{
    		int requestid = 204;
		RequestDispatcher req = RequestDispatcher.getInstance();
		Properties reqProps = new Properties();
                Properties props = new Properties();
                reqProps.setProperty( "OBJECT_NAME", deviceName);
                // With no type submitted, the nested properties stay empty, yet the request is
                // still sent for the named device.
                if(devicetype != null)
        	{
        		props.setProperty("type",devicetype);
        	}
        	// put is used rather than setProperty because the value is a Properties object, not a
        	// String.
        	reqProps.put( "MO_PROPERTIES", props );
        	// The call's return value is not examined, so "success" follows whenever the call
        	// returns, and an exception from it propagates out of execute.
        	req.getResultForRequest(reqProps, requestid, 1);
        	return mapping.findForward("success");
    	}
        request.setAttribute("error","Device Name not specified. Please specify the device name");
        return mapping.findForward("failure");
  }
}
