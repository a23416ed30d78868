/*
 * Part of the stand-in for the ad SDK (an ad service, not rebuilt here): interstitial callbacks.
 */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener extends IBaseAdListener {

	void onAdReady();

	void onAdShow();

	void onAdClick();

	void onAdClose();
}
