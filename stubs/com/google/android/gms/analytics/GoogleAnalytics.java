/*
 * Stand-in for Google Analytics, which sends to Google's servers: a tracker here logs its hits.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private final Context context;

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics(context);
	}

	public Tracker newTracker(int configResId) {
		return new Tracker(context.getResources().getResourceEntryName(configResId));
	}
}
