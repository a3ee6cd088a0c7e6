package org.apache.jsp.webclient.devices.jsp;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Serves the service set profile list: a script block that fills serviceSetDetailsArray, then a
 * table with Edit and Delete links for each profile.
 */
public final class SwitchServiceSetProfiles_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  /**
   * Not assigned anywhere in this class, so getDependants returns null.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type must be set before the page context obtains the writer, because encoding
      // changes made after that are ignored.
      response.setContentType("text/html");
      // No error page, a session is required, the buffer holds 8192 chars and flushes itself when
      // full. Anything past the first 8192 chars cannot be cleared on failure.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // The JSTL tags are not processed here; they are written to the response as plain text.
      out.write("<!-- $Id: SwitchServiceSetProfiles.jsp,v 1.13 2006/10/14 06:52:23 devuser Exp $ -->\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n\nvar serviceSetDetailsArray = new Array();\n<c:if test=\"");
      // When spList is empty or missing, the loop is skipped and serviceSetDetailsArray stays
      // empty.
      out.write("${!empty spList}");
      out.write("\">\n<c:forEach  var=\"prop\" items=\"");
      out.write("${spList}");
      out.write("\" varStatus=\"ncount\">\nvar index = <c:out value=\"");
      // The count starts at 1, so the first profile goes to index 0.
      out.write("${ncount.count}");
      out.write("\"/> - 1;\nserviceSetDetailsArray[index] = new serviceSetDetails();\nserviceSetDetailsArray[index].profileName = '<c:out value=\"");
      out.write("${prop.profileName}");
      out.write("\"/>';\nserviceSetDetailsArray[index].ssidName = '<c:out value=\"");
      out.write("${prop.ssidName}");
      out.write("\"/>';\nserviceSetDetailsArray[index].broadCast = '<c:out value=\"");
      // broadCast takes its value from the beacon property; the two names differ.
      out.write("${prop.beacon}");
      out.write("\"/>';\nserviceSetDetailsArray[index].adminStatus = '<c:out value=\"");
      out.write("${prop.adminStatus}");
      out.write("\"/>'; \nserviceSetDetailsArray[index].securityMode = '<c:out value=\"");
      out.write("${prop.securityMode}");
      out.write("\"/>';\nserviceSetDetailsArray[index].wepCipher = '<c:out value=\"");
      out.write("${prop.wepCipher}");
      out.write("\"/>';\n<!-- We cannot fetch the values of wep key from the device. Hence in fetch we show them as empty-->\nserviceSetDetailsArray[index].key1 = \"\";\nserviceSetDetailsArray[index].key2 = \"\";\nserviceSetDetailsArray[index].key3 = \"\";\nserviceSetDetailsArray[index].key4 = \"\";\n<!-- At present wep key cast index are not available through mediation. So I am setting them as empty here-->\nserviceSetDetailsArray[index].key1CastIndex = \"\";\nserviceSetDetailsArray[index].key2CastIndex = \"\";\nserviceSetDetailsArray[index].key3CastIndex = \"\";\nserviceSetDetailsArray[index].key4CastIndex = \"\";\nserviceSetDetailsArray[index].wepAdvIE = '<c:out value=\"");
      out.write("${prop.wepAdvIE}");
      out.write("\"/>';\nserviceSetDetailsArray[index].wpaAdvIE = '<c:out value=\"");
      out.write("${prop.wpaAdvIE}");
      // rsnAdvIE and wpa2AdvIE are set only here. serviceSetDetails() does not initialise them, so
      // a new entry has neither property.
      out.write("\"/>';\nserviceSetDetailsArray[index].rsnAdvIE = '<c:out value=\"");
      out.write("${prop.rsnAdvIE}");
      out.write("\"/>';\nserviceSetDetailsArray[index].wpa2AdvIE = '<c:out value=\"");
      out.write("${prop.wpa2AdvIE}");
      out.write("\"/>'; <!-- Need to add this parameter in switchconfigutil-->\nserviceSetDetailsArray[index].pskPhrase = '<c:out value=\"");
      out.write("${prop.pskPhrase}");
      out.write("\"/>';\n<!-- Hardcoding Auth Fall thru  - as it is not available in mediation -->\nserviceSetDetailsArray[index].authFallThrou = 'true';\nserviceSetDetailsArray[index].authAdvIE = '<c:out value=\"");
      out.write("${prop.authAdvIE}");
      // Every fetched entry gets operation '4', while serviceSetDetails() starts it as "".
      out.write("\"/>';\nserviceSetDetailsArray[index].operation = '4';\n</c:forEach>\n</c:if>    \n\nfunction serviceSetDetails()\n{\nthis.operation = \"\"; \nthis.profileName = \"\";\nthis.ssidName = \"\";\nthis.broadCast = \"\";\nthis.adminStatus = \"\";\nthis.securityMode = \"\";\nthis.wepCipher = \"\";\nthis.key1 = \"\";\nthis.key2 = \"\";\nthis.key3 = \"\";\nthis.key4 = \"\";\nthis.key1CastIndex = \"\";\nthis.key2CastIndex = \"\";\nthis.key3CastIndex = \"\";\nthis.key4CastIndex = \"\";\nthis.wepAdvIE = \"\";\nthis.wpaAdvIE = \"\";\nthis.pskPhrase = \"\";\nthis.authFallThrou = \"\";\nthis.authAdvIE = \"\";\n}\n</script>\n<table width=\"60%\"  border=\"0\" cellspacing=\"1\" cellpadding=\"0\">   \n\t\t<tr class=\"header2Bg\" >\n\t\t\t<td nowrap   width=\"60%\" align=\"center\"><span class=\"boldText\">Profile Name</span></td>\n\t\t\t<td nowrap   width=\"20%\" align=\"center\">&nbsp;</td>\n\t\t\t<td nowrap   width=\"20%\" align=\"right\" >&nbsp;</td> \n  </tr>\n  \n <tr>\n  <td colspan=\"3\">\n  <div id=\"customField\" class=\"SwitchTriangle\" style=\"display: block;\">\n                <table id=\"details\" border=\"0\" valign=\"top\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n");
      out.write("                  <c:choose>\n                  <c:when test=\"");
      out.write("${!empty spList}");
      out.write("\">\n                    <c:forEach var=\"prop\" items=\"");
      out.write("${spList}");
      out.write("\" varStatus=\"ncount\">\n                    <c:set var=\"paramid\" value='");
      // paramid matches index above, so Edit and Delete refer to the same serviceSetDetailsArray
      // slot.
      out.write("${ncount.count - 1}");
      out.write("' scope=\"request\"/>\t\t\t\t\t \n\t\t\t\t\t\t\t<c:choose>\n\t\t\t\t\t\t\t<c:when test=\"");
      // Rows alternate by index: 0 gives tableEvenRow, 1 gives tableOddRow.
      out.write("${paramid % 2 ==0}");
      out.write("\" >         \n\t\t\t\t\t\t\t<c:set var=\"rowStyle\" value=\"tableEvenRow\" scope=\"request\" />\n\t\t\t\t\t\t\t</c:when>\n\t\t\t\t\t\t\t<c:otherwise>\n\t\t\t\t\t\t\t<c:set var=\"rowStyle\" value=\"tableOddRow\" scope=\"request\" /> \n\t\t\t\t\t\t\t</c:otherwise>\n\t\t\t\t\t\t\t</c:choose>\n                      <tr class=\"<c:out value='");
      out.write("${rowStyle}");
      out.write("'/>\" id=\"div_<c:out value='");
      out.write("${prop.profileName}");
      out.write("'/>\">\n                      <td class=\"text\" width=\"60%\" nowrap=\"nowrap\"> \n                      <c:out value=\"");
      out.write("${prop.profileName}");
      out.write("\"/> \n                      </td>\n                      <td  width=\"20%\" class=\"text\" > \n                      <a href=\"#\" onclick=\"javascript:window.open('/webclient/devices/jsp/SwitchServiceSetDetails.jsp?typeOfAction=Edit&paramid=<c:out value='");
      out.write("${paramid}");
      out.write("'/>','Edit_ServiceSet_Details' , 'width=380,height=525,left=210,top=150,scrollbars=no')\" class=\"text\" >Edit</a>\n                      </td>\n                      <td width=\"20%\" class=\"text\">\n                      <a href=\"#\" onclick=\"javascript:deleteServiceSetProfile('<c:out value='");
      out.write("${prop.profileName}");
      out.write("'/>','<c:out value='");
      out.write("${paramid}");
      out.write("'/>')\">Delete</a>\n                    </td>\n                    </tr>\n                    </c:forEach>\n                   </c:when>\n                   <c:otherwise>\n                    \n                   </c:otherwise>\n                   </c:choose>\n                </table>\n              </div>\n  </td></tr>\n  <tr><td colspan=\"3\" align=\"right\">\n   <c:if test=\"");
      out.write("${!empty spList}");
      out.write("\">\n   <input  type=\"button\" class=\"button\" value=\"Add New\"\n     \t\t  onclick=\"javascript:window.open('/webclient/devices/jsp/SwitchServiceSetDetails.jsp?typeOfAction=AddNew&paramid=<c:out value='");
      // paramid is request-scoped, so it still holds the last row's index. With four profiles, Add
      // New sends 3.
      out.write("${paramid}");
      out.write("'/>','Add_ServiceSet_Details' , 'width=380,height=525,left=210,top=150,scrollbars=no')\" />\n     </c:if>   \n     \t\t \n  </td></tr>\n</table>\n");
    } catch (Throwable t) {
      // A SkipPageException only means the page stopped early, so it is not reported.
      if (!(t instanceof SkipPageException)) {
        // Switches back to the page's own writer, in case a nested writer was current.
        out = _jspx_out;
        // Drops unflushed output so an error report does not follow half a page.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // If the failure came before the page context existed, nothing is reported and the method
        // returns normally.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, so the page context is always handed back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
