/*
 * Builds the data for a network map page in a Struts web client and forwards to the view that
 * draws it. It reads the view id and options from the request, fetches the map's properties and
 * symbols through MapViewDataFetcher, and adds icons, labels, colors, status images and drill-down
 * links to each symbol. It then splits the symbols into links, objects shown at the current level,
 * and parent-to-children lists, and sets these as request attributes before forwarding to MapView
 * or JGraphPage. Some maps get extra work: switch child lists are sorted by ifIndex, wireless
 * switch utilization is read from the current day's statistics table, printer status bits become
 * image colors, and SSID symbols missing from the database are dropped and passed to the subclass.
 * The class also has helpers that parse menu files and cache them in the servlet context.
 */
package com.adventnet.me.opmanager.webclient;

import com.adventnet.me.opmanager.server.commlayer.RequestHandler3;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.server.util.ServiceXML;
import com.adventnet.nms.fe.utils.NmsMenuFileParser;
import com.adventnet.nms.util.GenericUtility;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.webclient.common.StatusIconConfigurationPopulator;
import com.adventnet.nms.webclient.common.WebClientUtil;
import com.adventnet.nms.webclient.map.util.MapWebClientUtility;
import com.adventnet.nms.webclient.map.view.MapViewDataFetcher;

import java.net.URLEncoder;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Abstract Struts action that holds no fields, so each request keeps its own state except for the
 * menu cache stored in the servlet context. A subclass supplies handleSSIDSymbolDeletion, the only
 * abstract method.
 */
