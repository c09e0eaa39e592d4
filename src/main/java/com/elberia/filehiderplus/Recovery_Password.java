/*
 * Loads the stored security question and answer once in onCreate and shows the question. onClick
 * compares the typed answer, trimmed of surrounding spaces, with the stored answer. On a match it
 * shows the PIN read from the "password" key of the "store" preferences; a wrong answer alerts and
 * vibrates. Back leads to the PIN entry screen.
 */
package com.elberia.filehiderplus;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.elberia.filehiderplus.db.FileHiderServices;
import com.elberia.filehiderplus.db.SecurityQuestionBean;

/**
 * Forgotten PIN: the right answer to the stored security question shows the stored PIN.
 */
public class Recovery_Password extends ActionBarActivity implements
		OnClickListener {

	private EditText etAnswer;
	private SecurityQuestionBean objBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recovery_password);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#2d3a96")));
		getSupportActionBar().setHomeButtonEnabled(true);

		// objBean is kept so that every submit compares against the same row, with no further
		// read.
		objBean = new FileHiderServices(this).getSecurityAnswer();
		((TextView) findViewById(R.id.tvQuestion)).setText(objBean
				.getSecurityQuestion());
		etAnswer = (EditText) findViewById(R.id.etAnswer);
		findViewById(R.id.btnSubmit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the typed text is trimmed, and the comparison is exact and case-sensitive.
		if (objBean.getSecurityAnswer().equals(
				etAnswer.getText().toString().trim())) {
			String pin = getSharedPreferences("store", MODE_PRIVATE).getString(
					"password", null);
			Utility.showAlertMsg("Your PIN is " + pin, this);
		} else {
			Utility.showAlertMsg("Wrong answer!!", this);
			Utility.vibration(this);
		}
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, Enter_Security_PinActivity.class);
		startActivity(i);
		finish();
	}
}
