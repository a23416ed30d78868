package torsavan.sns.com.admodel;

import android.content.Context;

/**
 * Looks a resource up by type and name in the context's own package.
 */
public class MResource {

	/**
	 * @return the resource id, or 0 when the package has no such resource
	 */
	public static int getIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
