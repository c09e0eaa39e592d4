/*
 * Robolectric tests that drive the main screens, the file picker and the share flow against real
 * files in a fresh directory under /mnt. Each test checks both the grid and the foldermaster rows
 * read back through FileHiderServices. setUp makes a uniquely named directory and clears the
 * static share flag, and tearDown deletes the whole tree. Helpers create files, add rows directly,
 * find grid cells by label, tap or long-tap them, and compute the ".name.hider" name an item gets
 * beside itself when hidden.
 */
package com.elberia.filehiderplus;

import static com.elberia.filehiderplus.Screens.latestAlert;
import static com.elberia.filehiderplus.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elberia.filehiderplus.db.FileHiderServices;
import com.elberia.filehiderplus.db.FolderBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** J6 to J12 and J14: the main screens and the file picker on real files under /mnt. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Rule
	public final Screens screens = new Screens();
	private Context ctx;
	private File dir;

	@Before
	public void setUp() throws IOException {
		ctx = RuntimeEnvironment.getApplication();
		// shareflag is static and survives from one test to the next, so every test starts with it
		// false.
		Enter_Security_PinActivity.shareflag = false;
		// nanoTime in the name keeps each test's directory apart, and mkdirs must succeed for the
		// picker to list it under /mnt.
		dir = new File("/mnt/fhtest-" + System.nanoTime());
		assertTrue(dir.mkdirs());
	}

	@After
	public void tearDown() {
		delete(dir);
	}

	/**
	 * Recursion is depth-first because File.delete fails on a non-empty directory; listFiles
	 * returns null for a plain file, which ends the recursion.
	 */
	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}

	/**
	 * Parents are created first so nested paths such as pics/p.jpg work, and each file's content
	 * is its own relative path.
	 */
	private File file(String relative) throws IOException {
		File f = new File(dir, relative);
		f.getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(f)) {
			w.write(relative);
		}
		return f;
	}

	/**
	 * Adds rows directly, bypassing the picker, with isFolder taken as "true" or "false" from the
	 * file's state at that moment.
	 */
	private void track(File... items) {
		ArrayList<FolderBean> rows = new ArrayList<FolderBean>();
		for (File f : items) {
			FolderBean b = new FolderBean();
			b.setPath(f.getPath());
			b.setName(f.getName());
			b.setIsFolder(String.valueOf(f.isDirectory()));
			rows.add(b);
		}
		new FileHiderServices(ctx).addPath(rows);
	}

	private List<FolderBean> rows() {
		return new FileHiderServices(ctx).getAllPath();
	}

	/**
	 * Matches on name only, so the first row with that name wins.
	 */
	private FolderBean row(String name) {
		for (FolderBean b : rows()) {
			if (b.getName().equals(name)) {
				return b;
			}
		}
		throw new AssertionError("no row " + name);
	}

	/**
	 * Idles the main looper first so pending layout and adapter work reaches the grid before its
	 * children are read.
	 */
	private static GridView grid(Activity a) {
		shadowOf(Looper.getMainLooper()).idle();
		return (GridView) a.findViewById(R.id.gridfedata);
	}

	/** The grid cell whose label (R.id.tv123 or R.id.tv) is name. */
	private static View cell(Activity a, String name) {
		GridView gv = grid(a);
		for (int i = 0; i < gv.getChildCount(); i++) {
			View c = gv.getChildAt(i);
			TextView label = (TextView) c.findViewById(R.id.tv123);
			// A cell without tv123 is read through tv; labels, used only on main screens, reads
			// tv123 alone.
			if (label == null) {
				label = (TextView) c.findViewById(R.id.tv);
			}
			if (label.getText().toString().equals(name)) {
				return c;
			}
		}
		throw new AssertionError("no cell " + name);
	}

	private static void tap(Activity a, String name) {
		GridView gv = grid(a);
		View c = cell(a, name);
		// Goes through performItemClick so the grid's own item listener runs, then settle lets the
		// follow-up work finish.
		gv.performItemClick(c, gv.getPositionForView(c), 0);
		settle();
	}

	private static void longTap(Activity a, String name) {
		GridView gv = grid(a);
		View c = cell(a, name);
		// Calls the long-click listener directly with no settle, so an alert it raises can be read
		// at once.
		gv.getOnItemLongClickListener().onItemLongClick(gv, c, gv.getPositionForView(c), 0);
	}

	private static List<String> labels(Activity a) {
		GridView gv = grid(a);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < gv.getChildCount(); i++) {
			names.add(((TextView) gv.getChildAt(i).findViewById(R.id.tv123)).getText().toString());
		}
		return names;
	}

	/**
	 * A visible im11 overlay on the cell marks the item as hidden.
	 */
	private static boolean locked(Activity a, String name) {
		return cell(a, name).findViewById(R.id.im11).getVisibility() == View.VISIBLE;
	}

	private static int icon(Activity a, String name) {
		// getCreatedFromResId gives the drawable resource behind the cell background, which tests
		// compare with R.drawable.music or video.
		return shadowOf(cell(a, name).findViewById(R.id.lv12).getBackground()).getCreatedFromResId();
	}

	private FileHider_MainScreenActivity main() {
		return screens.start(FileHider_MainScreenActivity.class);
	}

	/**
	 * Example: hidden("pics/p.jpg") is pics/.p.jpg.hider under dir, and hidden("box") is
	 * .box.hider.
	 */
	private File hidden(String relative) {
		File f = new File(dir, relative);
		return new File(f.getParentFile(), "." + f.getName() + ".hider");
	}

	@Test
	public void pickerAddsTickedItemsAndRefusesOnesAlreadyAdded() throws IOException {
		file("a.txt");
		file("pics/p.jpg");
		FileHider_MainScreenActivity main = main();
		shadowOf(main).clickMenuItem(R.id.FileExplorer);
		FileExplorer_add_itemsActivity picker = screens.follow(main, FileExplorer_add_itemsActivity.class);
		// Opening the picker shows the long-tap hint first, and the listing starts at /mnt.
		assertEquals("Long tap on the item you want to select.", latestAlert());
		assertEquals("/mnt", ((TextView) picker.findViewById(R.id.tvPath)).getText().toString());

		tap(picker, dir.getName());
		assertEquals(dir.getPath(), ((TextView) picker.findViewById(R.id.tvPath)).getText().toString());
		longTap(picker, "a.txt");
		// Once an item is ticked, a plain tap toggles ticks instead of opening a folder, so pics
		// is ticked rather than entered.
		tap(picker, "pics");
		assertEquals(View.VISIBLE, cell(picker, "pics").findViewById(R.id.im1).getVisibility());
		// Two taps on a.txt untick it and tick it again, leaving both items ticked for done.
		tap(picker, "a.txt");
		assertEquals(View.INVISIBLE, cell(picker, "a.txt").findViewById(R.id.im1).getVisibility());
		tap(picker, "a.txt");
		shadowOf(picker).clickMenuItem(R.id.done);
		main = screens.follow(picker, FileHider_MainScreenActivity.class);
		assertEquals(2, rows().size());
		assertEquals(new File(dir, "pics").getPath(), row("pics").getPath());
		assertEquals("true", row("pics").getIsFolder());
		assertTrue(labels(main).contains("a.txt"));

		shadowOf(main).clickMenuItem(R.id.FileExplorer);
		picker = screens.follow(main, FileExplorer_add_itemsActivity.class);
		tap(picker, dir.getName());
		// a.txt already has a row, so the long tap is refused and its tick stays invisible.
		longTap(picker, "a.txt");
		assertEquals("Selected file has already been added.", latestAlert());
		assertEquals(View.INVISIBLE, cell(picker, "a.txt").findViewById(R.id.im1).getVisibility());
	}

	@Test
	public void pickerRefusesItemsUnderOrAboveAddedOnesAndAsksBeforeLeavingASelection() throws IOException {
		file("top/inner/i.txt");
		file("other/o.txt");
		file("loose.txt");
		file("r/r.txt");
		// top/inner is a tracked folder and other/o.txt a tracked file, so each case has an item
		// below or above a tracked one.
		track(new File(dir, "top/inner"), new File(dir, "other/o.txt"));
		FileExplorer_add_itemsActivity picker = screens.start(FileExplorer_add_itemsActivity.class);
		tap(picker, dir.getName());
		longTap(picker, "other");
		assertEquals("A file under the selected folder has already been added. Please remove that file from the list"
				+ " before adding this folder.", latestAlert());
		// r matches the tail of other, the folder holding a tracked file, and must still be
		// accepted.
		longTap(picker, "r");
		assertEquals("a folder named like the tail of an added path's folder", View.VISIBLE,
				cell(picker, "r").findViewById(R.id.im1).getVisibility());
		// Tapping r again unticks it, leaving nothing selected, so the next taps open folders.
		tap(picker, "r");
		tap(picker, "top");
		tap(picker, "inner");
		// inner is tracked, so a file inside it is refused.
		longTap(picker, "i.txt");
		assertEquals("The parent folder of the selected file has already been added.", latestAlert());
		assertEquals(View.INVISIBLE, cell(picker, "i.txt").findViewById(R.id.im1).getVisibility());

		// Two backs climb from inner to dir without a question, since nothing is ticked.
		picker.onBackPressed();
		picker.onBackPressed();
		assertEquals(dir.getPath(), ((TextView) picker.findViewById(R.id.tvPath)).getText().toString());
		longTap(picker, "loose.txt");
		// With loose.txt ticked, back asks first; dismissing that dialog with back must not stop
		// the next back from asking again.
		picker.onBackPressed();
		android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to leave this page?", shadowOf(ask).getMessage().toString());
		ask.onBackPressed();
		settle();
		picker.onBackPressed();
		assertTrue("asks again after the question was dismissed", ask != org.robolectric.shadows.ShadowAlertDialog
				.getLatestAlertDialog());
		ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		// The negative button leaves the page: the listing moves up to /mnt and the selection is
		// dropped.
		ask.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
		settle();
		assertEquals("/mnt", ((TextView) picker.findViewById(R.id.tvPath)).getText().toString());
		// Back from /mnt returns to the main screen, and the dropped selection added no rows.
		picker.onBackPressed();
		screens.follow(picker, FileHider_MainScreenActivity.class);
		assertEquals(2, rows().size());
	}

	@Test
	public void gridDropsRowsWhosePathIsGoneAndShowsTheStaticTextWhenEmpty() throws IOException {
		FileHider_MainScreenActivity main = main();
		// With no rows, the static text shows and the button bar lvbutton is gone.
		assertEquals(View.VISIBLE, main.findViewById(R.id.staticText).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.lvbutton).getVisibility());

		// gone.mp3 is tracked and then deleted, so starting the screen drops its row and leaves
		// two rows in insertion order, each with an icon chosen by extension.
		File gone = file("gone.mp3");
		track(file("song.mp3"), file("clip.mp4"), gone);
		assertTrue(gone.delete());
		main = main();
		assertEquals(2, rows().size());
		assertEquals(View.GONE, main.findViewById(R.id.staticText).getVisibility());
		assertEquals(List.of("song.mp3", "clip.mp4"), labels(main));
		assertFalse(locked(main, "song.mp3"));
		assertEquals(R.drawable.music, icon(main, "song.mp3"));
		assertEquals(R.drawable.video, icon(main, "clip.mp4"));
	}

	/** Tracks f and a folder "box" that holds a file and a subfolder with a file. */
	private void trackWithNestedFolder(File f) throws IOException {
		file("box/in.txt");
		file("box/sub/deep.txt");
		track(f, new File(dir, "box"));
	}

	/**
	 * Hiding a folder also hides every child and nested child as .name.hider inside the renamed
	 * folder, and the row path follows the folder.
	 */
	private void assertBoxHidden() {
		assertTrue(new File(hidden("box"), ".in.txt.hider").exists());
		assertTrue(new File(hidden("box"), ".sub.hider/.deep.txt.hider").exists());
		assertEquals(hidden("box").getPath(), row("box").getPath());
	}

	private void assertBoxRestored() {
		assertTrue(new File(dir, "box/in.txt").exists());
		assertTrue(new File(dir, "box/sub/deep.txt").exists());
		assertEquals(new File(dir, "box").getPath(), row("box").getPath());
	}

	@Test
	public void tapHidesAndRestoresAFileAndAFolderWithAllItsContents() throws IOException {
		File a = file("a.jpg");
		trackWithNestedFolder(a);
		FileHider_MainScreenActivity main = main();

		// Hiding a.jpg renames it, sets status 1, moves the row path and hands the old path to the
		// media scanner.
		tap(main, "a.jpg");
		assertFalse(a.exists());
		assertTrue(hidden("a.jpg").exists());
		assertEquals(1, row("a.jpg").getStatus());
		assertEquals(hidden("a.jpg").getPath(), row("a.jpg").getPath());
		assertTrue(locked(main, "a.jpg"));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(a.getPath()));

		tap(main, "box");
		assertBoxHidden();
		assertEquals(1, row("box").getStatus());

		tap(main, "a.jpg");
		tap(main, "box");
		assertTrue(a.exists());
		assertBoxRestored();
		assertEquals(a.getPath(), row("a.jpg").getPath());
		assertEquals(0, row("box").getStatus());
		assertFalse(locked(main, "a.jpg"));

		// box is hidden again and a visible box/in.txt is put back at the old place. Restoring
		// must then keep that file's "visible" content, and the hidden copy stays under
		// .box.hider, named in.txt again.
		tap(main, "box");
		assertTrue(new File(dir, "box").mkdir());
		File kept = file("box/in.txt");
		try (FileWriter w = new FileWriter(kept)) {
			w.write("visible");
		}
		tap(main, "box");
		assertEquals("visible", new String(java.nio.file.Files.readAllBytes(kept.toPath())));
		assertTrue(new File(hidden("box"), "in.txt").exists());
	}

	@Test
	public void hideAllAndUnhideAllButtons() throws IOException {
		File a = file("a.txt");
		trackWithNestedFolder(a);
		FileHider_MainScreenActivity main = main();
		// Hide-all and unhide-all each run through settle, then every row must show status 1 and
		// then 0.
		main.findViewById(R.id.btnHide).performClick();
		settle();
		assertTrue(hidden("a.txt").exists());
		assertBoxHidden();
		for (FolderBean b : rows()) {
			assertEquals(1, b.getStatus());
		}
		main.findViewById(R.id.btnUnhide).performClick();
		settle();
		assertTrue(a.exists());
		assertBoxRestored();
		for (FolderBean b : rows()) {
			assertEquals(0, b.getStatus());
		}
	}

	@Test
	public void longPressSelectsAndRemoveDropsOnlyTheSelectedRowsButKeepsTheFiles() throws IOException {
		File a = file("a.txt");
		File b = file("b.txt");
		track(a, b, file("c.txt"), file("d.txt"));
		FileHider_MainScreenActivity main = main();
		// c.txt is hidden first, and a hidden item can't be selected: the long tap alerts and
		// selection mode stays off.
		tap(main, "c.txt");
		longTap(main, "c.txt");
		assertEquals("You can't delete hidden files.", latestAlert());
		assertFalse(main.lsflag);

		// Selecting hides the button bar; back with a selection clears it and shows the bar again.
		longTap(main, "a.txt");
		assertEquals(View.GONE, main.findViewById(R.id.lvbutton).getVisibility());
		main.onBackPressed();
		assertFalse(main.lsflag);
		assertEquals(View.VISIBLE, main.findViewById(R.id.lvbutton).getVisibility());

		longTap(main, "b.txt");
		longTap(main, "c.txt");
		// c.txt was refused, so only b counts: ticking d gives 2/4 and unticking it gives 1/4.
		tap(main, "d.txt");
		assertEquals("2/4", main.countItem.getTitle().toString());
		tap(main, "d.txt");
		assertEquals("1/4", main.countItem.getTitle().toString());
		// Remove drops only b's row and reopens the screen, while b.txt stays on disk.
		shadowOf(main).clickMenuItem(R.id.remove);
		main = screens.follow(main, FileHider_MainScreenActivity.class);
		assertEquals(List.of("a.txt", "c.txt", "d.txt"), labels(main));
		assertTrue(b.exists());

		// With nothing selected, the first back does not finish the screen and the second does.
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void firstStartTracksHiddenItemsFoundUnderMnt() throws IOException {
		// A .x.jpg.hider file and a .pics.hider folder already under /mnt are found on first start
		// and tracked as hidden, with names read without the dot and the suffix.
		file(".x.jpg.hider");
		file(".pics.hider/.p.jpg.hider");
		FileHider_MainScreenActivity main = main();
		assertEquals(2, rows().size());
		assertEquals(1, row("x.jpg").getStatus());
		assertEquals("false", row("x.jpg").getIsFolder());
		assertEquals(hidden("pics").getPath(), row("pics").getPath());
		assertEquals("true", row("pics").getIsFolder());
		assertTrue(locked(main, "pics"));

		tap(main, "pics");
		assertTrue(new File(dir, "pics/p.jpg").exists());
	}

	/**
	 * The share intent must resolve to the PIN pad; the test starts the pad with it, types the
	 * stored PIN 1234 and follows to the main screen.
	 */
	private void share(Intent share) {
		android.content.pm.ResolveInfo target = ctx.getPackageManager().resolveActivity(share, 0);
		assertEquals(Enter_Security_PinActivity.class.getName(), target.activityInfo.name);
		share.setClassName(ctx, target.activityInfo.name);
		Enter_Security_PinActivity pad = screens.start(Enter_Security_PinActivity.class, share);
		Screens.type(pad, "1234");
		screens.follow(pad, FileHider_MainScreenActivity.class);
	}

	@Test
	public void sharedFilesAreTrackedOnceBehindThePin() throws IOException {
		ctx.getSharedPreferences("store", Context.MODE_PRIVATE).edit().putString("password", "1234").commit();
		File a = file("a.jpg");
		File b = file("b.jpg");
		File c = file("c.jpg");
		share(new Intent(Intent.ACTION_SEND).setType("image/jpeg")
				.putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(a)));
		assertEquals(a.getPath(), row("a.jpg").getPath());
		assertEquals("false", row("a.jpg").getIsFolder());

		// b, a and c are shared together; a is already tracked, so only b and c add rows, for 3 in
		// all.
		ArrayList<android.net.Uri> uris = new ArrayList<android.net.Uri>();
		uris.add(android.net.Uri.fromFile(b));
		uris.add(android.net.Uri.fromFile(a));
		uris.add(android.net.Uri.fromFile(c));
		share(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
				.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris));
		assertEquals(3, rows().size());
		assertEquals(c.getPath(), row("c.jpg").getPath());
		assertFalse(Enter_Security_PinActivity.shareflag);

		// A content uri whose provider has no file path column adds no row.
		org.robolectric.Robolectric.setupContentProvider(NoDataProvider.class, "fhtest.nodata");
		share(new Intent(Intent.ACTION_SEND).setType("image/jpeg")
				.putExtra(Intent.EXTRA_STREAM, android.net.Uri.parse("content://fhtest.nodata/1")));
		assertEquals(3, rows().size());
	}

	/** A provider whose rows have a display name but no file path column. */
	public static class NoDataProvider extends android.content.ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
				String[] selectionArgs, String sortOrder) {
			android.database.MatrixCursor c = new android.database.MatrixCursor(
					new String[] { android.provider.OpenableColumns.DISPLAY_NAME });
			c.addRow(new Object[] { "shared.jpg" });
			return c;
		}

		@Override
		public String getType(android.net.Uri uri) {
			return "image/jpeg";
		}

		@Override
		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			return null;
		}

		@Override
		public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(android.net.Uri uri, android.content.ContentValues values, String selection,
				String[] selectionArgs) {
			return 0;
		}
	}

	/**
	 * Polls up to 500 times at 10 ms, about five seconds, idling the main looper each time so the
	 * overlay can be hidden; it must be gone at the end.
	 */
	private static void awaitIdleOverlay(Activity a) throws InterruptedException {
		View overlay = a.findViewById(R.id.progressBar1);
		for (int i = 0; i < 500 && overlay.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.GONE, overlay.getVisibility());
	}

	@Test
	public void secondMainScreenHidesAndRestoresFilesAndFoldersOnItsTask() throws Exception {
		File a = file("a.txt");
		trackWithNestedFolder(a);
		// On this screen, folder taps are followed by awaitIdleOverlay before the disk is checked.
		FileHider_MainScreenActivity_1 main = screens.start(FileHider_MainScreenActivity_1.class);
		tap(main, "a.txt");
		assertTrue(hidden("a.txt").exists());
		assertEquals(hidden("a.txt").getPath(), row("a.txt").getPath());
		tap(main, "box");
		awaitIdleOverlay(main);
		assertBoxHidden();

		tap(main, "a.txt");
		tap(main, "box");
		awaitIdleOverlay(main);
		assertTrue(a.exists());
		assertBoxRestored();
		assertEquals(a.getPath(), row("a.txt").getPath());

		track(file("b.txt"));
		main = screens.start(FileHider_MainScreenActivity_1.class);
		// The tap after back hides a.txt, so a.txt is refused and box alone stays selected.
		// Toggling b.txt on and off leaves 1/3, and remove drops only box.
		longTap(main, "a.txt");
		main.onBackPressed();
		tap(main, "a.txt");
		longTap(main, "box");
		longTap(main, "a.txt");
		assertTrue(main.lsflag);
		tap(main, "b.txt");
		tap(main, "b.txt");
		assertEquals("1/3", main.countItem.getTitle().toString());
		shadowOf(main).clickMenuItem(R.id.remove);
		main = screens.follow(main, FileHider_MainScreenActivity_1.class);
		assertEquals(List.of("a.txt", "b.txt"), labels(main));
	}

	@Test
	public void aRenameThatFailsLeavesTheRowAsItWas() throws Exception {
		File box = new File(dir, "box");
		File gone = file("gone.txt");
		assertTrue(box.mkdir());
		track(box, gone);
		FileHider_MainScreenActivity main = main();
		// box is deleted after the screen loads, so hiding it fails and the row must keep its old
		// path and status 0.
		assertTrue(box.delete());
		tap(main, "box");
		assertEquals(box.getPath(), row("box").getPath());
		assertEquals(0, row("box").getStatus());

		assertTrue(gone.delete());
		// The same check runs on the second screen for a file, then a failing folder tap must
		// still clear the overlay.
		FileHider_MainScreenActivity_1 second = screens.start(FileHider_MainScreenActivity_1.class);
		tap(second, "gone.txt");
		assertEquals(gone.getPath(), row("gone.txt").getPath());
		assertEquals(0, row("gone.txt").getStatus());
		tap(second, "box");
		awaitIdleOverlay(second);
	}

	@Test
	public void bannerShowsOnlyWithANetwork() {
		// The banner shows while a network is active and is gone when no active network is
		// reported.
		assertEquals(View.VISIBLE, main().findViewById(R.id.adView).getVisibility());
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(View.GONE, main().findViewById(R.id.adView).getVisibility());
	}
}
