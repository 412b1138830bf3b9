/*
 * Decodes an image file at reduced size in two passes: the first reads only the dimensions, and
 * the second decodes with a power-of-two sample size. A null path returns null.
 */
package com.quaderel.news.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ScaledBitmapLoader {



    public static Bitmap decodeSampledBitmap(String path, int width, int height){

        if(path == null){
            return null;
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path,options);
        int expectedWidth = options.outWidth;
        int expectedHeight = options.outHeight;
        int inSampleSize = 1;
        // Halving continues only while both halved sides stay at or above the request, so 1000x800
        // asked at 300x300 gets sample size 2. Non-positive or larger requests keep size 1.
        if(width > 0 && height > 0 && width < expectedWidth && height < expectedHeight){
            while (expectedWidth / 2 >= width
                    && expectedHeight / 2 >= height) {
                expectedWidth /= 2;
                expectedHeight /= 2;
                inSampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path,options);
    }
}
