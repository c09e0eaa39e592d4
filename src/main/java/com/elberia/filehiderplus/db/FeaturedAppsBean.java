/*
 * A plain holder for one featured app row. The adapter test fills it and checks that the name,
 * description and icon appear in the row, and that a tap opens the url.
 */
package com.elberia.filehiderplus.db;

import android.graphics.drawable.Drawable;

/**
 * One row of FeaturedAppsAdapter: the app's name, description, icon and link.
 */
public class FeaturedAppsBean {

	private String appName;
	private String description;
	private Drawable icon;
	private String url;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
