package com.ralvador.library.im.sdk;

import org.apache.mina.core.buffer.IoBuffer;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Byte helpers for the IM frames. Numbers are big-endian; a string is a 4-byte size followed by
 * its UTF-8 bytes.
 */
public class Util {

    private static final char[] CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();

    /**
     * 8 characters taken from a random UUID, used as the sn of a request.
     */
    public static String generateShortUuid() {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            int x = Integer.parseInt(uuid.substring(i * 4, i * 4 + 4), 16);
            sb.append(CHARS[x % CHARS.length]);
        }
        return sb.toString();
    }

    /**
     * The size prefix of a string body.
     */
    public static byte[] buildSize(int size) {
        return toByteArray(size, 4);
    }

    /**
     * The lowest {@code length} bytes of value, high byte first.
     */
    public static byte[] toByteArray(int value, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[length - 1 - i] = (byte) (value >>> (8 * i));
        }
        return bytes;
    }

    public static int convertByteToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }

    /**
     * Size prefix and bytes; null is written as an empty string.
     */
    public static byte[] writeString(String s) {
        byte[] body = s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
        byte[] size = buildSize(body.length);
        byte[] out = new byte[size.length + body.length];
        System.arraycopy(size, 0, out, 0, size.length);
        System.arraycopy(body, 0, out, size.length, body.length);
        return out;
    }

    public static int readInt(IoBuffer buffer, int length) {
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return convertByteToInt(bytes);
    }

    public static String readString(IoBuffer buffer) {
        int size = readInt(buffer, 4);
        byte[] bytes = new byte[size];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
