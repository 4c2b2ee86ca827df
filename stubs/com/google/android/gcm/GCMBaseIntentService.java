// Stand-in for the GCM client library.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
	public static class Receiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			context.startService(intent.setClassName(context, context.getPackageName() + ".GCMIntentService"));
		}
	}

	protected GCMBaseIntentService(String senderId) {
		super(senderId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String regId = intent.getStringExtra("registration_id");
		String error = intent.getStringExtra("error");
		if (intent.getAction().endsWith("RECEIVE")) {
			onMessage(this, intent);
		} else if (regId != null) {
			getSharedPreferences("gcm", 0).edit().putString("regId", regId).apply();
			onRegistered(this, regId);
		} else if (error.equals("SERVICE_NOT_AVAILABLE")) {
			// The stub ignores the return value; the real library retries registration with
			// backoff when onRecoverableError returns true.
			onRecoverableError(this, error);
		} else {
			onError(this, error);
		}
	}

	protected abstract void onRegistered(Context context, String regId);

	protected abstract void onUnregistered(Context context, String regId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}
}
