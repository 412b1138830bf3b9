/*
 * Copies a file in 8 KB chunks, optionally deleting the source, and returns true only when the
 * copy ends without an IOException.
 */
package com.quaderel.news.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copies.
 */
public class FileUtils {

    /** Copies from to to; the source is deleted afterwards when deleteSource is set. */
    public static boolean copyFile(String from, String to, boolean deleteSource) {
        // Both streams close before the delete step, even on failure; an existing target is
        // truncated and rewritten.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A missing source or a failed write returns false and keeps the source.
            e.printStackTrace();
            return false;
        }
        // A failed delete is not reported; true is still returned.
        if (deleteSource) {
            new File(from).delete();
        }
        return true;
    }
}
