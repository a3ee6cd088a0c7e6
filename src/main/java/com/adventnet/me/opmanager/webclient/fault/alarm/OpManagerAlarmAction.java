/*
 * Handles the alarm pages of the web client as a Struts dispatch action: adding notes,
 * acknowledging or unacknowledging alarms, and showing one alarm's details with an optional
 * operation on it. addNote and alarmProperties both call handleNotes first, which copies the
 * entity and view parameters into request attributes, saves a note if one was submitted, and loads
 * existing annotations. alarmProperties then runs performOperation, if asked, before reading the
 * alert properties, so the details reflect the operation just done. Acknowledge changes go through
 * handleAckUnAck, which turns a comma-separated entity list into one update batch. Results reach
 * the JSP as localized strings in the "success" or "failure" request attributes, and the session
 * attribute "userName" identifies the user for each backend call.
 */
package com.adventnet.me.opmanager.webclient.fault.alarm;

import com.adventnet.me.opmanager.webclient.fault.util.OpManagerFaultUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.webclient.fault.alarm.AlarmOperationsUtility;

import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class OpManagerAlarmAction extends DispatchAction {

     /**
      * Rejects a request without an entity by forwarding to "error"; otherwise it saves and loads
      * notes and copies the paging parameters so the target view can show the same page again.
      */
     public ActionForward addNote(ActionMapping ab_mapping, ActionForm ab_form, 
                                           HttpServletRequest request, 
                                           HttpServletResponse reponse)
     {
         String entity=(request.getParameter("entity"));
         if(entity == null)
             return ab_mapping.findForward("error");
         handleNotes(request);
         String forward=request.getParameter("forward");
         request.setAttribute("viewLength",request.getParameter("viewLength"));
         request.setAttribute("startIndex",request.getParameter("FROM_INDEX"));
         String PAGENUMBER = request.getParameter("PAGE_NUMBER");
         request.setAttribute("PAGENUMBER",PAGENUMBER);
         String deviceAlarm = request.getParameter("DeviceAlarm");
         // The literal text "null" is treated like a missing value, so DeviceAlarm is only passed
         // on when it holds a real value.
         if( deviceAlarm != null && !(deviceAlarm.equals("null")) && !(deviceAlarm.equals("")))
             request.setAttribute("DeviceAlarm",deviceAlarm);
         // A non-empty "forward" parameter picks the forward name and is also exposed as an
         // attribute; a missing or empty one falls back to the "addNote" forward.
         if(forward!=null && !(forward.equals("")))
             request.setAttribute("forward",forward);
         else
             forward="addNote";
         return ab_mapping.findForward(forward);
     }
     /**
      * Acknowledges or unacknowledges every alarm in selectedEntity, which may list several
      * entities separated by commas, and always returns to the "viewAlarm" forward.
      */
     public ActionForward ackUnAckAlarm(ActionMapping ab_mapping, ActionForm ab_form, 
                                           HttpServletRequest request, 
                                           HttpServletResponse reponse)
     {
         String selectedEntity=request.getParameter("selectedEntity");
         String viewId=request.getParameter("viewId");
         request.setAttribute("viewId",viewId);
         String action=request.getParameter("action");
         /* Operation to be performed
          * -------------------------
          * true  : Ack
          * false : unAck
          */
         String mess=null;
         // The session user is recorded as "who" on each updated entity.
         boolean alertsUpdate=handleAckUnAck(selectedEntity,action,(String)request.getSession().getAttribute("userName"));
         // A false result is reported as the alarm already being in the requested state, and that
         // message still goes into the "success" attribute.
         if(!alertsUpdate)
         {
             if(action.equals("true"))
                 mess=NmsUtil.GetString("webclient.fault.alarm.acknowledge.status.failure.alreadyacknowledged"); //No I18N
             else
                 mess=NmsUtil.GetString("webclient.fault.alarm.unacknowledge.status.failure.alreadyunacknowledged"); //No I18N
             request.setAttribute("success",mess);
         }
         else
         {
             if(action.equals("true"))
                 mess=NmsUtil.GetString("webclient.fault.alarm.acknowledge.status.success"); //No I18N
             else
                 mess=NmsUtil.GetString("webclient.fault.alarm.unacknowledge.status.success"); //No I18N
             request.setAttribute("success",mess);
         }
         return ab_mapping.findForward("viewAlarm");
     }
    public ActionForward alarmProperties(ActionMapping ab_mapping, ActionForm ab_form,
                                          HttpServletRequest request,
                                          HttpServletResponse reponse)
     {
         String entity=(request.getParameter("entity"));
         if(entity==null)
             return ab_mapping.findForward("error");
         // handleNotes runs before performOperation, so a note added in the same request is saved
         // before any clear, delete or acknowledge is applied.
         handleNotes(request);
         if(request.getParameter("operation")!=null) 
             performOperation(request);
         StringBuffer level=new StringBuffer();
         HttpSession session = request.getSession();
         String userName = (String) session.getAttribute("userName");
         Properties returnProp=AlarmOperationsUtility.getInstance().getAlertProperties(userName,entity);
         // When no properties come back, the page is shown without the "prop", "source" or "Level"
         // attributes.
         if(returnProp==null || returnProp.size()==0)
             return ab_mapping.findForward("viewProp");
         //Set all the alert properties
         Properties customizedValue=AlarmOperationsUtility.getInstance().customizeTheProperties(userName,returnProp);
         //Constants used in JSP Page
         request.setAttribute("rightPanelKey","AlarmDetails");
         request.setAttribute("prop",customizedValue);
         request.setAttribute("source",customizedValue.getProperty("source"));
         //Add event info
         request.setAttribute("eventHeaderList",OpManagerFaultUtil.getInstance().getHeaderList("Events",userName));
         request.setAttribute("eventViewData",OpManagerFaultUtil.getInstance().getData("Events",userName,entity));
         //Decide which buttons to be displayed
         String owner=customizedValue.getProperty("owner");
         if(owner !=null && owner.equals("Acknowledge"))
             level.append("2");
         else
             level.append("3");
         if(!customizedValue.getProperty("stringseverity").equals("Clear"))
             level.append(",1");
         if(!customizedValue.getProperty("category").equals("Desktop"))
             level.append(",4");
         request.setAttribute("Level",level.toString());
         return ab_mapping.findForward("viewProp");
     }
    /**
     * Shared first step of addNote and alarmProperties; it fills the "entity" and "noteProp"
     * attributes and passes several view parameters through unchanged.
     */
    private void handleNotes(HttpServletRequest request)
     {
         String entity=request.getParameter("entity");
         request.setAttribute("entity",entity);
         HttpSession session = request.getSession();
         String userName = (String) session.getAttribute("userName");
         String notes=request.getParameter("notes");
         // A note is saved only when the "addNote" flag and the notes text are both present; the
         // outcome goes into "success" or "failure".
         if(request.getParameter("addNote")!=null && notes!=null)
         {
             if(OpManagerFaultUtil.getInstance().updateNotes(userName,entity,notes))
                 request.setAttribute("success",NmsUtil.GetString("webclient.fault.alarm.notes.success"));
             else
                 request.setAttribute("failure",NmsUtil.GetString("webclient.fault.alarm.notes.failure"));
         }

         // noteProp is always set, and stays empty, with no title or collection, when the entity
         // has no annotations.
         Properties p=new Properties();
         Vector annotations=OpManagerFaultUtil.getInstance().getAnnotation(userName,entity);
         if(annotations!=null && annotations.size() > 0)
         {
              p.setProperty("title",NmsUtil.GetString("webclient.fault.alarm.notes.title.view"));
             p.put("collection",annotations);
         }
         request.setAttribute("noteProp",p);
         request.setAttribute("methodCall",request.getParameter("methodCall"));
         request.setAttribute("method",request.getParameter("method"));
         request.setAttribute("Chart",request.getParameter("Chart"));
         request.setAttribute("severity",request.getParameter("severity"));
     }
     /**
      * Recognizes four operation names: Clear and Delete check whether the backend status string
      * equals "true", while Ack and UnAck reuse handleAckUnAck with a single entity.
      */
     private void performOperation(HttpServletRequest request)
     {
         String operation=request.getParameter("operation");
         HttpSession session = request.getSession();
         String userName = (String)session.getAttribute("userName");
         String entity=request.getParameter("entity");
         String message=null;
         if(operation.equals("Clear"))
         {
            String status = AlarmOperationsUtility.getInstance().clearTheAlert(userName,entity);
            if(status.equals("true"))
                message=NmsUtil.GetString("webclient.fault.alarm.clear.status.success");
            else
                message=NmsUtil.GetString("webclient.fault.alarm.clear.status.failure");
         }
         else if(operation.equals("Delete"))
         {
            String status = AlarmOperationsUtility.getInstance().deleteTheAlert(userName,entity);
            if(status.equals("true"))
                message=NmsUtil.GetString("webclient.fault.alarm.delete.status.success");
            else
                message=NmsUtil.GetString("webclient.fault.alarm.delete.status.failure");
         } else if(operation.equals("Ack")) {
                if(handleAckUnAck(entity,"true",userName))
                   message=NmsUtil.GetString("webclient.fault.alarm.acknowledge.status.success");
                else
                   message=NmsUtil.GetString("webclient.fault.alarm.acknowledge.status.failure");
              } else if(operation.equals("UnAck")) {
                if(handleAckUnAck(entity,"false",userName))
                   message=NmsUtil.GetString("webclient.fault.alarm.unacknowledge.status.success");
                else
                   message=NmsUtil.GetString("webclient.fault.alarm.unacknowledge.status.failure");
              }

         // An unrecognized operation leaves message null, so no status attribute is set.
         if(message!=null)
         request.setAttribute("success",message);
     }
     /**
      * Builds the same per-entity batch as the three-argument variant, but without a "who" entry.
      */
     private boolean handleAckUnAck(String selectedEntity,String action)
     {
          // StringTokenizer skips empty tokens, so "a,,b" yields two entries, and an empty string
          // yields an empty batch for updateAlerts.
          StringTokenizer tokenizer = new StringTokenizer(selectedEntity,",");
          Vector entities = new Vector();
          while(tokenizer.hasMoreTokens())
          {
              Properties entityProps= new Properties();
              String entityName = tokenizer.nextToken();
              entityProps.put("entity",entityName);
              entityProps.put("Acknowledge",action);
              entities.addElement(entityProps);
          }
          return OpManagerFaultUtil.getInstance().updateAlerts(entities);
     }

         /**
          * For "a,b" with action "true" this builds two Properties, each with entity,
          * Acknowledge=true and who, and sends them to updateAlerts in one call.
          */
         private boolean handleAckUnAck(String selectedEntity,String action,String username)
     {
          StringTokenizer tokenizer = new StringTokenizer(selectedEntity,",");
          Vector entities = new Vector();
         
          while(tokenizer.hasMoreTokens())
          {
              Properties entityProps= new Properties();
              String entityName = tokenizer.nextToken();
              entityProps.put("entity",entityName);
              entityProps.put("Acknowledge",action);
              entityProps.put("who",username);
              entities.addElement(entityProps);

          }
          return OpManagerFaultUtil.getInstance().updateAlerts(entities);
     }
}
