// Stand-in for the GCM client library and service.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class GCMRegistrar {
	/**
	 * This stub does nothing, unlike the GCM library, which throws when the device lacks GCM
	 * support.
	 */
	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences("gcm", 0).getString("regId", "");
	}

	public static void register(Context context, String... senderIds) {
		String error = System.getProperty("gcm.error");
		send(context, "REGISTRATION", error == null ? "registration_id" : "error", error == null ? String.join(",", senderIds) + "@" + context.getPackageName() : error);
	}

	public static void push(Context context, String message) {
		send(context, "RECEIVE", "message", message);
	}

	private static void send(Context context, String action, String name, String value) {
		context.sendBroadcast(new Intent("com.google.android.c2dm.intent." + action).putExtra(name, value).setPackage(context.getPackageName()));
	}

	public static void onDestroy(Context context) {
		Log.v("GCM", "onDestroy");
	}
}
