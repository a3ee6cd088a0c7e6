/*
 * Serves an HTML page for adding a RADIUS server: a script block, then a Struts form with text and
 * password inputs bound to bean properties, buttons, and a table of servers. _jspService sets up
 * the page context and writer, writes the script and hands off to renderForm. renderForm opens the
 * form tag and calls one helper per input field, in table order. Each helper borrows a tag handler
 * from one of three pools made in _jspInit, runs it, and gives it back unless the tag asks to skip
 * the rest of the page; a true result then travels up and ends output. _jspDestroy releases the
 * pools, so _jspInit must run before any request.
 */
package org.apache.jsp.webclient.devices.jsp;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.html.PasswordTag;
import org.apache.struts.taglib.html.TextTag;
import org.apache.strutsel.taglib.html.ELFormTag;

public final class ConfigRADIUSServer_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static Vector _jspx_dependants;

  /**
   * Hands the container the static list exactly as the field holds it, without copying it.
   */
  public List getDependants() {
	return _jspx_dependants;
  }

  /**
   * One pool per tag kind and attribute set: the form pool serves renderForm, the text pool serves
   * five field helpers and the password pool serves two.
   */
  private TagHandlerPool _jspx_tagPool_html_form_onsubmit_action;
  private TagHandlerPool _jspx_tagPool_html_text_styleClass_property;
  private TagHandlerPool _jspx_tagPool_html_password_styleClass_property;

  /**
   * Each pool is built from the servlet config; this must happen before _jspService, since every
   * render helper calls get on these fields.
   */
  public void _jspInit() {
	_jspx_tagPool_html_form_onsubmit_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
	_jspx_tagPool_html_text_styleClass_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
	_jspx_tagPool_html_password_styleClass_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Frees the pooled handlers at shutdown; the pools must not be used after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_html_form_onsubmit_action.release();
    _jspx_tagPool_html_text_styleClass_property.release();
    _jspx_tagPool_html_password_styleClass_property.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Locals start as null so the catch and finally blocks can tell how far setup got before a
    // failure.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before any output is written, so the UTF-8 charset applies to the response writer.
      response.setContentType("text/html;charset=UTF-8");
      // Arguments mean no error page URL, a session is needed, an 8192-character buffer, and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the first writer so the catch block clears that one even if out has been reassigned.
      _jspx_out = out;


      out.write("<script language=\"javascript\" src=\"/webclient/common/js/validation.js\" type=\"text/javascript\"></script>\n\n");
      out.write("<script language=\"JavaScript\" type=\"text/JavaScript\">\n\n    \n\n    <!--\n");
      out.write("function MM_openBrWindow(theURL,winName,features) { //v2.0\n  window.open(theURL,winName,features);\n}\n\n");
      // The client script reads selectType, deviceName, displayName and radioType from the form
      // named ACLForm and appends them to a RADIUSServerConfig.do URL with reqType=set and
      // templateType=RADIUSSettings. It then points the form's action there and submits. Values go
      // in as typed, so type x and device d give ...deviceSelectType=x&deviceName=d...
      out.write("function addRADIUSServer()\n{\n    var type = document.ACLForm.selectType.value;\n    var deviceName  = document.ACLForm.deviceName.value;\n    var displayName = document.ACLForm.displayName.value;\n    var radioType = document.ACLForm.radioType.value;\n    \n    var url = \"RADIUSServerConfig.do?reqType=set&templateType=RADIUSSettings&deviceSelectType=\" + type+\"&deviceName=\" + deviceName+\"&configSelectedLink=RADIUS Settings&displayName=\"+displayName+\"&radioType=\"+radioType;\n    \n    document.ACLForm.action = url;\n    \n    document.ACLForm.submit();\n    \n    \n}\n\n");
      out.write("//-->\n</script>\n\n");
      // True means a tag asked to skip the rest of the page; returning here still runs the finally
      // block that releases the page context.
      if(renderForm(_jspx_page_context))
		return;
    } catch (Throwable t) {
	// SkipPageException is a normal stop and is dropped silently. Any other throwable discards
	// buffered output so a half-written page is not sent, then goes to the page context's error
	// handling.
	if (!(t instanceof SkipPageException)){
		out = _jspx_out;
		// With a zero-size buffer there is nothing held back to clear, so the call is skipped.
		if (out != null && out.getBufferSize() != 0)
		  out.clearBuffer();
		if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
	}
    } finally {
      // Runs after an early return too; a null factory means setup failed before any page context
      // existed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  /**
   * Opens the Struts form tag with a fixed action and onsubmit script, writes the table with one
   * helper call per input, and closes the tag. Returns true only when some tag's end asks to skip
   * the page.
   */
  private boolean renderForm(PageContext pageContext0) 
          throws Throwable
 {

    PageContext pageContext = pageContext0;
    JspWriter out     = pageContext0.getOut();
	    
    // A handler from the pool may have served an earlier request, so each use sets page context,
    // parent and attributes before doStartTag.
    ELFormTag _jspx_th_html_form_0 = (ELFormTag) 
		_jspx_tagPool_html_form_onsubmit_action.get(ELFormTag.class);
    _jspx_th_html_form_0.setPageContext(pageContext0);
    // A null parent marks the form as the outermost tag on this page.
    _jspx_th_html_form_0.setParent(null);
    _jspx_th_html_form_0.setActionExpr("RADIUSServerConfig.do?reqType=set&templateType=AddRADIUS");
    _jspx_th_html_form_0.setOnsubmitExpr("return checkMethod()");
    // The body is written only when doStartTag does not return SKIP_BODY; otherwise the loop is
    // skipped and only doEndTag runs.
    if (_jspx_th_html_form_0.doStartTag() != Tag.SKIP_BODY)
	do {
	    out.write("<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n    <tr> \n      <td height=\"30\" colspan=\"2\" valign=\"bottom\"><span class=\"header1\">Security \n        Settings - Add new RADIUS Server</span></td>\n    </tr>\n    <tr> \n      <td height=\"2\" colspan=\"2\" class=\"orangeLine\"><img src=\"images/trans.gif\" width=\"1\" height=\"1\"></td>\n    </tr>\n    <tr> \n      <td height=\"10\" colspan=\"2\"></td>\n    </tr>\n    <tr> \n      <td colspan=\"2\"><table border=\"0\" id=\"secdetails\" cellspacing=\"0\" cellpadding=\"0\">\n          <tr> \n            <th colspan=\"2\">RADIUS Server Details</th>\n\n          <tr>\n    \n            <td width=\"34%\" class=\"securityLabel\">Name</td>\n            <td width=\"66%\">");
	    // Each field helper returns true if its tag ends the page; returning at once leaves the
	    // rest of the table unwritten and keeps the form handler out of its pool.
	    if(renderServerName(_jspx_th_html_form_0,pageContext))
		  return true;
	    out.write("</td>\n          </tr>\n    \n          <tr>\n    \n            <td width=\"34%\" class=\"securityLabel\">IP Address</td>\n            <td width=\"66%\">");
	    if(renderIpAddress(_jspx_th_html_form_0,pageContext))
		  return true;
	    out.write("</td>\n    \n          </tr>\n          <tr> \n            <td class=\"securityLabel\">Port</td>\n            <td width=\"66%\">");
	    if(renderPort(_jspx_th_html_form_0,pageContext))
		  return true;
	    out.write("</td>\n          </tr>\n          <tr> \n            <td class=\"securityLabel\">Shared Secret</td>\n            <td width=\"66%\">");
	    if(renderSecret(_jspx_th_html_form_0,pageContext))
		  return true;
	    out.write("</td>\n          </tr>\n          <tr> \n            <td class=\"securityLabel\">Confirm Shared Secret</td>\n            <td width=\"66%\">");
	    if(renderConfirmSecret(_jspx_th_html_form_0,pageContext))
		  return true;
	    out.write("</td>  \n          </tr>\n          <tr> \n            <td class=\"securityLabel\">Time out</td>\n            <td width=\"66%\">");
	    if(renderTimeout(_jspx_th_html_form_0,pageContext))
		  return true;
	    out.write("</td>\n          </tr>\n          <tr> \n            <td class=\"securityLabel\">Max Retries</td>\n            <td width=\"66%\">");
	    if(renderMaxRetry(_jspx_th_html_form_0,pageContext))
		  return true;
	    // AddServer is a plain button that calls addRADIUSServer, which changes the form action
	    // before submitting; Cancel is a real submit and so posts to the action set on the form
	    // tag.
	    out.write("</td>\n          </tr>\n        </table></td>\n    </tr>\n    <tr> \n      <td width=\"34%\" align=\"center\">&nbsp; </td>\n      <td width=\"66%\" height=\"50\"> <input class=button onClick=\"addRADIUSServer()\" type=\"button\" value=\"AddServer\" name=\"AddServerButton\"> \n        <input class=button type=submit value=Cancel name=\" Cancel \"> </td>\n    </tr>\n    <tr> \n      <td colspan=\"2\" class=\"boldText\">&nbsp;</td>\n    </tr>\n    <tr align=\"center\"> \n      <td colspan=\"2\"> <table width=\"70%\" border=\"0\" align=\"center\" cellpadding=\"2\" cellspacing=\"0\" class=\"tableBorder\">\n          <tr> \n            <td width=\"100%\" height=\"22\" class=\"header2Bg\"><span class=\"greyTitle\">Existing \n              / Added RADIUS Servers</span></td>\n          </tr>\n          <tr> \n            <td height=\"30\" class=\"boldText\"> <table width=\"99%\" border=\"0\" align=\"center\" cellpadding=\"2\" cellspacing=\"0\">\n                <tr> \n                  <td height=\"25\" colspan=\"4\" class=\"boldText\"> <input class=button onClick=javascript:submitAction(); type=submit value=Delete name=Submit2222> \n");
	    // The server rows are literal markup; nothing in this class fills them from request or
	    // bean data.
	    out.write("                  </td>\n                </tr>\n                <tr class=\"darkgrey\"> \n                  <td width=\"9%\" align=\"center\" class=\"boldText\"><input type=\"checkbox\" name=\"checkbox42\" value=\"checkbox\"></td>\n                  <td width=\"32%\" align=\"center\" class=\"boldText\">Order of priority</td>\n                  <td width=\"22%\" height=\"25\" class=\"boldText\">Name</td>\n                  <td width=\"37%\" class=\"boldText\">Edit Server</td>\n                </tr>\n                <tr> \n                  <td align=\"center\" class=\"text\"><input type=\"checkbox\" name=\"checkbox22\" value=\"checkbox\"></td>\n                  <td height=\"22\" align=\"center\" class=\"text\">1</td>\n                  <td class=\"text\">dfdf dfd dfdfdf</td>\n                  <td class=\"text\"><a href=\"#\">Edit</a></td>\n                </tr>\n                <tr class=\"tableOddRow\"> \n                  <td align=\"center\"> <input type=\"checkbox\" name=\"checkbox5\" value=\"checkbox\"></td>\n                  <td height=\"22\" align=\"center\" class=\"text\">2</td>\n                  <td class=\"text\">dfdf dfd dfdfdf</td>\n");
	    out.write("                  <td class=\"text\"><a href=\"#\">Edit</a></td>\n                </tr>\n                <tr> \n                  <td align=\"center\" class=\"text\"><input type=\"checkbox\" name=\"checkbox22\" value=\"checkbox\"></td>\n                  <td height=\"22\" align=\"center\" class=\"text\">3</td>\n                  <td class=\"text\">dfdf dfd dfdfdf</td>\n                  <td class=\"text\"><a href=\"#\">Edit</a></td>\n                </tr>\n                <tr class=\"tableOddRow\"> \n                  <td align=\"center\"> <input type=\"checkbox\" name=\"checkbox5\" value=\"checkbox\"></td>\n                  <td height=\"22\" align=\"center\" class=\"text\">4</td>\n                  <td class=\"text\">dfdf dfd dfdfdf</td>\n                  <td class=\"text\"><a href=\"#\">Edit</a></td>\n                </tr>\n              </table></td>\n          </tr>\n        </table></td>\n    </tr>\n  </table>\n");
	    // doAfterBody decides whether the whole body is written again; anything other than
	    // EVAL_BODY_AGAIN ends the loop after one pass.
	    int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
	    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
		break;
	} while (true);
    // SKIP_PAGE from doEndTag stops the page without returning the handler; otherwise it goes back
    // to the pool for the next use.
    if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE)
	return true;
    else
    _jspx_tagPool_html_form_onsubmit_action.reuse(_jspx_th_html_form_0);
    // False lets _jspService finish normally.
    return false;
  }
 /**
  * Writes a Struts text input for the serverName property with CSS class formStyle, with the form
  * tag as its parent.
  */
 private boolean renderServerName(JspTag parent,PageContext pageContext0)
          throws Throwable {

    PageContext pageContext = pageContext0;

    TextTag _jspx_th_html_text_0 = (TextTag) _jspx_tagPool_html_text_styleClass_property.get(TextTag.class);
    _jspx_th_html_text_0.setPageContext(pageContext0);
    _jspx_th_html_text_0.setParent((Tag)parent);
    _jspx_th_html_text_0.setStyleClass("formStyle");
    _jspx_th_html_text_0.setProperty("serverName");
    // The return value is not checked, as nothing is written between start and end; the tag writes
    // the input markup itself.
    _jspx_th_html_text_0.doStartTag();

    // Same rule as the form tag: on SKIP_PAGE the handler is kept out of the pool and true goes
    // back to renderForm.
    if (_jspx_th_html_text_0.doEndTag() == Tag.SKIP_PAGE)
	return true;
    else
    _jspx_tagPool_html_text_styleClass_property.reuse(_jspx_th_html_text_0);
    return false;
  }
 /**
  * Same steps as renderServerName for the hostIpAddress property. Because the previous helper
  * returned its handler, this get can hand back that same instance, which is why every attribute
  * is set again here.
  */
 private boolean renderIpAddress(JspTag parent,PageContext pageContext0)
          throws Throwable {

    PageContext pageContext = pageContext0;
	    
    TextTag _jspx_th_html_text_0 = (TextTag) 
		_jspx_tagPool_html_text_styleClass_property.get(TextTag.class);
    _jspx_th_html_text_0.setPageContext(pageContext0);
    _jspx_th_html_text_0.setParent((Tag)parent);
    _jspx_th_html_text_0.setStyleClass("formStyle");
    _jspx_th_html_text_0.setProperty("hostIpAddress");
    _jspx_th_html_text_0.doStartTag();

    if (_jspx_th_html_text_0.doEndTag() == Tag.SKIP_PAGE)
	return true;
    else
    _jspx_tagPool_html_text_styleClass_property.reuse(_jspx_th_html_text_0);
    return false;
  }
 /**
  * Text input for the authPort property; the value is taken as typed, with no numeric check in
  * this class.
  */
 private boolean renderPort(JspTag parent,PageContext pageContext0)
          throws Throwable {

    PageContext pageContext = pageContext0;
	    
    TextTag _jspx_th_html_text_0 = (TextTag) 
		_jspx_tagPool_html_text_styleClass_property.get(TextTag.class);
    _jspx_th_html_text_0.setPageContext(pageContext0);
    _jspx_th_html_text_0.setParent((Tag)parent);
    _jspx_th_html_text_0.setStyleClass("formStyle");
    _jspx_th_html_text_0.setProperty("authPort");
    _jspx_th_html_text_0.doStartTag();

    if (_jspx_th_html_text_0.doEndTag() == Tag.SKIP_PAGE)
	return true;
    else
    _jspx_tagPool_html_text_styleClass_property.reuse(_jspx_th_html_text_0);
    return false;
  }
 /**
  * Uses the password pool and PasswordTag, so the secret property renders as a password input
  * rather than plain text.
  */
 private boolean renderSecret(JspTag parent,PageContext pageContext0)
          throws Throwable {

    PageContext pageContext = pageContext0;
	    
    PasswordTag _jspx_th_html_password_0 = (PasswordTag) _jspx_tagPool_html_password_styleClass_property.get(PasswordTag.class);
    _jspx_th_html_password_0.setPageContext(pageContext0);
    _jspx_th_html_password_0.setParent((Tag)parent);
    _jspx_th_html_password_0.setStyleClass("formStyle");
    _jspx_th_html_password_0.setProperty("secret");
    _jspx_th_html_password_0.doStartTag();
    if (_jspx_th_html_password_0.doEndTag() == Tag.SKIP_PAGE)
	return true;
    else
    _jspx_tagPool_html_password_styleClass_property.reuse(_jspx_th_html_password_0);
    return false;
  }
 /**
  * Second password input for confirmSecret; no comparison between the two secret values is made in
  * this class.
  */
 private boolean renderConfirmSecret(JspTag parent,PageContext pageContext0)
          throws Throwable {

    PageContext pageContext = pageContext0;
	    
    PasswordTag _jspx_th_html_password_0 = (PasswordTag) _jspx_tagPool_html_password_styleClass_property.get(PasswordTag.class);
    _jspx_th_html_password_0.setPageContext(pageContext0);
    _jspx_th_html_password_0.setParent((Tag)parent);
    _jspx_th_html_password_0.setStyleClass("formStyle");
    _jspx_th_html_password_0.setProperty("confirmSecret");
    _jspx_th_html_password_0.doStartTag();
    if (_jspx_th_html_password_0.doEndTag() == Tag.SKIP_PAGE)
	return true;
    else
    _jspx_tagPool_html_password_styleClass_property.reuse(_jspx_th_html_password_0);
    return false;
  }
 /**
  * Text input for the timeout property, built the same way as the other text fields.
  */
 private boolean renderTimeout(JspTag parent,PageContext pageContext0)
          throws Throwable {

    PageContext pageContext = pageContext0;
	    
    TextTag _jspx_th_html_text_0 = (TextTag) 
		_jspx_tagPool_html_text_styleClass_property.get(TextTag.class);
    _jspx_th_html_text_0.setPageContext(pageContext0);
    _jspx_th_html_text_0.setParent((Tag)parent);
    _jspx_th_html_text_0.setStyleClass("formStyle");
    _jspx_th_html_text_0.setProperty("timeout");
    _jspx_th_html_text_0.doStartTag();

    if (_jspx_th_html_text_0.doEndTag() == Tag.SKIP_PAGE)
	return true;
    else
    _jspx_tagPool_html_text_styleClass_property.reuse(_jspx_th_html_text_0);
    return false;
  }
 /**
  * Text input for maxRetry, the last field before the buttons; its false result lets renderForm
  * write the rest of the table.
  */
 private boolean renderMaxRetry(JspTag parent,PageContext pageContext0)
          throws Throwable {

    PageContext pageContext = pageContext0;
	    
    TextTag _jspx_th_html_text_0 = (TextTag) 
		_jspx_tagPool_html_text_styleClass_property.get(TextTag.class);
    _jspx_th_html_text_0.setPageContext(pageContext0);
    _jspx_th_html_text_0.setParent((Tag)parent);
    _jspx_th_html_text_0.setStyleClass("formStyle");
    _jspx_th_html_text_0.setProperty("maxRetry");
    _jspx_th_html_text_0.doStartTag();
    if (_jspx_th_html_text_0.doEndTag() == Tag.SKIP_PAGE)
	return true;
    else
    _jspx_tagPool_html_text_styleClass_property.reuse(_jspx_th_html_text_0);
    return false;
  }
}
