package com.quaderel.news.util;

import android.content.Intent;

import java.io.File;

/**
 * Picks a picture from the gallery; the picked one is copied into the given folder under a new
 * name (getFileName), which the crop reads.
 */
public class AlbumHelper {
    private String dir;
    private String name;

    /** The gallery intent for the given mime type; names the copy in dir. */
    public Intent setIntent(String dir, String mime) {
        this.dir = dir;
        new File(dir).mkdirs();
        name = System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(mime);
        return intent;
    }

    public String getName() {
        return name;
    }

    /** The full path of the copy. */
    public String getFileName() {
        return dir + name;
    }
}
