// Stand-in for the media player library's Util class, which the code names under the obfuscated
// z0.h0_2: p is constrainValue and P0 scaleLargeTimestamp.
package z0;

public final class h0_2 {
    public static long p(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    public static long P0(long timestamp, long multiplier, long divisor) {
        if (divisor >= multiplier && (divisor % multiplier) == 0) {
            return timestamp / (divisor / multiplier);
        } else if (divisor < multiplier && (multiplier % divisor) == 0) {
            return timestamp * (multiplier / divisor);
        } else {
            return (long) (timestamp * ((double) multiplier / divisor));
        }
    }
}
