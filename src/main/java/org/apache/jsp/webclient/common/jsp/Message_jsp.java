/*
 * Renders a plain HTML page of every message an action left in the request, escaping each text
 * with the Struts filter before writing it. It goes through the messages collection first, then
 * the error, failure, success and message attributes in that order, then the Struts error and
 * message queues resolved against the application's message resources, and last the rediscovery
 * interval. The page is built whole in a buffer and printed once.
 */
package org.apache.jsp.webclient.common.jsp;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

/**
 * The message and error view: the texts an action leaves in the request (messages, error,
 * failure, success, message, the Struts errors and messages) and the rediscovery interval.
 */
public final class Message_jsp extends HttpJspBase {

    private static final String[] TEXTS = {"error", "failure", "success", "message"};

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/html;charset=UTF-8");
        StringBuffer out = new StringBuffer("<html><head><title>Message</title></head><body>\n");
        Collection messages = (Collection) request.getAttribute("messages");
        if (messages != null) {
            for (Iterator it = messages.iterator(); it.hasNext();) {
                out.append("<p class=\"message\">" + ResponseUtils.filter(it.next() + "") + "</p>\n");
            }
        }
        // Each attribute gets a paragraph whose class is the attribute's own name, so a stylesheet
        // can tell error from success; an absent attribute adds nothing.
        for (int i = 0; i < TEXTS.length; i++) {
            if (request.getAttribute(TEXTS[i]) != null) {
                out.append("<p class=\"" + TEXTS[i] + "\">" + ResponseUtils.filter(request.getAttribute(TEXTS[i]) + "") + "</p>\n");
            }
        }
        MessageResources resources = (MessageResources) getServletContext().getAttribute(Globals.MESSAGES_KEY);
        String[] keys = {Globals.ERROR_KEY, Globals.MESSAGE_KEY};
        for (int k = 0; k < keys.length; k++) {
            ActionMessages actionMessages = (ActionMessages) request.getAttribute(keys[k]);
            if (actionMessages != null) {
                for (Iterator it = actionMessages.get(); it.hasNext();) {
                    ActionMessage msg = (ActionMessage) it.next();
                    // Resolves the key with its replacement values; when the resources hold no
                    // text for the key the result is null and the raw key is shown instead, e.g.
                    // key errors.save with no entry prints errors.save.
                    String text = resources.getMessage(msg.getKey(), msg.getValues());
                    out.append("<p class=\"message\">" + ResponseUtils.filter(text == null ? msg.getKey() : text) + "</p>\n");
                }
            }
        }
        if (request.getAttribute("REDISCOVER_INTERVAL") != null) {
            out.append("<p>Rediscovery interval (days): " + ResponseUtils.filter(request.getAttribute("REDISCOVER_INTERVAL") + "") + "</p>\n");
        }
        response.getWriter().print(out.append("</body></html>"));
    }
}
