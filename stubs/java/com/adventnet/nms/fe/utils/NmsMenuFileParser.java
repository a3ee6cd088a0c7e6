/* Stand-in for the monitoring platform's menu file parser (the platform is not available): reads
 * the named menu file under conf/ and returns its root element. */
package com.adventnet.nms.fe.utils;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import com.adventnet.nms.util.NmsUtil;

public class NmsMenuFileParser {

	public Element getRootElement(String userName, String menuFile, String type, String hide, String ui) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(NmsUtil.AIM_ROOT + "conf", menuFile)).getDocumentElement();
	}
}
