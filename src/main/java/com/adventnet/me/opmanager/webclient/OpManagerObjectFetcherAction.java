/*
 * Struts action that prepares the device snapshot page for a managed object, or triggers a status
 * update for it. The object name and the request id are each resolved from request parameters,
 * then request attributes, then the session. For SNAPSHOT it looks the object up through TopoAPI
 * and gathers snapshot properties from DeviceSnapshot. It then formats the status time, builds a
 * comma-separated Level string from the category, managed and SNMP flags, and adds a router graph
 * for routers before forwarding to devicedetails. Failures forward to onerror.
 */
package com.adventnet.me.opmanager.webclient;

import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.me.opmanager.utils.OpManagerLogger;
import com.adventnet.nms.fe.common.ModuleNotInitializedException;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.webclient.common.WebClientUtil;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/*Fetches the managed object details for the device snapshot.
 *Other than this we are checking for any error messages generated beforehand,by checking the attributes in the request context.
 */
public class OpManagerObjectFetcherAction extends Action {

    public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception{ 
 	 //generate_pdf is true is case of PDF				
        String generatepdf = "false";  //No I18N
        // Only the value "true" is recorded, and it goes into the session rather than the request,
        // so it outlives this request.
        if(request.getParameter("generate_pdf") != null)   //No I18N
            generatepdf = request.getParameter("generate_pdf"); //No I18N
		
	    if(generatepdf.equals("true"))    //No I18N
		  request.getSession().setAttribute("generate_pdf","true");
		
		ArrayList messages = new ArrayList(2);
        String userName = (String)request.getSession().getAttribute("userName");
        String nameOfTheMO = request.getParameter("name");
        String req = request.getParameter("requestid");
        String category = request.getParameter("category");
        Properties deviceData = null;
        HttpSession session = request.getSession();
	response.setContentType("text/html;charset=UTF-8");

	// UPDATESTATUS and SERVICE from the parameter are not used directly. Like a missing parameter,
	// they are replaced by the request attribute, then the session value, then SNAPSHOT. Example:
	// the parameter UPDATESTATUS with neither attribute set resolves to SNAPSHOT.
	if(req == null || req.equals("UPDATESTATUS") ||req.equals("SERVICE")){  //No I18N
	  req = (String)request.getAttribute("requestid");
	  if(req == null) {
	    req = (String)session.getAttribute("requestid");
	    if(req == null) {
           req = "SNAPSHOT"; //No I18N
        }
	  }
	}
        // The name comes from the parameter, then the request attribute, then the session.
        if(nameOfTheMO == null) {
            nameOfTheMO = (String) request.getAttribute("name");
        }
	if(nameOfTheMO == null){
	  nameOfTheMO = (String) session.getAttribute("name");
	  // When the name comes from the session, a requestid in the session overrides whatever was
	  // resolved above.
	  if(session.getAttribute("requestid") != null)
	    req = (String)session.getAttribute("requestid");
	}


	String successmsg = (String)request.getAttribute("successmsg"); //No I18N
	request.setAttribute("successmsg",successmsg); //No I18N
	if(successmsg == null) {
	  String failuremsg = (String)request.getAttribute("failuremsg"); //No I18N
	  request.setAttribute("failuremsg",failuremsg); //No I18N
        }

        if(nameOfTheMO == null) {
            OpManagerLogger.printLog(4,"Unable to find the name of the MO. "); //No I18N
            messages.add("Unable to find the object : " + nameOfTheMO ); //No I18N
            request.setAttribute("messages", messages); //No I18N
            return (mapping.findForward("onerror")); //No I18N
        }
              
        else {
            // Any req other than SNAPSHOT or UPDATESTATUS ends at the final return null with no
            // forward. This includes SERVICE taken from an attribute or the session.
            if(req.equals("SNAPSHOT") ){ //No I18N
                try{
                    int requestid = 216; 
                    // getDeviceData returns null when the object is not in the topology or when
                    // snapshot collection fails. Both cases forward to onerror.
                    deviceData = getDeviceData(nameOfTheMO, userName, requestid, category, session, response  );
                    if(deviceData == null){
                        OpManagerLogger.printLog(1,"Unable to find the name of the MO. "); //No I18N
                        messages.add("Unable to find the object : " + nameOfTheMO ); //No I18N
                        request.setAttribute("messages", messages); //No I18N
                        return (mapping.findForward("onerror")); //No I18N
                    }
                   	
                    // MO_PROPERTIES holds the object's properties, added by getDeviceData. Its
                    // statusUpdateTime is a long timestamp that is replaced with a date formatted
                    // for this user. A missing or non-numeric value throws and goes to the catch
                    // below.
                    Properties p  = (Properties)deviceData.get("MO_PROPERTIES");  //No I18N
		    String statusUpTime = p.getProperty("statusUpdateTime"); //No I18N
		    String status = WebClientUtil.formatDate(userName, Long.parseLong(statusUpTime)); 
		    p.setProperty("statusUpdateTime",status); //No I18N
		    String isSnmp = p.getProperty("isSNMP");  //No I18N
		    String managed = p.getProperty("managed");  //No I18N
		    String devicetype = p.getProperty("category");  //No I18N
		    String cat = "";
		    // managed and isSNMP must be present, since equals is called on them. cat is 3 for
		    // managed objects and 2 otherwise.
		    if(managed.equals("true")) //No I18N
		      cat = "3";
		    else
		      cat = "2";
		    String snmp = "";
		    if(isSnmp.equals("true")) //No I18N
		      snmp = devicetype+"SNMP";
		    
		    // Example: a managed SNMP Router gives "3,Router,RouterSNMP,map1,map4". An unmanaged
		    // non-SNMP Desktop gives "2,Server,,map1,map3,map4", because snmp stays empty.
		    if(devicetype.equals("Desktop")){ //No I18N
		      if(isSnmp.equals("true")) //No I18N
			snmp = "ServerSNMP"; //No I18N
		      request.setAttribute("Level",cat+ ",Server" + "," + snmp + "," + "map1"+ "," + "map3"+ "," + "map4");  //No I18N
		    }
		    else if(devicetype.equals("Server")){ //No I18N
		      // Server inserts SERVICE after the category, so a managed SNMP server gives
		      // "3,Server,SERVICE,ServerSNMP,map2,map3,map4".
		      request.setAttribute("Level",cat +","+devicetype + "," + "SERVICE" + "," + snmp + "," + "map2"+ "," + "map3"+ "," + "map4"); //No I18N
		    }
		    else if(devicetype.equals("Router")){ //No I18N
		      request.setAttribute("Level",cat +","+devicetype  + "," + snmp + "," + "map1" + "," + "map4");  //No I18N
		    }
		    else if(devicetype.equals("Switch")){ //No I18N
		      request.setAttribute("Level",cat +","+devicetype  + "," + snmp + "," + "map1"+ "," + "map3");  //No I18N
		    }
		    else{
		      // Other categories carry no map entries, for example "2,X,XSNMP" for an unmanaged
		      // SNMP device of category X.
		      request.setAttribute("Level",cat +","+devicetype  + "," + snmp);  //No I18N
                    }
		
		    Properties routerGraph;
		    // Only routers get the extra graph. It uses the same request id and the request's
		    // category parameter, and it is null if graph collection failed.
		    if(devicetype.equals("Router")){ //No I18N
		    routerGraph = getRouterGraph(nameOfTheMO, userName, requestid, category, session, response);
		    request.setAttribute("RouterGraph",routerGraph);
                    }
		    request.setAttribute("rightPanelKey", "DeviceDetails");  //No I18N
                    request.setAttribute("DynamicGraphs","true"); //No I18N
		}
                catch(Exception e){
                    e.printStackTrace();

                    OpManagerLogger.printLog(1,"Unable to find the MO Properties for the name of the MO. " + nameOfTheMO); //No I18N
                    messages.add("Unable to fetch Managed Object details for the object : " + nameOfTheMO ); //No I18N
                    request.setAttribute("messages", messages); //No I18N
                    return (mapping.findForward("onerror")); //No I18N
                }
                // Reached only on success. The whole snapshot Properties, including MO_PROPERTIES,
                // goes to the view as details.
                request.setAttribute("details", deviceData); //No I18N
		request.setAttribute("name", nameOfTheMO); //No I18N
                return (mapping.findForward("devicedetails")); //No I18N
            }
            else if(req.equals("UPDATESTATUS")){     //No I18N
                try{
		    getStatusUpdate(nameOfTheMO);
		    return (mapping.findForward("devicedetails")); //No I18N
                }
                catch(Exception e){
                    OpManagerLogger.printLog(1,"Unable to update the status of the Managed Object. " + nameOfTheMO); //No I18N
                    messages.add("Unable to update the status of the Managed Object : " + nameOfTheMO );  //No I18N
                    request.setAttribute("messages", messages); //No I18N
                    return (mapping.findForward("onerror")); //No I18N
                }
            }
        }
        return null;
    }

