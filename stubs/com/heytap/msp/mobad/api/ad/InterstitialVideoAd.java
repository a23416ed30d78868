/*
 * Stand-in for the ad SDK's interstitial video (an ad service, not rebuilt here): an interstitial
 * whose video plays for AdScreen.PLAY_MILLIS after the show and then reports its completion, unless
 * it was closed before.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd extends InterstitialAd {

	public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
		super(activity, posId);
		setAdListener(listener);
	}

	@Override
	public void showAd() {
		super.showAd();
		AdScreen.post(new Runnable() {
			@Override
			public void run() {
				if (screen.getParent() != null) {
					((IInterstitialVideoAdListener) listener).onVideoPlayComplete();
				}
			}
		}, AdScreen.PLAY_MILLIS);
	}
}
