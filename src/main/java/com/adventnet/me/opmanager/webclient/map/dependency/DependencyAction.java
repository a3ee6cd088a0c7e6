/*
 * Prepares the dependency configuration page for one device. It checks the "Configure Dependency"
 * permission, loads all devices as parallel name and display-name lists, appends a "None" choice,
 * and removes the device itself from the choices. It also exposes the device's current dependency.
 * Each failure sets an "error" attribute and goes to the "failure" forward.
 */
package com.adventnet.me.opmanager.webclient.map.dependency;

import com.adventnet.me.opmanager.server.util.DeviceDetailsUtil;
import com.adventnet.nms.util.GenericUtility;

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

/*
 * Class DependencyAction
 * ----------------------
 * Action class for dependency configuration page
 */

public class DependencyAction extends Action {

    public ActionForward execute(ActionMapping ab_mapping,ActionForm ab_form,HttpServletRequest request,HttpServletResponse response) throws Exception {

        HttpSession session=request.getSession();
        String userName=(String)session.getAttribute("userName");
        // Unauthorized users get a saved ActionError and the "authError" forward before any device
        // data is read.
        if(! GenericUtility.isAuthorized(userName, "Configure Dependency"))
        {
            ActionErrors errors=new ActionErrors();
            errors.add("authError",new ActionError("User not authorized to perform this operation")); //No I18N
            saveErrors(request,errors);
            return ab_mapping.findForward("authError"); //No I18N
        }

        DependencyForm af=(DependencyForm)ab_form;

        if (af==null){
            af=new DependencyForm();
        }
        String deviceName=request.getParameter("devicename");
        if(deviceName==null)
        {
            request.setAttribute("error","Device name not specified"); //No I18N
            return ab_mapping.findForward("failure");
        }

        String displayName = request.getParameter("displayname");

        if(displayName !=null)
            request.setAttribute("displayname",displayName);

        request.setAttribute("devicename",deviceName); //No I18N
        // The result must hold exactly two vectors, names at index 0 and display names at index 1,
        // matched by position.
        Vector[] devicedetails = DeviceDetailsUtil.getAllDevices();
        if((devicedetails==null) || (devicedetails.length!=2))
        {
            request.setAttribute("error","Error while getting the devices list"); //No I18N
            return ab_mapping.findForward("failure");
        }
        Vector devicenames=devicedetails[0];
        Vector deviceDisplayNames = devicedetails[1];
        if(devicenames.size()==0)
        {
            request.setAttribute("error","Error while getting the devices list");
            return ab_mapping.findForward("failure");
        }
        // "None" is added to both vectors so that they stay aligned by index.
        devicenames.addElement("None");
        deviceDisplayNames.addElement("None");
        // Removing the device at the same index from both lists keeps it out of the offered
        // choices; a device missing from the list means it is not known here, so the request
        // fails.
        int deviceIndex=devicenames.lastIndexOf(deviceName);
        if(deviceIndex!=-1) {
            devicenames.removeElementAt(deviceIndex);
            deviceDisplayNames.removeElementAt(deviceIndex);
        } else {
            request.setAttribute("error","Device not found. Possible reasons may be the device not being discovered");
            return ab_mapping.findForward("failure");
        }
        Object [] ElementArray=devicenames.toArray();
        Object [] ElementDispArray = deviceDisplayNames.toArray();
        // A device without a dependency is shown with "None", which matches the choice appended
        // above.
        String dependency=DeviceDetailsUtil.getDependentDevice(deviceName);
        if(dependency!=null) {
            request.setAttribute("dependency",dependency.trim()); //No I18N
        }
        else {
            request.setAttribute("dependency","None");
        }
        if(ElementArray!=null){
            request.setAttribute("devicenames",ElementArray); //No I18N
            request.setAttribute("devicedisplaynames",ElementDispArray);
        }
        return ab_mapping.findForward("success"); //No I18N
    }
}
