/* Stand-in for the monitoring server's collected data type (the server is not available); only its name is used. */
package com.adventnet.nms.poll;

public class CollectedData {
}
