/*
 * Part of the stand-in for the ad SDK (an ad service, not rebuilt here): banner callbacks.
 */
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener extends IBaseAdListener {

	void onAdReady();

	void onAdShow();

	void onAdClick();

	void onAdClose();
}
