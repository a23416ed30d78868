/*
 * Stand-in for the game's activity: Unity's own player is not rebuilt, a plain Activity stands
 * where it would be. Like the game, it creates AdModel when it starts.
 */
package com.game;

import android.app.Activity;
import android.os.Bundle;

import torsavan.sns.com.admodel.AdModel;

public class UnityPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AdModel(this);
	}

	/** AdModel.doVAd hands the reward video to the game here; the game has nothing to do and reports nothing. */
	public static void showRewardVideo() {
	}
}
