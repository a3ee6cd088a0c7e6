/*
 * Renders a fixed HTML setup form for a wireless switch thin access point, with a small script
 * that switches between three display panels, fields for template, AP configuration and radio
 * settings, and Save, Apply to Device, Delete and Cancel buttons. _jspService writes the markup in
 * a fixed order through the page's JspWriter. Near the end it calls four helper methods, and each
 * one borrows a JSTL out tag from the shared pool and writes the value of ${file} or ${rxfile}.
 * The pool is created in _jspInit and released in _jspDestroy, so every service call must fall
 * between those two. Failures other than SkipPageException clear the buffered output and go to the
 * page context's exception handler.
 */
package org.apache.jsp.webclient.devices.jsp;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Serves the page as a servlet through the Jasper runtime base class. JspSourceDependent lets the
 * container ask which other sources the page depends on.
 */
public final class SwitchThinAPSetup_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * No static initializer assigns this, so it stays null and getDependants returns null.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * Pool of JSTL out tag handlers used for value-only, bodyless c:out tags. All four helper
   * methods share it, taking a handler with get and returning it with reuse.
   */
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;

  /**
   * Returns the dependants field unchanged, which is null because nothing in this class fills it.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * The pool is built from the servlet config, so it must exist before the first request. Without
   * it, each helper's get call would fail with a NullPointerException.
   */
  public void _jspInit() {
    _jspx_tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Frees the pooled tag handlers. Any helper called after this would draw from a released pool.
   */
  public void _jspDestroy() {
    _jspx_tagPool_c_out_value_nobody.release();
  }

  /**
   * Writes the whole page in one pass. An early return happens only when a c:out helper reports
   * SKIP_PAGE.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These locals start as null so the catch and finally blocks can tell how far setup got before
    // a failure.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // Holds the top-level writer separately, so the catch block can clear that writer's buffer
    // even if out had been pointed elsewhere.
    JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before the page context and writer exist, so it is in place before
      // any byte of the body is produced.
      response.setContentType("text/html");
      // The arguments are: no error page URL, a session is wanted, an 8192-character buffer, and
      // autoflush on. With autoflush, output that fills the buffer is flushed and commits the
      // response, so a later failure can only clear the part not yet flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because the page context was asked for a session, this is the request's session, created
      // if there was none.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n");
      // changeValue shows one of the elements with ids cypher, cypherTkip and rsn and hides the
      // other two. For example, changeValue('rsn') sets rsn to block and the other two to none.
      // Any other argument changes nothing.
      out.write("<script language=\"javascript\" type=\"text/javascript\">\n");
      out.write("function changeValue(selectedOption){\n");
      out.write("\tvar cypherDiv = document.getElementById('cypher');\n");
      out.write("\tvar cypherTkipDiv = document.getElementById('cypherTkip');\n");
      out.write("\tvar rsnDiv = document.getElementById('rsn');\n");
      out.write("\t\n");
      out.write("\tif(selectedOption == 'cypher')\n");
      out.write("\t{\n");
      out.write("\t  cypherDiv.style.display ='block';\n");
      out.write("\t  cypherTkipDiv.style.display='none';\n");
      out.write("\t  rsnDiv.style.display='none';\n");
      out.write("\t}\n");
      out.write("\telse if(selectedOption == 'cypherTkip')\n");
      out.write("\t{\n");
      out.write("\t  cypherTkipDiv.style.display='block';\n");
      out.write("\t  cypherDiv.style.display='none';\n");
      out.write("\t  rsnDiv.style.display='none';\n");
      out.write("    }\n");
      out.write("\telse if(selectedOption =='rsn')\n");
      out.write("\t{\n");
      out.write("\t  rsnDiv.style.display='block';\n");
      out.write("\t  cypherTkipDiv.style.display='none';\n");
      out.write("\t  cypherDiv.style.display='none';\n");
      out.write("\t}\n");
      out.write("     }\n");
      out.write("</script>\n");
      // Starts the outer layout table that frames the page header and the form.
      out.write(" <table border=\"0\" cellspacing=\"0\" cellpadding=\"15\" width=\"100%\" align=\"left\">  \n                       <tr>\n                        <td><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" align=\"center\">\n                          <tbody>\n");
      // The Add Quick Link anchor calls addFavouriteLink, which no script in this page defines, so
      // that function must come from the page that includes this markup.
      out.write("                            <tr>\n                              <td class=\"header1\">Wireless Switch Configuration &gt;</td>\n                              <td  class=\"text\" align=\"right\"><a href=\"#\" onclick=\"addFavouriteLink()\"><img src=\"/webclient/common/images/favorites.gif\" title=\"Add to Quick Links\" align=\"middle\" border=\"0\" hspace=\"3\"><span class=\"text\">Add Quick Link</span></a></td>\n                            </tr>\n                           <tr height=\"2\" >\n                              <td colspan=\"2\" class=\"orangeLine\"><img src=\"/webclient/common/images/spacer.gif\" height=\"1\"></td>\n                            </tr>\n                            \n                            <tr>\n                              <td colspan=\"2\" valign=\"top\"></td>\n                            </tr>\n\t\t\t\t\t\t    <tr height=\"45\">\n\t\t\t\t\t\t      <td colspan=\"2\" class=\"text\"> Use this template to quickly configure access points with basic operational settings.Enter the configuration values directly or import them from an existing access point. </td>\n");
      // Writes the Import From Device link, then the section header and the first rows of the
      // template area.
      out.write("\t\t\t\t\t        </tr>\n\t\t\t\t\t\t    \n\t\t\t\t\t\t\t<tr height=\"25\">\n\t\t\t\t\t\t      <td colspan=\"2\" class=\"text\"><a href=\"#\"><img src=\"/webclient/common/images/icon_import.gif\" border=\"0\">&nbsp;Import From Device</a></td>\n\t\t\t\t\t        </tr>\n\t\t\t\t\t\t    <tr>\n                                    <td colspan=\"2\"><img src=\"/webclient/common/images/spacer.gif\" height=\"5\"></td>\n                            </tr>\n                            <tr valign=\"top\">\n                              <td colspan=\"2\"><table class=\"tableInternal\" width=\"100%\"  border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                                <tr height=\"22\" class=\"header2Bg\">\n                                  <td colspan=\"2\"><span class=\"boldText\">&nbsp;Wireless Switch Thin AP Setup</span></td>\n                                </tr>\n                                <tr>\n                                  <td width=\"10\">&nbsp;</td>\n                                  <td><table width=\"100%\"  border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                                      <tr height=\"50\">\n");
      // Writes the Template Name and Description fields, then opens the two-column table whose
      // left half holds the AP settings.
      out.write("                                        <td class=\"text\" width=\"20\">&nbsp;</td>\n                                        <td class=\"text\" width=\"126\">Template Name </td>\n                                        <td><input type=\"text\" class=\"formStyle\" name=\"textfield\"></td>\n                                      </tr>\n                                      <tr>\n                                        <td class=\"text\">&nbsp;</td>\n                                        <td class=\"text\">Description</td>\n                                        <td><textarea name=\"textfield\" class=\"formStyle\"></textarea></td>\n                                      </tr>\n                                  </table></td>\n                                </tr>\n                                <tr>\n                                  <td width=\"10\">&nbsp;</td>\n                                  <td><table width=\"100%\"  border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                                    <tr>\n                                      <td width=\"50%\" align=\"left\" valign=\"top\"><table width=\"98%\"  border=\"0\" cellspacing=\"4\" cellpadding=\"0\">\n");
      // Left column, Thin AP Configuration. The AP and Dap radio buttons share the group name
      // thinap, so a browser lets only one of them be selected at a time.
      out.write("                                          <tr>\n                                            <td colspan=\"3\" class=\"headerConfig\">Thin AP Configuration </td>\n                                          </tr>\n                                          <tr height=\"30\">\n                                            <td width=\"10\" >&nbsp;</td>\n                                            <td width=\"126\"  class=\"text\"> Name </td>\n                                            <td><input type=\"text\" class=\"formStyle\" name=\"textfield\"></td>\n                                          </tr>\n                                          <tr height=\"30\">\n                                            <td>&nbsp;</td>\n                                            <td class=\"text\">AP Type </td>\n                                            <td><span class=\"text\">\n                                              <input name=\"thinap\" type=\"radio\" checked=\"checked\" value=\"radiobutton\" />\n            AP\n            <input name=\"thinap\" type=\"radio\"  checked value=\"radiobutton\" />\n");
      out.write("            Dap</span></td>\n                                          </tr>\n                                          <tr height=\"30\">\n                                            <td>&nbsp;</td>\n                                            <td class=\"text\">Fingerprint </td>\n                                            <td><input type=\"text\" class=\"formStyle\" name=\"textfield\"></td>\n                                          </tr>\n                                          <tr height=\"30\">\n                                            <td>&nbsp;</td>\n                                            <td class=\"text\">Serial ID </td>\n                                            <td><input type=\"text\" class=\"formStyle\" name=\"textfield\"></td>\n                                          </tr>\n                                          <tr height=\"30\">\n                                            <td>&nbsp;</td>\n                                            <td class=\"text\">BIOS</td>\n                                            <td><span class=\"text\">\n");
      // The BIOS choice is the radio group named low, with High marked checked. The Blink, Group
      // and Upgrade-Firmware rows that follow are plain text inputs.
      out.write("                                              <input name=\"low\" type=\"radio\"  checked value=\"radiobutton\" />\n            High\n            <input name=\"low\" type=\"radio\"  value=\"radiobutton\" />\n            Low</span></td>\n                                          </tr>\n                                          <tr height=\"30\">\n                                            <td>&nbsp;</td>\n                                            <td class=\"text\">Blink</td>\n                                            <td><input type=\"text\" class=\"formStyle\" name=\"textfield\"></td>\n                                          </tr>\n                                          <tr height=\"30\">\n                                            <td>&nbsp;</td>\n                                            <td class=\"text\">Group</td>\n                                            <td><input type=\"text\" class=\"formStyle\" name=\"textfield\"></td>\n                                          </tr>\n                                          <tr height=\"30\">\n                                            <td>&nbsp;</td>\n");
      // Right column, Radio Settings, starting with the Status field. This column is 95% wide and
      // aligned right, while the left one is 98% wide.
      out.write("                                            <td class=\"text\">Upgrade-Firmware</td>\n                                            <td><input type=\"text\" class=\"formStyle\" name=\"textfield\"></td>\n                                          </tr>\n                                      </table></td>\n                                      <td width=\"50%\"  align=\"right\" valign=\"top\"><table width=\"95%\"  border=\"0\" cellspacing=\"4\" cellpadding=\"0\">\n                                          <tr>\n                                            <td colspan=\"3\" class=\"headerConfig\">Radio Settings </td>\n                                          </tr>\n                                          <tr height=\"30\">\n                                            <td width=\"10\" >&nbsp;</td>\n                                            <td width=\"126\"  class=\"text\">Status</td>\n                                            <td class=\"text\"><input type=\"text\" class=\"formStyle\" name=\"textfield\"></td>\n                                          </tr>\n                                          <tr height=\"30\">\n");
      // The Antenna Type select defaults to Receiving. The next row's radio group, named high,
      // offers Left, Right and Diversity, with Left checked.
      out.write("                                            <td>&nbsp;</td>\n                                            <td class=\"text\">Antenna Type </td>\n                                            <td><select name=\"select\" class=\"select\" size=\"1\">\n                                                <option selected>Receiving</option>\n                                                <option>Transmit</option>\n                                            </select></td>\n                                          </tr>\n                                          <tr height=\"30\">\n                                            <td>&nbsp;</td>\n                                            <td class=\"text\">&nbsp;</td>\n                                            <td class=\"text\"><input name=\"high\" type=\"radio\" checked=\"checked\" value=\"radiobutton\" />\n            Left\n              <input name=\"high\" type=\"radio\"  value=\"radiobutton\" />\n            Right\n            <input name=\"high\" type=\"radio\"  value=\"radiobutton\" />\n            Diversity</td>\n");
      // The Channel and Radio-Profile selects each offer a single fixed option.
      out.write("                                          </tr>\n                                          <tr height=\"30\">\n                                            <td>&nbsp;</td>\n                                            <td class=\"text\">Channel</td>\n                                            <td><select name=\"select\" class=\"select\" size=\"1\">\n                                                <option selected>36[5180MHz]</option>\n                                            </select></td>\n                                          </tr>\n                                          <tr height=\"30\">\n                                            <td>&nbsp;</td>\n                                            <td class=\"text\">Radio- Profile </td>\n                                            <td><select name=\"select\"  class=\"select\" size=\"1\">\n                                                <option selected>RadioProfile_1</option>\n                                            </select></td>\n                                          </tr>\n                                          <tr height=\"30\">\n");
      out.write("                                            <td>&nbsp;</td>\n                                            <td class=\"text\">TX-Power</td>\n                                            <td><span class=\"text\">\n                                              <input type=\"text\" class=\"formStyle\" name=\"textfield\">\n                                            </span></td>\n                                          </tr>\n                                          <tr height=\"30\">\n                                            <td>&nbsp;</td>\n                                            <td class=\"text\">Auto-Tune-MaxPower</td>\n                                            <td><span class=\"text\">\n                                              <input type=\"text\" class=\"formStyle\" name=\"textfield\">\n                                            </span></td>\n                                          </tr>\n                                          <tr height=\"30\">\n                                            <td>&nbsp;</td>\n                                            <td class=\"text\">Min Client Rate </td>\n");
      out.write("                                            <td><span class=\"text\">\n                                              <input type=\"text\" class=\"formStyle\" name=\"textfield\">\n                                            </span></td>\n                                          </tr>\n                                          <tr height=\"30\">\n                                            <td>&nbsp;</td>\n                                            <td class=\"text\">Max Retransmissions </td>\n                                            <td><span class=\"text\">\n                                              <input type=\"text\" class=\"formStyle\" name=\"textfield\">\n                                            </span></td>\n                                          </tr>\n                                      </table></td>\n                                    </tr>\n                                  </table></td>\n                                </tr>\n                                <tr height=\"45\">\n                                  <td align=\"center\">&nbsp;</td>\n");
      // All four buttons share the name Submit, so a form handler can tell them apart only by the
      // value sent. This string ends by opening an HTML comment, so the image tags written next
      // sit inside that comment and browsers do not render them.
      out.write("                                  <td align=\"center\"><input type=\"submit\" name=\"Submit\"  class=\"button\" value=\"Save\">\n                                      <input type=\"submit\" name=\"Submit\" class=\"button\" value=\"Apply to Device\">\n                                      <input type=\"submit\" name=\"Submit\" class=\"button\" value=\"Delete\">\n                                      <input type=\"submit\" name=\"Submit\" class=\"button\" value=\"Cancel\"></td>\n                                </tr>\n                              </table>\n                                </td>\n                            </tr>\n                        </table></td>\n                      </tr>\n                    </tbody>\n</table>\n                    <!--\n<img src=\"../temp/");
      // Each helper returns true when its tag's doEndTag gives SKIP_PAGE. The method then stops
      // writing at once, and the finally block still releases the page context.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      // The # prefix makes the usemap attribute refer to a client-side image map named by the
      // value of ${file}.
      out.write("\" width=500 height=300 border=0 usemap=\"#");
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      // The second commented-out image takes its src and usemap from ${rxfile} through helpers 2
      // and 3.
      out.write("\">\n<img src=\"../temp/");
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      out.write("\" width=500 height=300 border=0 usemap=\"#");
      if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
      // Closes the HTML comment opened above, then the remaining table cells and tables.
      out.write("\">\n-->\n                </td>\n              </tr>\n            </tbody>\n        </table></td>\n    </tr>\n</table>\n \n\n<!-- $Id: SwitchThinAPSetup.jsp,v 1.1 2006/08/04 11:26:39 devuser Exp $ -->\n");
    } catch (Throwable t) {
      // SkipPageException means a tag asked to stop the page on purpose, so it is swallowed with
      // no error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A buffer size of zero means the writer is unbuffered, leaving nothing to clear.
        // Otherwise only the part not yet flushed is dropped before the error is handled.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The null check covers a failure thrown before getPageContext returned, for example
        // inside the factory call itself.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Returns the page context to the factory on every exit once a factory was obtained: normal
      // completion, an early SKIP_PAGE return, or a handled exception.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the value of ${file}. It takes a pooled out tag, gives it the page context, sets its
   * parent to null because it is not nested in another tag, and sets the expression text. The tag
   * evaluates that expression itself and, by JSTL c:out default, escapes XML characters in the
   * result. If doEndTag returns SKIP_PAGE, it returns true without handing the tag back to the
   * pool. Otherwise it returns the tag for reuse and returns false.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    // The expression is passed as literal text because this is the EL-evaluating version of the
    // tag, which resolves ${file} against the page's scopes at run time.
    _jspx_th_c_out_0.setValue("${file}");
    // The tag has no body, so the start-tag result is not used to decide whether to evaluate one.
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // Reuse is reached only on the normal path, so a tag that ended the page is never returned to
    // the pool.
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Writes ${file} a second time in the same way as _jspx_meth_c_out_0, here for the first image's
   * usemap attribute. It borrows its own pooled tag and returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    // Uses the same expression as helper 0, so the first image's src and map name resolve to the
    // same value.
    _jspx_th_c_out_1.setValue("${file}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Writes ${rxfile} for the second image's src with the same borrow, evaluate and reuse steps as
   * the other helpers. It returns true only when the tag asks to skip the page.
   */
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    // Uses a different expression from helpers 0 and 1, so the second image can point at a
    // separate file from the first.
    _jspx_th_c_out_2.setValue("${rxfile}");
    int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Writes ${rxfile} again for the second image's usemap attribute, following the same pool and
   * SKIP_PAGE handling as the other three helpers.
   */
  private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent(null);
    _jspx_th_c_out_3.setValue("${rxfile}");
    int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
    // As in every helper, a SKIP_PAGE result makes _jspService return before writing the closing
    // markup.
    if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
    return false;
  }
}
