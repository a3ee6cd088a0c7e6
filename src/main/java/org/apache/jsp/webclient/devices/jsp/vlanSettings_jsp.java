/*
 * Renders a small popup HTML page that asks for a VLAN ID and a VLAN name, then hands a validated
 * pair back to the window that opened it. _jspService writes the page in fixed chunks through the
 * page context's buffered writer. It calls two helpers that fill in the localized title and the
 * skin stylesheet name using pooled JSTL tag handlers. The pools are built in _jspInit and
 * released in _jspDestroy, so they must exist before any request is served. The page's own script
 * checks the fields against the opener's VLANSettingArray, calls addNewRow on the opener's parent
 * frame, and closes the popup.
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

public final class vlanSettings_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Holds the fragments this page includes, as returned by getDependants; its single entry is the
   * common includes fragment, which lets the container track that file as a source of this page.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(1);
    _jspx_dependants.add("/webclient/common/jspf/commonIncludes.jspf");
  }

  /**
   * Pool of message tag handlers that take only a key attribute and have no body; each call
   * borrows one with get and returns it with reuse.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_message_key_nobody;
  /**
   * Pool of out tag handlers that take value and default attributes and have no body.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_coo_out_value_default_nobody;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Both pools are bound to this servlet's config, and this must run before any request, because
   * the helper methods call get on these fields.
   */
  public void _jspInit() {
    _jspx_tagPool_fmt_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_coo_out_value_default_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pooled handler; the pools must not be used after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_fmt_message_key_nobody.release();
    _jspx_tagPool_coo_out_value_default_nobody.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
      response.setContentType("text/html");
      // Per the JspFactory signature, this passes no error page URL, takes part in the session,
      // and uses an 8192-byte buffer with autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page-level writer so the catch block can restore it, even if out was reassigned
      // meanwhile.
      _jspx_out = out;

      out.write("<!--$Id: vlanSettings.jsp,v 1.2 2006/09/29 07:23:46 jdoe Exp $-->\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n");
      out.write("<!--DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Frameset//EN\" \"http://www.w3.org/TR/html4/frameset.dtd\"-->\n\n<title>");
      // A true result means the tag asked to skip the rest of the page, so the method returns at
      // once; the finally block still releases the page context.
      if (_jspx_meth_fmt_message_0(_jspx_page_context))
        return;
      out.write("</title>\n\n<LINK REL=\"SHORTCUT ICON\" HREF=\"/webclient/common/images/favicon.ico\">\n<link href=\"/webclient/common/css/Neutral.css\" rel=\"stylesheet\" type=\"text/css\">\n<link href=\"/webclient/common/css/");
      // The skin name is written inside the href, so the stylesheet URL becomes
      // /webclient/common/css/ followed by the skin and .css.
      if (_jspx_meth_coo_out_0(_jspx_page_context))
        return;
      out.write(".css\" rel=\"stylesheet\" type=\"text/css\">\n<link href=\"/webclient/common/css/tabcustomize.css\" rel=\"stylesheet\" type=\"text/css\">\n<link href=\"/webclient/common/css/dialog.css\" rel=\"stylesheet\" type=\"text/css\">\n\n<script language=\"javascript\" src=\"/webclient/common/js/Effects.js\" type=\"text/javascript\"></script>       \n<script language=\"javascript\" src=\"/webclient/common/js/Utils.js\" type=\"text/javascript\"></script>  \n<script language=\"javascript\" SRC=\"/webclient/common/js/PopDialog.js\" type=\"text/javascript\"></script>\n<script language=\"javascript\" src=\"/webclient/common/js/TabCust.js\" type=\"text/javascript\"></script>  \n<script language=\"javascript\" SRC=\"/webclient/common/js/navigation.js\" type=\"text/javascript\"></script>\n<script language=\"javascript\" SRC=\"/webclient/common/js/validation.js\" type=\"text/javascript\"></script>\n\n\n<script type=\"text/javascript\">\n\nwindow.focus();\n\n\t \n\n\n\nfunction SwipeScipt()\n{\n\tvar swipe = document.getElementById('quicklink');\n\tif (swipe.style.display ==\"block\")\n\t{\n\t\tswipe.style.display = \"none\";  \n");
      out.write("\t\tdocument.getElementById('quickleft').className=\"quicklinkLeft\";  \n\t\tdocument.getElementById('quickright').className=\"quicklinkRight\"; \n\t\tdocument.getElementById('swipeImageOld').className=\"quickArrowDown\"; \n\t}\n\telse if(swipe.style.display ==\"none\")\n\t{\n\t\tswipe.style.display = \"block\";    \n\t\tdocument.getElementById('quickleft').className=\"quicklinkLeftChange\";\n\t\tdocument.getElementById('quickright').className=\"quicklinkRightChange\";\n\t\tdocument.getElementById('swipeImageOld').className=\"quickArrowUp\"; \n\t}\n} \n\n//Duplicated in HomeLayout.jsp\nfunction writeTableStartTagBasedOnResolution()\n{\n\tvar winW = 1024;\n\tif (parseInt(navigator.appVersion)>3) \n\t{ \n\t\tif (navigator.appName==\"Netscape\") \n\t\t{ \n\t\t\twinW = window.innerWidth; \n\t\t} \n\t\tif (navigator.appName.indexOf(\"Microsoft\")!=-1) \n\t\t{ \n\t\t\twinW = document.body.offsetWidth; \n\t\t} \n\t}\n\tif(winW < '1024')\n\t{\n\t\tdocument.write(\"<table width='1024'  border=0 cellspacing=0 cellpadding=0>\");\n\t}\n\telse\n\t{\n\t\tdocument.write(\"<table id=maintable width=100%  border=0 cellspacing=0 cellpadding=0>\");\n");
      out.write("\t}\n}\n\n\nfunction addFavouriteLink()\n{\n\tvar str = window.location.href;\n    var hostname=window.location.hostname;\n\tre = /&/gi;\n\tnewstr=str.replace(re, \"*\");\n\twindow.open(\"/webclient/common/jsp/addFavLinks.jsp?linkUrl=\"+newstr,'SkinSelection','left=300,top=150,scrollbars=no,width=360,height=180');\n}\n</script>\n");
      // submitAction forwards values only when validateForm passes, and it trims both values
      // before sending them to the opener.
      out.write("<script language=\"javascript\" src=\"/webclient/common/js/validation.js\" type=\"text/javascript\"></script>\n\n<script language=\"JavaScript\" type=\"text/JavaScript\">\nwindow.focus();\n\nfunction submitAction()\n{\n\tif(validateForm())\n\t{\n\t\tform = document.VLANSettingForm;\n\t\tvar id = trimAll(form.vlanid.value);\n\t\tvar name = trimAll(form.vlanname.value);\n\t\twindow.opener.parent.addNewRow(id,name);\n\t\twindow.close();\n\t}\n}\n\nfunction validateForm()\n{\n//\tvar val = trimAll(document.getElementById(\"vlanid\").value);\n\t\n\tif(isEmpty(document.VLANSettingForm.vlanid.value))\n\t{\n\t\talert(\"Error: VLAN ID cannot be null \");\n\t\tdocument.VLANSettingForm.vlanid.focus();\n\t\treturn false;\n\t}\n\n\tif(isEmpty(document.VLANSettingForm.vlanname.value))\n\t{\n\t\talert(\"Error: Please Enter the VLAN Name cannot be null \");\n\t\tdocument.VLANSettingForm.vlanname.focus();\n\t\treturn false;\n\t}\n\n\tif(! isPositiveInteger(document.VLANSettingForm.vlanid.value))\n\t{\n\t\talert(\"Error: Please be sure that VLAN ID is an Integer\");\n\t\tdocument.VLANSettingForm.vlanid.focus();\n\t\treturn false;\n");
      // The range check coerces the trimmed strings to numbers, so "4093" passes and "0" or "4094"
      // fails. Duplicates are checked against each opener entry, testing the ID before the name.
      // Whitespace inside a trimmed name is rejected, for example "vlan 10".
      out.write("\t}\n\t\n\tif(trimAll(document.VLANSettingForm.vlanid.value) < 1 || trimAll(document.VLANSettingForm.vlanid.value) > 4093)\n\t{\n\t\talert(\"Error: Please be sure that VLAN ID is in the range between 1-4093.\");\n\t\treturn false;\n\t}\n\t\n\tvar len = window.opener.VLANSettingArray.length;\n\tfor(var i=0;i<len;i++)\n\t{\n\t\tif(window.opener.VLANSettingArray[i].VLANID == trimAll(document.VLANSettingForm.vlanid.value))\n\t\t{\n\t\t\talert(\"ERROR: VLAN ID is already exixt \");\n\t\t\treturn false;\n\t\t}\n\t\telse if(window.opener.VLANSettingArray[i].VLANName == trimAll(document.VLANSettingForm.vlanname.value))\n\t\t{\n\t\t\talert(\"ERROR: VLAN Name is already exixt \");\n\t\t\treturn false;\n\t\t}\n\t}\n\n\t// check not to allow the blank space\n\tvar regName = /\\s/\n\tvar vName = trimAll(document.VLANSettingForm.vlanname.value);\n\tif(regName.test(vName) == true)\n\t{\n\t\talert(\"Error: Space is not allowed \");\n\t\treturn false;\n\t\twindow.focus();\n\t}\n\treturn true;\n}\n\n\n</script>\n<body class=\"bgNone\">\n<form name=\"VLANSettingForm\">\n<table width=\"100%\"  border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n");
      // The input ids and names vlanid and vlanname must match the fields that the script reads
      // through document.VLANSettingForm.
      out.write("   <tr>\n   <td class=\"popupgbg\"><img src=\"images/spacer.gif\" width=\"1\" height=\"4\"></td>\n   </tr>\n   <tr>\n   <td class=\"popupgbg2\"><img src=\"images/spacer.gif\" width=\"1\" height=\"2\"></td>\n   </tr>\n   <tr>\n   <td valign=\"top\" class=\"popupgbdr\">\n\n<table border=\"0\" cellspacing=\"1\" cellpadding=\"0\" width=\"100%\" >\n<tr align=\"middle\">\n<td colspan=\"2\" height=\"22\" class=\"boldText\" >VLAN Details</td>\n</tr>\n<tr>\n<td class=\"popupgbg3\">VLAN ID</td>\n<td class=\"popupgbg4\" valign=\"middle\" ><input class=\"txtbox2\" type=\"text\" id=\"vlanid\" name=\"vlanid\" value=\"\"/>&nbsp;(1-4093)</td>\n</tr>\n<tr>\n<td class=\"popupgbg3\">VLAN Name</td>\n<td class=\"popupgbg4\" valign=\"middle\" ><input class=\"txtbox2\" type=\"text\" id=\"vlanname\" name=\"vlanname\" value=\"\"/></td>\n</tr>\n</table>\n<table border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n<tr>\n<td colspan=\"3\">&nbsp;</td>\n</tr>\n<tr>\n<td><input class=\"button\" name=\"submit\" onclick=\"javascript:submitAction()\" id=\"addRowToTable\" value=\"Submit\" type=\"button\"></td>\n<td><img src=\"images/spacer.gif\" width=\"8\" height=\"1\"></td>\n");
      // Cancel closes the popup without calling the opener, so nothing is added.
      out.write("<td><input class=\"button\" name=\"cancel\" onclick=\"window.close();\" id=\"Delete233\" value=\"Cancel\" type=\"button\"></td>\n</tr>\n</table>\n\n</form >\n</body>\n");
    } catch (Throwable t) {
      // A SkipPageException marks a deliberate stop, so it is not handled as an error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Discards partly written output so the error handling does not append to a half-rendered
        // page; this is done only when the writer is buffered.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Passes the throwable to the page context's error handling; if the page context was never
        // created, the error is dropped.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns after a skipped page, so the page context
      // always goes back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized message for the fixed key into the title. It returns true only when
   * doEndTag yields SKIP_PAGE. The doStartTag result is not used because the tag has no body.
   */
  private boolean _jspx_meth_fmt_message_0(PageContext _jspx_page_context)
          throws Throwable {
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_0 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.taglibs.standard.tag.el.fmt.MessageTag.class);
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_0.setParent(null);
    // The key is a literal, so the title text depends only on the active resource bundle.
    _jspx_th_fmt_message_0.setKey("Product Name");
    int _jspx_eval_fmt_message_0 = _jspx_th_fmt_message_0.doStartTag();
    if (_jspx_th_fmt_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // The handler goes back to the pool only on the normal path; on SKIP_PAGE the method returns
    // before this line.
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_0);
    return false;
  }

  /**
   * Writes the current skin name into the stylesheet link. It returns true only on SKIP_PAGE,
   * following the same pool rules as the message helper.
   */
  private boolean _jspx_meth_coo_out_0(PageContext _jspx_page_context)
          throws Throwable {
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_coo_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_coo_out_value_default_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    _jspx_th_coo_out_0.setPageContext(_jspx_page_context);
    _jspx_th_coo_out_0.setParent(null);
    // Evaluated as an EL expression, so selectedskin is looked up across the page, request,
    // session and application scopes in that order.
    _jspx_th_coo_out_0.setValue("${selectedskin}");
    // Used when the value evaluates to null, which makes the application's defaultSkin init
    // parameter the fallback stylesheet name.
    _jspx_th_coo_out_0.setDefault("${initParam.defaultSkin}");
    int _jspx_eval_coo_out_0 = _jspx_th_coo_out_0.doStartTag();
    if (_jspx_th_coo_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_coo_out_value_default_nobody.reuse(_jspx_th_coo_out_0);
    return false;
  }
}
