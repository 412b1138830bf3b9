// Stand-in for the Facebook SDK (not used for real here): social.FacebookCallbackManager is the name
// some callers use for the SDK's CallbackManager.
package social;

import com.facebook.CallbackManager;

public interface FacebookCallbackManager extends CallbackManager {
    class Factory {
        public static FacebookCallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
