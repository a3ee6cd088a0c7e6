/*
 * Stores the network rediscovery interval. After the "Configure Discovery" check, it reads the
 * interval in days from the rediscoveryinterval parameter, converts it to hours and saves it
 * through the DiscoverySettingsApi handle. It then puts a success or failure message, looked up by
 * key, into the request. Every handled outcome, including an unauthorized user, forwards to
 * "response", and unexpected exceptions are printed and rethrown as RuntimeException.
 */
package com.adventnet.me.opmanager.webclient.topo.actions;

import com.adventnet.me.opmanager.server.util.DiscoverySettingsApi;
import com.adventnet.nms.util.GenericUtility;
import com.adventnet.nms.util.NmsUtil;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateRediscoveryAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		try {
                       String userName = (String) request.getSession().getAttribute(
							"userName");
                       if(!GenericUtility.isAuthorized(userName,"Configure Discovery"))
                       {
                           ActionErrors errors = new ActionErrors();
                           errors.add("authError",new ActionError("User not authorized to perform this operation"));
                           saveErrors(request,errors);
                           // Unlike the map actions, an authorization failure uses the "response"
                           // forward rather than "authError".
                           return mapping.findForward("response");
                       }
                       String reDiscInterval = request.getParameter("rediscoveryinterval");
                       // A missing parameter becomes an empty string, so it fails parsing like any
                       // non-numeric value and lands in the NumberFormatException handler.
                       // Surrounding spaces are trimmed first, so " 3 " is accepted.
                       long rediscVal = new Long(reDiscInterval == null ? "" : reDiscInterval.trim()).longValue();
                       // The day count is echoed back before saving, so the page shows it whether
                       // or not the save succeeds.
                       request.setAttribute("REDISCOVER_INTERVAL",rediscVal+"");
                       // interval is entered in days and stored in hours
                       long intervalHours  = rediscVal*24;
                       Properties discProps = new Properties();
                       // For example, an input of 3 days is stored as "72".
                       discProps.put("REDISCOVER_INTERVAL", intervalHours+"");
                       boolean saved = DiscoverySettingsApi.getHandle().setRediscovery(discProps);  
                       // The boolean returned by setRediscovery alone picks between the success
                       // and failure message keys.
                       if(saved)
                       {
                           request.setAttribute("message", NmsUtil.GetString("webclient.topo.rediscovery.success") );

                       }
                       else
                       {
                           request.setAttribute("message", NmsUtil.GetString("webclient.topo.rediscovery.failure") );

			}
                       return mapping.findForward("response");

		} catch (NumberFormatException e) {
                        // Missing or non-numeric input ends here with the failure message, and the
                        // discovery settings are never called.
                        request.setAttribute("message", NmsUtil.GetString("webclient.topo.rediscovery.failure") );
                        return mapping.findForward("response");
		} catch (Exception e) {
                        // Any other exception is printed to standard output and rethrown wrapped,
                        // with the original kept as the cause.
                        System.out.println("Exception in setting rediscovery::::::");
			e.printStackTrace();
			throw new RuntimeException(e.getMessage(), e);
		}

	}
}
