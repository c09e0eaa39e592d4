/*
 * Shows the stored list of tracked files and folders as a grid, and hides or unhides each one on
 * disk by renaming it to a dot-prefixed name ending in ".hider" and back again. At startup it
 * stores paths passed in the launch extras, may rebuild the table by scanning storage for ".hider"
 * names, and drops rows whose path no longer exists. A tap flips one entry, the two buttons flip
 * all visible or all hidden entries, and a long press starts a selection mode whose Remove item
 * deletes the chosen rows through FileHiderServices. After each rename the media scanner is told
 * about the affected paths, and a short-lived progress dialog is closed by run on a background
 * thread.
 */
package com.elberia.filehiderplus;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as its own listener for grid taps, long presses and both buttons, and as the Runnable given
 * to each dialog-closing thread.
 */
public class FileHider_MainScreenActivity extends ActionBarActivity implements
		OnItemClickListener, OnItemLongClickListener, OnClickListener,
		Runnable {
	/**
	 * Paths from the launch extras under "sentpath", or under "share" when the share flag is set.
	 * It stays null when nothing was sent, and that is what lets onCreate fall through to the
	 * restore scan.
	 */
	private ArrayList sentPaths = null;

	/**
	 * DeleteBean entries for the cells chosen in selection mode. Each holds the row's pathid and
	 * its grid position, so a cell can be deselected by position; the Remove item passes this list
	 * to deleteById.
	 */
	private ArrayList selectedPathIds = null;

	/**
	 * Rows found in onCreate whose path no longer exists on disk, gathered as pathids and purged
	 * in one deleteById call.
	 */
	private ArrayList del = null;

	/**
	 * Current rows from getAllPath in grid order; a grid position indexes straight into this list,
	 * so it is reloaded whenever rows change and the adapter is rebuilt from it.
	 */
	private ArrayList allPaths = null;

	/**
	 * Accumulator filled by the recursive restoreData walk; it must be a fresh list before the
	 * walk starts.
	 */
	private ArrayList restore_al = null;

	private GridView gv;
	private FileHiderServices fhs;
	private Button btnHide;
	private Button btnUnHide;
	private Bundle b = null;
	private Bundle share = null;
	/**
	 * Set by checkPos to whether pos is already among the selected positions.
	 */
	boolean menuflag;
	/**
	 * Grid positions selected in selection mode, kept in step with selectedPathIds.
	 */
	ArrayList positem = new ArrayList();
	MenuItem removeItem;
	MenuItem countItem;
	private LinearLayout lvButton;
	ProgressDialog pd;
	/**
	 * Last tapped or long-pressed grid position; checkPos reads it.
	 */
	int pos;
	private SharedPreferences sprestore;
	File sd;
	/**
	 * Count of selected cells, shown in the count item as selected over total, e.g. 2 chosen out
	 * of 5 rows gives "2/5".
	 */
	int countFolder = 0;
	/**
	 * True while selection mode is on; taps then toggle selection instead of hiding or unhiding.
	 */
	boolean lsflag = false;
	private RelativeLayout pb;
	/**
	 * Direction for hiddenfiles: true hides folder contents, false unhides them; it must be set
	 * before each call.
	 */
	boolean visibleFlag;
	private TextView tvStatic;
	/**
	 * When this static flag is false, onPause with the screen on finishes this screen.
	 */
	public static boolean closeFlag = false;
	private PowerManager pm;
	/**
	 * Static flag that records whether the grid came up with no rows.
	 */
	public static boolean alertmsg = false;
	/**
	 * Back presses outside selection mode; the first shows a toast and the second finishes.
	 */
	int backcnt = 0;
	private AdView adView;

	/**
	 * Passing true attaches the button and grid listeners and hides the overlay pb; false detaches
	 * them all and shows the overlay, so no input reaches the handlers while it is up.
	 */
	private void showMain(boolean actionStyle) {
		if (actionStyle) {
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
		setContentView(R.layout.activity_file_hider__main_screen);

		// The banner is made visible and loaded only when an active, connected network is
		// reported; otherwise it keeps its layout visibility and no request is sent.
		RegMobile.regUsert(this);
		adView = (AdView) findViewById(R.id.adView);
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			adView.setVisibility(View.VISIBLE);
			AdRequest mr = new AdRequest.Builder().build();
			adView.loadAd(mr);
		}
		// The "check" key in the "restore" preferences marks that the startup restore scan has
		// already filled the table; null means it has not.
		sprestore = getSharedPreferences("restore", Context.MODE_PRIVATE);
		String check1 = sprestore.getString("check", null);
		pb = (RelativeLayout) findViewById(R.id.progressBar1);
		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#2d3a96")));
		getSupportActionBar().setHomeButtonEnabled(true);
		btnHide = (Button) findViewById(R.id.btnHide);
		btnUnHide = (Button) findViewById(R.id.btnUnhide);
		btnHide.setOnClickListener(this);
		btnUnHide.setOnClickListener(this);
		lvButton = (LinearLayout) findViewById(R.id.lvbutton);
		tvStatic = (TextView) findViewById(R.id.staticText);
		selectedPathIds = new ArrayList();
		gv = (GridView) findViewById(R.id.gridfedata);
		gv.setOnItemClickListener(FileHider_MainScreenActivity.this);
		gv.setOnItemLongClickListener(FileHider_MainScreenActivity.this);
		fhs = new FileHiderServices(FileHider_MainScreenActivity.this);
		lvButton.setVisibility(View.GONE);
		// Both bundles are the same launch extras; the "sentpath" list is read first and may be
		// replaced by the "share" list below.
		b = getIntent().getExtras();
		share = getIntent().getExtras();
		if (b != null) {
			sentPaths = b.getStringArrayList("sentpath");
			
		}

		// Share mode takes the "share" list instead and drops any entry whose path equals a
		// visible (status 0) file row already stored, so the same file is not added twice. The
		// static flag is then reset, so later launches take the normal route.
		if (Enter_Security_PinActivity.shareflag) {
			if (share != null) {
				sentPaths = share.getStringArrayList("share");
				if (sentPaths != null) {
					allPaths = fhs.getAllPath();
					for (int i = 0; i < allPaths.size(); i++) {
						FolderBean obBean = (FolderBean) allPaths.get(i);
						if (obBean.getStatus() == 0) {
							if (obBean.getIsFolder().equals("false")) {
								for (int j = 0; j < sentPaths.size(); j++) {
									FolderBean objBean = (FolderBean) sentPaths.get(j);
									if (obBean.getPath().equals(
											objBean.getPath())) {
										sentPaths.remove(objBean);
									}
								}
							}
						}
					}
				}
			}
			Enter_Security_PinActivity.shareflag = false;
		}
		// Sent paths are stored directly. Otherwise, on a launch without the restore marker,
		// storage under /mnt/ is walked for ".hider" names. Those entries are added only when the
		// table is empty, and only then is the marker written, so with rows present the walk runs
		// again on the next such launch.
		if (sentPaths != null) {
			fhs.addPath(sentPaths);
		} else {
			if (check1 == null) {
				restore_al = new ArrayList();
				File sd = new File("/mnt/");
				restoreData(sd);
				allPaths = fhs.getAllPath();
				if (restore_al != null && allPaths.size() == 0) {
					fhs.addPath(restore_al);
					Editor e = sprestore.edit();
					e.putString("check", "true");
					e.commit();
				}
			}
		}
		// Rows whose path is gone from disk are dropped so every cell points at an existing file;
		// the list is reloaded only when deleteById reports success.
		allPaths = fhs.getAllPath();
		del = new ArrayList();
		for (int i = 0; i < allPaths.size(); i++) {
			FolderBean objBean = (FolderBean) allPaths.get(i);
			File check = new File(objBean.getPath());
			if (!check.exists()) {
				DeleteBean db = new DeleteBean();
				db.setPathid(objBean.getPathid());
				del.add(db);
			}
		}
		if (fhs.deleteById(del)) {
			allPaths = fhs.getAllPath();
		}

		// With rows present the action buttons show and the empty-state text is hidden; with none
		// only the text shows and the buttons stay hidden as set above.
		if (allPaths.size() > 0) {

			lvButton.setVisibility(View.VISIBLE);
			tvStatic.setVisibility(View.GONE);

			FileHiderAdapter fha = new FileHiderAdapter(
					FileHider_MainScreenActivity.this, allPaths);
			gv.setAdapter(fha);
			alertmsg = false;
		} else {
			tvStatic.setVisibility(View.VISIBLE);
			alertmsg = true;
		}
		showMain(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.file_hider__main_secreen, menu);
		// Both items are kept so the selection handlers can show, hide and retitle them; the
		// fields stay null until the menu is built.
		removeItem = menu.findItem(R.id.remove);
		countItem = menu.findItem(R.id.count);
		return true;
	}

	@Override
	protected void onPause() {
		// Leaving the screen while the display is on finishes it unless closeFlag is set; a pause
		// caused by the screen turning off keeps it alive.
		adView.pause();
		if (pm.isScreenOn()) {
			if (!closeFlag) {
				finish();
			}
		}
		super.onPause();
	}

	@Override
	public void onBackPressed() {

		// In selection mode Back cancels it: the adapter is rebuilt from allPaths, all selection
		// state and counters are cleared, the menu items are hidden and the buttons return.
		// Outside it Back must be pressed twice to exit, and leaving selection mode resets that
		// count.
		if (lsflag) {

			for (int i = 0; i < positem.size(); i++) {
				FileHiderAdapter fha = new FileHiderAdapter(
						FileHider_MainScreenActivity.this, allPaths);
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
			backcnt++;
			if (backcnt == 1) {
			Toast.makeText(this, "Press back again to exit...", Toast.LENGTH_SHORT)
					.show();}
			else {
				finish();
			}
		}

	}

	/**
	 * Recursively hides or unhides everything inside folderPath, with the direction taken from
	 * visibleFlag; the caller renames the folder itself. A missing or unreadable folder gives a
	 * null listing, and then nothing happens.
	 */
	private void hiddenfiles(String folderPath) {

		File f = new File(folderPath);
		File[] filearr = f.listFiles();
		if (filearr != null) {
			if (visibleFlag) {
				// Hide the folder contents

				ArrayList<String> alrefresh = new ArrayList<String>();
				for (int i = 0; i < filearr.length; i++) {

					try {
						// Recursion comes before the subfolder is renamed, so the child paths
						// built from its current name still exist while its contents are
						// processed.
						if (filearr[i].isDirectory()) {
							hiddenfiles(folderPath + "/"
									+ filearr[i].getName());
							if (filearr[i].getName().endsWith(".hider")) {
								// already hidden
							} else {
								// The parent path keeps its trailing slash, and the new name gains
								// a leading dot and a ".hider" suffix: "/sd/a/photo.jpg" becomes
								// "/sd/a/.photo.jpg.hider". Names already ending in ".hider" are
								// left as they are.
								String getFolderName = filearr[i].getPath();
								getFolderName = getFolderName.substring(0,
										getFolderName.lastIndexOf("/") + 1);
								String name = "." + filearr[i].getName()
										+ ".hider";
								File folderNewName = new File(getFolderName
										+ name);
								filearr[i].renameTo(folderNewName);
							}
						} else {

							if (filearr[i].getName().endsWith(".hider")) {
								// already hidden
							} else {
								String getFileName = filearr[i].getPath();
								getFileName = getFileName.substring(0,
										getFileName.lastIndexOf("/") + 1);
								String name = "." + filearr[i].getName()
										+ ".hider";
								File filenewname = new File(getFileName + name);
								// Only successful renames are queued. The old path is queued
								// because a File keeps the path it was made with, and scanFile
								// with isDelete true uses it to remove the media entry for the
								// name that is now gone.
								boolean refresh = filearr[i]
										.renameTo(filenewname);
								if (refresh) {
									alrefresh.add(filearr[i].getPath());
								}
							}
						}
					} catch (Exception e) {
						// Failures are printed per entry, and the loop goes on with the rest of
						// the listing.
						System.out.println("hiddenfiles" + e);
					}
				}
				// One scan per directory level, covering only the files renamed at this level.
				scanFile(alrefresh, true);
			} else {
				// Unhide the folder contents
				ArrayList<String> alrefresh = new ArrayList<String>();
				for (int i = 0; i < filearr.length; i++) {
					try {
						if (filearr[i].isDirectory()) {
							hiddenfiles(folderPath + "/"
									+ filearr[i].getName());

							// Reverse rename: ".photo.jpg.hider" loses its trailing ".hider" to
							// give ".photo.jpg", then its first character to give "photo.jpg".
							// Entries without the suffix are not touched.
							if (filearr[i].getName().endsWith(".hider")) {
								String getFolderName = filearr[i].getPath();
								getFolderName = getFolderName.substring(0,
										getFolderName.lastIndexOf("/") + 1);
								String name = filearr[i].getName();
								name = name.replaceAll("\\.hider$", "");
								name = name.substring(1);
								File folderNewName = new File(getFolderName
										+ name);
								filearr[i].renameTo(folderNewName);

							}
						} else {
							if (filearr[i].getName().endsWith(".hider")) {
								String getFileName = filearr[i].getPath();
								getFileName = getFileName.substring(0,
										getFileName.lastIndexOf("/") + 1);
								String name = filearr[i].getName();
								// drop the ".hider" suffix and the leading dot
								name = name.replaceAll("\\.hider$", "");
								name = name.substring(1);
								File filenewname = new File(getFileName + name);
								// The queued path is the new path with each "/." turned into "/"
								// and each ".hider" removed, so it names where the file ends up
								// once the enclosing hidden folders are renamed too:
								// "/sd/.x.hider/photo.jpg" gives "/sd/x/photo.jpg".
								String ref = filenewname.getAbsolutePath();
								String newref = ref.replace("/.", "/");
								String refNew = newref.replace(".hider", "");
								boolean refresh = filearr[i]
										.renameTo(filenewname);
								if (refresh) {
									alrefresh.add(refNew);
								}
							}
						}

					} catch (Exception e) {
						System.out.println("Unhiddenfiles" + e);
					}
				}
				// Scanned with isDelete false, so the restored names are indexed again.
				scanFile(alrefresh, false);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		Intent i;
		// Remove deletes only the selected database rows in selectedPathIds; files on disk keep
		// their current names. The screen restarts itself to rebuild the grid.
		switch (item.getItemId()) {
		// After a successful delete the screen starts a new copy of itself and finishes, so
		// onCreate reloads rows and selection state from scratch. When the delete fails nothing
		// changes and selection mode stays on.
		case R.id.remove:
			
			boolean check = fhs.deleteById(selectedPathIds);
			if (check) {
				positem = null;
				i = new Intent(FileHider_MainScreenActivity.this,
						FileHider_MainScreenActivity.class);
				startActivity(i);
				finish();
			}

			break;
		// Both other items open another screen and finish this one; every case then falls through
		// to the superclass handler.
		case R.id.FileExplorer:

			i = new Intent(FileHider_MainScreenActivity.this,
					FileExplorer_add_itemsActivity.class);
			startActivity(i);
			finish();
			break;
		case R.id.more:

			i = new Intent(FileHider_MainScreenActivity.this,
					Settings_Password.class);
			startActivity(i);
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View convertView, int arg2,
			long arg3) {
		// The cell's ImageView im11 being visible is what this screen treats as a hidden entry;
		// the row layout comes from the adapter's ViewHolder tag.
		pos = arg2;
		ImageView img = (ImageView) convertView.findViewById(R.id.im11);
		FileHiderAdapter.ViewHolder holder = (FileHiderAdapter.ViewHolder) convertView
				.getTag();
		RelativeLayout rv = holder.rowLayout;

		// In selection mode a tap toggles the cell: an unselected visible entry is added and an
		// already selected one is removed, while an unselected hidden entry is ignored.
		if (lsflag) {
			checkPos();
			if (!menuflag) {

				if (img.getVisibility() != View.VISIBLE) {
					countFolder++;
					rv.setBackgroundColor(Color.parseColor("#cfd3de"));
					// Marks the position in the adapter's static flag array so the highlight
					// belongs to that cell.
					FileHiderAdapter.ar[pos] = true;
					removeItem.setVisible(true);
					countItem.setVisible(true);
					positem.add(pos);
					// The title reads selected over total rows, e.g. three chosen out of eight
					// gives "3/8".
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
		} else {
			// Outside selection mode the row is read again by pathid, so status and path come from
			// the database rather than the cached list. Status 0 leads to hiding and any other
			// status leads to unhiding.
			FolderBean objbean = (FolderBean) allPaths.get(pos);
			int pathid = objbean.getPathid();
			FolderBean objBean = fhs.getByPathId(pathid);
			if (objBean.getStatus() == 0) {
				visibleFlag = true;
				if (objBean != null) {
					String path = objBean.getPath();
					FolderBean objbean1 = new FolderBean();
					if (objBean.getIsFolder().equals("true")) {
						// Contents are hidden first, while the folder still has its old name, and
						// then the folder itself is renamed. The row gets the new path and status
						// 1 only if that rename succeeds.
						hiddenfiles(path);
						File folderOldname = new File(path);

						if (folderOldname.getName().endsWith(".hider")) {
							// folder is already hidden
						} else {

							String a1 = folderOldname.getPath();
							a1 = a1.substring(0, a1.lastIndexOf("/") + 1);
							String name = "." + folderOldname.getName()
									+ ".hider";
							File folderNewName = new File(a1 + name);
							if (folderOldname.renameTo(folderNewName)) {
								objbean1.setPath(folderNewName.getPath()); //HIDDEN PATH
								objbean1.setStatus(1);
								objbean1.setPathid(pathid);
							}
						}
					} else {
						// For a single file the old path goes to the scanner with isDelete true,
						// so its media entry is removed after the rename.
						ArrayList<String> alrefresh = new ArrayList<String>();
						try {
							File ff = new File(path);
							if (ff.getName().endsWith(".hider")) {
								// file is already hidden
							} else {
								String fileoldname = ff.getPath();
								fileoldname = fileoldname.substring(0,
										fileoldname.lastIndexOf("/") + 1);
								String name = "." + ff.getName() + ".hider";
								File filenewname = new File(fileoldname + name);

								if (ff.renameTo(filenewname)) {

									objbean1.setPath(filenewname
											.getAbsolutePath());

									objbean1.setStatus(1);
									objbean1.setPathid(pathid);
									alrefresh.add(ff.getPath());
								}

							}
						} catch (Exception e) {
							System.out.println("filesssss" + e);
						}
						scanFile(alrefresh, true);

					}
					if (objbean1 != null) {
						// After the update the list is reloaded and the progress dialog is shown,
						// and the thread running run closes it about a second later. The renames
						// are already done by then, because they ran on this thread. The grid is
						// rebuilt and scrolled back to the tapped position.
						boolean check = fhs.updateByPath(objbean1);

						if (check) {
							allPaths = fhs.getAllPath();
							pd = Utility.showProgressDialog(
									FileHider_MainScreenActivity.this,
									"Hiding in process..");

							Thread t = new Thread(this);
							pd.show();
							t.start();
							FileHiderAdapter fha = new FileHiderAdapter(
									FileHider_MainScreenActivity.this, allPaths);
							gv.setAdapter(fha);
							gv.setSelection(pos);

						}
					}
				}

			} else {
				visibleFlag = false;
				if (objbean != null) {
					String path = objBean.getPath();
					FolderBean objbean1 = new FolderBean();
					if (objBean.getIsFolder().equals("true")) {
						// Contents are unhidden before the folder, with visibleFlag false. The
						// folder's visible name is its name without the ".hider" suffix and the
						// leading dot.
						hiddenfiles(path);
						File folderOldname = new File(path);
						String source1 = folderOldname.getPath();
						source1 = source1.substring(0,
								source1.lastIndexOf("/") + 1);
						String aa = folderOldname.getName();
						aa = aa.replaceAll("\\.hider$", "");
						aa = aa.substring(1);
						File destination = new File(source1 + aa);
						if (destination.exists()) {
							// a visible folder with that name exists: merge into it
							String source = folderOldname.getPath();
							moveTo(source, destination.getPath());
							// This delete succeeds only if moveTo left the hidden folder empty;
							// the row points at the existing visible folder either way.
							folderOldname.delete();

							objbean1.setPath(destination.getAbsolutePath()); //UNHIDDEN PATH
							objbean1.setStatus(0);
							objbean1.setPathid(pathid);
						} else {
							String a1 = folderOldname.getPath();
							a1 = a1.substring(0, a1.lastIndexOf("/") + 1);
							String name = folderOldname.getName();
							name = name.replaceAll("\\.hider$", "");
							name = name.substring(1);
							File folderNewName = new File(a1 + name);
							if (folderOldname.renameTo(folderNewName)) {
								objbean1.setPath(folderNewName.getAbsolutePath()); //UNHIDDEN PATH
								objbean1.setStatus(0);
								objbean1.setPathid(pathid);
							}
						}
					} else {
						// A file whose stored name lacks ".hider" is left as it is, and its row
						// gets no new path or status; a renamed file's new path is scanned with
						// isDelete false so it is indexed again.
						ArrayList<String> alrefresh = new ArrayList<String>();
						try {
							File fileoldname = new File(path);
							if (fileoldname.getName().endsWith(".hider")) {
								String a1 = fileoldname.getPath();
								a1 = a1.substring(0, a1.lastIndexOf("/") + 1);
								String name = fileoldname.getName();
								name = name.replaceAll("\\.hider$", "");
								name = name.substring(1);
								File filenewname = new File(a1 + name);
								boolean ref = fileoldname.renameTo(filenewname);

								if (ref) {
									objbean1.setPath(filenewname.getPath()); //UNHIDDEN PATH
									objbean1.setStatus(0);
									objbean1.setPathid(pathid);
									alrefresh.add(filenewname.getPath());
								}

							}
						} catch (Exception e) {
							System.out.println("unhidefile" + e);
						}
						scanFile(alrefresh, false);

					}
					if (objbean1 != null) {
						boolean check = fhs.updateByPath(objbean1);
						if (check) {
							allPaths = fhs.getAllPath();
							pd = Utility.showProgressDialog(
									FileHider_MainScreenActivity.this,
									"File unhiding in process..");

							Thread t = new Thread(this);
							pd.show();
							t.start();
							FileHiderAdapter fha = new FileHiderAdapter(
									FileHider_MainScreenActivity.this, allPaths);
							gv.setAdapter(fha);
							gv.setSelection(pos);
						}

					}
				}
			}
		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View convertView,
			int arg2, long arg3) {
		pos = arg2;
		// A long press enters selection mode. Hidden entries are refused with an alert and a
		// vibration, and the mode is left again unless other entries are already selected.
		lsflag = true;
		FileHiderAdapter.ViewHolder holder = (FileHiderAdapter.ViewHolder) convertView
				.getTag();
		RelativeLayout rv = holder.rowLayout;
		// checkPos decides whether this press selects or deselects the cell.
		checkPos();
		if (!menuflag) {
			ImageView img = (ImageView) convertView.findViewById(R.id.im11);
			if (img.getVisibility() == View.VISIBLE) {
				// Refusing a hidden entry keeps selection mode on only if other cells are already
				// chosen.
				lsflag = positem.size() > 0;
				Utility.showAlertMsg("You can't delete hidden files.", this);
				Utility.vibration(this);
			} else {

				// The action buttons stay hidden while a selection exists and return when it
				// empties.
				lvButton.setVisibility(View.GONE);

				countFolder++;
				rv.setBackgroundColor(Color.parseColor("#cfd3de")); //PARENT LAYOUT COLOR
				holder.rowVisible = true;
				FileHiderAdapter.ar[pos] = true;
				removeItem.setVisible(true);
				countItem.setVisible(true);
				positem.add(pos);
				countItem.setTitle(countFolder + "/" + allPaths.size());
				FolderBean objbean = (FolderBean) allPaths.get(pos);
				int pathid = objbean.getPathid();
				// The DeleteBean keeps both the row id for deleteById and the grid position for
				// later deselection.
				DeleteBean obBean = new DeleteBean();
				obBean.setPathid(pathid);
				obBean.setPos(pos);
				selectedPathIds.add(obBean);
			}

		} else {
			// Pressing an already selected cell deselects it. When the last one goes, selection
			// mode ends and selectedPathIds is cleared.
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
			countFolder--; //COUNT SIZE DECREASING
			countItem.setTitle(countFolder + "/" + allPaths.size()); //MENU TITLE ....SET SIZE WITH COUNT..........

			if (positem.size() == 0) {
				positem = new ArrayList();
				removeItem.setVisible(false);
				countItem.setVisible(false);
				lvButton.setVisibility(View.VISIBLE);
				lsflag = false;
				selectedPathIds = new ArrayList();
			}
		}
		// Returning true consumes the press, so onItemClick does not also fire for it.
		return true;
	}

	@Override
	public void onClick(View v) {
		FolderBean objBean;
		// Hide-all walks every row, reads it again by pathid and hides those with status 0 using
		// the same steps as a single tap. The adapter is rebuilt after each successful update, and
		// one progress dialog follows the whole loop.
		if (v == btnHide) {
			for (int i = 0; i < allPaths.size(); i++) {
				FolderBean objbean = (FolderBean) allPaths.get(i);
				int pathid = objbean.getPathid();
				objBean = fhs.getByPathId(pathid);
				if (objBean.getStatus() == 0) {
					visibleFlag = true;
					if (objBean != null) {
						String path = objBean.getPath();
						FolderBean objbean1 = new FolderBean();
						if (objBean.getIsFolder().equals("true")) {
							hiddenfiles(path);
							File folderOldname = new File(path);

							if (folderOldname.getName().endsWith(".hider")) {
								// folder is already hidden
							} else {

								String a1 = folderOldname.getPath();
								a1 = a1.substring(0, a1.lastIndexOf("/") + 1);
								String name = "." + folderOldname.getName()
										+ ".hider";
								File folderNewName = new File(a1 + name);
								if (folderOldname.renameTo(folderNewName)) {
									objbean1.setPath(folderNewName.getPath()); //.......HIDE FILE PATH FOLDER
									objbean1.setStatus(1);
									objbean1.setPathid(pathid);
								}
							}
						} else {
							ArrayList<String> alrefresh = new ArrayList<String>();
							try {
								File ff = new File(path);
								if (ff.getName().endsWith(".hider")) {
									// file is already hidden
								} else {
									String fileoldname = ff.getPath();
									fileoldname = fileoldname.substring(0,
											fileoldname.lastIndexOf("/") + 1);
									String name = "." + ff.getName() + ".hider"; // ADD HIDE FIEL NAME WITH .
									File filenewname = new File(fileoldname
											+ name);
									boolean ref = ff.renameTo(filenewname);

									if (ref) {
										objbean1.setPath(filenewname.getPath());
										objbean1.setStatus(1);
										objbean1.setPathid(pathid);
										alrefresh.add(ff.getPath());
									}

								}
							} catch (Exception e) {
								System.out.println("hidebutton" + e);
							}
							scanFile(alrefresh, true);

						}
						if (objbean1 != null) {
							boolean check = fhs.updateByPath(objbean1);

							if (check) {
								allPaths = fhs.getAllPath();
								FileHiderAdapter fha = new FileHiderAdapter(
										FileHider_MainScreenActivity.this, allPaths);
								gv.setAdapter(fha);
							}

						}
					}

				}

			} // FOR LOOP CLOSED
			pd = Utility.showProgressDialog(FileHider_MainScreenActivity.this,
					"File hiding in process..");
			pd.show();
			Thread t = new Thread(this);
			t.start();
		}

		// Unhide-all handles rows with status 1 the same way. A file row whose stored path lacks
		// ".hider" is skipped with continue, so neither its scan nor its update runs.
		if (v == btnUnHide) {

			for (int i = 0; i < allPaths.size(); i++) {
				FolderBean objbean = (FolderBean) allPaths.get(i);
				int pathid = objbean.getPathid();
				objBean = fhs.getByPathId(pathid);
				if (objBean.getStatus() == 1) {
					visibleFlag = false;
				if (objbean != null) {
					String path = objBean.getPath();
					FolderBean objbean1 = new FolderBean();
					if (objBean.getIsFolder().equals("true")) {
						hiddenfiles(path);
						File folderOldname = new File(path);
						String source1 = folderOldname.getPath();
						source1 = source1.substring(0,
								source1.lastIndexOf("/") + 1);
						String aa = folderOldname.getName();
						aa = aa.replaceAll("\\.hider$", "");
						aa = aa.substring(1);
						File destination = new File(source1 + aa);
						if (destination.exists()) {
							// a visible folder with that name exists: merge into it
							String source = folderOldname.getPath();
							moveTo(source, destination.getPath());
							folderOldname.delete();

							objbean1.setPath(destination.getAbsolutePath()); //.....UNHIDE FILE PATH UNHIDE
							objbean1.setStatus(0);
							objbean1.setPathid(pathid);
						} else {
							String a1 = folderOldname.getPath();
							a1 = a1.substring(0, a1.lastIndexOf("/") + 1);
							String name = folderOldname.getName();
							name = name.replaceAll("\\.hider$", "");
							name = name.substring(1);
							File folderNewName = new File(a1 + name);
							if (folderOldname.renameTo(folderNewName)) {
								objbean1.setPath(folderNewName.getPath()); //UNHIDDEN PATH
								objbean1.setStatus(0);
								objbean1.setPathid(pathid);
							}
						}
					} else {
						ArrayList<String> alrefresh = new ArrayList<String>();
						try {
							File fileoldname = new File(path);
							if (fileoldname.getPath().endsWith(".hider")) {
								String a1 = fileoldname.getPath();
								a1 = a1.substring(0, a1.lastIndexOf("/") + 1);
								String name = fileoldname.getName();
								name = name.replaceAll("\\.hider$", "");
								name = name.substring(1);
								File filenewname = new File(a1 + name);
								boolean ref = fileoldname.renameTo(filenewname);

								if (ref) {
									objbean1.setPath(filenewname
											.getAbsolutePath()); //UNHIDDEN PATH
									objbean1.setStatus(0);
									objbean1.setPathid(pathid);
									alrefresh.add(filenewname.getPath());
								}

							} else {
								// not hidden: skip this entry
								continue;
							}
						} catch (Exception e) {
							System.out.println(e);
						}
						scanFile(alrefresh, false);

					}
					if (objbean1 != null) {
						boolean check = fhs.updateByPath(objbean1);
						if (check) {
							allPaths = fhs.getAllPath();
							FileHiderAdapter fha = new FileHiderAdapter(
									FileHider_MainScreenActivity.this, allPaths);
							gv.setAdapter(fha);
						}

					}
				}
				
			}
			}
			pd = Utility.showProgressDialog(FileHider_MainScreenActivity.this,
					"File unhiding in process..");
			pd.show();
			Thread t1 = new Thread(this);
			t1.start();
		}
	}

	/**
	 * Sets menuflag to whether pos is already in positem; an empty list leaves it false. Callers
	 * set pos before calling.
	 */
	public void checkPos() {
		menuflag = false;
		if (positem.size() > 0) {
			for (int i = 0; i < positem.size(); i++) {
				if (pos == (Integer) positem.get(i)) {
					menuflag = true;
					break;
				}
			}
		}
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1027);
			pd.dismiss();
		}

		catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Hands the paths to the media scanner in one batch. With isDelete true, each path that the
	 * scanner resolves to a content uri has that entry deleted, which drops entries for names that
	 * were just renamed away. A null uri skips the delete, and with false the paths are only
	 * scanned.
	 */
	private void scanFile(final ArrayList<String> alrefresh,
			final boolean isDelete) {

		try {
				// toArray fills the array when it is large enough, as it is here, so arr and arr1
				// are the same array.
				String[] arr = new String[alrefresh.size()];
				String[] arr1 = alrefresh.toArray(arr);
				MediaScannerConnection.scanFile(this,
						arr1, null, new OnScanCompletedListener() {
							@Override
							public void onScanCompleted(String path, Uri uri) {
								if (isDelete && uri != null) {
									getContentResolver().delete(uri, null,
											null);
								}
							}
						});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Merges the tree at path into des. Subfolders are merged recursively, and files are renamed
	 * into the matching des folder unless a file of that name is already there; such a file stays
	 * in the source. Each source subfolder is deleted after its contents move, and that delete
	 * only succeeds if it ended up empty.
	 */
	public void moveTo(String path, String des) {

		File f = new File(path);
		File frr[] = f.listFiles();
		if (frr != null) {
			for (int i = 0; i < frr.length; i++) {
				if (frr[i].isDirectory()) {
					File destination = new File(des + "/" + frr[i].getName());
					if (destination.exists()) {
						String p = frr[i].getName();
						moveTo(path + "/" + p, destination.getPath());
						frr[i].delete();
					} else {
						// mkdirs creates the missing target folder so the recursive call has
						// somewhere to rename files into.
						destination.mkdirs();
						String p = frr[i].getName();
						moveTo(path + "/" + p, destination.getPath());
						frr[i].delete();
					}
				} else {
					File fnewFile = new File(des + "/" + frr[i].getName());
					if (!fnewFile.exists()) {
						frr[i].renameTo(fnewFile);
					}
				}

			}

		}
	}

	/**
	 * Walks f depth first and adds to restore_al one row for each ".hider" entry, marked hidden
	 * with status 1 and named without the dot and suffix, e.g. ".notes.txt.hider" gives
	 * "notes.txt". Folders ending in ".hider" are recorded but not entered, other folders are
	 * entered, and a folder named ".hermit" is skipped. It returns the shared list; a null listing
	 * adds nothing.
	 */
	private ArrayList restoreData(File f) {

		File dt[] = f.listFiles();
		if (dt != null) {

			for (int i = 0; i < dt.length; i++) {
				if (dt[i].isDirectory() && !dt[i].getName().equals(".hermit")) {
					if (dt[i].getName().endsWith(".hider")) {
						FolderBean objbean = new FolderBean();
						objbean.setPath(dt[i].getPath());
						objbean.setIsFolder("true");
						String name = dt[i].getName().replaceAll("\\.hider$", "")
								.substring(1);

						objbean.setName(name);
						objbean.setStatus(1);
						restore_al.add(objbean);
					} else {
						File ff = new File(f.getPath() + "/" + dt[i].getName());
						restoreData(ff);
					}
				} else {
					if (dt[i].getName().endsWith(".hider")) {
						FolderBean objbean = new FolderBean();
						objbean.setPath(dt[i].getPath());
						objbean.setIsFolder("false");
						String name = dt[i].getName().replaceAll("\\.hider$", "")
								.substring(1);

						objbean.setName(name);
						objbean.setStatus(1);
						restore_al.add(objbean);

					}

				}

			}
		}
		return restore_al;
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		// The banner follows the screen's lifecycle: it is resumed here, paused in onPause and
		// destroyed in onDestroy.
		adView.resume();
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

}
