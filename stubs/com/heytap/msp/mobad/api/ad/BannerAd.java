/*
 * Stand-in for the ad SDK's banner (an ad service, not rebuilt here). Its view is a solid area
 * with the word "AD"; loading a known ad id reports ready and show, a touch reports a click.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {

	private final String posId;
	private final View adView;
	private IBannerAdListener listener;

	public BannerAd(Activity activity, String posId) {
		this.posId = posId;
		adView = AdScreen.word(activity, "AD");
		adView.setBackgroundColor(0xFF1565C0);
		adView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAdClick();
			}
		});
	}

	public void setAdListener(IBannerAdListener listener) {
		this.listener = listener;
	}

	public View getAdView() {
		return adView;
	}

	public void loadAd() {
		AdScreen.post(new Runnable() {
			@Override
			public void run() {
				if (!AdScreen.failed(posId, listener)) {
					listener.onAdReady();
					listener.onAdShow();
				}
			}
		}, 0);
	}

	public void destroyAd() {
		AdScreen.remove(adView);
	}
}
