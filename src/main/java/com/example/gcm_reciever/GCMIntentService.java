/*
 * Handles GCM callbacks for the sender id held in MainActivity. A completed registration passes
 * the new id to MainActivity.sendMyServer; messages, unregistration and errors are only logged or
 * ignored.
 */
package com.example.gcm_reciever;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {
	private String tag = "GCM";

	public GCMIntentService() {
		// The base service is tied to this sender id, so callbacks arrive only for registrations
		// made with it.
		super(MainActivity.senderId);
	}

	@Override
	protected void onRegistered(Context context, String regId) {
		Log.i(tag, "onRegistered: regId = " + regId);
		MainActivity.sendMyServer(regId);
	}

	@Override
	protected void onUnregistered(Context context, String regId) {

	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		String msg = intent.getExtras().getString("message");
		Log.i(tag, "onMessage: msg = " + msg);
	}

	@Override
	public void onError(Context context, String errorId) {
		Log.i(tag, "onError: " + errorId);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i(tag, "onRecoverableError: " + errorId);
		// Returning the superclass result keeps its default decision on whether to retry.
		return super.onRecoverableError(context, errorId);
	}
}
