/*
 * Base class for activities that show a banner ad. A subclass calls createAdSection with its root
 * view and supplies the container id through getAdContainer; an id of 0 skips the ad. The
 * resulting AdView is then resumed, paused and destroyed along with the activity, and null checks
 * cover the no-ad case.
 */
package net.zalralio.temperature.views.ad;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import net.zalralio.temperature.util.LogUtil;

public abstract class AdActivity extends FragmentActivity {
	
	private AdView adMobView;
	
	protected void createAdSection(View rootView){
		int container = getAdContainer();
		if(container != 0)
			adMobView = AdBuilder.createAdSection(this, rootView, container, new AdListener(){
				public void onAdLoaded() {
					// runOnUiThread makes the slide-in animation start on the main thread,
					// whichever thread delivers the callback.
					runOnUiThread(new Runnable(){
						public void run() {
							adMobView.startAnimation(AdBuilder.getAdAnimation());
						}});
					LogUtil.debug("AD - onReceiveAd: New Ad Received!");
				}
				
				public void onAdFailedToLoad(int errorcode) {
					LogUtil.debug("AD - onFailedToReceiveAd: " + errorcode);
				}
			}
		);
	}	

	public void onResume() {
		super.onResume();
		if(adMobView != null)
			adMobView.resume();
	}

	public void onPause() {
		if(adMobView != null)
			adMobView.pause();
		super.onPause();
	}

	public void onDestroy() {
		if(adMobView != null)
			adMobView.destroy();
		super.onDestroy();
	}
	
	protected abstract int getAdContainer();
}
