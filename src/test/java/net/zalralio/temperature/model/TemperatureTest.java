/*
 * Converts two reference points, boiling and freezing water, from each of the eight scales into
 * all eight, and checks every pair within 0.01 degrees.
 */
package net.zalralio.temperature.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import net.zalralio.temperature.model.Temperature.Scale;

public class TemperatureTest {

	/** Water boiling and freezing in each scale, in the order of Scale. */
	private static final float[][] POINTS = {
		{100f, 212f, 373.15f, 0f, 33f, 671.67f, 80f, 60f},
		{0f, 32f, 273.15f, 150f, 0f, 491.67f, 0f, 7.5f},
	};

	@Test
	public void everyScaleConvertsToEveryScale() {
		for (float[] point : POINTS) {
			for (Scale from : Scale.values()) {
				// Temperature keeps one shared value, and each getter reads it as being in the
				// scale passed, so the value must be set first. The input is the column of the
				// from scale.
				Temperature.setValue(point[from.ordinal()]);
				float[] converted = {
					Temperature.getCelcius(from), Temperature.getFahrenheit(from), Temperature.getKelvin(from),
					Temperature.getDelisle(from), Temperature.getNewton(from), Temperature.getRankine(from),
					Temperature.getReamur(from), Temperature.getRomer(from),
				};
				for (Scale to : Scale.values()) {
					// converted is indexed by ordinal, so it lines up with POINTS only while its
					// literal keeps Scale's declaration order.
					assertEquals(point[0] + " Celcius from " + from + " to " + to,
							point[to.ordinal()], converted[to.ordinal()], 0.01f);
				}
			}
		}
	}
}
