/*
 * Application-wide constants: display symbols, a cache size limit, preference keys and the name of
 * the topic for temperature alerts.
 */
package net.zalralio.temperature.util;

import java.util.Locale;

/**
 * Constantes de la aplicacion.
 * 
 */
public class Constants {

    public static final String COPYRIGHT = "\u00A9"; //$NON-NLS-1$
    public static final String DEGREE = "\u00B0"; //$NON-NLS-1$
    
    public static final int _MAX_CACHE_SIZE = 1000;
    
	// Propiedades para Almacenar los Setting
	public static String _PREF_NEW_PREFER_CREATED_KEY = "_prefCreated_2.0.0"; //$NON-NLS-1$
	public static String _PREF_SHOW_NEW_CHANGES_KEY = "_prefChanges_2.0.0"; //$NON-NLS-1$
	public static String _PREF_ACCEPT_RULES_KEY = "_prefRules_2.0.0"; //$NON-NLS-1$
	
	/**
	 * Built once when the class loads from the default locale's language, e.g. "es" gives
	 * ALERT_TEMPERATURE_es; later locale changes are not reflected.
	 */
	public static final String ALERT_NAME =
			"ALERT_TEMPERATURE_" + Locale.getDefault().getLanguage(); //$NON-NLS-1$ 
}
