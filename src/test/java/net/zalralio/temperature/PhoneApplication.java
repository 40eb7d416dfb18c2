package net.zalralio.temperature;

import java.lang.reflect.Field;

import net.zalralio.temperature.views.ConverterActivity;
import net.zalralio.temperature.views.ConverterApplication;
import net.zalralio.temperature.views.util.ConverterPreferences;

/**
 * The app's application, started as in a new process: Robolectric keeps one class loader for all
 * tests, so the statics that a phone starts empty are emptied before the app's own onCreate.
 */
public class PhoneApplication extends ConverterApplication {

	@Override
	public void onCreate() {
		try {
			for (String name : new String[] {"mPreferences", "mPrefs"}) {
				Field field = ConverterPreferences.class.getDeclaredField(name);
				field.setAccessible(true);
				field.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		ConverterActivity.mCurrentSelectedPosition = 0;
		super.onCreate();
	}
}
