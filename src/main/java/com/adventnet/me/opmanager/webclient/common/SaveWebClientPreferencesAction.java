/*
 * Shows and saves a user's web client preferences: refresh interval, session timeout, skin and
 * password. A request without "userName" in the session forwards to "/LoginPage". When
 * "SavePreferences" is present, the values are applied to the session, and an optional password
 * change goes to RequestDispatcher. The session's preferences are then written to a per-user
 * properties file and the request forwards to "refreshSuccess". Otherwise the form is filled from
 * the session's current state and the request forwards to "success". The save reads the session
 * attributes set just before it, so they must be applied first.
 */
package com.adventnet.me.opmanager.webclient.common;

import com.adventnet.me.opmanager.server.commlayer.RequestDispatcher;
import com.adventnet.me.opmanager.util.GenUtil;
import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.DynaValidatorForm;

/**
 * This action class handles the view webclient preferences page and
 * also saves the preferences submitted from it
 */

public class SaveWebClientPreferencesAction extends Action{
	
	/**
	 * Method that has the implementation of the action class
	 * @param mapping
	 * The ActionMapping used to select this instance.
	 * @param form
	 * The ActionForm bean for this request (if any).
	 * @param request
	 * The HTTP request we are processing.
	 * @param response
	 * The HTTP response we are creating.
	 * @return ActionForward
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		HttpSession session = request.getSession();
		String userName = (String)session.getAttribute("userName"); 
		if(userName==null) {
			return mapping.findForward("/LoginPage");
		}
		
		DynaValidatorForm dynaForm = (DynaValidatorForm)form;	
        String action = request.getParameter("SavePreferences");
        if(action != null) {
        	String reloadStr = "0";
        	// When pageorsession is false, reloadStr stays "0", which clears the refresh interval
        	// below.
        	boolean pageorsession = ((Boolean)dynaForm.get("pageorsession")).booleanValue();   			
			String skins = request.getParameter("skins");
            if(pageorsession){
			 reloadStr = (String) dynaForm.get("pagerefreshinterval");
            }
			String oldPassword = (String)dynaForm.get("oldpassword");
			String newPassword = (String)dynaForm.get("newpassword");
			String confirmPassword = (String)dynaForm.get("confirmpassword");
			String sessionTimeoutStr = (String)dynaForm.get("sessionexpiryinterval");
			int reloadInt = 0;
			int reloadSecs = 1;
			try{
			 reloadInt = Integer.parseInt(reloadStr);
			 }catch(Exception e){
                // Unparsable input becomes -1 and is treated like 0, clearing the interval.
                reloadInt=-1;
                }
            if(reloadInt>0) {
            	// The form keeps minutes while the session stores seconds, e.g. 5 becomes "300".
            	reloadSecs = reloadInt * 60;
            	session.setAttribute("refreshinterval",""+reloadSecs);
            	dynaForm.set("pagerefreshinterval",""+reloadInt);
            }
            else {
            	session.setAttribute("refreshinterval","");
            	dynaForm.set("pagerefreshinterval","");
            }
			
            int sessTimeout = -1;
			try{
				sessTimeout = Integer.parseInt(sessionTimeoutStr);
            }
			catch(Exception e){
				sessTimeout=-1;
            }            
			// -1, including unparsable input, goes to setMaxInactiveInterval as -1; other values
			// are minutes, e.g. 30 becomes 1800 seconds.
			if(sessTimeout==-1){
				session.setMaxInactiveInterval(-1);
			}
			else{
				session.setMaxInactiveInterval(sessTimeout*60);
			}
			
			// The skin is only replaced when the request sends one.
			if(skins != null)
				request.getSession().setAttribute("selectedskin", skins);
				
			// Any non-blank password field starts a change; every field must then be non-blank and
			// the new password must match exactly, otherwise the "error" page shows a localized
			// message on the changePassword layer.
			if(!oldPassword.trim().equals("") || !newPassword.trim().equals("") || !confirmPassword.trim().equals("")){
				request.setAttribute("layer","changePassword");
				if(oldPassword == null || oldPassword.trim().equals("")) {
					request.setAttribute("message",NmsUtil.GetString("webclient.admin.modifyuserprofile.validation.currentpassword.empty"));
					return mapping.findForward("error");	
				}
			    
				if(newPassword == null || newPassword.trim().equals("")) {
					request.setAttribute("message",NmsUtil.GetString("webclient.admin.modifyuserprofile.validation.newpassword.empty"));
					return mapping.findForward("error");	
				}

				if(confirmPassword == null || confirmPassword.trim().equals("")) {
					request.setAttribute("message",NmsUtil.GetString("webclient.admin.modifyuserprofile.validation.retypepassword.empty"));
					return mapping.findForward("error");	
				}
			
				if(!newPassword.equals(confirmPassword)) {
					request.setAttribute("message",NmsUtil.GetString("webclient.admin.modifyuserprofile.validation.newpassword.check"));
					return mapping.findForward("error");	
				}
				
				// Only a result of "false" stops here; the message is shown on either outcome, and
				// a successful change goes on to save the other preferences.
				Properties resultProps = changePassword(request, oldPassword, newPassword);
			
				String result = resultProps.getProperty("result");
				String resultMsg = resultProps.getProperty("message");
			
				request.setAttribute("message",resultMsg);
				if(result != null && result.trim().equals("false")) {
					return mapping.findForward("error");
				}						
			}	
			
			request.setAttribute("layer","skinSelection");
			/**
			 * Save the preferences in the user's web client state file under users/
			 */
			saveWebClientPreferences(session);
			request.setAttribute("action","apply");
	       	return mapping.findForward("refreshSuccess");
		}
		else {
			// Password fields are cleared so earlier input is not shown again.
			dynaForm.set("oldpassword","");
			dynaForm.set("newpassword","");
			dynaForm.set("confirmpassword","");
        	String refint = (String)session.getAttribute("refreshinterval");
            int sessionExpInt = session.getMaxInactiveInterval();                
		 	if(sessionExpInt==-1){
			   dynaForm.set("sessionexpiryinterval","-1");
            }
            else{
               // Seconds are shown as minutes with integer division, e.g. 1800 becomes 30.
               dynaForm.set("sessionexpiryinterval",""+(sessionExpInt/60)); 
            }
		    int pagerefinterval = 1;
            try{
		        // The session holds seconds as text, e.g. "300" shows as 5; a missing or empty
		        // value fails to parse and leaves the field empty.
		        pagerefinterval = Integer.parseInt(refint);
		        dynaForm.set("pagerefreshinterval",""+(pagerefinterval/60));
            }catch(Exception e){dynaForm.set("pagerefreshinterval","");}
		    request.setAttribute("layer","skinSelection");
		    return mapping.findForward("success");
		}
	}

	/**
	 * Function that changes the users password
	 * @param request
	 * The HTTP request we are processing.
	 * @param oPwd
	 * String - Old Password.
	 * @param nPwd
	 * String - New Password.
	 * @return Properties
	 */	
	private Properties changePassword(HttpServletRequest request, String oPwd, String nPwd) {
		// The dispatcher is a local variable, so getInstance is called on every password change.
		RequestDispatcher reqDispatcher = null;
		int requestid = 226;

		Properties reqProp = new Properties();
		String userName = (String)request.getSession().getAttribute("userName");
		reqProp.setProperty("oldPassword", oPwd);
		reqProp.setProperty("newPassword", nPwd);
		// The user comes from the session, which execute has already checked is non-null.
		reqProp.setProperty("username", userName);	
		
		if(reqDispatcher == null) {			
			try {
				reqDispatcher = RequestDispatcher.getInstance();
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}

		// The caller reads "result" and "message" from the returned Properties.
		Properties toReturn = reqDispatcher.getResultForRequest(reqProp, requestid, 0);	
		request.setAttribute("layer","changePassword");	
		return toReturn;
	}
	
	/**
	 * Function to save web client preferences in the user's web client state file
	 * under the users directory.
	 * @param session
	 * The HttpSession created.
	 */
	public static void saveWebClientPreferences(HttpSession session) {
		FileOutputStream outStream = null;
		try {
			ServletContext context = session.getServletContext();
			// The file name comes from the context init parameter webClientStateFile, giving
			// rootDir + "users/<user>/" + that name.
			String stateFile = context.getInitParameter("webClientStateFile");
			String path = PureUtils.rootDir + "users/" + session.getAttribute("userName")+"/"+stateFile;
			
	        Properties prop = new Properties(); 
	        // Properties.put throws on null, so an unset skin or refresh interval ends in the
	        // catch below and no file is written.
	        prop.put("selectedskin",session.getAttribute("selectedskin"));
	        prop.put("refreshinterval",session.getAttribute("refreshinterval")); 
	        
	        //sessionTimeout
	        prop.put("sessiontimeout",session.getMaxInactiveInterval()+"");
	        
	        // A missing or empty flag is saved as "false".
	        if(session.getAttribute("showaccpanel") == null || session.getAttribute("showaccpanel").equals("")) {
	        	prop.put("showaccpanel", "false");
	        }
	        else {
	        	prop.put("showaccpanel", session.getAttribute("showaccpanel"));
	        }
	        	
			File f = new File(path);
			// This overwrites any existing file, and it fails if the user's directory does not
			// exist.
			outStream = new FileOutputStream(f);
			prop.store(outStream,"");
		}
		catch(Exception ex) {
			// Failures are only logged, so the caller goes on to its success forward.
			NmsLogMgr.MISCUSER.fail("Exception", ex);
		}
		finally {
			// The stream is closed whether or not writing succeeded.
			GenUtil.close(outStream);
		}  
	}
}
