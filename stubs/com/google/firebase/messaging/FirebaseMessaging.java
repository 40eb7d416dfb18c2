/*
 * Stand-in for Firebase messaging, which subscribes at Google's servers: a topic subscription is
 * logged.
 */
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {

	private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

	public static FirebaseMessaging getInstance() {
		return INSTANCE;
	}

	public void subscribeToTopic(String topic) {
		Log.i("FirebaseMessaging", "subscribed to " + topic);
	}
}