public abstract class OpManagerMapViewAction extends Action {
    /**
     * This is the main method that has been called when ever a mapview.do is
     * called
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {
        // Everything below runs inside one outer try, so any exception that escapes the inner
        // block skips the remaining attributes and ends at the MapView forward at the bottom.
        try {
            MapViewDataFetcher mvdf = new MapViewDataFetcher();
            Vector data = null;
            Properties mapProps = null;
            Vector mapLinks = new Vector();
            Hashtable parentVsChild = new Hashtable();

            // With no user name in the session, data is fetched as "root".
            String userName = (String) request.getSession().getAttribute("userName");
            if (userName == null) {
                userName = "root";
            }
            ServletContext context = request.getSession().getServletContext();
            String useWebClientImages = context.getInitParameter("useWebClientImages");
            boolean webImages = false;

            String jgraphMap = request.getParameter("jgraphMap");

            if (useWebClientImages != null) {
                webImages = Boolean.valueOf(useWebClientImages).booleanValue();
            }
            if (jgraphMap != null && jgraphMap.equalsIgnoreCase("true")) {
                webImages = false;
            }
            // getInputValue lets each of these come from a request parameter or, failing that,
            // from a request attribute of the same name.
            String viewId = getInputValue("viewId", request);
            String displayName = getInputValue("displayName", request);
            String viewName = getInputValue("viewName", request);
            String selectedView = getInputValue("selectedView", request);

            // This alias must be resolved before the default and suffix steps below, because it
            // replaces both viewId and selectedView.
            if ("InfrastructureView".equals(viewId)) {
                viewId = "Servers_Map.netmap";
                selectedView = "Large";
            }
            if (selectedView == null) {
                selectedView = "Large";
            }
            // Normalizes the map id. "Routers_Map" becomes "Routers_Map.netmap", an id that
            // already contains ".netmap" is kept, and a missing id falls back to "ipnet.netmap".
            if (viewId != null && viewId.indexOf(".netmap") == -1) {
                viewId = viewId + ".netmap";
            } else if (viewId == null) {
                viewId = "ipnet.netmap";
            }
            // webImages is set here from the view alone: true for these five maps and false for
            // any other, whatever the init parameter or jgraphMap produced above.
            if (viewId.equals("Routers_Map.netmap") || viewId.equals("Servers_Map.netmap") || viewId.equals("Printers.netmap")
                    || viewId.equals("Desktops_Map.netmap") || viewId.equals("Switches.netmap")) {
                webImages = true;
            } else {
                webImages = false;
            }
            try {
                mapProps = mvdf.getMapProperties(userName, viewId);
                // With no properties for this user and map, the request goes to the message page
                // with the "webclient.map.mapview.nodata" key and no map attributes.
                if (mapProps == null) {
                    ActionMessages actionMsg = new ActionMessages();
                    ActionMessage messageKey = new ActionMessage("webclient.map.mapview.nodata");
                    actionMsg.add("message", messageKey);
                    request.setAttribute("org.apache.struts.action.ACTION_MESSAGE", actionMsg);
                    return mapping.findForward("messagePage");
                }
                // The order matters. Symbols are fetched, then decorated (SSID symbols may be
                // removed at this step), then partitioned. After the third call, data holds only
                // the non-link objects visible at this level, while mapLinks and parentVsChild are
                // filled as side effects.
                data = mvdf.getMapSymbolData(userName, viewId);
                data = customizeSymbolProps(viewId, data, webImages);
                data = processMapSymbolData(viewName, viewId, data, mapLinks, parentVsChild);
                // processMapSymbolData stores a String under this reserved key. It is removed
                // before the loop below casts every value to Vector, and it never reaches the
                // parentVsChild request attribute.
                String objNameStr = (String) parentVsChild.remove("WSSwitchObjs");
                // On switch maps, each child list is sorted in place by its numeric ifIndex
                // property, using insertion. Each element is compared with the elements before it
                // and moved in front of the first larger one. For example, [5,2,9,1] becomes
                // [2,5,9,1], then stays the same for 9, then becomes [1,2,5,9].
                if (viewId.equals("Switches.netmap") || viewId.equals("WirelessSwitches.netmap")) {
                    Enumeration enumeration = parentVsChild.keys();

                    while (enumeration.hasMoreElements()) {
                        String parentName = (String) enumeration.nextElement();
                        Vector childList = (Vector) parentVsChild.get(parentName);// sorting of Vector Elements
                        int lastEle = childList.size();
                        for (int i = 0; i < lastEle; i++) {
                            Properties prop1 = (Properties) childList.elementAt(i);// Extract
                                                                                       // ifIndex
                                                                                       // From
                                                                                       // Properties
                            for (int j = 0; j < i; j++) {
                                Properties prop2 = (Properties) childList.elementAt(j);// Extract
                                                                                           // ifIndex
                                                                                           // From
                                                                                           // Properties
                                if (prop1.getProperty("ifIndex") == null || prop2.getProperty("ifIndex") == null) {
                                    // If either element has no ifIndex, the current element stays
                                    // where it is. A non-numeric ifIndex makes parseInt throw,
                                    // which the inner catch swallows, and that leaves the
                                    // remaining lists unsorted.
                                    break;
                                }
                                int val1 = Integer.parseInt(prop1.getProperty("ifIndex"));
                                int val2 = Integer.parseInt(prop2.getProperty("ifIndex"));

                                if (val1 < val2) {
                                    childList.remove(prop1);
                                    childList.insertElementAt(prop1, j);// Inserting
                                                                 // the ifIndex
                                                                 // at Proper
                                                                 // position
                                    break;
                                }
                            }
                        }
                        parentVsChild.put(parentName, childList);
                    }
                }

                // The comma-joined container objNames gathered for the wireless switch map drive
                // the utilization query. It runs even when the string is empty.
                if (objNameStr != null && viewId.equals("WirelessSwitches.netmap")) {
                    // get the Utilization and populate it
                    populateUtilizationVector(request, objNameStr);
                }
            } catch (Exception exe) {
                exe.printStackTrace();
            }

            // The count covers only the filtered objects, so links and objects hidden at this
            // level are excluded.
            Integer size = new Integer(data.size());

            ServiceXML serviceXml = ServiceXML.getInstance();
            Properties currSerList = serviceXml.getCurrentServiceList();
            // Printer status details are computed only when the display name is "Printers". A
            // symbol without a numeric statusInt makes getStatusInt throw, which skips the
            // attributes below.
            if (displayName != null && displayName.equals("Printers")) {
                Properties prSta = getStatusInt(data);
                request.setAttribute("statusIntDetails", prSta);
            }
            // Router interface statistics are fetched only for the Matrix layout of the routers
            // map.
            if (selectedView != null && viewId.equals("Routers_Map.netmap") && selectedView.equals("Matrix")) {
                Hashtable routerStatistics = RequestHandler3.getRouterInterfaceValues();
                request.setAttribute("routerStatistics", routerStatistics);
            }
            request.setAttribute("servList", currSerList);
            request.setAttribute("viewId", viewId);
            request.setAttribute("mapLinks", mapLinks);
            request.setAttribute("parentVsChild", parentVsChild);
            request.setAttribute("mapProps", mapProps);
            request.setAttribute("objectsInView", data);
            request.setAttribute("objectsInViewCount", size);
            request.setAttribute("selectedView", selectedView);
            // Every attribute has been set by this point, so both forwards see the same data. Any
            // other outcome, including caught exceptions, uses MapView.
            if (jgraphMap != null && jgraphMap.equalsIgnoreCase("true")) {
                return mapping.findForward("JGraphPage");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mapping.findForward("MapView");
    }

    private void populateUtilizationVector(HttpServletRequest request, String objNameStr) {
        // Only the statistics table named for the current day is queried, with its name built by
        // getTableName.
        String statTableName = "STATSDATA" + getTableName(System.currentTimeMillis());
        constructUtilizationVector(request, statTableName, objNameStr);
    }

    private void constructUtilizationVector(HttpServletRequest request, String statTableName, String objNameStr) {
        Hashtable inUtilizationHash = new Hashtable();
        Hashtable outUtilizationHash = new Hashtable();
        ResultSet rs = null;
        Statement stmt = null;
        try {
            // The query joins the day's statistics with PolledData rows for the two switch
            // utilization policies, keeping samples taken at or after each poll's LASTTIMEVALUE.
            // Quotes in the names are doubled first, and then each comma becomes a list separator,
            // so "sw1,sw2" becomes ('sw1','sw2').
            String query = "select po.PARENTOBJ,po.POLICYNAME," + "st.val,st.INSTANCE from "
                    + statTableName
                    + " st "
                    + ",PolledData po where "
                    + "po.ID = st.POLLID "
                    + "and st.TTIME >= po.LASTTIMEVALUE "
                    + "and po.POLICYNAME in ('InterfaceInUtilizationForSwitch','InterfaceOutUtilizationForSwitch') "
                    + "and po.PARENTOBJ in ('" + objNameStr.replace("'", "''").replace(",", "','") + "')";
            System.out.println(" query " + query);
            stmt = NmsUtil.relapi.query(query, true);
            rs = stmt.getResultSet();
            while (rs.next()) {
                // The key is the parent object, then "_Port", then the INSTANCE value without its
                // first character. For example, parent "sw1" with instance "x3" gives "sw1_Port3".
                // A later row with the same key overwrites the earlier one.
                String hashKey = rs.getString(1) + "_Port" + rs.getString(4).substring(1);
                String policyName = rs.getString(2);
                long val = rs.getLong(3);
                if (policyName.trim().equalsIgnoreCase("InterfaceInUtilizationForSwitch")) {
                    inUtilizationHash.put(hashKey, String.valueOf(val));
                } else if (policyName.trim().equalsIgnoreCase("InterfaceOutUtilizationForSwitch")) {
                    outUtilizationHash.put(hashKey, String.valueOf(val));
                }
            } // end of loop
            // Both tables reach the request only if every row was read. An exception leaves
            // WSInUtil and WSOutUtil unset.
            request.setAttribute("WSInUtil", inUtilizationHash);
            request.setAttribute("WSOutUtil", outUtilizationHash);

        } // end of try
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the result set and then the statement, each in its own try, so a failure on
            // one does not stop the other.
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {

            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {

            }
        } // end of finally

    }

    /**
     * Maps each symbol's name to the image-to-color Properties decoded from its statusInt bitmask.
     * Returns null for a null vector, skips null entries, and lets a later symbol with the same
     * name replace an earlier one.
     */
    private Properties getStatusInt(Vector mapData) {
        Properties sta = new Properties();
        Properties prSta = new Properties();
        if (mapData != null) {
            Properties props = null;
            int size = mapData.size();
            for (int i = 0; i < size; ++i) {
                props = (Properties) mapData.elementAt(i);
                if (props != null) {
                    String val = props.getProperty("statusInt");
                    String name = props.getProperty("name");
                    prSta = getStatusIntDetails(Integer.parseInt(val));
                    sta.put(name, prSta);
                }
            }
        } else {
            return null;
        }
        return sta;
    }

