/*
 * A Glide bitmap transformation that draws the source through a rounded-rectangle path, so the
 * corners outside the path stay transparent. radii() turns the corner type into the eight values
 * Path.addRoundRect takes. equals, hashCode and updateDiskCacheKey are all built from the radius
 * and the type, so Glide's caches keep differently rounded results apart.
 */
package com.quaderel.news.imageloader.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds some corners of an image: cornerType picks them (0 all, 1 top left, 2 top right,
 * 3 bottom left, 4 bottom right, 5 top, 6 bottom, 7 left, 8 right), radius is in pixels.
 */
public class RoundCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.quaderel.news.imageloader.util.RoundCornersTransformation";

    private final float mRadius;
    private final int mCornerType;

    /**
     * The context is not kept.
     */
    public RoundCornersTransformation(Context context, float radius, int cornerType) {
        mRadius = radius;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result has the source's own size.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is on so the cut-off corners stay see-through.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source at the same coordinates as the path. CLAMP matters only
        // outside the bitmap, which the path never reaches.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii(), Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    /** The x and y radius of the top-left, top-right, bottom-right and bottom-left corners. */
    private float[] radii() {
        boolean tl = false, tr = false, br = false, bl = false;
        // Any type outside 1 to 8, 0 among them, rounds all four corners.
        switch (mCornerType) {
            case 1: tl = true; break;
            case 2: tr = true; break;
            case 3: bl = true; break;
            case 4: br = true; break;
            case 5: tl = tr = true; break;
            case 6: bl = br = true; break;
            case 7: tl = bl = true; break;
            case 8: tr = br = true; break;
            default: tl = tr = br = bl = true; break;
        }
        float r = mRadius;
        // Pairs of x and y radius in the order Path expects. E.g. type 5 with radius 12 gives
        // {12,12,12,12,0,0,0,0}.
        return new float[]{tl ? r : 0, tl ? r : 0, tr ? r : 0, tr ? r : 0, br ? r : 0, br ? r : 0, bl ? r : 0, bl ? r : 0};
    }

    @Override
    public boolean equals(Object o) {
        // Compares the radius with float ==, so two instances match only with exactly the same
        // radius and type.
        return o instanceof RoundCornersTransformation && ((RoundCornersTransformation) o).mRadius == mRadius
                && ((RoundCornersTransformation) o).mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        // Adds radius in thousandths times ten, plus the type. E.g. radius 2.5 and type 5 add
        // 25005 to the id's hash. Equal instances always give equal hashes.
        return ID.hashCode() + (int) (mRadius * 1000) * 10 + mCornerType;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The id, radius and type, as UTF-8 text, form the disk cache key. E.g. radius 12f and
        // type 5 append "12.05".
        messageDigest.update((ID + mRadius + mCornerType).getBytes(Charset.forName("UTF-8")));
    }
}
