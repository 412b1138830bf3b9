/*
 * Converts between raw bytes and the standard Base64 alphabet (A-Z, a-z, 0-9, '+', '/', with '='
 * padding) using two lookup tables that the static initializer fills once. decode first strips out
 * every byte that is neither '=' nor present in decodeTable. It then turns each four-character
 * group into up to three bytes. encode delegates to encodeChunked, which packs each three input
 * bytes into four table characters and pads a one- or two-byte tail with '='. When chunking is on,
 * encodeChunked also writes a CRLF after every 76 output characters and at the end.
 */
package com.quaderel.news.util;

public class Base64Codec {

    /**
     * Copies the bytes accepted by isBase64Alphabet, in order, into a scratch array as long as the
     * input, then trims to the count kept; input with nothing valid gives an empty array.
     */
    public static byte[] discardNonBase64(byte[] data) {
        byte[] mNonBase64ByteArray = new byte[data.length];
        int index = 0;
        for (int i = 0; i < data.length; i++) {
            if (isBase64Alphabet(data[i])) {
                mNonBase64ByteArray[index++] = data[i];
            }
        }
        byte[] mDecodeAbleByteArray = new byte[index];
        System.arraycopy(mNonBase64ByteArray, 0, mDecodeAbleByteArray, 0, index);
        return mDecodeAbleByteArray;
    }

    /**
     * A byte is accepted when it is the pad character or its decodeTable slot holds a 6-bit value;
     * the table marks every other slot with -1.
     */
    public static boolean isBase64Alphabet(byte aByte) {
        return aByte == '=' || decodeTable[aByte] != -1;
    }

    /**
     * dirty resistence: if input byte data buffer contained whitespace, line return, line break, it will still
     * be processed well
     */
    public static byte[] decode(byte[] encodedString) {
        encodedString = discardNonBase64(encodedString);
        if (encodedString.length == 0) {
            return new byte[0];
        }
        // Each full four-character group is one quantum; characters left over past a multiple of
        // four are not read by the group loop below.
        int sixBitGroupsLength = encodedString.length / 4;
        int pack24BitsLength = encodedString.length;

        // Walks back over trailing '=' so that only data characters are counted; input made only
        // of padding decodes to an empty array.
        for (int i = pack24BitsLength; encodedString[--i] == '='; ) {
            pack24BitsLength--;
            if (pack24BitsLength == 0) {
                return new byte[0];
            }
        }
        // Each group of four characters yields one byte fewer than it has data characters: for
        // "TWE=" the length is 4, one pad leaves 3, and 3 - 1 gives 2 output bytes.
        byte[] decodedBytes = new byte[pack24BitsLength - sixBitGroupsLength];
        byte t1 = 0, t2 = 0, t3 = 0, t4 = 0;

        int encodedIndex = 0, byteArrayIndex = 0;
        for (int i = 0; i < sixBitGroupsLength; i++) {
            encodedIndex = 4 * i;
            // The third and fourth characters are kept raw first so they can be compared with '='
            // before they are mapped through the table.
            t3 = encodedString[encodedIndex + 2];
            t4 = encodedString[encodedIndex + 3];
            t1 = decodeTable[encodedString[encodedIndex]];
            t2 = decodeTable[encodedString[encodedIndex + 1]];

            if (t3 == '=' || t4 == '=') {
                // Two pads leave one data byte and one pad leaves two; each output byte takes its
                // high bits from one 6-bit value and its low bits from the next.
                if (t3 == '=') {
                    decodedBytes[byteArrayIndex] = (byte) (t1 << 2 | t2 >> 4);
                } else if (t4 == '=') {
                    t3 = decodeTable[encodedString[encodedIndex + 2]];
                    decodedBytes[byteArrayIndex] = (byte) (t1 << 2 | t2 >> 4);
                    decodedBytes[byteArrayIndex + 1] = (byte) (((t2 & 0xf) << 4) | ((t3 >> 2) & 0xf));
                }
            } else {
                t3 = decodeTable[encodedString[encodedIndex + 2]];
                t4 = decodeTable[encodedString[encodedIndex + 3]];
                // A full group of 6-bit values a, b, c, d gives a<<2|b>>4, (b&15)<<4|c>>2 and
                // c<<6|d, with the byte cast dropping bits above eight, so "TWFu" (19, 22, 5, 46)
                // becomes 77, 97, 110.
                decodedBytes[byteArrayIndex] = (byte) (t1 << 2 | t2 >> 4);
                decodedBytes[byteArrayIndex + 1] = (byte) (((t2 & 0xf) << 4) | ((t3 >> 2) & 0xf));
                decodedBytes[byteArrayIndex + 2] = (byte) (t3 << 6 | t4);
            }
            byteArrayIndex += 3;
        }
        return decodedBytes;
    }

    public static byte[] encode(byte[] binaryData) {
        return encodeChunked(binaryData, false);
    }


