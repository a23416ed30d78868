/*
 * Part of the stand-in for the ad SDK (an ad service, not rebuilt here): native ad callbacks, with the
 * loaded ad's title and image.
 */
package com.heytap.msp.mobad.api.listener;

public interface INativeAdListener {

	void onAdSuccess(String title, byte[] image);

	void onAdFailed(String msg);
}
