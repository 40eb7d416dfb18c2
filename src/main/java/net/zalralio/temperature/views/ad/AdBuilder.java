/*
 * Static helpers that create banner and interstitial ads from ids and flags stored in
 * ConverterPreferences. createAdSection builds a smart-banner AdView, adds it to a RelativeLayout
 * inside rootView and schedules the first load 200 ms later through a Handler. It also replaces
 * the shared slide-in animation that listeners fetch with getAdAnimation when an ad arrives. An
 * interstitial starts loading as soon as it is created and is shown only if preferences allow it
 * and loading has finished. Every request goes through buildAdMobRequest, which adds a test device
 * when test mode is on.
 */
package net.zalralio.temperature.views.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import net.zalralio.temperature.util.LogUtil;
import net.zalralio.temperature.views.ConverterApplication;
import net.zalralio.temperature.views.util.ConverterPreferences;

public class AdBuilder {

	/**
	 * Duration of the slide-in animation, in milliseconds.
	 */
	private static final int REFRESH_AD_ANIM_DURATION = 1000;
	/**
	 * Shared across all banners; each createAdSection call replaces it, so getAdAnimation returns
	 * the most recently created one.
	 */
	private static Animation adAnimation;
	
	
	/**
	 * loadAd is asynchronous, so the returned interstitial may still be loading;
	 * displayInterstitial checks isLoaded for that reason.
	 */
	public static InterstitialAd createAdInterstitial(Activity app) {		
		AdRequest adRequest = buildAdMobRequest();
		InterstitialAd interstitial = new InterstitialAd(app);
		String adMobIntersticialId = getAdMobIntersticialId();
		interstitial.setAdUnitId(adMobIntersticialId);
		interstitial.loadAd(adRequest);
		LogUtil.debug("Ad Intesticial Loaded - Id: " + adMobIntersticialId);
		return interstitial;
	}
	
	public static void displayInterstitial(InterstitialAd interstitial) {
		// Shows nothing, and raises no error, if preferences disallow it, the ad is null or it has
		// not finished loading.
		if(mustShowIntersticial() && interstitial != null && interstitial.isLoaded()) {
			interstitial.show();	    
	    }
	}
	
	public static AdView createAdSection(
				final Activity app,
				View rootView,
				int container,
				AdListener adListener
			){
		final AdView adMobView = new AdView(app);
		adMobView.setAdUnitId(getAdMobMediatorId());
		adMobView.setAdSize(AdSize.SMART_BANNER);
		final AdRequest adMobRequest = buildAdMobRequest();
		adMobView.setAdListener(adListener);
		adAnimation = createAdAnimation();
		adAnimation.setDuration(REFRESH_AD_ANIM_DURATION);
		
		// The container id must name a RelativeLayout inside rootView, or the cast or the addView
		// call fails.
		RelativeLayout layout = (RelativeLayout) rootView.findViewById(container);
		layout.addView(adMobView);

		// Loads the ad after a short delay, only on screens wider than 240 px
		@SuppressLint("HandlerLeak")
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Width is checked at load time: on displays 240 px wide or less the AdView stays
				// in the layout but never loads.
				if(app.getResources().getDisplayMetrics().widthPixels > 240)
					adMobView.loadAd(adMobRequest);
				super.handleMessage(msg);
			}
		};
		
		if (handler != null)
			handler.sendEmptyMessageDelayed(0, 200);   

		return adMobView;
	}

	private static AdRequest buildAdMobRequest() {
		return isAdMobTestEnabled() 
				? new AdRequest.Builder().addTestDevice(getAdMobTestDeviceId()).build()
				: new AdRequest.Builder().build();
	}
	
	public static Animation getAdAnimation() {
		return adAnimation;
	}
	
	private static TranslateAnimation createAdAnimation(){
		// X stays at 0, and Y moves from one full parent height below to 0, so the banner slides
		// up into place over REFRESH_AD_ANIM_DURATION.
		return new TranslateAnimation( 
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f );
	}
	
	
	private static String getAdMobMediatorId(){
		ConverterPreferences mPreferences = ConverterApplication.getPreferences();		
		return mPreferences.getAdMobMediatorId();
	}
	
	private static String getAdMobIntersticialId(){
		ConverterPreferences mPreferences = ConverterApplication.getPreferences();		
		return mPreferences.getAdMobIntersticialId();
	}
	
	private static boolean mustShowIntersticial(){
		ConverterPreferences mPreferences = ConverterApplication.getPreferences();		
		return mPreferences.mustShowIntersticial();
	}
	
	private static boolean isAdMobTestEnabled(){
		ConverterPreferences mPreferences = ConverterApplication.getPreferences();		
		return mPreferences.isAdMobTestEnabled();
	}
	
	private static String getAdMobTestDeviceId(){
		ConverterPreferences mPreferences = ConverterApplication.getPreferences();		
		return mPreferences.getAdMobTestDeviceId();
	}
	
}
