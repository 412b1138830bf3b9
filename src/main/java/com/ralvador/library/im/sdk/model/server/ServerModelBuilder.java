/*
 * Maps the message type in an IMHeader to a new, empty decoder for that server message, which the
 * caller then fills by calling decode on the body. A single shared builder is created lazily on
 * the first getInstance call. Types 2, 13, 15, 17, 19, 20 and 22 are recognised. Any other type,
 * or a null header, yields null.
 */
package com.ralvador.library.im.sdk.model.server;

import com.ralvador.library.im.sdk.IMHeader;
import com.ralvador.library.im.sdk.model.IMClientDecoder;
import com.ralvador.library.im.sdk.model.IMServerModel;

public class ServerModelBuilder implements IMServerModel.IMServerMessageContentBuilder {
    private static ServerModelBuilder mIntance;
    public static ServerModelBuilder getInstance(){
        if (null == mIntance) {
            mIntance = new ServerModelBuilder();
        }
        return mIntance;
    }
    @Override
    public IMClientDecoder build(IMHeader header) {
        if (null == header) {
            return null;
        }
        IMClientDecoder IMClientDecoder = null;
        switch (header.msgType) {
            case 2:
                IMClientDecoder = new ProtocolServerModel();
                break;
            case 13:
                IMClientDecoder = new AuthServerModel();
                break;
            case 15:
                IMClientDecoder = new LoginServerModel();
                break;
            case 17:
                IMClientDecoder = new HeartBeatServerModel();
                break;
            case 20:
                IMClientDecoder = new BreakServerModel();
                break;
            case 22:
                IMClientDecoder = new SendServerModel();
                break;
            case 19:
                IMClientDecoder = new ReceiveServerModel();
                break;
        }
        return IMClientDecoder;
    }
}
