// Stand-in for the LeanCloud IM SDK (a push and chat service, not served): a chat error.
package com.avos.avoscloud.im.v2;

public class AVIMException extends Exception {
    public AVIMException(String message) {
        super(message);
    }
}
