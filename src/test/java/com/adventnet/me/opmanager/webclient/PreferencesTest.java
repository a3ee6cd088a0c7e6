/*
 * Posts the preferences form as two users made for this class. One test checks that saved
 * preferences reach the user's WebClientState.properties file and come back after a new sign-in.
 * The other walks a password change through its two refusals to a success.
 */
package com.adventnet.me.opmanager.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import com.adventnet.nms.util.PureUtils;

public class PreferencesTest extends WebClientTestCase {

	@BeforeClass
	public static void users() throws Exception {
		// Separate users keep the password change from affecting the preferences test, whichever
		// runs first.
		sql("INSERT INTO UserPasswordTable (userName, password) VALUES ('settingsPrefs', 'prefs'), ('settingsPwd', 'old')");
	}

	@Test
	public void savedPreferencesAreWrittenShownAndRestoredAtSignIn() throws Exception {
		signIn("settingsPrefs", "prefs");
		String page = post("/common/preferences.do", "SavePreferences", "Save", "pageorsession", "true", "pagerefreshinterval", "5", "sessionexpiryinterval", "30", "skins", "settingsBlue");
		assertTrue(page.contains("The preferences were saved"));
		Properties state = new Properties();
		FileInputStream in = new FileInputStream(PureUtils.rootDir + "users/settingsPrefs/WebClientState.properties");
		state.load(in);
		in.close();
		// The posted page refresh interval of 5 is expected to be stored as 300, sixty times
		// larger, while the form keeps showing 5.
		assertEquals("300", state.getProperty("refreshinterval"));
		assertTrue(get("/common/preferences.do").contains("name=\"pagerefreshinterval\" value=\"5\""));
		// A fresh sign-in starts a new session, so the skin and session expiry seen next must come
		// from the saved state.
		signIn("settingsPrefs", "prefs");
		page = get("/common/preferences.do");
		assertTrue(page.contains("name=\"skins\" value=\"settingsBlue\""));
		assertTrue(page.contains("name=\"sessionexpiryinterval\" value=\"30\""));
	}

	@Test
	public void passwordChangeChecksItsFieldsAndTheOldPassword() throws Exception {
		signIn("settingsPwd", "old");
		String page = post("/common/preferences.do", "SavePreferences", "Save", "oldpassword", "old", "newpassword", "new", "confirmpassword", "other");
		assertTrue(page.contains("The new password and its confirmation do not match"));
		page = post("/common/preferences.do", "SavePreferences", "Save", "oldpassword", "wrong", "newpassword", "new", "confirmpassword", "new");
		assertTrue(page.contains("The current password is not correct"));
		page = post("/common/preferences.do", "SavePreferences", "Save", "oldpassword", "old", "newpassword", "new", "confirmpassword", "new");
		assertTrue(page.contains("Password changed successfully"));
		assertTrue(signIn("settingsPwd", "old").contains("The user name or password is not correct"));
		signIn("settingsPwd", "new");
		// A page without the Sign in prompt means the new password opened a session.
		assertFalse(get("/common/preferences.do").contains("Sign in"));
	}
}
