package com.ralvador.library.im.sdk.model;

import android.os.Parcelable;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * Content of a server frame: it reads itself from the bytes after the frame's header.
 */
public interface IMClientDecoder extends Parcelable {

    IMClientDecoder decode(IoBuffer buffer);
}
