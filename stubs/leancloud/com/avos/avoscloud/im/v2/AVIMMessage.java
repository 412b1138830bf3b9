// Stand-in for the LeanCloud IM SDK (a push and chat service, not served): a chat message.
package com.avos.avoscloud.im.v2;

public class AVIMMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
