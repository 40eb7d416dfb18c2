/*
 * Opens settings from the menu and from the action button and checks that the expected preferences
 * are there. It then turns off automatic conversion: leaving settings saves with one toast, and
 * choosing a scale afterwards only relabels.
 */
package net.zalralio.temperature.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import net.zalralio.temperature.Phone;
import net.zalralio.temperature.views.util.ConverterPreferences;
import net.zalralio.temperaturelite.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void settingsAreSavedAndChangeTheirJob() {
		ConverterActivity main = Phone.launchSettled().get();
		shadowOf(main).clickMenuItem(R.id.action_settings);
		// The copy opened from the menu is closed at once. Toasts are counted after it, so leaving
		// the second copy must add exactly one.
		Phone.next().pause().stop().destroy();
		int toasts = ShadowToast.shownToastCount();

		main.findViewById(R.id.appActionSettings).performClick();
		ActivityController<?> controller = Phone.next();
		ConverterPreferences settings = (ConverterPreferences) controller.get();
		assertNotNull(settings.findPreference("showSplashPref"));
		assertNotNull(settings.findPreference("prefShowExitDialog"));
		((CheckBoxPreference) settings.findPreference("prefAutoConvertEnabled")).setChecked(false);
		controller.pause().stop().destroy();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());

		Phone.type(main, "0");
		Phone.chooseScale(main, 2);
		assertEquals("From: Kelvin", Phone.text(main, R.id.textScaleSelected));
		// With automatic conversion off, choosing Kelvin changes the label, but the Celcius result
		// stays empty.
		assertEquals("", Phone.text(main, R.id.TextCelcius));
	}
}
