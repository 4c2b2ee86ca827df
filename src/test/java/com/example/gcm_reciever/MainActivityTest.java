/*
 * Runs Phone's whole start scenario under Robolectric with one system property set, then checks
 * the captured log text and what the stub server recorded. start sets the property, runs the
 * scenario, clears the property and returns the log. The first test pushes "hi" and checks
 * registration, reporting, receipt and shutdown. The second drives both registration errors and a
 * missing server.
 */
package com.example.gcm_reciever;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

import server.GcmPhp;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The property is cleared after the run so the next call starts without it. The returned text
	 * holds every entry logged so far in the test, not just this run's.
	 */
	private static String start(String setting, String value) throws Exception {
		System.setProperty(setting, value);
		new Phone().start();
		System.clearProperty(setting);
		return ShadowLog.getLogs().toString();
	}

	@Test
	public void startRegistersReportsReceivesAndCloses() throws Exception {
		String log = start("messages", "hi");
		RoboMenu menu = new RoboMenu();
		// A fresh activity, launched with no pushes, gets its options menu filled.
		Phone.launch().get().onCreateOptionsMenu(menu);
		// The registrar stub builds the regId as the sender id, "@" and the package name, and the
		// server records whatever follows "action=reg&regId=".
		assertTrue(menu.size() == 1 && GcmPhp.received.contains(MainActivity.senderId + "@com.example.gcm_reciever"));
		assertTrue(log.contains("success.") && log.contains("call sendMyserver") && log.contains("msg = hi") && log.contains("onDestroy"));
	}

	@Test
	public void failuresReachTheirCallbacks() throws Exception {
		start("gcm.error", "SERVICE_NOT_AVAILABLE");
		start("gcm.error", "INVALID_SENDER");
		// The log keeps entries from the two earlier runs, so this one text can show all three
		// failures. With the server off, the report to it fails.
		String log = start("server", "off");
		assertTrue(log.contains("onRecoverableError: SERVICE_NOT_AVAILABLE") && log.contains("onError: INVALID_SENDER") && log.contains("failed."));
	}
}
