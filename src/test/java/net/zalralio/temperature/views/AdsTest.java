/*
 * Checks that the settled main screen holds a banner AdView that loads once, and that every fourth
 * pause of the activity shows an interstitial.
 */
package net.zalralio.temperature.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import net.zalralio.temperature.Phone;
import net.zalralio.temperaturelite.R;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void bannerLoadsAndEveryFourthPauseShowsTheInterstitial() {
		ActivityController<ConverterActivity> controller = Phone.launchSettled();
		ViewGroup container = (ViewGroup) controller.get().findViewById(R.id.adContainerView);
		assertTrue(container.getChildAt(0) instanceof AdView);
		// Idling 200 ms runs any work the activity posted before the single "AdView" load log is
		// counted.
		Phone.idle(200);
		assertEquals(1, ShadowLog.getLogsForTag("AdView").size());

		for (int pause = 1; pause <= 8; pause++) {
			controller.pause().resume();
			// This is integer division: pauses 1 to 3 expect no interstitial, pauses 4 to 7 expect
			// one, and pause 8 expects two.
			assertEquals(pause / 4, ShadowLog.getLogsForTag("InterstitialAd").size());
		}
	}
}
