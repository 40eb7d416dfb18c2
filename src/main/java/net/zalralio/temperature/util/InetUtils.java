/*
 * Static helpers for checking and opening URLs, testing network availability, reverse geocoding a
 * position and reading the store link from preferences. Each method stands alone and keeps no
 * state between calls.
 */
package net.zalralio.temperature.util;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Patterns;
import android.webkit.URLUtil;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Locale;

import net.zalralio.temperature.views.util.ConverterPreferences;

/**
 * Clase de utilidad para trabajar con conectividad de red basada en TCP/IP.
 * 
 */
public class InetUtils {

	/**
	 * Metodo que permite validar que la url sea del formato requerido.
	 * 
	 */
	public static boolean isValidURL(String link) {
        // matches() requires the whole string, not just a part of it, to fit Android's WEB_URL
        // pattern; a null link throws NullPointerException.
        return Patterns.WEB_URL.matcher(link).matches();
	} 
	
	
	/**
	 * Metodo que verifica que exista acceso a internet.
	 * 
	 * @return cierto si existe acceso a internet y false en caso contrario.
	 */
	@SuppressWarnings("MissingPermission")
	public static boolean haveInternetAvailable(Context app) {
		boolean isAvailable = false;
				
		ConnectivityManager connectivity = (ConnectivityManager) 
				app.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
		// The result is true only when an active network exists and reports itself connected; with
		// no active network it stays false.
		if (networkInfo != null && networkInfo.isConnected()) {
			isAvailable = true;
		}
		
		return isAvailable;
	}

	/**
	 * Metodo que permite cargar una url en el navegador web del dispositivo.
	 * 
	 */
	public static void openUrl(Context ctx, String url) throws URISyntaxException {
	    // Validation happens before the intent is built, so an invalid address throws and no
	    // activity is started.
	    if (!URLUtil.isValidUrl(url))
	      throw new URISyntaxException(url, "the URL Not valid"); //$NON-NLS-1$

	    Intent openSite = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	    ctx.startActivity(openSite);
	}
  
  /**
   * M&eacute;todo que normaliza una URL antes crear el enlace.
   * 
   */
  public static String normalizeUrl(String originalMarketUri) {
    String url = originalMarketUri;
    if (!originalMarketUri.contains("http://") && !originalMarketUri.contains("https://")) //$NON-NLS-1$ //$NON-NLS-2$
      url = "http://" + url; //$NON-NLS-1$
    return url;
  }
  
  
  public static String getLocality(Context context, double lat, double lng) {
	  String localidad = ""; //$NON-NLS-1$
	  
	  Geocoder geocoder;
	  List<Address> addresses;
	  geocoder = new Geocoder(context, Locale.getDefault());
	  
	  try {
          // Only the first match is requested; an empty result, or an IOException (which is
          // logged), leaves the empty-string default.
          addresses = geocoder.getFromLocation(lat, lng, 1);
          if (!addresses.isEmpty()) {
        	  Address address = addresses.get(0);

	          if (address != null) {
	                // Address.getLocality() can itself return null, so callers may get null rather
	                // than an empty string.
	                localidad = address.getLocality();
	          }
          }

      } catch (IOException ex) {
          LogUtil.error(ex.getMessage());
      }
       
	  
	  return localidad;
  }
  
  
  public static String getZalralioMarketUri() {
	  // Falls back to the built-in store search address when the preference is unset.
	  return ConverterPreferences.getStringProperty(
		  "app.market.vendor.uri", //$NON-NLS-1$
			  "https://play.google.com/store/search?q=examplesoft" //$NON-NLS-1$
			  );
  }
}
