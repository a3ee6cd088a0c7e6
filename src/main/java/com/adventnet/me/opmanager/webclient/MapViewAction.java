package com.adventnet.me.opmanager.webclient;

import com.adventnet.nms.util.NmsUtil;

/**
 * The map view of /map/MapView: an SSID that is no longer in the database leaves the SSID map.
 */
public class MapViewAction extends OpManagerMapViewAction {

    public void handleSSIDSymbolDeletion(String ssidName) {
        try {
            NmsUtil.relapi.update("DELETE FROM MapSymbol WHERE mapName = ? AND name = ?", "SSID.netmap", ssidName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
