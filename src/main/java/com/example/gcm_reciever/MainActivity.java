/*
 * Sets up GCM registration when the activity starts. If no registration id is stored yet, it
 * requests one, and GCMIntentService.onRegistered later reports the id. If an id is already
 * stored, it goes straight to the app's own server. sendMyServer sends the id as a GET query and
 * logs the outcome.
 */
package com.example.gcm_reciever;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class MainActivity extends Activity {
	public static final String url = "http://server.example/closet/gcm.php";
	public static final String senderId = "YOUR_GCM_SENDER_ID"; // GCMの送信元id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		final String regId = GCMRegistrar.getRegistrationId(getApplicationContext());
        // An empty id means this device has no stored registration, so registration must start
        // first.
        if(regId.equals("")) {
            Log.i("GCM", "onCreate call register");
            GCMRegistrar.register(getApplicationContext(), senderId);
        } else {
            Log.i("GCM", "onCreate call sendMyserver");
            AsyncTask.execute(() -> sendMyServer(regId)); // 自前サーバーに送信
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Lets the registrar release its state tied to this activity before the activity goes
		// away.
		GCMRegistrar.onDestroy(this);
		super.onDestroy();
	}

	public static void sendMyServer(String regId) {
		HttpClient client = new DefaultHttpClient();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("action", "reg"));
        params.add(new BasicNameValuePair("regId", regId));
        // For example, regId "a:b" gives "action=reg&regId=a%3Ab", joined with "&" and
        // percent-encoded as UTF-8.
        String paramStr = URLEncodedUtils.format(params, "UTF-8");
        HttpGet get = new HttpGet(url + "?" + paramStr); // 自前サーバーに登録
        Log.i("GCM", "sendMyServer: regId=" + regId);
		// Success means only that the request completed without an exception. The HTTP status and
		// response body are not examined.
		try {
			client.execute(get);
			Log.i("GCM", "sending my server success.");
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Log.i("GCM", "sending my server failed.");
		} catch (IOException e) {
			e.printStackTrace();
			Log.i("GCM", "sending my server failed.");
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
