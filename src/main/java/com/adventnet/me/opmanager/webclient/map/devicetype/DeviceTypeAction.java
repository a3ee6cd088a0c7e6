/*
 * Prepares the page for changing a device's category. After checking that the session user holds
 * the "Change Category" permission, it copies the device and display names from the request into
 * request attributes and builds a sorted list of distinct device types. When the device's
 * managed-object properties are found, it also exposes the device's current type. Everything
 * reaches the view as request attributes before the forward to "success", while an unauthorized
 * user gets a saved error and the "authError" forward.
 */
package com.adventnet.me.opmanager.webclient.map.devicetype;

import com.adventnet.me.opmanager.server.util.DeviceDetailsUtil;
import com.adventnet.nms.util.GenericUtility;

import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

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
 * Action used to list the device types and the current type of a device
 */
public class DeviceTypeAction  extends Action {

  public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response)
        throws Exception {

	HttpSession session = request.getSession();
    	String userName = (String)session.getAttribute("userName");
        // The user name comes from the session, and the method returns here before any device data
        // is read when the permission check fails.
        if(!(GenericUtility.isAuthorized(userName,"Change Category"))){
		ActionErrors errors = new ActionErrors();
		errors.add("authError",new ActionError("User not authorized to perform this operation"));
		saveErrors(request,errors);
		return mapping.findForward("authError");
    	}
	 DeviceTypeForm af = (DeviceTypeForm) form;
    	 if(af == null)
         	af = new DeviceTypeForm();
         String deviceName= request.getParameter("devicename");
         request.setAttribute("devicename",deviceName);
         String displayName = request.getParameter("displayname");
         if(displayName!= null)
         {
      	 	request.setAttribute("displayname",displayName);
         }
         Vector deviceTypes = DeviceDetailsUtil.getAllDeviceTypes();
         Vector devicetypedistinct = new Vector();
         // Duplicates are dropped by string equality while first-seen order is kept, so router,
         // Server, router becomes router, Server.
         for(int i=0 ; i < deviceTypes.size();i++)
         {
         	String deviceType = deviceTypes.elementAt(i).toString();
         	if(!devicetypedistinct.contains(deviceType))
         	{
         		devicetypedistinct.addElement(deviceType);
         	}
         	
         }
         Object[] ElementArray = devicetypedistinct.toArray();
         // Sorting uses natural String order, which is case-sensitive, so the example above ends
         // as Server, router.
         Arrays.sort(ElementArray);
         request.setAttribute("devicetypes",ElementArray);
         Properties moProps = DeviceDetailsUtil.getMOProperties(deviceName);
        // When no properties are found, selectedtype is left unset, so the view has no current
        // type to preselect.
        if (moProps != null)
        {
        	 request.setAttribute("selectedtype", moProps.getProperty("type"));
        }
          return mapping.findForward("success");
  }
}
