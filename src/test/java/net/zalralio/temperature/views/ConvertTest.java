/*
 * Drives the main screen by typing, converting and choosing a scale. It checks the eight result
 * fields, the toast, and the history entry that each accepted value adds. An invalid value must
 * leave the results and the history as they were.
 */
package net.zalralio.temperature.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.zalralio.temperature.Phone;
import net.zalralio.temperature.model.History;
import net.zalralio.temperature.model.Temperature;
import net.zalralio.temperaturelite.R;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest {

	@Test
	public void convertShowsTheValueInEveryScaleAndKeepsIt() {
		ConverterActivity main = Phone.launchSettled().get();
		Phone.convert(main, "100");

		// These follow the order of the fields, not of Scale, so Fahrenheit comes first: 100
		// Celcius is 212 Fahrenheit, 373.15 Kelvin, 0 Delisle, 33 Newton, 671.67 Rankine, 80
		// Réaumur and 60 Rømer.
		String[] expected = {"212.0", "100.0", "373.15", "0.0", "33.0", "671.67", "80.0", "60.0"};
		int[] fields = {R.id.TextFahrenheit, R.id.TextCelcius, R.id.TextKelvin, R.id.TextDelisle,
				R.id.TextNewton, R.id.TextRankine, R.id.TextReaumur, R.id.TextRomer};
		for (int i = 0; i < fields.length; i++) {
			assertEquals(expected[i], Phone.text(main, fields[i]));
		}
		assertEquals("Converted", ShadowToast.getTextOfLatestToast());
		assertEquals(1, History.getAll().size());
		assertEquals("100", History.getAll().get(0).getOriginal());
		assertEquals(Temperature.Scale.Celcius, History.getAll().get(0).getScale());
	}

	@Test
	public void invalidValueShakesTheFieldAndChangesNothing() {
		ConverterActivity main = Phone.launchSettled().get();
		Phone.convert(main, "100");
		EditText field = (EditText) main.findViewById(R.id.EditTemperature);
		// Clears any animation left from the first conversion, so the assertNotNull below can only
		// see one started by the invalid value.
		field.clearAnimation();

		field.setText("abc");
		// Enter in the field is expected to convert, just as the button does.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

		assertEquals("Invalid value :abc", ShadowToast.getTextOfLatestToast());
		assertNotNull(field.getAnimation());
		// The result of 100 is still shown, and the history still has only its one entry.
		assertEquals("212.0", Phone.text(main, R.id.TextFahrenheit));
		assertEquals(1, History.getAll().size());
	}

	@Test
	public void choosingAScaleLabelsItAndConvertsAgain() {
		ConverterActivity main = Phone.launchSettled().get();
		Phone.type(main, "0");

		// Row 2 of the drawer is Kelvin. The typed 0 converts with no button press while automatic
		// conversion is on: 0 Kelvin is -273.15 Celcius.
		Phone.chooseScale(main, 2);

		assertEquals("From: Kelvin", Phone.text(main, R.id.textScaleSelected));
		assertEquals("-273.15", Phone.text(main, R.id.TextCelcius));
		assertEquals(Temperature.Scale.Kelvin, History.getAll().get(0).getScale());
	}
}
