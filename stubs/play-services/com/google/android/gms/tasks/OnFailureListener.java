// Stand-in for Google Play services, which is not served: the task listeners.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
