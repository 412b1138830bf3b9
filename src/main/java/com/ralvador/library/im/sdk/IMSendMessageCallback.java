package com.ralvador.library.im.sdk;

/**
 * Outcome of a send, by the sn that send returned.
 */
public interface IMSendMessageCallback {

    void onSuccess(String sn);

    void onFailed(String sn);
}