    public static byte[] encodeChunked(byte[] binaryData, boolean isChunked) {
        // Output takes four characters for every started three-byte group: 4 input bytes are 32
        // bits, which is one full triplet plus 8 leftover bits, so 8 characters.
        int lengthDataBits = binaryData.length * EIGHTBIT;
        int fewerThan24bits = lengthDataBits % TWENTYFOURBITGROUP;
        int numberTriplets = lengthDataBits / TWENTYFOURBITGROUP;
        byte[] encodedData;
        int encodedDataLength = 0;
        int nbrChunks = 0;

        if (fewerThan24bits != 0) {
            // data not divisible by 24 bit
            encodedDataLength = (numberTriplets + 1) * 4;
        } else {
            encodedDataLength = numberTriplets * 4;
        }

        // One separator is reserved for each started 76-character line, so 100 encoded characters
        // need 2 lines and 104 bytes in all.
        if (isChunked) {
            // this is the number of lines.
            nbrChunks =
                    (lineSeparator.length == 0 ? 0
                            : (int) Math.ceil((float) encodedDataLength / MIME_CHUNK_SIZE));
            encodedDataLength += nbrChunks * lineSeparator.length;
        }

        encodedData = new byte[encodedDataLength];

        byte k = 0, l = 0, b1 = 0, b2 = 0, b3 = 0;

        int encodedIndex = 0, dataIndex = 0;
        int linesize = MIME_CHUNK_SIZE;
        int loopLinesize = MIME_CHUNK_SIZE;
        int lineIndex = 0;

        for (int i = 0; i < numberTriplets; i++) {
            dataIndex = i * 3;
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            b3 = binaryData[dataIndex + 2];

            // l keeps the low four bits of the second byte and k the low two bits of the first;
            // they become the high bits of the third and second characters.
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            // Shifting a negative byte sign-extends it, so the XOR clears the copied sign bits and
            // keeps the value in 0..63: 0x80 shifts to -32 and the XOR leaves 32.
            byte val1 = ((b1 & SIGN) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 =
                    ((b2 & SIGN) == 0) ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);
            byte val3 =
                    ((b3 & SIGN) == 0) ? (byte) (b3 >> 6) : (byte) ((b3) >> 6 ^ 0xfc);

            encodedData[encodedIndex] = encodeTable[val1];
            encodedData[encodedIndex + 1] = encodeTable[val2 | (k << 4)];
            encodedData[encodedIndex + 2] = encodeTable[(l << 2) | val3];
            encodedData[encodedIndex + 3] = encodeTable[b3 & 0x3f];

            encodedIndex += 4;

            if (isChunked) {
                // don't forget to add a CHUNK LINE
                if (encodedIndex == linesize) {
                    System.arraycopy(lineSeparator, 0, encodedData, encodedIndex, lineSeparator.length);
                    lineIndex++;
                    // this is the offset in the encodeData traversing
                    linesize =
                            (loopLinesize * (lineIndex + 1)) + lineIndex
                                    * lineSeparator.length;
                    // this is the limit of the encoded data
                    encodedIndex += lineSeparator.length;
                }
            }
        }

        // One or two bytes left over after the full triplets are encoded here, with '=' filling
        // the missing characters.
        dataIndex = numberTriplets * 3;

        if (fewerThan24bits == EIGHTBIT) {

            b1 = binaryData[dataIndex];

            k = (byte) (b1 & 0x03);
            byte val1 = ((b1 & SIGN) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            encodedData[encodedIndex] = encodeTable[val1];
            // With one leftover byte, its low two bits become the top of the second character and
            // two pads follow.
            encodedData[++encodedIndex] = encodeTable[k << 4];
            encodedData[++encodedIndex] = PAD;
            encodedData[++encodedIndex] = PAD;
        } else if (fewerThan24bits == SIXTEENBIT) {

            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            byte val1 = ((b1 & SIGN) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 =
                    ((b2 & SIGN) == 0) ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);

            encodedData[encodedIndex] = encodeTable[val1];
            encodedData[encodedIndex + 1] = encodeTable[val2 | (k << 4)];
            // With two leftover bytes, the low four bits of the second byte fill the third
            // character and one pad follows.
            encodedData[encodedIndex + 2] = encodeTable[l << 2];
            encodedData[encodedIndex + 3] = PAD;
        }

        // The loop writes a separator only after a full line, so a shorter last line gets its
        // closing separator here, in the space reserved at the end of the buffer.
        if (isChunked) {
            if (lineIndex < nbrChunks) {
                System.arraycopy(lineSeparator, 0, encodedData, encodedDataLength
                        - lineSeparator.length, lineSeparator.length);
            }
        }

        return encodedData;
    }

    /**
     * Written between chunked lines; its length sets both the extra space reserved and the
     * line-end offsets.
     */
    public static final   byte[]	lineSeparator		= "\r\n".getBytes();						// use ASCIIs CR/LF
    private static final int			EIGHTBIT			= 8;
    private static final int			SIXTEENBIT			= 16;
    private static final int			TWENTYFOURBITGROUP	= 24;
    /**
     * Byte sign-bit mask, used to detect values that would sign-extend when shifted right.
     */
    private static final int			SIGN				= -128;
    private static final byte			PAD					= (byte) '=';							// equal sign
    /**
     * Chunked output breaks its lines after this many characters.
     */
    private static final int			MIME_CHUNK_SIZE		= 76;										// RFC 2045
    // specification
    public static final byte[]			decodeTable			= new byte[255];
    /**
     * Maps a 6-bit value 0..63 to its alphabet character; decodeTable, indexed by character code,
     * holds the inverse and -1 for everything else.
     */
    public static final byte[]			encodeTable			= new byte[64];

    static {
        // Every slot starts at -1, so any character not set below, '=' included, gets no 6-bit
        // value from the table.
        for (int i = 0; i < 255; i++) {
            decodeTable[i] = -1;
        }

        // Letters and digits map by their offset from the start of each range: 'A' is 0, 'a' is 26
        // and '0' is 52.
        for (int i = 'Z'; i >= 'A'; i--) {
            decodeTable[i] = (byte) (i - 'A');
        }

        for (int i = 'z'; i >= 'a'; i--) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }

        for (int i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            encodeTable[i] = (byte) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            encodeTable[i] = (byte) ('a' + j);
        }

        for (int i = 52, j = 0; i <= 61; i++, j++) {
            encodeTable[i] = (byte) ('0' + j);
        }

        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }
}
