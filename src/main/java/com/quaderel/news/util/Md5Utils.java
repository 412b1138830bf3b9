/*
 * Computes the MD5 digest of a file's bytes and renders it as a lowercase hex string with two
 * characters per byte. It returns null when the file cannot be read or hashed.
 */
package com.quaderel.news.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * <p>
 *  md5工具
 * </p>
 */
public class Md5Utils {
    public static String toHexString(byte[] keyData) {

        if (keyData != null && keyData.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < keyData.length; i++) {
                // The mask maps a negative byte into 0–255; for example, -1 becomes 255 and is
                // written "ff", not a sign-extended "ffffffff".
                int halfByte = keyData[i] & 0xFF;
                String byteStr = Integer.toHexString(halfByte);
                // Pads single-digit values; for example, 10 gives "a", which is stored as "0a".
                if (byteStr.length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(byteStr);
            }

            return stringBuilder.toString();
        }

        // Null or empty input gives null.
        return null;
    }

    public static String fileMd5(File file) {

        if (!file.isFile()) {
            return null;
        } else {
            byte[] data = new byte[1024];
            int i = 0;
            FileInputStream inputStream = null;
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                inputStream = new FileInputStream(file);

                // Only the i bytes actually read go into the digest, so a short final chunk adds
                // no stale bytes left over from the previous read.
                while ((i = inputStream.read(data, 0, 1024)) != -1) {
                    digest.update(data, 0, i);
                }

                byte[] keyData = digest.digest();
                return toHexString(keyData);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }
}
