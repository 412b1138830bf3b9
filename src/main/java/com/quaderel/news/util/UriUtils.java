package com.quaderel.news.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/** Addresses of pictures: a local path becomes a file Uri, an address stays as it is. */
public class UriUtils {

    public static Uri getUri(String path) {
        if (TextUtils.isEmpty(path)) return Uri.EMPTY;
        if (path.contains("://")) return Uri.parse(path);
        return Uri.fromFile(new File(path));
    }
}
