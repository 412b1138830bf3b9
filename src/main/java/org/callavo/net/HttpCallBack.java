package org.callavo.net;

/**
 * Result of an HttpAsyncTask, on the main thread: the body, or the failure's message.
 */
public interface HttpCallBack {

    void onSuccess(String result);

    void onFail(String result);
}
