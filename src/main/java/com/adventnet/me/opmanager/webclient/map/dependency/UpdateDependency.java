/*
 * Saves the dependency chosen on the configuration page. After the "Configure Dependency"
 * permission check, it reads the device name and chosen dependency from DependencyForm and passes
 * them to ServiceSettingsApi.updateDependency.
 */
package com.adventnet.me.opmanager.webclient.map.dependency;

import com.adventnet.me.opmanager.server.util.ServiceSettingsApi;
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

/*
 * Class UpdateDependency
 * ----------------------
 * Action class for updating the dependency.
 */
 
public class UpdateDependency extends Action {
    public ActionForward execute(ActionMapping ab_mapping, ActionForm ab_form, HttpServletRequest request, HttpServletResponse response)  throws Exception {
        
        HttpSession session=request.getSession();
        String userName=(String)session.getAttribute("userName");
        if(!GenericUtility.isAuthorized(userName,"Configure Dependency"))
        {
            ActionErrors errors=new ActionErrors();
            errors.add("authError",new ActionError("User not authorized to perform this operation")); //No I18N
            saveErrors(request,errors);
            return ab_mapping.findForward("authError"); //No I18N
        }
        DependencyForm af=(DependencyForm)ab_form;

        if (af==null)
            af=new DependencyForm();
        
        String deviceName=af.getDevicename();
        String dependency=af.getDependency();
        // Without a device name there is nothing to update, so the request goes to "failure" with
        // a generic error.
        if(deviceName==null){
            request.setAttribute("error","Problem in serving the request. Please try again later"); //No I18N
            return ab_mapping.findForward("failure");
        }
        // With a dependency set, the properties carry it as "device" plus "dependency"="Up"; with
        // none, an empty Properties is passed to updateDependency.
        Properties props=new Properties();
        if (dependency !=null) {
            props.setProperty("device",dependency);
            props.setProperty("dependency","Up");
        }
        ServiceSettingsApi.getHandle().updateDependency(deviceName,props);
        return ab_mapping.findForward("success");    //No I18N
    }
}
