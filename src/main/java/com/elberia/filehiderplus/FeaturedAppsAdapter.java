/*
 * Binds each FeaturedAppsBean to a row showing its name, description and icon, reusing inflated
 * rows through a ViewHolder kept in the row's tag. Tapping a row opens the bean's URL with an
 * ACTION_VIEW intent started from the stored context.
 */
package com.elberia.filehiderplus;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elberia.filehiderplus.db.FeaturedAppsBean;

import java.util.ArrayList;

public class FeaturedAppsAdapter extends ArrayAdapter<FeaturedAppsBean> {

	private LayoutInflater inflater;

	/**
	 * The list and context this adapter was built with.
	 */
	ArrayList<FeaturedAppsBean> apps = null;
	Context ctx;

	public FeaturedAppsAdapter(Context context, int resource,
			ArrayList<FeaturedAppsBean> data) {

		super(context, resource, data);

		ctx = context;
		inflater = LayoutInflater.from(context);

		apps = data;

	}

	@Override
	public int getCount() {

		// Counts the list passed in, which is the same list handed to the superclass.
		return apps.size();
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			// Passing the parent with attach false gives the row the parent's layout parameters
			// while leaving attachment to the ListView.
			convertView = inflater.inflate(R.layout.featured_apps_rowlayout,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.fappIcon);
			viewHolder.appName = (TextView) convertView.findViewById(R.id.tvfAppName);
			viewHolder.appDesc = (TextView) convertView.findViewById(R.id.tvfAppDesc);
			
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ImageView icon = viewHolder.icon;
		TextView appName = viewHolder.appName;
		TextView appDesc = viewHolder.appDesc;

		final FeaturedAppsBean objBean = apps.get(position);

		// Set Application Name
		appName.setText(objBean.getAppName());
		appDesc.setText(objBean.getDescription());
		// Set Application Icon
		Drawable drawable = objBean.getIcon();
		System.out.println(drawable);
		System.out.println(icon);
		icon.setImageDrawable(drawable);

		// The listener is set again on every bind, so a recycled row opens the URL of its current
		// position rather than the one it first showed.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				// NEW_TASK lets the view intent start from a context that is not an Activity.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				i.setData(Uri.parse(objBean.getUrl()));
				ctx.startActivity(i);

			}
		});


		return convertView;
	}

	class ViewHolder {

		ImageView icon;
		TextView appName;
		TextView appDesc;
		ImageView appLock;

	}
}
