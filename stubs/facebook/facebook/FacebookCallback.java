// Stand-in for the Facebook SDK (not used for real here): facebook.FacebookCallback is the name some
// callers use for the SDK's FacebookCallback.
package facebook;

public interface FacebookCallback<RESULT> extends com.facebook.FacebookCallback<RESULT> {
}
