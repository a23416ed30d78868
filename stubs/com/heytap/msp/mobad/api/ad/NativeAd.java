/*
 * Stand-in for the ad SDK's native ad (an ad service, not rebuilt here): loading a known ad id
 * hands back a title and a plain solid-colour PNG image; an empty ad id fails.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.graphics.Bitmap;

import com.heytap.msp.mobad.api.listener.INativeAdListener;

import java.io.ByteArrayOutputStream;

public class NativeAd {

	private final String posId;
	private final INativeAdListener listener;

	public NativeAd(Context context, String posId, INativeAdListener listener) {
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAd() {
		AdScreen.post(new Runnable() {
			@Override
			public void run() {
				if (posId.isEmpty()) {
					listener.onAdFailed("empty posId");
					return;
				}
				Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
				image.eraseColor(0xFF2E7D32);
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				image.compress(Bitmap.CompressFormat.PNG, 100, png);
				listener.onAdSuccess("AD " + posId, png.toByteArray());
			}
		}, 0);
	}
}
