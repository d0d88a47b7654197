/*
 * Produces a JPEG copy of an image in the cache directory, limited both in pixel count and in
 * bytes. compress checks that the path is an image and reads its bounds. Small, light files are
 * copied unchanged, small but heavy ones are decoded in full, and larger ones are decoded through
 * BitmapSampler. saveBitmap then writes the JPEG that toJpegStream produces, lowering quality
 * until it fits maxFileSize. Any failure returns "".
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩
 */
public class ImageCompressor {
	/**
	 * 图片像素数（宽乘高）上限
	 */
	private int maxPixels = 2073600;// 1920*1080
	/**
	 * 图片大小上限
	 */
	private long maxFileSize = 50 * 1024;

	/**
	 * 压缩图片
	 * 
	 * @param imagePath
	 *            图片路径
	 * @return 返回压缩好的图片
	 */
	public String compress(String imagePath) {
		return compress(imagePath, maxFileSize);
	}

	/**
	 * 压缩图片
	 * 
	 * @param imagePath
	 *            图片路径
	 * @param fileSize
	 *            压缩后文件大小上限
	 * @return compressFilePath 压缩好的图片的路径
	 */
	public String compress(String imagePath, long fileSize) {
		// The argument overwrites the field, so later compress(path) calls reuse the last limit.
		// toJpegStream also reads it.
		maxFileSize = fileSize;
		if (imagePath == null || imagePath.length() == 0) {
			return "";
		}
		String compressFilePath = "";
		try {
			if (FileUtils.isImageFile(imagePath)) {
				// The output name is the current time in milliseconds, placed in the cache
				// directory.
				compressFilePath = FileUtils.getCacheDir()
						+ System.currentTimeMillis() + ".jpg";
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imagePath, options);
				// The size must be strictly under the limit. For example, 1920x1080 equals 2073600
				// and takes the sampled path, where BitmapSampler computes a factor of 1.
				if (maxPixels > options.outWidth * options.outHeight) {
					// A file already under the byte limit is copied unchanged. A failed copy
					// returns "".
					if ((new File(imagePath)).length() < fileSize) {
						boolean ret = FileUtils.copyFile(imagePath,
								compressFilePath);
						if (ret) {
							return compressFilePath;
						} else {
							return "";
						}
					}
					Bitmap fileBitmap = BitmapFactory.decodeFile(imagePath);
					saveBitmap(fileBitmap, compressFilePath);
					return compressFilePath;
				}
				Bitmap fileBitmap = BitmapSampler.decodeSampledBitmap(
						imagePath, maxPixels);
				saveBitmap(fileBitmap, compressFilePath);
				return compressFilePath;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private void saveBitmap(Bitmap bitmap, String imagePath) throws Exception {
		ByteArrayOutputStream byteArrayOutputStream = toJpegStream(bitmap);
		if (byteArrayOutputStream != null) {
			String fileName = imagePath.substring(imagePath
					.lastIndexOf(File.separator) + 1);
			FileUtils.deleteFile(fileName);
			FileUtils.createFile(imagePath);
			FileOutputStream fileOutputStream = new FileOutputStream(imagePath);
			try {
				fileOutputStream.write(byteArrayOutputStream.toByteArray());
				fileOutputStream.flush();
			} finally {
				try {
					fileOutputStream.close();
					byteArrayOutputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private ByteArrayOutputStream toJpegStream(Bitmap bitmap) throws Exception {
		ByteArrayOutputStream byteArrayOutputStream = null;
		if (bitmap != null) {
			byteArrayOutputStream = new ByteArrayOutputStream();
			int quality = 100;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality,
					byteArrayOutputStream);
			// Quality drops by 10 on each pass until the JPEG fits maxFileSize or quality reaches 0,
			// e.g. 100, 90, 80.
			while (byteArrayOutputStream.toByteArray().length > maxFileSize && quality > 0) {
				byteArrayOutputStream.reset();
				quality = quality - 10;
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality,
						byteArrayOutputStream);
			}
		}
		// Stays null when the bitmap is null, and saveBitmap then writes nothing.
		return byteArrayOutputStream;
	}

}
