/*
 * Part of the stand-in for the ad SDK (an ad service, not rebuilt here): splash callbacks.
 */
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {

	void onAdShow();

	void onAdClick();

	void onAdDismissed();

	void onAdFailed(String msg);
}
