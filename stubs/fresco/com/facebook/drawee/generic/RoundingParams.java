// Stand-in for Fresco's RoundingParams (see SimpleDraweeView): round as a circle or with a corner radius.
package com.facebook.drawee.generic;

public class RoundingParams {
    private boolean mRoundAsCircle;
    private float mCornersRadius;

    public static RoundingParams fromCornersRadius(float radius) {
        RoundingParams params = new RoundingParams();
        params.mCornersRadius = radius;
        return params;
    }

    public RoundingParams setRoundAsCircle(boolean roundAsCircle) {
        mRoundAsCircle = roundAsCircle;
        return this;
    }

    public boolean getRoundAsCircle() {
        return mRoundAsCircle;
    }

    public float getCornersRadius() {
        return mCornersRadius;
    }
}
