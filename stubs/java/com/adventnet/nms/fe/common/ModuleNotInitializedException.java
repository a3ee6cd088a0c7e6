/* Stand-in for the monitoring platform's exception for a module that has not started (the platform is not available). */
package com.adventnet.nms.fe.common;

public class ModuleNotInitializedException extends Exception {

	public ModuleNotInitializedException(String message) {
		super(message);
	}
}
