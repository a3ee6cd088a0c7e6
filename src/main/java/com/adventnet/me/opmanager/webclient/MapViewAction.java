package com.adventnet.me.opmanager.webclient;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import com.adventnet.nms.util.NmsUtil;

/**
 * The map view of /map/MapView: an SSID that is no longer in the database leaves the SSID map.
 */
public class MapViewAction extends OpManagerMapViewAction {

    /**
     * A forward to a relative path (the message page) is taken relative to this action's path, as
     * the container's dispatcher only takes paths from the root.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        ActionForward forward = super.execute(mapping, form, request, response);
        if (forward != null && !forward.getPath().startsWith("/")) {
            return new ActionForward(mapping.getPath().substring(0, mapping.getPath().lastIndexOf('/') + 1) + forward.getPath());
        }
        return forward;
    }

    public void handleSSIDSymbolDeletion(String ssidName) {
        try {
            NmsUtil.relapi.update("DELETE FROM MapSymbol WHERE mapName = ? AND name = ?", "SSID.netmap", ssidName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
