/*
 * Stand-in for the ad SDK's interstitial (an ad service, not rebuilt here): loading a known ad id
 * reports ready; showAd covers the activity with a plain ad view, a touch on it reports a click and
 * its "Close" button the close.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {

	final Activity activity;
	final String posId;
	IInterstitialAdListener listener;
	AdScreen screen;

	public InterstitialAd(Activity activity, String posId) {
		this.activity = activity;
		this.posId = posId;
	}

	public void setAdListener(IInterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		AdScreen.post(new Runnable() {
			@Override
			public void run() {
				if (!AdScreen.failed(posId, listener)) {
					listener.onAdReady();
				}
			}
		}, 0);
	}

	public void showAd() {
		screen = new AdScreen(activity, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAdClick();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				destroyAd();
				listener.onAdClose();
			}
		});
		listener.onAdShow();
	}

	public void destroyAd() {
		AdScreen.remove(screen);
	}
}
