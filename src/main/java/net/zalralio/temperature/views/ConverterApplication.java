/*
 * Application subclass that sets up the process once and then serves as a static holder for the
 * preferences object, the analytics tracker and itself. onCreate stores the instance, loads
 * preferences with the tablet flag, restores history, creates the tracker and subscribes to the
 * alert topic. Most static getters delegate to the preferences object, which stays null until
 * onCreate has run, so calling them earlier throws NullPointerException.
 */
package net.zalralio.temperature.views;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import net.zalralio.temperature.model.History;
import net.zalralio.temperature.util.Constants;
import net.zalralio.temperature.views.util.ConverterPreferences;
import net.zalralio.temperaturelite.R;

/**
 * Clase que representa la capa de negocio de la aplicacion; almacena de manera estatica propiedades
 * relevantes de la aplicacion.
 * 
 */
public class ConverterApplication extends Application {
	
	private static ConverterPreferences mPreferences;
	
    private static ConverterApplication mApplication = null;
	
	private static Tracker tracker;
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
		// before any initialization uses them.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// The static reference is set before initialize, which passes mApplication to
		// ConverterPreferences.getInstance.
		mApplication = this;
		mApplication.initialize();
	}
	
	private void initialize() {
		// Preferences are created first and the other steps follow in this order; the static
		// getters rely on mPreferences being set.
		mPreferences = ConverterPreferences.getInstance(mApplication, isTablet());
		History.restoreHistory();
		initializeTracker();
		configureAlerts();
	}

    public void configureAlerts() {
        FirebaseApp.initializeApp(this);
        // The topic name depends on the device language at the time Constants loaded, so each
        // language subscribes to its own alert topic.
        FirebaseMessaging.getInstance().subscribeToTopic(Constants.ALERT_NAME);
    }

    private void initializeTracker() {
		setTracker(
			GoogleAnalytics.getInstance(this).newTracker(R.xml.analytics_tracker)
		);
	}
	
	private boolean isTablet() {
		// The size bits are compared against extra-large, so normal and large screens yield false
		// and only extra-large screens count as tablets.
		return (getResources().getConfiguration().screenLayout 
				  & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}
	
	public static boolean isAndroidEmulator() {
        // Same emulator test as in AbstractSplashActivity: "sdk" exactly, or "_sdk" or "sdk_"
        // anywhere in Build.PRODUCT.
        final String product = Build.PRODUCT;
        boolean isEmulator = false;
        if (product != null) {
            isEmulator = product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_");
        }
        return isEmulator;
    }
	
	/**
	 * Null until onCreate runs.
	 */
	public static ConverterApplication getInstance() {
        return mApplication;
    }
	
	public static ConverterPreferences getPreferences() {
		return mPreferences;
	}
	
	public static boolean isPreferencesCompleted() {
		return mPreferences.isPreferencesCompleted();
	}
	
	public static boolean mustShowLatestChangesDialog() {
		return mPreferences.mustShowLatestChanges();
	}
	
	/**
     *  Permite almacenar la preferencia de mostrar los ultimos cambios.
     *
     */
	public static void savePrefShowChanges() {
		mPreferences.savePrefShowChanges();
	}
	
	  /**
     * @return {@code true} si se debe mostrar o no el dialogo de salida de la
     *          aplicacion.
     *          
     */
    public static boolean isShowExitDialogEnabled() {
        return mPreferences.isShowExitDialogEnabled();
    }
    
    /**
     * Permite obtener el ID de la cuenta leadBolt.
     * 
     * @return <code>String</code> con el ID. 
     */
    public static String getLeadBoltWallId() {
        return mPreferences.getLeadBoltWallId();
    }
    
    /**
     * Permite obtener las URL de los items a mostrar en el top.
     * 
     * @return <code>String</code> con la URL. 
     */
    public static String getLeadBoltWallUrl() {
    	return mPreferences.getLeadBoltWallUrl();
    }
    
    /**
     * Permite saber si las politicas de uso fueron leidas y aceptadas por el usuario.
     * 
     * @return {@code true} si fueron leidas o {@code false} en caso contrario.
     */
	public static boolean isPoliciesAccepted() {
		return mPreferences.isPoliciesAccepted();
	}
	
	/**
	 * Obtiene el tracker global para la app.
	 * 
	 * @return instancia del tracker.
	 */
	public static Tracker getTracker() {
		// Null until initializeTracker has run in onCreate.
		return tracker;
	}

	private static void setTracker(Tracker tracker) {
		ConverterApplication.tracker = tracker;
	}
	
	/**
	 * Permite identificar si la actividad del Splash principal debe ser mostrada o no.
	 * 
	 * @return {@code true} si es mostrado o {@code false} en caso contrario
	 */
	public static boolean isShowSplashEnabled() {
		return mPreferences.isShowSplashEnabled();
	}
	
	/**
	 * Permite obtener el tiempo que debe ser mostrado el Splash al inicializar la app.
	 * 
	 * @return <code>Long</code> con el tiempo.
	 */
	public static long getSplashScreenTime() {
		return mPreferences.getSplashScreenTime();
	}
	
	/**
     * @return {@code true} si se debe auto convertir el valor segun el Scale seleccionado
     * 		o {@code false} en caso contrario.
     *          
     */
	public static boolean isAutoConvertEnable() {
		return mPreferences.isAutoConvertEnable();
	}

}