    /**
     * The position of each image name matters: the entry at position k is the image for bit k of
     * the status value in getStatusIntDetails.
     */
    private Vector getImageVector() {
        Vector imageVect = new Vector();
        imageVect.addElement("prn_ready");
        imageVect.addElement("prn_printing");
        imageVect.addElement("prn_paperjam");
        imageVect.addElement("prn_dooropen");
        imageVect.addElement("prn_tonerlow");
        imageVect.addElement("prn_paperlow");
        imageVect.addElement("prn_offline");
        imageVect.addElement("prn_service");
        return imageVect;
    }

    /**
     * Checks bits 0 through 7 and, for each bit that is set, puts the matching image name with a
     * hex color. The first two bits get "00ff00" and the rest get "ff9900". For example, value 5
     * (binary 101) gives prn_ready→00ff00 and prn_paperjam→ff9900.
     */
    private Properties getStatusIntDetails(int value) {
        Properties pr = new Properties();
        Vector v = getImageVector();

        for (int index = 1; index <= 8; index++) {
            if (isBitOn(value, index - 1)) {
                if ((index == 1) || (index == 2)) {
                    pr.put(v.elementAt(index - 1), "00ff00");
                } else {
                    pr.put(v.elementAt(index - 1), "ff9900");
                }
            }
        }
        return pr;
    }

    /**
     * Returns whether bit bitNum of valueInt is set, and false for a negative bit number. Both
     * branches compute the same mask, since 1 << 0 is 1. For example, valueInt 6 with bitNum 1
     * masks with 2 and returns true.
     */
    private boolean isBitOn(int valueInt, int bitNum) {
        if (bitNum < 0) {
            return false;
        }

        if (bitNum > 0) {
            int enumvalue = 1 << bitNum;
            int result = valueInt & enumvalue;

            if (result == enumvalue)
                return true;
            return false;
        } else {
            int enumvalue = 1;
            int result = valueInt & enumvalue;

            if (result == enumvalue)
                return true;
            return false;
        }

    }

