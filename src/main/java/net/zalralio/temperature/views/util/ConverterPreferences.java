/*
 * Keeps user settings in a private SharedPreferences file, reads build-time settings from a
 * bundled properties asset, and also serves as the settings screen activity. getInstance builds
 * one static instance whose init opens the preferences file and loads the asset. The getters then
 * read the static mPrefs and mProperties, so getInstance must run before any getter or listener
 * method is used. While the settings screen is open, each edit sets a static change flag; onResume
 * clears the flag and onDestroy checks it.
 */
package net.zalralio.temperature.views.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.zalralio.temperature.util.Constants;
import net.zalralio.temperature.util.LogUtil;
import net.zalralio.temperaturelite.R;

public class ConverterPreferences extends PreferenceActivity implements OnSharedPreferenceChangeListener {
	public static final String SHARED_PREFS_NAME = "Convertor";

	/**
	 * Instance made by getInstance, not by the system; mustShowIntersticial uses it to reset the
	 * ad counter.
	 */
	private static ConverterPreferences mPreferences;

	private static SharedPreferences mPrefs;
	private static Properties mProperties = new Properties();
	/**
	 * Static, so the system-created screen and the singleton share it; it becomes true when any
	 * setting changes after the last onResume.
	 */
	private static boolean hasChanged = false;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Uses the same file name that init opens, so values edited on this screen are the ones
		// the getters read.
		getPreferenceManager().setSharedPreferencesName(SHARED_PREFS_NAME);
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		addPreferencesFromResource(R.xml.preferences);
	}

	public void registerPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
		mPrefs.registerOnSharedPreferenceChangeListener(listener);
	}
	public void unRegisterPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
		mPrefs.unregisterOnSharedPreferenceChangeListener(listener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		hasChanged = false;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
		hasChanged = true;
	}

	@Override
	protected void onDestroy() {
		// The toast appears only if something changed since the last resume, but savePrefCreated
		// below runs on every destroy.
		if (hasChanged) {
			Toast.makeText(this, getText(R.string.dialog_message_preferences_saved), Toast.LENGTH_SHORT).show();
		}
		savePrefCreated();

		super.onDestroy();
	}

	/**
	 * Builds the shared instance on the first call; later calls return that instance and ignore
	 * their arguments.
	 */
	public static ConverterPreferences getInstance(Context app, boolean isTablet) {
		if (mPreferences == null) {
			mPreferences = new ConverterPreferences();
			mPreferences.init(app, isTablet);
		}

		return mPreferences;
	}

	private void init(Context app, boolean tablet) {
		if (mPrefs == null) {
			mPrefs = app.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		}
		mProperties = getProperties(app);
	}

	private static Properties getProperties(Context app) {
		// Loads only while the table is empty. If the asset cannot be read, the error is logged,
		// the table stays empty and the next call tries again.
		if (mProperties.isEmpty()) {
			AssetManager assets = app.getAssets();
			try {
				InputStream inputStream = assets.open("zalralio.properties");
				try {
					mProperties.load(inputStream);
				} finally {
					inputStream.close();
				}
			} catch (IOException e) {
				LogUtil.error("IOException: " + e.getMessage());
			}
		}

		return mProperties;
	}

	public boolean isShowSplashEnabled() {
		return mPrefs.getBoolean("showSplashPref", true);
	}

	public boolean mustShowLatestChanges() {
		return mPrefs.getBoolean(Constants._PREF_SHOW_NEW_CHANGES_KEY, true);
	}

	/**
	 * Static, but it still needs mPrefs, and only init sets mPrefs.
	 */
	public static void setAcceptPolicies(boolean checked) {
		Editor edit = mPrefs.edit();
		edit.putBoolean(Constants._PREF_ACCEPT_RULES_KEY, checked);
		edit.commit();
	}

	public boolean isPoliciesAccepted() {
		return true;
	}

	public boolean isShowExitDialogEnabled() {
		return mPrefs.getBoolean("prefShowExitDialog", true);
	}

	public boolean isPreferencesCompleted() {
		return mPrefs.getBoolean(Constants._PREF_NEW_PREFER_CREATED_KEY, false);
	}

	private void savePrefCreated() {
		Editor edit = mPrefs.edit();
		edit.putBoolean(Constants._PREF_NEW_PREFER_CREATED_KEY, true);
		edit.commit();
	}

	public void savePrefShowChanges() {
		Editor edit = mPrefs.edit();
		edit.putBoolean(Constants._PREF_SHOW_NEW_CHANGES_KEY, false);
		edit.commit();
	}

	public static String getStringProperty(String key, String def) {
		String result = mProperties.getProperty(key, def);
		return result;
	}

	private boolean getBooleanProperty(String key, boolean def) {
		String value = mProperties.getProperty(key);
		// A set value counts as true only if it equals "true" after trimming and lower-casing, so
		// " TRUE " gives true and "yes" gives false. An unset or empty value gives def.
		return (value != null && !value.isEmpty() ? (value.trim().toLowerCase().equals("true")) : def);
	}

	private int getIntegerProperty(String key, int def) {
		String result = mProperties.getProperty(key);
		// The value is not trimmed, so "3 " or "abc" makes parseInt throw NumberFormatException.
		// An unset or empty value gives def.
		return (result != null && !result.isEmpty() ? Integer.parseInt(result) : def);
	}

	public String getLeadBoltWallId() {
		return getStringProperty("ad.leadbolt.wall.id", "");
	}

	public String getLeadBoltWallUrl() {
		return getStringProperty("ad.leadbolt.wall.url", "");
	}

	public String getAppMarketUri(String appName) {
		// If the property is unset, the default is the Play Store details address with appName
		// appended as the id parameter.
		return getStringProperty("app.market.app.uri", "https://play.google.com/store/apps/details?id=" + appName);
	}

	public String getDefaultAppMarketUri() {
		return getStringProperty("app.market.app.uri", "");
	}

	public String getAdMobMediatorId() {
		return getStringProperty("ad.admob.mediator.id", "");
	}

	public String getAdMobIntersticialId() {
		return getStringProperty("ad.admob.intersticial.id", "");
	}

	public String getAdMobTestDeviceId() {
		return getStringProperty("ad.test.device.id", "");
	}

	public boolean isAdMobTestEnabled() {
		return getBooleanProperty("ad.test.enabled", false);
	}

	private int getAdShown() {
		return mPrefs.getInt("prefAdShown", 0);
	}

	public int getSplashScreenTime() {
		return getIntegerProperty("app.splash.time", 2000);
	}

	private void resetAdShown() {
		Editor edit = mPrefs.edit();
		edit.putInt("prefAdShown", 0);
		edit.commit();
		LogUtil.debug("Ad Intesticial Reseted");
	}

	private void incAdShown() {
		Editor edit = mPrefs.edit();
		edit.putInt("prefAdShown", getAdShown() + 1);
		edit.commit();
	}

	/**
	 * Reads the call count from prefAdShown and returns true when that count exceeds
	 * ad.shown.times (default 2). With the default, counts 0, 1 and 2 give false and 3 gives true,
	 * so one call in four returns true.
	 */
	public boolean mustShowIntersticial() {
		int adShown = getAdShown();
		boolean mustShow = (adShown > getIntegerProperty("ad.shown.times", 2));
		// The count is always incremented; after a true result, resetAdShown then overwrites the
		// new value with 0.
		incAdShown();
		if (mustShow) {
			mPreferences.resetAdShown();
		}
		LogUtil.debug("Ad Intesticial value: " + adShown);
		return mustShow;
	}

	public boolean isAutoConvertEnable() {
		return mPrefs.getBoolean("prefAutoConvertEnabled", true);
	}

}
