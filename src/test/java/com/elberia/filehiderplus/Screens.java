/*
 * A JUnit rule that starts activities through Robolectric controllers and walks the lifecycle
 * between screens. start builds an activity and brings it to the resumed state. follow reads the
 * intent the current screen asked for, pauses and stops that screen (destroying it if it is
 * finishing), then starts the target with that same intent. after destroys everything still open,
 * stopping first any screen that follow has not already stopped.
 */
package com.elberia.filehiderplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts activities as the system does: a screen that starts another is paused and stopped, and
 * destroyed once it is finishing; every screen still open is destroyed after the test.
 */
public class Screens extends ExternalResource {

	/**
	 * open holds controllers not yet destroyed. stopped records which have already been paused and
	 * stopped, so after never pauses them a second time.
	 */
	private final List<ActivityController<?>> open = new ArrayList<ActivityController<?>>();
	private final List<ActivityController<?>> stopped = new ArrayList<ActivityController<?>>();

	public <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup runs create, start, postCreate and resume, then makes the window visible.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		open.add(c);
		return c.get();
	}

	public <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Checks that from has asked for expected, leaves from and starts expected. */
	public <T extends Activity> T follow(Activity from, Class<T> expected) {
		// next pops the intent off the shadow's queue, so each started intent can be followed only
		// once.
		Intent next = next(from, expected);
		for (ActivityController<?> c : open) {
			if (c.get() == from) {
				c.pause().stop();
				stopped.add(c);
				if (from.isFinishing()) {
					c.destroy();
					// Removing inside the for-each loop works only because break follows at once.
					// Without it the iterator would throw ConcurrentModificationException.
					open.remove(c);
				}
				break;
			}
		}
		// Passing the very intent the app built carries its extras, such as "password", to the new
		// screen.
		return start(expected, next);
	}

	public static Intent next(Activity from, Class<?> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// If the screen started nothing, next is null and this line throws NullPointerException
		// instead of failing the assert.
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	public static void type(Activity a, String digits) {
		for (char c : digits.toCharArray()) {
			// Digit buttons are looked up by id name, so "1073" clicks btn1, btn0, btn7 and btn3.
			// An unknown character gives id 0, no view is found, and the click throws.
			a.findViewById(a.getResources().getIdentifier("btn" + c, "id", a.getPackageName())).performClick();
		}
	}

	public static String latestAlert() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no alert has been shown since the shadow was reset.
		return d == null ? null : shadowOf(d).getMessage().toString();
	}

	/** Ends the progress dialog that the app dismisses from a timer thread, and settles the screen. */
	public static void settle() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Only a progress dialog that is still showing is dismissed. idle then runs the tasks
		// queued on the main looper.
		if (d instanceof android.app.ProgressDialog && d.isShowing()) {
			d.dismiss();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Override
	protected void after() {
		for (ActivityController<?> c : open) {
			// Screens left by follow are already stopped and only need destroying.
			if (!stopped.contains(c)) {
				c.pause().stop();
			}
			c.destroy();
		}
	}
}
