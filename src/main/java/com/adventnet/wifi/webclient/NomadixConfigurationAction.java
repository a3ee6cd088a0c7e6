package com.adventnet.wifi.webclient;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import com.adventnet.wifi.xml.TableMap;

/**
 * The start of the TableConfigure page: puts the definition of the table "tablename" into the
 * request attribute tableMap. The page reads moname, dispName and modeltype from the request
 * itself.
 */
public class NomadixConfigurationAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		request.setAttribute("tableMap", TableMap.getTableMap(request.getParameter("tablename")));
		return mapping.findForward("TableConfigure");
	}
}
