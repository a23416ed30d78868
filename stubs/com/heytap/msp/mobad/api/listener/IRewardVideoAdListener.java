/*
 * Part of the stand-in for the ad SDK (an ad service, not rebuilt here): reward video callbacks.
 */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener extends IBaseAdListener {

	void onAdSuccess();

	void onVideoPlayStart();

	void onVideoPlayComplete();

	void onReward(Object... objects);

	void onAdClick(long position);

	void onVideoPlayClose(long position);

	void onVideoPlayError(String msg);

	void onLandingPageOpen();

	void onLandingPageClose();
}
