/*
 * Renders an HTML popup with a form for one authentication entry: SSID, authentication type, user
 * global string, AAA method, protocol type and a bonded flag. _jspService streams fixed markup and
 * client-side script through the page's JspWriter. At three points it calls a helper that inlines
 * tag output: a localized title, the stylesheet name for the selected skin, and the escaped getID
 * request parameter. Each helper borrows a handler from a pool that _jspInit creates and
 * _jspDestroy releases, so handlers are reused across requests. In the browser, the page's script
 * checks the form and passes its values to the opener window's addNewRow before closing the popup.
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * HttpJspBase sends service requests to _jspService and container init and destroy calls to
 * _jspInit and _jspDestroy.
 */
public final class authSettings_jsp extends HttpJspBase
    implements JspSourceDependent {

    /**
     * Lists the included fragments this page's content depends on, reported to the container
     * through JspSourceDependent; shared by every instance.
     */
    private static java.util.Vector _jspx_dependants;

    static {
        // The capacity of 1 matches the single entry added below.
        _jspx_dependants = new java.util.Vector(1);
        _jspx_dependants.add("/webclient/common/jspf/commonIncludes.jspf");
    }

    /**
     * Returns the shared static vector itself, so a caller that changes it changes it for every
     * instance.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }


    /**
     * One pool per tag use; coo:out and c:out both hand out OutTag handlers but stay in separate
     * pools because one is given a default and the other is not.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_message_key_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_coo_out_value_default_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;

    /**
     * Runs once per servlet instance before any request; the helper methods call get on these
     * pools, so they rely on this having run.
     */
    public void _jspInit() {
        _jspx_tagPool_fmt_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_coo_out_value_default_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every handler held by the three pools; after this the pools must not be used again.
     */
    public void _jspDestroy() {
        _jspx_tagPool_fmt_message_key_nobody.release();
        _jspx_tagPool_coo_out_value_default_nobody.release();
        _jspx_tagPool_c_out_value_nobody.release();
    }

    /**
     * Writes the page top to bottom; a helper returning true ends the response at that point, and
     * the finally block still releases the page context.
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
        // Keeps the writer obtained here so the catch block clears that buffer even if out has
        // been reassigned.
        JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // Must be set before any output, because headers can no longer change once the
            // response is committed.
            response.setContentType("text/html");
            // Arguments: no error page URL, a session is required, an 8192-character buffer and
            // autoflush; once the buffer fills it is flushed, so a later failure cannot withdraw
            // what has already been sent.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write("<!--$Id: authSettings.jsp,v 1.5 2006/10/17 12:13:00 devuser Exp $-->\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n");
      out.write("<!--DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Frameset//EN\" \"http://www.w3.org/TR/html4/frameset.dtd\"-->\n\n");
      out.write("<title>");
      // The helper writes the text for the key "Product Name" into the title element.
      if (_jspx_meth_fmt_message_0(_jspx_page_context))
        return;
      out.write("</title>\n");
      out.write("\n");
      out.write("<LINK REL=\"SHORTCUT ICON\" HREF=\"/webclient/common/images/favicon.ico\">\n");
      out.write("<link href=\"/webclient/common/css/Neutral.css\" rel=\"stylesheet\" type=\"text/css\">\n");
      // The skin name is written between this prefix and the ".css" that follows; a skin value of
      // Blue gives /webclient/common/css/Blue.css.
      out.write("<link href=\"/webclient/common/css/");
      if (_jspx_meth_coo_out_0(_jspx_page_context))
        return;
      out.write(".css\" rel=\"stylesheet\" type=\"text/css\">\n");
      out.write("<link href=\"/webclient/common/css/tabcustomize.css\" rel=\"stylesheet\" type=\"text/css\">\n");
      out.write("<link href=\"/webclient/common/css/dialog.css\" rel=\"stylesheet\" type=\"text/css\">\n\n");
      out.write("<script language=\"javascript\" src=\"/webclient/common/js/Effects.js\" type=\"text/javascript\"></script>       \n");
      out.write("<script language=\"javascript\" src=\"/webclient/common/js/Utils.js\" type=\"text/javascript\"></script>  \n");
      out.write("<script language=\"javascript\" SRC=\"/webclient/common/js/PopDialog.js\" type=\"text/javascript\"></script>\n");
      out.write("<script language=\"javascript\" src=\"/webclient/common/js/TabCust.js\" type=\"text/javascript\"></script>  \n");
      out.write("<script language=\"javascript\" SRC=\"/webclient/common/js/navigation.js\" type=\"text/javascript\"></script>\n");
      out.write("<script language=\"javascript\" SRC=\"/webclient/common/js/validation.js\" type=\"text/javascript\"></script>\n\n");
      // SwipeScipt flips the quicklink block between shown and hidden and swaps the arrow and edge
      // classes to match; the table helper writes a fixed 1024-pixel table when the window is
      // narrower than 1024 and a full-width one otherwise.
      out.write("\n<script type=\"text/javascript\">\n\nwindow.focus();\n\n\t \n\n\n\nfunction SwipeScipt()\n{\n\tvar swipe = document.getElementById('quicklink');\n\tif (swipe.style.display ==\"block\")\n\t{\n\t\tswipe.style.display = \"none\";  \n\t\tdocument.getElementById('quickleft').className=\"quicklinkLeft\";  \n\t\tdocument.getElementById('quickright').className=\"quicklinkRight\"; \n\t\tdocument.getElementById('swipeImageOld').className=\"quickArrowDown\"; \n\t}\n\telse if(swipe.style.display ==\"none\")\n\t{\n\t\tswipe.style.display = \"block\";    \n\t\tdocument.getElementById('quickleft').className=\"quicklinkLeftChange\";\n\t\tdocument.getElementById('quickright').className=\"quicklinkRightChange\";\n\t\tdocument.getElementById('swipeImageOld').className=\"quickArrowUp\"; \n\t}\n} \n\n//Duplicated in HomeLayout.jsp\nfunction writeTableStartTagBasedOnResolution()\n{\n\tvar winW = 1024;\n\tif (parseInt(navigator.appVersion)>3) \n\t{ \n\t\tif (navigator.appName==\"Netscape\") \n\t\t{ \n\t\t\twinW = window.innerWidth; \n\t\t} \n\t\tif (navigator.appName.indexOf(\"Microsoft\")!=-1) \n\t\t{ \n\t\t\twinW = document.body.offsetWidth; \n\t\t} \n\t}\n\tif(winW < '1024')\n\t{\n\t\tdocument.write(\"<table width='1024'  border=0 cellspacing=0 cellpadding=0>\");\n\t}\n\telse\n\t{\n\t\tdocument.write(\"<table id=maintable width=100%  border=0 cellspacing=0 cellpadding=0>\");\n");
      out.write("\t}\n}\n\n\nfunction addFavouriteLink()\n{\n\tvar str = window.location.href;\n    var hostname=window.location.hostname;\n\tre = /&/gi;\n\tnewstr=str.replace(re, \"*\");\n\twindow.open(\"/webclient/common/jsp/addFavLinks.jsp?linkUrl=\"+newstr,'SkinSelection','left=300,top=150,scrollbars=no,width=360,height=180');\n}\n</script>\n");
      // The getID output lands between the quote that ends this write and the one that starts the
      // next.
      out.write("<script language=\"javascript\" src=\"/webclient/common/js/validation.js\" type=\"text/javascript\"></script>\n\n<script language=\"JavaScript\" type=\"text/JavaScript\">\nwindow.focus();\n\n\n/*function init()\n{\n\tform = document.AuthSettingForm;\n\tarrID = '");
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      // selectAuth keys on the authtype codes: 0 shows all four field groups; 1 hides protocol
      // type and bonded and shows the MAC example; 2 shows only the AAA method; 3 and 4 show user
      // global and AAA method. Any other value only hides the MAC example.
      out.write("';\n\tif(arrID != '-1')\n\t{\n\t\tform.ssid.value= window.opener.authSettingArray[arrID].ssid;\n\t\tvar authtype =  window.opener.authSettingArray[arrID].authtype;\n\t\tform.authtype.value=authtype;\n\t\tform.userGlob.value= window.opener.authSettingArray[arrID].userGlob;\n\t\tform.AAAMethod.value= window.opener.authSettingArray[arrID].AAAMethod;\n\t\tform.protocolType.value= window.opener.authSettingArray[arrID].protocolType;\n\t\tif(window.opener.authSettingArray[arrID].bonded == 'true')\n\t\t{\n\t\t\tform.bondedEnable.checked = 'true';\n\t\t}\n\t\telse\n\t\t{\n\t\t\tform.bondedDisable.checked = 'true';\n\t\t}\n\t\tselectAuth(authtype)\n\t}\n}\n*/\n\n\nfunction selectAuth(divID)\n{\n//\talert(divID);\n\t// o - dot1x\n\t// 1 - mac\n\t// 2 - last-resort\n\t// 3 - proxy\n\t// 4 - web\n\t\n\tdocument.getElementById(\"macDiv\").style.display = 'none';\n\tif(divID == '0')\n\t{\n\t\tdocument.getElementById(\"userGlobDiv\").style.display = 'block';\n\t\tdocument.getElementById(\"aaaMethodDiv\").style.display = 'block';\n\t\tdocument.getElementById(\"protocoltypeDiv\").style.display = 'block';\n\t\tdocument.getElementById(\"bondedDiv\").style.display = 'block';\n");
      out.write("\t}\n\telse if(divID == '1')\n\t{\n\t\tdocument.getElementById(\"userGlobDiv\").style.display = 'block';\n\t\tdocument.getElementById(\"aaaMethodDiv\").style.display = 'block';\n\t\tdocument.getElementById(\"protocoltypeDiv\").style.display = 'none';\n\t\tdocument.getElementById(\"bondedDiv\").style.display = 'none';\n\t\tdocument.getElementById(\"macDiv\").style.display = 'block';\n\t}\n\telse if(divID == '2')\n\t{\n\t\tdocument.getElementById(\"userGlobDiv\").style.display = 'none';\n\t\tdocument.getElementById(\"aaaMethodDiv\").style.display = 'block';\n\t\tdocument.getElementById(\"protocoltypeDiv\").style.display = 'none';\n\t\tdocument.getElementById(\"bondedDiv\").style.display = 'none';\n\t}\n\telse if (divID == '3' || divID == '4') \n\t{\n\t\tdocument.getElementById(\"userGlobDiv\").style.display = 'block';\n\t\tdocument.getElementById(\"aaaMethodDiv\").style.display = 'block';\n\t\tdocument.getElementById(\"protocoltypeDiv\").style.display = 'none';\n\t\tdocument.getElementById(\"bondedDiv\").style.display = 'none';\n\t}\n/*\telse\n\t{\n\t\tdocument.getElementById(\"userGlobDiv\").style.display = 'block';\n");
      // validateForm always requires the SSID. It requires user global unless the type is 2. It
      // requires the AAA method for every type but 0, and for type 0 unless protocol type is "1".
      // A dot1x entry with eap-tls and an empty AAA method therefore passes.
      out.write("\t\tdocument.getElementById(\"aaaMethodDiv\").style.display = 'block';\n\t\tdocument.getElementById(\"protocoltypeDiv\").style.display = 'none';\n\t\tdocument.getElementById(\"bondedDiv\").style.display = 'none';\n\t}*/\n}\n\nfunction validateForm()\n{\n\tif(isEmpty(document.AuthSettingForm.ssid.value))\n\t{\n\t\talert(\"Error: Please enter the SSID \");\n\t\treturn false;\n\t}\n\t\n\tif((document.AuthSettingForm.authtype.value == '0') && (document.AuthSettingForm.protocolType.value != '1'))\n\t{\n\t\tif(isEmpty(document.AuthSettingForm.AAAMethod.value))\n\t\t{\n\t\t\talert(\"Error: Please enter the AAA Method for the selected Protocol Type\");\n\t\t\treturn false;\n\t\t}\n\t}\n\n//\tif(document.AuthSettingForm.authtype.value == '4' || document.AuthSettingForm.authtype.value == '3' || document.AuthSettingForm.authtype.value == '1')\n\t\n\tif(document.AuthSettingForm.authtype.value != '2')\n\t{\n\t\tif(isEmpty(document.AuthSettingForm.userGlob.value))\n\t\t{\n\t\t\talert(\"Error: Please enter the User Global String\");\n\t\t\treturn false;\n\t\t}\n\t}\n\t\n\tif(document.AuthSettingForm.authtype.value != '0')\n");
      // submitAction sends an empty user global for type 2, sends the protocol type only for type
      // 0 and "Not Applicable" otherwise, and sends bonded as "true" only when Enable is checked,
      // so an unset radio pair sends "false".
      out.write("\t{\n\t\tif(isEmpty(document.AuthSettingForm.AAAMethod.value))\n\t\t{\n\t\t\talert(\"Error: Please enter the AAA Method String\");\n\t\t\treturn false;\n\t\t}\n\t}\n\t\n\treturn true;\n}\n\n\nfunction submitAction()\n{\n\tform = document.AuthSettingForm;\n\tif(validateForm())\n\t{\t\n\t\tvar ssid\t=form.ssid.value;\n\t\tvar auth\t=form.authtype.value;\n\t\tvar userglob;\n\t\tif(auth == 2)\n\t\t{\n\t\t\tuserglob = '';\n\t\t}\n\t\telse\n\t\t{\n\t\t  userglob=form.userGlob.value;\n\t\t}\n\t\tvar aaamethod=form.AAAMethod.value;\n\t\tvar protoType=\"\";\n\t\tif(auth == 0)\n\t\t{\n\t\t\tprotoType=form.protocolType.value;\n\t\t}\n\t\telse\n\t\t{\n\t\t\tprotoType=\"Not Applicable\";\n\t\t}\n\t\tvar bonded;\n\t\tif(form.bondedEnable.checked)\n\t\t{\n\t\t\tbonded = \"true\";\n\t\t}\n\t\telse\n\t\t{\n\t\t\tbonded = \"false\";\n\t\t}\n//\t\tif(arrID == -1)\n//\t\t{\n\t\t\twindow.opener.parent.addNewRow(ssid,auth,userglob,aaamethod,protoType,bonded);\n//\t\t}\n/*\t\telse\n\t\t{\n\t\t\twindow.opener.parent.editExitRow(arrID,ssid,auth,userglob,aaamethod,protoType,bonded);\n\t\t}\n\t\t*/\n\t\twindow.close();\n\t}\n}\n\n</script>\n<!--<body class=\"bgNone\" onLoad=\"init()\">-->\n<body class=\"bgNone\" >\n<form name=\"AuthSettingForm\">\n");
      // Option values 0 to 4 are the codes that selectAuth, validateForm and submitAction compare
      // against.
      out.write("<table width=\"100%\"  border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n   <tr>\n   <td class=\"popupgbg\"><img src=\"images/spacer.gif\" width=\"1\" height=\"4\"></td>\n   </tr>\n   <tr>\n   <td class=\"popupgbg2\"><img src=\"images/spacer.gif\" width=\"1\" height=\"2\"></td>\n   </tr>\n   <tr>\n   <td valign=\"top\" class=\"popupgbdr\">\n\n<table border=\"0\" cellspacing=\"1\" cellpadding=\"0\" width=\"100%\" >\n<tr align=\"middle\">\n<td colspan=\"2\" height=\"22\" class=\"boldText\" >Authentication Details</td>\n</tr>\n<tr>\n<td width=\"40%\" class=\"popupgbg3\">SSID Name</td>\n<td  width=\"60%\" class=\"popupgbg4\" valign=\"middle\" ><input class=\"txtbox2\" type=\"text\" name=\"ssid\" value=\"\"/></td>\n<tr>\n</tr>\n\n<tr>\n<td width=\"40%\" class=\"popupgbg3\">Authentication Type</td>\n<td width=\"60%\" class=\"popupgbg4\" valign=\"middle\" >\n<select name=\"authtype\" id=\"authtype\" onChange=\"selectAuth(this.value)\">\n<option value=\"0\">dot1x</option>\n<option value=\"1\">mac</option>\n<option value=\"2\">last-resort</option>\n<option value=\"3\">proxy</option>\n<option value=\"4\">web</option>\n");
      out.write("</td>\n</tr>\n\n<tr>\n<td colspan=\"2\">\n<div style=\"display:block; width:100%;\" id=\"userGlobDiv\">\n<table border=\"0\" cellpadding=\"0\" width=\"100%\" cellspacing=\"0\">\n<tr>\n<td width=\"40%\" class=\"popupgbg3\">User Global</td>\n<td width=\"60%\" class=\"popupgbg4\" valign=\"middle\" >\n<input class=\"txtbox2\" type=\"text\" value=\"\" name=\"userGlob\"><div id=\"macDiv\" style=\"display:none;\"><span class=\"boldText\">For Eg: 00:02:ab:cd:*, 00:* </span></div></td>\n</tr>\n</table>\n</div>\n</td></tr>\n\n<tr>\n<td colspan=\"2\">\n<div style=\"display:block\" id=\"aaaMethodDiv\">\n<table border=\"0\" cellpadding=\"0\" width=\"100%\" cellspacing=\"0\">\n<tr>\n<td class=\"popupgbg3\" width=\"40%\" nowrap>AAA Method</td>\n<td class=\"popupgbg4\"  width=\"60%\" valign=\"middle\" >\n<input class=\"txtbox2\" type=\"text\" value=\"\" name=\"AAAMethod\"/>\n</td>\n</tr>\n</table>\n</div>\n</td></tr>\n\n<tr>\n<td colspan=\"2\">\n<div style=\"display:block\" id=\"protocoltypeDiv\">\n<table border=\"0\" cellpadding=\"0\" width=\"100%\" cellspacing=\"0\">\n<tr>\n<td class=\"popupgbg3\" width=\"40%\" nowrap>Protocol Type</td>\n<td class=\"popupgbg4\"  width=\"60%\" valign=\"middle\" >\n");
      // eap-tls, value "1", is preselected; that is the value that exempts dot1x from the AAA
      // method check.
      out.write("<select name=\"protocolType\" id=\"protocolType\" >\n<option value=\"o\">eap-md5</option>\n<option value=\"1\" selected>eap-tls</option>\n<option value=\"2\">pass-through</option>\n<option value=\"3\">peap-mschapv2</option>\n</td>\n</table>\n</div>\n</td></tr>\n\n<tr>\n<td colspan=\"2\">\n<div style=\"display:block\" id=\"bondedDiv\">\n<table border=\"0\" cellpadding=\"0\" width=\"100%\" cellspacing=\"0\">\n<tr>\n<td class=\"popupgbg3\" width=\"40%\" nowrap>Bonded</td>\n<td class=\"popupgbg4\" width=\"60%\" valign=\"middle\" >\n<input id=\"bondedEnable\" type=\"radio\" name=\"bonded\" value=\"true\" />\n<span class=\"header2\">Enable</span>&nbsp;\n<input id=\"bondedDisable\" type=\"radio\" name=\"bonded\" value=\"false\" />\n<span class=\"header2\">Disable</span>&nbsp;\n</tr>\n</table>\n</div>\n</td></tr>\n\n</table>\n<table border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n<tr>\n<td colspan=\"2\">&nbsp;</td>\n</tr>\n<tr>\n<td><input class=\"button\" name=\"Delete2222\" onclick=\"javascript:submitAction()\" id=\"addRowToTable\" value=\"Submit\" type=\"button\"></td>\n<td><img src=\"images/spacer.gif\" width=\"8\" height=\"1\"></td>\n");
      // Cancel closes the popup without calling the opener, so nothing is added.
      out.write("<td><input class=\"button\" name=\"Delete2332\" onclick=\"window.close();\" id=\"Delete233\" value=\"Cancel\" type=\"button\"></td>\n</tr>\n\n</table>\n</form>\n</body>\n");
    } catch (Throwable t) {
      // SkipPageException marks a deliberate stop rather than a failure, so it gets no error
      // handling.
      if (!(t instanceof SkipPageException)){
        // Clearing drops only output still in the buffer, so error output is not appended to a
        // half-written page; anything already flushed by autoflush stays sent.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on normal completion, on early returns and after errors, so the page context is
      // always handed back; the factory is null only if getting it failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the message for key "Product Name" from the current resource bundle; returns true only
   * when the tag asks to skip the rest of the page.
   */
  private boolean _jspx_meth_fmt_message_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_0 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.taglibs.standard.tag.el.fmt.MessageTag.class);
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_0.setParent(null);
    _jspx_th_fmt_message_0.setKey("Product Name");
    _jspx_th_fmt_message_0.doStartTag();
    // On SKIP_PAGE the handler is not returned to the pool, and returning true makes _jspService
    // stop writing.
    if (_jspx_th_fmt_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    // Reached only on a normal end; an exception from the tag also skips this reuse call.
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_0);
    return false;
  }

  /**
   * Writes the selectedskin value found through EL scope lookup, or the defaultSkin context init
   * parameter when that value is null; returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_coo_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  coo:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_coo_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_coo_out_value_default_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_coo_out_0.setPageContext(_jspx_page_context);
    _jspx_th_coo_out_0.setParent(null);
    // These are EL expression strings that the tag evaluates when it runs, not literal text.
    _jspx_th_coo_out_0.setValue("${selectedskin}");
    _jspx_th_coo_out_0.setDefault("${initParam.defaultSkin}");
    _jspx_th_coo_out_0.doStartTag();
    if (_jspx_th_coo_out_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_coo_out_value_default_nobody.reuse(_jspx_th_coo_out_0);
    return false;
  }

  /**
   * Writes the escaped getID parameter for the popup's script; returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    // Writes the getID request parameter into a single-quoted JavaScript string inside a script
    // comment. XML escaping alone would let a */ end the comment, so the value is escaped for
    // JavaScript first; c:out leaves that form as it is.
    pageContext.setAttribute("getID", escapeJavaScript(pageContext.getRequest().getParameter("getID")));
    _jspx_th_c_out_0.setValue("${getID}");
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  // Escapes a value for a JavaScript string: every character but ASCII letters and digits becomes
  // a backslash, "u" and its four hex digits, so neither a quote nor a */ can end the string or
  // the comment around it. A null value stays null.
  static String escapeJavaScript(String value) {
    if (value == null)
      return null;
    StringBuilder sb = new StringBuilder();
    // Works on UTF-16 code units, so a character outside the Basic Multilingual Plane becomes two
    // escapes, one for each surrogate, which JavaScript joins back into the same character.
    for (char c : value.toCharArray())
      sb.append(c < 128 && Character.isLetterOrDigit(c) ? String.valueOf(c) : String.format("\\u%04x", (int) c));
    return sb.toString();
  }
}
