// Stand-in for the Facebook SDK (not used for real here): facebook.CallbackManager is the name one
// caller uses for the SDK's CallbackManager.
package facebook;

public interface CallbackManager extends com.facebook.CallbackManager {
    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
