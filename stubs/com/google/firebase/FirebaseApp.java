/*
 * Stand-in for Firebase's app object, which talks to Google's servers: one
 * instance, holding nothing.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

	private static FirebaseApp instance;

	private FirebaseApp() {
	}

	public static FirebaseApp initializeApp(Context context) {
		if (instance == null) {
			instance = new FirebaseApp();
		}
		return instance;
	}
}
