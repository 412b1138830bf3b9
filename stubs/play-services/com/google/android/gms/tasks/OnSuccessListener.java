// Stand-in for Google Play services, which is not served: the task listeners.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
