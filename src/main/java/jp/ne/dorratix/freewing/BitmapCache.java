/*
 * Keeps one decoded bitmap keyed by its file path, so repeated loads of the same path reuse it.
 * Loading another path first recycles the cached bitmap, so a bitmap returned earlier must not be
 * used after that.
 */
package jp.ne.dorratix.freewing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;

public final class BitmapCache {
	
	private static Bitmap cachedBitmap = null;
	private static String cachedPath = "";
	private static Display display = null;
	
	public static Bitmap loadBitmap(String path) {
		// An empty path returns null and leaves the cache untouched.
		if (path.length() == 0)
			return null;
		if (path.equals(cachedPath)) {
			return cachedBitmap;
		}
		clearCache();
		try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opt);
            if (opt.outWidth == 0 || opt.outHeight == 0) {
                return null;
            }
            int pixelCount = opt.outWidth * opt.outHeight;
            int scale = 1;
            // downsample images larger than about 1.2 megapixels
            if (pixelCount > 1258291) {
                // Example: 4000x3000 is 12,000,000 pixels; 12,000,000 / 1,258,291 ≈ 9.54, whose
                // root ≈ 3.09, and adding 1 truncates to 4, decoding at 1000x750.
                scale = (int) (Math.sqrt(pixelCount / 1.258291E06) + 1.0);
            }
            opt.inJustDecodeBounds = false;
            opt.inSampleSize = scale;
            cachedBitmap = BitmapFactory.decodeFile(path, opt);
            if (cachedBitmap != null) {
            	cachedPath = path;
            }
            return cachedBitmap;
		} catch(Exception e) {
		}
		cachedBitmap = null;
		cachedPath = "";
		return null;
	}
	
	public static void clearCache() {
		if (cachedBitmap != null) {
			cachedBitmap.recycle();
		}
		cachedBitmap = null;
		cachedPath = "";
	}

}
