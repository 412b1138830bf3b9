// Stand-in for the Facebook SDK (a sign-in and share service, not used for real here): d_2 is the obfuscated name one caller
// uses for CallbackManager: d_2.a.a() creates one, a(...) is onActivityResult.
package com.facebook;

import android.content.Intent;

public interface d_2 extends CallbackManager {
    boolean a(int requestCode, int resultCode, Intent data);

    @Override
    default boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return a(requestCode, resultCode, data);
    }

    class a {
        public static d_2 a() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
