// Stand-in for the Facebook SDK (not used for real here): share.FacebookCallback is the name some
// callers use for the SDK's FacebookCallback.
package share;

public interface FacebookCallback<RESULT> extends com.facebook.FacebookCallback<RESULT> {
}
