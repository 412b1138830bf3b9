// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: told when the splash is skipped.
package w8;

public interface SkipListener {
    void onClick();
}
