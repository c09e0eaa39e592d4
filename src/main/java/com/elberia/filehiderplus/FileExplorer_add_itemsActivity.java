/*
 * Browses the device storage under /mnt in a grid and lets the user pick files and folders to hand
 * back to the main screen. Taps open folders through showDirectory. A long tap switches into
 * selection mode (clickflag), after which taps toggle items. Each pick is checked against the
 * paths FileHiderServices already holds before it joins al1, with its grid position in posItem.
 * The static path and backpath strings track the current folder and are reset to their start
 * values on every exit: done, back at the top, and onPause. The done action sends al1 to
 * FileHider_MainScreenActivity.
 */
package com.elberia.filehiderplus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elberia.filehiderplus.db.AddBean;
import com.elberia.filehiderplus.db.FileHiderServices;
import com.elberia.filehiderplus.db.FolderBean;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/**
 * Serves as the grid's own tap and long-tap listener, so both gestures share the fields below.
 */
public class FileExplorer_add_itemsActivity extends ActionBarActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private GridView gv;
	private File sd;
	private TextView tv;
	/**
	 * Static, so they outlive this instance: path is the folder relative to /mnt, for example
	 * "/sdcard/DCIM", and backpath is the same folder as an absolute path, "/mnt/sdcard/DCIM";
	 * each exit shown resets them to "" and "/mnt".
	 */
	private static String path = "", backpath = "/mnt";
	/**
	 * Counts back presses during selection; the confirm dialog only opens when it reaches 1, and
	 * both buttons, or dismissing the dialog, reset it to 0.
	 */
	static int backcnt = 0;
	/**
	 * AddBean entries of the folder shown in the grid, indexed by grid position; replaced on every
	 * successful listing, and null until the first one.
	 */
	private ArrayList al;
	/**
	 * FolderBean entries picked so far; this is the list the done action sends.
	 */
	private ArrayList al1 = new ArrayList();
	private ImageView iv11;
	/**
	 * Grid position of the last tapped or long-tapped item.
	 */
	private int pos;
	/**
	 * True while in selection mode, entered by a long tap; it decides whether a tap toggles an
	 * item or opens a folder.
	 */
	private boolean clickflag = false;
	/**
	 * Grid positions of picked items, added alongside al1; when it empties, selection mode ends.
	 */
	private ArrayList posItem = new ArrayList();
    private PowerManager pm;
    /**
     * While true, onPause leaves the activity running; it starts false.
     */
    private boolean closeFlag = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_explorer_add_items);
		// Kept for onPause, which tells screen-off pauses apart from others.
		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2d3a96")));
		getSupportActionBar().setHomeButtonEnabled(true);
		gv = (GridView) findViewById(R.id.gridfedata);
		tv = (TextView) findViewById(R.id.tvPath);
		// getDirname also writes /mnt into the path label, so tv has to be looked up before this
		// line.
		FileExplorerAdapter fea = new FileExplorerAdapter(this, getDirname());
		gv.setAdapter(fea);
		gv.setOnItemClickListener(this);
		gv.setClickable(true);
		gv.setOnItemLongClickListener(this);
		iv11 = (ImageView) findViewById(R.id.im1);

		// Shows the long-tap hint only when the main screen's alertmsg flag is set.
		if (FileHider_MainScreenActivity.alertmsg) {
			Utility.showAlertMsg("Long tap on the item you want to select.",
					this);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.file_explorer_add_items, menu);
		return super.onCreateOptionsMenu(menu);
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.done:
			// Resets the static navigation state before leaving, so the next opening starts again
			// at /mnt.
			path = "";
			backpath = "/mnt";
			Bundle b = new Bundle();
			// The picked FolderBean list goes to the main screen under the key "sentpath";
			// finish() then removes this screen from the back stack.
			b.putStringArrayList("sentpath", al1);
			Intent i = new Intent(FileExplorer_add_itemsActivity.this,
					FileHider_MainScreenActivity.class);
			i.putExtras(b);
			startActivity(i);
			finish();

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/*
	 * Getting Directories list.
	 */
	private ArrayList getDirname() {
		try {
			// Always lists /mnt itself, whatever path and backpath hold, so it only fits the first
			// listing.
			sd = new File("/mnt");
			tv.setText(sd.getAbsolutePath());
			File f = new File(sd.getAbsolutePath());
			File[] arr = f.listFiles(new WritableFileFilter());
			// listFiles returns null when /mnt cannot be read; then al keeps its old value, null
			// on the first call, and that is returned.
			if (arr != null) {
				al = new ArrayList();
				for (int i = 0; i < arr.length; i++) {
					AddBean objBean = new AddBean();
					String fname = arr[i].getName();
					// Entries whose names end in ".hider" are left out of the grid. Only file
					// entries get a file path; folders are opened by name through path in
					// onItemClick.
					if (!fname.endsWith(".hider")) {
						if (arr[i].isDirectory()) {
							objBean.setFileName(fname);
							objBean.setFolder(true);
							objBean.setSelected(false);
							al.add(objBean);
						} else {
							objBean.setFileName(fname);
							objBean.setFolder(false);
							objBean.setSelected(false);
							objBean.setFilepath(arr[i].getPath());
							al.add(objBean);
						}
					}
				}
				return al;
			}
		} catch (Exception e) {
			System.out.println("getDirname" + e);
		}
		return al;
	}

	
	/*
	 * Goes one level back, or returns to the main screen at the top level.
	 */
	@Override
	public void onBackPressed() {

		// In selection mode a back press asks first, since going up drops the picks; backcnt keeps
		// further presses from opening another dialog while one is shown.
		if (clickflag) {
			backcnt++;
			if (backcnt == 1) {
				AlertDialog.Builder b = Utility.showalertBox(
						"Are you sure you want to leave this page?", this);
				Utility.vibration(this);
				final AlertDialog ad = b.create();
				ad.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						backcnt = 0;
					}
				});
				ad.setButton(AlertDialog.BUTTON_NEUTRAL, "No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ad.cancel();
						backcnt = 0;
					}
				});
				ad.setButton2("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Sets a fresh adapter on al once per picked item to redraw the grid; with
						// nothing picked the grid is left as it is.
						for (int i = 0; i < posItem.size(); i++) {
							FileExplorerAdapter fea = new FileExplorerAdapter(
									FileExplorer_add_itemsActivity.this, al);
							gv.setAdapter(fea);
						}
						al1 = new ArrayList();
						posItem = new ArrayList();
						clickflag = false;
						backcnt = 0;
						// Drops the last segment: "/mnt/sdcard" becomes "/mnt", and "/mnt" becomes
						// "", which means the user was at the top and goes back to the main
						// screen.
						backpath = backpath.substring(0, backpath.lastIndexOf("/"));
						if (backpath.equals("")) {
							path = "";
							backpath = "/mnt";
							Intent i = new Intent(FileExplorer_add_itemsActivity.this,
									FileHider_MainScreenActivity.class);
							startActivity(i);
							finish();
						} else {
							// path is trimmed the same way, "/sdcard/DCIM" to "/sdcard"; the extra
							// "/" before backpath gives "//mnt/sdcard", which File normalizes to
							// /mnt/sdcard.
							path = path.substring(0, path.lastIndexOf("/"));
							File f = new File("/" + backpath);
							showDirectory(f);
						}
					}
				});
				ad.show();
			}
		} else {
			// Outside selection mode the same one-level-up step runs straight away, with no
			// dialog.
			backpath = backpath.substring(0, backpath.lastIndexOf("/"));
			if (backpath.equals("")) {
				path = "";
				backpath = "/mnt";
				Intent i = new Intent(FileExplorer_add_itemsActivity.this,
						FileHider_MainScreenActivity.class);
				startActivity(i);
				finish();
			} else {
				path = path.substring(0, path.lastIndexOf("/"));
				File f = new File("/" + backpath);
				showDirectory(f);
			}
		}
	}

	/*
	 * Lists the writable files of the given directory in the grid view.
	 */
	public void showDirectory(File f) {
		try {
			tv.setText(f.getAbsolutePath());
			File[] arr = f.listFiles(new WritableFileFilter());
			// On a null listing, as for an unreadable folder, the label already shows the new path
			// while the grid and al keep the previous folder.
			if (arr != null) {
				al = new ArrayList();
				for (int i = 0; i < arr.length; i++) {
					AddBean objBean = new AddBean();
					String fname = arr[i].getName();
					if (!fname.endsWith(".hider")) {
						if (arr[i].isDirectory()) {
							objBean.setFileName(fname);
							objBean.setFolder(true);
							objBean.setSelected(false);
							al.add(objBean);
						} else {
							objBean.setFileName(fname);
							objBean.setFolder(false);
							objBean.setSelected(false);
							objBean.setFilepath(arr[i].getPath());
							al.add(objBean);
						}
					}
				}
				FileExplorerAdapter fea = new FileExplorerAdapter(this, al);
				gv.setAdapter(fea);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	class WritableFileFilter implements FileFilter {
		@Override
		public boolean accept(File pathname) {
			// Only entries the app can write to are listed, so read-only entries never reach the
			// grid.
			if (pathname.canWrite()) {
				return true;
			}
			return false;
		}
	}


    @Override
    protected void onPause() {
        // When paused with the screen on, for example by switching to another app, the static
        // state is reset and the activity closes; a pause from the screen turning off keeps it
        // open with its picks.
        if (pm.isScreenOn() && !closeFlag) {
            path = "";
            backpath = "/mnt";
            finish();
        }
        super.onPause();
    }
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
		// arg2 is the grid position, which indexes al and the adapter's arr and is the value
		// stored in posItem.
		pos = arg2;
		if (clickflag) {

			FileExplorerAdapter.ViewHolder holder = (FileExplorerAdapter.ViewHolder) v.getTag();
			ImageView img = holder.imgtick;
			boolean menuflag = false;
			int i;
			// menuflag is true when this position is already picked; the tap then deselects it.
			if (posItem.size() > 0) {
				for (i = 0; i < posItem.size(); i++) {
					if (pos == (Integer) (posItem.get(i))) {
						menuflag = true;
						break;
					}
				}
			}

			if (!menuflag) {

				// An item whose tick is already visible without being in posItem is left alone.
				if (img.getVisibility() == View.INVISIBLE) {

					AddBean objbean = (AddBean) al.get(pos);
					String name = objbean.getFileName();

					FileHiderServices fhs = new FileHiderServices(
							FileExplorer_add_itemsActivity.this);
					// Every stored entry is run through up to three passes; the first failing pass
					// shows its alert, vibrates and stops the pick.
					ArrayList check = fhs.getAllPath();

					boolean flagfile = true;
					for (i = 0; i < check.size(); i++) {
						FolderBean objb = (FolderBean) check.get(i);
						// Check 1, folders only: refuse if something stored already lies under this
						// folder, current directory + "/" + name + "/".
						if (objbean.isFolder()) {
							if (objb.getStatus() == 0) {
								if (objb.getPath().startsWith(tv.getText() + "/" + name + "/")) {
									flagfile = false;
									Utility.showAlertMsg(
											"A file under the selected folder has already been added. Please remove that file from the list before adding this folder.",
											FileExplorer_add_itemsActivity.this);
									Utility.vibration(FileExplorer_add_itemsActivity.this);
									break;
								}
							} else {
								// For entries with a nonzero status the full path is rebuilt from
								// the folder part of getPath plus getName: path "/mnt/sdcard/A/x1"
								// with name "pic.jpg" gives "/mnt/sdcard/A/pic.jpg".
								String p = objb.getPath();
								p = p.substring(0,
										p.lastIndexOf("/") + 1);
								String name1 = objb.getName();
								p = p + name1;
								if (p.startsWith(tv.getText() + "/" + name + "/")) {
									flagfile = false;
									Utility.showAlertMsg(
											"A file under the selected folder has already been added. Please remove that file from the list before adding this folder.",
											FileExplorer_add_itemsActivity.this);
									Utility.vibration(FileExplorer_add_itemsActivity.this);
									break;
								}
							}
						}
					}

					if (flagfile) {

						// Check 2: the item itself is already stored, comparing current folder +
						// "/" + name with the stored or rebuilt path.
						boolean flag = true;
						for (i = 0; i < check.size(); i++) {
							FolderBean objb = (FolderBean) check.get(i);
							if (objb.getStatus() == 0) {
								if ((tv.getText().toString() + "/" + name)
										.equals(objb.getPath())) {
									flag = false;
									Utility.showAlertMsg(
											"Selected file has already been added.",
											FileExplorer_add_itemsActivity.this);
									Utility.vibration(FileExplorer_add_itemsActivity.this);
									break;
								}
							} else {
								String p = objb.getPath();
								p = p.substring(0,
										p.lastIndexOf("/") + 1);
								String name1 = objb.getName();
								p = p + name1;
								if ((tv.getText().toString() + "/" + name)
										.equals(p)) {
									flag = false;
									Utility.showAlertMsg(
											"Selected file has already been added.",
											FileExplorer_add_itemsActivity.this);
									Utility.vibration(FileExplorer_add_itemsActivity.this);
									break;
								}
							}
						}

						if (flagfile && flag) {
							String gopath = tv.getText() + "/" + name;
							FolderBean objBean = new FolderBean();
							boolean flagfiles2 = true;
							for (i = 0; i < check.size(); i++) {
								FolderBean objb = (FolderBean) check.get(i);
								if (objb.getStatus() == 0) {
									// Check 3: a stored folder contains the item. With stored
									// "/mnt/sdcard/A", gopath "/mnt/sdcard/A/B/pic.jpg" contains
									// "/mnt/sdcard/A/", so the pick is refused; the trailing "/"
									// keeps "/mnt/sdcard/AB" from matching.
									if (gopath.contains(objb.getPath() + "/")) {
										flagfiles2 = false;
										Utility.showAlertMsg(
												"The parent folder of the selected file has already been added.",
												FileExplorer_add_itemsActivity.this);
										Utility.vibration(FileExplorer_add_itemsActivity.this);
										// A refusal here also leaves selection mode, while earlier
										// picks stay in posItem and al1.
										clickflag = false;
										break;
									}
								} else {
									String p = objb.getPath();
									p = p.substring(0,
											p.lastIndexOf("/") + 1);
									String name1 = objb.getName();
									p = p + name1;
									if (gopath.contains(p + "/")) {
										flagfiles2 = false;
										Utility.showAlertMsg(
												"The parent folder of the selected file has already been added.",
												FileExplorer_add_itemsActivity.this);
										Utility.vibration(FileExplorer_add_itemsActivity.this);
										clickflag = false;
										break;
									}
								}

							}
							// A pick ticks the cell, marks its position in the adapter's shared
							// arr, adds a status-0 FolderBean to al1 and the position to posItem;
							// folders show the tick image, files tick_stroke.
							if (flagfiles2) {
								if (objbean.isFolder()) {
									holder.isFolder = true;
									img.setVisibility(View.VISIBLE);
									img.setTag(true);
									FileExplorerAdapter.arr[pos] = true;
									img.setBackgroundResource(R.drawable.tick);

									objBean.setPath(gopath);
									objBean.setName(name);
									objBean.setStatus(0);
									objBean.setIsFolder("true");
									posItem.add(pos);

									al1.add(objBean);
								} else {
									FileExplorerAdapter.arr[pos] = true;
									img.setVisibility(View.VISIBLE);
									img.setTag(true);
									img.setBackgroundResource(R.drawable.tick_stroke);
									objBean.setPath(gopath);
									objBean.setName(name);
									objBean.setIsFolder("false");
									objBean.setStatus(0);
									posItem.add(pos);

									al1.add(objBean);
								}
							}
						}
					}
				}
			} else {
				int i1;
				// Deselect: the position is taken out of posItem, and al1 entries are matched by
				// name only, not by full path.
				for (i1 = 0; i1 < posItem.size(); i1++) {
					if (pos == (Integer) (posItem.get(i1))) {
						posItem.remove(i1);
					}
				}
				AddBean objbean = (AddBean) al.get(pos);
				String name = objbean.getFileName();
				for (i1 = 0; i1 < al1.size(); i1++) {
					FolderBean obj = (FolderBean) al1.get(i1);
					if (obj.getName().equals(name)) {
						al1.remove(obj);
					}
				}
				img.setVisibility(View.INVISIBLE);
				img.setTag(false);
				holder.isFolder = false;
				FileExplorerAdapter.arr[pos] = false;
				// Once nothing is picked, selection mode ends and al1 is cleared, so taps open
				// folders again.
				if (posItem.size() == 0) {
					clickflag = false;
					al1 = new ArrayList();
				}
			}
		} else {
			// Outside selection mode only folders react. Opening "DCIM" from path "/sdcard" sets
			// path to "/sdcard/DCIM", lists "/mnt" + "/" + path (File collapses the doubled
			// separator) and appends "/DCIM" to backpath.
			AddBean objBean = (AddBean) al.get(pos);
			if (objBean.isFolder()) {
				path = path + "/" + objBean.getFileName();
				File f = new File(sd.getAbsolutePath() + File.separator + path);
				backpath = backpath + "/" + f.getName();
				showDirectory(f);
			}
		}
	}

	
	/*
	 * onLongPress method to get data on long press on gridview element.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View v, int arg2,
			long arg3) {
		pos = arg2;
		// While the label shows /mnt a long tap does nothing and returns false, so nothing is
		// picked at the top level.
		if (tv.getText().equals("/mnt")) {
			return false;
		} else {

			FileExplorerAdapter.ViewHolder holder = (FileExplorerAdapter.ViewHolder) v.getTag();
			ImageView img = holder.imgtick;
			boolean menuflag = false;
			int i;
			if (posItem.size() > 0) {
				for (i = 0; i < posItem.size(); i++) {
					if (pos == (Integer) (posItem.get(i))) {
						menuflag = true;
						break;
					}
				}
			}

			// Same three checks as onItemClick, except that check 1 here runs for files as well as
			// folders.
			if (!menuflag) {
				if (img.getVisibility() == View.INVISIBLE) {
					AddBean objbean = (AddBean) al.get(pos);
					String name = objbean.getFileName();
					FileHiderServices fhs = new FileHiderServices(
							FileExplorer_add_itemsActivity.this);
					ArrayList check = fhs.getAllPath();
					boolean flagfile = true;

					for (i = 0; i < check.size(); i++) {
						FolderBean objb = (FolderBean) check.get(i);
						if (objb.getStatus() == 0) {
							if (objb.getPath().startsWith(tv.getText() + "/" + name + "/")) {
								flagfile = false;
								Utility.showAlertMsg(
										"A file under the selected folder has already been added. Please remove that file from the list before adding this folder.",
										FileExplorer_add_itemsActivity.this);
								Utility.vibration(FileExplorer_add_itemsActivity.this);
								break;
							}
						} else {
							String p = objb.getPath();
							p = p.substring(0,
									p.lastIndexOf("/") + 1);
							String name1 = objb.getName();
							p = p + name1;
							if (p.startsWith(tv.getText() + "/" + name + "/")) {
								flagfile = false;
								Utility.showAlertMsg(
										"A file under the selected folder has already been added. Please remove that file from the list before adding this folder.",
										FileExplorer_add_itemsActivity.this);
								Utility.vibration(FileExplorer_add_itemsActivity.this);
								break;
							}
						}
					}

					if (flagfile) {
						boolean flag = true;
						for (i = 0; i < check.size(); i++) {
							FolderBean objb = (FolderBean) check.get(i);
							if (objb.getStatus() == 0) {
								if ((tv.getText().toString() + "/" + name)
										.equals(objb.getPath())) {
									flag = false;
									Utility.showAlertMsg(
											"Selected file has already been added.",
											FileExplorer_add_itemsActivity.this);
									Utility.vibration(FileExplorer_add_itemsActivity.this);
									break;
								}
							} else {
								String p = objb.getPath();
								p = p.substring(0,
										p.lastIndexOf("/") + 1);
								String name1 = objb.getName();
								p = p + name1;
								if ((tv.getText().toString() + "/" + name)
										.equals(p)) {
									flag = false;
									Utility.showAlertMsg(
											"Selected file has already been added.",
											FileExplorer_add_itemsActivity.this);
									Utility.vibration(FileExplorer_add_itemsActivity.this);
									break;
								}
							}
						}
						if (flag) {
							// Selection mode starts once checks 1 and 2 pass; a refusal in check 3
							// below turns it off again.
							clickflag = true;
							String gopath = tv.getText() + "/" + name;
							FolderBean objBean = new FolderBean();
							boolean flagfiles2 = true;
							for (i = 0; i < check.size(); i++) {
								FolderBean objb = (FolderBean) check.get(i);
								if (objb.getStatus() == 0) {
									if (gopath.contains(objb.getPath() + "/")) {
										flagfiles2 = false;
										Utility.showAlertMsg(
												"The parent folder of the selected file has already been added.",
												FileExplorer_add_itemsActivity.this);
										Utility.vibration(FileExplorer_add_itemsActivity.this);
										clickflag = false;
										break;
									}
								} else {
									String p = objb.getPath();
									p = p.substring(0,
											p.lastIndexOf("/") + 1);
									String name1 = objb.getName();
									p = p + name1;
									if (gopath.contains(p + "/")) {
										flagfiles2 = false;
										Utility.showAlertMsg(
												"The parent folder of the selected file has already been added.",
												FileExplorer_add_itemsActivity.this);
										Utility.vibration(FileExplorer_add_itemsActivity.this);
										clickflag = false;
										break;
									}
								}
							}
							// Same pick as in onItemClick; only the order of setting the tick
							// image differs.
							if (flagfiles2) {
								if (objbean.isFolder()) {
									holder.isFolder = true;
									img.setVisibility(View.VISIBLE);
									img.setTag(true);
									FileExplorerAdapter.arr[pos] = true;

									objBean.setPath(gopath);
									objBean.setName(name);
									objBean.setIsFolder("true");
									objBean.setStatus(0);
									posItem.add(pos);
									al1.add(objBean);

									img.setBackgroundResource(R.drawable.tick);
								} else {
									FileExplorerAdapter.arr[pos] = true;
									img.setVisibility(View.VISIBLE);
									img.setTag(true);
									img.setBackgroundResource(R.drawable.tick_stroke);
									objBean.setPath(gopath);
									objBean.setName(name);
									objBean.setIsFolder("false");
									objBean.setStatus(0);
									posItem.add(pos);
									al1.add(objBean);
								}
							}
						}
					}
				}

			} else {
				// A long tap on a picked item deselects it just as a tap does.
				int i1;
				for (i1 = 0; i1 < posItem.size(); i1++) {
					if (pos == (Integer) (posItem.get(i1))) {
						posItem.remove(i1);
					}
				}
				AddBean objbean = (AddBean) al.get(pos);
				String name = objbean.getFileName();
				for (i1 = 0; i1 < al1.size(); i1++) {
					FolderBean obj = (FolderBean) al1.get(i1);
					if (obj.getName().equals(name)) {
						al1.remove(obj);
					}
				}

				img.setVisibility(View.INVISIBLE);
				img.setTag(false);
				holder.isFolder = false;
				FileExplorerAdapter.arr[pos] = false;
				if (posItem.size() == 0) {
					clickflag = false;
					al1 = new ArrayList();
				}

			}
			// Returning true consumes the long tap, so the grid does not also deliver it to
			// onItemClick.
			return true;
		}
	}

}
