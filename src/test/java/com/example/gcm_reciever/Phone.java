/*
 * Drives MainActivity through a simulated GCM round trip. start brings up the stub server unless
 * the "server" property is "off". It then launches an activity that receives the configured
 * pushes, launches a second with none, waits for background tasks and stops the server. launch
 * mimics GCM delivery: it broadcasts each push, idles the main looper so the broadcasts are
 * delivered, then runs GCMIntentService by hand for every service start that was recorded.
 */
package com.example.gcm_reciever;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.google.android.gcm.GCMRegistrar;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CompletableFuture;

import server.GcmPhp;

@RunWith(RobolectricTestRunner.class)
public class Phone {
	@Test
	public void start() throws Exception {
		HttpServer server = "off".equals(System.getProperty("server")) ? null : GcmPhp.start();
		// The "messages" property is comma-separated and defaults to "hello", so "hi" gives one
		// push.
		launch(System.getProperty("messages", "hello").split(",")).close();
		launch().close();
		// SERIAL_EXECUTOR runs tasks one at a time in order. Joining an empty task therefore waits
		// for all AsyncTask work queued before it, before the server stops.
		CompletableFuture.runAsync(() -> { }, AsyncTask.SERIAL_EXECUTOR).join();
		if (server != null) {
			server.stop(0);
		}
	}

	static ActivityController<MainActivity> launch(String... messages) {
		ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
		for (String message : messages) {
			GCMRegistrar.push(activity.get(), message);
		}
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric records startService calls without running them. This loop drains them until
		// getNextStartedService gives null.
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
			Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
		}
		return activity;
	}
}
