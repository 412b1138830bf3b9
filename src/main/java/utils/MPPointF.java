package utils;

/**
 * A point in chart pixels (the charting library's MPPointF), here only its two coordinates.
 */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
