/*
 * Static helpers for the screens. showalertBox builds a dialog builder titled with the app name
 * and carrying the message, and showAlertMsg shows it with an OK button that only dismisses.
 * vibration buzzes for 300 ms. showProgressDialog returns a progress dialog that the back key
 * can't cancel, so the caller must both show it and dismiss it.
 */
package com.elberia.filehiderplus;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Vibrator;

/**
 * Alerts, vibration and progress dialogs shared by the screens.
 */
public class Utility {

	public static void showAlertMsg(String msg, Context ctx) {
		showalertBox(msg, ctx).setPositiveButton("OK", null).show();
	}

	public static void vibration(Context ctx) {
		Vibrator v = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(300);
	}

	public static AlertDialog.Builder showalertBox(String msg, Context ctx) {
		AlertDialog.Builder b = new AlertDialog.Builder(ctx);
		b.setTitle(R.string.app_name);
		b.setMessage(msg);
		return b;
	}

	public static ProgressDialog showProgressDialog(Context ctx, String msg) {
		ProgressDialog pd = new ProgressDialog(ctx);
		pd.setMessage(msg);
		pd.setCancelable(false);
		return pd;
	}
}
