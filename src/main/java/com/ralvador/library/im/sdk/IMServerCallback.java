package com.ralvador.library.im.sdk;

import com.ralvador.library.im.sdk.model.IMServerModel;

/**
 * Called once with the server's reply to the request of the sn it was added under.
 */
public interface IMServerCallback {

    void onServerReply(IMServerModel serverModel);
}
