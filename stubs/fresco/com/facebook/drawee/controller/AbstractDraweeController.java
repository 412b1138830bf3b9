// Stand-in for Fresco's AbstractDraweeController (see SimpleDraweeView): what a view is to load, and who
// hears the result.
package com.facebook.drawee.controller;

import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;

/**
 * Fresco's class is abstract and does the loading itself; this concrete one only carries what
 * SimpleDraweeView loads from.
 */
public class AbstractDraweeController implements DraweeController {
    private static int sNextId;

    private final String mId;
    private final Uri mUri;
    private final BaseControllerListener mControllerListener;
    private final boolean mAutoPlayAnimations;

    public AbstractDraweeController(Uri uri, BaseControllerListener listener, String id, boolean autoPlayAnimations) {
        mUri = uri;
        mControllerListener = listener;
        mId = id != null ? id : String.valueOf(nextId());
        mAutoPlayAnimations = autoPlayAnimations;
    }

    private static synchronized int nextId() {
        return ++sNextId;
    }

    public String getId() {
        return mId;
    }

    public Uri getUri() {
        return mUri;
    }

    public BaseControllerListener getControllerListener() {
        return mControllerListener;
    }

    public boolean isAutoPlayAnimations() {
        return mAutoPlayAnimations;
    }
}
