package com.adventnet.me.opmanager.webclient;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.BeforeClass;

import com.adventnet.nms.util.NmsUtil;

/**
 * Starts the web app once in an embedded Jetty, on a fresh database under target/; tests put
 * their rows in with SQL, sign in, and read the pages.
 */
public abstract class WebClientTestCase {

	private static String base;

	/** The web app, for the attributes a test puts in its application scope. */
	protected static WebAppContext webApp;

	/** The status of the last request. */
	protected static int status;

	@BeforeClass
	public static void startWebApp() throws Exception {
		if (base != null) {
			return;
		}
		File db = new File("target/test-nms.db");
		db.delete();
		System.setProperty("nms.db.url", "jdbc:sqlite:" + db.getAbsolutePath());
		CookieHandler.setDefault(new CookieManager());
		Server server = new Server(0);
		WebAppContext context = new WebAppContext("src/main/webapp", "/");
		context.setParentLoaderPriority(true);
		server.setHandler(context);
		webApp = context;
		server.start();
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	/** Runs an insert, update or delete with its parameters. */
	protected static void sql(String sql, Object... params) throws Exception {
		NmsUtil.relapi.update(sql, params);
	}

	/** Makes the per-day sample table of the time's day, if missing, and returns its name. */
	protected static String sampleTable(long time) throws Exception {
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(time);
		String table = "STATSDATA" + (day.get(Calendar.MONTH) + 1) + "_" + day.get(Calendar.DATE) + "_" + day.get(Calendar.YEAR);
		sql("CREATE TABLE IF NOT EXISTS " + table + " (POLLID INTEGER, TTIME INTEGER, VAL REAL, INSTANCE TEXT)");
		return table;
	}

	protected static String get(String path) throws Exception {
		return request(path, null);
	}

	/** Posts the form fields given as name, value, name, value... */
	protected static String post(String path, String... fields) throws Exception {
		StringBuffer body = new StringBuffer();
		for (int i = 0; i < fields.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		return request(path, body.toString());
	}

	protected static String signIn(String user, String password) throws Exception {
		CookieHandler.setDefault(new CookieManager());
		return post("/LoginPage.do", "userName", user, "password", password);
	}

	private static String request(String path, String body) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
		if (body != null) {
			con.setDoOutput(true);
			OutputStream out = con.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		status = con.getResponseCode();
		InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
		return in == null ? "" : new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}
}
