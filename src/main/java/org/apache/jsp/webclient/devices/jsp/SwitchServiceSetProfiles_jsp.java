/*
 * Writes an HTML fragment that lists service set profiles from the spList attribute. A script
 * block turns each element into a serviceSetDetails object in serviceSetDetailsArray. A table
 * follows, with one Edit and Delete row per profile and an Add New button. _jspService writes the
 * static text and calls one method per JSTL tag in page order; each method takes a handler from an
 * instance pool and returns true when the page must stop. The loops expose prop and ncount, and
 * c:set stores paramid and rowStyle in request scope, so the rows, their styles and the button
 * read values written by tags that ran before them.
 */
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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.el.core.ForEachTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;

/**
 * The container calls _jspInit once, _jspService for each request (possibly on several threads at
 * once) and _jspDestroy at shutdown. The pools are the only state held between requests.
 */
public final class SwitchServiceSetProfiles_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * One pool per tag and attribute set; a handler taken from a pool goes back to that same pool.
   */
  private TagHandlerPool _jspx_tagPool_c_if_test;
  /**
   * Used by both forEach methods. Each call takes a handler and returns it in its finally block.
   */
  private TagHandlerPool _jspx_tagPool_c_forEach_var_items_varStatus;
  private TagHandlerPool _jspx_tagPool_c_choose;
  private TagHandlerPool _jspx_tagPool_c_when_test;
  private TagHandlerPool _jspx_tagPool_c_otherwise;
  /**
   * Serves every c:set here; all of them store into request scope.
   */
  private TagHandlerPool _jspx_tagPool_c_set_var_value_scope_nobody;
  /**
   * Serves every body-less c:out in the page.
   */
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;

  /**
   * Builds each pool from this servlet's configuration. It must have run before any request
   * reaches a tag method.
   */
  public void _jspInit() {
    _jspx_tagPool_c_if_test = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_forEach_var_items_varStatus = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_choose = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_when_test = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_otherwise = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var_value_scope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Empties every pool. No request may use the tag methods after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_c_if_test.release();
    _jspx_tagPool_c_forEach_var_items_varStatus.release();
    _jspx_tagPool_c_choose.release();
    _jspx_tagPool_c_when_test.release();
    _jspx_tagPool_c_otherwise.release();
    _jspx_tagPool_c_set_var_value_scope_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
  }

  /**
   * Obtains the page context, writes the fragment in page order and stops when a tag method
   * returns true. The Add New button reads the paramid left by the row loop, so if_1 must run
   * after choose_0.
   */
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
      // The same factory instance is used in finally to release the page context.
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the writer exists, so it precedes all output.
      response.setContentType("text/html");
      // Passes no error page, asks for a session, and sets a buffer of 8192 with autoflush on.
      // Output beyond a full buffer has already gone to the client.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Opens the script and declares serviceSetDetailsArray before if_0, so the array exists even
      // when spList is empty. The script stays open until the text after if_0.
      out.write("<!-- $Id: SwitchServiceSetProfiles.jsp,v 1.13 2006/10/14 06:52:23 devuser Exp $ -->\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n\nvar serviceSetDetailsArray = new Array();\n");
      // Each tag method returns true only when its tag ended with SKIP_PAGE; nothing more is
      // written then.
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      // serviceSetDetails is declared after the loop statements that call it, which works because
      // function declarations are hoisted within a script element. The text then closes the script
      // and opens the table with its header row.
      out.write("    \n\nfunction serviceSetDetails()\n{\nthis.operation = \"\"; \nthis.profileName = \"\";\nthis.ssidName = \"\";\nthis.broadCast = \"\";\nthis.adminStatus = \"\";\nthis.securityMode = \"\";\nthis.wepCipher = \"\";\nthis.key1 = \"\";\nthis.key2 = \"\";\nthis.key3 = \"\";\nthis.key4 = \"\";\nthis.key1CastIndex = \"\";\nthis.key2CastIndex = \"\";\nthis.key3CastIndex = \"\";\nthis.key4CastIndex = \"\";\nthis.wepAdvIE = \"\";\nthis.wpaAdvIE = \"\";\nthis.pskPhrase = \"\";\nthis.authFallThrou = \"\";\nthis.authAdvIE = \"\";\n}\n</script>\n<table width=\"60%\"  border=\"0\" cellspacing=\"1\" cellpadding=\"0\">   \n\t\t<tr class=\"header2Bg\" >\n\t\t\t<td nowrap   width=\"60%\" align=\"center\"><span class=\"boldText\">Profile Name</span></td>\n\t\t\t<td nowrap   width=\"20%\" align=\"center\">&nbsp;</td>\n\t\t\t<td nowrap   width=\"20%\" align=\"right\" >&nbsp;</td> \n  </tr>\n  \n <tr>\n  <td colspan=\"3\">\n  <div id=\"customField\" class=\"SwitchTriangle\" style=\"display: block;\">\n                <table id=\"details\" border=\"0\" valign=\"top\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n");
      out.write("                  ");
      // Writes one row per spList element, or only whitespace when the list is empty.
      if (_jspx_meth_c_choose_0(_jspx_page_context))
        return;
      out.write("\n                </table>\n              </div>\n  </td></tr>\n  <tr><td colspan=\"3\" align=\"right\">\n   ");
      // Must follow choose_0, since the button reads the paramid that the row loop set.
      if (_jspx_meth_c_if_1(_jspx_page_context))
        return;
      out.write("   \n     \t\t \n  </td></tr>\n</table>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the response without any error handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // Unflushed output is discarded before the error goes to the page context. A zero buffer
        // size leaves nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs even after the early returns that follow SKIP_PAGE.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Fills serviceSetDetailsArray when spList is not empty; when it is empty or missing the loop
   * is skipped and the array stays empty.
   */
  private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_0 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    // empty is true for a missing attribute, null, an empty string or an empty collection.
    _jspx_th_c_if_0.setTest("${!empty spList}");
    // IfTag evaluates its body at most once, so the do loop makes one pass.
    if (_jspx_th_c_if_0.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\n");
        if (_jspx_meth_c_forEach_0(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("\n");
      } while (_jspx_th_c_if_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    // Returning here skips the reuse call, so the handler is not pooled again.
    if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Writes one script block per element of spList into serviceSetDetailsArray, at slot
   * ncount.count - 1 as computed by the browser; three elements fill slots 0, 1 and 2 in list
   * order. Most fields come from prop through c:out, while some are fixed values.
   */
  private boolean _jspx_meth_c_forEach_0(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    ForEachTag _jspx_th_c_forEach_0 = (ForEachTag) _jspx_tagPool_c_forEach_var_items_varStatus.get(ForEachTag.class);
    _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_0.setParent((Tag) _jspx_th_c_if_0);
    // prop holds the current element on each pass, and ncount is the status whose count starts at
    // 1.
    _jspx_th_c_forEach_0.setVar("prop");
    _jspx_th_c_forEach_0.setItems("${spList}");
    _jspx_th_c_forEach_0.setVarStatus("ncount");
    try {
      if (_jspx_th_c_forEach_0.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write("\nvar index = ");
          // The script reads index = 1 - 1 for the first element, so slots start at 0.
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${ncount.count}"))
            return true;
          out.write(" - 1;\nserviceSetDetailsArray[index] = new serviceSetDetails();\nserviceSetDetailsArray[index].profileName = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.profileName}"))
            return true;
          out.write("';\nserviceSetDetailsArray[index].ssidName = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.ssidName}"))
            return true;
          out.write("';\nserviceSetDetailsArray[index].broadCast = '");
          // broadCast takes the value of prop.beacon; the script field and the property have
          // different names.
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.beacon}"))
            return true;
          out.write("';\nserviceSetDetailsArray[index].adminStatus = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.adminStatus}"))
            return true;
          out.write("'; \nserviceSetDetailsArray[index].securityMode = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.securityMode}"))
            return true;
          out.write("';\nserviceSetDetailsArray[index].wepCipher = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.wepCipher}"))
            return true;
          // The four keys and their four cast indexes are always written as empty strings,
          // whatever prop holds.
          out.write("';\n<!-- We cannot fetch the values of wep key from the device. Hence in fetch we show them as empty-->\nserviceSetDetailsArray[index].key1 = \"\";\nserviceSetDetailsArray[index].key2 = \"\";\nserviceSetDetailsArray[index].key3 = \"\";\nserviceSetDetailsArray[index].key4 = \"\";\n<!-- At present wep key cast index are not available through mediation. So I am setting them as empty here-->\nserviceSetDetailsArray[index].key1CastIndex = \"\";\nserviceSetDetailsArray[index].key2CastIndex = \"\";\nserviceSetDetailsArray[index].key3CastIndex = \"\";\nserviceSetDetailsArray[index].key4CastIndex = \"\";\nserviceSetDetailsArray[index].wepAdvIE = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.wepAdvIE}"))
            return true;
          out.write("';\nserviceSetDetailsArray[index].wpaAdvIE = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.wpaAdvIE}"))
            return true;
          out.write("';\nserviceSetDetailsArray[index].rsnAdvIE = '");
          // rsnAdvIE and wpa2AdvIE are not set by the serviceSetDetails constructor; they are
          // added to each instance here.
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.rsnAdvIE}"))
            return true;
          out.write("';\nserviceSetDetailsArray[index].wpa2AdvIE = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.wpa2AdvIE}"))
            return true;
          out.write("'; <!-- Need to add this parameter in switchconfigutil-->\nserviceSetDetailsArray[index].pskPhrase = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.pskPhrase}"))
            return true;
          // authFallThrou is always the string 'true' and is never read from prop.
          out.write("';\n<!-- Hardcoding Auth Fall thru  - as it is not available in mediation -->\nserviceSetDetailsArray[index].authFallThrou = 'true';\nserviceSetDetailsArray[index].authAdvIE = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.authAdvIE}"))
            return true;
          // Every entry ends with operation '4', whereas the constructor starts it as an empty
          // string.
          out.write("';\nserviceSetDetailsArray[index].operation = '4';\n");
        } while (_jspx_th_c_forEach_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
    } catch (Throwable _jspx_exception) {
      // Any Throwable from the body or from doEndTag goes to the tag's doCatch.
      _jspx_th_c_forEach_0.doCatch(_jspx_exception);
    } finally {
      // Takes prop and ncount out of the page scope again before the handler goes back to the pool.
      _jspx_th_c_forEach_0.doFinally();
      // Runs in finally, so the handler is pooled again even after an early return.
      _jspx_tagPool_c_forEach_var_items_varStatus.reuse(_jspx_th_c_forEach_0);
    }
    return false;
  }

  /**
   * Only the first child whose condition holds writes anything: rows for a non-empty spList,
   * otherwise whitespace.
   */
  private boolean _jspx_meth_c_choose_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_choose_0 = (ChooseTag) _jspx_tagPool_c_choose.get(ChooseTag.class);
    _jspx_th_c_choose_0.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_0.setParent(null);
    // The when and otherwise handlers settle through this parent which one of them writes its
    // body.
    if (_jspx_th_c_choose_0.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\n                  ");
        if (_jspx_meth_c_when_0(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        out.write("\n                   ");
        if (_jspx_meth_c_otherwise_0(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        out.write("\n                   ");
      } while (_jspx_th_c_choose_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_0);
    return false;
  }

  /**
   * Uses the same test as if_0 and if_1, so rows and the button appear only when the script array
   * was filled.
   */
  private boolean _jspx_meth_c_when_0(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_0 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_0.setPageContext(_jspx_page_context);
    _jspx_th_c_when_0.setParent((Tag) _jspx_th_c_choose_0);
    _jspx_th_c_when_0.setTest("${!empty spList}");
    if (_jspx_th_c_when_0.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\n                    ");
        if (_jspx_meth_c_forEach_1(_jspx_th_c_when_0, _jspx_page_context))
          return true;
        out.write("\n                   ");
      } while (_jspx_th_c_when_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_0);
    return false;
  }

  /**
   * Writes a table row with Edit and Delete links for each profile. paramid is set to
   * ncount.count - 1, the same slot as index in the script above, so Edit and Delete refer to the
   * same serviceSetDetailsArray entry.
   */
  private boolean _jspx_meth_c_forEach_1(JspTag _jspx_th_c_when_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    ForEachTag _jspx_th_c_forEach_1 = (ForEachTag) _jspx_tagPool_c_forEach_var_items_varStatus.get(ForEachTag.class);
    _jspx_th_c_forEach_1.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_1.setParent((Tag) _jspx_th_c_when_0);
    // prop and ncount reuse the names from forEach_0, which has already ended.
    _jspx_th_c_forEach_1.setVar("prop");
    _jspx_th_c_forEach_1.setItems("${spList}");
    _jspx_th_c_forEach_1.setVarStatus("ncount");
    try {
      if (_jspx_th_c_forEach_1.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write("\n                    ");
          // Computed on the server before the row is written; the second profile gives paramid 1.
          if (_jspx_meth_c_set(_jspx_th_c_forEach_1, _jspx_page_context, "paramid", "${ncount.count - 1}"))
            return true;
          out.write("\t\t\t\t\t \n\t\t\t\t\t\t\t");
          // Must precede the tr tag, which reads the rowStyle this call sets.
          if (_jspx_meth_c_choose_1(_jspx_th_c_forEach_1, _jspx_page_context))
            return true;
          out.write("\n                      <tr class=\"");
          // rowStyle is read from request scope, where choose_1 has just put it.
          if (_jspx_meth_c_out(_jspx_th_c_forEach_1, _jspx_page_context, "${rowStyle}"))
            return true;
          out.write("\" id=\"div_");
          // The row id is div_ plus the profile name, so a repeated name gives a repeated id.
          if (_jspx_meth_c_out(_jspx_th_c_forEach_1, _jspx_page_context, "${prop.profileName}"))
            return true;
          out.write("\">\n                      <td class=\"text\" width=\"60%\" nowrap=\"nowrap\"> \n                      ");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_1, _jspx_page_context, "${prop.profileName}"))
            return true;
          out.write(" \n                      </td>\n                      <td  width=\"20%\" class=\"text\" > \n                      <a href=\"#\" onclick=\"javascript:window.open('/webclient/devices/jsp/SwitchServiceSetDetails.jsp?typeOfAction=Edit&paramid=");
          // Edit opens the details page with typeOfAction=Edit and the slot number. Because the
          // window name is fixed, a second Edit click loads into the same named window.
          if (_jspx_meth_c_out(_jspx_th_c_forEach_1, _jspx_page_context, "${paramid}"))
            return true;
          out.write("','Edit_ServiceSet_Details' , 'width=380,height=525,left=210,top=150,scrollbars=no')\" class=\"text\" >Edit</a>\n                      </td>\n                      <td width=\"20%\" class=\"text\">\n                      <a href=\"#\" onclick=\"javascript:deleteServiceSetProfile('");
          // Delete receives the profile name and the slot number as two quoted script strings.
          if (_jspx_meth_c_out(_jspx_th_c_forEach_1, _jspx_page_context, "${prop.profileName}"))
            return true;
          out.write("','");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_1, _jspx_page_context, "${paramid}"))
            return true;
          out.write("')\">Delete</a>\n                    </td>\n                    </tr>\n                    ");
        } while (_jspx_th_c_forEach_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_c_forEach_1.doEndTag() == Tag.SKIP_PAGE)
        return true;
    } catch (Throwable _jspx_exception) {
      _jspx_th_c_forEach_1.doCatch(_jspx_exception);
    } finally {
      _jspx_th_c_forEach_1.doFinally();
      _jspx_tagPool_c_forEach_var_items_varStatus.reuse(_jspx_th_c_forEach_1);
    }
    return false;
  }

  /**
   * Rows alternate by paramid: 0 gives tableEvenRow, 1 gives tableOddRow.
   */
  private boolean _jspx_meth_c_choose_1(JspTag _jspx_th_c_forEach_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_choose_1 = (ChooseTag) _jspx_tagPool_c_choose.get(ChooseTag.class);
    _jspx_th_c_choose_1.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_1.setParent((Tag) _jspx_th_c_forEach_1);
    // The two child methods are called in order, and the parent lets only one of them write.
    if (_jspx_th_c_choose_1.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t\t\t\t\t\t");
        if (_jspx_meth_c_when_1(_jspx_th_c_choose_1, _jspx_page_context))
          return true;
        out.write("\n\t\t\t\t\t\t\t");
        if (_jspx_meth_c_otherwise_1(_jspx_th_c_choose_1, _jspx_page_context))
          return true;
        out.write("\n\t\t\t\t\t\t\t");
      } while (_jspx_th_c_choose_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_c_choose_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_1);
    return false;
  }

  /**
   * Runs once per row, reading the paramid that the loop has just put in request scope.
   */
  private boolean _jspx_meth_c_when_1(JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_1 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_1.setPageContext(_jspx_page_context);
    _jspx_th_c_when_1.setParent((Tag) _jspx_th_c_choose_1);
    // Tests paramid modulo two: 0 and 2 match, while 1 and 3 go to otherwise_1.
    _jspx_th_c_when_1.setTest("${paramid % 2 ==0}");
    if (_jspx_th_c_when_1.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("         \n\t\t\t\t\t\t\t");
        // rowStyle stays in request scope until the next row replaces it.
        if (_jspx_meth_c_set(_jspx_th_c_when_1, _jspx_page_context, "rowStyle", "tableEvenRow"))
          return true;
        out.write("\n\t\t\t\t\t\t\t");
      } while (_jspx_th_c_when_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_c_when_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_1);
    return false;
  }

  /**
   * Writes its body only when when_1 did not match.
   */
  private boolean _jspx_meth_c_otherwise_1(JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    OtherwiseTag _jspx_th_c_otherwise_1 = (OtherwiseTag) _jspx_tagPool_c_otherwise.get(OtherwiseTag.class);
    _jspx_th_c_otherwise_1.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_1.setParent((Tag) _jspx_th_c_choose_1);
    if (_jspx_th_c_otherwise_1.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t\t\t\t\t\t");
        if (_jspx_meth_c_set(_jspx_th_c_otherwise_1, _jspx_page_context, "rowStyle", "tableOddRow"))
          return true;
        out.write(" \n\t\t\t\t\t\t\t");
      } while (_jspx_th_c_otherwise_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_c_otherwise_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise_1);
    return false;
  }

  /**
   * Writes only whitespace, so an empty spList leaves the details table without rows.
   */
  private boolean _jspx_meth_c_otherwise_0(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    OtherwiseTag _jspx_th_c_otherwise_0 = (OtherwiseTag) _jspx_tagPool_c_otherwise.get(OtherwiseTag.class);
    _jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_0.setParent((Tag) _jspx_th_c_choose_0);
    if (_jspx_th_c_otherwise_0.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\n                    \n                   ");
      } while (_jspx_th_c_otherwise_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_c_otherwise_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise_0);
    return false;
  }

  /**
   * Writes the Add New button, which carries the paramid of the last row; with five profiles the
   * URL ends in paramid=4.
   */
  private boolean _jspx_meth_c_if_1(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_1 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_1.setPageContext(_jspx_page_context);
    _jspx_th_c_if_1.setParent(null);
    // The same condition as when_0 guarantees that the row loop has run and set paramid.
    _jspx_th_c_if_1.setTest("${!empty spList}");
    if (_jspx_th_c_if_1.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\n   <input  type=\"button\" class=\"button\" value=\"Add New\"\n     \t\t  onclick=\"javascript:window.open('/webclient/devices/jsp/SwitchServiceSetDetails.jsp?typeOfAction=AddNew&paramid=");
        if (_jspx_meth_c_out(_jspx_th_c_if_1, _jspx_page_context, "${paramid}"))
          return true;
        out.write("','Add_ServiceSet_Details' , 'width=380,height=525,left=210,top=150,scrollbars=no')\" />\n     ");
      } while (_jspx_th_c_if_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_c_if_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
    return false;
  }

  /**
   * Writes one c:out tag with the given value expression; its value is XML-escaped. Returns true
   * when the tag ended with SKIP_PAGE; the handler goes back to its pool only on the normal path.
   */
  private boolean _jspx_meth_c_out(JspTag _jspx_th_parent, PageContext _jspx_page_context, String value)
          throws Throwable {
    //  c:out
    OutTag _jspx_th_c_out = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
    _jspx_th_c_out.setPageContext(_jspx_page_context);
    // Callers pass the enclosing handler, always a Tag here.
    _jspx_th_c_out.setParent((Tag) _jspx_th_parent);
    _jspx_th_c_out.setValue(value);
    // The return value is ignored because the tag has no body; the value is written during the
    // start tag.
    _jspx_th_c_out.doStartTag();
    if (_jspx_th_c_out.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out);
    return false;
  }

  /**
   * Writes one c:set tag that puts the value into the request scope under var, with the same
   * return and pool rules as the c:out method.
   */
  private boolean _jspx_meth_c_set(JspTag _jspx_th_parent, PageContext _jspx_page_context, String var, String value)
          throws Throwable {
    //  c:set
    SetTag _jspx_th_c_set = (SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(SetTag.class);
    _jspx_th_c_set.setPageContext(_jspx_page_context);
    _jspx_th_c_set.setParent((Tag) _jspx_th_parent);
    _jspx_th_c_set.setVar(var);
    _jspx_th_c_set.setValue(value);
    // Request scope keeps paramid readable after forEach_1 ends, which the Add New button relies
    // on.
    _jspx_th_c_set.setScope("request");
    _jspx_th_c_set.doStartTag();
    if (_jspx_th_c_set.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set);
    return false;
  }
}
