/*
 * Stand-in for the ad SDK's reward video (an ad service, not rebuilt here): loading a known ad id
 * reports success; showAd covers the activity with a plain ad view and starts the video, which
 * plays for AdScreen.PLAY_MILLIS, then reports its completion and the reward, and only then lets
 * the "Close" button close it.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {

	private final Context context;
	private final String posId;
	private final IRewardVideoAdListener listener;
	private long start;

	public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
		this.context = context;
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAd(RewardVideoAdParams params) {
		AdScreen.post(new Runnable() {
			@Override
			public void run() {
				if (!AdScreen.failed(posId, listener)) {
					listener.onAdSuccess();
				}
			}
		}, 0);
	}

	public void showAd() {
		final AdScreen screen = new AdScreen((Activity) context, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAdClick(SystemClock.uptimeMillis() - start);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdScreen.remove((View) v.getParent());
				listener.onVideoPlayClose(SystemClock.uptimeMillis() - start);
			}
		});
		screen.close.setEnabled(false);
		start = SystemClock.uptimeMillis();
		listener.onVideoPlayStart();
		AdScreen.post(new Runnable() {
			@Override
			public void run() {
				listener.onVideoPlayComplete();
				listener.onReward();
				screen.close.setEnabled(true);
			}
		}, AdScreen.PLAY_MILLIS);
	}
}
