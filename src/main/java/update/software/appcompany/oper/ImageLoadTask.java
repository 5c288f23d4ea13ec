/*
 * Decodes an image file off the UI thread at a reduced size and shows it in an ImageView.
 * doInBackground reads the file's bounds, gets a sample size from BitmapUtils and then decodes the
 * pixels. onPostExecute sets the result on the UI thread, and that result is null if decoding
 * failed.
 */
package update.software.appcompany.oper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import update.software.appcompany.util.BitmapUtils;
import update.software.appcompany.util.DisplayUtils;

public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

	private Context mContext;
	private ImageView mImageView;

	public ImageLoadTask(Context context, ImageView imageView) {
		mContext = context;
		mImageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		String imagePath = params[0];
		
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This bounds-only pass fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		// 计算缩放比
		int viewSize = DisplayUtils.dipToPx(mContext, 43.0F);
		// For example, a viewSize of 84 gives 84 * 2.7 / 4.2 = 54.
		double targetWidth = viewSize * 1.0 * 2.7 / 4.2;
		options.inSampleSize = BitmapUtils.computeSampleSize(options, (int) targetWidth, viewSize);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(imagePath, options);
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		mImageView.setImageBitmap(result);
		super.onPostExecute(result);
	}

}
