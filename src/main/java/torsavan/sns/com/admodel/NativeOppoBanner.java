package torsavan.sns.com.admodel;

import android.app.Activity;

/**
 * The native banner: the same native ad view, placed by AdModel in a banner container.
 */
public class NativeOppoBanner extends NativeOppoScreen {

	public NativeOppoBanner(Activity context, Activity activity, String id, int num, AdListener listener) {
		super(activity, id, num, listener);
	}

	public void destroyAd2() {
		destory();
	}
}
