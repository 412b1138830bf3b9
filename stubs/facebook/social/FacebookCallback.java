// Stand-in for the Facebook SDK (not used for real here): social.FacebookCallback is the name some
// callers use for the SDK's FacebookCallback.
package social;

public interface FacebookCallback<RESULT> extends com.facebook.FacebookCallback<RESULT> {
}