    /**
     * Sends each MapLink symbol to mapLinks and filters the rest. With no viewName, the top level
     * keeps symbols that have neither a group nor a parent. With a viewName, it keeps the symbols
     * whose group or parent is that name. Every non-link symbol other than the viewed container
     * itself is also added to parentVsChild under its group and its parent.
     */
    private Vector processMapSymbolData(String viewName, String viewId, Vector mapData, Vector mapLinks, Hashtable parentVsChild) {
        StringBuffer objNameBuf = new StringBuffer();
        boolean firstTime = true;
        Vector objectsInView = new Vector();
        if (mapData != null) {
            Properties props = null;
            int size = mapData.size();

            for (int i = 0; i < size; ++i) {
                props = (Properties) mapData.elementAt(i);
                if (props != null) {
                    String className = props.getProperty("className");
                    if (className.indexOf("MapLink") != -1) {
                        mapLinks.addElement(props);
                    } else {

                        // On the wireless switch map, container objNames are collected before the
                        // viewName check, so the viewed container itself is still included.
                        if ((viewId != null && viewId.equals("WirelessSwitches.netmap")) && (className.indexOf("MapContainer") != -1)) {
                            if (firstTime) {
                                objNameBuf.append(props.getProperty("objName"));
                                firstTime = false;
                            } else {
                                objNameBuf.append(",").append(props.getProperty("objName"));
                            }
                        }
                        String name = props.getProperty("name");
                        if (viewName != null && name.equals(viewName)) {
                            // Skips the container being viewed, which also keeps it out of
                            // parentVsChild.
                            continue;
                        }
                        // The "null" default makes a missing property, a literal "null" and an
                        // empty string all count as having no parent or group.
                        String parentName = props.getProperty("parentName", "null");
                        String groupName = props.getProperty("groupName", "null");
                        if (viewName == null) {
                            // At the top level a grouped symbol is left out even if it has no
                            // parent. An ungrouped symbol is shown only when it also has no
                            // parent.
                            if (!groupName.equals("null") && !groupName.equals("")) {
                            } else if (parentName.equals("null") || parentName.equals("")) {
                                objectsInView.addElement(props);
                            }
                        } else if (groupName.equals(viewName) || parentName.equals(viewName)) {
                            objectsInView.addElement(props);
                        }

                        // A symbol with both a group and a parent goes into two child lists, one
                        // under each name.
                        if (!groupName.equals("null") && !groupName.equals("")) {
                            Vector childList = (Vector) parentVsChild.get(groupName);
                            if (childList == null) {
                                childList = new Vector();
                            }
                            childList.addElement(props);
                            parentVsChild.put(groupName, childList);
                        }

                        if (!parentName.equals("null") && !parentName.equals("")) {
                            Vector childList = (Vector) parentVsChild.get(parentName);
                            if (childList == null) {
                                childList = new Vector();
                            }
                            childList.addElement(props);
                            parentVsChild.put(parentName, childList);
                        }
                    }// end of else
                }
            }

            // The joined objName string is stored only when mapData is non-null. It is an empty
            // string for any map other than the wireless switch map, and execute removes it right
            // away.
            parentVsChild.put("WSSwitchObjs", objNameBuf.toString());
        }

        return objectsInView;
    }

