/*
 * Chooses a down-sampling factor from the image's longer side and the matching target dimension.
 */
package update.software.appcompany.util;

import android.graphics.BitmapFactory;

public class BitmapUtils {

	public static int computeSampleSize(BitmapFactory.Options options,
			int hopeFWidth, int hopeFHeight) {
		if (options == null) {
			return -1;
		}

		int sampleSize;
		// 图片宽度比高度大
		if (options.outWidth > options.outHeight) {
			// Division truncates, so 1000 / 300 gives 3, and a zero target throws
			// ArithmeticException.
			sampleSize = options.outWidth / hopeFWidth;
		} else {
			sampleSize = options.outHeight / hopeFHeight;
		}

		return sampleSize;
	}

}
