/*
 * Lists the paths stored through FileHiderServices in a grid and lets the user hide or unhide each
 * one. Hiding renames an entry to a dot-prefixed name ending in ".hider", and unhiding renames it
 * back. A long press starts a multi-selection whose entries can be removed from the store. After
 * each hide or unhide the stored record is updated with updateByPath, all paths are reread, and a
 * new adapter is set on the grid. Folders are renamed in a HiddenFiles background task that walks
 * their contents and reads the shared visibleFlag, so that flag must be set before execute.
 * Selection state is spread over positem, selectedPathIds, countFolder, lsflag and
 * FileHiderAdapter.ar, and every handler keeps these in step.
 */
package com.elberia.filehiderplus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elberia.filehiderplus.db.DeleteBean;
import com.elberia.filehiderplus.db.FileHiderServices;
import com.elberia.filehiderplus.db.FolderBean;

import java.io.File;
import java.util.ArrayList;

public class FileHider_MainScreenActivity_1 extends ActionBarActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener
{
	String lastPath;
	/**
	 * Paths received in the "sentpath" extra; stays null when the activity was started without
	 * one.
	 */
	private ArrayList sentPaths = null;
	/**
	 * DeleteBean entries for the selected rows, each holding a path id and a grid position; the
	 * remove menu item passes this list to deleteById.
	 */
	private ArrayList selectedPathIds = null;
	private ArrayList allPaths = null;
	/**
	 * Grid positions of the selected rows, stored as Integers; checkPos searches it for pos.
	 */
	ArrayList positem = new ArrayList();
	/**
	 * Position of the last tapped or long-pressed row, read by checkPos.
	 */
	int pos;
	/**
	 * Set by checkPos: true when pos is already in positem, which makes the next tap or long press
	 * a deselection.
	 */
	boolean menuflag;
	/**
	 * Number of selected rows, shown in the count menu item as "selected/total".
	 */
	int countFolder = 0;
	/**
	 * True while selection mode is on; it switches a tap from hide/unhide to toggling selection.
	 */
	boolean lsflag = false;
	private FileHiderServices fhs;
	private Button btnHide;
	private Button btnUnHide;
	private GridView gv;
	private TextView tvStatic;
	private LinearLayout lvButton;
	private java.io.File sdCard;
	MenuItem removeItem, countItem;
	/**
	 * Back presses made outside selection mode; the first shows a toast and any later one finishes
	 * the activity.
	 */
	int backcnt = 0;
	private PowerManager pm;
	/**
	 * Direction for HiddenFiles: true hides a folder's contents, false unhides them; it is read on
	 * the background thread.
	 */
	boolean visibleFlag;
	/**
	 * Static; while true, onPause does not finish the activity.
	 */
	public static boolean closeFlag = false;
	/**
	 * Progress overlay shown while a folder rename runs.
	 */
	RelativeLayout pb;

	HiddenFiles objHiddenFiles;

	/**
	 * Detaches every click listener while the overlay is shown, so no tap can start another rename
	 * or change the selection until HiddenFiles calls this again with true.
	 */
	private void showMain(boolean visible) {

		if (visible) {
			btnHide.setOnClickListener(this);
			btnUnHide.setOnClickListener(this);
			gv.setOnItemClickListener(this);
			gv.setOnItemLongClickListener(this);
			pb.setVisibility(View.GONE);
		} else {
			btnHide.setOnClickListener(null);
			btnUnHide.setOnClickListener(null);
			gv.setOnItemClickListener(null);
			gv.setOnItemLongClickListener(null);
			pb.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		setContentView(R.layout.activity_file_hider__main_screen);
		pb = (RelativeLayout) findViewById(R.id.progressBar1);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#2d3a96")));
		getSupportActionBar().setHomeButtonEnabled(true);

		btnHide = (Button) findViewById(R.id.btnHide);
		btnUnHide = (Button) findViewById(R.id.btnUnhide);
		lvButton = (LinearLayout) findViewById(R.id.lvbutton);
		tvStatic = (TextView) findViewById(R.id.staticText);
		selectedPathIds = new ArrayList();
		gv = (GridView) findViewById(R.id.gridfedata);
		fhs = new FileHiderServices(FileHider_MainScreenActivity_1.this);

		lvButton.setVisibility(View.GONE);

		// Paths handed in by the caller are saved before the list is read, so they appear in the
		// grid right away.
		Bundle b = getIntent().getExtras();

		if (b != null) {
			sentPaths = b.getStringArrayList("sentpath");
		}

		if (sentPaths != null) {
			fhs.addPath(sentPaths);
		}

		allPaths = fhs.getAllPath();

		// With no stored paths the hide/unhide button bar stays gone and only the static text is
		// shown.
		if (allPaths.size() > 0) {
			lvButton.setVisibility(View.VISIBLE);
			tvStatic.setVisibility(View.GONE);

			FileHiderAdapter fha = new FileHiderAdapter(
					FileHider_MainScreenActivity_1.this, allPaths);
			gv.setAdapter(fha);

		} else {

			tvStatic.setVisibility(View.VISIBLE);
		}
		
		// Listeners are attached only here, after the grid has its adapter.
		showMain(true);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.file_hider__main_secreen, menu);
		// Both items are kept so the selection handlers can show them and update the count title.
		removeItem = menu.findItem(R.id.remove);
		countItem = menu.findItem(R.id.count);
		return true;
	}
	
