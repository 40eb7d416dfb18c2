/*
 * Fills in the hooks of the generic splash activity: the layout it shows, the activity it opens
 * next, and whether to show it at all, as the application's setting decides; the steps before and
 * after the splash do nothing.
 */
package net.zalralio.temperature.views;

import net.zalralio.temperaturelite.R;

/**
 * Launcher activity: shows the splash layout, then opens {@link ConverterActivity}.
 */
public class ConverterSplash extends AbstractSplashActivity<ConverterActivity> {

	@Override
	protected int getSplashLayout() {
		return R.layout.app_splash;
	}

	@Override
	protected Class<ConverterActivity> getAppClass() {
		return ConverterActivity.class;
	}

	@Override
	protected boolean mustShowSplash() {
		return ConverterApplication.isShowSplashEnabled();
	}

	@Override
	protected void onPreSplash() {
	}

	@Override
	protected void onPostSplash() {
	}
}
