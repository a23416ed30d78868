package torsavan.sns.com.admodel;

import android.app.Activity;

/**
 * The native interstitial that AdModel picks when the game ships a "native_ad" drawable.
 */
public class NativeOppoScreen2 extends NativeOppoScreen {

	public NativeOppoScreen2(Activity activity, String id, int num, AdListener listener) {
		super(activity, id, num, listener);
	}
}
