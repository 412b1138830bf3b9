// Stand-in for the Facebook SDK (a sign-in and share service, not used for real here): the result callback.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
