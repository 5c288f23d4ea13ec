package update.software.appcompany.util;

import android.content.Context;

public class DisplayUtils {

	/**
	 * Pixels for the given dp at the display's density, rounded to the nearest whole pixel.
	 */
	public static int dipToPx(Context context, float dipValue) {
		float density = context.getResources().getDisplayMetrics().density;
		return Math.round(dipValue * density);
	}

}
