/*
 * Wraps StringCodec, first restoring the '+' characters that URL form decoding turned into spaces.
 */
package com.quaderel.news.util;

public class UrlSafeStringCodec {
    /**
     * 对字符串进行解码，先将URL中的“ ”替换为“+”
     */
    public static String decode(String input) {
        String newInput = input.replace(" ", "+");
        return StringCodec.decodeString(newInput);
    }

    /**
     * 对字符串进行编码
     */
    public static String encode(String input) {
        return StringCodec.encodeString(input);
    }
}
