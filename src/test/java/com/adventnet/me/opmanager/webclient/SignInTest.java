package com.adventnet.me.opmanager.webclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SignInTest extends WebClientTestCase {

	@Test
	public void rootSignsInAndReachesTheMapView() throws Exception {
		signIn("root", "public");
		assertTrue(new java.io.File("users/root").isDirectory());
		assertFalse(get("/common/preferences.do").contains("Sign in"));
	}

	@Test
	public void aWrongPasswordShowsTheFormAgain() throws Exception {
		String page = signIn("root", "wrong");
		assertTrue(page.contains("The user name or password is not correct"));
		assertTrue(get("/common/preferences.do").contains("Sign in"));
	}
}
