/*
 * Checks a second entry of a new PIN on a ten-digit pad against the PIN passed in the "password"
 * extra. onCreate wires every digit button and the delete button to onClick and gathers the four
 * slot views. onClick then grows or shrinks the entered string one character at a time and mirrors
 * it in the slots. At four digits, a match writes the PIN to the "store" preferences and moves to
 * the main screen; a mismatch alerts, vibrates and clears everything. Back returns to the first
 * entry screen.
 */
package com.elberia.filehiderplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**
 * Second entry of a new PIN on the same pad: four digits that match the "password" extra are
 * stored in the "store" preferences and open the main screen.
 */
public class Confirm_Security_PinActivity extends Activity implements
		OnClickListener {

	/**
	 * The index in this array is the digit a button types, so btn7 at index 7 types "7".
	 */
	private static final int[] DIGITS = { R.id.btn0, R.id.btn1, R.id.btn2,
			R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8,
			R.id.btn9 };
	private TextView[] slots;
	private String password;
	private String entered = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enter_security__pin);
		password = getIntent().getStringExtra("password");
		for (int id : DIGITS) {
			findViewById(id).setOnClickListener(this);
		}
		findViewById(R.id.btndel).setOnClickListener(this);
		// Recovery has no use before a PIN exists.
		findViewById(R.id.btnhelp).setEnabled(false);
		slots = new TextView[] { (TextView) findViewById(R.id.tv1),
				(TextView) findViewById(R.id.tv2),
				(TextView) findViewById(R.id.tv3),
				(TextView) findViewById(R.id.tv4) };
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btndel) {
			if (entered.length() > 0) {
				entered = entered.substring(0, entered.length() - 1);
				// After the shrink, the new length is the index of the slot just vacated: going
				// from "123" to "12" clears slot 2.
				slots[entered.length()].setText("");
			}
			return;
		}
		for (int digit = 0; digit < DIGITS.length; digit++) {
			if (v.getId() == DIGITS[digit]) {
				// The slot index is the length before appending, so the first digit lands in slot
				// 0 and the fourth in slot 3.
				slots[entered.length()].setText(digit + "");
				entered = entered + digit;
			}
		}
		// With fewer than four digits nothing is checked, so the check runs exactly when the
		// fourth digit arrives.
		if (entered.length() < 4) {
			return;
		}
		// equals is called on the entered string, so a missing extra never matches and always
		// takes the mismatch branch.
		if (entered.equals(password)) {
			getSharedPreferences("store", MODE_PRIVATE).edit()
					.putString("password", entered).commit();
			startActivity(new Intent(this, FileHider_MainScreenActivity.class));
			finish();
		} else {
			Utility.showAlertMsg("PIN does not match. Please try again.", this);
			Utility.vibration(this);
			for (TextView slot : slots) {
				slot.setText("");
			}
			entered = "";
		}
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, Enter_Security_PinActivity.class));
		finish();
	}
}
