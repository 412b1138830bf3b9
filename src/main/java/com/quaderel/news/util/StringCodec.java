/*
 * Converts strings to and from Base64Codec's encoding using the platform default charset, turning
 * any failure into an empty string.
 */
package com.quaderel.news.util;

public class StringCodec {
    /**
     * 对字符串进行解码
     */
    public static String decodeString(String str) {
        // A null str also throws inside the try, so it too yields "".
        try {
            byte[] decode = Base64Codec.decode(str.getBytes ());
            return new String(decode) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 对字符串进行编码
     */
    public static String encodeString(String str) {
        try {
            byte[] encode = Base64Codec.encode(str.getBytes ());
            return new String(encode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
