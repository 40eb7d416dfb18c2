/*
 * Clicks each options-menu item on a settled main screen and checks what it starts or shows. The
 * items cover sharing through a chooser, the latest-changes dialog, and an email. They also cover
 * the offer wall in WebViewer, or an Information dialog when offline, and the about dialog with
 * its store link. The exit item is checked with and without its confirmation setting.
 */
package net.zalralio.temperature.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import net.zalralio.temperature.Phone;
import net.zalralio.temperature.views.util.WebViewer;
import net.zalralio.temperaturelite.R;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Clicking through the shadow runs the activity's menu handling; the dialog it opens is the
	 * latest AlertDialog that Robolectric recorded.
	 */
	private static AlertDialog dialogAfter(ConverterActivity main, int menuItem) {
		shadowOf(main).clickMenuItem(menuItem);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void shareOffersTheTextAndTheStoreLink() {
		shadowOf(Phone.launchSettled().get()).clickMenuItem(R.id.action_share);
		// Started activities are only recorded, so the intent is read back rather than run.
		Intent chooser = shadowOf(Phone.context()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual share intent as its EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Temperature Converter: any value in eight scales", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://play.google.com/store/apps/details?id=net.zalralio.temperaturelite",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void latestChangesShowItsTextAndImage() {
		AlertDialog dialog = dialogAfter(Phone.launchSettled().get(), R.id.action_show_changes);
		assertTrue(dialog.isShowing());
		assertEquals("Latest changes", shadowOf(dialog).getTitle().toString());
		View view = shadowOf(dialog).getView();
		assertTrue(((TextView) view.findViewById(R.id.MoreDescriptionText)).getText().toString().contains("Eight scales"));
		assertNotNull(((ImageView) view.findViewById(R.id.MoreDescriptionImage)).getDrawable());
	}

	@Test
	public void sendEmailWritesToTheVendor() {
		shadowOf(Phone.launchSettled().get()).clickMenuItem(R.id.action_send_email);
		Intent email = shadowOf(Phone.context()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto:contact@zalralio.net", email.getDataString());
		assertEquals("Temperature Converter", email.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void topShowsTheWallOnlyWithAConnection() {
		ConverterActivity main = Phone.launchSettled().get();
		shadowOf(main).clickMenuItem(R.id.action_show_top);
		// With Robolectric's default active network, the item opens WebViewer, whose WebView is
		// the only child of the content view.
		WebViewer wall = (WebViewer) Phone.next().get();
		WebView page = (WebView) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("file:///android_asset/offer_wall.html#temperaturelite", shadowOf(page).getLastLoadedUrl());

		// With no active network, the same item shows an Information dialog instead and starts no
		// activity.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		AlertDialog dialog = dialogAfter(main, R.id.action_show_top);
		assertEquals("Information", shadowOf(dialog).getTitle().toString());
		assertNull(shadowOf(Phone.context()).getNextStartedActivity());
	}

	@Test
	public void aboutShowsTheAppAndOpensTheVendorsStorePage() {
		AlertDialog dialog = dialogAfter(Phone.launchSettled().get(), R.id.action_show_about);
		View view = shadowOf(dialog).getView();
		assertTrue(((TextView) view.findViewById(R.id.DialogAboutAppText)).getText().toString().startsWith("Temperature Converter"));
		assertEquals("http://www.zalralio.net", ((TextView) view.findViewById(R.id.DialogAboutVendorURL)).getText().toString());

		// Tapping the more-apps image in the about dialog is expected to open the store search as
		// an ACTION_VIEW intent.
		view.findViewById(R.id.DialogAboutMoreAppsImage).performClick();
		Intent store = shadowOf(Phone.context()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/search?q=examplesoft", store.getDataString());
	}

	@Test
	public void exitAsksWhileTheSettingIsOnAndFinishesAtOnceWhenOff() {
		ConverterActivity main = Phone.launchSettled().get();
		AlertDialog dialog = dialogAfter(main, R.id.action_exit);
		assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
		// No keeps the activity running. Idling runs the dialog's click work before the check.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Phone.idle(0);
		assertFalse(main.isFinishing());

		// Back asks the same exit question, and Yes finishes the activity.
		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle(0);
		assertTrue(main.isFinishing());

		// commit writes the setting at once, before the next start reads it.
		Phone.preferences().edit().putBoolean("prefShowExitDialog", false).commit();
		// This is not the first start any more, so a plain launch opens no settings screen. With
		// the setting off, back finishes the activity without asking.
		ConverterActivity again = Phone.launch().get();
		again.onBackPressed();
		assertTrue(again.isFinishing());
	}
}
