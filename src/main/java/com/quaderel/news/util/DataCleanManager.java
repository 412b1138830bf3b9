/*
 * Deletes the contents of the app's cache directories and of a package-named folder on shared
 * external storage. Each clearing path goes through deleteDirectoryContents, which walks the tree
 * depth-first and empties each subdirectory before deleting it. The starting directory itself is
 * left in place.
 */
package com.quaderel.news.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class DataCleanManager {

    public static void clearAllCache(Context context, boolean includeWebview) {

        cleanInternalCache(context);

        cleanExternalCache(context);

    }

    /**
     * 清除internalCache和externalCache:
     * /data/data/<application package>/cache
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void cleanInternalCache(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable;
        // deleteDirectoryContents returns at once on a null or missing directory, so the call does
        // nothing then.
        deleteDirectory(context.getCacheDir());
        deleteDirectory(context.getExternalCacheDir());
    }

    /**
     * 清除外部存储中以包名命名的目录和externalCache
     */
    public static void cleanExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Runs only when shared storage is mounted; the path is built by concatenation, for
            // example "/storage/emulated/0/com.example.app".
            String getDataDirectory = Environment.getExternalStorageDirectory() + "/" + context.getPackageName();
            deleteDirectory(new File(getDataDirectory));
            deleteDirectory(context.getExternalCacheDir());
            Logger.error("DataCleanManager", "getDataDirectory  =" + getDataDirectory);
            Logger.error("DataCleanManager", "cache  =" + context.getExternalCacheDir());
        }
    }


    public static void deleteDirectoryContents(File directory) {
        if (directory == null || !directory.exists()) {
            return ;
        }
        File[] children = directory.listFiles ();
        // listFiles returns null for a path that is not a directory or cannot be read.
        if (children == null) {
            throw new IllegalArgumentException ("not a directory: " + directory);
        }
        try {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Children are emptied first because File.delete fails on a non-empty
                    // directory.
                    deleteDirectoryContents (child);
                }
                if (child.delete ()) {
                    Log.i("DataCleanManager", child.getAbsolutePath ());
                } else {
                    Log.e("DataCleanManager", "delete file failed:" + child.getAbsolutePath ());
                }
            }
        } catch (Exception e) {
            return ;
        }
    }

    /**
     * Delete all contents of a directory
     *
     * @throws IllegalArgumentException if the given <code>File</code> exists
     *                                  but its contents cannot be listed
     */
    public static void deleteDirectory(File directory) {
        deleteDirectoryContents (directory);
    }

}
