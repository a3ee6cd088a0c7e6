/* Stand-in for the monitoring server's switch object (the server is not available). */
package test;

import com.adventnet.me.opmanager.topodb.OpManagerObject;

public class SwitchObject extends OpManagerObject {
}
