// Stand-in for Firebase, which is not served: the instance id. No token is handed out
// here: the token and id getters answer null.
package com.google.firebase.iid;

import java.io.IOException;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }

    public String getId() {
        return getToken();
    }

    public void deleteInstanceId() throws IOException {
    }
}
