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
 * Serves the radio profile list: a script block that fills radioProfileDetailsArray and
 * serviceProfileArray, then a table with Edit and Delete links for each profile.
 */
public final class SwitchRadioProfiles_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // full. Output past the first 8192 chars is already sent and can no longer be cleared on
      // failure.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // The JSTL tags are not processed here; they are written to the response as plain text.
      out.write("<!-- $Id: SwitchRadioProfiles.jsp,v 1.16 2006/10/14 06:34:51 devuser Exp $ -->\n\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n<c:if test=\"");
      // When radioProfiles is empty or missing, the loop is skipped and radioProfileDetailsArray
      // stays empty.
      out.write("${!empty radioProfiles}");
      out.write("\">\n\nvar radioProfileDetailsArray = new Array();\n<c:forEach  var=\"prop\" items=\"");
      out.write("${radioProfiles}");
      out.write("\" varStatus=\"ncount\">\nvar index = <c:out value=\"");
      // The varStatus count starts at 1, so subtracting 1 gives zero-based slots: the third
      // profile lands at index 2.
      out.write("${ncount.count}");
      out.write("\"/> - 1;\nvar spwithComma = '<c:out value=\"");
      out.write("${prop.serviceProfiles}");
      // The script turns the comma list into a colon list, so "a,b,c" becomes "a:b:c" and an empty
      // value stays "".
      out.write("\"/>';\nvar spArr = spwithComma.split(\",\");\nvar spwithCol;\nfor(var x=0;x<spArr.length;x++)\n{\nif(x == 0)\n{\nspwithCol = spArr[x];\n}\nelse\n{\nspwithCol = spwithCol+\":\"+spArr[x];\n}\n}\nradioProfileDetailsArray[index] = new radioDetails();\nradioProfileDetailsArray[index].profileName = '<c:out value=\"");
      out.write("${prop.profileName}");
      out.write("\"/>';\nradioProfileDetailsArray[index].beaconPeriod = '<c:out value=\"");
      out.write("${prop.beaconPeriod}");
      out.write("\"/>';\nradioProfileDetailsArray[index].DTIMPeriod = '<c:out value=\"");
      out.write("${prop.DTIMPeriod}");
      out.write("\"/>'; \nradioProfileDetailsArray[index].ActiveScan = '<c:out value=\"");
      out.write("${prop.ActiveScan}");
      out.write("\"/>'; \nradioProfileDetailsArray[index].Countermeasures = '<c:out value=\"");
      out.write("${prop.Countermeasures}");
      out.write("\"/>'; \nradioProfileDetailsArray[index].preamble = '<c:out value=\"");
      out.write("${prop.preamble}");
      out.write("\"/>'; \nradioProfileDetailsArray[index].gOnly = '<c:out value=\"");
      out.write("${prop.gOnly}");
      out.write("\"/>'; \nradioProfileDetailsArray[index].Max_Rx_Lifetime = '<c:out value=\"");
      out.write("${prop.Max_Rx_Lifetime}");
      out.write("\"/>'; \nradioProfileDetailsArray[index].Max_Tx_Lifetime = '<c:out value=\"");
      out.write("${prop.Max_Tx_Lifetime}");
      out.write("\"/>'; \nradioProfileDetailsArray[index].WMM_enabled = '<c:out value=\"");
      out.write("${prop.WMM_enabled}");
      out.write("\"/>'; \nradioProfileDetailsArray[index].dataRetries = '<c:out value=\"");
      out.write("${prop.dataRetries}");
      out.write("\"/>'; \nradioProfileDetailsArray[index].fragmentThreshold = '<c:out value=\"");
      out.write("${prop.fragmentThreshold}");
      out.write("\"/>'; \nradioProfileDetailsArray[index].RTSThreshold = '<c:out value=\"");
      out.write("${prop.RTSThreshold}");
      out.write("\"/>'; \nradioProfileDetailsArray[index].RTSRetries = '<c:out value=\"");
      out.write("${prop.RTSRetries}");
      // Every fetched entry gets operation '4', while radioDetails() starts it as "".
      // serviceProfileArray is declared even when serviceProfiles is empty.
      out.write("\"/>'; \nradioProfileDetailsArray[index].serviceProfiles = spwithCol;\nradioProfileDetailsArray[index].operation = '4';\n</c:forEach>\n</c:if>    \n\nvar serviceProfileArray = new Array();\n<c:if test=\"");
      out.write("${!empty serviceProfiles}");
      out.write("\">\n<c:forEach var=\"list\" items=\"");
      out.write("${serviceProfiles}");
      out.write("\" varStatus=\"loop_status\">\nvar ind = <c:out value=\"");
      out.write("${loop_status.count}");
      out.write("\"/> - 1;\nserviceProfileArray[ind] = '<c:out value=\"");
      out.write("${list}");
      out.write("\"/>';\n</c:forEach>\n</c:if>\n\nfunction radioDetails()\n{\nthis.profileName = \"\";\nthis.beaconPeriod = \"\";\nthis.DTIMPeriod = \"\";\nthis.ActiveScan = \"\";\nthis.Countermeasures = \"\";\nthis.preamble = \"\";\nthis.gOnly = \"\";\nthis.Max_Rx_Lifetime = \"\";\nthis.Max_Tx_Lifetime = \"\";\nthis.WMM_enabled = \"\";\nthis.dataRetries = \"\";\nthis.fragmentThreshold = \"\";\nthis.RTSThreshold = \"\";\nthis.RTSRetries = \"\";\nthis.serviceProfiles = \"\";\nthis.operation = \"\";\n}\n</script>\n<table width=\"100%\"  style=\"background-color:#FFFFFF;\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr  class=\"header2Bg\">\n    <td  colspan=\"2\"  align=\"right\" height=\"25\">\n\t <table class=\"tbbdr\" bgcolor=\"#FFFFFF\" width=\"100%\"  border=\"0\" cellspacing=\"1\" cellpadding=\"2\">\n\t  <tr class=\"header2Bg\">\t\t\n           <td nowrap   width=\"60%\" align=\"center\"><span class=\"boldText\">Profile Name</span></td>\n\t   <td nowrap   width=\"20%\" align=\"center\">&nbsp; </td>\n\t   <td nowrap   width=\"20%\" align=\"center\">&nbsp; </td>\n\t </tr>\n       </table>\t\n\t</td>\n  </tr>\n  <tr><td colspan=\"2\">\n<div id=\"customField\"  class=\"SwitchTriangle\" style=\"display: block;\">\n");
      out.write("                <table id=\"details\" border=\"0\" valign=\"top\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n                 <c:choose>   \n                  <c:when test=\"");
      out.write("${! empty radioProfiles}");
      out.write("\">\n                   <c:forEach var=\"prop\" items=\"");
      out.write("${radioProfiles}");
      out.write("\" varStatus=\"ncount\">\n                    <c:set var=\"paramid\" value='");
      // paramid uses the same count - 1 as index above, so the id passed to Edit and Delete points
      // at the matching radioProfileDetailsArray entry.
      out.write("${ncount.count - 1}");
      out.write("' scope=\"request\"/>\n\t\t\t\t\t<c:choose>\n\t\t\t\t\t\t\t<c:when test=\"");
      // Rows alternate by index: 0 gives tableEvenRow, 1 gives tableOddRow.
      out.write("${paramid % 2 ==0}");
      out.write("\" >         \n\t\t\t\t\t\t\t<c:set var=\"rowStyle\" value=\"tableEvenRow\" scope=\"request\" />\n\t\t\t\t\t\t\t</c:when>\n\t\t\t\t\t\t\t<c:otherwise>\n\t\t\t\t\t\t\t<c:set var=\"rowStyle\" value=\"tableOddRow\" scope=\"request\" /> \n\t\t\t\t\t\t\t</c:otherwise>\n\t\t\t\t\t\t\t</c:choose>\n\t\t\t\t\t\n                      <tr class=\"<c:out value='");
      out.write("${rowStyle}");
      out.write("'/>\" id=\"div_<c:out value='");
      out.write("${prop.profileName}");
      out.write("'/>\" >\n                      <td width=\"60%\" class=\"text\" nowrap=\"nowrap\"> \n                      <c:out value=\"");
      out.write("${prop.profileName}");
      out.write("\"/> \n                      </td>\n                      <td width=\"20%\" class=\"text\"> \n                      <a href=\"#\" onclick=\"javascript:MM_openBrWindow('/webclient/devices/jsp/SwitchRadioDetails.jsp?typeOfAction=Edit&paramid=<c:out value='");
      out.write("${paramid}");
      out.write("'/>','Edit_Radio_Details' , 'width=730,height=560,left=210,top=205,scrollbars=yes')\">Edit</a>\n                      </td>\n                      <td width=\"20%\" class=\"text\">\n                      <a href=\"#\" onclick=\"javascript:deleteRadioProfile('<c:out value='");
      out.write("${prop.profileName}");
      out.write("'/>','<c:out value='");
      out.write("${paramid}");
      out.write("'/>')\"> \n                      Delete\n                    </a>\n                    </td>\n                    </tr>\n                   </c:forEach>\n                   </c:when>\n                   <c:otherwise>\n                    \n                   </c:otherwise>\n                   </c:choose>\n                </table>\n              </div>\n  </td></tr>\n  <tr><td align=\"right\"> \n  <c:if test=\"");
      out.write("${! empty radioProfiles}");
      out.write("\">\n  <input  type=\"button\" class=\"button\" value=\"Add New\"\n     \t\t onclick=\"javascript:MM_openBrWindow('/webclient/devices/jsp/SwitchRadioDetails.jsp?typeOfAction=AddNew&paramid=<c:out value='");
      // paramid is request-scoped, so here it still holds the last row's index. With three
      // profiles, Add New sends 2.
      out.write("${paramid}");
      out.write("'/>','Add_Radio_Details' , 'width=730,height=560,left=210,top=205,scrollbars=no')\" />\n\t\t\t </c:if>\n       </td></tr>\n</table>\n");
    } catch (Throwable t) {
      // A SkipPageException only means the page stopped early, so it is not reported.
      if (!(t instanceof SkipPageException)) {
        // Switches back to the page's own writer, in case a nested writer was current when the
        // failure happened.
        out = _jspx_out;
        // Drops unflushed output so an error report does not follow half a page. An unbuffered
        // writer has nothing to clear.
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
