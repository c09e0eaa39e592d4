/*
 * Robolectric tests drive the PIN pad, its confirmation, the recovery screen and the settings
 * screens by clicking their buttons. They then check three things: what the app wrote to the
 * "store" shared preferences or to the security-question database, which alert and vibration it
 * produced, and which activity it asked to start next. The Screens rule owns every activity a test
 * starts and moves the lifecycle from one screen to the next. Its static helpers type digits, read
 * the last alert and pop the next started intent.
 */
package com.elberia.filehiderplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.elberia.filehiderplus.Screens.latestAlert;
import static com.elberia.filehiderplus.Screens.next;
import static com.elberia.filehiderplus.Screens.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.TextView;

import com.elberia.filehiderplus.db.FileHiderServices;
import com.elberia.filehiderplus.db.SecurityQuestionBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1 to J5 and J13: the PIN pad, its confirmation, recovery and the settings screens. */
@RunWith(RobolectricTestRunner.class)
public class PinAndSettingsTest {

	@Rule
	public final Screens screens = new Screens();
	private Context ctx;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		// The flag is a static field and is not reset with the application, so it is cleared here.
		// Otherwise a change-PIN flow in one test could steer the PIN pad in the next.
		Settings_Password.changePasswordFlag = false;
	}

	/**
	 * The tests expect the app to keep the PIN in preferences file "store" under key "password".
	 * Null means no PIN was ever written, which several tests rely on to prove a refused entry
	 * stored nothing.
	 */
	private String storedPin() {
		return ctx.getSharedPreferences("store", Context.MODE_PRIVATE).getString("password", null);
	}

	private void storePin(String pin) {
		// commit writes synchronously, so the activity started right after already sees this PIN.
		ctx.getSharedPreferences("store", Context.MODE_PRIVATE).edit().putString("password", pin).commit();
	}

	/**
	 * Joins the four digit slots in order, and an empty slot adds nothing. For example, typing 1
	 * then 2 and pressing delete leaves "1".
	 */
	private String slots(Activity a) {
		return "" + ((TextView) a.findViewById(R.id.tv1)).getText() + ((TextView) a.findViewById(R.id.tv2)).getText()
				+ ((TextView) a.findViewById(R.id.tv3)).getText() + ((TextView) a.findViewById(R.id.tv4)).getText();
	}

	private boolean vibrating() {
		// Reads Robolectric's shadow vibrator, which reports true once the app has started a
		// vibration. Each refused entry is expected to vibrate.
		return shadowOf((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	@Test
	public void firstPinFromTheLauncherIsConfirmedStoredAndOpensTheMainScreen() {
		Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		// The manifest must name the PIN pad as the launcher activity.
		assertEquals(Enter_Security_PinActivity.class.getName(), launch.getComponent().getClassName());
		Enter_Security_PinActivity pad = screens.start(Enter_Security_PinActivity.class, launch);
		type(pad, "1073");
		assertTrue(pad.isFinishing());
		Confirm_Security_PinActivity confirm = screens.follow(pad, Confirm_Security_PinActivity.class);
		// Four digits end the first pad, but nothing is stored until the confirmation matches.
		assertNull(storedPin());

		type(confirm, "1073");
		assertEquals("1073", storedPin());
		next(confirm, FileHider_MainScreenActivity.class);
	}

	@Test
	public void confirmationWithOtherDigitsStoresNothing() {
		Confirm_Security_PinActivity confirm = screens.start(Confirm_Security_PinActivity.class,
				new Intent(ctx, Confirm_Security_PinActivity.class).putExtra("password", "1234"));
		type(confirm, "12");
		confirm.findViewById(R.id.btndel).performClick();
		assertEquals("1", slots(confirm));
		// Typing 1, 2, delete, then 2, 4, 3 gives 1243, which differs from the 1234 passed in the
		// intent extra.
		type(confirm, "243");
		assertNull(storedPin());
		assertEquals("PIN does not match. Please try again.", latestAlert());
		assertTrue(vibrating());
		// A mismatch clears the slots and starts no screen, so the user can retype at once.
		assertEquals("", slots(confirm));
		assertNull(shadowOf(confirm).getNextStartedActivity());

		// Back from the confirmation leads to the PIN pad again.
		confirm.onBackPressed();
		next(confirm, Enter_Security_PinActivity.class);
	}

	@Test
	public void storedPinUnlocksAndWrongDigitsAreRefused() {
		storePin("0420");
		Enter_Security_PinActivity pad = screens.start(Enter_Security_PinActivity.class);
		type(pad, "04");
		pad.findViewById(R.id.btndel).performClick();
		assertEquals("0", slots(pad));
		// The pad now holds 0 and then 2, 1, 9, giving 0219, which is not the stored 0420.
		type(pad, "219");
		assertEquals("Incorrect Password!!", latestAlert());
		assertTrue(vibrating());
		assertEquals("", slots(pad));
		assertNull(shadowOf(pad).getNextStartedActivity());

		// After a refusal the pad takes a fresh entry, and the right PIN opens the main screen.
		type(pad, "0420");
		next(pad, FileHider_MainScreenActivity.class);
		assertTrue(pad.isFinishing());
	}

	@Test
	public void changePinTakesTheNewPinWithoutTheOldOne() {
		storePin("1111");
		Settings_Password settings = screens.start(Settings_Password.class);
		settings.findViewById(R.id.btnChangePassword).performClick();
		Enter_Security_PinActivity pad = screens.follow(settings, Enter_Security_PinActivity.class);
		// The new PIN is taken directly; the old 1111 is never asked for.
		type(pad, "2580");
		Confirm_Security_PinActivity confirm = screens.follow(pad, Confirm_Security_PinActivity.class);
		type(confirm, "2580");
		assertEquals("2580", storedPin());

		next(confirm, FileHider_MainScreenActivity.class);

		settings = screens.start(Settings_Password.class);
		settings.findViewById(R.id.btnChangePassword).performClick();
		pad = screens.follow(settings, Enter_Security_PinActivity.class);
		// Backing out of a pad opened from settings returns to settings, not to the main screen.
		pad.onBackPressed();
		next(pad, Settings_Password.class);
	}

	@Test
	public void securityQuestionIsStoredOnceAndRecoversThePin() {
		storePin("9876");
		Enter_Security_PinActivity pad = screens.start(Enter_Security_PinActivity.class);
		pad.findViewById(R.id.btnhelp).performClick();
		// With no question saved, help starts nothing.
		assertNull("no question stored yet", shadowOf(pad).getNextStartedActivity());

		Settings_Password settings = screens.start(Settings_Password.class);
		EditText question = (EditText) settings.findViewById(R.id.etQuestion);
		EditText answer = (EditText) settings.findViewById(R.id.etAnswer);
		question.setText("First pet?");
		// A question without an answer is rejected, and the database stays empty.
		settings.findViewById(R.id.btnSave).performClick();
		assertEquals("Please enter a question and its answer.", latestAlert());
		assertNull(new FileHiderServices(ctx).getSecurityAnswer());

		answer.setText("Rex");
		settings.findViewById(R.id.btnSave).performClick();
		SecurityQuestionBean stored = new FileHiderServices(ctx).getSecurityAnswer();
		assertEquals("First pet?", stored.getSecurityQuestion());
		assertEquals("Rex", stored.getSecurityAnswer());
		// After a save the button is disabled, so only one question is stored.
		assertFalse(settings.findViewById(R.id.btnSave).isEnabled());

		pad.findViewById(R.id.btnhelp).performClick();
		Recovery_Password recovery = screens.follow(pad, Recovery_Password.class);
		assertEquals("First pet?", ((TextView) recovery.findViewById(R.id.tvQuestion)).getText().toString());
		EditText reply = (EditText) recovery.findViewById(R.id.etAnswer);
		reply.setText("Max");
		recovery.findViewById(R.id.btnSubmit).performClick();
		// A wrong answer gives an alert and a vibration; the right one reveals the stored PIN.
		assertEquals("Wrong answer!!", latestAlert());
		assertTrue(vibrating());
		reply.setText("Rex");
		recovery.findViewById(R.id.btnSubmit).performClick();
		assertEquals("Your PIN is 9876", latestAlert());

		recovery.onBackPressed();
		next(recovery, Enter_Security_PinActivity.class);
	}

	@Test
	public void aboutUsShowsItsPageAndBackReturnsToSettings() {
		Settings_Password settings = screens.start(Settings_Password.class);
		settings.findViewById(R.id.btnAbout).performClick();
		About_us about = screens.follow(settings, About_us.class);
		assertEquals("file:///android_asset/aboutus.html",
				shadowOf((android.webkit.WebView) about.findViewById(R.id.webView1)).getLastLoadedUrl());
		about.onBackPressed();
		next(about, Settings_Password.class);
	}

	@Test
	public void moreOpensSettingsAndBackReturnsToTheMainScreen() {
		FileHider_MainScreenActivity main = screens.start(FileHider_MainScreenActivity.class);
		// The shadow clicks the options-menu item without opening the menu.
		shadowOf(main).clickMenuItem(R.id.more);
		Settings_Password settings = screens.follow(main, Settings_Password.class);
		settings.onBackPressed();
		next(settings, FileHider_MainScreenActivity.class);
	}
}
