/*
 * Fragment version of the banner host. createAdSection uses getActivity() as the context, so the
 * fragment must already be attached when it is called, as in onCreateView. A getAdContainer value
 * of 0 disables the ad, and the AdView is resumed, paused and destroyed with the fragment.
 */
package net.zalralio.temperature.views.ad;

import android.app.Fragment;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import net.zalralio.temperature.util.LogUtil;

public abstract class AdFragment extends Fragment {
	
	private AdView adMobView;
	
	protected void createAdSection(View rootView){
		int container = getAdContainer();
		if(container != 0)
			adMobView = AdBuilder.createAdSection(getActivity(), rootView, container, new AdListener(){
				public void onAdLoaded() {
					// Starts the animation directly, without moving to the UI thread.
					adMobView.startAnimation(AdBuilder.getAdAnimation());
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
