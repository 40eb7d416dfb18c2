/*
 * Checks the start path from the launcher. It covers the splash layout and timing, skipping the
 * splash by preference, and a recreated or abandoned splash. It also covers the settings screen
 * and changes dialog shown on the first start only, and the messaging subscription and analytics
 * hit logged at start.
 */
package net.zalralio.temperature.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import net.zalralio.temperature.Phone;
import net.zalralio.temperature.views.util.ConverterPreferences;
import net.zalralio.temperaturelite.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashShowsForItsTimeThenTheMainScreen() {
		Activity splash = Phone.launcher().get();
		// The splash layout is the content view's first child, and its second child holds the
		// app's name.
		ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Temperature Converter", ((TextView) layout.getChildAt(1)).getText().toString());
		// 100 ms before the splash time is up, nothing is started yet. The next 100 ms finish the
		// splash and queue the main screen.
		Phone.idle(ConverterApplication.getSplashScreenTime() - 100);
		assertNull(shadowOf(Phone.context()).peekNextStartedActivity());

		Phone.idle(100);
		assertTrue(splash.isFinishing());
		ConverterActivity main = (ConverterActivity) Phone.next().get();
		assertEquals("Temperature Converter", main.getActionBar().getTitle());
		assertNotNull(main.findViewById(R.id.drawer_layout));
		// The drawer has eight rows, one for each scale.
		assertEquals(8, ((android.widget.ListView) main.findViewById(R.id.app_navigation_list)).getCount());
		assertNotNull(main.findViewById(R.id.EditTemperature));
		assertNotNull(main.findViewById(R.id.TextRomer));
	}

	@Test
	public void splashOffOpensTheMainScreenAtOnce() {
		Phone.preferences().edit().putBoolean("showSplashPref", false).commit();
		Activity splash = Phone.launcher().get();
		assertTrue(splash.isFinishing());
		assertTrue(Phone.next().get() instanceof ConverterActivity);
	}

	@Test
	public void aRotatedSplashOpensTheMainScreenOnceAndALeftOneNever() {
		// Recreating the splash, as a rotation does, must still queue the main screen exactly
		// once. peek leaves the queue as it is, and null means there is no second start.
		Phone.launcher().recreate();
		Phone.idle(ConverterApplication.getSplashScreenTime());
		assertEquals(ConverterActivity.class.getName(),
				shadowOf(Phone.context()).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(Phone.context()).peekNextStartedActivity());

		ActivityController<? extends Activity> left = Phone.launcher();
		// Leaving the splash with back and destroying it must cancel the handover, even after the
		// full splash time.
		left.get().onBackPressed();
		left.pause().stop().destroy();
		Phone.idle(ConverterApplication.getSplashScreenTime());
		assertNull(shadowOf(Phone.context()).peekNextStartedActivity());
	}

	@Test
	public void firstStartOpensSettingsAndShowsTheLatestChangesOnce() {
		Phone.launch();
		AlertDialog changes = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(changes.isShowing());
		assertEquals("Latest changes", shadowOf(changes).getTitle().toString());
		// The first start opens settings, which is closed here so that the second launch below
		// sees an empty queue.
		Activity settings = Phone.next().pause().stop().destroy().get();
		assertTrue(settings instanceof ConverterPreferences);
		changes.dismiss();

		// On a later start there is no settings screen and no new changes dialog; the latest
		// dialog is still the dismissed one.
		Phone.launch();
		assertNull(shadowOf(Phone.context()).peekNextStartedActivity());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void eachStartSendsOneScreenHitAndTheAlertsAreSubscribed() {
		// The subscription is logged when the application is created, before any launch in this
		// test, so it is the first log under that tag.
		assertEquals("subscribed to ALERT_TEMPERATURE_" + Locale.getDefault().getLanguage(),
				ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
		Phone.launch();
		// One launch sends one screen hit.
		assertEquals(1, ShadowLog.getLogsForTag("Analytics").size());
	}
}
