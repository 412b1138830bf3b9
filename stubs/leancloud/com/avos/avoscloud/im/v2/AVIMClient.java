// Stand-in for the LeanCloud IM SDK (a push and chat service, not served): a chat client.
package com.avos.avoscloud.im.v2;

public class AVIMClient {
    private final String clientId;

    public AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }
}
