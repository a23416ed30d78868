/*
 * Part of the stand-in for the ad SDK (an ad service, not rebuilt here): the two failure callbacks
 * of the banner, interstitial and video listeners. A load for an empty ad id calls both, the
 * int-code one first.
 */
package com.heytap.msp.mobad.api.listener;

public interface IBaseAdListener {

	void onAdFailed(int code, String msg);

	void onAdFailed(String msg);
}
