// Stand-in for Firebase, which is not served: the connection tracer. It hands the
// connection back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