	@Override
	protected void onPause() {
		// Leaving for another screen while the screen is on closes the activity unless closeFlag
		// is set; a pause caused by the screen turning off keeps it.
		if (pm.isScreenOn() && !closeFlag) {
			
			finish();
		}
		super.onPause();
	}

	@Override
	public void onBackPressed() {

		// In selection mode, back clears the whole selection instead of counting toward exit. The
		// grid gets a fresh adapter over allPaths to drop the row highlights, and the button bar
		// returns.
		if (lsflag) {

			for (int i = 0; i < positem.size(); i++) {
				FileHiderAdapter fha = new FileHiderAdapter(
						FileHider_MainScreenActivity_1.this, allPaths);
				gv.setAdapter(fha);
			}
			lsflag = false;
			positem = new ArrayList();
			selectedPathIds = new ArrayList();
			countFolder = 0;
			backcnt = 0;
			removeItem.setVisible(false);
			countItem.setVisible(false);
			lvButton.setVisibility(View.VISIBLE);
			
		} else {
			// backcnt is reset only when back leaves selection mode, so after the first toast any
			// later back press outside selection exits.
			backcnt++;
			if (backcnt == 1) {
				Toast.makeText(FileHider_MainScreenActivity_1.this,
						"Press back again to exit...", Toast.LENGTH_SHORT)
						.show();
			} else {

				finish();
			}
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId())

		{

		case R.id.remove: {

			// On success the activity restarts itself, so the list is reread from the store. On
			// failure nothing changes and the selection stays.
			boolean check = fhs.deleteById(selectedPathIds);

			if (check) {

				positem = null;

				Intent i = new Intent(
						FileHider_MainScreenActivity_1.this,FileHider_MainScreenActivity_1.class);
				startActivity(i);
				FileHider_MainScreenActivity_1.this.finish();
			}
			break;
		}
		// The explorer and settings items each open their screen and finish this one; a new
		// instance is started when the user comes back.
		case R.id.FileExplorer: {

			Intent i = new Intent(FileHider_MainScreenActivity_1.this,
					FileExplorer_add_itemsActivity.class);
			startActivity(i);
			FileHider_MainScreenActivity_1.this.finish();
			break;
		}

		
		case R.id.more: {
			Intent i = new Intent(FileHider_MainScreenActivity_1.this,
					Settings_Password.class);
			startActivity(i);
			FileHider_MainScreenActivity_1.this.finish();

			break;
		}
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View convertView,
			int position, long id) {

		pos = position;

		// A visible im11 icon marks a row that cannot be selected, the same rule onItemLongClick
		// enforces.
		ImageView img = (ImageView) convertView.findViewById(R.id.im11);

		// Relies on the adapter having set a ViewHolder as each row's tag.
		FileHiderAdapter.ViewHolder holder = (FileHiderAdapter.ViewHolder) convertView.getTag();

		RelativeLayout rv = holder.rowLayout;

		// In selection mode a tap toggles the row's selection; otherwise it toggles the entry
		// between visible and hidden.
		if (lsflag) {

			checkPos();
			
			if (!menuflag) {

				// Rows with a visible im11 icon are skipped here without a message.
				if (img.getVisibility() != View.VISIBLE) {

					countFolder++;

					rv.setBackgroundColor(Color.parseColor("#cfd3de"));

					FileHiderAdapter.ar[pos] = true;
					removeItem.setVisible(true);
					countItem.setVisible(true);
					positem.add(pos);
					// For example, 2 rows selected out of 5 stored paths gives the title "2/5".
					countItem.setTitle(countFolder + "/" + allPaths.size());

					// The path id is kept for deleteById and the position so a later deselection
					// can find this entry.
					FolderBean objbean = (FolderBean) allPaths.get(pos);
					int pathid = objbean.getPathid();

					DeleteBean obBean = new DeleteBean();
					obBean.setPathid(pathid);
					obBean.setPos(pos);
					selectedPathIds.add(obBean);

				}
			} else {

				// Each position is added at most once, since checkPos sends an already selected
				// position here, so each loop removes one matching entry.
				for (int i = 0; i < positem.size(); i++) {

					if (pos == (Integer) positem.get(i)) {
						positem.remove(i);
					}
				}
				for (int i = 0; i < selectedPathIds.size(); i++) {
					DeleteBean obbean = (DeleteBean) selectedPathIds.get(i);
					if (pos == obbean.getPos()) {
						selectedPathIds.remove(i);
					}
				}

				rv.setBackgroundColor(Color.TRANSPARENT);
				FileHiderAdapter.ar[pos] = false;
				countFolder--;
				countItem.setTitle(countFolder + "/" + allPaths.size());

				// Deselecting the last row leaves selection mode and restores the button bar and
				// menu.
				if (positem.size() == 0) {
					positem = new ArrayList();
					removeItem.setVisible(false);
					countItem.setVisible(false);
					lvButton.setVisibility(View.VISIBLE);
					lsflag = false;
					selectedPathIds = new ArrayList();

				}

			}

		} else {

			FolderBean objbean = (FolderBean) allPaths.get(pos);
			int pathid = objbean.getPathid();

			// The record is reread by id so its current status and path are used, not the copy
			// held by the grid list.
			FolderBean objBean = fhs.getByPathId(pathid);
			if (objBean.getStatus() == 0) { // 0 means:- currently file is
											// visible.
				visibleFlag = true;
				if (objBean != null) {

					String path = objBean.getPath();

					FolderBean objbean1 = new FolderBean();

					// For a folder, HiddenFiles does the renaming in the background; here the
					// target path is only computed for the stored record. For example,
					// /sdcard/Pics becomes /sdcard/.Pics.hider.
					if (objBean.getIsFolder().equals("true")) {
						objHiddenFiles = new HiddenFiles();
						objHiddenFiles.execute(path);
						File folderOldname = new File(path);

						String absPath = folderOldname.getAbsolutePath();
						String name = "/." + folderOldname.getName() + ".hider";
						String parentPath = absPath.substring(0,
								absPath.lastIndexOf('/'));

						String Final = parentPath + name;
						File folderNewName = new File(Final);

						File newFile = new File(
								folderNewName.getAbsolutePath());
						objbean1.setPath(newFile.getAbsolutePath());
						objbean1.setStatus(1);
						objbean1.setPathid(pathid);
					} else {
						// A file is renamed at once on this thread. For example, /sdcard/a.jpg
						// becomes /sdcard/.a.jpg.hider, and objbean1 is filled in only when
						// renameTo succeeds.
						ArrayList<String> alrefresh = new ArrayList<String>();

						try {
							File file = new File(path);

							File fileoldname = new File(file.getAbsolutePath());

							String absPath = file.getAbsolutePath();
							String name = "/." + fileoldname.getName()
									+ ".hider";
							String parentPath = absPath.substring(0,
									absPath.lastIndexOf('/'));

							String Final = parentPath + name;
							File filenewname = new File(Final);
							if (fileoldname.renameTo(filenewname)) {
								objbean1.setPath(filenewname.getAbsolutePath());
								objbean1.setStatus(1);
								objbean1.setPathid(pathid);
								// The old, visible path is scanned with isDelete true so its media
								// store entry is removed.
								alrefresh.add(fileoldname.getPath());
							}
						} catch (Exception e) {
							System.out.println("filesssss" + e);
						}

						
						scanFile(alrefresh, true);
						
					}
					// When the record is updated, the list is reread and a new adapter shows the
					// changed state.
					boolean check = fhs.updateByPath(objbean1);
					if (check) {

						allPaths = fhs.getAllPath();
						FileHiderAdapter fha = new FileHiderAdapter(
								FileHider_MainScreenActivity_1.this, allPaths);
						gv.setAdapter(fha);
					}

				}// if null

			}

			else { // 1 means:- currently file is
					// hidden.
				visibleFlag = false;

				if (objbean != null) {

					String path = objBean.getPath();

					FolderBean objbean1 = new FolderBean();

					// The folder is renamed back by HiddenFiles, which recognises the ".hider"
					// suffix; the record gets the restored path, for example /sdcard/.Pics.hider
					// back to /sdcard/Pics.
					if (objBean.getIsFolder().equals("true")) {
						objHiddenFiles = new HiddenFiles();
						objHiddenFiles.execute(path);
						File folderOldname = new File(path);

						String absPath = folderOldname.getAbsolutePath();
						String name = folderOldname.getName();

						String parentPath = absPath.substring(0,
								absPath.lastIndexOf('/'));
						// drops the leading "." and the trailing ".hider"
						String newBaseName = "/" + name.substring(1, name.lastIndexOf('.'));

						String Final = parentPath + newBaseName;
						File folderNewName = new File(Final);

						File newFile = new File(
								folderNewName.getAbsolutePath());
						objbean1.setPath(newFile.getAbsolutePath());
						objbean1.setStatus(0);
						objbean1.setPathid(pathid);
					} else {
						// For example, /sdcard/.a.jpg.hider becomes /sdcard/a.jpg. A name without
						// a '.' makes substring throw, which the catch below absorbs, leaving
						// objbean1 unset.
						ArrayList<String> alrefresh = new ArrayList<String>();

						try {
							File fileoldname = new File(path);

							String absPath = fileoldname.getAbsolutePath();
							String name = fileoldname.getName();

							String parentPath = absPath.substring(0,
									absPath.lastIndexOf('/'));
							String newBaseName = "/" + name.substring(1, name.lastIndexOf('.'));
							String Final = parentPath + newBaseName;
							File filenewname = new File(Final);
							if (fileoldname.renameTo(filenewname)) {
								objbean1.setPath(filenewname.getAbsolutePath());
								objbean1.setStatus(0);
								objbean1.setPathid(pathid);
								// The restored path is scanned with isDelete false so the file is
								// listed in the media store again.
								alrefresh.add(filenewname.getPath());
							}
						} catch (Exception e) {
							System.out.println("unhidefile" + e);
						}
						
						scanFile(alrefresh, false);
					}
					boolean check = fhs.updateByPath(objbean1);
					if (check) {

						allPaths = fhs.getAllPath();
						FileHiderAdapter fha = new FileHiderAdapter(
								FileHider_MainScreenActivity_1.this, allPaths);
						gv.setAdapter(fha);
					}

				}// if null

			}

		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View convertView,
			int position, long id) {

		pos = position;

		// A long press enters selection mode. The flag is set back to false if the entry is
		// refused below and nothing else is selected.
		lsflag = true;
		FileHiderAdapter.ViewHolder holder = (FileHiderAdapter.ViewHolder) convertView.getTag();
		RelativeLayout rv = holder.rowLayout;

		// checkPos decides whether this long press selects or deselects.
		checkPos();
		
		if (!menuflag) {
			
			ImageView img = (ImageView) convertView.findViewById(R.id.im11);
			
			if(img.getVisibility() == View.VISIBLE){
				
                lsflag = positem.size() > 0;
				// An entry whose im11 icon is visible cannot be selected for removal; selection
				// mode stays on only while other entries are selected.
				Utility.showAlertMsg("You can not delete Hidden Files", this);
				Utility.vibration(this);
			}else{
			
			// The hide/unhide buttons stay hidden for as long as rows are selected.
			lvButton.setVisibility(View.GONE);
			
			countFolder++;

			rv.setBackgroundColor(Color.parseColor("#cfd3de"));

			holder.rowVisible = true;

			FileHiderAdapter.ar[pos] = true;
			removeItem.setVisible(true);
			countItem.setVisible(true);
			positem.add(pos);

			countItem.setTitle(countFolder + "/" + allPaths.size());

			FolderBean objbean = (FolderBean) allPaths.get(pos);
			int pathid = objbean.getPathid();

			DeleteBean obBean = new DeleteBean();
			obBean.setPathid(pathid);
			obBean.setPos(pos);
			selectedPathIds.add(obBean);
			
			}
			
		} else {

			for (int i = 0; i < positem.size(); i++) {

				if (pos == (Integer) positem.get(i)) {
					positem.remove(i);
				}
			}
			for (int i = 0; i < selectedPathIds.size(); i++) {
				DeleteBean obbean = (DeleteBean) selectedPathIds.get(i);
				if (pos == obbean.getPos()) {
					selectedPathIds.remove(i);
				}
			}

			rv.setBackgroundColor(Color.TRANSPARENT);
			FileHiderAdapter.ar[pos] = false;

			countFolder--;
			countItem.setTitle(countFolder + "/" + allPaths.size());

			if (positem.size() == 0) {
				positem = new ArrayList();
				removeItem.setVisible(false);
				countItem.setVisible(false);
				lvButton.setVisibility(View.VISIBLE);
				lsflag = false;
				selectedPathIds = new ArrayList();

			}

		}

		// Returning true consumes the long press, so onItemClick does not also run for it.
		return true;

	}

	@Override
	public void onClick(View v) {

		// Hides every entry whose stored status is 0. After each successful update allPaths is
		// replaced by the reloaded list, and the loop goes on over that list by index. Each folder
		// starts its own HiddenFiles task.
		if (v == btnHide) {
			for (int i = 0; i < allPaths.size(); i++) {

				FolderBean objbean = (FolderBean) allPaths.get(i);
				int pathid = objbean.getPathid();

				FolderBean objBean = fhs.getByPathId(pathid);
				if (objBean.getStatus() == 0) { // 0 means:- currently file is
												// visible.

					visibleFlag = true;

					if (objBean != null) {

						String path = objBean.getPath();

						FolderBean objbean1 = new FolderBean();

						if (objBean.getIsFolder().equals("true")) {

							objHiddenFiles = new HiddenFiles();
							objHiddenFiles.execute(path);
							File folderOldname = new File(path);

							String absPath = folderOldname.getAbsolutePath();
							String name = "/." + folderOldname.getName() + ".hider";

							String parentPath = absPath.substring(0,
									absPath.lastIndexOf('/'));

							String Final = parentPath + name;
							File folderNewName = new File(Final);

							File newFile = new File(
									folderNewName.getAbsolutePath());
							objbean1.setPath(newFile.getAbsolutePath());
							objbean1.setStatus(1);
							objbean1.setPathid(pathid);
						} else {

							ArrayList<String> alrefresh = new ArrayList<String>();

							try {

								File file = new File(path);

								File fileoldname = new File(
										file.getAbsolutePath());

								String absPath = file.getAbsolutePath();
								String name = "/." + fileoldname.getName()
										+ ".hider";
								String parentPath = absPath.substring(0,
										absPath.lastIndexOf('/'));

								String Final = parentPath + name;
								File filenewname = new File(Final);
								if (fileoldname.renameTo(filenewname)) {
									objbean1.setPath(filenewname.getAbsolutePath());
									objbean1.setStatus(1);
									objbean1.setPathid(pathid);
									alrefresh.add(fileoldname.getPath());
								}

							} catch (Exception e) {
								System.out.println("hidebutton" + e);
							}

							scanFile(alrefresh, true);
						}
						boolean check = fhs.updateByPath(objbean1);
						if (check) {

							allPaths = fhs.getAllPath();
							FileHiderAdapter fha = new FileHiderAdapter(
									FileHider_MainScreenActivity_1.this,
									allPaths);
							gv.setAdapter(fha);
						}

					}// if null

				}

			}
		}

		// Unhides every entry whose stored status is 1, with the same per-entry steps as a single
		// tap on a hidden entry.
		if (v == btnUnHide) {
			for (int i = 0; i < allPaths.size(); i++) {

				FolderBean objbean = (FolderBean) allPaths.get(i);
				int pathid = objbean.getPathid();

				FolderBean objBean = fhs.getByPathId(pathid);
				if (objBean.getStatus() == 1) { // 1 means:- currently file is
					// hidden.
					visibleFlag = false;
					if (objbean != null) {

						String path = objBean.getPath();

						FolderBean objbean1 = new FolderBean();

						if (objBean.getIsFolder().equals("true")) {
							objHiddenFiles = new HiddenFiles();
							objHiddenFiles.execute(path);
							File folderOldname = new File(path);

							String absPath = folderOldname.getAbsolutePath();
							String name = folderOldname.getName();

							String parentPath = absPath.substring(0,
									absPath.lastIndexOf('/'));
							String newBaseName = "/" + name.substring(1, name.lastIndexOf('.'));

							String Final = parentPath + newBaseName;
							File folderNewName = new File(Final);

							File newFile = new File(
									folderNewName.getAbsolutePath());
							objbean1.setPath(newFile.getAbsolutePath());
							objbean1.setStatus(0);
							objbean1.setPathid(pathid);
						} else {
							ArrayList<String> alrefresh = new ArrayList<String>();

							try {
								File fileoldname = new File(path);

								String absPath = fileoldname.getAbsolutePath();
								String name = fileoldname.getName();

								String parentPath = absPath.substring(0,
										absPath.lastIndexOf('/'));
								String newBaseName = "/" + name.substring(1, name.lastIndexOf('.'));
								String Final = parentPath + newBaseName;
								File filenewname = new File(Final);
								if (fileoldname.renameTo(filenewname)) {
									objbean1.setPath(filenewname.getAbsolutePath());
									objbean1.setStatus(0);
									objbean1.setPathid(pathid);
									alrefresh.add(filenewname.getPath());
								}

							} catch (Exception e) {
								System.out.println(e);
							}

							scanFile(alrefresh, false);
						}
						boolean check = fhs.updateByPath(objbean1);
						if (check) {

							allPaths = fhs.getAllPath();
							FileHiderAdapter fha = new FileHiderAdapter(
									FileHider_MainScreenActivity_1.this,
									allPaths);
							gv.setAdapter(fha);
						}

					}// if null

				}

			}
		}

	}

	/**
	 * Sets menuflag to true and stops at the first entry in positem equal to pos; with an empty
	 * positem it stays false.
	 */
	public void checkPos() {
		menuflag = false;

		if (positem.size() > 0) {

			for (int i = 0; i < positem.size(); i++) {

				if (pos == (Integer) positem.get(i)) {
					menuflag = true;

					return;
				}

			}

		}
	}

	// Rescans the given paths; when isDelete is set, their media store entries are removed.
	private void scanFile(final ArrayList<String> alrefresh, final boolean isDelete) {
			try{
			String[] arr = new String[alrefresh.size()];
			arr = alrefresh.toArray(arr);
			// Passing null MIME types lets the scanner infer them. The callback runs once for each
			// scanned path.
			MediaScannerConnection.scanFile(this, arr, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						@Override
						public void onScanCompleted(String path, Uri uri) {
							if (isDelete && uri != null) {
								getContentResolver().delete(uri, null, null);
							}
						}
					});
		} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * Renames a folder's contents and then the folder itself off the UI thread, with the grid's
	 * input disabled for the duration. Its only parameter is the folder's current path.
	 */
	private class HiddenFiles extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			showMain(false);
			
		}

		@Override
		protected String doInBackground(String... params) {
			System.out.println(params[0]+"PATTTTTTTTTTTt");
			// The contents are renamed first because hiddenfiles builds child paths from the
			// folder's current name, which must still exist until the folder itself is renamed
			// below.
			hiddenfiles(params[0]);
			
			File folderOldname = new File(params[0]);
			String absPath = folderOldname.getAbsolutePath();
			String name = "";
			String parentPath;
			
			// The folder's own direction comes from its ".hider" suffix: /sdcard/Pics becomes
			// /sdcard/.Pics.hider, and /sdcard/.Pics.hider becomes /sdcard/Pics.
			if(!absPath.endsWith(".hider")){
				 name = "/." + folderOldname.getName() + ".hider";
				 parentPath = absPath.substring(0,absPath.lastIndexOf('/'));
			}
			else{
				name = folderOldname.getName();
				parentPath = absPath.substring(0,absPath.lastIndexOf('/'));
				String newBaseName = "/" + name.substring(1,name.lastIndexOf('.'));
				name=newBaseName;
			}
			
			String Final = parentPath + name;
			File folderNewName = new File(Final);
			folderOldname.renameTo(folderNewName);

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Runs on the UI thread and reattaches the listeners removed in onPreExecute.
			showMain(true);

		}

		/**
		 * Recursively renames everything inside folderPath, in the direction given by visibleFlag.
		 * listFiles returns null for a path that is not a readable directory, which ends the
		 * recursion there.
		 */
		private void hiddenfiles(String folderPath) {
			File f = new File(folderPath);
			File[] filearr = f.listFiles();
			if (filearr == null) {
				return;
			}

			if (visibleFlag) {
				ArrayList<String> alrefresh = new ArrayList<String>();
				for (int i = 0; i < filearr.length; i++) {
					try {

						if (filearr[i].isDirectory()) {
							// Each subfolder's contents are handled before the subfolder is
							// renamed, while folderPath plus its old name still points to it.
							hiddenfiles(folderPath+"/"+filearr[i].getName());
							File folderOldname = new File(f.getAbsolutePath()
									+ File.separator + filearr[i].getName());
							File folderNewName = new File(f.getAbsolutePath()
									+ File.separator + "."
									+ filearr[i].getName() + ".hider");
							folderOldname.renameTo(folderNewName);
							System.out.println(folderOldname + "   "
									+ folderNewName);
						} else {

							String getFileName = filearr[i].getName();

							File fileoldname = new File(f.getAbsolutePath()
									+ File.separator + getFileName);
							File filenewname = new File(f.getAbsolutePath()
									+ File.separator + "." + getFileName
									+ ".hider");
							fileoldname.renameTo(filenewname);
							// The old path is collected for deletion from the media store. When
							// nested, it is still the visible path, because enclosing folders are
							// renamed only after their contents.
							alrefresh.add(fileoldname.getAbsolutePath());

						}

					} catch (Exception e) {
						System.out
								.println("hiddenfiles"
										+ e);
					}
				}
				scanFile(alrefresh, true);
			}
			else {
				ArrayList<String> alrefresh = new ArrayList<String>();
				for (int i = 0; i < filearr.length; i++) {
					try {

						if (filearr[i].isDirectory()) {
							 hiddenfiles(folderPath+"/"+filearr[i].getName());
							 
							File folderOldname = new File(f.getAbsolutePath()
									+ File.separator + filearr[i].getName());
							
							String Name = folderOldname.getName();
							// Drops the leading '.' and the trailing ".hider": ".Sub.hider"
							// becomes "Sub". A name without a '.' throws, and the per-entry catch
							// skips that entry.
							String newname = Name.substring(1, Name.lastIndexOf("."));
							
							File folderNewName = new File(f.getAbsolutePath()
									+ File.separator + newname);
							folderOldname.renameTo(folderNewName);
						} else {
							String getFileName = filearr[i].getName();
						
							File fileoldname = new File(f.getAbsolutePath()
									+ File.separator + getFileName);
							
							String Name = fileoldname.getName();
							String newname = Name.substring(1, Name.lastIndexOf("."));
							
							File filenewname = new File(f.getAbsolutePath()
									+ File.separator + newname);
							String ref = filenewname.getAbsolutePath();
							// The enclosing folders are still hidden at this point, so every "/."
							// and ".hider" is stripped from the whole path to give the file's
							// final location. For example, /sdcard/.Pics.hider/a.jpg becomes
							// /sdcard/Pics/a.jpg.
							String newref = ref.replace("/.", "/");
							String refNew = newref.replace(".hider", "");
							
							fileoldname.renameTo(filenewname);
							
							alrefresh.add(refNew);

						}

					} catch (Exception e) {
						System.out
								.println("Unhiddenfiles"
										+ e);
					}
				}
				// Scans the paths collected for this folder level with isDelete false, so they are
				// added back to the media store.
				scanFile(alrefresh, false);
			}

		}

	}

}
