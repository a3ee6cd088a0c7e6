/*
 * Struts action that builds the interface details sheet for a managed object named by the request
 * parameter or attribute "name". For requestid GET_IF_DETAILS it loads an interface graph and
 * interface properties through DeviceDetailsHandler. It then derives a comma-separated Level
 * string from the device category and managed state, and renders an availability chart through
 * AvailabilityStatistics and OpManagerChart. Results and any earlier success or failure message go
 * to the view as request attributes, with a forward to intfdetails, or to snapshot when the
 * interface is not found.
 */
package com.adventnet.me.opmanager.webclient;

import com.adventnet.me.opmanager.server.report.AvailabilityStatistics;
import com.adventnet.me.opmanager.webclient.chart.OpManagerChart;
import com.adventnet.nms.fe.common.ModuleNotInitializedException;
import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/*Fetches the interface details for the details sheet.
 *Other than this we are checking for any error messages generated beforehand,by checking the attributes in the request context.
 */
public class IntfDetailsFetcherAction extends Action {

  public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response){
     ArrayList messages = new ArrayList(2);
     String userName = (String)request.getSession().getAttribute("userName");
     String nameOfTheMO = request.getParameter("name");
     String Instance = request.getParameter("Instance");
     if(nameOfTheMO == null) {
       // to handle when getting forward in struts
       nameOfTheMO = (String) request.getAttribute("name");
     }
     // Instance falls back the same way as the name, but reads the lowercase attribute key
     // "instance".
     if(Instance == null) {
       Instance = (String) request.getAttribute("instance");
     }
     String req = request.getParameter("requestid");
     String Level = request.getParameter("Level");
     String rstime = request.getParameter("rstime");
     String status = request.getParameter("status");
     String stringStatus = request.getParameter("stringStatus");
     String desc = request.getParameter("desc");
     String category = request.getParameter("category");
     Properties intfGraph = null;
     HttpSession session = request.getSession();
       
       // With no name at all, the failure is logged and execute returns null, so no forward is
       // chosen.
       if(nameOfTheMO == null) {
            NmsLogMgr.TOPOERR.fail(NmsUtil.GetString("Unable to find the name of the MO, for displaying the Details Sheet"),null);
        }
              
        else {
            // Any requestid other than GET_IF_DETAILS also ends at the final return null.
            if("GET_IF_DETAILS".equals(req)){
                try{
		    int requestid = 102;
                    response.setContentType("text/html;charset=UTF-8");
                    intfGraph = getIntfGraphDetails(nameOfTheMO, userName,requestid,Instance,session,response);
                    request.setAttribute("IntfGraph",intfGraph);

		    if(stringStatus==null || stringStatus.equals("")){
                      stringStatus = status;
		    }

                    // A null result is reported as instance not found and sends the user to the
                    // snapshot view instead. getIntfDetails also returns null when the handler
                    // throws.
                    Properties info = getIntfDetails(nameOfTheMO, userName,Instance);

		    if(info == null){
                      messages.add(NmsUtil.GetString("webclient.devices.intf.instancenotfound"));
                      request.setAttribute("messages", messages);
                      request.setAttribute("failure",NmsUtil.GetString("webclient.devices.intf.instancenotfound"));
		      return (mapping.findForward("snapshot"));  //No I18N
		    }

		    // name and instance are copied into info so the view reads them together with the
		    // interface properties.
		    info.setProperty("name",nameOfTheMO);
		    info.setProperty("instance",Instance);

                    request.setAttribute("rightPanelKey", "DeviceDetails");  //No I18N
                    request.setAttribute("info",info);  //No I18N
                    request.setAttribute("name", nameOfTheMO);  //No I18N
                    request.setAttribute("instance", Instance);  //No I18N

                    //Pass on any success or failure message set earlier
                    String successmsg = (String)request.getAttribute("successmsg");
                    request.setAttribute("success",successmsg);
                    // The failure message is passed on only when no success message was set, so a
                    // success takes precedence.
                    if(successmsg == null) {
                        String failuremsg = (String)request.getAttribute("failuremsg");
                        request.setAttribute("failure",failuremsg);
	            }

		    //Set the Level attribute
		    String devicetype = info.getProperty("category");
		    // A non-empty Level from the request is kept unless the device is a Router, Switch or
		    // WirelessSwitch. For those devices, or when Level is absent, Level is rebuilt below.
		    if((Level != null) && (!Level.equals("")) && !devicetype.equalsIgnoreCase("Router") && !devicetype.equalsIgnoreCase("Switch") && !devicetype.equalsIgnoreCase("WirelessSwitch")){
		      request.setAttribute("Level",Level);  //No I18N
                    }
		    else{                           //for other categories we need to set info of category.
		      String isSnmp = "true"; //No I18N
		      String managed = ""; //No I18N
		      // Routers and switches report interface management under intfmanaged and other
		      // categories under managed. Either property must be present, since equals is called
		      // on it.
		      if( devicetype.equalsIgnoreCase("Router")|| devicetype.equalsIgnoreCase("Switch") || devicetype.equalsIgnoreCase("WirelessSwitch")){
			managed = info.getProperty("intfmanaged");  //No I18N
		      }
		      else{
			managed = info.getProperty("managed");  //No I18N
		      }
		      // category is overwritten with the device's own category, which later chooses the
		      // availability query.
		      category = devicetype;
		      String cat = "";
		      // Example: a managed Switch whose portStatus is up gives cat "3,Enable", while an
		      // unmanaged device gives "2".
		      if(managed.equals("true")) //No I18N
			{
			  cat = "3";
			  if(devicetype.equalsIgnoreCase("Switch") || devicetype.equalsIgnoreCase("WirelessSwitch")){
			    if(info.getProperty("portStatus").equals("up")){
			      cat = cat+ ",Enable";
			    }else{
			      cat = cat+ ",Disable";
			    }
			  }
			  
			}
		      else
			cat = "2";
		      
		      String snmp = "";
		      // isSnmp is fixed to "true", so snmp is always the category plus "SNMP", for example
		      // "RouterSNMP". Desktop replaces it with ServerSNMP.
		      if(isSnmp.equals("true")) //No I18N
			snmp = devicetype+"SNMP"; 
		      
		      if(devicetype.equals("Desktop")){ //No I18N
			if(isSnmp.equals("true")) //No I18N
			  snmp = "ServerSNMP"; //No I18N
			request.setAttribute("Level",cat+ ",Server" + "," + snmp);  //No I18N
		      }
		      else if(devicetype.equals("Server")){ //No I18N
			request.setAttribute("Level",cat +","+devicetype+ "," + "SERVICE" + "," + snmp + "," + "map2"+ "," + "map3"+ "," + "map4");  //No I18N
		      }
		      else if(devicetype.equals("Router")){ //No I18N
			request.setAttribute("Level",cat +","+devicetype  + "," + snmp + "," + "map1"+ "," + "map2" + "," + "map4");  //No I18N
		      }
		      else if(devicetype.equals("Switch") || devicetype.equalsIgnoreCase("WirelessSwitch")){ //No I18N
			// Example: a managed Switch with its port up yields Level
			// "3,Enable,Switch,SwitchSNMP,map1,map2,map3".
			request.setAttribute("Level",cat +","+devicetype  + "," + snmp + "," + "map1"+ "," + "map2" + "," + "map3");  //No I18N
		      }
		      else //No I18N
			request.setAttribute("Level",cat +","+devicetype  + "," + snmp);  //No I18N
      		} 
		// Size and style settings passed to OpManagerChart.storeAvailAsImage for the availability
		// chart.
		Properties graphProps = new Properties();

    		graphProps.setProperty("Width","250");  //No I18N
    		graphProps.setProperty("Height","200");  //No I18N
    		graphProps.setProperty("3D","true");  //No I18N
    		graphProps.setProperty("Alapha","1.0");  //No I18N
    		graphProps.setProperty("LabelType","3");  //No I18N
                Properties QueriedReportProps = null;
                // Routers query availability using the desc parameter, and everything else queries
                // with "Device". category is the device's own category when Level was rebuilt, and
                // otherwise the request's category parameter.
                if("Router".equals(category))  //No I18N
                {
                    QueriedReportProps = AvailabilityStatistics.getInstance().getAvailability(nameOfTheMO, desc, -1, -1);  //No I18N  
                }
                else 
                {
                    QueriedReportProps = AvailabilityStatistics.getInstance().getAvailability(nameOfTheMO, "Device", -1, -1);   //No I18N
                }
                // With no availability data, both attributes carry the string NODATA instead of
                // data.
                if(QueriedReportProps != null)
                {
            String availImagePath = OpManagerChart.storeAvailAsImage(QueriedReportProps,graphProps,userName,"Avail",session,response);
            request.setAttribute("AvailabilityImagePath",availImagePath);  //No I18N
			request.setAttribute("QueriedReportProps",QueriedReportProps);  //No I18N
                    }
                    else
                    {
                        request.setAttribute("AvailabilityImagePath","NODATA"); //No I18N
                    	request.setAttribute("QueriedReportProps","NODATA"); //No I18N
                    }
            }
                catch(Exception e){
                // Any failure in the steps above is only printed. The request still forwards to
                // intfdetails with whatever attributes were set before the failure.
                e.printStackTrace();
            }
                return (mapping.findForward("intfdetails"));  //No I18N
	    }
	}
        return null;
    }
  
  /**
   * Calls DeviceDetailsHandler.getInstance, then requests an AREA chart of the interface. Any
   * exception is printed and null is returned, which execute stores as IntfGraph.
   */
  public  Properties getIntfGraphDetails(String nameOfTheMO,String userName,int requestid,String Instance, HttpSession session, HttpServletResponse response)throws ModuleNotInitializedException{
        Properties moDetails = null;
	
        try {
            DeviceDetailsHandler.getInstance();
            Properties chartProp = new Properties();
            chartProp.setProperty("chartType","AREA"); //No I18N
            moDetails = DeviceDetailsHandler.getInterfaceGraph(nameOfTheMO,userName,requestid,"",Instance,chartProp, session, response);
        }
        catch(Exception e){
            e.printStackTrace();
	}
        return moDetails;
    }

 /**
  * Fetches the interface properties for the object and instance. Returns null when the handler
  * throws, which execute treats as instance not found.
  */
 public  Properties getIntfDetails(String nameOfTheMO,String userName,String Instance)throws ModuleNotInitializedException{
        Properties moDetails = null;
	
        try {
            DeviceDetailsHandler.getInstance();
            moDetails = DeviceDetailsHandler.getInterfaceDetails(nameOfTheMO,userName,Instance);
        }
        catch(Exception e){
            e.printStackTrace();
	}
        return moDetails;
    }


}
