/*
 * Checks, by peeking only, whether input starts with an EBML header. It scans up to 1024 bytes for
 * the header ID, reads the header size, then walks each child's ID and size, skipping its body.
 * position counts the bytes peeked, and readVint advances it.
 */
package ebml;

import common.ByteReader;

import extractor.PeekableInput;

import java.io.IOException;

public final class EbmlHeaderSniffer {

  public final ByteReader scratch = new ByteReader(8);

  public int position;

  public boolean sniffEbmlHeader(PeekableInput input) throws IOException {
    long inputLength = input.getLength();
    // An unknown length (-1) or anything over 1024 caps the search at 1024 bytes.
    int headerLength =
        (int) ((inputLength == -1 || inputLength > 1024) ? 1024 : inputLength);
    input.peekFully(scratch.getData(), 0, 4);
    long tag = scratch.readUnsignedInt();
    position = 4;
    while (tag != 0x1A45DFA3) { // EBML Header
      if (++position == headerLength) {
        return false;
      }
      input.peekFully(scratch.getData(), 0, 1);
      tag = ((tag << 8) & 0xFFFFFF00) | (scratch.getData()[0] & 0xFF);
    }
    long headerSize = readVint(input);
    long start = position;
    // A zero first byte, or a header reaching the end of a known-length input, fails the check.
    if (headerSize == Long.MIN_VALUE || (inputLength != -1 && start + headerSize >= inputLength)) {
      return false;
    }
    while (position < start + headerSize) {
      if (readVint(input) == Long.MIN_VALUE) {
        return false;
      }
      long childSize = readVint(input);
      if (childSize < 0 || childSize > Integer.MAX_VALUE) {
        return false;
      }
      if (childSize != 0) {
        int sizeInt = (int) childSize;
        input.advancePeekPosition(sizeInt);
        position += sizeInt;
      }
    }
    return position == start + headerSize;
  }

  public long readVint(PeekableInput input) throws IOException {
    input.peekFully(scratch.getData(), 0, 1);
    int value = scratch.getData()[0] & 0xFF;
    if (value == 0) {
      return Long.MIN_VALUE;
    }

    // Example: first byte 0x42 has its top set bit at 0x40, so extraLength is 1, the marker is
    // cleared to leave 0x02, and one more byte is appended.
    int mask = 0x80;
    int extraLength = 0;
    while ((value & mask) == 0) {
      mask >>= 1;
      extraLength++;
    }
    value &= ~mask;

    input.peekFully(scratch.getData(), 1, extraLength);
    for (int i = 0; i < extraLength; i++) {
      value = (value << 8) + (scratch.getData()[i + 1] & 0xFF);
    }
    position += 1 + extraLength;
    return value;
  }
}
