/*
 * Shows each AddBean in the list as a tile whose background is chosen by folder flag and file
 * extension, with a tick drawn only for positions flagged in the static arr. arr is public and
 * static, so other code marks selections by position. Each new adapter replaces arr with a fresh
 * all-false array sized to its list.
 */
package com.elberia.filehiderplus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elberia.filehiderplus.db.AddBean;

import java.io.File;
import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class FileExplorerAdapter extends ArrayAdapter<ArrayList> {

	ArrayList al;
	Context ctx;
	/**
	 * One selection flag per list position, indexed the same way as al.
	 */
	public static boolean[] arr;

	private LayoutInflater inflater;
	private File thumbpathFile = null;

	@SuppressWarnings("unchecked")
	public FileExplorerAdapter(Context context, ArrayList al) {
		super(context, R.layout.activity_file_explorer_add_items, al);
		this.al = al;
		this.ctx = context;
		inflater = LayoutInflater.from(ctx);
		// All flags start false, one for each item present at construction.
		arr = new boolean[al.size()];
	}

	@Override
	public int getCount() {

		return al.size();
	}

	@Override
	public ArrayList getItem(int position) {

		// Returns null for every position, so callers must read items from al directly.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.file_explorer_adapter, null);
			viewHolder = new ViewHolder();
			viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);

			viewHolder.lv1 = (LinearLayout) convertView.findViewById(R.id.lv11);
			viewHolder.imgtick = (ImageView) convertView.findViewById(R.id.im1);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		LinearLayout lv1 = viewHolder.lv1;
		TextView tv = viewHolder.tv;
		ImageView imgtick = viewHolder.imgtick;
		// Recycled rows keep their earlier tick state, so it is hidden first and shown again only
		// for flagged positions.
		imgtick.setVisibility(View.INVISIBLE);

		AddBean objBean = (AddBean) al.get(position);
		boolean b = arr[position];

		// Folders get a solid tick and files an outlined one; either stays hidden unless the
		// position is flagged.
		if (objBean.isFolder()) {
			imgtick.setBackgroundResource(R.drawable.tick);

		} else {
			imgtick.setBackgroundResource(R.drawable.tick_stroke);
		}
		if (b) {
			imgtick.setVisibility(View.VISIBLE);
		}

		String fname = objBean.getFileName();

		if (objBean.isFolder()) {

			lv1.setBackgroundResource(R.drawable.folder);
			tv.setText(fname);

		} else if (fname.endsWith(".mp3")) {
			lv1.setBackgroundResource(R.drawable.music);
			tv.setText(fname);
		} else if (fname.endsWith(".mp4") || fname.endsWith(".3gp")
				|| fname.endsWith(".avi") || fname.endsWith(".mkv")
				|| fname.endsWith(".flv") || fname.endsWith(".mpeg")) {
			lv1.setBackgroundResource(R.drawable.video);
			tv.setText(fname);
		} else if (fname.endsWith(".png") || fname.endsWith(".PNG")
				|| fname.endsWith(".jpg") || fname.endsWith(".JPG")
				|| fname.endsWith(".jpeg")) {
			lv1.setBackgroundResource(R.drawable.image);
			tv.setText(fname);
		} else {

			lv1.setBackgroundResource(R.drawable.unknown);
			tv.setText(fname);
		}

		return convertView;
	}

	class ViewHolder {

		LinearLayout lv1;
		TextView tv;
		ImageView imgtick;
		boolean isFolder;
	}

}