    /**
     * Reads every distinct APSSID. On failure, null is returned.
     */
    public static Vector getDistinctSSIDs() {
        Vector retVec = new Vector();
        ResultSet rs = null;
        Statement stmt = null;
        try {
            String query = "SELECT DISTINCT(APSSID) FROM SSIDDetails;";
            stmt = NmsUtil.relapi.query(query, true);
            rs = stmt.getResultSet();
            while (rs.next()) {
                String ssid = rs.getString(1);
                retVec.addElement(ssid);
            }

        } catch (Exception ee) {
            ee.printStackTrace();
            retVec = null;
        } finally {
            // The statement is closed before its result set, and errors from closing are ignored.
            // On a query failure, rows already read are discarded along with the vector.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception ee) {

            }
        }
        return retVec;
    }

    /**
     * Called from customizeSymbolProps for each symbol of SSID.netmap whose name is not among the
     * distinct APSSID values, when those could be read. By then the symbol is already gone from the
     * returned vector.
     */
    public abstract void handleSSIDSymbolDeletion(String ssidName);

    /**
     * Works in place on the fetched vector and returns that same vector. For every symbol it sets
     * smartName, stringStatus, icon properties, label-derived fields, bgColor, an optional link
     * and statusImage. Deleting SSID symbols here changes the vector that execute then partitions.
     */
    private Vector customizeSymbolProps(String viewId, Vector mapSymbolProps, boolean webImages) {
        if (mapSymbolProps != null) {
            Properties prop = null;
            Vector ssidsVector = null;
            int size = mapSymbolProps.size();
            // The distinct SSIDs are read at most once per call, and only for a non-empty SSID
            // map. Elsewhere ssidsVector stays null, which turns off the deletion check below.
            if (size > 0 && viewId.equalsIgnoreCase("SSID.netmap")) {
                ssidsVector = getDistinctSSIDs();
            }
            // Walks backwards so that removing the symbol at index i does not shift any symbol
            // that is still to be visited.
            for (int i = size - 1; i >= 0; --i) {
                prop = (Properties) mapSymbolProps.elementAt(i);
                String name = prop.getProperty("name");
                String smartName = name;
                if (name != null) {
                    // SSID customization
                    if (ssidsVector != null && !ssidsVector.contains(name)) {
                        // remove this from the data Vector, the SSID is no longer in the database
                        mapSymbolProps.remove(prop);
                        // The subclass is notified after the symbol is removed. The loop then
                        // moves on, so the deleted symbol gets no further properties.
                        handleSSIDSymbolDeletion(name);
                        continue;
                    } else {
                        smartName = getSmartLabel(name);
                        prop.setProperty("smartName", smartName);
                    }
                }
                String label = prop.getProperty("label");
                String imgname = prop.getProperty("iconName");
                String moType = prop.getProperty("type");
                String type = prop.getProperty("type");
                String className = prop.getProperty("className");
                // A symbol without a status is treated as "5". That value drives stringStatus,
                // bgColor and statusImage.
                String status = prop.getProperty("status", "5");
                String stringStatus = WebClientUtil.getStringStatus(status);
                prop.setProperty("stringStatus", stringStatus);
                String objType = prop.getProperty("objType");
                String smartLabel = label;
                String RouterPortType = "";
                // to set the small and server icon names from the OS type

                if (type != null) {
                    // The OS tests run in order and only the first match applies. Each checks a
                    // lower- and an upper-case first letter, for example "windows" or "Windows".
                    // An unlisted Windows type uses the Windows 2000 server icon, and a type
                    // matching no family gets the unknown icons.
                    if ((type.indexOf("windows") != -1) || (type.indexOf("Windows") != -1)) {
                        prop.setProperty("smallIconName", "/webclient/devices/images/server_windowslist.gif");
                        if (type.equalsIgnoreCase("WindowsNT")) {
                            prop.setProperty("serverIconName", "/webclient/devices/images/bivWinNTServer.gif");
                        } else if (type.equalsIgnoreCase("Windows XP")) {
                            prop.setProperty("serverIconName", "/webclient/devices/images/bivWinXPServer.gif");
                        } else if (type.equalsIgnoreCase("Windows 2000")) {
                            prop.setProperty("serverIconName", "/webclient/devices/images/bivWin2000Server.gif");
                        } else if (type.equalsIgnoreCase("Windows 2003")) {
                            prop.setProperty("serverIconName", "/webclient/devices/images/bivWin2003Server.gif");
                        } else if (type.equalsIgnoreCase("Windows 98")) {
                            prop.setProperty("serverIconName", "/webclient/devices/images/bivWin98Server.gif");
                        } else if (type.equalsIgnoreCase("Windows 95")) {
                            prop.setProperty("serverIconName", "/webclient/devices/images/bivWin95Server.gif");
                        } else {
                            prop.setProperty("serverIconName", "/webclient/devices/images/bivWin2000Server.gif");
                        }
                    } else if ((type.indexOf("lin") != -1) || (type.indexOf("Lin") != -1)) {
                        prop.setProperty("smallIconName", "/webclient/devices/images/server_linuxlist.gif");
                        prop.setProperty("serverIconName", "/webclient/devices/images/bivLinuxServer.gif");
                    } else if ((type.indexOf("mac") != -1) || (type.indexOf("Mac") != -1)) {
                        prop.setProperty("smallIconName", "/webclient/devices/images/server_maclist.gif");
                        prop.setProperty("serverIconName", "/webclient/devices/images/bivMacServer.gif");
                    } else if ((type.indexOf("sol") != -1) || (type.indexOf("Sol") != -1)) {
                        prop.setProperty("smallIconName", "/webclient/devices/images/server_solarislist.gif");
                        prop.setProperty("serverIconName", "/webclient/devices/images/bivSolarisServer.gif");
                    } else {
                        prop.setProperty("smallIconName", "/webclient/devices/images/server_unknown.gif");
                        prop.setProperty("serverIconName", "/webclient/devices/images/bivUnKnownServer.gif");
                    }

                }
                // With a label present, the symbol gets smartLabel, compactName and
                // RouterPortType. RouterPortType is "" unless the label starts with Ethernet or
                // Serial (either case of the first letter).
                if (label != null) {

                    /**
                     * Smart label for labels containing a '&' after the first character.
                     * Example: CiscoRouter&Art becomes CiscoRouter(Art); labels without
                     * such a '&' are kept as they are.
                     */
                    smartLabel = getSmartLabel(label);
                    prop.setProperty("smartLabel", smartLabel);

                    String compactName = getCompactName(label);
                    prop.setProperty("compactName", compactName);

                    if ((label.startsWith("Ethernet")) || (label.startsWith("ethernet"))) {
                        RouterPortType = "Eth";
                    } else if ((label.startsWith("Serial")) || (label.startsWith("serial"))) {
                        RouterPortType = "Serial";
                    }
                    prop.setProperty("RouterPortType", RouterPortType);
                }
                // In web-image mode the configured icon is applied first. On the switch and router
                // maps, an icon path not under /webclient is then replaced with the fixed switch
                // or router image.
                if (webImages) {
                    setIconsFromWebConfig(prop, moType);
                    if (!prop.getProperty("iconName").startsWith("/webclient")) {
                        if (prop.getProperty("mapName").equals("Switches.netmap")) {
                            prop.setProperty("iconName", "/webclient/devices/images/switch.jpg");
                        } else if (prop.getProperty("mapName").equals("Routers_Map.netmap")) {
                            prop.setProperty("iconName", "/webclient/devices/images/router.jpg");
                        }
                    }
                } else {
                    // Otherwise the symbol's own icon name, read before any changes, is prefixed
                    // with "/images/". A missing, empty or "null" name falls back to the
                    // configured icon.
                    if (imgname != null && !imgname.equals("") && !imgname.equals("null")) {
                        prop.setProperty("iconName", "/images/" + imgname);
                    } else {
                        setIconsFromWebConfig(prop, moType);
                    }
                }
                // Converts the status to an HTML color. A null, "null" or blank result becomes
                // "darkgray".
                String bgColor = GenericUtility.getHtmlColor(GenericUtility.getColor(status));
                if ((bgColor == null) || (bgColor.trim().equals("null")) || (bgColor.trim().equals(""))) {
                    bgColor = "darkgray";
                }
                prop.setProperty("bgColor", bgColor);
                // to get context url
                if (className.indexOf("MapContainer") != -1 || className.indexOf("MapGroup") != -1) {
                    String link = "/map/MapView.do?viewId=" + viewId + "&viewName=" + name + "&titleName=" + URLEncoder.encode(name);
                    prop.setProperty("link", link);
                } else if ((objType != null) && (objType.equals("2"))) {
                    String link = "/map/MapView.do?viewId=" + name;
                    prop.setProperty("link", link);
                }

                String statusImage = getStatusImage(status);
                prop.setProperty("statusImage", statusImage);
            }
        }
        return mapSymbolProps;
    }

    /**
     * When no type is given, it is derived from the class name, with MapGroup checked before
     * MapContainer and MapSymbol. A name found by OpManagerServerUtil is prefixed with "/images/",
     * while a path from MapWebClientUtility is used as it is. Whenever a type is known it is
     * written back into "type", even if no icon was found.
     */
    private void setIconsFromWebConfig(Properties props, String moType) {
        String className = props.getProperty("className");
        String imgname = null;
        String stringStatus = props.getProperty("stringStatus");
        if (moType == null) {
            if (className != null) {
                if (className.indexOf("MapGroup") != -1) {
                    moType = "group";
                } else if (className.indexOf("MapContainer") != -1) {
                    moType = "container";
                } else if (className.indexOf("MapSymbol") != -1) {
                    moType = "symbol";
                }
            }
        }
        if (moType != null) {
            imgname = OpManagerServerUtil.getIconNameFromType(moType);
            if (imgname == null) {
                imgname = MapWebClientUtility.getInstance().getIconForMap(stringStatus, moType);
                if (imgname != null) {
                    props.setProperty("iconName", imgname);
                }
            } else {
                props.setProperty("iconName", "/images/" + imgname);
            }
            props.setProperty("type", moType);
        }
    }

    /**
     * Returns null only for a null status. In customizeSymbolProps the status defaults to "5", so
     * a lookup is made there.
     */
    private String getStatusImage(String status) {

        String img = null;

        if (status != null) {
            img = StatusIconConfigurationPopulator.getInstance().getStatusImage(status);
        }

        return img;

    }

    /**
     * Gives the smart label for a label containing a '&' after its first character:
     * the '&' is replaced by '(' and a ')' is appended, so CiscoRouter&Art becomes
     * CiscoRouter(Art). Other labels are returned unchanged.
     */
    private String getSmartLabel(String label) {
        // Every '&' is replaced, not only the first, so "A&B&C" becomes "A(B(C)". A label whose
        // first '&' is at position 0 is returned unchanged.
        String smartLabel = "";
        int index = label.indexOf('&');
        if (index > 0) {
            smartLabel = label.replace('&', '(');
            smartLabel = smartLabel + ")";
        } else {
            smartLabel = label;
        }
        return smartLabel;
    }

    /**
     * Gives the compact name of a label: the part before a '&' found after the first
     * character, so CiscoRouter&Art becomes CiscoRouter. If the result is longer than
     * 15 chars, it is cut to its first 14 chars followed by '...'.
     */
    private String getCompactName(String label) {
        // A label starting with '&' keeps its full text. A 15-character result is kept, while a
        // 16-character one becomes its first 14 characters plus "...", which is 17 characters.
        String smartName = "";
        int index = label.indexOf('&');
        if (index > 0) {
            smartName = label.substring(0, index);
        } else {
        	smartName = label;
        }
        int length = smartName.length();
        if (length > 15){
        	smartName = smartName.substring(0, 14) + "...";
        }
        return smartName;
    }

    /**
     * For each symbol, resolves its menu files from the menuName property or, when that is empty
     * or "null", from the type. It adds objectmenu when the symbol has an objName, builds the menu
     * elements, and writes the normalized list back into menuName. It returns a table from symbol
     * name to its list of menu elements, and symbols with no menu names get no entry.
     */
    private Hashtable createMenuModels(String userName, Vector data, ServletContext appln) {
        Hashtable list = new Hashtable();

        Enumeration en = data.elements();

        while (en.hasMoreElements()) {
            Properties prop = (Properties) en.nextElement();
            String menuNamesStr = prop.getProperty("menuName");
            String type = prop.getProperty("type");
            if ((menuNamesStr == null || menuNamesStr.equalsIgnoreCase("null") || menuNamesStr.trim().equals("")) && (type != null)) {
                // if no menu names are set as a property, then use the menu names
                // configured for the type
                menuNamesStr = MapWebClientUtility.getInstance().getMenuNames(type);
            }

            if (menuNamesStr != null && !menuNamesStr.equalsIgnoreCase("null") && !menuNamesStr.trim().equals("")) {
                String objName = prop.getProperty("objName");
                if (objName != null && !objName.equalsIgnoreCase("null") && !objName.trim().equals("")) {
                    menuNamesStr = menuNamesStr + ",objectmenu";
                }
                // After a round trip through the tokenizer and re-join, "a,,b" is stored back as
                // "a,b".
                Vector menuFiles = getMenuFileNames(menuNamesStr);
                ArrayList listOfMenus = constructMenuModel(userName, menuFiles, appln, prop);
                menuNamesStr = getMenuNames(menuFiles);
                if (menuNamesStr != null) {
                    prop.setProperty("menuName", menuNamesStr);
                }
                list.put(prop.getProperty("name"), listOfMenus);
            }
        }

        return list;
    }

    /**
     * Returns the root element of each menu file that has at least one element child. Parsed menus
     * are cached in the servlet context attribute "mapMenuModels", so they are shared across
     * requests and users. objectmenu is cached in managed and unmanaged variants, netmenu in
     * discovered and undiscovered variants, and every other file under its own name.
     */
    private ArrayList constructMenuModel(String userName, Vector files, ServletContext appln, Properties prop) {
        NmsMenuFileParser parser = new NmsMenuFileParser();

        String managed = prop.getProperty("managed");
        String discover = prop.getProperty("discover");
        ArrayList list = new ArrayList();
        Element root = null;
        Element menuFileNode = null;
        // The cache is created on first use and then reused for the lifetime of the servlet
        // context.
        HashMap menuModels = (HashMap) appln.getAttribute("mapMenuModels");
        if (menuModels == null) {
            menuModels = new HashMap();
            appln.setAttribute("mapMenuModels", menuModels);
        }
        for (int i = 0; i < files.size(); ++i) {
            String file = (String) files.elementAt(i);

            // to consider two objectmenu files namely for managed and unmanaged
            if (file.equalsIgnoreCase("objectmenu")) {
                // A "managed" value of "true" (in any case) picks the managed variant, and any
                // other value, including none, picks the unmanaged one. netmenu works the same way
                // with "discover".
                if (managed != null && managed.equalsIgnoreCase("true")) {
                    menuFileNode = (Element) menuModels.get(file + "_" + "managed");
                } else {
                    menuFileNode = (Element) menuModels.get(file + "_" + "unmanaged");
                }
            } else if (file.equalsIgnoreCase("netmenu")) {
                if (discover != null && discover.equalsIgnoreCase("true")) {
                    menuFileNode = (Element) menuModels.get(file + "_" + "discovered");
                } else {
                    menuFileNode = (Element) menuModels.get(file + "_" + "undiscovered");
                }
            } else {
                menuFileNode = (Element) menuModels.get(file);
            }
            Element node = null;
            if (menuFileNode != null) {
                node = menuFileNode;
            } else {
                // On a cache miss the file is parsed for this user and the result is also stored
                // under the plain file name. If parsing throws, node stays null.
                try {
                    node = parser.getRootElement(userName, file, "map", "HIDE", "HTML-UI");
                } catch (Exception exep) {
                    exep.printStackTrace();
                }
                menuModels.put(file, node);
            }
            // The managed and undiscovered variants are deep clones, so renaming their items
            // leaves the base parsed tree untouched. When the cached variant is reused, the rename
            // finds no item to change, because the item has already been renamed.
            if (file.equalsIgnoreCase("objectmenu")) {
                if (managed != null && managed.equalsIgnoreCase("true")) {
                    // managed devices get an Unmanage item in place of Manage
                    node = getUnmanagedObjectMenu((Element) node.cloneNode(true));
                    menuModels.put(file + "_" + "managed", node);
                } else {
                    menuModels.put(file + "_" + "unmanaged", node);
                }
            } else if (file.equalsIgnoreCase("netmenu")) {
                if (discover != null && discover.equalsIgnoreCase("true")) {
                    menuModels.put(file + "_" + "discovered", node);
                } else {
                    // undiscovered networks get a Start Discovery item in place of Stop Discovery
                    node = getUndiscoveredNetMenu((Element) node.cloneNode(true));
                    menuModels.put(file + "_" + "undiscovered", node);
                }
            } else {
                menuModels.put(file, node);
            }
            // A menu counts only if it has an element child. Whitespace text nodes alone do not
            // add it to the list.
            if (node != null && node.hasChildNodes()) {
                boolean hasGenuineChild = false;
                NodeList children = node.getChildNodes();
                int length = children.getLength();
                for (int k = 0; k < length; ++k) {
                    Node child = children.item(k);
                    if (child.getNodeType() == Node.ELEMENT_NODE) {
                        hasGenuineChild = true;
                        break;
                    }
                }
                if (hasGenuineChild) {
                    list.add(node);
                }
            }
        }

        return list;
    }

    /**
     * In the given element, each MENU-ITEM named "Manage" (in any case) is renamed "Unmanage". The
     * first "managed=true" in each of its HTML-UI action_value URLs becomes "managed=false". Items
     * with other names are left as they are.
     */
    private Element getUnmanagedObjectMenu(Element node) {
        if (node != null && node.hasChildNodes()) {
            NodeList nodes = node.getElementsByTagName("MENU-ITEM");
            for (int i = 0; i < nodes.getLength(); ++i) {
                Element nodeElement = (Element) nodes.item(i);
                String name = nodeElement.getAttribute("name");
                if (name != null) {
                    if (name.equalsIgnoreCase("Manage")) {
                        nodeElement.setAttribute("name", "Unmanage");
                        NodeList htmltags = nodeElement.getElementsByTagName("HTML-UI");
                        for (int j = 0; j < htmltags.getLength(); ++j) {
                            Element htmlElement = (Element) htmltags.item(j);
                            String url = htmlElement.getAttribute("action_value");
                            htmlElement.setAttribute("action_value", toggleMenuURL(url, "managed=true", "managed=false"));
                        }
                    }
                }
            }
        }
        return node;
    }

    /**
     * Works like getUnmanagedObjectMenu: each "Stop Discovery" item becomes "Start Discovery", and
     * the first "discover=false" in its HTML-UI URLs becomes "discover=true".
     */
    private Element getUndiscoveredNetMenu(Element node) {
        if (node != null && node.hasChildNodes()) {
            NodeList nodes = node.getElementsByTagName("MENU-ITEM");
            for (int i = 0; i < nodes.getLength(); ++i) {
                Element nodeElement = (Element) nodes.item(i);
                String name = nodeElement.getAttribute("name");
                if (name != null) {
                    if (name.equalsIgnoreCase("Stop Discovery")) {
                        nodeElement.setAttribute("name", "Start Discovery");
                        NodeList htmltags = nodeElement.getElementsByTagName("HTML-UI");
                        for (int j = 0; j < htmltags.getLength(); ++j) {
                            Element htmlElement = (Element) htmltags.item(j);
                            String url = htmlElement.getAttribute("action_value");
                            htmlElement.setAttribute("action_value", toggleMenuURL(url, "discover=false", "discover=true"));
                        }
                    }
                }
            }
        }
        return node;
    }

    /**
     * A null URL is returned as null, and only the first occurrence of the search string is
     * replaced.
     */
    private String toggleMenuURL(String url, String searchString, String replaceString) {
        String returnString = url;
        if (url != null) {
            returnString = WebClientUtil.replaceFirst(url, searchString, replaceString);
        }
        return returnString;
    }

    /**
     * Splits on commas. StringTokenizer drops empty tokens, so "a,,b" gives [a, b], but spaces
     * around names are kept.
     */
    private Vector getMenuFileNames(String s) {
        StringTokenizer tokenizer = new StringTokenizer(s, ",");
        Vector menuFileNames = new Vector();
        while (tokenizer.hasMoreTokens()) {
            Object fileName = tokenizer.nextElement();
            menuFileNames.addElement(fileName);
        }
        return menuFileNames;
    }

    /**
     * Joins the file names with commas and no trailing separator. An empty vector gives "".
     */
    private String getMenuNames(Vector menuFiles) {
        StringBuffer buf = new StringBuffer();
        Enumeration en = menuFiles.elements();

        while (en.hasMoreElements()) {
            String file = (String) en.nextElement();
            buf.append(file);
            boolean hasNext = en.hasMoreElements();
            if (hasNext) {
                buf.append(",");
            }
        }
        return buf.toString();
    }

    /**
     * Used to get the value of the input parameters... If the request parameter is not set,
     * the value of the request attribute with the same name is returned
     */
    private String getInputValue(String input, HttpServletRequest request) {
        // A parameter that is present but empty is returned as "". The attribute is consulted only
        // when the parameter is absent.
        String toReturn = request.getParameter(input);
        if (toReturn == null) {
            return (String) request.getAttribute(input);
        }
        return toReturn;
    }
    
    /**
     * Formats the time as month, day and year joined by underscores, without zero padding.
     * Calendar.MONTH counts from zero, so the third month yields "3", and its fifth day gives
     * "3_5_" followed by the four-digit year.
     */
    private String getTableName(long forTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(forTime));
        return new StringBuffer().append(cal.get(Calendar.MONTH) + 1).append("_").append(cal.get(Calendar.DAY_OF_MONTH)).append("_").append(
                cal.get(Calendar.YEAR)).toString();
    }
}
