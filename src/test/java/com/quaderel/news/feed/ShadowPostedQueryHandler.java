package com.quaderel.news.feed;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * An AsyncQueryHandler whose query answers later on the main thread, as on a device (Robolectric's
 * own answers inside startQuery, before the screen has made the views the answer fills).
 */
@Implements(AsyncQueryHandler.class)
public class ShadowPostedQueryHandler {
    @RealObject
    private AsyncQueryHandler real;
    private ContentResolver resolver;

    @Implementation
    protected void __constructor__(ContentResolver cr) {
        resolver = cr;
    }

    @Implementation
    protected void startQuery(final int token, final Object cookie, Uri uri, String[] projection, String selection,
                              String[] selectionArgs, String orderBy) {
        final Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, orderBy);
        new Handler(Looper.getMainLooper()).post(() -> ReflectionHelpers.callInstanceMethod(AsyncQueryHandler.class, real, "onQueryComplete",
                ClassParameter.from(int.class, token), ClassParameter.from(Object.class, cookie), ClassParameter.from(Cursor.class, cursor)));
    }
}
