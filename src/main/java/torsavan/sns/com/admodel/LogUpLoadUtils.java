package torsavan.sns.com.admodel;

import android.util.Log;

/**
 * The flow log of AdModel, written to android.util.Log.
 */
public class LogUpLoadUtils {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
