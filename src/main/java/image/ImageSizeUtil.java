/*
 * Adjusts a pair of measure specs so a view keeps an aspect ratio: the side whose layout size is
 * wrap_content or 0 is derived from the other side's spec, minus padding, and then made EXACTLY.
 */
package image;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class ImageSizeUtil {

    /** Width and height measure specs, updated in place. */
    public static class Dimensions {
        public int width;
        public int height;
    }

    public static boolean isWrapContent(int size) {
        return size == ViewGroup.LayoutParams.WRAP_CONTENT || size == 0;
    }

    public static void applyAspectRatio(Dimensions dimensions, float aspectRatio,
                                        @Nullable ViewGroup.LayoutParams lp, int pwidth, int pHeight) {
        // Height is checked first, so when both sides wrap, only height is derived.
        if (aspectRatio <= 0f || lp == null) {
            return;
        }
        int widthMeasureSpec = dimensions.width;
        int heightMeasureSpec = dimensions.height;
        if (isWrapContent(lp.height)) {
            int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec) - pwidth;
            // For example, a width spec of 300, pwidth 20, pHeight 10 and ratio 2 give maxWidth
            // 280 and expectedHeight 150. resolveSize then caps it by the incoming height spec, so
            // AT_MOST 100 yields 100.
            int expectedHeight = (int) ((maxWidth / aspectRatio) + pHeight);
            int height =
                    View.MeasureSpec.makeMeasureSpec(
                            View.resolveSize(expectedHeight, heightMeasureSpec), View.MeasureSpec.EXACTLY);
            dimensions.height = height;
        } else if (isWrapContent(lp.width)) {
            int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec) - pHeight;
            int expectedWidth = (int) (maxHeight * aspectRatio + pwidth);
            int width =
                    View.MeasureSpec.makeMeasureSpec(
                            View.resolveSize(expectedWidth, widthMeasureSpec), View.MeasureSpec.EXACTLY);
            dimensions.width = width;
        }
    }

}
