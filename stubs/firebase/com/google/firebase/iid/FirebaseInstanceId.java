// Stand-in for Firebase, which is not served: the instance id. No token is handed out
// here: the token getters answer null. k(), p() and e() are the obfuscated names the code also
// calls (getInstance, getToken and the id).
package com.google.firebase.iid;

import java.io.IOException;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public static FirebaseInstanceId k() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }

    public String p() {
        return getToken();
    }

    public String e() {
        return getToken();
    }

    public void deleteInstanceId() throws IOException {
    }
}
