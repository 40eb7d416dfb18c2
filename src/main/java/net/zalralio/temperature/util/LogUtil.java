/*
 * Thin wrapper over android.util.Log that writes debug, error and info messages under the single
 * tag ConverterLog, replacing a null message with fixed fallback text so that every log call has
 * something to print.
 */
package net.zalralio.temperature.util;

import android.util.Log;

/**
 * Clase de utilidad para escribir mensajes en el log de la aplicacion.
 * 
 */
public class LogUtil {
	
	public static void debug(String message) {
		message = message != null ? message : "Unable to get a debug message"; //$NON-NLS-1$
		Log.d("ConverterLog", message); //$NON-NLS-1$
	}
	
	public static void error(String message) {
		message = message != null ? message : 
			"General Error. Unable to get a better error"; //$NON-NLS-1$
		Log.e("ConverterLog", message); //$NON-NLS-1$
	}
	
	public static void info(String message) {
		message = message != null ? message : 
			"General Error. Unable to get a better error"; //$NON-NLS-1$
		Log.i("ConverterLog", message); //$NON-NLS-1$
	}
}
