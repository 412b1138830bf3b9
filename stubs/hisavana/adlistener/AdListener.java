// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: adlistener.AdListener is the name
// other callers use for the same ad listener.
package adlistener;

public abstract class AdListener extends w8.AdListener {
}
