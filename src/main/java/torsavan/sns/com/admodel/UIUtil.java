package torsavan.sns.com.admodel;

import android.content.Context;

public class UIUtil {

	/**
	 * @return the display width in pixels
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
