/*
 * Stand-in for the ad SDK's splash (an ad service, not rebuilt here): made with a known ad id it
 * covers the activity with a plain ad view, reports the show, a touch as a click, and the dismissal
 * when "Close" is pressed or after AdScreen.PLAY_MILLIS; an empty ad id fails.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;

public class SplashAd {

	private AdScreen screen;

	public SplashAd(final Activity activity, final String posId, final ISplashAdListener listener) {
		AdScreen.post(new Runnable() {
			@Override
			public void run() {
				if (posId.isEmpty()) {
					listener.onAdFailed("empty posId");
					return;
				}
				View.OnClickListener dismiss = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (AdScreen.remove(screen)) {
							listener.onAdDismissed();
						}
					}
				};
				screen = new AdScreen(activity, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onAdClick();
					}
				}, dismiss);
				listener.onAdShow();
				AdScreen.post(new Runnable() {
					@Override
					public void run() {
						dismiss.onClick(screen);
					}
				}, AdScreen.PLAY_MILLIS);
			}
		}, 0);
	}
}
