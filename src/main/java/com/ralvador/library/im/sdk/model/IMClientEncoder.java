package com.ralvador.library.im.sdk.model;

import android.os.Parcelable;

/**
 * Content of a client frame: it gives the bytes that follow the frame's header.
 */
public interface IMClientEncoder extends Parcelable {

    byte[] encode();
}
