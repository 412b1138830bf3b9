package ebml;

import extractor.PeekableInput;

import java.io.IOException;

/**
 * Reads variable width integers. The position of the highest set bit of the first byte gives the
 * total number of bytes to read. The returned integer contains the parsed value, with the length
 * mask removed if requested.
 */
public final class VarintReader {

  /**
   * Entry i is the marker bit of a varint i + 1 bytes long.
   */
  public static final long[] LENGTH_MASKS = {
    0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01,
  };

  public final byte[] buffer;

  /**
   * readState 0 means the next call starts a new varint. readState 1 means buffer[0] and
   * varintLength are already set. If reading the remaining bytes throws, readState stays 1, so a
   * retry reads only those remaining bytes.
   */
  public int readState;
  public int varintLength;

  public VarintReader() {
    buffer = new byte[8];
  }

  public void reset() {
    readState = 0;
    varintLength = 0;
  }

  public int getVarintLength() {
    return varintLength;
  }

  /**
   * Reads a variable width integer from the {@link PeekableInput input}.
   *
   * @param input The input to read from.
   * @param allowEndOfInput If {@code true} and no more data is available then -1 will be returned.
   * @param removeLengthMask If {@code true} the length mask is removed from the returned value.
   * @param maximumAllowedLength The maximum allowed length. If the length of the variable width
   *     integer exceeds this value -2 will be returned.
   * @return The value, -1, or -2.
   * @throws IOException If an error occurs reading from the input.
   */
  public long readVarint(PeekableInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) throws IOException {

    if (readState == 0) {
      if (!input.readFully(buffer, 0, 1, allowEndOfInput)) {
        return -1L;
      }
      varintLength = findVarintLength(buffer[0] & 0xFF);
      if (varintLength == -1) {
        // A zero first byte has no marker bit in any of the eight positions.
        throw new IllegalStateException("No valid varint length mask found");
      }
      readState = 1;
    }

    // An oversized varint returns -2 with its remaining bytes unread, and the state resets for the
    // next read.
    if (varintLength > maximumAllowedLength) {
      readState = 0;
      return -2L;
    }
    if (varintLength != 1) {
      input.readFully(buffer, 1, varintLength - 1);
    }
    readState = 0;
    return assembleVarint(buffer, varintLength, removeLengthMask);
  }

  /**
   * The highest set bit decides the length. For example, 0x1A has 0x10 as its highest bit, so the
   * length is 4.
   */
  public static int findVarintLength(int firstByte) {
    for (int i = 0; i < LENGTH_MASKS.length; i++) {
      if ((firstByte & LENGTH_MASKS[i]) != 0) {
        return i + 1;
      }
    }
    return -1;
  }

  /**
   * Big-endian assembly. With the mask removed, 0x40 0x02 gives 2. Without removal, it gives
   * 0x4002 = 16386.
   */
  public static long assembleVarint(byte[] data, int length, boolean removeLengthMask) {
    long result = data[0] & 0xFF;
    if (removeLengthMask) {
      result &= ~LENGTH_MASKS[length - 1];
    }
    for (int i = 1; i < length; i++) {
      result <<= 8;
      result |= data[i] & 0xFF;
    }
    return result;
  }
}
