/*
 * Decodes an image file at a reduced resolution so its pixel count stays near a target. A
 * bounds-only decode first reads the dimensions. computeInitialSampleSize turns them and the
 * limits into a raw factor, and calculateSampleSize rounds that factor. The rounded factor then
 * drives the real decode.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapSampler {
	/**
	 * 将文件转换成Bitmap对象
	 * 
	 * @param file
	 *            图片路径
	 * @param destPixel
	 *            图片最大像素数
	 * @return 返回转换成功的Bitmap对象
	 */
	public static Bitmap decodeSampledBitmap(String file, int destPixel) {
		// Stays null if the second decode throws, so callers get null rather than an exception.
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass fills only outWidth and outHeight. The flag must be cleared before the
		// second decode, or it would return no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, options);
		options.inSampleSize = calculateSampleSize(options, -1, destPixel);
		options.inJustDecodeBounds = false;
		try {
			bitmap = BitmapFactory.decodeFile(file, options);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static int calculateSampleSize(BitmapFactory.Options options,
			int destWidth, int destPixel) {
		int sampleSize = computeInitialSampleSize(options, destWidth, destPixel);
		int roundedSampleSize;
		// Factors up to 8 round up to the next power of two, e.g. 3 gives 4 and 5 gives 8. Larger
		// factors round up to a multiple of 8, e.g. 13 gives 16.
		if (sampleSize <= 8) {
			roundedSampleSize = 1;
			while (roundedSampleSize < sampleSize) {
				roundedSampleSize <<= 1;
			}
		} else {
			roundedSampleSize = (sampleSize + 7) / 8 * 8;
		}
		return roundedSampleSize;
	}

	private static int computeInitialSampleSize(BitmapFactory.Options options,
			int destWidth, int destPixel) {
		double w = options.outWidth;
		double h = options.outHeight;
		// This is the smallest factor that brings w*h down to destPixel. For example, 4000x3000
		// with destPixel 2073600 gives ceil(sqrt(5.79)) = 3.
		int lowerBound = (destPixel == -1) ? 1 : (int) Math.ceil(Math.sqrt(w
				* h / destPixel));
		// With destWidth -1, the factor is capped at 128. Otherwise it is the largest factor that
		// keeps both sides at least destWidth.
		int upperBound = (destWidth == -1) ? 128 : (int) Math.min(
				Math.floor(w / destWidth), Math.floor(h / destWidth));

		// When the width cap is below the pixel bound, the pixel bound wins.
		if (upperBound < lowerBound) {
			return lowerBound;
		}

		if ((destPixel == -1) && (destWidth == -1)) {
			return 1;
		} else if (destWidth == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

}
