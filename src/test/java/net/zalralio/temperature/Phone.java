package net.zalralio.temperature;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import net.zalralio.temperature.views.ConverterActivity;
import net.zalralio.temperature.views.ConverterApplication;
import net.zalralio.temperature.views.util.ConverterPreferences;
import net.zalralio.temperaturelite.R;

/**
 * The phone's part, as Android plays it: starts the manifest's launcher, runs the clock, and starts
 * each activity that the app asks for.
 */
public class Phone {

	public static Application context() {
		return RuntimeEnvironment.getApplication();
	}

	public static SharedPreferences preferences() {
		return context().getSharedPreferences(ConverterPreferences.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** Starts the manifest's MAIN/LAUNCHER activity, as a tap on the app's icon does. */
	public static ActivityController<? extends Activity> launcher() {
		Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		return start(intent);
	}

	/** Starts the app and lets the splash hand over; returns the activity that it started. */
	@SuppressWarnings("unchecked")
	public static ActivityController<ConverterActivity> launch() {
		launcher();
		idle(ConverterApplication.getSplashScreenTime());
		return (ActivityController<ConverterActivity>) next();
	}

	/** Starts the app as a user who has been through the first start: settings left, dialog closed. */
	public static ActivityController<ConverterActivity> launchSettled() {
		ActivityController<ConverterActivity> main = launch();
		next().pause().stop().destroy();
		ShadowDialog.getLatestDialog().dismiss();
		return main;
	}

	/** Hands the result of a finished activity back to the one that started it. */
	public static void returnResult(Activity finished, Activity caller) {
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	/** Types a value into the temperature field. */
	public static void type(Activity main, String value) {
		((EditText) main.findViewById(R.id.EditTemperature)).setText(value);
	}

	/** Types a value into the temperature field and taps the convert button. */
	public static void convert(Activity main, String value) {
		type(main, value);
		main.findViewById(R.id.imageButton1).performClick();
	}

	/** Taps a scale's row in the navigation drawer. */
	public static void chooseScale(Activity main, int row) {
		((ListView) main.findViewById(R.id.app_navigation_list)).performItemClick(null, row, row);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the earliest activity that the app asked for and the phone has not started yet. */
	public static ActivityController<? extends Activity> next() {
		return start(shadowOf(context()).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	public static ActivityController<? extends Activity> start(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
