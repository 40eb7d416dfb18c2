/*
 * Base launcher activity that shows a splash layout, then opens the main activity named by
 * getAppClass and finishes itself. onCreate first checks Google Play services, except on an
 * emulator. Only if they are usable does it run onPreSplash, then either delay the switch by the
 * configured splash time or switch at once, and then run onPostSplash. Subclasses supply the
 * layout, the target class and whether to wait.
 */
package net.zalralio.temperature.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Clase que representa un {@code Splash} de la aplicacion.
 * 
 */
public abstract class AbstractSplashActivity<T> extends Activity {

	private static final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 9999;

	private final Handler mHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getSplashLayout());
		
		// When the check fails nothing further runs here, so the splash layout stays on screen
		// behind the error dialog, or the activity is finishing.
		if (checkPlayServices()) {
			onPreSplash();
			if (mustShowSplash()) {
				showSplash();
			} else {
				showApp();
			}
			// With a delayed splash this runs before showApp; without one it runs after showApp
			// has already called finish.
			onPostSplash();
		}
	}

	private void showSplash() {
		// The Handler is created with the activity, on the main thread, and its runnable fires after
		// getSplashTime milliseconds unless the activity is destroyed first.
		mHandler.postDelayed(
			new Runnable() {
				@Override
				public void run() {
					showApp();
				}
			}, getSplashTime());
	}

	@Override
	protected void onDestroy() {
		// A splash that is left or rotated before its time opens no main activity of its own.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@SuppressWarnings("MissingPermission")
	private boolean checkPlayServices() {
		boolean result = true;
	    if (!ConverterApplication.isAndroidEmulator()) {
		    int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		    if(status != ConnectionResult.SUCCESS) {
		        // Recoverable states get the Play services dialog; any other failure shows a
		        // notice and ends the activity.
		        if(GooglePlayServicesUtil.isUserRecoverableError(status)) {
		            showErrorDialog(status);
		        } else {
		            Toast.makeText(this, "This device is not supported.", Toast.LENGTH_LONG).show();
		            finish();
		        }
		        result = false;
		    } 
	    }
	    
	    return result;
	}
	
	private void showErrorDialog(int code) {
		GooglePlayServicesUtil.getErrorDialog(
			code, this, REQUEST_CODE_RECOVER_PLAY_SERVICES)
			.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back from the Play services recovery: run the check, and the splash, again.
		if (requestCode == REQUEST_CODE_RECOVER_PLAY_SERVICES) {
			recreate();
		}
	}

	private long getSplashTime() {
		return ConverterApplication.getSplashScreenTime();
	}

	private void showApp() {
		// Inicia la actividad del Launcher
		Intent i = new Intent(this, getAppClass());
		startActivity(i);
		
		// cierra la actividad de splash
		finish();
	}
	
	public static boolean isAndroidEmulator() {
        final String product = Build.PRODUCT;
        boolean isEmulator = false;
        if (product != null) {
            // Treats the device as an emulator when Build.PRODUCT is exactly "sdk" or contains
            // "_sdk" or "sdk_".
            isEmulator = product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_");
        }
        return isEmulator;
    }
	
	/**
     * Metodo que permite mostrar el {@code Layout} de la actividad de 
     * Splash.
     * 
     * @return <code>Integer</code>
     */
	protected abstract int getSplashLayout();
	
	/**
	 * Metodo de retorno de clase de la actividad principal.
	 * 
	 * @return <code>Class<?></code>
	 */
	protected abstract Class<T> getAppClass();
	
	/**
	 * Metodo que permite verificar si la actividad de {@code splash} debe ser 
	 * mostrada o no.
	 * 
	 * @return <code>boolean</code>
	 */
	protected abstract boolean mustShowSplash();
	
	/**
	 * Metodo a ejecutar previo a la inicializacion del {@code Splash}.
	 */
	protected abstract void onPreSplash();
	
	/**
	 * Metodo a ejecutar luego a la inicializacion del {@code Splash}.
	 */
	protected abstract void onPostSplash();
}
