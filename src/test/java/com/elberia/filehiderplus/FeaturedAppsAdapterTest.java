/*
 * A Robolectric test for FeaturedAppsAdapter. It builds two beans with distinct names,
 * descriptions and colour icons, binds each into a row, and checks the rendered text and drawable.
 * Binding position 1 into the row made for position 0 must reuse that view. A tap on the reused
 * row must then open the second app's url as a new-task ACTION_VIEW intent, so the click handler
 * has to follow the latest binding.
 */
package com.elberia.filehiderplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elberia.filehiderplus.db.FeaturedAppsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** J15: each featured app's row, and a tap that opens its link. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedAppsAdapterTest {

	/**
	 * Each bean gets its own ColorDrawable instance, so assertSame can tell which icon a row
	 * holds.
	 */
	private static FeaturedAppsBean bean(String name, String description, int colour, String url) {
		FeaturedAppsBean b = new FeaturedAppsBean();
		b.setAppName(name);
		b.setDescription(description);
		b.setIcon(new ColorDrawable(colour));
		b.setUrl(url);
		return b;
	}

	private static void assertRow(View row, FeaturedAppsBean b) {
		assertEquals(b.getAppName(), ((TextView) row.findViewById(R.id.tvfAppName)).getText().toString());
		assertEquals(b.getDescription(), ((TextView) row.findViewById(R.id.tvfAppDesc)).getText().toString());
		assertSame(b.getIcon(), ((ImageView) row.findViewById(R.id.fappIcon)).getDrawable());
	}

	@Test
	public void rowsShowEachAppAndATapOnARecycledRowOpensItsOwnLink() {
		Application app = RuntimeEnvironment.getApplication();
		ArrayList<FeaturedAppsBean> apps = new ArrayList<FeaturedAppsBean>();
		apps.add(bean("Notes", "Keeps notes", Color.RED, "https://example.com/notes"));
		apps.add(bean("Clock", "Tells the time", Color.BLUE, "https://example.com/clock"));
		FeaturedAppsAdapter adapter = new FeaturedAppsAdapter(app, R.layout.featured_apps_rowlayout, apps);
		ListView list = new ListView(app);
		assertEquals(2, adapter.getCount());

		View row = adapter.getView(0, null, list);
		assertRow(row, apps.get(0));
		// assertSame proves the adapter reuses convertView instead of inflating a new row.
		assertSame(row, adapter.getView(1, row, list));
		assertRow(row, apps.get(1));

		row.performClick();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.parse("https://example.com/clock"), open.getData());
		// The adapter was built with the application context, and starting an activity from a
		// non-activity context needs FLAG_ACTIVITY_NEW_TASK.
		assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
