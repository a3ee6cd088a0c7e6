/*
 * Writes an HTML fragment that lists radio profiles. A script block turns each element of the
 * radioProfiles attribute into a radioDetails object in radioProfileDetailsArray, and each
 * serviceProfiles element into a slot of serviceProfileArray. A table follows, with one Edit and
 * Delete row per profile and an Add New button. _jspService writes the static text and calls one
 * small method per JSTL tag in page order; each method takes a handler from a pool, runs the tag
 * life cycle and reports whether the page must stop. Tags pass values through scoped attributes:
 * the loops expose prop and ncount, and c:set leaves paramid and rowStyle in request scope for the
 * tags that run after it.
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
 * The container calls _jspInit once before serving, _jspService for each request (possibly from
 * several threads at once) and _jspDestroy at the end. The pool fields are the only instance
 * state; everything else for a request lives in locals and in the page context.
 */
public final class SwitchRadioProfiles_jsp extends org.apache.jasper.runtime.HttpJspBase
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
   * Shared by all three forEach methods. Each call takes its own handler and hands it back in a
   * finally block.
   */
  private TagHandlerPool _jspx_tagPool_c_forEach_var_items_varStatus;
  private TagHandlerPool _jspx_tagPool_c_choose;
  private TagHandlerPool _jspx_tagPool_c_when_test;
  private TagHandlerPool _jspx_tagPool_c_otherwise;
  /**
   * Serves every c:set in the page. Each use sets var and value and a request scope, which matches
   * the attribute set in the field name.
   */
  private TagHandlerPool _jspx_tagPool_c_set_var_value_scope_nobody;
  /**
   * Serves every c:out in the page, all of which pass only a value expression and have no body.
   */
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;

  /**
   * Must run before the first request, because every tag method calls get on these fields and
   * needs a pool there. Each pool is built from this servlet's configuration.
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
   * Releases the handlers each pool still holds. No tag method may run after this, since the pools
   * are emptied.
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
   * Sets up the page context, writes the fragment top to bottom and stops as soon as a tag method
   * returns true. The two if methods write statements inside the script element, choose_0 writes
   * the rows and if_2 writes the button. This order is needed because if_2 reads the paramid that
   * the rows leave behind.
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
      // The factory supplies the page context here and takes it back in the finally block.
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the page context and its writer exist, so the type is in place before any
      // output.
      response.setContentType("text/html");
      // Passes no error page URL, asks for a session, and sets a buffer of 8192 with autoflush on.
      // Once the buffer fills it is flushed to the client, so a later failure cannot take back
      // what was already sent.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Opens the script element, which stays open until the static text after if_1. The
      // statements written by both if methods therefore land inside it.
      out.write("<!-- $Id: SwitchRadioProfiles.jsp,v 1.16 2006/10/14 06:34:51 devuser Exp $ -->\n\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n");
      // Each tag method returns true only when its tag ended with SKIP_PAGE; nothing more is
      // written then.
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      out.write("    \n\nvar serviceProfileArray = new Array();\n");
      // serviceProfileArray is declared even when serviceProfiles is empty.
      if (_jspx_meth_c_if_1(_jspx_page_context))
        return;
      // radioDetails is declared after the loop statements that call new radioDetails(). This
      // works because function declarations in one script element are hoisted. The text then
      // closes the script and writes the header row and the opening of the customField div.
      out.write("\n\nfunction radioDetails()\n{\nthis.profileName = \"\";\nthis.beaconPeriod = \"\";\nthis.DTIMPeriod = \"\";\nthis.ActiveScan = \"\";\nthis.Countermeasures = \"\";\nthis.preamble = \"\";\nthis.gOnly = \"\";\nthis.Max_Rx_Lifetime = \"\";\nthis.Max_Tx_Lifetime = \"\";\nthis.WMM_enabled = \"\";\nthis.dataRetries = \"\";\nthis.fragmentThreshold = \"\";\nthis.RTSThreshold = \"\";\nthis.RTSRetries = \"\";\nthis.serviceProfiles = \"\";\nthis.operation = \"\";\n}\n</script>\n<table width=\"100%\"  style=\"background-color:#FFFFFF;\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr  class=\"header2Bg\">\n    <td  colspan=\"2\"  align=\"right\" height=\"25\">\n\t <table class=\"tbbdr\" bgcolor=\"#FFFFFF\" width=\"100%\"  border=\"0\" cellspacing=\"1\" cellpadding=\"2\">\n\t  <tr class=\"header2Bg\">\t\t\n           <td nowrap   width=\"60%\" align=\"center\"><span class=\"boldText\">Profile Name</span></td>\n\t   <td nowrap   width=\"20%\" align=\"center\">&nbsp; </td>\n\t   <td nowrap   width=\"20%\" align=\"center\">&nbsp; </td>\n\t </tr>\n       </table>\t\n\t</td>\n  </tr>\n  <tr><td colspan=\"2\">\n<div id=\"customField\"  class=\"SwitchTriangle\" style=\"display: block;\">\n");
      // The details table's rows come from choose_0, and the next static text closes the table.
      out.write("                <table id=\"details\" border=\"0\" valign=\"top\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n                 ");
      // Writes one row per profile when radioProfiles is not empty, and only whitespace otherwise.
      if (_jspx_meth_c_choose_0(_jspx_page_context))
        return;
      out.write("\n                </table>\n              </div>\n  </td></tr>\n  <tr><td align=\"right\"> \n  ");
      // Must follow choose_0, because the Add New button reads paramid, which only the row loop
      // sets.
      if (_jspx_meth_c_if_2(_jspx_page_context))
        return;
      out.write("\n       </td></tr>\n</table>\n");
    } catch (Throwable t) {
      // A SkipPageException means a tag asked to stop the page, so the response simply ends
      // without error handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // Unflushed output is dropped before the error is handled. A buffer size of zero means
        // output went straight to the client and there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Null only when the failure came before the page context was obtained.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, so the page context is
      // always handed back.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Fills radioProfileDetailsArray when radioProfiles is not empty. When it is empty or missing
   * the whole block is left out, so radioProfileDetailsArray is not declared.
   */
  private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_0 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    // A top-level tag, so its parent is null. The handlers nested below receive this one as their
    // parent.
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    // doStartTag evaluates the expression. empty is true for a missing attribute, null, an empty
    // string or an empty collection.
    _jspx_th_c_if_0.setTest("${!empty radioProfiles}");
    // IfTag evaluates its body at most once, so this do loop makes a single pass.
    if (_jspx_th_c_if_0.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\n\nvar radioProfileDetailsArray = new Array();\n");
        if (_jspx_meth_c_forEach_0(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("\n");
      } while (_jspx_th_c_if_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    // On SKIP_PAGE the method returns before the reuse call, so this handler does not go back to
    // the pool.
    if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Writes one block of script per element of radioProfiles, reading its properties through prop,
   * and stores the result in radioProfileDetailsArray at the slot derived from ncount. For a list
   * of two profiles it writes index = 1 - 1 and then index = 2 - 1, filling slots 0 and 1 in list
   * order.
   */
  private boolean _jspx_meth_c_forEach_0(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    ForEachTag _jspx_th_c_forEach_0 = (ForEachTag) _jspx_tagPool_c_forEach_var_items_varStatus.get(ForEachTag.class);
    _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
    // The loop's parent is the enclosing if handler, passed in as a JspTag and cast back to Tag.
    _jspx_th_c_forEach_0.setParent((Tag) _jspx_th_c_if_0);
    _jspx_th_c_forEach_0.setVar("prop");
    // The items expression is resolved when doStartTag runs. On each pass prop holds the current
    // element.
    _jspx_th_c_forEach_0.setItems("${radioProfiles}");
    // ncount is the loop status; its count starts at 1 and rises by one per element.
    _jspx_th_c_forEach_0.setVarStatus("ncount");
    try {
      // doStartTag returns SKIP_BODY when there are no items. doAfterBody asks for another pass
      // while elements remain.
      if (_jspx_th_c_forEach_0.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write("\nvar index = ");
          // The browser does the subtraction, so the third profile gives index = 3 - 1 and uses
          // slot 2.
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${ncount.count}"))
            return true;
          out.write(" - 1;\nvar spwithComma = '");
          // serviceProfiles is written as one comma-separated string inside single quotes, for the
          // script to split.
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.serviceProfiles}"))
            return true;
          // The script rejoins the names with colons, so 'a,b,c' becomes 'a:b:c'. A single name
          // stays as it is, and an empty string gives an empty result. The object for this slot is
          // created only after the join.
          out.write("';\nvar spArr = spwithComma.split(\",\");\nvar spwithCol;\nfor(var x=0;x<spArr.length;x++)\n{\nif(x == 0)\n{\nspwithCol = spArr[x];\n}\nelse\n{\nspwithCol = spwithCol+\":\"+spArr[x];\n}\n}\nradioProfileDetailsArray[index] = new radioDetails();\nradioProfileDetailsArray[index].profileName = '");
          // Fields are written one c:out each, in a fixed order. A true return from any of them
          // stops the rest of the block and the page.
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.profileName}"))
            return true;
          out.write("';\nradioProfileDetailsArray[index].beaconPeriod = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.beaconPeriod}"))
            return true;
          out.write("';\nradioProfileDetailsArray[index].DTIMPeriod = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.DTIMPeriod}"))
            return true;
          out.write("'; \nradioProfileDetailsArray[index].ActiveScan = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.ActiveScan}"))
            return true;
          out.write("'; \nradioProfileDetailsArray[index].Countermeasures = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.Countermeasures}"))
            return true;
          out.write("'; \nradioProfileDetailsArray[index].preamble = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.preamble}"))
            return true;
          out.write("'; \nradioProfileDetailsArray[index].gOnly = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.gOnly}"))
            return true;
          out.write("'; \nradioProfileDetailsArray[index].Max_Rx_Lifetime = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.Max_Rx_Lifetime}"))
            return true;
          out.write("'; \nradioProfileDetailsArray[index].Max_Tx_Lifetime = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.Max_Tx_Lifetime}"))
            return true;
          out.write("'; \nradioProfileDetailsArray[index].WMM_enabled = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.WMM_enabled}"))
            return true;
          out.write("'; \nradioProfileDetailsArray[index].dataRetries = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.dataRetries}"))
            return true;
          out.write("'; \nradioProfileDetailsArray[index].fragmentThreshold = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.fragmentThreshold}"))
            return true;
          out.write("'; \nradioProfileDetailsArray[index].RTSThreshold = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.RTSThreshold}"))
            return true;
          out.write("'; \nradioProfileDetailsArray[index].RTSRetries = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_0, _jspx_page_context, "${prop.RTSRetries}"))
            return true;
          // Every fetched entry gets operation '4', while radioDetails() starts it as "".
          out.write("'; \nradioProfileDetailsArray[index].serviceProfiles = spwithCol;\nradioProfileDetailsArray[index].operation = '4';\n");
        } while (_jspx_th_c_forEach_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
    } catch (Throwable _jspx_exception) {
      // Any Throwable from the body or from doEndTag is passed to the tag's doCatch.
      _jspx_th_c_forEach_0.doCatch(_jspx_exception);
    } finally {
      // Takes prop and ncount out of the page scope again before the handler goes back to the pool.
      _jspx_th_c_forEach_0.doFinally();
      // The handler goes back to the pool in finally, so it is returned even after an early return
      // or an exception. The if and choose handlers are not returned on those paths.
      _jspx_tagPool_c_forEach_var_items_varStatus.reuse(_jspx_th_c_forEach_0);
    }
    return false;
  }

  /**
   * Runs forEach_1 only when serviceProfiles is not empty. Otherwise the script keeps just the
   * empty serviceProfileArray declared before this call.
   */
  private boolean _jspx_meth_c_if_1(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_1 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_1.setPageContext(_jspx_page_context);
    _jspx_th_c_if_1.setParent(null);
    _jspx_th_c_if_1.setTest("${!empty serviceProfiles}");
    if (_jspx_th_c_if_1.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\n");
        if (_jspx_meth_c_forEach_1(_jspx_th_c_if_1, _jspx_page_context))
          return true;
        out.write("\n");
      } while (_jspx_th_c_if_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_c_if_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
    return false;
  }

  /**
   * Copies each element of serviceProfiles, written through c:out, into serviceProfileArray in
   * list order. For the elements x and y it writes serviceProfileArray[0] = 'x' and
   * serviceProfileArray[1] = 'y'.
   */
  private boolean _jspx_meth_c_forEach_1(JspTag _jspx_th_c_if_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    ForEachTag _jspx_th_c_forEach_1 = (ForEachTag) _jspx_tagPool_c_forEach_var_items_varStatus.get(ForEachTag.class);
    _jspx_th_c_forEach_1.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_1.setParent((Tag) _jspx_th_c_if_1);
    // The loop variable is the element itself, so ${list} writes the element's string form.
    _jspx_th_c_forEach_1.setVar("list");
    _jspx_th_c_forEach_1.setItems("${serviceProfiles}");
    // loop_status plays the role that ncount plays in the radio loop: ind is its count minus one.
    _jspx_th_c_forEach_1.setVarStatus("loop_status");
    try {
      if (_jspx_th_c_forEach_1.doStartTag() != Tag.SKIP_BODY) {
        do {
          // Redeclaring var ind on each pass is allowed in script, and each pass sets it before
          // the line that uses it.
          out.write("\nvar ind = ");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_1, _jspx_page_context, "${loop_status.count}"))
            return true;
          out.write(" - 1;\nserviceProfileArray[ind] = '");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_1, _jspx_page_context, "${list}"))
            return true;
          out.write("';\n");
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
   * Picks one branch: the rows when radioProfiles is not empty, otherwise a blank body. Both child
   * methods are called in order, and only the first child whose condition holds writes anything.
   */
  private boolean _jspx_meth_c_choose_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_choose_0 = (ChooseTag) _jspx_tagPool_c_choose.get(ChooseTag.class);
    _jspx_th_c_choose_0.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_0.setParent(null);
    // The when and otherwise handlers decide through this parent which one of them writes its
    // body.
    if (_jspx_th_c_choose_0.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("   \n                  ");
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
   * Uses the same test as if_0 and if_2, so the script array, the rows and the button appear
   * together or not at all.
   */
  private boolean _jspx_meth_c_when_0(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_0 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_0.setPageContext(_jspx_page_context);
    _jspx_th_c_when_0.setParent((Tag) _jspx_th_c_choose_0);
    _jspx_th_c_when_0.setTest("${! empty radioProfiles}");
    if (_jspx_th_c_when_0.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\n                   ");
        if (_jspx_meth_c_forEach_2(_jspx_th_c_when_0, _jspx_page_context))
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
   * ncount.count - 1, the same slot as index in the script above, so the id passed to Edit and
   * Delete points at the matching radioProfileDetailsArray entry.
   */
  private boolean _jspx_meth_c_forEach_2(JspTag _jspx_th_c_when_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    ForEachTag _jspx_th_c_forEach_2 = (ForEachTag) _jspx_tagPool_c_forEach_var_items_varStatus.get(ForEachTag.class);
    _jspx_th_c_forEach_2.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_2.setParent((Tag) _jspx_th_c_when_0);
    // prop and ncount reuse the names from forEach_0. That loop has already ended, so the two do
    // not clash.
    _jspx_th_c_forEach_2.setVar("prop");
    _jspx_th_c_forEach_2.setItems("${radioProfiles}");
    _jspx_th_c_forEach_2.setVarStatus("ncount");
    try {
      if (_jspx_th_c_forEach_2.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write("\n                    ");
          // paramid must be set first, since choose_1 and both links read it. The expression is
          // computed on the server, so the first profile gives 0.
          if (_jspx_meth_c_set(_jspx_th_c_forEach_2, _jspx_page_context, "paramid", "${ncount.count - 1}"))
            return true;
          out.write("\n\t\t\t\t\t");
          // Sets rowStyle before the tr tag that reads it.
          if (_jspx_meth_c_choose_1(_jspx_th_c_forEach_2, _jspx_page_context))
            return true;
          out.write("\n\t\t\t\t\t\n                      <tr class=\"");
          // rowStyle is read from request scope, where choose_1 has just stored it.
          if (_jspx_meth_c_out(_jspx_th_c_forEach_2, _jspx_page_context, "${rowStyle}"))
            return true;
          out.write("\" id=\"div_");
          // The row id is div_ followed by the profile name. Two profiles with the same name give
          // two rows with the same id.
          if (_jspx_meth_c_out(_jspx_th_c_forEach_2, _jspx_page_context, "${prop.profileName}"))
            return true;
          out.write("\" >\n                      <td width=\"60%\" class=\"text\" nowrap=\"nowrap\"> \n                      ");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_2, _jspx_page_context, "${prop.profileName}"))
            return true;
          // Edit passes typeOfAction=Edit and the slot number as paramid to the details page.
          out.write(" \n                      </td>\n                      <td width=\"20%\" class=\"text\"> \n                      <a href=\"#\" onclick=\"javascript:MM_openBrWindow('/webclient/devices/jsp/SwitchRadioDetails.jsp?typeOfAction=Edit&paramid=");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_2, _jspx_page_context, "${paramid}"))
            return true;
          out.write("','Edit_Radio_Details' , 'width=730,height=560,left=210,top=205,scrollbars=yes')\">Edit</a>\n                      </td>\n                      <td width=\"20%\" class=\"text\">\n                      <a href=\"#\" onclick=\"javascript:deleteRadioProfile('");
          // Delete receives both the profile name and the slot number, each quoted as a script
          // string.
          if (_jspx_meth_c_out(_jspx_th_c_forEach_2, _jspx_page_context, "${prop.profileName}"))
            return true;
          out.write("','");
          if (_jspx_meth_c_out(_jspx_th_c_forEach_2, _jspx_page_context, "${paramid}"))
            return true;
          out.write("')\"> \n                      Delete\n                    </a>\n                    </td>\n                    </tr>\n                   ");
        } while (_jspx_th_c_forEach_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_c_forEach_2.doEndTag() == Tag.SKIP_PAGE)
        return true;
    } catch (Throwable _jspx_exception) {
      _jspx_th_c_forEach_2.doCatch(_jspx_exception);
    } finally {
      _jspx_th_c_forEach_2.doFinally();
      _jspx_tagPool_c_forEach_var_items_varStatus.reuse(_jspx_th_c_forEach_2);
    }
    return false;
  }

  /**
   * Rows alternate by paramid: 0 gives tableEvenRow, 1 gives tableOddRow.
   */
  private boolean _jspx_meth_c_choose_1(JspTag _jspx_th_c_forEach_2, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_choose_1 = (ChooseTag) _jspx_tagPool_c_choose.get(ChooseTag.class);
    _jspx_th_c_choose_1.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_1.setParent((Tag) _jspx_th_c_forEach_2);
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
   * Runs once per row and reads paramid from request scope, where the loop has just set it.
   */
  private boolean _jspx_meth_c_when_1(JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_1 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_1.setPageContext(_jspx_page_context);
    _jspx_th_c_when_1.setParent((Tag) _jspx_th_c_choose_1);
    // Tests the remainder of paramid by two: 0, 2 and 4 match here, while 1 and 3 fall through to
    // otherwise_1.
    _jspx_th_c_when_1.setTest("${paramid % 2 ==0}");
    if (_jspx_th_c_when_1.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("         \n\t\t\t\t\t\t\t");
        // rowStyle goes to request scope and keeps its value until the next row overwrites it.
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
   * Writes its body only when when_1 did not match under the same choose parent.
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
   * Writes only whitespace. With no profiles the details table stays empty and no rows appear.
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
   * Writes the Add New button. paramid here is whatever the last row set, so with three profiles
   * the URL ends in paramid=2.
   */
  private boolean _jspx_meth_c_if_2(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_2 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_2.setPageContext(_jspx_page_context);
    _jspx_th_c_if_2.setParent(null);
    _jspx_th_c_if_2.setTest("${! empty radioProfiles}");
    if (_jspx_th_c_if_2.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\n  <input  type=\"button\" class=\"button\" value=\"Add New\"\n     \t\t onclick=\"javascript:MM_openBrWindow('/webclient/devices/jsp/SwitchRadioDetails.jsp?typeOfAction=AddNew&paramid=");
        if (_jspx_meth_c_out(_jspx_th_c_if_2, _jspx_page_context, "${paramid}"))
          return true;
        out.write("','Add_Radio_Details' , 'width=730,height=560,left=210,top=205,scrollbars=no')\" />\n\t\t\t ");
      } while (_jspx_th_c_if_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_c_if_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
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
    // Callers pass the enclosing handler, which is a Tag in every call here.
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
    // Request scope keeps paramid readable after the loop that set it has ended, which the Add New
    // button depends on.
    _jspx_th_c_set.setScope("request");
    _jspx_th_c_set.doStartTag();
    if (_jspx_th_c_set.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set);
    return false;
  }
}
