/*
 * Stand-in for Google Play services' availability check, which asks the Play services app of the
 * device: here it always answers SUCCESS, so no error path is ever taken.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	public static boolean isUserRecoverableError(int status) {
		return false;
	}

	public static Dialog getErrorDialog(int status, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity).setMessage("Google Play services: " + status).create();
	}
}
