/*
 * Returns a file's size in whole kilobytes, read from the stream's available byte count, with a
 * floor of 1. A missing file, a read error, or any size up to 1024 bytes gives 1, and 3000 bytes
 * gives 2 by integer division.
 */
package com.quaderel.news.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileSizeCalculator {

    public static long getFileSizeKb(File mFile) throws IOException {
        long mFileSize = 0;
        FileInputStream mFileIS = null;
        try {

            if (mFile.exists()) {
                mFileIS = new FileInputStream(mFile);
            } else {
                Logger.error("example.app", "文件不存在");
                return 1;
            }
            mFile.createNewFile();

            mFileSize = mFileIS.available();

        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (mFileIS != null) {
                mFileIS.close();
            }
        }
        if (mFileSize <= 1024)
            return 1;
        return mFileSize / 1024;
    }

}
