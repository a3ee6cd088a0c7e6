package com.adventnet.wifi.webclient.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Writes the table that the TableConfigure page's script works on.
 */
public class TableConfigure extends TagSupport {

	public int doStartTag() throws JspException {
		throw new UnsupportedOperationException("wireless pages");
	}
}
