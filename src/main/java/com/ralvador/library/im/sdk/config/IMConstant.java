package com.ralvador.library.im.sdk.config;

/**
 * Constants of the IM protocol.
 */
public class IMConstant {

    /**
     * Protocol version of this SDK; from 2 on, message bodies from the server are deflated and
     * Base64-encoded.
     */
    public static final int SDK_VERSION = 2;
}
