/*
 * Shows a bundled HTML page in a WebView with JavaScript enabled, under a tinted action bar. The
 * screen closes itself when paused while the display is on, and Back goes to Settings_Password
 * instead of the previous screen.
 */
package com.elberia.filehiderplus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;

public class About_us extends ActionBarActivity {

	private WebView wvHelp;
	private PowerManager pm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);

		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#2d3a96")));
		getSupportActionBar().setHomeButtonEnabled(true);

		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

		wvHelp = (WebView) findViewById(R.id.webView1);

		wvHelp.getSettings().setJavaScriptEnabled(true);

		wvHelp.loadUrl("file:///android_asset/aboutus.html");

	}

	@Override
	protected void onPause() {

		// Finishing only while the display is on means switching to another screen closes this
		// page, but a pause caused by the screen turning off keeps it.
		if (pm.isScreenOn()) {
			finish();
		}
		super.onPause();
	}

	@Override
	public void onBackPressed() {

		Intent i = new Intent(About_us.this, Settings_Password.class);
		startActivity(i);
		finish();

	}
}
