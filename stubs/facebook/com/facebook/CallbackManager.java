// Stand-in for the Facebook SDK (a sign-in and share service, not used for real here): passes activity results on. No
// Facebook screen is ever opened here, so no result ever belongs to it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