    /**
     * Calls getInstance before the static UpdateStatus. Exceptions propagate, and execute then
     * forwards to onerror.
     */
    public void getStatusUpdate(String nameOfTheMO) throws ModuleNotInitializedException {
        DeviceDetailsHandler.getInstance();
        DeviceDetailsHandler.UpdateStatus(nameOfTheMO);
    }
    
   
    /**
     * Requests an AREA chart for the device through DeviceDetailsHandler with the fixed type
     * "device". On failure it logs the exception and returns null.
     */
    public  Properties getRouterGraph(String nameOfTheMO,String userName,int requestid,String category, HttpSession session, HttpServletResponse response)throws ModuleNotInitializedException{
        Properties moDetails = null;
        try {
            DeviceDetailsHandler.getInstance();
            Properties chartProp = new Properties();
            chartProp.setProperty("chartType","AREA"); //No I18N
            moDetails = DeviceDetailsHandler.getRouterGraphDetails(nameOfTheMO,userName,requestid,"","device",chartProp, session, response);  //No I18N
        }
        catch(Exception e){
            OpManagerLogger.printLog(4,"Error while Collecting Snapshot details. " + e); //No I18N
        }
        return moDetails;
    }

    /**
     * Combines DeviceSnapshot's snapshot properties with the object's own properties under the key
     * MO_PROPERTIES. Returns null when the object is not found or any step throws.
     */
    public  Properties getDeviceData(String nameOfTheMO,String userName,int requestid,String category, HttpSession session, HttpServletResponse response)throws ModuleNotInitializedException{
        Properties moDetails = null;
        try {
	    OpManagerObject obj = getMO(nameOfTheMO);
            if( obj == null){
                return null;
            }
            moDetails = DeviceSnapshot.getInstance().getSnapshotProps(nameOfTheMO, userName,session, response,obj);
            moDetails.put("MO_PROPERTIES",obj.getProperties()); //No I18N
        }
        catch(Exception e){
            e.printStackTrace();
            OpManagerLogger.printLog(4,"Error while Collecting Snapshot details. " + e); //No I18N
            return null;
        }
        return moDetails;
    }

  /**
   * Looks the object up by name through the TopoAPI obtained from NmsUtil. Returns null when the
   * API is unavailable, the name is unknown, or the lookup or the cast throws.
   */
  public OpManagerObject getMO(String objName){
    OpManagerObject obj = null;
    TopoAPI tApi = (TopoAPI) NmsUtil.getAPI("TopoAPI");  //No I18N
    try{
      if( tApi == null){
        return null;
      }
      obj = (OpManagerObject)tApi.getByName(objName);
      if( obj == null){
        return null;
      }
     }
    catch(Exception e){
      e.printStackTrace();
    }
    return obj;
  }

}
