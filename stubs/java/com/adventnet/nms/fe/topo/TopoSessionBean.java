/* Stand-in for the monitoring platform's topology session type (the platform is not available); only its name is used. */
package com.adventnet.nms.fe.topo;

public class TopoSessionBean {
}
