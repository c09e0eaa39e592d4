/*
 * Hosts three actions. Change password sets the static changePasswordFlag and opens the PIN pad.
 * Save stores a non-empty question and answer through FileHiderServices. About opens the About
 * screen. After a save, or on start when a question already exists, showStoredQuestion locks the
 * question, answer and save controls. Change password and About finish this screen, and Back goes
 * to the main screen.
 */
package com.elberia.filehiderplus;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.elberia.filehiderplus.db.FileHiderServices;
import com.elberia.filehiderplus.db.SecurityQuestionBean;

/**
 * Settings: change the PIN, store the security question that recovers it, and About us.
 */
public class Settings_Password extends ActionBarActivity implements
		OnClickListener {

	/**
	 * True while the PIN pad takes a new PIN instead of checking the stored one.
	 */
	public static boolean changePasswordFlag = false;

	private EditText etQuestion, etAnswer;
	private Button btnSave;
	/**
	 * One FileHiderServices instance serves both the lookup at start and later saves.
	 */
	private FileHiderServices fhs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_password);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#2d3a96")));
		getSupportActionBar().setHomeButtonEnabled(true);

		fhs = new FileHiderServices(this);
		etQuestion = (EditText) findViewById(R.id.etQuestion);
		etAnswer = (EditText) findViewById(R.id.etAnswer);
		btnSave = (Button) findViewById(R.id.btnSave);
		btnSave.setOnClickListener(this);
		findViewById(R.id.btnChangePassword).setOnClickListener(this);
		findViewById(R.id.btnAbout).setOnClickListener(this);
		showStoredQuestion();
	}

	/**
	 * getSecurityAnswer reads the first row only, so once a question is stored it is shown and
	 * can't be stored again.
	 */
	private void showStoredQuestion() {
		SecurityQuestionBean objBean = fhs.getSecurityAnswer();
		// A null result means nothing is stored yet, so all three controls stay editable.
		if (objBean != null) {
			etQuestion.setText(objBean.getSecurityQuestion());
			etQuestion.setEnabled(false);
			etAnswer.setEnabled(false);
			btnSave.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.btnChangePassword:
			// The flag is set before the pad starts and lives in a static field, so it stays set
			// until some code clears it.
			changePasswordFlag = true;
			i = new Intent(this, Enter_Security_PinActivity.class);
			startActivity(i);
			finish();
			break;
		case R.id.btnSave:
			String question = etQuestion.getText().toString().trim();
			String answer = etAnswer.getText().toString().trim();
			// Both fields are trimmed first, so input made only of spaces counts as empty and
			// nothing is stored.
			if (question.length() == 0 || answer.length() == 0) {
				Utility.showAlertMsg("Please enter a question and its answer.", this);
				break;
			}
			SecurityQuestionBean objBean = new SecurityQuestionBean();
			objBean.setSecurityQuestion(question);
			objBean.setSecurityAnswer(answer);
			// Only a return of exactly 1 counts as success; any other value leaves the form
			// editable and shows no message.
			if (fhs.addSecurityQues(objBean) == 1) {
				Utility.showAlertMsg("Security question saved.", this);
				showStoredQuestion();
			}
			break;
		case R.id.btnAbout:
			i = new Intent(this, About_us.class);
			startActivity(i);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, FileHider_MainScreenActivity.class);
		startActivity(i);
		finish();
	}
}
