/*
 * Part of the stand-in for the ad SDK (an ad service, not rebuilt here): interstitial video callbacks.
 */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener extends IInterstitialAdListener {

	void onVideoPlayComplete();
}
