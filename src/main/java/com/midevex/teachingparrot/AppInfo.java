/*
 * Immutable value that AppsXmlParser builds for each parsed app and the exit dialog's link
 * listeners read.
 */
package com.midevex.teachingparrot;

import android.graphics.Bitmap;

/**
 * One of the publisher's apps shown in the exit dialog: its name, icon and store link.
 */
public class AppInfo {

	private final String appName;
	/**
	 * Decoded icon. It is null when BitmapFactory cannot decode the download.
	 */
	private final Bitmap image;
	private final String link;

	public AppInfo(String appName, Bitmap image, String link) {
		this.appName = appName;
		this.image = image;
		this.link = link;
	}

	public String getAppName() {
		return appName;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getLink() {
		return link;
	}
}
