/*
 * Collects a four-digit PIN from ten digit buttons into four text slots. When the fourth digit
 * lands, it either checks the PIN against the "password" value in the "store" preferences or
 * passes it to Confirm_Security_PinActivity to be set. With no saved PIN, or with
 * Settings_Password.changePasswordFlag on, the digits go to the confirm screen. A match opens
 * FileHider_MainScreenActivity, carrying files received by a share intent when any resolved.
 * Shared files are gathered in onCreate: a non-null intent type turns each streamed Uri into a
 * FolderBean through getPath.
 */
package com.elberia.filehiderplus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elberia.filehiderplus.db.FileHiderServices;
import com.elberia.filehiderplus.db.FolderBean;
import com.elberia.filehiderplus.db.SecurityQuestionBean;

import java.io.File;
import java.util.ArrayList;

public class Enter_Security_PinActivity extends Activity implements
		OnClickListener {

	private ImageButton btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8,
			btn9;
	private LinearLayout btndel, btnhelp;

	private TextView tv1, tv2, tv3, tv4;
	/**
	 * Static and shared across instances; while true, onPause leaves the activity open.
	 */
	public static boolean recentFlag = false;
	/**
	 * Static so other screens can tell this launch came from a share intent; it is only ever set
	 * to true here.
	 */
	public static boolean shareflag = false;
	/**
	 * Digit of the latest click, written as text into the slot chosen by cnt.
	 */
	private int passwordChar = 0;
	/**
	 * Number of filled slots, from 0 to 4; it also selects which slot the next write targets.
	 */
	private int cnt = 0;
	private SharedPreferences sp;
	/**
	 * The four slot texts joined, e.g. slots "1","2","3","4" give "1234".
	 */
	private String store = null;
	/**
	 * Saved PIN, or null when none has been set yet.
	 */
	private String password = "";
	private PowerManager pm;
	private String action = "";
	private String type = "";
	private FileHiderServices fhs = null;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enter_security__pin);
		initcomponents();

		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		sp = getSharedPreferences("store", Context.MODE_PRIVATE);
		// A null result marks first use: it triggers the version warnings below and sends the
		// entered PIN to the confirm screen.
		password = sp.getString("password", null);

		if (password == null) {
			String androidOS = Build.VERSION.RELEASE;
			// Matched against exact release strings only, so "4.1.1" or "4.4.3" get no warning.
			if (androidOS.equals("4.1.2")) {
				Utility.showAlertMsg(
						"Gallery refresh may take time after hiding/unhiding process in this version(jellybean 4.1.2)",
						this);
				Utility.vibration(this);
			}

			if (androidOS.equals("4.4.2") || androidOS.equals("4.4.1")) {
				Utility.showAlertMsg(
						"For this version, app may show unexpected behavior with the files stored in internal memory, but there's no problem hiding the files stored in the external SD Card.",
						this);
				Utility.vibration(this);
			}
		}
		// Recovery is only offered when a PIN exists and is being verified, not while a new one is
		// being chosen.
		if (password != null && Settings_Password.changePasswordFlag == false) {
			btnhelp.setEnabled(true);
		} else {
			btnhelp.setEnabled(false);
		}

		fhs = new FileHiderServices(this);

		intent = getIntent();
		action = intent.getAction();
		type = intent.getType();
		// A non-null type means the activity was launched by a send intent, so the streamed files
		// are collected before the PIN is checked.
		if (type != null) {
			shareflag = true;
			shareFiles();
		}
	}

	private void initcomponents() {

		btn1 = (ImageButton) findViewById(R.id.btn1);
		btn2 = (ImageButton) findViewById(R.id.btn2);
		btn3 = (ImageButton) findViewById(R.id.btn3);
		btn4 = (ImageButton) findViewById(R.id.btn4);
		btn5 = (ImageButton) findViewById(R.id.btn5);
		btn6 = (ImageButton) findViewById(R.id.btn6);
		btn7 = (ImageButton) findViewById(R.id.btn7);
		btn8 = (ImageButton) findViewById(R.id.btn8);
		btn9 = (ImageButton) findViewById(R.id.btn9);
		btn0 = (ImageButton) findViewById(R.id.btn0);
		btndel = (LinearLayout) findViewById(R.id.btndel);
		btnhelp = (LinearLayout) findViewById(R.id.btnhelp);

		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);

		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);
		btn6.setOnClickListener(this);
		btn7.setOnClickListener(this);
		btn8.setOnClickListener(this);
		btn9.setOnClickListener(this);
		btn0.setOnClickListener(this);
		btndel.setOnClickListener(this);
		btnhelp.setOnClickListener(this);

	}

	@Override
	protected void onPause() {

		// Leaving for another screen while the display is on ends the PIN screen, so returning
		// needs a fresh entry unless recentFlag is set.
		if (pm.isScreenOn() && recentFlag == false) {
			// Clearing the flag makes the next launch verify the PIN instead of setting a new one.
			Settings_Password.changePasswordFlag = false;
			finish();

		}
		super.onPause();
	}

	@Override
	public void onClick(View v) {

		// Clicks after the fourth digit are ignored. A non-digit click leaves passwordChar at 0
		// and cnt unchanged, so the switch below writes "0" into the current slot; for delete, the
		// branch further down then clears it. Help skips that switch and leaves the slots alone.
		if (cnt < 4) {
			passwordChar = 0;
			switch (v.getId()) {
			case R.id.btn1:
				cnt++;
				passwordChar = 1;
				break;
			case R.id.btn2:
				cnt++;
				passwordChar = 2;
				break;
			case R.id.btn3:
				cnt++;
				passwordChar = 3;
				break;
			case R.id.btn4:
				cnt++;
				passwordChar = 4;
				break;
			case R.id.btn5:
				cnt++;
				passwordChar = 5;
				break;
			case R.id.btn6:
				cnt++;
				passwordChar = 6;
				break;
			case R.id.btn7:
				cnt++;
				passwordChar = 7;
				break;
			case R.id.btn8:
				cnt++;
				passwordChar = 8;
				break;
			case R.id.btn9:
				cnt++;
				passwordChar = 9;
				break;
			case R.id.btn0:
				cnt++;
				passwordChar = 0;
				break;

			default:
				break;
			}
		}

		// The post-increment cnt picks the slot: pressing 7 as the third digit moves cnt from 2 to
		// 3, so tv3 shows "7".
		switch (v == btnhelp ? 0 : cnt) {
		case 1:
			tv1.setText(passwordChar + "");
			break;
		case 2:
			tv2.setText(passwordChar + "");
			break;
		case 3:
			tv3.setText(passwordChar + "");
			break;
		case 4:
			tv4.setText(passwordChar + "");
			store = tv1.getText().toString() + tv2.getText().toString()
					+ tv3.getText().toString() + tv4.getText().toString();

			// In change mode the new digits go straight to confirmation without being compared
			// with the saved PIN.
			if (password != null && Settings_Password.changePasswordFlag) {
				passwordType();

			} else if (password != null) {
				if (password.equals(store)) {
					// objbean is non-null only if at least one shared Uri resolved to a path; the
					// list then travels under the "share" key.
					if (objbean!=null) {
						Bundle share = new Bundle();
						share.putStringArrayList("share", sharedFiles);
						Intent i = new Intent(
								Enter_Security_PinActivity.this,
								FileHider_MainScreenActivity.class);
						i.putExtras(share);
						startActivity(i);
						finish();
					}else {
						Intent i = new Intent(Enter_Security_PinActivity.this,
								FileHider_MainScreenActivity.class);
						startActivity(i);
						finish();
					}
					

				} else {
					Utility.showAlertMsg("Incorrect Password!!", this);
					Utility.vibration(this);
					tv1.setText("");
					tv2.setText("");
					tv3.setText("");
					tv4.setText("");

					// Resetting cnt makes the next digit fill tv1 again.
					cnt = 0;
				}
			} else {
				// No saved PIN: this entry becomes the candidate for the confirm screen.
				passwordType();
			}
			break;
		default:
			break;
		}

		// Example: delete with two digits entered leaves cnt at 2, so tv2 is cleared and cnt drops
		// to 1. With cnt at 0, nothing changes.
		if (v == btndel) {
			switch (cnt) {

			case 1:
				tv1.setText("");
				cnt--;
				break;
			case 2:
				tv2.setText("");
				cnt--;
				break;
			case 3:
				tv3.setText("");
				cnt--;
				break;

			case 4:
				tv4.setText("");
				cnt--;
				break;

			default:
				break;
			}
		}

		if (v == btnhelp) {

			// Without a stored security answer the help click does nothing.
			SecurityQuestionBean objBean = fhs.getSecurityAnswer();
			if (objBean != null) {
				Intent i = new Intent(Enter_Security_PinActivity.this,
						Recovery_Password.class);
				startActivity(i);
				finish();
			}

		}

	}

	/**
	 * Hands the entered PIN to the confirm screen under the "password" extra and closes this
	 * screen, so Back there cannot return here.
	 */
	private void passwordType() {
		Bundle b = new Bundle();
		b.putString("password", store);
		Intent i = new Intent(Enter_Security_PinActivity.this,
				Confirm_Security_PinActivity.class);
		i.putExtras(b);
		startActivity(i);
		finish();
	}

	@Override
	public void onBackPressed() {

		// Back returns to Settings_Password only when an existing PIN is being changed; otherwise
		// it just closes.
		if (Settings_Password.changePasswordFlag && password != null) {
			Intent i = new Intent(Enter_Security_PinActivity.this,
					Settings_Password.class);
			startActivity(i);
			finish();
		} else {
			finish();
		}

	}

	/**
	 * FolderBean entries built from a share intent; stays null when none arrived.
	 */
	private ArrayList sharedFiles = null;
	/**
	 * Holds the last bean built; a non-null value is what onClick uses to decide whether to
	 * forward sharedFiles.
	 */
	private FolderBean objbean;

	private void shareFiles() {
		if (Intent.ACTION_SEND.equals(action) && type != null) {
			handleSendImage(intent); // Handle single image being sent

		} else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
			handleSendMultipleImages(intent); // Handle multiple images being
												// sent
		}
	}

	/**
	 * The list is created only when the single Uri resolves to a path, so sharedFiles and objbean
	 * stay null otherwise.
	 */
	void handleSendImage(Intent intent) {
		Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		if (imageUri != null) {
			String sourcepath = getPath(imageUri);
			if (sourcepath != null) {
				sharedFiles = new ArrayList<Object>();
				File f = new File(sourcepath);
				objbean = new FolderBean();
				objbean.setPath(f.getPath());
				objbean.setIsFolder("false");
				objbean.setName(f.getName());
				objbean.setStatus(0);
				sharedFiles.add(objbean);
			}
		}
	}

	void handleSendMultipleImages(Intent intent) {
		ArrayList<Uri> imageUris = intent
				.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		if (imageUris != null) {
			// The list is created whenever the extra exists; Uris without a path are skipped, and
			// if none resolve, objbean stays null and no files are forwarded.
			sharedFiles = new ArrayList<Object>();
			for (Uri uri : imageUris) {
				String sourcepath = getPath(uri);
				if (sourcepath != null) {
					File f = new File(sourcepath);
					objbean = new FolderBean();
					objbean.setPath(f.getPath());
					objbean.setIsFolder("false");
					objbean.setName(f.getName());
					objbean.setStatus(0);
					sharedFiles.add(objbean);
				}
			}
		}
	}

	/**
	 * Reads the file path from the MediaStore DATA column. If the resolver returns no cursor, the
	 * Uri's own path is used as is; a cursor with no row or no DATA column gives null.
	 */
	private String getPath(Uri contentURI) {
		Cursor cursor = getContentResolver().query(contentURI, null, null,
				null, null);
		if (cursor == null) {
			return contentURI.getPath();
		} else {
			boolean hasRow = cursor.moveToFirst();
			int idx = cursor
					.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			String result = hasRow && idx >= 0 ? cursor.getString(idx) : null;
			cursor.close();
			return result;
		}
	}

}
