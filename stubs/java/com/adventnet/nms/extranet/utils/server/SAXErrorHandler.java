/* Stand-in for the monitoring platform's XML error handler (the platform is not available):
 * warnings are printed, errors stop the parse. */
package com.adventnet.nms.extranet.utils.server;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class SAXErrorHandler implements ErrorHandler {

	public void warning(SAXParseException e) {
		System.err.println("XML warning: " + e.getMessage());
	}

	public void error(SAXParseException e) throws SAXException {
		throw e;
	}

	public void fatalError(SAXParseException e) throws SAXException {
		throw e;
	}
}
